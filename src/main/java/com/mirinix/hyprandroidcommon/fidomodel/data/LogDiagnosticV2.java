/*
 * Log-diagnostic record that adds a serialized "version" field to what LogDiagnosticV1 carries.
 * Both constructors set that field to 2 after the parent has been built, and equals and hashCode
 * add it to the parent's own comparison and hash.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class LogDiagnosticV2 extends LogDiagnosticV1
{
    private static final long serialVersionUID = 42L;
    /**
     * The value init stores in mVersion, so every newly built instance reports version 2 until
     * setVersion changes it.
     */
    private static final int VERSION = 2;

    @SerializedName("version")
    @Expose
    private int mVersion;

    //*************************************************
    // Constructor
    //*************************************************

    public LogDiagnosticV2()
    {
        init();
    }

    public LogDiagnosticV2(final String provisionalTransactionId,
                           final String deviceId,
                           final String machineId,
                           final String serverData,
                           final String transactionId,
                           final String userIdHash)
    {
        // The parent receives all six identifiers; only the version field is set here.
        super(provisionalTransactionId, deviceId, machineId, serverData, transactionId, userIdHash);

        init();
    }

    private void init()
    {
        mVersion = VERSION;
    }

    /**
     * Adds no check of its own, so the result is exactly what LogDiagnosticV1.isValid returns;
     * mVersion is not checked.
     */
    @Override
    public boolean isValid()
    {
        // Start with our parent's validation
        boolean valid = super.isValid();

        return valid;
    }

    //*************************************************
    // Helpers
    //*************************************************

    public int getVersion()
    {
        return mVersion;
    }

    /**
     * No range is enforced, so a caller can store any int, including 0 or a negative value.
     */
    public void setVersion(final int defaultInt)
    {
        mVersion = defaultInt;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing runtime classes means a LogDiagnosticV1 and a LogDiagnosticV2 never compare
        // equal, even with identical parent fields.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        LogDiagnosticV2 equals = (LogDiagnosticV2) o;

        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mVersion, equals.mVersion)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        // Starts from the parent's hash and mixes in mVersion, matching the fields that equals
        // compares, so equal objects get equal hashes.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mVersion)
                .toHashCode();
    }
}
