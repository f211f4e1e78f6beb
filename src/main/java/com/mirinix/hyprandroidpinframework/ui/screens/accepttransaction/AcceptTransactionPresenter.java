/*
 * Handles confirmation on the transaction screen the same way the authentication presenter does:
 * it writes a finish timestamp, then the hosting activity opens the PIN verification fragment.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

class AcceptTransactionPresenter extends HyprAcceptTransactionPresenter
{
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    public AcceptTransactionPresenter(HyprBaseScreenView baseView){
        super(baseView);
    }

    /**
     * The timestamp is written before the cast, and the cast throws ClassCastException when the
     * activity does not implement HyprPinActivityInterface.
     */
    @Override
    public void onOk(HyprBaseActivity activity)
    {
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_PIN_CONF, 16777216L, null, logTag, "Finished UI Conf", "");
        ((HyprPinActivityInterface)activity).createVerifyFragment();
    }
}
