/*
 * Holds a user's Firebase push token and keeps it in app settings under a per-user key derived
 * from the user id. The context constructors either load the stored token, defaulting to empty, or
 * store the given one at once through setToken. isValid reports whether a non-empty token is held.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Firebase push token of a user, persisted in prefs
 * 
 */
public final class HyprPushUserFirebase implements Serializable
{
	private static final long serialVersionUID = 42;

	/*
	 ************************************************************************
	 * Instance Variables
	 ************************************************************************
	 */
	private String token;

	/*
	 ************************************************************************
	 * Public API
	 ************************************************************************
	 */
	public HyprPushUserFirebase()
	{
		// Nothing is stored, and isValid returns false until a token is set.
		token = "";
	}

	public HyprPushUserFirebase(Context context, String userId)
	{
		// Make sure values are loaded from prefs
		token = HyprPrefs.getSettingsParam(context, tokenKey(userId), "");
	}

	public HyprPushUserFirebase(Context context, String userId, String token)
	{
		// Writes through to settings at once, replacing any token already stored for this user.
		setToken(context, userId, token);
	}

	public final boolean isValid()
	{
		boolean isValid = true;

		// TextUtils.isEmpty treats both null and the empty string as missing, so a null token is
		// also invalid.
		if(TextUtils.isEmpty(getToken()))
		{
			isValid = false;
		}

		return isValid;
	}

	public final String getToken()
	{
		return token;
	}

	public final void setToken(Context context, String userId, String token)
	{
		this.token = token;
		HyprPrefs.setSettingsParam(context, tokenKey(userId), token);
	}

	/*
	 ************************************************************************
	 * Private API
	 ************************************************************************
	 */
	private static String prefsPrefix(String userId)
	{
		return userId + "_HyprPushUserFirebase_PrefsKey_";
	}

	private static String tokenKey(String userId)
	{
		// For user id u1 the key is u1_HyprPushUserFirebase_PrefsKey_Token, which is separate from
		// the same user's push app type key.
		return prefsPrefix(userId) + "Token";
	}
}
