package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * The actions the SDK's public API starts; the action adapter runs one at a time.
 */
public enum HyprApiAction {
    None,
    ResetApp,
    ResetAppProfile,
    Register,
    RegisterComplete,
    Authenticate,
    AuthenticateComplete,
    AuthenticateOffline,
    AuthenticateTransaction,
    Deregister,
    GetRegistrations,
    InitialOobDeviceSetup,
    AddOobDeviceSetup,
    UnlockWorkstation,
    LockWorkstation,
    UnlockWorkstationQrScan,
    UnlockWorkstationQrJson,
    DeleteWorkstation,
    StatusInitiatedDeleteWorkstation,
    UpdateWorkstationStatus,
    OfflineUnlockWorkstation,
    DeleteWebsite,
    PushNotification,
    PendingAuthenticationCheck,
    AuthenticateWithSessionId,
    QrScan,
    AddUserProfile,
    ResetUserProfile,
    DeleteUserProfile,
    RetrieveAllPendingCerts,
    AddAppProfile,
    DeleteAppProfile,
    LogSubmission,
    UpdatePushToken,
    RefreshFeatureFlags,
    RefreshAccounts,
    QrFallback;

    /**
     * True for the actions that pair a new workstation or website with this device (by PIN, QR
     * scan or QR JSON).
     */
    public static boolean isAddingRemoteDevice(HyprApiAction action) {
        return action == AddOobDeviceSetup || action == UnlockWorkstationQrScan || action == UnlockWorkstationQrJson;
    }
}
