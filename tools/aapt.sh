#!/bin/bash
# Runs Debian's aapt once: the resource package (resources.ap_) and the R class of every package
# the code imports R from, plus each AAR's own (AAR classes.jar files hold no R classes).
# Arguments: <libs target dir> <app target dir> <project root> <framework-res.apk>
set -e
libs=$1; out=$2; root=$3; framework=$4
mkdir -p "$out/generated-sources/r"
pkgs="com.mirinix.hyprandroidcommon:com.mirinix.hyprandroidpinframework:com.mirinix.hyprandroidfingerprintframework:com.mirinix.hyprandroidpresence:com.mirinix.hyprandroidsilent:com.selvilor.ngasdk"
res=()
for dir in "$libs"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" -I "$framework" \
  -F "$out/resources.ap_"
