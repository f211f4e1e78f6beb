/*
 * Visible host activity built on HyprBaseUiAdapterActivity; it only adds its own layout after the
 * base onCreate has run.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;

public final class HyprUiActionActivity extends HyprBaseUiAdapterActivity
{
	@Override public final void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.hypr_common_activity_ui_action_activity);
	}
}
