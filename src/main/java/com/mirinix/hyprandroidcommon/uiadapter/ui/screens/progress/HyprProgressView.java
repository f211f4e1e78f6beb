/*
 * View contract for a progress screen: it exposes its HyprProgressFragmentData for reading and
 * replacement, plus a refresh call.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public interface HyprProgressView extends HyprBaseScreenView {
    HyprProgressFragmentData getHyprProgressFragmentData();

    void refresh();

    void setHyprProgressFragmentData(HyprProgressFragmentData hyprProgressFragmentData);
}
