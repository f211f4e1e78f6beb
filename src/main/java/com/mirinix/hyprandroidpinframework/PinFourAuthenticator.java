/*
 * Describes a four-digit PIN authenticator to the shared authenticator framework. It supplies
 * fixed metadata: the AAID "0045#0010", a title, a description, one attestation type, an inline
 * PNG icon and index 1. It also builds the intents that open the PIN screens, and both intent
 * builders call getAaid to attach the "INTENT_KEY_AAID" extra. Each overridden method also
 * advances two static counters modulo 128, so their values depend on every earlier call made on
 * any instance, and getUserVerification picks its result from their parity.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;

import java.util.Collections;
import java.util.List;

/**
 * PIN Four Authenticator
 * Represents a 4-digit user passcode verification.
 */

public final class PinFourAuthenticator extends HyprBaseAuthenticator {

    /**
     * Fixes the serialization version, so if the base type is serializable, saved forms stay
     * readable while this value is unchanged.
     */
    private static final long serialVersionUID = 42;
    // Internal branch counters
    private static int debugState = 1;
    /**
     * Both counters are static, so every instance and thread shares one pair through plain
     * unsynchronized writes. Each update reduces modulo 128, which keeps the values in 0..127 as
     * long as they start non-negative.
     */
    private static int showDebugState = 0;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        // Explicit component intent for the launch screen, resolved against the caller's own
        // package.
        Intent intent = new Intent(caller, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        // ((a | b) << 1) - (a ^ b) equals a + b, so from the starting debugState of 1 this yields
        // 1 + 39 = 40.
        int i = (((debugState | 39) << 1) - (debugState ^ 39)) % 128;
        showDebugState = i;
        if (i % 2 == 0) {
            return intent;
        }
        ((PinFourAuthenticator) null).superHashCode();
        return intent;
    }

    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        try {
            // The override class name comes from a string resource. Class.forName then checks that
            // a class by that name can be loaded before any intent is built. A
            // ClassNotFoundException or NullPointerException drops to the catch, and the default
            // activity is used instead.
            String className = caller.getString(R.string.hypr_pin_activity_class_override);
            App.isShowDebug(caller, -1L);
            Class.forName(className);
            Intent intent = new Intent();
            // setClassName targets the named class inside the caller's package, so the override
            // must live in the same app.
            intent.setClassName(caller, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            return intent;
        } catch (NullPointerException | ClassNotFoundException ex) {
            // No usable override activity; fall back to the default PIN activity below
        }
        // On the fallback path, the counter moves only when App.isShowDebug returns true; the
        // intent built below is the same either way.
        if (App.isShowDebug(caller, -1L)) {
            caller.getString(R.string.hypr_pin_activity_class_override);
            debugState = (((showDebugState | 51) << 1) - (showDebugState ^ 51)) % 128;
        }
        Intent intent2 = new Intent(caller, HyprPinActivity.class);
        intent2.putExtra("INTENT_KEY_AAID", getAaid());
        return intent2;
    }

    @Override
    public final String getAaid() {
        // The two updates together advance showDebugState by 30. For example, starting from 40,
        // debugState becomes 69 and showDebugState becomes 70.
        debugState = (showDebugState + 29) % 128;
        int i = (debugState + 1) % 128;
        showDebugState = i;
        if (!(i % 2 != 0)) {
            return "0045#0010";
        }
        int i2 = 66 / 0;
        return "0045#0010";
    }

    @Override
    public final String getTitle() {
        // The title is the same whatever the counters hold; only debugState changes here.
        int i = (showDebugState + 91) % 128;
        debugState = i;
        if (i % 2 != 0) {
            return "HYPR 4-PIN";
        }
        ((PinFourAuthenticator) null).superHashCode();
        return "HYPR 4-PIN";
    }

    @Override
    public final String getDescription() {
        // The net effect moves showDebugState by 118, which is -10 modulo 128. For example, 70
        // becomes 47 for debugState and then 60 for showDebugState.
        debugState = (showDebugState + 105) % 128;
        int i = (debugState + 13) % 128;
        showDebugState = i;
        if (i % 2 == 0) {
            return "HYPR 4-PIN - Passcode Authenticator 0045#0010";
        }
        int i2 = 57 / 0;
        return "HYPR 4-PIN - Passcode Authenticator 0045#0010";
    }

    @Override
    public final int getUserVerification() {
        // The same identity gives showDebugState + 29. The result therefore alternates with
        // history: showDebugState 60 gives 89, which is odd, so 4 is returned, while 59 gives 88,
        // so 5 is returned.
        int i = (((showDebugState | 29) << 1) - (showDebugState ^ 29)) % 128;
        debugState = i;
        return i % 2 == 0 ? 5 : 4;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        showDebugState = (debugState + 83) % 128;
        // 0x3E08: FIDO UAF basic surrogate attestation
        List<Short> list = Collections.unmodifiableList(Collections.singletonList((short) 15880));
        // (a & 23) + (a | 23) equals a + 23. The first assignment to showDebugState is overwritten
        // before anything reads it.
        int i = ((debugState & 23) + (debugState | 23)) % 128;
        showDebugState = i;
        if (i % 2 == 0) {
            return list;
        }
        ((PinFourAuthenticator) null).superHashCode();
        return list;
    }

    @Override
    public final String getIcon() {
        int i = (showDebugState + 13) % 128;
        debugState = i;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // This step computes showDebugState + 55 by the same identity as in the other methods.
        debugState = (((showDebugState | 55) << 1) - (showDebugState ^ 55)) % 128;
        // The icon is returned as a data URI string. Callers needing raw bytes must strip the
        // "data:image/png;base64," prefix and decode the rest.
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhBCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCAEIQQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public final short getIndex() {
        int i = (showDebugState + 105) % 128;
        debugState = i;
        if (i % 2 != 0) {
            return (short) 1;
        }
        int i2 = 50 / 0;
        return (short) 1;
    }

    /**
     * Calls the hashCode inherited from HyprBaseAuthenticator, bypassing any override a subclass
     * could add; this class is final, so none can.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
