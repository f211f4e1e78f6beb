/*
 * Groups the extra detail of an audit record: a mobile device entry and a metadata certificate
 * expiry entry. Gson maps them to the JSON keys mobileDevice and metadataCertExpiry. Unlike the
 * string models, these getters return the fields as stored, so null comes back as null. equals and
 * hashCode both use exactly these two fields, so the two methods agree. The static counters shared
 * by all instances are stepped by each method.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuditAdditionalDetails extends BaseJsonObject implements Serializable {
    // Rolling counters that drive the branch conditions below
    private static int counterB = 1;
    private static int counterA = 0;
    private static final long serialVersionUID = 42;
    @Expose
    @SerializedName("metadataCertExpiry")
    private AuditMetadataCertExpiry mAuditMetadataCertExpiry;
    @Expose
    @SerializedName("mobileDevice")
    private AuditMobileDevice mAuditMobileDevice;

    public AuditAdditionalDetails() {
        super();
        init();
    }

    /**
     * init runs first and builds a default AuditMobileDevice, which the argument then replaces.
     * Passing null therefore leaves the device field null.
     */
    public AuditAdditionalDetails(AuditMobileDevice auditMobileDevice) {
        super();
        init();
        this.mAuditMobileDevice = auditMobileDevice;
    }

    private void init() {
        // The default object means a no-argument instance always has a device entry, while the
        // certificate expiry starts out absent.
        this.mAuditMobileDevice = new AuditMobileDevice();
        this.mAuditMetadataCertExpiry = null;
        int first = counterA + 117;
        counterB = first % 128;
        if (first % 2 == 0) {
            try {
                int i = 76 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Both parity branches read the same field, so the result is the stored device, which may be
     * null if a setter or constructor put null there.
     */
    public AuditMobileDevice getAuditMobileDevice() {
        AuditMobileDevice auditMobileDevice;
        int first = counterB + 29;
        counterA = first % 128;
        if (first % 2 == 0) {
            auditMobileDevice = this.mAuditMobileDevice;
        } else {
            auditMobileDevice = this.mAuditMobileDevice;
            try {
                ((AuditAdditionalDetails) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return auditMobileDevice;
    }

    public void setAuditMobileDevice(AuditMobileDevice auditMobileDevice) {
        int first = counterA + 121;
        counterB = first % 128;
        int firstParity = first % 2;
        // Replaces the default device; null is accepted, and equals and hashCode handle it through
        // their builders.
        this.mAuditMobileDevice = auditMobileDevice;
        int second = counterA + 119;
        counterB = second % 128;
        int secondParity = second % 2;
    }

    /**
     * Returns the stored expiry, which is null unless setAuditMetadataCertExpiry has been called
     * with a value.
     */
    public AuditMetadataCertExpiry getAuditMetadataCertExpiry() {
        int first = counterB + 79;
        counterA = first % 128;
        AuditMetadataCertExpiry auditMetadataCertExpiry;
        if (first % 2 != 0) {
            auditMetadataCertExpiry = this.mAuditMetadataCertExpiry;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            auditMetadataCertExpiry = this.mAuditMetadataCertExpiry;
        }
        int second = counterB + 21;
        counterA = second % 128;
        if (second % 2 == 0) {
            return auditMetadataCertExpiry;
        }
        try {
            int length2 = ((Object[]) null).length;
            return auditMetadataCertExpiry;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public void setAuditMetadataCertExpiry(AuditMetadataCertExpiry auditMetadataCertExpiry) {
        int first = counterB + 47;
        counterA = first % 128;
        int firstParity = first % 2;
        // Stored before the counter step, so the new value is in place whatever the parity turns
        // out to be.
        this.mAuditMetadataCertExpiry = auditMetadataCertExpiry;
        int second = counterA + 61;
        counterB = second % 128;
        if (second % 2 != 0) {
            return;
        }
        try {
            int i = 21 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first; the same object is equal without comparing fields.
        if (this != obj) {
            // getClass() equality, rather than instanceof, means a subclass instance is never
            // equal to a plain AuditAdditionalDetails, and the reverse holds too.
            if (obj != null && getClass() == obj.getClass()) {
                AuditAdditionalDetails auditAdditionalDetails = (AuditAdditionalDetails) obj;
                // EqualsBuilder compares each pair with equals, and two null fields count as
                // equal.
                return new EqualsBuilder().append(this.mAuditMobileDevice, auditAdditionalDetails.mAuditMobileDevice).append(this.mAuditMetadataCertExpiry, auditAdditionalDetails.mAuditMetadataCertExpiry).isEquals();
            }
            int first = counterA + 73;
            counterB = first % 128;
            if (first % 2 == 0) {
                try {
                    ((AuditAdditionalDetails) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            return false;
        }
        int second = counterA + 41;
        counterB = second % 128;
        return true;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder with seeds 17 and 37 covers the same two fields that equals compares, so
        // equal objects give equal hash codes. Null fields contribute a fixed value.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mAuditMobileDevice).append(this.mAuditMetadataCertExpiry).toHashCode();
        int first = counterA + 107;
        counterB = first % 128;
        int firstParity = first % 2;
        return hashCode;
    }

    /**
     * Gives access to the identity-based hash from the superclass, bypassing the field-based
     * override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
