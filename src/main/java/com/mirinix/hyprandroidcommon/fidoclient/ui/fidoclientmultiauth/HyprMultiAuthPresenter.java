/*
 * Ends the multi-authenticator selection screen by handing the chosen AAID back to whichever
 * activity started it. onContinue records a performance timestamp, puts the AAID in a result
 * intent under "INTENT_KEY_AAID" with RESULT_OK, and finishes the activity. The constructor keeps
 * no reference to the view it receives.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public final class HyprMultiAuthPresenter {

  // ---------------------------------------------------------------------------
  // COMPONENT VARIABLES
  // ---------------------------------------------------------------------------
  private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

  // ---------------------------------------------------------------------------
  // CONSTRUCTOR(S)
  // ---------------------------------------------------------------------------

  public HyprMultiAuthPresenter(HyprBaseScreenView hyprCMScreenView) {
    // Do nothing
  }

  // ---------------------------------------------------------------------------
  // SCREEN VIEW INPUT (SVI)
  // ---------------------------------------------------------------------------

  public final void onContinue(HyprBaseActivity activity, String aaid) {
    // The timestamp is recorded first, while the activity still exists and before the result is
    // set and the screen is closed.
    HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_MULTI_AUTH, 16777216L, null, logTag, "Finish UI MultiAuth", "");
    Intent intent = new Intent();
    intent.putExtra("INTENT_KEY_AAID", aaid);
    // The result has to be set before finish(); a result set after the activity has finished does
    // not reach the caller.
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
