/*
 * Declares what presence UI code needs from its hosting activity: starting the verify fragment,
 * finishing with success or with a failure status, and reaching the AAID, the base activity and
 * the DataModel.
 */
package com.mirinix.hyprandroidpresence.ui.activities;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpresence.model.DataModel;

public interface HyprPresenceActivityInterface {
    void createVerifyFragment();

    void finishFail(short s, HyprStatusResult hyprStatusResult, HyprAuthUiResult.TlvRunnableAction tlvRunnableAction);

    void finishSuccess(HyprAuthUiResult.TlvRunnableAction tlvRunnableAction);

    String getAaid();

    HyprBaseActivity getBaseActivity();

    DataModel getDataModel();
}
