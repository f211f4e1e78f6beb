/*
 * Declares the getters an implementation supplies for offline-mode state: enablement and setup
 * flags, cached payload status, token and access-day counts, and token entry settings.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import java.io.Serializable;

/**
 * Extending Serializable means an implementation's non-transient fields must also be serializable.
 */
public interface HyprOfflineData extends Serializable {
    boolean isOfflineEnabled();

    boolean hasPerformedOnlineUnlockWithOfflineEnabled();

    boolean isOfflineEnabledAndSetup();

    boolean isAuthPayloadCached();

    int getTokenCountRemaining();

    int getTokenCountTotal();

    long getAccessTimeRemaining();

    int getAccessDaysRemaining();

    int getAccessDaysTotal();

    int getTokenLowWarningThresholdPercentage();

    int getTokenLength();

    int getTokenEntryTimeoutSecs();

    boolean isTokenCountRemainingLow();

    boolean isAccessDaysRemainingLow();

}
