/*
 * Receives the accept-transaction screen's button actions; Cancel closes the screen by finishing
 * the activity that the fragment passes in.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public class HyprAcceptTransactionPresenter {

    public HyprAcceptTransactionPresenter(HyprBaseScreenView view) {
    }

    public void onCancel(HyprBaseActivity activity) {
        activity.finish();
    }

    public void onOk(HyprBaseActivity activity) {
    }
}
