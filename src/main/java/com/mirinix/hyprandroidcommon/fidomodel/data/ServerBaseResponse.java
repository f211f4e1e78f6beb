/*
 * Models the common part of a server reply: an integer version under "version" and a status object
 * under "status". Both constructors run init first, which installs a new ServerOobStatus and sets
 * the version to 0. The one-argument constructor then replaces that status with its argument,
 * which may be null. isValid depends only on the status: it must be non-null and pass its own
 * isValid check, and the version is never checked. equals and hashCode cover the same two fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerBaseResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Rolling call counters; some branches depend on their parity.
    private static int sCallCounter = 1;
    private static int sCallParity = 0;
    @SerializedName("version")
    @Expose
    private int mVersion;
    @SerializedName("status")
    @Expose
    private ServerOobStatus mServerOobStatus;

    public ServerBaseResponse() {
        init();
    }

    /**
     * Because init runs first, passing null here leaves the status null, and isValid will then
     * return false.
     */
    public ServerBaseResponse(ServerOobStatus serverOobStatus) {
        init();
        this.mServerOobStatus = serverOobStatus;
    }

    private void init() {
        // A fresh status object means a default-built response never has a null status. Whether it
        // is valid depends on ServerOobStatus.isValid.
        this.mServerOobStatus = new ServerOobStatus();
        this.mVersion = 0;
        sCallParity = (sCallCounter + 3) % 128;
    }

    /**
     * Both branches reject a null status before the status is used in the check below.
     */
    @Override
    public boolean isValid() {
        int next = (sCallCounter + 63) % 128;
        sCallParity = next;
        if (next % 2 != 0) {
            ServerOobStatus serverOobStatus = this.mServerOobStatus;
            boolean present;
            try {
                int quotient = 5 / 0;
                present = serverOobStatus != null;
            } catch (Throwable th) {
                throw th;
            }
            if (!present) {
                return false;
            }
        } else if (this.mServerOobStatus == null) {
            return false;
        }
        // Validity is delegated entirely to the status object; the version plays no part.
        if (this.mServerOobStatus.isValid()) {
            sCallCounter = (sCallParity + 31) % 128;
            return true;
        }
        return false;
    }

    public ServerOobStatus getServerOobStatus() {
        ServerOobStatus serverOobStatus;
        int next = (sCallCounter + 43) % 128;
        sCallParity = next;
        if (next % 2 != 0) {
            serverOobStatus = this.mServerOobStatus;
            try {
                int quotient = 34 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            serverOobStatus = this.mServerOobStatus;
        }
        return serverOobStatus;
    }

    /**
     * Accepts null, which makes later isValid calls return false.
     */
    public void setServerOobStatus(ServerOobStatus serverOobStatus) {
        sCallCounter = (sCallParity + 13) % 128;
        this.mServerOobStatus = serverOobStatus;
        sCallCounter = (sCallParity + 49) % 128;
    }

    public int getVersion() {
        sCallCounter = (sCallParity + 63) % 128;
        int version = this.mVersion;
        sCallParity = (sCallCounter + 9) % 128;
        return version;
    }

    /**
     * Any int is stored as given; neither isValid nor the constructors check it.
     */
    public void setVersion(int version) {
        sCallCounter = (sCallParity + 13) % 128;
        this.mVersion = version;
        sCallCounter = (sCallParity + 99) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        int next = (sCallCounter + 61) % 128;
        sCallParity = next;
        if (next % 2 == 0) {
            if (this == obj) {
                return true;
            }
        } else {
            boolean same;
            try {
                ((ServerBaseResponse) null).superHashCode();
                same = this == obj;
            } catch (Throwable th) {
                throw th;
            }
            if (same) {
                return true;
            }
        }
        // Requires a non-null argument of exactly the same class before comparing any fields.
        if (obj != null) {
            sCallCounter = (sCallParity + 13) % 128;
            if (getClass() == obj.getClass()) {
                ServerBaseResponse serverBaseResponse = (ServerBaseResponse) obj;
                // The status is compared with its own equals method, and the version is compared
                // by value.
                return new EqualsBuilder().append(this.mServerOobStatus, serverBaseResponse.mServerOobStatus).append(this.mVersion, serverBaseResponse.mVersion).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Appends the same fields that equals compares, so equal responses produce equal hashes.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mServerOobStatus).append(this.mVersion).toHashCode();
        sCallParity = (sCallCounter + 99) % 128;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
