/*
 * Holds a user's push app type and keeps it in app settings under a per-user key built from the
 * user id. The constructors that take a context read the stored name back and convert it with
 * valueOf, so the stored string must be the name of a HyprPushAppType constant. The setter updates
 * both the field and the stored setting.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * User data specific to FIDO AW notifications
 * 
 */
public final class HyprPushUserData implements Serializable
{
	private static final long serialVersionUID = 42;

	/*
	 ************************************************************************
	 * Instance Variables
	 ************************************************************************
	 */
	private HyprPushAppType pushAppType;

	/*
	 ************************************************************************
	 * Public API
	 ************************************************************************
	 */
	public HyprPushUserData()
	{
		// No settings access: the type stays None until set.
		this.pushAppType = HyprPushAppType.None;
	}

	/**
	 * Falls back to None when nothing is stored for this user, and the read writes nothing back.
	 */
	public HyprPushUserData(Context context, String userId)
	{
		// Make sure values are loaded from prefs
		pushAppType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, appTypeKey(userId), HyprPushAppType.None.name()));
	}

	/**
	 * The given type is only the fallback for a missing setting. A stored value takes precedence,
	 * and this argument is not written to settings.
	 */
	public HyprPushUserData(Context context, String userId, HyprPushAppType pushAppType)
	{
		// Make sure values are loaded from prefs
		this.pushAppType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, appTypeKey(userId), pushAppType.name()));
	}

	public final HyprPushAppType getPushAppType()
	{
		return pushAppType;
	}

	public final void setPushAppType(Context context, String userId, HyprPushAppType pushAppType)
	{
		this.pushAppType = pushAppType;
		// Stores the enum name, which the context constructors later turn back into the constant
		// with valueOf.
		HyprPrefs.setSettingsParam(context, appTypeKey(userId), pushAppType.name());
	}

	/*
	 ************************************************************************
	 * Private API
	 ************************************************************************
	 */
	private static String prefsPrefix(String userId)
	{
		return userId + "_HyprPushUserData_PrefsKey_";
	}

	private static String appTypeKey(String userId)
	{
		// For user id u1 the key is u1_HyprPushUserData_PrefsKey_PushAppType, so each user's
		// setting is kept apart.
		return prefsPrefix(userId) + "PushAppType";
	}
}
