/*
 * Progress-screen presenter whose constructor copies the view's HyprProgressFragmentData into
 * mFragmentData once. A later replacement through setHyprProgressFragmentData therefore does not
 * reach this field. A null view throws in the constructor. onCancel and onOfflineMode change
 * nothing but the shared counters and act as hooks that subclasses override.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprProgressPresenter {
    private static int sequence = 1;
    private static int lastSequence;
    protected HyprProgressFragmentData mFragmentData;

    public HyprProgressPresenter(HyprProgressView screenView) {
        this.mFragmentData = screenView.getHyprProgressFragmentData();
    }

    protected void onCancel(HyprBaseActivity currentActivity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
        int i = lastSequence + 105;
        sequence = i % 128;
        int i2 = i % 2;
    }

    protected void onOfflineMode(HyprBaseActivity currentActivity, HyprUserAgentOperation hyprUserAgentOperation) {
        int i = lastSequence + 11;
        sequence = i % 128;
        int i2 = i % 2;
    }
}
