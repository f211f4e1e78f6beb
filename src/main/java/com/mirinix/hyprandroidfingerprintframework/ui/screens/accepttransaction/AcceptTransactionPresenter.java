/*
 * Presenter for the fingerprint accept-transaction screen. When the user confirms, onOk marks the
 * finish-UI performance timestamp and then opens the activity's biometric prompt. For that, the
 * activity must implement HyprBiometricPromptInterface.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptInterface;

@SuppressWarnings("unused")
class AcceptTransactionPresenter extends HyprAcceptTransactionPresenter
    {
    private final String logTag = "HYPR_FP_" + getClass().getSimpleName();

    public AcceptTransactionPresenter(HyprBaseScreenView view)
        {
        super(view);
        } // AcceptTransactionPresenter


    @Override
    public void onOk(HyprBaseActivity activity)
        {
        // Recorded before the prompt is shown, so it times only the confirmation screen.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_FINGER_CONF, 16777216L, null, logTag, "Finished UI Conf", "");
        // A ClassCastException is raised here if the activity lacks HyprBiometricPromptInterface.
        final HyprBiometricPromptInterface promptInterface = (HyprBiometricPromptInterface)activity;
        promptInterface.showBiometricPromptAuthentication();
        } // onOk
    } // AcceptTransactionPresenter
