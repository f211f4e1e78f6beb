/*
 * Describes the mobile device for an audit record: OS, OS version, model, SDK version and a nested
 * offline-mode token snapshot, all written to JSON through the Gson annotations. init fills in
 * defaults before either constructor's arguments apply, including a fresh AuditOfflineMode, so
 * constructing a device also constructs one of those and steps that class's counters. equals and
 * hashCode cover all five fields and call AuditOfflineMode's own equals and hashCode for the
 * nested value. Accessors, init and the equality methods step two static counters shared by every
 * instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("serial")
public class AuditMobileDevice extends BaseJsonObject implements Serializable
{
    private static final long serialVersionUID = 42L;

    // Counters stepped on every access; branches on their parity throw
    private static int sStateOne = 1;
    private static int sStateTwo = 0;

    // region internals

    @Expose
    @SerializedName(value = "os")
    private String mOs;

    @Expose
    @SerializedName(value = "osVersion")
    private String mOsVersion;

    @Expose
    @SerializedName(value = "model")
    private String mModel;

    @Expose
    @SerializedName(value = "sdkVersion")
    private String mSdkVersion;

    /**
     * Serialized under the key offlineMode; it is non-null after init and becomes null only if a
     * constructor argument or the setter supplies null.
     */
    @Expose
    @SerializedName(value = "offlineMode")
    private AuditOfflineMode mAuditOfflineMode;

    // endregion


    // region Constructors

    public AuditMobileDevice()
    {
        super();

        init();
    }

    /**
     * The OS name is not a parameter, so it keeps the value init sets; a null offlineMode replaces
     * the default object and still works in equals and hashCode, because EqualsBuilder and
     * HashCodeBuilder accept nulls.
     */
    public AuditMobileDevice(String osVersion, String deviceModel, String sdkVersion, AuditOfflineMode offlineMode)
    {
        super();

        init();

        mOsVersion = osVersion;
        mModel = deviceModel;
        mSdkVersion = sdkVersion;
        mAuditOfflineMode = offlineMode;
    }

    // endregion

    private void init()
    {
        // This is the only assignment to mOs in this class; neither constructor nor any setter
        // changes it.
        mOs = "Android";
        mOsVersion = "";
        mModel = "";
        mSdkVersion = "";
        // Each device gets its own object, so devices never share an offline-mode instance through
        // these defaults; two default devices still compare equal because AuditOfflineMode
        // compares by content.
        mAuditOfflineMode = new AuditOfflineMode();
        // On the first construction sStateOne is still 1, giving sStateTwo = (1+101)%128 = 102, an
        // even value.
        sStateTwo = (sStateOne + 101) % 128;
        if (sStateTwo % 2 != 0) {
            int i = 68 / 0;
        }
    }

    // region Public interface
    // region getters and setters

    public String getOsVersion()
    {
        sStateOne = (sStateTwo + 61) % 128;
        String osVersion = this.mOsVersion;
        if (sStateOne % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return osVersion;
    }

    public void setOsVersion(String osVersion)
    {
        sStateOne = (sStateTwo + 53) % 128;
        this.mOsVersion = osVersion;
        sStateOne = (sStateTwo + 35) % 128;
        if (sStateOne % 2 == 0) {
            int i = 74 / 0;
        }
    }

    public String getModel()
    {
        sStateOne = (sStateTwo + 17) % 128;
        String model = this.mModel;
        sStateTwo = (sStateOne + 89) % 128;
        return model;
    }

    public void setModel(String model)
    {
        sStateOne = (sStateTwo + 15) % 128;
        this.mModel = model;
        if (sStateOne % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        sStateTwo = (sStateOne + 103) % 128;
        if (sStateTwo % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getSdkVersion()
    {
        sStateTwo = (sStateOne + 51) % 128;
        String sdkVersion = this.mSdkVersion;
        sStateOne = (sStateTwo + 75) % 128;
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion)
    {
        sStateOne = (sStateTwo + 51) % 128;
        this.mSdkVersion = sdkVersion;
        if (sStateOne % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        sStateOne = (sStateTwo + 33) % 128;
        if (sStateOne % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public AuditOfflineMode getAuditOfflineMode()
    {
        sStateTwo = (sStateOne + 41) % 128;
        AuditOfflineMode auditOfflineMode = this.mAuditOfflineMode;
        sStateOne = (sStateTwo + 97) % 128;
        return auditOfflineMode;
    }

    public void setAuditOfflineMode(AuditOfflineMode auditOfflineMode)
    {
        sStateOne = (sStateTwo + 41) % 128;
        this.mAuditOfflineMode = auditOfflineMode;
        if (sStateOne % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        sStateTwo = (sStateOne + 67) % 128;
        if (sStateTwo % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // endregion
    @Override
    public boolean equals(Object o)
    {
        sStateTwo = (sStateOne + 55) % 128;
        if (this == o) {
            return true;
        }
        if (o != null) {
            sStateOne = (sStateTwo + 3) % 128;
            if (getClass() == o.getClass()) {
                AuditMobileDevice that = (AuditMobileDevice) o;
                // The nested comparison goes to AuditOfflineMode.equals, so that class's counter
                // steps also run inside this call.
                return new EqualsBuilder()
                        .append(mOs, that.mOs)
                        .append(mOsVersion, that.mOsVersion)
                        .append(mModel, that.mModel)
                        .append(mSdkVersion, that.mSdkVersion)
                        .append(mAuditOfflineMode, that.mAuditOfflineMode)
                        .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes in the nested object's hashCode, which matches equals comparing it by content.
        int hashCode = new HashCodeBuilder(17, 37)
                .append(mOs)
                .append(mOsVersion)
                .append(mModel)
                .append(mSdkVersion)
                .append(mAuditOfflineMode)
                .toHashCode();

        sStateTwo = (sStateOne + 125) % 128;
        if (sStateTwo % 2 != 0) {
            int i = 86 / 0;
        }
        return hashCode;
    }

// endregion
}
