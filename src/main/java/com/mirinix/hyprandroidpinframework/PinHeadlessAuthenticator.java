/*
 * Describes a headless PIN authenticator with AAID "0045#0011" to the same framework as the
 * four-digit variant. It opens the same launch screen and the same override-or-default PIN screen,
 * tagging each intent with its AAID under the "INTENT_KEY_AAID" extra. Its title and description
 * are fixed, and it shares the four-digit variant's attestation type and icon. Every method
 * updates two static counters modulo 128. getIndex returns 4 or 2 depending on the parity left by
 * earlier calls on any instance.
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
 * PIN Headless Authenticator
 * Represents a Headless user passcode verification.
 */

public final class PinHeadlessAuthenticator extends HyprBaseAuthenticator {

    /**
     * Fixes the serialization version, so if the base type is serializable, saved forms stay
     * readable while this value is unchanged.
     */
    private static final long serialVersionUID = 42;
    // Internal branch counters
    private static int buildState = 0;
    /**
     * These counters are separate from the four-digit authenticator's pair but likewise static and
     * shared by all instances. They start at 0 and 1 and stay in 0..127 through the modulo-128
     * updates.
     */
    private static int showState = 1;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        // Explicit component intent for the launch screen, resolved against the caller's own
        // package.
        Intent intent = new Intent(caller, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        // From the starting buildState of 0, showState becomes 83.
        int i = (buildState + 83) % 128;
        showState = i;
        if (i % 2 != 0) {
            return intent;
        }
        int length = ((Object[]) null).length;
        return intent;
    }

    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        try {
            // The override class name comes from a string resource. Class.forName confirms it can
            // be loaded before the intent is built. A ClassNotFoundException or
            // NullPointerException skips to the default HyprPinActivity below.
            String className = caller.getString(R.string.hypr_pin_activity_class_override);
            App.isShowDebug(caller, -1L);
            Class.forName(className);
            Intent intent = new Intent();
            // The override must be a class in the caller's package, because setClassName resolves
            // it there.
            intent.setClassName(caller, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            // This counter step runs only on the override path; the fallback path updates
            // buildState instead.
            int i = (buildState + 17) % 128;
            showState = i;
            if (i % 2 == 0) {
                int i2 = 19 / 0;
            }
            return intent;
        } catch (NullPointerException | ClassNotFoundException ex) {
            // No usable override activity; fall back to the default PIN activity below
        }
        if (App.isShowDebug(caller, -1L)) {
            caller.getString(R.string.hypr_pin_activity_class_override);
            // ((a | b) << 1) - (a ^ b) equals a + b, so this sets buildState to showState + 105,
            // for example 1 + 105 = 106.
            buildState = (((showState | 105) << 1) - (showState ^ 105)) % 128;
        }
        Intent intent2 = new Intent(caller, HyprPinActivity.class);
        intent2.putExtra("INTENT_KEY_AAID", getAaid());
        return intent2;
    }

    @Override
    public final String getAaid() {
        // From the starting showState of 1, buildState becomes 84.
        int i = (showState + 83) % 128;
        buildState = i;
        if (!(i % 2 == 0)) {
            int i2 = 86 / 0;
        }
        return "0045#0011";
    }

    @Override
    public final String getTitle() {
        // The title is constant; only showState moves here.
        int i = (buildState + 43) % 128;
        showState = i;
        if (i % 2 != 0) {
            return "HYPR Headless PIN";
        }
        int length = ((Object[]) null).length;
        return "HYPR Headless PIN";
    }

    @Override
    public final String getDescription() {
        // The description embeds the same AAID string that getAaid returns.
        int i = (buildState + 105) % 128;
        showState = i;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return "HYPR Headless PIN - Passcode Authenticator 0045#0011";
    }

    @Override
    public final int getUserVerification() {
        // Every path that returns gives 4; the counter parity decides only which branch is taken
        // first.
        int i = (showState + 35) % 128;
        buildState = i;
        if (i % 2 == 0) {
            return 4;
        }
        int length = ((Object[]) null).length;
        return 4;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // This value is overwritten at the next assignment to buildState before anything reads it.
        buildState = (showState + 105) % 128;
        // 0x3E08: FIDO UAF basic surrogate attestation
        List<Short> list = Collections.unmodifiableList(Collections.singletonList((short) 15880));
        // By the same identity this is showState + 39, for example 1 + 39 = 40.
        int i = (((showState | 39) << 1) - (showState ^ 39)) % 128;
        buildState = i;
        if (i % 2 == 0) {
            return list;
        }
        int length = ((Object[]) null).length;
        return list;
    }

    @Override
    public final String getIcon() {
        // By the identity this is showState + 1.
        int i = (((showState | 1) << 1) - (showState ^ 1)) % 128;
        buildState = i;
        if (!(i % 2 == 0)) {
            int i2 = 34 / 0;
        }
        // It is the same data URI literal as the four-digit authenticator's icon, so both
        // authenticators display the same image.
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhBCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCAEIQQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public final short getIndex() {
        // The index depends on history. With showState 1, the sum 72 is even and 2 is returned;
        // with showState 2, the sum 73 is odd and 4 is returned.
        int i = (showState + 71) % 128;
        buildState = i;
        return (short) (i % 2 != 0 ? 4 : 2);
    }
}
