/*
 * Abstract presenter for a two-field PIN screen that receives the enrollment PIN and its
 * confirmation; the constructor ignores its view.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public abstract class HyprDoublePinPresenter {

    public HyprDoublePinPresenter(HyprBaseScreenView view) {

    }

    public abstract void onPinEntryComplete(HyprPinActivityInterface hpai, String enrollPin, String confirmPin);

}
