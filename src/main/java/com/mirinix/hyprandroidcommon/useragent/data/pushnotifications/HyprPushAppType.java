package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

/**
 * The push service an app profile receives its notifications from. Stored by name.
 */
public enum HyprPushAppType {
    None,
    Firebase
}
