/*
 * Turns the two add-machine choices into launches of the barcode activity. Each method first
 * checks whether the activity is backgrounded. If it is, the method lets the activity handle the
 * exception and stops; otherwise it starts the barcode activity for a result. The request code is
 * the only thing that tells the QR path from the PIN path.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.select;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public final class HyprSelectAddMachinePresenter {
    private static int counter = 0;
    private static int sequence = 1;

    /**
     * Accepts the screen view but keeps no reference to it.
     */
    public HyprSelectAddMachinePresenter(HyprBaseScreenView hyprBaseScreenView) {
    }

    public final void onAddMachineQr(HyprBaseActivity hyprBaseActivity) {
        Intent intent = new Intent(hyprBaseActivity, HyprBarcodeActivity.class);
        // The check runs after the Intent is built but before the launch, so a backgrounded
        // activity opens no new screen and receives the exception through handleHyprException
        // instead.
        try {
            HyprException.throwIfBackgrounded(hyprBaseActivity);
        } catch (HyprException e) {
            hyprBaseActivity.handleHyprException(e);
            return;
        }
        int i = counter + 23;
        sequence = i % 128;
        // Request code 15120 identifies a result that came from the QR path.
        hyprBaseActivity.startActivityForResult(intent, 15120);
        int i3 = sequence + 125;
        counter = i3 % 128;
    }

    public final void onAddMachinePin(HyprBaseActivity hyprBaseActivity) {
        Intent intent = new Intent(hyprBaseActivity, HyprBarcodeActivity.class);
        try {
            HyprException.throwIfBackgrounded(hyprBaseActivity);
        } catch (HyprException e) {
            hyprBaseActivity.handleHyprException(e);
            return;
        }
        int i = counter + 67;
        sequence = i % 128;
        int i3 = sequence + 111;
        counter = i3 % 128;
        // Request code 15220 identifies the PIN path. Apart from this code, the Intent matches the
        // one built in onAddMachineQr.
        hyprBaseActivity.startActivityForResult(intent, 15220);
    }
}
