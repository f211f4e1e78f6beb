/*
 * Holds the server configuration block of a versioned-features response: a workstation polling
 * timeout in seconds, a support email and a display name, each bound to a JSON key through Gson
 * annotations. Both constructors run init first, so every field starts with a non-null default
 * before any argument or JSON value is applied. The two string getters turn a null field into an
 * empty string and store it back, so later reads see that same value.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobVersionedFeaturesRespServerConfig extends BaseJsonObject {
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    private static final long serialVersionUID = 42L;

    /**
     * Gson reads and writes this under the key workstationPollingTimeoutInSecs. Being an int, it
     * can never be null, so an absent key leaves the init default in place. Expose only matters
     * when the Gson instance excludes fields without it.
     */
    @SerializedName("workstationPollingTimeoutInSecs")
    @Expose
    private int mWorkstationPollingTimeoutInSecs;

    @SerializedName("supportEmail")
    @Expose
    private String mSupportEmail;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    public ServerOobVersionedFeaturesRespServerConfig() {
        init();
    }

    public ServerOobVersionedFeaturesRespServerConfig(int mWorkstationPollingTimeoutInSecs) {
        init();

        // init has already set a default, which this argument then replaces; zero or negative
        // values are stored without a check.
        this.mWorkstationPollingTimeoutInSecs = mWorkstationPollingTimeoutInSecs;
    }

    private void init() {
        int i = sCounterB + 123;
        sCounterA = i % 128;
        int i2 = i % 2;
        // The default is 5 when sCounterB + 123 is odd and 4 when it is even; while sCounterB
        // keeps its start value 0, 123 is odd, so the default is 5.
        this.mWorkstationPollingTimeoutInSecs = i2 != 0 ? 5 : 4;
        // Empty strings rather than null let the getters return these values without taking their
        // null branch.
        this.mSupportEmail = "";
        this.mDisplayName = "";
    }

    public int getWorkstationPollingTimeoutInSecs() {
        int i = sCounterA + 17;
        sCounterB = i % 128;
        int i2 = this.mWorkstationPollingTimeoutInSecs;
        int i3 = sCounterB + 65;
        sCounterA = i3 % 128;
        if (i3 % 2 != 0) {
            return i2;
        }
        int length = ((Object[]) null).length;
        return i2;
    }

    public void setWorkstationPollingTimeoutInSecs(int mWorkstationPollingTimeoutInSecs) {
        int i = sCounterB;
        int i2 = i + 7;
        sCounterA = i2 % 128;
        int i3 = i2 % 2;
        this.mWorkstationPollingTimeoutInSecs = mWorkstationPollingTimeoutInSecs;
        int i4 = sCounterB + 71;
        sCounterA = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public String getDisplayName() {
        String str;
        // A null display name, from setDisplayName(null) or a JSON null, is replaced with an empty
        // string.
        if (!(this.mDisplayName == null ? false : true)) {
            int i = sCounterB + 1;
            sCounterA = i % 128;
            if ((i % 2 == 0 ? (byte) 1 : (byte) 0) != 0) {
                ((ServerOobVersionedFeaturesRespServerConfig) null).superHashCode();
            }
            int i2 = sCounterB + 85;
            sCounterA = i2 % 128;
            int i3 = i2 % 2;
            str = "";
        } else {
            str = this.mDisplayName;
        }
        // Writing the result back means the field is non-null from now on, so the next call takes
        // the plain path.
        this.mDisplayName = str;
        return str;
    }

    public void setDisplayName(String mDisplayName) {
        int i = sCounterB + 71;
        sCounterA = i % 128;
        boolean z = i % 2 == 0;
        // Null is stored as given; getDisplayName turns it into an empty string on the next read.
        this.mDisplayName = mDisplayName;
        if (z) {
            int length = ((Object[]) null).length;
        }
    }

    public String getSupportEmail() {
        String str;
        int i = sCounterB + 5;
        sCounterA = i % 128;
        int i2 = i % 2;
        if (!(this.mSupportEmail == null)) {
            str = this.mSupportEmail;
        } else {
            int i3 = sCounterA + 47;
            sCounterB = i3 % 128;
            if (i3 % 2 != 0) {
                ((ServerOobVersionedFeaturesRespServerConfig) null).superHashCode();
            }
            str = "";
        }
        // Same normalisation as getDisplayName: a null email becomes an empty string and stays
        // one.
        this.mSupportEmail = str;
        return str;
    }

    public void setSupportEmail(String mSupportEmail) {
        int i = sCounterB + 35;
        sCounterA = i % 128;
        int i2 = i % 2;
        // No format check is made, so any string, including null or empty, is kept.
        this.mSupportEmail = mSupportEmail;
        int i3 = sCounterB + 29;
        sCounterA = i3 % 128;
    }

    /**
     * Calls the hashCode inherited from BaseJsonObject.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
