/*
 * A Gson-mapped payload describing an out-of-band device setup session: machine identity, session
 * type and id, relying party display name, links, default actions and a negotiated value. The
 * constructor seeds defaults, so an instance built in code or by Gson with fields missing starts
 * from known values. isValid checks that the required strings are filled and caps the version.
 * equals and hashCode cover the same eleven fields, keeping them consistent with each other.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadBase extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * Default written by init. isValid accepts anything up to 4, so this default passes, while
     * setVersion(5) makes the payload invalid.
     */
    private static final int VERSION = 3;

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

    @SerializedName("rpDisplayName")
    @Expose
    private String mRpDisplayName;

    @SerializedName("sessionType")
    @Expose
    private String mSessionType;

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;
    @SerializedName("version")
    @Expose
    private int mVersion;

    @SerializedName("links")
    @Expose
    private List<Link> mLinks;

    @SerializedName("defaultActions")
    @Expose
    private DefaultActions mDefaultActions;

    @SerializedName("negRelVer")
    @Expose
    private String mNegRelVer;

    /**
     * Gson uses a no-arg constructor when one exists, so any field absent from the JSON keeps the
     * value init gave it.
     */
    public ServerOobVersionedDeviceSetupPayloadBase() {

        init();
    }

    private void init() {

        // Every String starts as empty text, not null. A new instance therefore fails isValid
        // until the six required strings are set.
        mMachineId = "";
        mMachineName = "";
        mMachineType = "";
        mMachineUserName = "";
        mRpDisplayName = "";
        mSessionType = "";
        mSessionId = "";
        mVersion = VERSION;
        // Links default to null rather than an empty list, so callers of getLinks must handle
        // null.
        mLinks = null;
        // Default actions start as a fresh object, so getDefaultActions is non-null unless a
        // setter or the JSON replaces it.
        mDefaultActions = new DefaultActions();
        mNegRelVer= "";
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. An explicit JSON null and a missing field
        // both fail here. rpDisplayName, negRelVer, links and defaultActions are not checked at
        // all.
        if (TextUtils.isEmpty(mMachineId)) return false;
        if (TextUtils.isEmpty(mMachineName)) return false;
        if (TextUtils.isEmpty(mMachineType)) return false;
        if (TextUtils.isEmpty(mMachineUserName)) return false;
        if (TextUtils.isEmpty(mSessionType)) return false;
        if (TextUtils.isEmpty(mSessionId)) return false;
        // Only an upper bound is applied. A version of 4 passes, 5 fails, and zero or negative
        // values pass.
        if (getVersion() > 4) return false;

        return true;
    }

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        mMachineId = machineId;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public void setMachineName(String machineName) {
        mMachineName = machineName;
    }

    public String getMachineType() {
        return mMachineType;
    }

    public void setMachineType(String machineType) {
        mMachineType = machineType;
    }

    public String getMachineUserName() {
        return mMachineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        mMachineUserName = machineUserName;
    }

    public String getRpDisplayName() {
        return mRpDisplayName;
    }

    public void setRpDisplayName(String rpDisplayName) {
        mRpDisplayName = rpDisplayName;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    /**
     * @return The Oob session type
     */
    public String getSessionType() {
        return mSessionType;
    }

    /**
     * @param SessionType The Oob session type
     */
    public void setSessionType(String SessionType) {
        mSessionType = SessionType;
    }

    /**
     * @return The Oob session id
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * @param SessionId The Oob session id
     */
    public void setSessionId(String SessionId) {
        mSessionId = SessionId;
    }

    /**
     * @return list of links
     */
    public List<Link> getLinks() {
        return mLinks;
    }

    /**
     * @param Links The links
     */
    public void setLinks(List<Link> Links) {
        mLinks = Links;
    }

    public DefaultActions getDefaultActions() {
        return mDefaultActions;
    }

    public void setDefaultActions(DefaultActions defaultActions) {
        mDefaultActions = defaultActions;
    }

    public String getNegRelVer() {
        return mNegRelVer;
    }

    public void setNegRelVer(String negRelVer) {
        mNegRelVer = negRelVer;
    }

    @Override
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, even with identical field values.
        if ((ob == null) || (getClass() != ob.getClass())) {
            return false;
        }
        ServerOobVersionedDeviceSetupPayloadBase that = (ServerOobVersionedDeviceSetupPayloadBase) ob;
        // Links are compared element by element through List.equals, and default actions through
        // their own equals. Two null lists count as equal, but a null list and an empty list do
        // not.
        return new EqualsBuilder()
                .append(this.mVersion, that.mVersion)
                .append(this.mMachineId, that.mMachineId)
                .append(this.mMachineName, that.mMachineName)
                .append(this.mMachineType, that.mMachineType)
                .append(this.mMachineUserName, that.mMachineUserName)
                .append(this.mRpDisplayName, that.mRpDisplayName)
                .append(this.mSessionType, that.mSessionType)
                .append(this.mSessionId, that.mSessionId)
                .append(this.mLinks, that.mLinks)
                .append(this.mDefaultActions, that.mDefaultActions)
                .append(this.mNegRelVer, that.mNegRelVer)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 is the seed and 37 the multiplier. Fields are appended in a different order than in
        // equals, but both use the same eleven fields, so equal objects still get equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(mMachineId)
                .append(mMachineName)
                .append(mMachineType)
                .append(mMachineUserName)
                .append(mRpDisplayName)
                .append(mSessionType)
                .append(mSessionId)
                .append(mVersion)
                .append(mLinks)
                .append(mDefaultActions)
                .append(mNegRelVer)
                .toHashCode();
    }
}
