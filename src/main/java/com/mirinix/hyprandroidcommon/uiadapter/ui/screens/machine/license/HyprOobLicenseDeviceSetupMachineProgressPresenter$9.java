/*
 * Operation callback whose two handlers read neither the activity nor the error they receive. Each
 * one only advances one of two static counters, kept in 0 to 127 by the modulo.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$9 implements HyprUserAgentOperation.HyprOperationCallback {
    // Counters driving the opaque branch checks.
    private static int counterA = 1;
    private static int counterB;

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity) {
        // counterA starts at 1, so the first call gives i = 2 and sets counterB to 2.
        int i = counterA + 1;
        counterB = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult error) {
        // Starting from counterB = 2, this gives i = 35 and sets counterA to 35.
        int i = counterB + 33;
        counterA = i % 128;
        int i1 = i % 2;
    }
}
