/*
 * Builds five lookup tables, one for each HyprSessionData state enum. Each table turns a state's
 * ordinal into a small case number starting at 1, so that other code in the package can branch on
 * those states with an int switch. The static initializer sizes each table from its enum's
 * values() length, then fills one slot per named constant. Each slot is filled inside its own try
 * block, so a missing constant leaves its slot at 0 without stopping the rest. Two private
 * counters are also advanced in a fixed order during the same initializer, and the second is
 * derived from the first.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

/**
 * Maps the ordinals of the HyprSessionData state enums to switch case indices.
 */
final class HyprSessionDataSwitchMaps {
    /**
     * Indexed by DeleteRemoteDeviceState ordinal, it holds case numbers 1 through 9 in the order
     * the initializer assigns them. Any ordinal the initializer does not assign keeps the default
     * 0, which matches none of the cases.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState;
    /**
     * Set to 1 at the start of the initializer, then replaced by the StartFido block if that slot
     * is filled. It is read once, by the GetFeatureFlags block, to derive counterSecond.
     */
    private static int counterFirst;
    /**
     * Table for OfflineUnlockRemoteDeviceState, holding case numbers 1 to 4 with the same zero
     * default for unassigned ordinals.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState;
    /**
     * Table for LoginToRemoteDeviceState, holding case numbers 1 to 10.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState;
    /**
     * Table for UnlockRemoteDeviceState, holding case numbers 1 to 10.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState;
    /**
     * Table for AddRemoteDeviceState and the largest of the five, holding case numbers 1 to 21.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState;
    /**
     * Has no initializer, so it is still 0 when the StartFido block reads it. It is written only
     * by the GetFeatureFlags block further down.
     */
    private static int counterSecond;

    static {
        // Must run before the GetFeatureFlags block, which reads this counter. If the StartFido
        // slot throws, this 1 is the value used there, giving counterSecond = (1 + 85) % 128 = 86.
        counterFirst = 1;
        // The length comes from values().length, so every ordinal the enum has at run time falls
        // inside the array. Any constant not named below keeps 0, and no case matches it.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState = new int[HyprSessionData.DeleteRemoteDeviceState.values().length];
        // Each assignment sits in its own try. If one constant is absent at run time, the
        // NoSuchFieldError leaves that slot at 0, and the remaining slots are still filled.
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StatusInitiatedDereg.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StartDeregistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.DeregistrationStarted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrationsStarted.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The labeled block lets the catch jump past the counter update. As a result, counterFirst
        // only changes when the StartFido slot was actually filled.
        deleteStartFido: {
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StartFido.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break deleteStartFido;
            }
            // counterSecond is still 0 at this point, so next is 73. counterFirst becomes 73 % 128
            // = 73, and parity is 73 % 2 = 1.
            int next = counterSecond + 73;
            counterFirst = next % 128;
            int parity = next % 2;
        }
        try {
            // Assigned after the counter step, so a NoSuchFieldError on StartFido does not stop
            // FidoStarted from getting case 7.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.FidoStarted.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // None and Complete take the last two numbers in this table, 8 and 9. The same pair
            // closes each of the other four tables as well.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.None.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.Complete.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The second table is sized and filled only after the whole delete table is done. It has
        // four constants, and its length comes from its own enum's values().
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState = new int[HyprSessionData.OfflineUnlockRemoteDeviceState.values().length];
        try {
            // StartFido is case 1 here but case 6 in the delete table. The same constant name gets
            // a different number in each table, so a case number only has meaning against its own
            // table.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState[HyprSessionData.OfflineUnlockRemoteDeviceState.StartFido.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState[HyprSessionData.OfflineUnlockRemoteDeviceState.FidoStarted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState[HyprSessionData.OfflineUnlockRemoteDeviceState.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState[HyprSessionData.OfflineUnlockRemoteDeviceState.Complete.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // In this table Start is case 1. The location-request and signal states take 2 through 6,
        // before the StartFido pair at 7 and 8.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState = new int[HyprSessionData.LoginToRemoteDeviceState.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.RequestApproximateLocation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.RequestingApproximateLocation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.RequestPreciseLocation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.SendSignals.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.SendingSignals.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.StartFido.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.FidoStarted.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.None.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$LoginToRemoteDeviceState[HyprSessionData.LoginToRemoteDeviceState.Complete.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The unlock table puts the code steps, GetCode and VerifyCode, at 1 and 2, ahead of the
        // StartFido pair at 3 and 4. The two authorize pairs follow at 5 to 8.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState = new int[HyprSessionData.UnlockRemoteDeviceState.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.GetCode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.VerifyCode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.StartFido.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.FidoStarted.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeUnlock.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.AuthorizeUnlockStarted.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeComplete.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.None.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState[HyprSessionData.UnlockRemoteDeviceState.Complete.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The add table is the last one built. Its 21 entries run from the registration steps
        // through the FIDO, token and QR states to None and Complete.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState = new int[HyprSessionData.AddRemoteDeviceState.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetRegDeregFido.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.DeregFido.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Start.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.VerifyCode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartReg.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.RegStarted.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Follows the same pattern as the StartFido block. On NoSuchFieldError the break skips the
        // update, and counterSecond stays 0.
        addGetFeatureFlags: {
            try {
                // GetFeatureFlags is given case 8 before the counter update runs. That order means
                // the counter only moves once this slot is known to exist.
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFeatureFlags.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break addGetFeatureFlags;
            }
            // With counterFirst at 73 from the StartFido block, next = 158, counterSecond = 158 %
            // 128 = 30, and parity is 0. If the StartFido block was skipped, counterFirst is still
            // 1, so next = 86 and counterSecond = 86.
            int next = counterFirst + 85;
            counterSecond = next % 128;
            int parity = next % 2;
        }
        try {
            // Filled regardless of whether the GetFeatureFlags block completed, so a missing
            // GetFeatureFlags constant affects only its own slot and the counter.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFeatureFlagsStarted.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFidoRegistrationsStarted.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartFido.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.FidoStarted.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The pairs from here on each have a Start state and a matching Started state on
            // consecutive numbers, 14 and 15, then 16 and 17.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartRegistrationComplete.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.RegistrationCompleteStarted.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.TokenEndpointExchangeStarted.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // ReceiveQrData and QrFallbackData are cases 18 and 19. Both sit after the token
            // exchange pair and before the closing None and Complete pair.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.ReceiveQrData.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.QrFallbackData.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.None.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // Complete gets 21, the final assignment of the initializer. Once this runs, all five
            // tables and both counters hold the values traced above.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Complete.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
    }
}
