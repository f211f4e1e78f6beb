#!/bin/bash
# Unpacks each AAR in $1/aar: classes go to $1/classes, res and manifest stay in $1/aars/<name> for aapt.
set -e
target=$1
rm -rf "$target/aars" && mkdir -p "$target/aars" "$target/classes"
rm -rf "$target/classes/META-INF"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  # aapt 1 rejects <id name="x"/>: write it in the form it reads.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
