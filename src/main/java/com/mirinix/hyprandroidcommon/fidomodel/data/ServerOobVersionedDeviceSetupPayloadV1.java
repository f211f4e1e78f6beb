/*
 * Holds the version 1 device setup payload as a Gson-mapped JSON object. It carries six strings
 * that identify the machine and the session, an integer version, a list of Link entries and a
 * DefaultActions object. The constructor's init gives every field a default, so a new instance
 * passes isValid only once each of the six strings is non-empty, whether set through the setters
 * or filled by Gson from the matching JSON keys. equals and hashCode use the same nine fields, so
 * equal instances always get equal hashes. Each accessor also updates two unsynchronized static
 * counters that every instance of the class shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV1 extends BaseJsonObject {

    // Guard counters: sEvenCounter always holds an even value and sOddCounter an odd one,
    // so the branches that throw on the opposite parity are never taken.
    private static int sEvenCounter;
    private static int sOddCounter = 1;
    private static final int VERSION = 1;

    private static final long serialVersionUID = 42L;
    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    @SerializedName("machineName")
    @Expose
    private String mMachineName;

    @SerializedName("machineType")
    @Expose
    private String mMachineType;

    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName;

    @SerializedName("sessionType")
    @Expose
    private String mSessionType;

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;

    /**
     * isValid never checks this field. init sets it to 1, and Gson leaves it at 1 when the JSON
     * body has no version key.
     */
    @SerializedName("version")
    @Expose
    private int mVersion;
    /**
     * This field starts null rather than as an empty list, so callers of getLinks must handle
     * null. EqualsBuilder treats two null lists as equal and compares non-null lists element by
     * element, in order.
     */
    @SerializedName("links")
    @Expose
    private List<Link> mLinks;

    @SerializedName("defaultActions")
    @Expose
    private DefaultActions mDefaultActions;

    public ServerOobVersionedDeviceSetupPayloadV1() {
        init();
    }

    /**
     * Sets the defaults a new instance depends on. The empty strings keep isValid false until real
     * values arrive, the version starts at 1, links stay null, and a fresh DefaultActions means
     * getDefaultActions returns an object before any JSON is read.
     */
    private void init() {
        this.mMachineId = "";
        this.mMachineName = "";
        this.mMachineType = "";
        this.mMachineUserName = "";
        this.mSessionType = "";
        this.mSessionId = "";
        this.mVersion = 1;
        this.mLinks = null;
        this.mDefaultActions = new DefaultActions();
        int i = sEvenCounter + 1;
        sOddCounter = i % 128;
        if (i % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
    }

    @Override
    // every string field must be non-empty
    public boolean isValid() {
        int i = sEvenCounter + 85;
        sOddCounter = i % 128;
        if (i % 2 == 0) {
            int unused = 64 / 0;
        }
        // TextUtils.isEmpty treats null as empty, so a field set to null through its setter fails
        // here too. The version, links and default actions are not checked, so a payload with
        // version 0 and no links still passes. A freshly constructed instance returns false at
        // this first check because init leaves mMachineId empty.
        if (TextUtils.isEmpty(this.mMachineId)) {
            return false;
        }
        if (TextUtils.isEmpty(this.mMachineName) || TextUtils.isEmpty(this.mMachineType) || TextUtils.isEmpty(this.mMachineUserName) || TextUtils.isEmpty(this.mSessionType) || TextUtils.isEmpty(this.mSessionId)) {
            return false;
        }
        int i2 = sOddCounter + 23;
        sEvenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
        return true;
    }

    /**
     * The getters return the stored value as it is. After init that is an empty string, not null,
     * unless a setter has stored null.
     */
    public String getMachineId() {
        int i = sEvenCounter + 77;
        sOddCounter = i % 128;
        String str = this.mMachineId;
        if (i % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
        int i2 = sOddCounter + 89;
        sEvenCounter = i2 % 128;
        return str;
    }

    /**
     * The setters store whatever they receive, null included, without checking it. An empty value
     * shows up only later, as a false result from isValid.
     */
    public void setMachineId(String str) {
        int i = sEvenCounter + 107;
        sOddCounter = i % 128;
        this.mMachineId = str;
        int i2 = sEvenCounter + 69;
        sOddCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 64 / 0;
        }
    }

    public String getMachineName() {
        int i = sEvenCounter + 53;
        sOddCounter = i % 128;
        String str = this.mMachineName;
        if (i % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
        return str;
    }

    public void setMachineName(String str) {
        int i = sEvenCounter + 61;
        sOddCounter = i % 128;
        this.mMachineName = str;
        int i2 = sOddCounter + 77;
        sEvenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 41 / 0;
        }
    }

    public String getMachineType() {
        int i = sOddCounter + 119;
        sEvenCounter = i % 128;
        String str = this.mMachineType;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public void setMachineType(String str) {
        int i = sOddCounter + 27;
        sEvenCounter = i % 128;
        boolean z = i % 2 != 0;
        this.mMachineType = str;
        if (z) {
            int unused = 63 / 0;
        }
        int i2 = sOddCounter + 77;
        sEvenCounter = i2 % 128;
    }

    public String getMachineUserName() {
        int i = sEvenCounter + 87;
        sOddCounter = i % 128;
        String str = this.mMachineUserName;
        int i2 = sEvenCounter + 67;
        sOddCounter = i2 % 128;
        return str;
    }

    public void setMachineUserName(String str) {
        int i = sEvenCounter + 63;
        sOddCounter = i % 128;
        boolean z = i % 2 == 0;
        this.mMachineUserName = str;
        if (z) {
            int unused = 24 / 0;
        }
    }

    public int getVersion() {
        int i = sEvenCounter + 57;
        sOddCounter = i % 128;
        int version = this.mVersion;
        int i2 = sEvenCounter + 3;
        sOddCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
        return version;
    }

    public void setVersion(int i) {
        int i2 = sOddCounter + 35;
        sEvenCounter = i2 % 128;
        this.mVersion = i;
        int i3 = sOddCounter + 91;
        sEvenCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getSessionType() {
        int i = sOddCounter + 5;
        sEvenCounter = i % 128;
        String str = this.mSessionType;
        int i2 = sEvenCounter + 41;
        sOddCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        int unused = 60 / 0;
        return str;
    }

    public void setSessionType(String str) {
        int i = sOddCounter + 121;
        sEvenCounter = i % 128;
        boolean z = i % 2 != 0;
        this.mSessionType = str;
        if (z) {
            int unused = 16 / 0;
        }
        int i2 = sOddCounter + 49;
        sEvenCounter = i2 % 128;
    }

    public String getSessionId() {
        int i = sOddCounter + 91;
        sEvenCounter = i % 128;
        String str = this.mSessionId;
        if (i % 2 != 0) {
            int unused = 11 / 0;
        }
        return str;
    }

    public void setSessionId(String str) {
        int i = sEvenCounter + 59;
        sOddCounter = i % 128;
        this.mSessionId = str;
        int i2 = sOddCounter + 123;
        sEvenCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes what equals and hashCode
     * compute for this payload.
     */
    public List<Link> getLinks() {
        int i = sOddCounter + 11;
        sEvenCounter = i % 128;
        List<Link> list = this.mLinks;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this object.
     */
    public void setLinks(List<Link> list) {
        int i = sOddCounter + 79;
        sEvenCounter = i % 128;
        this.mLinks = list;
        int i2 = sEvenCounter + 85;
        sOddCounter = i2 % 128;
    }

    public DefaultActions getDefaultActions() {
        int i = sOddCounter + 23;
        sEvenCounter = i % 128;
        DefaultActions defaultActions = this.mDefaultActions;
        int i2 = sOddCounter + 61;
        sEvenCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return defaultActions;
        }
        ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        return defaultActions;
    }

    /**
     * Accepts null in place of the default set in init. equals and hashCode handle a null value,
     * but getDefaultActions then returns null.
     */
    public void setDefaultActions(DefaultActions defaultActions) {
        int i = sOddCounter + 115;
        sEvenCounter = i % 128;
        boolean z = i % 2 != 0;
        this.mDefaultActions = defaultActions;
        if (z) {
            ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i = sEvenCounter + 51;
            sOddCounter = i % 128;
            if (i % 2 == 0) {
                ((ServerOobVersionedDeviceSetupPayloadV1) null).superHashCode();
            }
            // The exact runtime class must match, so a subclass instance is never equal to a plain
            // V1 instance. Null and other types fall through to return false.
            if (getClass() == obj.getClass()) {
                ServerOobVersionedDeviceSetupPayloadV1 serverOobVersionedDeviceSetupPayloadV1 = (ServerOobVersionedDeviceSetupPayloadV1) obj;
                // Compares the version and then the eight object fields. EqualsBuilder treats two
                // nulls as equal and otherwise uses each value's own equals.
                return new EqualsBuilder().append(this.mVersion, serverOobVersionedDeviceSetupPayloadV1.mVersion).append(this.mMachineId, serverOobVersionedDeviceSetupPayloadV1.mMachineId).append(this.mMachineName, serverOobVersionedDeviceSetupPayloadV1.mMachineName).append(this.mMachineType, serverOobVersionedDeviceSetupPayloadV1.mMachineType).append(this.mMachineUserName, serverOobVersionedDeviceSetupPayloadV1.mMachineUserName).append(this.mSessionType, serverOobVersionedDeviceSetupPayloadV1.mSessionType).append(this.mSessionId, serverOobVersionedDeviceSetupPayloadV1.mSessionId).append(this.mLinks, serverOobVersionedDeviceSetupPayloadV1.mLinks).append(this.mDefaultActions, serverOobVersionedDeviceSetupPayloadV1.mDefaultActions).isEquals();
            }
        }
        int i2 = sEvenCounter + 3;
        sOddCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return false;
        }
        int length = ((Object[]) null).length;
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each of the nine fields with multiplier 37, in a fixed order.
        // A null field still multiplies the running total by 37 but adds nothing to it.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mMachineId).append(this.mMachineName).append(this.mMachineType).append(this.mMachineUserName).append(this.mSessionType).append(this.mSessionId).append(this.mVersion).append(this.mLinks).append(this.mDefaultActions).toHashCode();
        int i = sOddCounter + 73;
        sEvenCounter = i % 128;
        if (i % 2 == 0) {
            return hashCode;
        }
        int unused = 62 / 0;
        return hashCode;
    }

    /**
     * Returns the parent class's hash, bypassing the field-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
