/*
 * Builds two static lookup tables that turn constants of two enums into fixed case numbers, the
 * fourteen add-remote-device states and the five out-of-band entry types, numbered from 1 in the
 * order they are listed. Each table is indexed by a constant's ordinal, so a branch can test a
 * stable number that does not shift if the enum is reordered. Both tables are filled once, in the
 * static initialiser, before any code can read them. Two of the steps also update the static
 * counters after a successful assignment.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

/**
 * Holds only static state; nothing in it creates an instance.
 */
final class HyprOobLicenseDeviceSetupMachineProgressPresenter$8 {
    // Counters driving the opaque branch checks.
    private static int counterA;
    /**
     * Indexed by AddRemoteDeviceState ordinal; holds 1 to 14 for the listed states and 0 for any
     * slot never assigned.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState;
    private static int counterB;
    /**
     * Indexed by OobEntryType ordinal; holds 1 to 5 for the listed types and 0 otherwise.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType;

    static {
        // Set before the tables are built; the blocks below may overwrite it.
        counterB = 1;
        // Sized from values().length so every ordinal of the enum as loaded at run time has a
        // slot, and unlisted constants read as 0.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState = new int[HyprSessionData.AddRemoteDeviceState.values().length];
        // Each assignment sits in its own try so that a constant missing from the loaded enum
        // leaves its slot at 0 instead of failing class initialisation and stopping the remaining
        // entries.
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.None.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetRegDeregFido.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.DeregFido.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Start.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetCode.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        // The labelled block lets the catch break out and skip the counter update, so the counter
        // changes only when GetFeatureFlags was found.
        l1: {
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFeatureFlags.ordinal()] = 6;
            } catch (NoSuchFieldError unused6) {
                break l1;
            }
            // counterA is never assigned in this class and keeps its default 0, so counterB
            // becomes 73 % 128 = 73.
            int i = counterA + 73;
            counterB = i % 128;
            int i1 = i % 2;
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartReg.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartFido.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartRegistrationComplete.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Complete.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.QrFallbackData.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.ReceiveQrData.ordinal()] = 14;
        } catch (NoSuchFieldError unused14) {
        }
        // Built only after the first table is complete; the two tables share no slots.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType = new int[HyprApiActionData.OobEntryType.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Qr.ordinal()] = 1;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Pin.ordinal()] = 2;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Direct.ordinal()] = 3;
        } catch (NoSuchFieldError unused17) {
        }
        // Same pattern as the first labelled block: the counter moves only if DirectEnc was
        // assigned.
        l2: {
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.DirectEnc.ordinal()] = 4;
            } catch (NoSuchFieldError unused18) {
                break l2;
            }
            // With counterA still 0, counterB becomes 53, replacing the 73 set earlier if that
            // block ran.
            int i = counterA + 53;
            counterB = i % 128;
            int i1 = i % 2;
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.MagicLink.ordinal()] = 5;
        } catch (NoSuchFieldError unused19) {
        }
    }
}
