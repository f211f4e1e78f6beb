/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switch statements. The
 * OperationMode table drives the branch choice in $1.handleOperation. Each table is sized to its
 * enum's values() length and filled once when the class initializes.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

final class HyprDeleteMachineProgressPresenter$2 {
    /**
     * Indexed by OperationMode ordinal: DeleteRemoteDevice gives 1, DeleteUserProfile 2,
     * DeleteAppProfile 3, ResetAppProfile 4, ResetApp 5, and any other constant stays 0.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode;
    private static int guardA = 1;
    private static int guardB = 0;
    /**
     * Same scheme for DeleteRemoteDeviceState: StatusInitiatedDereg gives 1, StartDeregistration
     * 2, GetFidoRegistrations 3, StartFido 4, and any other constant 0.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState;

    static {
        // Sizing by values().length gives a slot for every ordinal present at run time. A new int
        // array starts as all zeros, so unlisted constants map to 0.
        $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode = new int[HyprProgressFragmentData.OperationMode.values().length];
        // Each assignment has its own try. If a constant is absent from the enum at run time,
        // NoSuchFieldError skips only that entry. For example, without ResetAppProfile,
        // DeleteAppProfile still maps to 3 and ResetApp still maps to 5.
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[HyprProgressFragmentData.OperationMode.DeleteRemoteDevice.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[HyprProgressFragmentData.OperationMode.DeleteUserProfile.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[HyprProgressFragmentData.OperationMode.DeleteAppProfile.ordinal()] = 3;
            int i = guardB + 81;
            guardA = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[HyprProgressFragmentData.OperationMode.ResetAppProfile.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[HyprProgressFragmentData.OperationMode.ResetApp.ordinal()] = 5;
            int i = guardA + 7;
            guardB = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError unused5) {
        }
        // Filled the same way, one guarded assignment per constant.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState = new int[HyprSessionData.DeleteRemoteDeviceState.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StatusInitiatedDereg.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StartDeregistration.ordinal()] = 2;
            int i = guardB + 89;
            guardA = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState[HyprSessionData.DeleteRemoteDeviceState.StartFido.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
