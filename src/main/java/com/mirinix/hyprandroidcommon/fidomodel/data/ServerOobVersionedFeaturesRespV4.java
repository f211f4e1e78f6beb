/*
 * Models version 4 of the versioned-features response: a version number, a feature list, the
 * server release version string and a nested server configuration, all bound to JSON keys for
 * Gson. init gives every field a default (version 4, an empty list, an empty string and a fresh
 * ServerOobVersionedFeaturesRespServerConfig) before a constructor argument or deserialized value
 * replaces it. The getters for the list, the string and the nested config replace a null field
 * with a new default and store it, so they never return null and what they return is the object
 * this response keeps. isValid accepts the response only when it carries at least one feature.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRespV4 extends BaseJsonObject {
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    private static final int VERSION = 4;
    private static final long serialVersionUID = 42L;

    /**
     * Read from the key version; init sets 4, but JSON or setVersion can store any other number
     * without a check.
     */
    @SerializedName("version")
    @Expose
    private int mVersion;

    /**
     * Elements are ServerOobVersionedFeaturesRespFeatureV4 objects that Gson builds from the
     * features array.
     */
    @SerializedName("features")
    @Expose
    private List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures;

    @SerializedName("serverReleaseVersion")
    @Expose
    private String mServerReleaseVersion;

    /**
     * Filled from the serverConfig key; when Gson builds it, its own init defaults cover keys
     * missing inside that object.
     */
    @SerializedName("serverConfig")
    @Expose
    private ServerOobVersionedFeaturesRespServerConfig mServerOobVersionedFeaturesRespServerConfig;

    public ServerOobVersionedFeaturesRespV4() {
        init();
    }

    /**
     * Both arguments are stored as given after init, so passing null replaces the defaults with
     * null; the getters undo this on read, but isValid returns false for a null list.
     */
    public ServerOobVersionedFeaturesRespV4(List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures, String mServerReleaseVersion) {
        init();

        // The caller's list itself is kept, not a copy, so later changes to it show through
        // getFeatures.
        this.mFeatures = mFeatures;
        this.mServerReleaseVersion = mServerReleaseVersion;
    }

    private void init() {
        this.mVersion = 4;
        // The list starts empty, so an object built with the no-argument constructor fails isValid
        // until features are added.
        this.mFeatures = new ArrayList();
        this.mServerReleaseVersion = "";
        // Built here so the nested config is non-null right after construction.
        this.mServerOobVersionedFeaturesRespServerConfig = new ServerOobVersionedFeaturesRespServerConfig();
        int i = sCounterA + 79;
        sCounterB = i % 128;
        int i2 = i % 2;
    }

    @Override
    public boolean isValid() {
        int i = sCounterB + 7;
        sCounterA = i % 128;
        int i2 = i % 2;
        // A null list makes the response invalid; otherwise it is valid only when the list has an
        // element, so size 0 gives false and size 2 gives true.
        if (!(this.mFeatures == null)) {
            int i3 = sCounterA + 99;
            sCounterB = i3 % 128;
            if (i3 % 2 != 0) {
                int size = this.mFeatures.size();
                int i4 = 83 / 0;
                return size > 0;
            }
            return this.mFeatures.size() > 0;
        }
        return false;
    }

    public int getVersion() {
        int i;
        int i2 = sCounterB + 73;
        sCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = this.mVersion;
            int length = ((Object[]) null).length;
            i = i3;
        } else {
            i = this.mVersion;
        }
        return i;
    }

    public void setVersion(int mVersion) {
        int i = sCounterA + 45;
        sCounterB = i % 128;
        boolean z = i % 2 != 0;
        // Stored without a range check.
        this.mVersion = mVersion;
        if (!z) {
            return;
        }
        ((ServerOobVersionedFeaturesRespV4) null).superHashCode();
    }

    public List<ServerOobVersionedFeaturesRespFeatureV4> getFeatures() {
        int i = sCounterA + 65;
        sCounterB = i % 128;
        int i2 = i % 2;
        List<ServerOobVersionedFeaturesRespFeatureV4> list = this.mFeatures;
        // A null list is swapped for a new empty one and stored, so elements a caller adds to the
        // returned list remain part of this response.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mFeatures = list;
        int i3 = sCounterA + 19;
        sCounterB = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    public void setFeatures(List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures) {
        int i = sCounterB + 7;
        sCounterA = i % 128;
        int i2 = i % 2;
        // The list is kept by reference and may be null; getFeatures replaces null with an empty
        // list later.
        this.mFeatures = mFeatures;
        int i3 = sCounterB + 1;
        sCounterA = i3 % 128;
    }

    public String getServerReleaseVersion() {
        String str;
        int i = sCounterB + 111;
        sCounterA = i % 128;
        if (!(i % 2 != 0)) {
            String str2 = this.mServerReleaseVersion;
            ((ServerOobVersionedFeaturesRespV4) null).superHashCode();
            // A null release version becomes an empty string, written back so the next read skips
            // this branch.
            if (str2 == null) {
                str = "";
                this.mServerReleaseVersion = str;
                return str;
            }
        } else if (this.mServerReleaseVersion == null) {
            str = "";
            this.mServerReleaseVersion = str;
            return str;
        }
        str = this.mServerReleaseVersion;
        int i2 = sCounterA + 121;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
        this.mServerReleaseVersion = str;
        return str;
    }

    public void setServerReleaseVersion(String mServerReleaseVersion) {
        int i = sCounterB + 117;
        sCounterA = i % 128;
        int i2 = i % 2;
        // Stored unchecked, null included.
        this.mServerReleaseVersion = mServerReleaseVersion;
        int i3 = sCounterB + 99;
        sCounterA = i3 % 128;
        boolean z = i3 % 2 == 0;
        if (z) {
            ((ServerOobVersionedFeaturesRespV4) null).superHashCode();
        }
    }

    public ServerOobVersionedFeaturesRespServerConfig getServerOobVersionedFeaturesRespServerConfig() {
        ServerOobVersionedFeaturesRespServerConfig serverOobVersionedFeaturesRespServerConfig;
        int i = sCounterA + 35;
        sCounterB = i % 128;
        if (!(i % 2 != 0 ? false : true)) {
            ServerOobVersionedFeaturesRespServerConfig serverOobVersionedFeaturesRespServerConfig2 = this.mServerOobVersionedFeaturesRespServerConfig;
            int i1 = 91 / 0;
            // A missing nested config is replaced with a new one carrying its own defaults, stored
            // so later calls return this same instance and changes made to it stay in this
            // response.
            if (serverOobVersionedFeaturesRespServerConfig2 == null) {
                serverOobVersionedFeaturesRespServerConfig = new ServerOobVersionedFeaturesRespServerConfig();
                this.mServerOobVersionedFeaturesRespServerConfig = serverOobVersionedFeaturesRespServerConfig;
                return serverOobVersionedFeaturesRespServerConfig;
            }
        } else if (this.mServerOobVersionedFeaturesRespServerConfig == null) {
            serverOobVersionedFeaturesRespServerConfig = new ServerOobVersionedFeaturesRespServerConfig();
            this.mServerOobVersionedFeaturesRespServerConfig = serverOobVersionedFeaturesRespServerConfig;
            return serverOobVersionedFeaturesRespServerConfig;
        }
        serverOobVersionedFeaturesRespServerConfig = this.mServerOobVersionedFeaturesRespServerConfig;
        int i2 = sCounterB + 13;
        sCounterA = i2 % 128;
        int i3 = i2 % 2;
        this.mServerOobVersionedFeaturesRespServerConfig = serverOobVersionedFeaturesRespServerConfig;
        return serverOobVersionedFeaturesRespServerConfig;
    }

    public void setServerOobVersionedFeaturesRespServerConfig(ServerOobVersionedFeaturesRespServerConfig mServerOobVersionedFeaturesRespServerConfig) {
        int i = sCounterB + 35;
        sCounterA = i % 128;
        boolean z = i % 2 == 0;
        // Null is allowed here; the getter creates a fresh default config on the next read.
        this.mServerOobVersionedFeaturesRespServerConfig = mServerOobVersionedFeaturesRespServerConfig;
        if (z) {
            ((ServerOobVersionedFeaturesRespV4) null).superHashCode();
        }
        int i2 = sCounterA + 41;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Calls the hashCode inherited from BaseJsonObject.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
