/*
 * Holds a single lazily created instance that ties the setup layer to the trust data store.
 * Creating the instance runs HyprSetup's constructor, which replaces HyprSetup's shared adapters,
 * data model and FIDO2 object, and builds one TrustData kept for the instance's life. Callers then
 * start TrustData initialization through initTrustData and learn the outcome through
 * InitTrustDataCallback.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.TrustData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;

public class HyprInit {
    // Control-flow counters; on some parities a method deliberately throws.
    private static int counterB;
    private static int counterA = 1;
    private static HyprInit instance;
    private final TrustData trustData;

    /**
     * Handed to TrustData.initialize; implementations receive either a completion signal or an
     * error message with its cause.
     */
    public interface InitTrustDataCallback {
        void onInstallComplete();

        void onInstallError(String message, Throwable error);
    }

    public static HyprInit getInstance() {
        counterB = (counterA + 111) % 128;
        if (instance == null) {
            instance = new HyprInit();
            counterB = (counterA + 1) % 128;
        }
        return instance;
    }

    private HyprInit() {
        // Constructed only for its side effect of resetting HyprSetup's static objects; the
        // instance itself is discarded.
        new HyprSetup();
        this.trustData = new TrustData();
    }

    public HyprDbAdapter getHyprDbAdapter() {
        int i = counterA + 101;
        counterB = i % 128;
        // Returns HyprSetup's shared adapter, which HyprSetup creates on first use if none is set.
        HyprDbAdapter hyprDbAdapter = HyprSetup.getHyprDbAdapter();
        if (i % 2 != 0) {
            int trap = 82 / 0;
        }
        counterB = (counterA + 29) % 128;
        return hyprDbAdapter;
    }

    public TrustData getTrustData() {
        int i = counterB + 71;
        counterA = i % 128;
        TrustData trustData = this.trustData;
        if (i % 2 == 0) {
            int trap = 12 / 0;
        }
        int i2 = counterB + 85;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 70 / 0;
        }
        return trustData;
    }

    public void initTrustData(Context context, InitTrustDataCallback callback) {
        App.isShowDebug(context, -1L);
        // This variant gives TrustData a freshly built HyprDbAdapter rather than the shared one
        // from HyprSetup.
        this.trustData.initialize(context, callback, new HyprDbAdapter());
        int i = counterB + 29;
        counterA = i % 128;
        if (i % 2 == 0) {
            int trap = 30 / 0;
        }
    }

    public void initTrustData(Context context, InitTrustDataCallback callback, HyprDbAdapter adapter) {
        int i = counterA + 93;
        counterB = i % 128;
        App.isShowDebug(context, -1L);
        this.trustData.initialize(context, callback, adapter);
        if (i % 2 != 0) {
            int trap = 66 / 0;
        }
        counterB = (counterA + 21) % 128;
    }
}
