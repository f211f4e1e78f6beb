/*
 * Handles the screen's buttons: cancel finishes the hosting activity, while OK and the constructor
 * ignore their arguments and do nothing.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public class HyprAcceptAuthenticationPresenter {

    public HyprAcceptAuthenticationPresenter(HyprBaseScreenView screenView) {
    }

    public void onCancel(HyprBaseActivity act) {
        act.finish();
    }

    public void onOk(HyprBaseActivity activity) {
    }
}
