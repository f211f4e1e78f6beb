/*
 * Presenter for the transaction confirmation screen. When onOk is called, it logs the finish
 * timestamp matching the fragment's show timestamp, then hands off to the host activity to open
 * the verify fragment.
 */
package com.mirinix.hyprandroidpresence.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

class AcceptTransactionPresenter extends HyprAcceptTransactionPresenter {

    private final String perfTag = "HYPR_PA_" + this.getClass().getSimpleName();

    AcceptTransactionPresenter(HyprBaseScreenView screenView) {
        super(screenView);
    }

    @Override
    public void onOk(HyprBaseActivity activity) {

        // The timestamp is logged before the cast, so a host that does not implement
        // HyprPresenceActivityInterface still gets the timestamp and then throws
        // ClassCastException.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_PRESENCE_CONF, 16777216L, null, perfTag, "Finished UI Conf", "");
        ((HyprPresenceActivityInterface) activity).createVerifyFragment();
    }
}
