/*
 * Transparent host activity built on HyprBaseUiAdapterActivity that calls setWindowNotTouchable
 * after creation and swallows back presses, so the back button cannot close it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.os.Bundle;

public final class HyprProcessActionActivity extends HyprBaseUiAdapterActivity
{
	@Override public final void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setWindowNotTouchable ();
	}

	@Override public final boolean isTransparentActivity ()
	{
		return true;
	}

	@Override public final void onBackPressed ()
	{
		/* Back presses are ignored */
	}
}
