/*
 * Holds one workstation configuration entry with a single value, the offline PIN prompt time in
 * seconds, read from the JSON key offlinePINPromptSecs. Both constructors call init to set a
 * default before any argument applies, and the getter and setter simply read and write that int.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobVersionedFeaturesRespWsConfig extends BaseJsonObject {
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    private static final long serialVersionUID = 42L;

    @SerializedName("offlinePINPromptSecs")
    @Expose
    private int mOfflinePINPromptSecs;

    public ServerOobVersionedFeaturesRespWsConfig() {
        init();
    }

    public ServerOobVersionedFeaturesRespWsConfig(int mOfflinePINPromptSecs) {
        init();

        // Replaces the init default; there is no range check, so zero or negative values are
        // stored.
        this.mOfflinePINPromptSecs = mOfflinePINPromptSecs;
    }

    private void init() {
        int i = sCounterB + 59;
        sCounterA = i % 128;
        // The default follows the parity of sCounterB + 59: odd gives 2, even gives 5. While
        // sCounterB keeps its start value 1, the sum is 60, which is even, so the default is 5.
        if ((i % 2 != 0 ? 'S' : 15) != 15) {
            this.mOfflinePINPromptSecs = 2;
            return;
        }
        int i2 = 5;
        this.mOfflinePINPromptSecs = i2;
    }

    public int getOfflinePINPromptSecs() {
        int i = sCounterA + 71;
        sCounterB = i % 128;
        boolean z = i % 2 == 0;
        int i2 = this.mOfflinePINPromptSecs;
        if (z) {
            ((ServerOobVersionedFeaturesRespWsConfig) null).superHashCode();
        }
        int i3 = sCounterB + 97;
        sCounterA = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    public void setOfflinePINPromptSecs(int mOfflinePINPromptSecs) {
        int i = sCounterB + 53;
        sCounterA = i % 128;
        int i2 = i % 2;
        // Stored unchecked.
        this.mOfflinePINPromptSecs = mOfflinePINPromptSecs;
        int i3 = sCounterA + 41;
        sCounterB = i3 % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
