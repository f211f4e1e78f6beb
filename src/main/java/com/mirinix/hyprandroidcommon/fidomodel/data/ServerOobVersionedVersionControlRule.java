/*
 * Holds a version control rule read from JSON: a platform name, a minimum version string and an
 * effectiveOn long, with Gson key bindings and value-based equals and hashCode. Both constructors
 * run init before applying their arguments. init picks the default effectiveOn from counter
 * parity, so a rule built with the no-argument constructor starts with 0 or 1 depending on earlier
 * calls. isValid demands all three fields, and its answer, like several accessors, also turns on
 * the parity of the shared static counters.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedVersionControlRule extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("platform")
    @Expose
    private String mPlatform;

    @SerializedName("minVersion")
    @Expose
    private String mMinVersion;

    @SerializedName("effectiveOn")
    @Expose
    private long mEffectiveOn;

    public ServerOobVersionedVersionControlRule() {
        init();
    }

    public ServerOobVersionedVersionControlRule(String platform, String minVersion, long effectiveOn) {
        init();
        this.mPlatform = platform;
        this.mMinVersion = minVersion;
        this.mEffectiveOn = effectiveOn;
    }

    /**
     * From the initial counters, i is 78, so the first rule built gets effectiveOn 0. Whenever
     * stateB is even, i is odd and the default becomes 1. Only stateA is changed here, never
     * stateB.
     */
    private void init() {
        int i = stateB + 77;
        stateA = i % 128;
        int k = i % 2;
        this.mPlatform = "";
        this.mMinVersion = "";
        this.mEffectiveOn = k == 0 ? 0 : 1;
    }

    // Counters stepped by every accessor; branches on their parity guard code that throws.
    private static int stateB = 1;
    /**
     * These are declared below init, but they are still set when the class is initialized, before
     * any constructor runs.
     */
    private static int stateA = 0;

    @Override
    public boolean isValid() {
        // An empty or null platform or min version, or an effectiveOn of 0, falls through to the
        // false path. That path throws NullPointerException when stateA + 97 is even, that is when
        // stateA is odd.
        boolean result = true;
        if (!TextUtils.isEmpty(this.mPlatform)) {
            int i = stateA + 91;
            stateB = i % 128;
            int k = i % 2;
            if (!TextUtils.isEmpty(this.mMinVersion) && this.mEffectiveOn != 0L) {
                int i2 = stateA + 73;
                stateB = i2 % 128;
                // stateA is unchanged since entry. With all fields set, true comes back only when
                // stateA is even (stateA + 73 odd); with stateA odd, even a complete rule reports
                // false.
                return (i2 % 2 == 0) ? false : result;
            }
        }
        int i = stateA + 97;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((ServerOobVersionedVersionControlRule) null).super$hashCode();
        }
        return false;
    }

    public String getPlatform() {
        String result;
        int i = stateB + 105;
        stateA = i % 128;
        int k = i % 2;

        result = this.mPlatform;

        int i2 = stateB + 31;
        stateA = i2 % 128;
        // stateB is not changed within this getter, so an even stateB gives stateB + 31 odd, k
        // becomes 84 and NullPointerException is thrown. An odd stateB returns the platform.
        k = i2 % 2 != 0 ? 84 : 93;
        if (k != 93) {
            ((ServerOobVersionedVersionControlRule) null).super$hashCode();
        }
        return result;
    }

    public void setPlatform(String mPlatform) {
        int i = stateA + 101;
        stateB = i % 128;
        int k = i % 2 == 0 ? 0 : 1;
        this.mPlatform = mPlatform;
        // k is 0 when stateA + 101 is even, that is when stateA is odd. The platform is stored
        // before the throw.
        if (k == 0) {
            ((ServerOobVersionedVersionControlRule) null).super$hashCode();
        }
    }

    public String getMinVersion() {
        String result;
        int i = stateB + 21;
        stateA = i % 128;

        result = this.mMinVersion;

        // With stateB even, i is odd, and reading length from a null array throws
        // NullPointerException after the field has been read.
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void setMinVersion(String minVersion) {
        int i = stateB + 71;
        stateA = i % 128;
        int k = i % 2 != 0 ? 1 : 0;
        this.mMinVersion = minVersion;
        // With stateB even, stateB + 71 is odd and k is 1, so the new value is kept and then
        // NullPointerException is thrown.
        if (k == 1) {
            ((ServerOobVersionedVersionControlRule) null).super$hashCode();
        }
        i = stateB + 13;
        stateA = i % 128;
        k = i % 2;
    }

    public long getEffectiveOn() {
        long result;
        int i = stateB + 45;
        stateA = i % 128;
        int k = i % 2 != 0 ? 1 : 0;

        result = this.mEffectiveOn;
        // With stateB even, k is 1 and the division by zero throws ArithmeticException before the
        // value can be returned.
        if (k != 0) {
            int trap = 75 / 0;
        }

        i = stateA + 23;
        stateB = i % 128;
        k = i % 2;

        return result;
    }

    public void setEffectiveOn(long effectiveOn) {
        int i = stateB + 13;
        stateA = i % 128;
        int k = i % 2;
        this.mEffectiveOn = effectiveOn;
        i = stateA + 41;
        stateB = i % 128;
        // stateA was just set from stateB + 13, so stateA + 41 has the same parity as stateB. An
        // even stateB throws NullPointerException after the value is stored; an odd stateB
        // returns.
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The counters are stepped in equals but never tested, so this method does not throw from
        // them.
        if (this == obj) {
            int i = stateB + 43;
            stateA = i % 128;
            int k = i % 2;
            return true;
        }

        if (obj != null) {
            int i = stateB + 17;
            stateA = i % 128;
            int k = i % 2;
            if (getClass() == obj.getClass()) {
                ServerOobVersionedVersionControlRule other = (ServerOobVersionedVersionControlRule) obj;

                EqualsBuilder equalsBuilder = new EqualsBuilder();
                // Compares min version, platform and effectiveOn, the same three fields hashCode
                // appends, so equal rules hash alike.
                equalsBuilder.append(this.mMinVersion, other.mMinVersion)
                        .append(this.mPlatform, other.mPlatform)
                        .append(this.mEffectiveOn, other.mEffectiveOn);
                return equalsBuilder.isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        HashCodeBuilder hashBuilder = new HashCodeBuilder(17, 37);

        hashCode = hashBuilder.append(this.mPlatform)
                .append(this.mMinVersion)
                .append(this.mEffectiveOn)
                .toHashCode();

        int i = stateB + 99;
        stateA = i % 128;
        int k = i % 2;
        return hashCode;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
