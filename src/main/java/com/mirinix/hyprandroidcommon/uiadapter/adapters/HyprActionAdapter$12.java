package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

/**
 * Holds three lookup tables from an enum ordinal to a small number. Each array is sized from
 * values().length when the class loads, so every ordinal of the enum in use has a slot and
 * indexing by ordinal() stays in range. A slot that is never assigned keeps Java's default of 0,
 * which matches none of the numbers from 1 up.
 */
final class HyprActionAdapter$12 {
    /**
     * HyprRpAppType constants get 1 to 5. The numbers within one table must stay distinct and
     * above zero.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType;
    /**
     * Only FidoDb and FidoServer are numbered, so any other ErrorCleanupState constant maps to 0.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState;
    /**
     * HyprApiAction constants get 1 to 34. Each one is set in its own try, so a missing constant
     * leaves only its own slot at 0 and the mappings after it still run.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction;
    // Obfuscation counters.
    private static int counterA;
    private static int counterB;

    static {
        // counterB is set before the tables so that the counter steps in the labelled blocks start
        // from 1. At AuthenticateWithSessionId, counterA becomes (1 + 105) % 128 = 106. At
        // AddAppProfile, counterB becomes (106 + 47) % 128 = 25.
        counterB = 1;
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType = new int[HyprRpAppType.values().length];
        try {
            // If the enum loaded at run time lacks a named constant, reading it throws
            // NoSuchFieldError. Catching it keeps the static initializer from failing, which would
            // leave the whole class unusable.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.DirectFido.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.OobOff.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WebsiteOnly.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WorkstationOnly.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState = new int[ActivityResultData.ErrorCleanupState.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoDb.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoServer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction = new int[HyprApiAction.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetAppProfile.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Register.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Authenticate.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateOffline.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateTransaction.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Deregister.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.GetRegistrations.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.InitialOobDeviceSetup.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddOobDeviceSetup.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstation.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LockWorkstation.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrScan.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrJson.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWorkstation.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.StatusInitiatedDeleteWorkstation.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdateWorkstationStatus.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.OfflineUnlockWorkstation.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWebsite.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PushNotification.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PendingAuthenticationCheck.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        sessionIdMapped: {
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateWithSessionId.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
                // A missing AuthenticateWithSessionId skips only the counter step. The mappings
                // below still run.
                break sessionIdMapped;
            }
            int counter = counterB + 105;
            counterA = counter % 128;
            int unusedParity = counter % 2;
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrScan.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddUserProfile.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetUserProfile.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteUserProfile.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RetrieveAllPendingCerts.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        addAppProfileMapped: {
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddAppProfile.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
                // A missing AddAppProfile likewise skips only the counter step, and
                // DeleteAppProfile onward is still mapped.
                break addAppProfileMapped;
            }
            int counter = counterA + 47;
            counterB = counter % 128;
            int unusedParity = counter % 2;
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteAppProfile.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LogSubmission.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdatePushToken.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshFeatureFlags.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshAccounts.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrFallback.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
    }
}
