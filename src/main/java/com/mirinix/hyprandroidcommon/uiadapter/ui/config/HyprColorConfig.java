/*
 * Supplies theme colors for the UI adapter. Resource defaults are loaded once in the constructor.
 * The primary, secondary and tertiary getters each replace their default with a color string from
 * the data model when at least one app profile exists. Profiles negotiated at version 1 read the
 * string from the current profile's customer config, and others read it from the RP config. Static
 * helpers reorder #RRGGBBAA strings to Android's #AARRGGBB and scale the RGB channels of a packed
 * color up or down.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprColorConfig
{
	private final String TAG = "HYPR_CM_" + getClass ().getSimpleName ();
	private int primaryColor;
	private int secondaryColor;
	private int tertiaryColor;
	private int failColor;

	/**
	 * Set by initColors and used by every getter to reach the data model.
	 */
	protected Context mContext;

	public HyprColorConfig (final Context context)
	{
		initColors (context);
	}

	private void initColors (final Context context)
	{
		mContext = context;
		primaryColor = ContextCompat.getColor (context, R.color.hyprColorConfigPrimary);
		secondaryColor = ContextCompat.getColor (context, R.color.hyprColorConfigSecondary);
		tertiaryColor = ContextCompat.getColor (context, R.color.hyprColorConfigTertiary);
		failColor = context.getResources ().getColor (R.color.hyprColorRedFail);
	}

	public int getPrimaryColor ()
	{
		// The parsed color is written back into the field, so a later empty or failed lookup
		// returns the last successful color rather than the resource default.
		try
		{
			if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getSize () > 0)
			{
				String primaryColorStr = null;
				if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getNegotiatedRpVersion (mContext) == 1)
					primaryColorStr = HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getCustomerConfigV1 ().getColorPrimary ();
				else
					primaryColorStr = HyprSetup.getHyprDataModel (mContext).getRpConfig ().getColorPrimary ();

				// A null or empty string keeps the current value. A malformed one makes
				// Color.parseColor throw, and the catch below absorbs it.
				if (!TextUtils.isEmpty (primaryColorStr))
					primaryColor = Color.parseColor (primaryColorStr);
			}
		}
		catch (Exception ex)
		{
			// Any exception, including absent profiles or config objects, is logged only when
			// debug output is enabled and is otherwise swallowed.
			if (App.isShowDebug (mContext, -1L))
			{
				Log.e (TAG, "getPrimaryColor exception", ex);
			}
		}
		return primaryColor;
	}

	public int getSecondaryColor ()
	{
		try
		{
			// Same lookup and fallback as getPrimaryColor, using the secondary fields.
			if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getSize () > 0)
			{
				String secondaryColorStr = null;
				if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getNegotiatedRpVersion (mContext) == 1)
					secondaryColorStr = HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getCustomerConfigV1 ().getColorSecondary ();
				else
					secondaryColorStr = HyprSetup.getHyprDataModel (mContext).getRpConfig ().getColorSecondary ();

				if (!TextUtils.isEmpty (secondaryColorStr))
					secondaryColor = Color.parseColor (secondaryColorStr);
			}
		}
		catch (Exception ex)
		{
			if (App.isShowDebug (mContext, -1L))
			{
				Log.e (TAG, "getSecondaryColor exception", ex);
			}
		}
		return secondaryColor;
	}

	public int getTertiaryColor ()
	{
		try
		{
			// Same lookup and fallback as getPrimaryColor, using the tertiary fields.
			if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getSize () > 0)
			{
				String tertiaryColorStr = null;
				if (HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getNegotiatedRpVersion (mContext) == 1)
					tertiaryColorStr = HyprSetup.getHyprDataModel (mContext).getAppProfiles ().getCurAppProfile ().getCustomerConfigV1 ().getColorTertiary ();
				else
					tertiaryColorStr = HyprSetup.getHyprDataModel (mContext).getRpConfig ().getColorTertiary ();

				if (!TextUtils.isEmpty (tertiaryColorStr))
					tertiaryColor = Color.parseColor (tertiaryColorStr);
			}
		}
		catch (Exception ex)
		{
			if (App.isShowDebug (mContext, -1L))
			{
				Log.e (TAG, "getTertiaryColor exception", ex);
			}
		}
		return tertiaryColor;
	}

	public int getFailColor ()
	{
		// Always the resource color; profile settings never override it.
		return failColor;
	}

	/**
	 * The argument must be non-null. A 9-character value has its last two characters moved to the
	 * front, so "#11223344" becomes "#44112233". A 7-character value is returned unchanged, and
	 * any other length, including empty, yields "". Only the length is checked, never the
	 * characters.
	 */
	public static String reformatColor (String color)
	{
		if (!color.isEmpty ())
		{
			/* #RRGGBBAA --> #AARRGGBB */
			if (color.length () == 9)
			{
				final StringBuilder strBuilder = new StringBuilder ();
				strBuilder.append ("#");
				strBuilder.append (color.substring (7, 9));
				strBuilder.append (color.substring (1, 7));
				return strBuilder.toString ();
			}
			else
			{
				if (color.length () != 7) /* ONLY ALLOW COLOR #RRGGBB */
					return "";
				else
					return color;
			}
		}
		return "";
	}

	/**
	 * Alpha is kept, and each RGB channel is scaled by (1 + fraction) and capped at 255. Because
	 * the scaling multiplies, a channel at 0 stays 0.
	 */
	public static int lighten (final int color, final double fraction)
	{
		int red = Color.red (color);
		int green = Color.green (color);
		int blue = Color.blue (color);
		red = lightenChannel (red, fraction);
		green = lightenChannel (green, fraction);
		blue = lightenChannel (blue, fraction);
		final int alpha = Color.alpha (color);
		return Color.argb (alpha, red, green, blue);
	}

	public static int darken (final int color, final double fraction)
	{
		int red = Color.red (color);
		int green = Color.green (color);
		int blue = Color.blue (color);
		red = darkenChannel (red, fraction);
		green = darkenChannel (green, fraction);
		blue = darkenChannel (blue, fraction);
		final int alpha = Color.alpha (color);
		return Color.argb (alpha, red, green, blue);
	}

	private static int lightenChannel (final int color, final double fraction)
	{
		// Example: channel 200 with fraction 0.5 gives 300, which is capped to 255; the cast
		// truncates any fractional part.
		return (int) Math.min (color + (color * fraction), 255);
	}

	private static int darkenChannel (final int color, final double fraction)
	{
		// Example: channel 200 with fraction 0.25 gives 150. A fraction above 1 goes negative and
		// is clamped to 0.
		return (int) Math.max (color - (double) (color * fraction), 0);
	}
}
