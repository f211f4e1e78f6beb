package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.R;

import java.util.Calendar;

public final class VersionUtils {

    public static final String SERVER_WITH_VERSION_SUPPORT = "3.3.0";

    /**
     * Compares two dot-separated numeric versions part by part.
     * A version that is empty or doesn't start with a digit counts as older than one that does.
     * If all shared parts are equal, the version with more parts is the newer one.
     *
     * @param myVer the version being checked
     * @param older the version to compare with
     * @return 1 if myVer is newer than older, 0 if equals, -1 if myVer is older than other version
     */
    public static int versionCompare(String myVer, String older) {
        boolean myVerNumeric = !TextUtils.isEmpty(myVer) && Character.isDigit(myVer.charAt(0));
        boolean olderNumeric = !TextUtils.isEmpty(older) && Character.isDigit(older.charAt(0));
        if (!myVerNumeric && olderNumeric)
            return -1;
        if (!olderNumeric && myVerNumeric)
            return 1;

        // Both null or both empty compare equal, because TextUtils.isEmpty accepts null.
        if (TextUtils.isEmpty(myVer) && TextUtils.isEmpty(older))
            return 0;
        String[] myVersions = myVer.split("\\."); // split by .
        String[] olderVersions = older.split("\\."); // split by .
        int i = 0;
        while (i < myVersions.length && i < olderVersions.length) {
            // Parts are compared as strings here. "01" and "1" differ at this step and then
            // compare equal numerically.
            if (myVersions[i].equals(olderVersions[i])) { //no need for numeric comparison, only equals
                i++; // try next versions
            } else {
                break;
            }
        }

        // compare the first differing part numerically
        if (i < myVersions.length && i < olderVersions.length) {
            // For example, "3.10" vs "3.9" gives 1. The differing parts must be integers, or
            // Integer.valueOf throws NumberFormatException.
            return Integer.signum(Integer.valueOf(myVersions[i]).compareTo(Integer.valueOf(olderVersions[i])));
        }
        // All shared parts are equal, so the longer version wins. For example, "3.3.0" vs "3.3"
        // gives 1.
        return Integer.signum(myVersions.length - olderVersions.length);
    }

    /**
     * Searches a server error message for the supported version.
     *
     * @param httpErrorMsg error message that may contain "Version ... is not supported. Valid versions: ..."
     * @param minimumLmsSupportedVersion version used when no valid versions are listed
     * @return the trailing number of the valid versions part, minimumLmsSupportedVersion - 1 if the
     *         message lists no valid versions, or -1 if the message is not a version error
     */
    public static int getSupportedVersion(String httpErrorMsg, int minimumLmsSupportedVersion) {
        // httpErrorMsg must be non-null. The matching is case-sensitive.
        int result = -1;
        if (httpErrorMsg.contains("Version")) {
            if (httpErrorMsg.contains("is not supported")) {

                int zzz, zzzz;
                zzz = httpErrorMsg.indexOf("Valid versions:");
                zzzz = httpErrorMsg.indexOf("http") - 3;
                if (zzz < 0)
                    return minimumLmsSupportedVersion - 1;

                // skip "Valid versions:" and the following space
                zzz = zzz + 15 + 1;
                // The end is three characters before "http". Without "http", the text stops before
                // the final character. For example, "... Valid versions: 1, 3." yields "1, 3",
                // which parses as 3.
                zzzz = zzzz >= 0 ? zzzz : httpErrorMsg.length() - 1;

                result = parseVersionPart(httpErrorMsg.substring(zzz, zzzz));
            }
        }

        return result;
    }

    // Parses the digits at the end of the string, -1 if there are none
    private static int parseVersionPart(String versionPart) {
        int version;
        int start = trailingDigitStart(versionPart);
        // Examples: "1, 3" gives 3, and "" or "abc" gives -1. Trailing digits beyond int range
        // make parseInt throw.
        version = start == versionPart.length() ? (-1) : Integer.parseInt(versionPart.substring(start));
        return version;
    }

    private static int trailingDigitStart(String versionPart) {
        int count = versionPart.length() - 1;
        while (count >= 0 && Character.isDigit(versionPart.charAt(count))) {
            count = count - 1;
        }
        // Returns the length when the last character is not a digit, and 0 when every character is
        // a digit.
        return count + 1;
    }


    public final String getAndroidVersion() {
        final String version;
        version = formatVersion(Build.VERSION.RELEASE);
        return version;
    }

    public final String getHyprVersion(Context context) {
        final String version;
        version = context.getString(R.string.hypr_sdk_version);
        return version;
    }

    public static String formatVersion(String origVersion) {
        // Non-digit characters are dropped, then the result is padded to three parts. For example,
        // "9" gives "9.0.0", "11.2" gives "11.2.0", "1.2.3" is unchanged, and "Q" gives ".0.0".
        // Null input throws.
        String newVersion = origVersion.replaceAll("[^0-9.]", "");
        if (newVersion.contains(".")) {
            if (!newVersion.substring(newVersion.indexOf(".") + 1).contains(".")) {
                newVersion += ".0";
            }
        } else {
            newVersion += ".0.0";
        }
        return newVersion;
    }

    public static long setTimestampToMidnight(long date) {
        // Zero means no timestamp and is returned as is
        if (date != 0) {
            // Midnight is taken in the device's default time zone, so the same input can give
            // different results on different devices.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        }
        return 0;
    }
}
