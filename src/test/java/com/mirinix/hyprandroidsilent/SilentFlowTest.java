package com.mirinix.hyprandroidsilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidsilent.ui.activities.HyprSilentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The silent authenticator asks the user nothing: once its data is restored for the AAID it was
 * started with, the steady state finishes the screen at once with a successful auth UI result.
 * (On a real resume the base activity first runs its hidden device check, which calls
 * onResumeSteadyState through its hidden auth task; here the steady state is entered directly.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SilentFlowTest {

    @Test
    public void silentActivityFinishesWithItsResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyprSilentActivity.class)
                .putExtra("INTENT_KEY_AAID", "0045#0112");
        HyprSilentActivity activity = Robolectric.buildActivity(HyprSilentActivity.class, intent).create().get();
        activity.restoreDb();
        assertEquals("0045#0112", activity.getAaid());

        activity.onResumeSteadyState();

        assertTrue(activity.isFinishing());
        assertEquals(10012, shadowOf(activity).getResultCode());
        HyprAuthUiResult result = (HyprAuthUiResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra("INTENT_KEY_AUTH_UI_RESULT");
        assertEquals(10011, result.getResultCode());
        assertEquals(HyprAuthUiResult.TlvRunnableAction.NONE, result.getTlvRunnableAction());
    }
}
