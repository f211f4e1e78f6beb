/*
 * Holds a push channel ID for one user and keeps it in HyprPrefs settings under a key built from
 * an instance name, so each instance name has its own stored ID. The no-argument constructor
 * starts with an empty ID and the context constructor loads the stored value, defaulting to empty.
 * The three-argument constructor goes through setChannelId, which updates both the field and the
 * stored setting. isValid reports whether a non-empty ID is held.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Define a class that holds information about a user on Urban Airship
 */
public final class HyprPushUserUrbanAirship implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Starts as "" from either of the first two constructors, but setChannelId stores whatever it
     * is given, including null.
     */
    private String channelId;

    // Flow-state counters used by the parity checks below
    private static int oddCounter = 1;
    private static int evenCounter;

    public HyprPushUserUrbanAirship() {
        this.channelId = "";

    }

    public HyprPushUserUrbanAirship(final Context context, final String instance) {
        // Reads the value saved under this instance's key; when nothing was saved, the default ""
        // leaves the object invalid.
        channelId = HyprPrefs.getSettingsParam(context, channelIdKey(instance), "");

    }

    public HyprPushUserUrbanAirship(final Context context, final String instance, final String channelId) {
        // Writing through the setter also persists the ID, so a later load with the same instance
        // returns it.
        setChannelId(context, instance, channelId);

    }

    public final boolean isValid() {
        int i2 = oddCounter + 39;
        evenCounter = i2 % 128;
        // TextUtils.isEmpty treats both null and "" as empty, so an ID set to null also makes the
        // user invalid.
        boolean empty = TextUtils.isEmpty(getChannelId());
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (empty) {
            return false;
        }
        int i3 = oddCounter + 93;
        evenCounter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = oddCounter + 21;
        evenCounter = i5 % 128;
        int i6 = i5 % 2;

        return true;
    }

    public final String getChannelId() {
        int i = evenCounter + 33;
        oddCounter = i % 128;
        String str2 = channelId;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str2;
    }

    public final void setChannelId(final Context context, final String instance, final String channelId) {
        int i3 = evenCounter + 39;
        oddCounter = i3 % 128;
        int i4 = i3 % 2;
        this.channelId = channelId;
        // Uses the same key the loading constructor reads, keeping the field and the stored value
        // in step.
        HyprPrefs.setSettingsParam(context, channelIdKey(instance), channelId);
        int i22 = evenCounter + 31;
        oddCounter = i22 % 128;
        int i5 = i22 % 2;
    }

    private static String channelIdKey(final String instance) {
        // Example: instance "main" gives "main_HyprPushUserUrbanAirship_PrefsKey_ChannelId".
        String str = prefsKey(instance) + "ChannelId";
        int i = oddCounter + 91;
        evenCounter = i % 128;
        int i2 = i % 2;
        return str;
    }

    /**
     * Builds the preference key prefix {instance}_HyprPushUserUrbanAirship_PrefsKey_
     *
     * @param instance The instance name
     * @return The preference key prefix
     */
    private static String prefsKey(final String instance) {
        // A null instance concatenates as "null", so it shares a key with an instance literally
        // named "null".
        String str = instance + "_HyprPushUserUrbanAirship_PrefsKey_";
        int i = oddCounter + 29;
        evenCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 99 / 0;
        }
        return str;
    }
}
