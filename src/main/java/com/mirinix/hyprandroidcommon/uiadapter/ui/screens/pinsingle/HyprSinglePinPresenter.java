/*
 * Contract for a single-PIN presenter, which receives the finished PIN string together with a
 * Runnable in onPinEntryComplete.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public abstract class HyprSinglePinPresenter {
    public abstract void onPinEntryComplete(String str, Runnable runnable);

    public HyprSinglePinPresenter(HyprBaseScreenView view) {
    }
}
