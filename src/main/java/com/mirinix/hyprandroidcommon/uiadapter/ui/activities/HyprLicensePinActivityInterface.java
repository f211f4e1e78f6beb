/*
 * Lets the license PIN screen reach its host activity and set the success or failure result
 * returned to the caller.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public interface HyprLicensePinActivityInterface
{
	HyprBaseActivity getBaseActivity ();

	void setResultIntentFailed (HyprStatusResult statusResult);

	void setResultIntentSuccess ();
}
