/*
 * Protocol header made of a version, an operation, an app ID and server data, serialized under the
 * short JSON names "upv", "op", "appID" and "serverData". The default constructor fills in a fresh
 * Version and an empty serverData string but leaves op and appID null, so a default header fails
 * isValid until both are set. equals and hashCode cover all four fields, so two headers match only
 * when every field matches.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OperationHeader extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    @SerializedName("upv")
    @Expose
    private Version mVersion;
    @SerializedName("op")
    @Expose
    private Operation mOp;
    @SerializedName("appID")
    @Expose
    private String mAppID;
    @SerializedName("serverData")
    @Expose
    private String mServerData;

    //*************************************************
    // Constructor
    //*************************************************

    public OperationHeader()
    {
        init();
    }

    /**
     * Unlike the default constructor this one does not call init, so any null argument stays null,
     * including version and serverData.
     */
    public OperationHeader(final Version version,
                           final Operation op,
                           final String appId,
                           final String serverData)
    {
        mVersion = version;
        mOp = op;
        mAppID = appId;
        mServerData = serverData;
    }

    private void init()
    {
        // Defaults
        mVersion = new Version();
        mOp = null;
        mAppID = null;
        mServerData = "";
    }

    /**
     * The result is true only when op is non-null, the version is non-null and accepted by
     * HyprUafFidoData.SUPPORTED_UPV_VERSIONS, and the app ID passes isValidAppId. Server data
     * affects the result only when shouldVerifyServerData is true. For example, with a valid op,
     * version and app ID but server data that fails isValidServerData, passing false returns true
     * and passing true returns false.
     */
    public boolean isValid(final boolean shouldVerifyServerData)
    {
        boolean valid = false;

        // The null check on mVersion must come before mVersion.isValid, because short-circuit
        // evaluation is the only thing that prevents a NullPointerException there.
        if (mOp != null && mVersion != null && mVersion.isValid(HyprUafFidoData.SUPPORTED_UPV_VERSIONS))
        {
            // Don't always check the serverData field.
            if (shouldVerifyServerData && !isValidServerData(mServerData))
            {
                // valid = false will be returned below
            }
            else
            {
                // Runs whenever the server data check was skipped or passed, so the app ID is
                // always checked on that path.
                if (isValidAppId(mAppID))
                {
                    valid = true;
                }
            }
        }

        return valid;
    }

    //*************************************************
    // Helpers
    //*************************************************

    public Version getVersion()
    {
        return mVersion;
    }

    public void setVersion(final Version version)
    {
        mVersion = version;
    }

    public Operation getOp()
    {
        return mOp;
    }

    public void setOp(final Operation defaultOp)
    {
        mOp = defaultOp;
    }

    public String getAppID()
    {
        return mAppID;
    }

    public void setAppID(final String defaultStr)
    {
        mAppID = defaultStr;
    }

    public String getServerData()
    {
        return mServerData;
    }

    public void setServerData(final String defaultStr)
    {
        mServerData = defaultStr;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        OperationHeader equals = (OperationHeader) o;

        // Compares the same four fields that hashCode hashes, which keeps the two methods
        // consistent when headers are used as keys in hash-based collections.
        return new EqualsBuilder()
                .append(mVersion, equals.mVersion)
                .append(mOp, equals.mOp)
                .append(mAppID, equals.mAppID)
                .append(mServerData, equals.mServerData)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mOp)
                .append(mAppID)
                .append(mServerData)
                .toHashCode();
    }
}
