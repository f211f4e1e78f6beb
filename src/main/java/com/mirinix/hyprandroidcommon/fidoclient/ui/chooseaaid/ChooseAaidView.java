/*
 * Callbacks through which a chosen AAID match list or a failure is reported.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;

public interface ChooseAaidView {
    void onAaidPicked(AaidMatchList item);

    void onFail();
}
