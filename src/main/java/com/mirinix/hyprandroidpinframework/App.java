/*
 * Holds the PIN module's log prefix and its debug-gated log checks. isDebug compares two fixed
 * strings, so it always returns false.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

public final class App
	{
	public static final String LOG_PRE = "HYPR_PI_";

	@Deprecated
	public static boolean isDebug()
		{
			// build type compared against "debug"
			return "release".equals("debug");
		} // isDebug

	public static boolean isShowDebug(Context context, long level)
        {
        // Always false, because isDebug is false and the && never reaches HyprLog.isShow.
        return isDebug() &&
               HyprLog.isShow(context, level);
        } // isShowDebug

	public static boolean isShowRelease(Context context, long level)
		{
		// Because isDebug is false, the result is just HyprLog.isShow(context, level).
		return isDebug() ||
               HyprLog.isShow(context, level);
		} // isShowRelease

	} // App
