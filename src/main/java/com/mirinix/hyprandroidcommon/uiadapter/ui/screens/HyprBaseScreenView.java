/*
 * Exposes a HyprBaseActivity from any screen view that implements it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

public interface HyprBaseScreenView {
  HyprBaseActivity getBaseActivity();
}
