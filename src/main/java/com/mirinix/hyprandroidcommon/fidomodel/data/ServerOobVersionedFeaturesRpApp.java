/*
 * Describes one rpApp entry of a versioned-features response: its id, its name, its feature list,
 * its version-control rules and its workstation configs, each bound to a JSON key for Gson. The
 * only constructor runs init, which gives both strings an empty value and each list a new empty
 * ArrayList, so a fresh object has no null fields until a setter or a JSON null puts one there.
 * Every getter replaces a null field with the same default and stores it, so callers can iterate
 * or append without null checks and their changes stay in this object. isValid depends only on the
 * id being non-empty.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRpApp extends BaseJsonObject {
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    private static final long serialVersionUID = 42L;

    /**
     * Read from the key rpAppId; isValid requires it to be non-empty.
     */
    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;

    @SerializedName("rpAppName")
    @Expose
    private String mRpAppName;

    @SerializedName("features")
    @Expose
    private List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures;

    /**
     * Holds ServerOobVersionedVersionControlRule entries from the versionControl array; this class
     * only stores and returns them.
     */
    @SerializedName("versionControl")
    @Expose
    private List<ServerOobVersionedVersionControlRule> mVersionControl;

    /**
     * Several ServerOobVersionedFeaturesRespWsConfig entries may arrive, each with its own offline
     * PIN prompt seconds.
     */
    @SerializedName("wsConfigs")
    @Expose
    private List<ServerOobVersionedFeaturesRespWsConfig> mWsConfigs;

    /**
     * Gson can use this no-argument constructor, so the init defaults remain for any key missing
     * from the JSON.
     */
    public ServerOobVersionedFeaturesRpApp() {
        init();
    }

    private void init() {
        this.mRpAppId = "";
        this.mRpAppName = "";
        this.mFeatures = new ArrayList();
        this.mVersionControl = new ArrayList();
        this.mWsConfigs = new ArrayList();
        int i = sCounterA + 3;
        sCounterB = i % 128;
        int i2 = i % 2;
    }

    @Override
    public boolean isValid() {
        int i = sCounterB + 123;
        sCounterA = i % 128;
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so an id of null
        // or "" gives false and an id such as "a" gives true; the name and the lists are not
        // checked.
        if (!(!TextUtils.isEmpty(this.mRpAppId) ? false : true)) {
            return true;
        }
        int i2 = sCounterA + 65;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
        return false;
    }

    public String getRpAppId() {
        String str;
        // A null id becomes an empty string and is stored back.
        if (!(this.mRpAppId != null)) {
            int i = sCounterA + 107;
            sCounterB = i % 128;
            int i2 = i % 2;
            str = "";
        } else {
            str = this.mRpAppId;
        }
        this.mRpAppId = str;
        int i3 = sCounterB + 5;
        sCounterA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 35 / 0;
        }
        return str;
    }

    public void setRpAppId(String mRpAppId) {
        int i = sCounterA + 123;
        sCounterB = i % 128;
        boolean z = i % 2 != 0;
        // Stored as given, null included; isValid then returns false.
        this.mRpAppId = mRpAppId;
        if (z) {
            ((ServerOobVersionedFeaturesRpApp) null).superHashCode();
        }
        int i2 = sCounterB + 37;
        sCounterA = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getRpAppName() {
        String str;
        int i = sCounterA + 27;
        sCounterB = i % 128;
        if (!(i % 2 != 0)) {
            if (this.mRpAppName != null) {
                str = this.mRpAppName;
            } else {
                str = "";
            }
        } else {
            String str2 = this.mRpAppName;
            int length = ((Object[]) null).length;
            if (str2 == null) {
                str = "";
            } else {
                str = this.mRpAppName;
            }
        }
        // Whichever branch ran, a null name has become an empty string, which is now kept in the
        // field.
        this.mRpAppName = str;
        int i2 = sCounterA + 91;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public void setRpAppName(String mRpAppName) {
        int i = sCounterB + 17;
        sCounterA = i % 128;
        boolean z = i % 2 == 0;
        this.mRpAppName = mRpAppName;
        if (!z) {
            return;
        }
        ((ServerOobVersionedFeaturesRpApp) null).superHashCode();
    }

    public List<ServerOobVersionedFeaturesRespFeatureV4> getFeatures() {
        List<ServerOobVersionedFeaturesRespFeatureV4> list;
        int i = sCounterA + 33;
        sCounterB = i % 128;
        if (i % 2 != 0) {
            List<ServerOobVersionedFeaturesRespFeatureV4> list2 = this.mFeatures;
            Object[] objArr = null;
            int length = objArr.length;
            if (list2 != null) {
                list = this.mFeatures;
            } else {
                list = new ArrayList<>();
            }
        } else if (this.mFeatures != null) {
            list = this.mFeatures;
        } else {
            list = new ArrayList<>();
        }
        // Stores the list about to be returned, so a replacement empty list is kept and items the
        // caller adds persist.
        this.mFeatures = list;
        int i2 = sCounterB + 33;
        sCounterA = i2 % 128;
        int i3 = i2 % 2;
        return list;
    }

    public void setFeatures(List<ServerOobVersionedFeaturesRespFeatureV4> mFeatures) {
        int i = sCounterB + 71;
        sCounterA = i % 128;
        if (!(i % 2 == 0)) {
            // Kept by reference, so later changes to the caller's list show through getFeatures.
            this.mFeatures = mFeatures;
            return;
        }
        this.mFeatures = mFeatures;
        Object[] objArr = null;
        int length = objArr.length;
    }

    public List<ServerOobVersionedVersionControlRule> getVersionControl() {
        int i = sCounterB;
        int i2 = i + 65;
        sCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            List<ServerOobVersionedVersionControlRule> list = this.mVersionControl;
            int i5 = 62 / 0;
            if (list != null) {
                List<ServerOobVersionedVersionControlRule> list2 = this.mVersionControl;
                int i3 = sCounterB + 19;
                sCounterA = i3 % 128;
                int i4 = i3 % 2;
                this.mVersionControl = list2;
                return list2;
            }
        } else if (this.mVersionControl != null) {
            List<ServerOobVersionedVersionControlRule> list3 = this.mVersionControl;
            int i6 = sCounterB + 19;
            sCounterA = i6 % 128;
            int i7 = i6 % 2;
            this.mVersionControl = list3;
            return list3;
        }
        // Reached when the rule list is null: a new empty list is stored and returned.
        List<ServerOobVersionedVersionControlRule> list4 = new ArrayList<>();
        this.mVersionControl = list4;
        return list4;
    }

    public void setVersionControl(List<ServerOobVersionedVersionControlRule> mVersionControl) {
        int i = sCounterA + 39;
        sCounterB = i % 128;
        char c = 'B';
        if (!(i % 2 != 0)) {
            c = 'T';
        }
        // Null is allowed; getVersionControl supplies an empty list on the next read.
        this.mVersionControl = mVersionControl;
        if (c == 'B') {
            int i3 = 28 / 0;
        }
        int i2 = sCounterB + 1;
        sCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobVersionedFeaturesRpApp) null).superHashCode();
        }
    }

    public List<ServerOobVersionedFeaturesRespWsConfig> getWsConfigs() {
        int i = sCounterA + 77;
        sCounterB = i % 128;
        int i1 = i % 2;
        List<ServerOobVersionedFeaturesRespWsConfig> list = this.mWsConfigs;
        // A null wsConfigs list is replaced with a new empty one, stored below so the same
        // instance is returned next time.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            int i2 = sCounterB + 19;
            sCounterA = i2 % 128;
            int i3 = i2 % 2;
        }
        this.mWsConfigs = list;
        return list;
    }

    public void setWsConfigs(List<ServerOobVersionedFeaturesRespWsConfig> mWsConfigs) {
        int i = sCounterA + 37;
        sCounterB = i % 128;
        int i1 = i % 2;
        // Kept by reference; null is allowed and later turned into an empty list by getWsConfigs.
        this.mWsConfigs = mWsConfigs;
        int i2 = sCounterB + 7;
        sCounterA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return;
        }
        int length2 = ((Object[]) null).length;
    }

    /**
     * Calls the hashCode inherited from BaseJsonObject.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
