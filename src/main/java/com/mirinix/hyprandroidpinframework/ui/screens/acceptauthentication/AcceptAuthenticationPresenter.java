/*
 * Handles the confirm action of the authentication screen: it logs a finish timestamp with
 * HyprPerf, then tells the hosting activity to show the PIN verification fragment.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.lang.ref.WeakReference;

class AcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter
{
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    public AcceptAuthenticationPresenter(HyprBaseScreenView baseView){
        super(baseView);
        WeakReference<HyprBaseScreenView> mAcceptAuthenticationView = new WeakReference<HyprBaseScreenView>(baseView);
    }

    /**
     * The activity must implement HyprPinActivityInterface. Otherwise the cast after the timestamp
     * throws ClassCastException, so the finish timestamp is still recorded but no verify fragment
     * is created.
     */
    @Override
    public void onOk(HyprBaseActivity activity) {
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_PIN_CONF, 16777216L, null, logTag, "Finished UI Conf", "");
        ((HyprPinActivityInterface)activity).createVerifyFragment();
    }
}
