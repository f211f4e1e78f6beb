/*
 * Carries the session id of a web-socket authorization to cancel, together with a version number.
 * Gson serializes it, and equals and hashCode compare by value. init derives the version from the
 * parity of a static counter and blanks the session id, and the one-argument constructor then
 * stores its id. isValid accepts only a non-empty session id. The accessors rewrite static
 * counters shared by all instances, and on some parities a call raises an exception.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class to model ws cancel output
 */
public class ServerOobVersionedDeviceWsAuthorizeCancel extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Shared by all instances of this class and kept in 0..127; starts at 1.
     */
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    private static final int VERSION = 1;
    @SerializedName("version")
    @Expose
    private int mVersion;
    @SerializedName("sessionId")
    @Expose
    private String mSessionId;

    public ServerOobVersionedDeviceWsAuthorizeCancel() {
        init();
    }

    /**
     * init runs first, so the given id overwrites the blank that init leaves.
     */
    public ServerOobVersionedDeviceWsAuthorizeCancel(String sessionId) {
        init();
        this.mSessionId = sessionId;
    }

    private void init() {
        // With the starting A=1, B=(1+17)%128 = 18, which is even, so the version is set to 1;
        // whenever B is odd the version becomes 0 instead.
        sCounterB = (sCounterA + 17) % 128;
        if (sCounterB % 2 != 0) {
            this.mVersion = 0;
        } else {
            this.mVersion = 1;
        }
        // Empty rather than null, so a default instance fails isValid.
        this.mSessionId = "";
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes the object
        // invalid; an odd B raises a NullPointerException before the check.
        sCounterB = (sCounterA + 67) % 128;
        if (sCounterB % 2 != 0) {
            boolean empty = TextUtils.isEmpty(this.mSessionId);
            int length = ((Object[]) null).length;
            if (!empty) {
                return true;
            }
        } else if (!TextUtils.isEmpty(this.mSessionId)) {
            return true;
        }
        sCounterA = (sCounterB + 25) % 128;
        if (sCounterA % 2 == 0) {
            ((ServerOobVersionedDeviceWsAuthorizeCancel) null).superHashCode();
        }
        return false;
    }

    public int getVersion() {
        sCounterB = (sCounterA + 69) % 128;
        int x = sCounterB % 2;
        int result = this.mVersion;
        sCounterB = (sCounterA + 105) % 128;
        int y = sCounterB % 2;
        return result;
    }

    public void setVersion(int version) {
        // The version is stored on both branches; an even A then raises a NullPointerException.
        sCounterA = (sCounterB + 51) % 128;
        if (sCounterA % 2 == 0) {
            this.mVersion = version;
            ((ServerOobVersionedDeviceWsAuthorizeCancel) null).superHashCode();
        } else {
            this.mVersion = version;
        }
    }

    public String getSessionId() {
        String result;
        // From A=1, B=(1+75)%128 = 76, which is even, so the id is returned; an odd B raises an
        // ArithmeticException after reading.
        sCounterB = (sCounterA + 75) % 128;
        if (sCounterB % 2 != 0) {
            result = this.mSessionId;
            int x = 2 / 0;
        } else {
            result = this.mSessionId;
        }
        sCounterA = (sCounterB + 65) % 128;
        int y = sCounterA % 2;
        return result;
    }

    public void setSessionId(String sessionId) {
        sCounterA = (sCounterB + 55) % 128;
        if (sCounterA % 2 != 0) {
            this.mSessionId = sessionId;
        } else {
            this.mSessionId = sessionId;
            int x = 1 / 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The reflexive check is repeated on both parities; an even A raises before reaching it.
        sCounterA = (sCounterB + 1) % 128;
        if (sCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj == null) {
            return false;
        }

        sCounterA = (sCounterB + 115) % 128;
        int x = sCounterA % 2;
        // Requires the exact runtime class, so subclasses never match.
        if (getClass() == obj.getClass()) {
            ServerOobVersionedDeviceWsAuthorizeCancel auth = (ServerOobVersionedDeviceWsAuthorizeCancel) obj;
            // Both the version and the session id must match; null and "" are not equal.
            result = new EqualsBuilder().append(this.mVersion, auth.mVersion).append(this.mSessionId, auth.mSessionId).isEquals();
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        int result = new HashCodeBuilder(17, 37).append(this.mVersion).append(this.mSessionId).toHashCode();
        sCounterB = (sCounterA + 29) % 128;
        if (sCounterB % 2 != 0) {
            ((ServerOobVersionedDeviceWsAuthorizeCancel) null).superHashCode();
        }
        return result;
    }

    // Called on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
