package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;

import java.util.Collections;
import java.util.List;

/**
 * Six pin authenticator implementation for HYPR authentication.
 *
 * Provides the AAID, display data, attestation settings and the intents used to launch
 * the 6-pin authenticator UI.
 *
 * @see com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator
 */
public final class PinSixFbAuthenticator extends HyprBaseAuthenticator
{
    // State counters updated on every call; they only steer the parity checks below.
    private static int counter;
    /**
     * Both counters start small and are always reduced with % 128. The sums added to them stay
     * below 256, so they never overflow and stay in 0..127.
     */
    private static int debugState = 1;

    /**
     * The serial version UID for this class.  Used to serialize/deserialize this class.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Returns the aaid associated with this authenticator.
     *
     * @return The aaid of the underlying authenticator.
     */
    @Override
    public final String getAaid()
    {
        try {
            // With counter 0 this gives i = 27 and debugState 27, then i2 = 56 and counter 56.
            // Because 56 is even, the AAID is returned.
            int i = (counter + 28) - 1;
            debugState = i % 128;
            int i1 = i % 2;
            int i2 = debugState + 29;
            counter = i2 % 128;
            // Whether this branch runs depends on debugState, so consecutive calls can take
            // different paths.
            if (i2 % 2 != 0) {
                // Dereferences null and throws a NullPointerException.
                ((PinSixFbAuthenticator) null).superHashCode();
            }
            return "0045#0012";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The title of the authenticator.
     *
     * @return The title of this authenticator.
     */
    @Override
    public final String getTitle()
    {
        try {
            int i = (counter + 122) - 1;
            debugState = i % 128;
            int i2 = i % 2;
            int i3 = counter;
            // The expression ((a | b) << 1) - (a ^ b) equals a + b. For example, with 5: (5 | 121)
            // << 1 = 250 and 5 ^ 121 = 124, so 250 - 124 = 126 = 5 + 121.
            int i4 = ((i3 | 121) << 1) - (i3 ^ 121);
            debugState = i4 % 128;
            int i5 = i4 % 2;
            return "HYPR 6-PIN";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The description of the authenticator.
     *
     * @return The description of this authenticator.
     */
    @Override
    public final String getDescription()
    {
        try {
            int i = (counter + 116) - 1;
            debugState = i % 128;
            int i2 = i % 2;
            int i3 = (debugState + 124) - 1;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return "HYPR 6-PIN - Passcode Authenticator Full Basic 0045#0012";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The Base64 data URL encoded image of the icon associated with this authenticator.
     *
     * @return A Base64 data URL encoded string of an image.
     */
    @Override
    public final String getIcon()
    {
        int i = debugState;
        int i1 = ((i | 51) << 1) - (i ^ 51);
        counter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = counter;
        // The expression (a & b) + (a | b) equals a + b. For example, with 2: (2 & 49) + (2 | 49)
        // = 0 + 51 = 51.
        int i4 = (i3 & 49) + (i3 | 49);
        debugState = i4 % 128;
        // When i4 is even, this takes the path with the null dereference. Only an odd i4 reaches
        // the plain return below.
        if (!(i4 % 2 != 0)) {
            try {
                // Dereferences null and throws a NullPointerException.
                int length = ((Object[]) null).length;
                return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
            }
            catch (Throwable th2) {
                throw th2;
            }
        } else {
            return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
        }
    }

    /**
     * The attestation types that this authenticator utilizes.
     *
     * Only the value 0x3e07 is returned.
     *
     * @return The list of attestation types utilized by this authenticator
     */
    @Override
    public final List<Short> getAttestationTypes()
    {
        try {
            int i = counter;
            debugState = ((i & 113) + (i | 113)) % 128;
            int i2 = debugState;
            // This sets counter to (debugState + 73) % 128, where debugState is (counter + 113) %
            // 128.
            counter = ((((i2 | 73) << 1) - (i2 ^ 73)) + 0) % 128;
            // The value (short) 15879 is 0x3e07. The list holds exactly one element and cannot be
            // modified by callers.
            return Collections.unmodifiableList(Collections.singletonList((short) 15879));
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The index of the attestation type to utilize.
     *
     * @return The index of the attestation to utilize in the attestation type array.
     */
    @Override
    public final short getIndex()
    {
        try {
            int i = counter;
            debugState = ((i & 1) + (i | 1)) % 128;
            int i2 = debugState;
            // The expression (a ^ b) + ((a & b) << 1) equals a + b, so this sets counter to
            // (debugState + 75) % 128.
            counter = ((i2 ^ 75) + ((i2 & 75) << 1)) % 128;
            return 3;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns an intent that launches the PIN launch activity with this authenticator's AAID.
     *
     * @return An intent to launch the authenticator experience.
     */
    @Override
    public final Intent getActivityIntent(HyprBaseActivity hyprBaseActivity)
    {
        Intent intent = new Intent(hyprBaseActivity, HyprPinLaunchActivity.class);
        // The AAID is stored under the same extra key as in getActivityUiIntent. Either target
        // activity therefore receives it the same way.
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        try {
            int i = debugState + 93;
            counter = i % 128;
            int i1 = i % 2;
            return intent;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns an intent for the PIN UI activity. Uses the class named by the
     * hypr_pin_activity_class_override resource if it can be loaded, else HyprPinActivity.
     *
     * @param activity The activity context to use
     * @return The intent of the activity to launch
     */
    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity activity) {
        Intent result;
        try
        {
            // The override class name comes from a string resource. If that class cannot be
            // loaded, the catch below falls back to HyprPinActivity.
            String pin6ClassName = activity.getString(R.string.hypr_pin_activity_class_override);
            App.isShowDebug(activity, -1L);
            // This is called only to check that the class exists and to initialize it. A missing
            // class raises ClassNotFoundException, and a null name raises NullPointerException;
            // both lead to the fallback.
            Class.forName(pin6ClassName);

            // The intent is built only after the class lookup has succeeded, so an unknown name
            // never reaches an Intent.
            result = new Intent();
            // The class name is resolved within the package of the given activity.
            result.setClassName(activity, pin6ClassName);
            result.putExtra("INTENT_KEY_AAID", getAaid());

            int savedState = debugState;
            // This is the same a + b identity, so counter becomes (debugState + 115) % 128.
            counter = (((savedState | 115) << 1) - (savedState ^ 115)) % 128;
        }
        catch (NullPointerException|ClassNotFoundException e)
        {
            if (App.isShowDebug(activity, -1L))
            {
                activity.getString(R.string.hypr_pin_activity_class_override);
                int i = counter;
                int i1 = (i ^ 103) + ((i & 103) << 1);
                debugState = i1 % 128;
                int i2 = i1 % 2;
            }
            // This fallback intent carries the same AAID extra as the override intent.
            result = new Intent(activity, HyprPinActivity.class);
            result.putExtra("INTENT_KEY_AAID", getAaid());

            int newCounter = counter + 59;
            debugState = newCounter % 128;
            // An odd value returns immediately. An even value goes through the division by zero,
            // which rethrows an ArithmeticException to the caller.
            if (!(newCounter % 2 == 0))
            {
                return result;
            }
            try
            {
                // Always throws an ArithmeticException.
                int i1 = 76 / 0;
                return result;
            } catch (Throwable th)
            {
                throw th;
            }
        }
        return result;
    }

    /**
     * The user verification method that this authenticator utilizes.
     *
     * @return The user verification method used by this authenticator
     */
    @Override
    public final int getUserVerification()
    {
        int i = counter;

        int i1 = (i ^ 85) + ((i & 85) << 1);
        debugState = i1 % 128;
        // The result depends on the parity of counter at call time: 5 when counter + 85 is even, 4
        // when it is odd. For example, counter 0 gives i1 = 85, which is odd, so the method
        // returns 4.
        int i2 = (i1 % 2 == 0 ? 72 : 14) != 14 ? 5 : 4;

        int i3 = counter;
        int j = ((i3 & 59) + (i3 | 59)) % 128;
        debugState = j;
        int k = j % 2;

        return i2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
