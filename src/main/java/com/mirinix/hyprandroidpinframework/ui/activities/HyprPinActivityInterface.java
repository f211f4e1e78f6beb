/*
 * Contract between PIN screens and their hosting activity: it exposes the PIN, AAID and data
 * model, starts verification, gives access to the base activity, and ends the flow with success or
 * with an error code, status result and TLV action.
 */
package com.mirinix.hyprandroidpinframework.ui.activities;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpinframework.model.DataModel;

public interface HyprPinActivityInterface {
    String getPin();
    String getAaid();
    DataModel getDataModel();

    void createVerifyFragment();

    void finishFail(final short error, final HyprStatusResult hyprStatusResult, final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction);

    void finishSuccess(final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction);

    HyprBaseActivity getBaseActivity();
}
