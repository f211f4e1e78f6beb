/*
 * Contract for a biometric prompt screen: it exposes the AAID string, its base activity and data
 * model, shows the authentication prompt, and ends the flow through finishSuccess or through
 * finishFail with a short code, a status result and a follow-up action.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;

public interface HyprBiometricPromptInterface {
    String getAaid();

    HyprBaseActivity getBaseActivity();

    DataModel getDataModel();

    void finishFail(short code, HyprStatusResult aSuiFailResult, HyprAuthUiResult.TlvRunnableAction aSuiRunnableAction);

    void finishSuccess(HyprAuthUiResult.TlvRunnableAction aSuiRunnableAction);

    void showBiometricPromptAuthentication();
}
