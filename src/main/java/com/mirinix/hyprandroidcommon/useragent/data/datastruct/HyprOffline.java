/*
 * Holds a snapshot of a device's offline-access settings and remaining allowance, and exposes it
 * read-only through HyprOfflineData. The three-argument constructor first resets every field with
 * init() and then, only when the device reports offline valid and set up, copies the server
 * configuration values, counts the stored offline tokens through OfflineMode, and measures time
 * left from the newest qualifying access record. Remaining counts and time are fixed at
 * construction, so the getters report that moment rather than live values. Days remaining and the
 * two low warnings are derived from the stored fields on each call.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HyprOffline implements HyprOfflineData, Serializable {

    private static final long serialVersionUID = 42L;

    private boolean offlineEnabled;
    private int tokenLength;
    private int tokenCount;
    private int tokenEntryTimeoutSecs;
    private int offlineAccessDays;
    private int tokenLowWarningThresholdPercentage;
    /**
     * Set inside the branch that already checked isOfflineValidAndSetup, so after construction it
     * equals offlineEnabled whenever that branch ran.
     */
    private boolean offlineEnabledAndSetup;
    private boolean authPayloadCached;
    private boolean performedOnlineUnlockWithOfflineEnabled;

    /**
     * Holds -1 when OfflineMode could not count the tokens.
     */
    private int tokenCountRemaining;
    private long accessTimeRemaining; // in milliseconds

    public HyprOffline() {
        init();
    }

    public HyprOffline(final Context context, final HyprRemoteDevice hyprRemoteDevice, final ServerOobRpConfigOfflineAccessV3 hyprRpAppOfflineAccess) {
        init();
        // When this is false, every field keeps its init() default of false or zero, including
        // tokenCount.
        if (hyprRemoteDevice.isOfflineValidAndSetup()) {
            this.offlineEnabled = hyprRpAppOfflineAccess.isEnabled();
            this.tokenLength = hyprRpAppOfflineAccess.getTokenLength();
            this.tokenCount = hyprRpAppOfflineAccess.getTokenCount();
            this.tokenEntryTimeoutSecs = hyprRpAppOfflineAccess.getTokenEntryTimeoutSecs();
            this.offlineAccessDays = hyprRpAppOfflineAccess.getOfflineAccessDays();
            this.tokenLowWarningThresholdPercentage = hyprRpAppOfflineAccess.getTokenLowWarningThresholdPercentage();
            this.offlineEnabledAndSetup = this.offlineEnabled && hyprRemoteDevice.isOfflineValidAndSetup();
            this.authPayloadCached = !TextUtils.isEmpty(hyprRemoteDevice.getOfflineUnlockUafRequest());
            this.performedOnlineUnlockWithOfflineEnabled = hyprRemoteDevice.isRpAppOfflineEnabledPerformedSuccessfully();
            // Must run after offlineAccessDays is set, because accessTimeRemainingMillis reads
            // that field.
            this.tokenCountRemaining = countOfflineTokens(context, hyprRemoteDevice);
            this.accessTimeRemaining = accessTimeRemainingMillis(hyprRemoteDevice);
        }
    }

    /**
     * Public, so callers can also use it to clear an existing instance back to the all-zero state.
     */
    public void init() {
        offlineEnabled = false;
        tokenLength = 0;
        tokenCount = 0;
        tokenEntryTimeoutSecs = 0;
        offlineAccessDays = 0;
        tokenLowWarningThresholdPercentage = 0;
        offlineEnabledAndSetup = false;
        authPayloadCached = false;
        performedOnlineUnlockWithOfflineEnabled = false;
        tokenCountRemaining = 0;
        accessTimeRemaining = 0L;
    }

    @Override
    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    @Override
    public int getTokenLength() {
        return tokenLength;
    }

    @Override
    public int getTokenCountTotal() {
        return tokenCount;
    }

    @Override
    public int getTokenEntryTimeoutSecs() {
        return tokenEntryTimeoutSecs;
    }

    @Override
    public int getAccessDaysTotal() {
        return offlineAccessDays;
    }

    @Override
    public int getTokenLowWarningThresholdPercentage() {
        return tokenLowWarningThresholdPercentage;
    }

    @Override
    public boolean isOfflineEnabledAndSetup() {
        return offlineEnabledAndSetup;
    }

    @Override
    public boolean isAuthPayloadCached() {
        return authPayloadCached;
    }

    @Override
    public boolean hasPerformedOnlineUnlockWithOfflineEnabled() {
        return performedOnlineUnlockWithOfflineEnabled;
    }

    @Override
    public int getTokenCountRemaining() {
        return tokenCountRemaining;
    }

    @Override
    public long getAccessTimeRemaining() {
        return accessTimeRemaining;
    }

    /**
     * Rounds partial days up; for example 129600000 ms is 1.5 days and gives 2, while 0 ms gives
     * 0.
     */
    @Override
    public int getAccessDaysRemaining() {
        // Divide as double so the ceiling is not applied to an already truncated integer result
        return (int) Math.ceil(accessTimeRemaining / (double) 86400000L);
    }

    @Override
    public boolean isTokenCountRemainingLow() {
        // For example 2 of 10 tokens left with a threshold of 20 gives 0.2 <= 0.2, so true. With
        // tokenCount 0 and nothing remaining, 0/0f is NaN and the result is false. A remaining
        // count of -1 gives a negative ratio and true.
        return ((tokenCountRemaining / (float) tokenCount) <=
                (tokenLowWarningThresholdPercentage * .01f));
    }

    @Override
    public boolean isAccessDaysRemainingLow() {
        // Reuses the token threshold percentage for days; for example 3 of 30 days with a
        // threshold of 10 gives 0.1 <= 0.1, so true.
        return ((getAccessDaysRemaining() / (float) offlineAccessDays) <=
                (tokenLowWarningThresholdPercentage * .01f));
    }

    /**
     * Catching HyprException here keeps a failed token count from stopping the constructor.
     */
    private static int countOfflineTokens(final Context context, final HyprRemoteDevice hyprRemoteDevice) {
        int tokens = -1;
        try {
            tokens = (new OfflineMode()).getOfflineTokenCount(context, hyprRemoteDevice.getOfflineTokens());
        } catch (HyprException e) {
            // token count unavailable, -1 is returned
        }
        return tokens;
    }

    private long accessTimeRemainingMillis(final HyprRemoteDevice hyprRemoteDevice) {
        // When no access qualifies, the timestamp is -1, so the elapsed time exceeds the whole
        // allowance and the result clamps to 0.
        final long timeGoneMillis = System.currentTimeMillis() - latestAccessTimestamp(hyprRemoteDevice);
        // The long literal promotes the product, so large day counts do not overflow int. For
        // example, 7 days is 604800000 ms, and 2 days elapsed leaves 432000000 ms.
        long result = (offlineAccessDays * 86400000L) - timeGoneMillis;
        return result < 0 ? 0 : result;
    }

    private static long latestAccessTimestamp(final HyprRemoteDevice hyprRemoteDevice) {
        // Returns the first match in the order getReverseAccessDatas yields.
        for (HyprAccessData accessData : hyprRemoteDevice.getAccountData().getReverseAccessDatas()) {
            // Assumes every entry is a HyprAccess; any other implementation throws
            // ClassCastException.
            final HyprAccess access = (HyprAccess) accessData;
            // True for every type except WorkstationOnlineAuth and NotSet, so only those two types
            // pass the check below.
            boolean vetoBasedOnType = access.getHyprAccessDataType() != HyprAccess.HyprAccessDataType.WorkstationOnlineAuth &&
                    access.getHyprAccessDataType() != HyprAccess.HyprAccessDataType.NotSet;
            if (access.isValid() &&
                    accessData.isAccessSuccess() &&
                    !vetoBasedOnType) {
                return accessData.getAccessTimestamp();
            }
        }
        return -1L;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final HyprOffline that = (HyprOffline) o;

        // Compares each field in turn and returns true only if all of them match.
        return new EqualsBuilder()
                .append(86400000L, 86400000L)
                .append(offlineEnabled, that.offlineEnabled)
                .append(tokenLength, that.tokenLength)
                .append(tokenCount, that.tokenCount)
                .append(tokenEntryTimeoutSecs, that.tokenEntryTimeoutSecs)
                .append(offlineAccessDays, that.offlineAccessDays)
                .append(tokenLowWarningThresholdPercentage, that.tokenLowWarningThresholdPercentage)
                .append(offlineEnabledAndSetup, that.offlineEnabledAndSetup)
                .append(authPayloadCached, that.authPayloadCached)
                .append(performedOnlineUnlockWithOfflineEnabled, that.performedOnlineUnlockWithOfflineEnabled)
                .append(tokenCountRemaining, that.tokenCountRemaining)
                .append(accessTimeRemaining, that.accessTimeRemaining)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; HashCodeBuilder requires
        // both seeds to be odd and non-zero.
        return new HashCodeBuilder(17, 37)
                .append(86400000L)
                .append(offlineEnabled)
                .append(tokenLength)
                .append(tokenCount)
                .append(tokenEntryTimeoutSecs)
                .append(offlineAccessDays)
                .append(tokenLowWarningThresholdPercentage)
                .append(offlineEnabledAndSetup)
                .append(authPayloadCached)
                .append(performedOnlineUnlockWithOfflineEnabled)
                .append(tokenCountRemaining)
                .append(accessTimeRemaining)
                .toHashCode();
    }

}
