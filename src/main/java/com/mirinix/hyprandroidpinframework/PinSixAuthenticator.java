/*
 * Describes a six-digit passcode authenticator in the same shape as the biometric-prompt one.
 * Constant getters supply its FIDO UAF metadata, and two methods build intents for its launch and
 * PIN activities, each tagged with the AAID under INTENT_KEY_AAID. Only getActivityUiIntent
 * consults configuration: it prefers the activity class named in a string resource and falls back
 * to the built-in PIN activity. Nothing is stored between calls.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;

import java.util.Collections;
import java.util.List;

/**
 * PIN Six Authenticator: a 6-digit user passcode verification (surrogate basic attestation).
 */
public final class PinSixAuthenticator extends HyprBaseAuthenticator {

    /**
     * Fixed so that Java serialization keeps matching stored forms to this class if it is
     * serialized; changing it rejects earlier serialized copies.
     */
    private static final long serialVersionUID = 42L;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        // Always targets the fixed launch activity; the resource override only ever affects the UI
        // intent.
        Intent intent = new Intent(caller, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    /**
     * The activity class named by hypr_pin_activity_class_override is preferred; when it cannot be loaded the
     * framework's own HyprPinActivity is used.
     */
    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        try {
            // A missing string resource throws Resources.NotFoundException, which is not caught
            // below, so it propagates rather than selecting the default activity.
            String className = caller.getString(R.string.hypr_pin_activity_class_override);
            // Loads and initializes the named class just to confirm it exists. A null name
            // (NullPointerException) or an unloadable name (ClassNotFoundException) drops through
            // to the default intent.
            Class.forName(className);
            Intent intent = new Intent();
            // The name is resolved inside the caller's package, so the override class must live in
            // the same app.
            intent.setClassName(caller, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            return intent;
        } catch (NullPointerException | ClassNotFoundException ex) {
            // No usable override activity; fall back to the default activity below
        }
        // Fallback path: it carries the same AAID extra, so the receiving activity gets identical
        // data whichever class is chosen.
        Intent intent = new Intent(caller, HyprPinActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final String getAaid() {
        // Shares the vendor part with the biometric-prompt authenticator's 0045#0005 and differs
        // in the product part. The description text embeds this value, so both must change
        // together.
        return "0045#0001";
    }

    @Override
    public final String getTitle() {
        return "HYPR 6-PIN";
    }

    @Override
    public final String getDescription() {
        // The description repeats the AAID that getAaid returns.
        return "HYPR 6-PIN - Passcode Authenticator 0045#0001";
    }

    @Override
    public final int getUserVerification() {
        // Value 4 sets a different single bit from the fingerprint authenticator's 2, so the two
        // methods can be combined or told apart by bitwise tests.
        return 4 /* USER_VERIFY_PASSCODE */;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // The int literal is cast to short so autoboxing yields a Short. The result is a
        // single-element list that callers cannot modify.
        return Collections.unmodifiableList(Collections.singletonList((short) 15880 /* 0x3E08: FIDO UAF basic surrogate attestation */));
    }

    @Override
    public final String getIcon() {
        // The icon is returned inline as a PNG data URI rather than as a resource reference.
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public final short getIndex() {
        // Constant 0, matching the biometric-prompt authenticator, so only the AAID distinguishes
        // the two.
        return (short) 0;
    }
}
