/*
 * Holds an error reply that Gson maps to and from the JSON keys type, title, status, detail and
 * errorCode. Both constructors call init first, so every field starts at a known default before
 * any value is assigned. isValid checks only the four strings. equals and hashCode cover all five
 * fields, so two valid replies that differ only in errorCode are unequal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerErrorResponse extends BaseJsonObject {
    private static final long serialVersionUID = 0x2AL;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("detail")
    private String mDetail;

    /**
     * Stays -1 unless it is set or present in the JSON, and isValid ignores it.
     */
    @Expose
    @SerializedName("errorCode")
    private int mErrorCode;

    public ServerErrorResponse() {
        init();
    }

    /**
     * errorCode is not a parameter here, so it keeps -1 from init; a null argument is stored as
     * given and makes isValid return false.
     */
    public ServerErrorResponse(String type, String title, String status, String detail) {
        init();

        mType = type;
        mTitle = title;
        mStatus = status;
        mDetail = detail;
    }

    /**
     * Defaults to empty strings rather than null, so getters return "" until a value is assigned;
     * a later null from a setter or the constructor still replaces them.
     */
    private void init() {
        mType = "";
        mTitle = "";
        mStatus = "";
        mDetail = "";
        mErrorCode = -1;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a reply whose detail is blank or absent
        // returns false even when the other three are set.
        return !TextUtils.isEmpty(mType)
                && !TextUtils.isEmpty(mTitle)
                && !TextUtils.isEmpty(mStatus)
                && !TextUtils.isEmpty(mDetail);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ServerErrorResponse that = (ServerErrorResponse) o;

        return new EqualsBuilder()
                .append(mType, that.mType)
                .append(mTitle, that.mTitle)
                .append(mStatus, that.mStatus)
                .append(mDetail, that.mDetail)
                .append(mErrorCode, that.mErrorCode)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seeds, here 17 and 37. It hashes the same five fields that
        // equals compares, so equal objects always get equal hashes.
        return new HashCodeBuilder(0x11, 0x25)
                .append(mType)
                .append(mTitle)
                .append(mStatus)
                .append(mDetail)
                .append(mErrorCode)
                .toHashCode();
    }
}
