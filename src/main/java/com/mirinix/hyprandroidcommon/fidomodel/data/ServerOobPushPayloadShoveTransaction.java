/*
 * Holds one out-of-band push payload as a flat set of string fields plus a timestamp, a list of
 * links and two nested objects, mapped to JSON keys through Gson's SerializedName and Expose
 * annotations. Both constructors run init first, so every field starts non-null, and the full
 * constructor then overwrites each field with its argument. isValid checks only seven of the
 * strings and the timestamp, so the other fields may stay empty in a payload that passes. Apart
 * from getAdditionalDetails, the accessors store and return values as given, with no copying or
 * null handling.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobPushPayloadShoveTransaction extends BaseJsonObject {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("actionId")
    private String mActionId;

    @Expose
    @SerializedName("transactionType")
    private String mTransactionType;

    @Expose
    @SerializedName("transactionText")
    private String mTransactionText;

    @Expose
    @SerializedName("transactionExtras")
    private TransactionExtras mTransactionExtras;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("namedUser")
    private String mNamedUser;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    /**
     * Kept as a primitive long, so it can never be null; it starts at 0, which isValid rejects
     * until a positive value is set.
     */
    @Expose
    @SerializedName("requestTimestamp")
    private long mRequestTimestamp;

    @Expose
    @SerializedName("sessionNonce")
    private String mSessionNonce;

    @Expose
    @SerializedName("deviceNonce")
    private String mDeviceNonce;

    @Expose
    @SerializedName("serviceNonce")
    private String mServiceNonce;

    @Expose
    @SerializedName("serviceHmac")
    private String mServiceHmac;

    /**
     * Starts as an empty ArrayList through init, but setLinks and the full constructor may replace
     * it with any list, including null.
     */
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    @Expose
    @SerializedName("traceId")
    private String mTraceId;

    @Expose
    @SerializedName("additionalDetails")
    private AdditionalDetails mAdditionalDetails;

    /**
     * Sets every string to "" rather than null, and creates an empty list and empty nested
     * objects, so getters on a fresh instance do not return null. Because "" is empty to
     * TextUtils, a default-built object still fails isValid at the first check, on mMachine.
     */
    private void init() {
        mActionId = "";
        mTransactionType = "";
        mTransactionText = "";
        mTransactionExtras = new TransactionExtras();
        mMachineUserName = "";
        mMachineId = "";
        mMachine = "";
        mNamedUser = "";
        mSessionId = "";
        mRequestTimestamp = 0;
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
        mLinks = new ArrayList<>();
        mTraceId = "";
        mAdditionalDetails = new AdditionalDetails();
    }

    /**
     * Leaves every field at the init defaults, so callers fill it through the setters or let a
     * deserializer assign the annotated fields.
     */
    public ServerOobPushPayloadShoveTransaction() {
        init();
    }

    public ServerOobPushPayloadShoveTransaction(String actionId, String transactionType, String transactionText,
                                                TransactionExtras transactionExtras, String machineUserName,
                                                String machineId,
                                                String machine, String namedUser, String sessionId,
                                                long requestTimestamp, String sessionNonce,
                                                String deviceNonce, String serviceNonce, String serviceHmac,
                                                List<Link> links, String traceId,
                                                AdditionalDetails additionalDetails) {
        // Every field is reassigned below, so none of init's defaults survive here; a null
        // argument stays null in the object, and only getAdditionalDetails later replaces its
        // null.
        init();

        this.mActionId = actionId;
        this.mTransactionType = transactionType;
        this.mTransactionText = transactionText;
        this.mTransactionExtras = transactionExtras;
        this.mMachineUserName = machineUserName;
        this.mMachineId = machineId;
        this.mMachine = machine;
        this.mNamedUser = namedUser;
        this.mSessionId = sessionId;
        this.mRequestTimestamp = requestTimestamp;
        this.mSessionNonce = sessionNonce;
        this.mDeviceNonce = deviceNonce;
        this.mServiceNonce = serviceNonce;
        this.mServiceHmac = serviceHmac;
        this.mLinks = links;
        this.mTraceId = traceId;
        this.mAdditionalDetails = additionalDetails;
    }

    /**
     * Returns false on the first failed check, in the order machine, named user, session id,
     * timestamp, then the three nonces and the HMAC. TextUtils.isEmpty counts both null and "" as
     * empty. The action id, transaction fields, machine user name, machine id, links, trace id and
     * additional details are not checked.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mMachine)) {
            return false;
        }

        if (TextUtils.isEmpty(mNamedUser)) {
            return false;
        }

        if (TextUtils.isEmpty(mSessionId)) {
            return false;
        }

        // Zero and negative values both fail: 0 is the init default, and a value such as -1 fails
        // too, while 1 passes this step.
        if (mRequestTimestamp <= 0) {
            return false;
        }

        if (TextUtils.isEmpty(mSessionNonce)) {
            return false;
        }

        if (TextUtils.isEmpty(mDeviceNonce)) {
            return false;
        }

        if (TextUtils.isEmpty(mServiceNonce)) {
            return false;
        }

        // The last check returns its own result, so a payload with all eight checked values
        // present (for example timestamp 1 and non-empty strings) yields true.
        return !TextUtils.isEmpty(mServiceHmac);
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(String transactionType) {
        this.mTransactionType = transactionType;
    }

    public String getTransactionText() {
        return mTransactionText;
    }

    public void setTransactionText(String transactionText) {
        this.mTransactionText = transactionText;
    }

    public TransactionExtras getTransactionExtras() {
        return mTransactionExtras;
    }

    public void setTransactionExtras(TransactionExtras transactionExtras) {
        this.mTransactionExtras = transactionExtras;
    }

    public String getMachineUserName() {
        return mMachineUserName;
    }

    public void setMachineUserName(String mMachineUserName) {
        this.mMachineUserName = mMachineUserName;
    }

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        this.mMachineId = machineId;
    }

    public String getMachine() {
        return mMachine;
    }

    public void setMachine(String machine) {
        this.mMachine = machine;
    }

    public String getNamedUser() {
        return mNamedUser;
    }

    public void setNamedUser(String namedUser) {
        this.mNamedUser = namedUser;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public long getRequestTimestamp() {
        return mRequestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.mRequestTimestamp = requestTimestamp;
    }

    public String getSessionNonce() {
        return mSessionNonce;
    }

    public void setSessionNonce(String sessionNonce) {
        this.mSessionNonce = sessionNonce;
    }

    public String getDeviceNonce() {
        return mDeviceNonce;
    }

    public void setDeviceNonce(String deviceNonce) {
        this.mDeviceNonce = deviceNonce;
    }

    public String getServiceNonce() {
        return mServiceNonce;
    }

    public void setServiceNonce(String serviceNonce) {
        this.mServiceNonce = serviceNonce;
    }

    public String getServiceHmac() {
        return mServiceHmac;
    }

    public void setServiceHmac(String serviceHmac) {
        this.mServiceHmac = serviceHmac;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this payload, and it is
     * null if null was set.
     */
    public List<Link> getLinks() {
        return mLinks;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setLinks(List<Link> links) {
        this.mLinks = links;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    /**
     * A null stored here is swapped for a new empty instance the next time getAdditionalDetails
     * runs.
     */
    public void setAdditionalDetails(AdditionalDetails additionalDetails) {
        this.mAdditionalDetails = additionalDetails;
    }

    /**
     * Unlike the other getters, this one never returns null: when the field is null it creates an
     * empty AdditionalDetails, keeps it in the field and returns it, so later calls return the
     * same instance.
     */
    public AdditionalDetails getAdditionalDetails() {
        if (mAdditionalDetails == null) {
            mAdditionalDetails = new AdditionalDetails();
        }
        return mAdditionalDetails;
    }
}
