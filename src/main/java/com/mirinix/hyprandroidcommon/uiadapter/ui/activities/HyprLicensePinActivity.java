/*
 * Hosts the license PIN fragment and reports the outcome to the calling activity as a
 * HyprStatusResult stored under "INTENT_KEY_HYPR_STATUS_RESULT" in the result Intent. The persona
 * extra data comes from saved state first, then from the launching Intent, and otherwise is a new
 * empty instance. It is handed to a fresh fragment on each resume. Each resume first presets a
 * cancelled result, which stands unless the fragment later calls setResultIntentSuccess or
 * setResultIntentFailed through HyprLicensePinActivityInterface.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public final class HyprLicensePinActivity extends HyprBaseActivity implements HyprLicensePinActivityInterface
{
	/**
	 * Saved under "OP_DATA_KEY" so it survives recreation; it is non-null once
	 * restorePersonaExtraData has run.
	 */
	private HyprPersonaExtraData personaExtraData;

	@Override protected final void onRestoreInstanceState (final Bundle savedInstanceState)
	{
		super.onRestoreInstanceState (savedInstanceState);
		restorePersonaExtraData (savedInstanceState);
	}

	@Override protected final void onSaveInstanceState (final Bundle outState)
	{
		outState.putSerializable ("OP_DATA_KEY", personaExtraData);
		super.onSaveInstanceState (outState);
	}

	/**
	 * Runs from both onCreate and onRestoreInstanceState. A value in saved state always wins, and
	 * the Intent and empty fallbacks apply only while the field is still null.
	 */
	private void restorePersonaExtraData (final Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
			personaExtraData = (HyprPersonaExtraData) savedInstanceState.getSerializable ("OP_DATA_KEY");
		final Intent intent = getIntent ();
		if (personaExtraData == null)
		{
			if (intent.hasExtra ("INTENT_KEY_PERSONA_EXTRA_DATA") == true)
				personaExtraData = (HyprPersonaExtraData) intent.getSerializableExtra ("INTENT_KEY_PERSONA_EXTRA_DATA");
			else
				personaExtraData = new HyprPersonaExtraData ();
		}
	}

	@Override public final void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.hypr_common_activity_license_pin);
		restorePersonaExtraData (savedInstanceState);
	}

	@Override protected final void onActivityResume ()
	{
		super.onActivityResume ();

		// Set before the fragment is added, so leaving the screen without an explicit outcome
		// returns RESULT_CANCELED with an abort status.
		setAbortedResult ();
		// The fragment is rebuilt from the current personaExtraData on every resume.
		HyprSetup.getHyprActionAdapter ().addFragmentUniqueByResId (this, R.id.fragment_license_pin_activity, HyprLicensePinFragment.newInstance (new HyprLicensePinFragmentData (personaExtraData)));
	}

	@Override protected final void onPause ()
	{
		super.onPause ();
		errorOnBackgroundApp ();
	}

	private void setAbortedResult ()
	{
		final Intent data = new Intent ();
		data.putExtra ("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult (HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, getString (R.string.hypr_oob_license_aborted), 11100, getString (R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
		setResult (RESULT_CANCELED, data);
	}

	@Override public final HyprBaseActivity getBaseActivity ()
	{
		return this;
	}

	@Override public final void setResultIntentFailed (final HyprStatusResult statusResult)
	{
		final Intent data = new Intent ();
		data.putExtra ("INTENT_KEY_HYPR_STATUS_RESULT", statusResult);
		// Custom result code, distinct from RESULT_OK and RESULT_CANCELED, that replaces the
		// cancelled result preset on resume.
		setResult (10012, data);
	}

	@Override public final void setResultIntentSuccess ()
	{
		final Intent data = new Intent ();
		data.putExtra ("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult (HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
		// Overwrites the preset cancelled result with a success status.
		setResult (10011, data);
	}
}
