/*
 * Presenter for the authentication confirmation screen. When onOk is called, it records the finish
 * timestamp that pairs with the fragment's show timestamp, then asks the host activity to create
 * the verify fragment.
 */
package com.mirinix.hyprandroidpresence.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

class AcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter {

    private final String perfTag = "HYPR_PA_" + this.getClass().getSimpleName();

    AcceptAuthenticationPresenter(HyprBaseScreenView screenView) {
        super(screenView);
    }

    @Override
    public void onOk(HyprBaseActivity activity) {
        // The cast below requires the host to implement HyprPresenceActivityInterface; any other
        // host throws ClassCastException after this timestamp is already recorded.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_PRESENCE_CONF, 16777216L, null, perfTag, "Finished UI Conf", "");
        ((HyprPresenceActivityInterface) activity).createVerifyFragment();
    }
}
