package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * The callbacks HyprActions takes from its callers, and the one wrapper form in which
 * HyprResultsActivity answers each of them.
 */
public final class HyprActionCallbacks {

    private HyprActionCallbacks() {
    }

    /** Which kind of web login a push, pending-auth or deep-link action turned out to be. */
    public enum WebLoginType {
        Registration,
        Authentication,
        Transaction
    }

    public interface HyprActionCallback {
        void onSuccess(HyprStatusResult result);

        void onFailure(HyprStatusResult result);
    }

    public interface HyprQrScanCallback {
        void onSuccess(HyprQrScanData qrScanData, HyprStatusResult result);

        void onFailure(HyprStatusResult result);
    }

    public interface HyprGetRegistrationsCallback {
        void onSuccess(HyprGetRegistrationsData registrationsData, HyprStatusResult result);

        void onFailure(HyprStatusResult result);
    }

    public interface HyprWorkstationOfflineUnlockCallback {
        void onSuccess(String offlineUnlockPayload, HyprStatusResult result);

        void onFailure(HyprStatusResult result);
    }

    public interface HyprWebLoginCallback {
        void onSuccess(WebLoginType webLoginType, HyprStatusResult result);

        void onFailure(WebLoginType webLoginType, HyprStatusResult result);
    }

    /** The stored form of any of the callbacks above; HyprResultsActivity calls onResult once. */
    public interface HyprActionCallbackWrapper {
        void onResult(boolean success, HyprStatusResult statusResult);
    }
}
