/*
 * Shows the progress screen for certificate retrieval on top of the shared progress fragment.
 * newInstance puts the screen data into the fragment arguments. getTagName reports the runtime
 * class name. A back press clears the out-of-band push authorization flag on the current session
 * data, which it reaches through the data model's chain of profiles. Every method also advances
 * two static counters, and these counters are shared by all instances and read across calls.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve;

import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprCertRetrieveProgressFragment extends HyprProgressFragment implements HyprProgressView {
    // Call counters; the parity of each step selects a branch, some of which fail on purpose.
    private static int counterB = 1;
    private static int counterA = 0;
    /**
     * The tag is built from the runtime class, so a subclass logs under its own name after the
     * "HYPR_CM_" prefix.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The data goes into the arguments Bundle under "FragmentDataState", and Android keeps
     * fragment arguments when the fragment is re-created.
     */
    public static HyprCertRetrieveProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprCertRetrieveProgressFragment fragment = new HyprCertRetrieveProgressFragment();
        // The counter arithmetic keeps counterB in 0..127 for non-negative input; with counterA at
        // 0 the step is 69, so counterB becomes 69 and the odd branch runs.
        int step = counterA + 69;
        counterB = step % 128;
        if (step % 2 != 0) {
            fragment.setArguments(bundle);
        } else {
            fragment.setArguments(bundle);
            int length = ((Object[]) null).length;
        }
        return fragment;
    }

    /*****************************************************************/
    /***************** INHERITED METHODS *****************************/
    /*****************************************************************/

    @Override
    public String getTagName() {
        int step = counterA + 9;
        counterB = step % 128;
        String tagName;
        if (step % 2 == 0) {
            tagName = this.getClass().getSimpleName();
            int length = ((Object[]) null).length;
        } else {
            tagName = this.getClass().getSimpleName();
        }
        return tagName;
    }

    @Override
    public void onResume() {
        int step = counterB + 39;
        counterA = step % 128;
        boolean odd = step % 2 != 0;
        super.onResume();
        if (odd) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onBackPressed() {
        int step = counterB + 25;
        counterA = step % 128;
        boolean odd = step % 2 != 0;
        // Without an attached base activity there is no context for the data model, so nothing is
        // cleared.
        HyprBaseActivity baseActivity = this.getBaseActivity();
        if (baseActivity != null) {
            int step2 = counterA + 29;
            counterB = step2 % 128;
            boolean odd2 = step2 % 2 != 0;
            App.isShowDebug(baseActivity, -1L);
            try {
                // Each link in this chain can throw HyprException. The catch below takes it, so a
                // failure anywhere leaves the flag as it was and the back press still finishes
                // normally.
                HyprSetup.getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            }
            catch (HyprException hyprException) {
                // The exception is logged only when App.isShowRelease returns true for this
                // activity and value; either way it is swallowed and never rethrown.
                if (App.isShowRelease(baseActivity, 66561L)) {
                    Log.e(this.logTag, "onBackPressed exception", hyprException);
                }
            }
        }
    }
}
