/*
 * Extends the V2 relying-party config with an offline-access sub-config, which Gson serialises
 * under "offlineAccess". Each constructor first sets a fresh empty sub-config through init.
 * Depending on the constructor, the sub-config is then replaced by one loaded for a dbId, one
 * taken from another V3, or one taken from a registration-start payload. Storing and deleting the
 * sub-config are passed on to the sub-config itself under the same dbId as the superclass data,
 * and delete resets it before removing it. Two package-level helpers build preference key strings
 * from a dbId.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRpConfigV3 extends ServerOobRpConfigV2 {

    private static final long serialVersionUID = 42L;
    // Counters shared by all instances; their parity selects the branch taken in each method.
    private static int sFlagA;
    private static int sFlagB = 1;

    @SerializedName("offlineAccess")
    @Expose
    private ServerOobRpConfigOfflineAccessV3 mServerOobRpConfigOfflineAccessV3;

    public ServerOobRpConfigV3() {
        super();

        init();
    }

    /**
     * Loads the superclass data for dbId, and restorePersist then replaces the empty sub-config
     * from init with the stored one.
     */
    public ServerOobRpConfigV3(Context context, String dbId) {
        super(context, dbId);

        init();

        restorePersist(context, dbId);
    }

    /**
     * Takes the same sub-config object that the source returns, without copying it, so changes
     * through either instance affect both; it is then stored under dbId.
     */
    public ServerOobRpConfigV3(Context context, String dbId, ServerOobRpConfigV3 serverOobRpConfigV3) {
        super(context, dbId, serverOobRpConfigV3);

        init();

        mServerOobRpConfigOfflineAccessV3 = serverOobRpConfigV3.getServerOobRpConfigOfflineAccessV3();

        storePersist(context, dbId);
    }

    /**
     * Reads the sub-config from the payload's rpConfig, then its workstation, then its
     * offlineAccess, and stores it under dbId straight away.
     */
    public ServerOobRpConfigV3(Context context, String dbId, AsyncRegStartRespPayload asyncRegStartRespPayload) {
        super(context, dbId, asyncRegStartRespPayload);

        init();

        mServerOobRpConfigOfflineAccessV3 = asyncRegStartRespPayload.getRpConfig().getWorkstation().getOfflineAccess();

        storePersist(context, dbId);
    }

    private void init() {
        // Gives the field a new empty object before any use, so later calls on it do not depend on
        // a constructor having found stored data.
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3();
        int i = sFlagB + 55;
        sFlagA = i % 128;
        if (i % 2 == 0) {
            return;
        }
        ((ServerOobRpConfigV3) null).superHashCode();
    }

    /**
     * After the superclass removes its data, init puts in a new empty sub-config, and
     * deletePersist then calls delete on that new object, which receives only the context and
     * dbId.
     */
    @Override
    public void delete(Context context, String dbId) {
        int i = sFlagA + 31;
        sFlagB = i % 128;
        int i1 = i % 2;
        super.delete(context, dbId);

        init();

        deletePersist(context, dbId);
        int i2 = sFlagB + 53;
        sFlagA = i2 % 128;
        int i3 = i2 % 2;
    }

    public ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3() {
        int i = sFlagA + 53;
        sFlagB = i % 128;
        int i1 = i % 2;
        ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3 = mServerOobRpConfigOfflineAccessV3;
        int i2 = sFlagB + 117;
        sFlagA = i2 % 128;
        if (i2 % 2 == 0) {
            return serverOobRpConfigOfflineAccessV3;
        }
        ((ServerOobRpConfigV3) null).superHashCode();
        return serverOobRpConfigOfflineAccessV3;
    }

    public void setServerOobRpConfigOfflineAccessV3(ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3) {
        int i = sFlagA + 9;
        sFlagB = i % 128;
        int i1 = i % 2;
        mServerOobRpConfigOfflineAccessV3 = serverOobRpConfigOfflineAccessV3;
        int i2 = sFlagB + 79;
        sFlagA = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int i = sFlagB + 47;
            sFlagA = i % 128;
            int i1 = i % 2;
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobRpConfigV3 that = (ServerOobRpConfigV3) o;
        boolean isEquals = new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mServerOobRpConfigOfflineAccessV3, that.mServerOobRpConfigOfflineAccessV3)
                .isEquals();
        int i = sFlagB + 5;
        sFlagA = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mServerOobRpConfigOfflineAccessV3)
                .toHashCode();
        int i = sFlagB + 1;
        sFlagA = i % 128;
        int i1 = i % 2;
        return hashCode;
    }

    /**
     * Persistence is handed to the sub-config under the same dbId as the superclass data.
     */
    private void storePersist(Context context, String dbId) {
        int i = sFlagA + 7;
        sFlagB = i % 128;
        if (i % 2 == 0) {
            mServerOobRpConfigOfflineAccessV3.save(context, dbId);
            ((ServerOobRpConfigV3) null).superHashCode();
        } else {
            mServerOobRpConfigOfflineAccessV3.save(context, dbId);
        }
        int i1 = sFlagA + 125;
        sFlagB = i1 % 128;
        int i2 = i1 % 2;
    }

    private void deletePersist(Context context, String dbId) {
        int i = sFlagA + 49;
        sFlagB = i % 128;
        int i1 = i % 2;
        mServerOobRpConfigOfflineAccessV3.delete(context, dbId);
        int i2 = sFlagB + 93;
        sFlagA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 36 / 0;
        }
    }

    private void restorePersist(Context context, String dbId) {
        // Replaces the empty object from init with one built from storage for dbId.
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3(context, dbId);
        int i = sFlagA + 97;
        sFlagB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i1 = 24 / 0;
    }

    /**
     * Example: a dbId of "A" gives "A_ServerOobCustomerConfig_PrefsKey".
     */
    String getDbPrefix(String dbId) {
        String prefsKey = dbId + "_ServerOobCustomerConfig_PrefsKey";
        int i = sFlagA + 57;
        sFlagB = i % 128;
        int i1 = i % 2;
        return prefsKey;
    }

    String getPrefsKeyWorkstationEnforcesUserPresence(String dbId) {
        // Appends to the dbId prefix; for dbId "A" this gives
        // "A_ServerOobCustomerConfig_PrefsKeyWorkstationEnforcesUserPresence".
        String str = getDbPrefix(dbId) + "WorkstationEnforcesUserPresence";
        int i = sFlagA + 35;
        sFlagB = i % 128;
        int i1 = i % 2;
        return str;
    }

    /**
     * Returns the superclass hash alone, without the offline-access field that this class's
     * hashCode adds.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
