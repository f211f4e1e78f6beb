package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * HyprActions jobs (register, authenticate, deregister, get registrations share one path):
 * HyprActions -> HyprResultsActivity -> HyprActionActivity -> action screen -> the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HyprActionsJobTest {

    private final HyprStatusResult[] failure = {null};

    private final HyprActionCallbacks.HyprActionCallback callback = new HyprActionCallbacks.HyprActionCallback() {
        @Override
        public void onSuccess(HyprStatusResult result) {
            throw new AssertionError("unexpected success: " + result);
        }

        @Override
        public void onFailure(HyprStatusResult result) {
            failure[0] = result;
        }
    };

    /**
     * The SDK initialises through TrustData, whose worker is a hidden class, so HyprApp never
     * becomes initialised and the job ends here with the not-initialised status.
     */
    @Test
    public void registerBeforeInitialisationFailsWithoutStartingTheActionScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HyprActions.getInstance().registerAuthenticatorsForUserProfile(activity, "user", callback);

        assertEquals(115000, failure[0].getDisplayCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * From the results screen on (what startAction starts once initialised), a register for a user
     * profile that does not exist fails in HyprActionActivity, and its status reaches onFailure.
     */
    @Test
    public void registerForAnUnknownUserReachesOnFailureWithTheActionScreenStatus() {
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Register);
        actionData.setUserProfileDbId("no-such-user");
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData);
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();

        ShadowActivity.IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(HyprActionActivity.class.getName(), toAction.intent.getComponent().getClassName());
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        assertEquals(10012, shadowOf(action).getResultCode());
        shadowOf(results).receiveResult(toAction.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());

        assertEquals(115375, failure[0].getDisplayCode());
    }
}
