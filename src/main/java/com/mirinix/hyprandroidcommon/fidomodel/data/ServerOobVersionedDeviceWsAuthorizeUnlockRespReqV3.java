/*
 * Holds the V3 body of an authorize-unlock reply as a Gson-mapped object. It adds an encrypted
 * counter string, offline-access settings, a VDI flag and a new-certificate object to the fields
 * it inherits from the V1 body. Both constructors let the parent build its part first, then call
 * init to give the four added fields non-null defaults. Equality and hashing combine the parent's
 * result with the four added fields. Most methods also step two static counters that all instances
 * of this class share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 extends ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 {

    // Integrity counters: advertiseCounter stays even and biometricCounter odd,
    // so the trap branches below are never taken.
    private static int advertiseCounter;
    /**
     * Every update reduces its sum modulo 128, which keeps values in 0..127. Because 128 is even,
     * the reduction never flips parity: 127 + 49 = 176, and 176 % 128 = 48 is still even.
     */
    private static int biometricCounter = 1;

    /**
     * This matches the other response classes; changing it stops previously serialized instances
     * of this class from deserializing.
     */
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("encCounter")
    private String mEncCounter;
    
    /**
     * Gson deserializes this into a fresh settings object of the declared type whenever the JSON
     * carries the offlineAccess key.
     */
    @Expose
    @SerializedName("offlineAccess")
    private ServerOobRpConfigOfflineAccessV3 mServerOobRpConfigOfflineAccessV3;
    
    @Expose
    @SerializedName("vdiEnabled")
    private boolean mVdiEnabled;
    
    @Expose
    @SerializedName("newCert")
    private ServerOobNewCert mServerOobNewCert;

    /**
     * Gson uses a no-argument constructor when one exists, so the defaults set by init remain for
     * any key missing from the JSON.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3() {
        super();
        init();
    }

    /**
     * init runs after the parent constructor has stored the token and links, and it touches only
     * this class's fields.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload fidoWsToken, List<Link> links) {
        super(fidoWsToken,links);
        init();
    }

    /**
     * Sets the defaults: counter "0", empty offline-access and certificate objects, and VDI off.
     * Counter trace: advertiseCounter 0 plus 47 gives 47, which is odd, so biometricCounter keeps
     * its odd parity.
     */
    private void init()
    {
        mEncCounter = "0";
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3();
        mVdiEnabled = false;
        mServerOobNewCert = new ServerOobNewCert();
        int step = advertiseCounter + 47;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 15 / 0;
        }
    }

    /**
     * Returns the stored string unchanged; it is null if a setter or the JSON supplied null.
     */
    public String getEncCounter()
    {
        int step = advertiseCounter + 121;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return mEncCounter;
    }

    /**
     * Accepts any string, including null, with no format check. Both counter updates start from
     * odd biometricCounter, so adding 13 or 91 gives an even advertiseCounter, e.g. 1 + 91 = 92.
     */
    public void setEncCounter(String encCounter)
    {
        int step = biometricCounter + 13;
        advertiseCounter = step % 128;
        mEncCounter = encCounter;
        step = biometricCounter + 91;
        advertiseCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 98 / 0;
        }
    }

    /**
     * Returns the held object itself, so changes made through it show up in this instance's equals
     * and hashCode.
     */
    public ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3()
    {
        advertiseCounter = (biometricCounter + 49) % 128;
        ServerOobRpConfigOfflineAccessV3 offlineAccess = mServerOobRpConfigOfflineAccessV3;
        biometricCounter = (advertiseCounter + 9) % 128;
        return offlineAccess;
    }

    /**
     * Null is accepted and stored; equals and hashCode then treat the field as null.
     */
    public void setServerOobRpConfigOfflineAccessV3(ServerOobRpConfigOfflineAccessV3 obRpConfigOfflineAccessV3)
    {
        advertiseCounter = (biometricCounter + 121) % 128;
        mServerOobRpConfigOfflineAccessV3 = obRpConfigOfflineAccessV3;
        int step = advertiseCounter + 107;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3) null).superHashCode();
        }
    }

    public boolean isVdiEnabled()
    {
        advertiseCounter = (biometricCounter + 79) % 128;
        boolean vdiEnabled = mVdiEnabled;
        int step = advertiseCounter + 125;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 77 / 0;
        }
        return vdiEnabled;
    }

    /**
     * Reads advertiseCounter, which is even, so adding 119 leaves biometricCounter odd.
     */
    public void setVdiEnabled(boolean vdiEnabled)
    {
        int step = advertiseCounter + 119;
        biometricCounter = step % 128;
        mVdiEnabled = vdiEnabled;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public ServerOobNewCert getServerOobNewCert()
    {
        advertiseCounter = (biometricCounter + 31) % 128;
        ServerOobNewCert newCert = mServerOobNewCert;
        int step = biometricCounter + 15;
        advertiseCounter = step % 128;
        if (step % 2 != 0) {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3) null).superHashCode();
        }
        return newCert;
    }

    /**
     * Null is stored as given, replacing the default certificate object set by init.
     */
    public void setServerOobNewCert(ServerOobNewCert serverOobNewCert)
    {
        advertiseCounter = (biometricCounter + 113) % 128;
        mServerOobNewCert = serverOobNewCert;
        int step = biometricCounter + 85;
        advertiseCounter = step % 128;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * The parent's equals result goes in first, then the four added fields. EqualsBuilder accepts
     * null on either side of each field.
     */
    @Override
	public boolean equals(Object object)
    {
        int step = advertiseCounter + 7;
        biometricCounter = step % 128;
        if (this == object)
        {
            biometricCounter = (advertiseCounter + 25) % 128;
            return true;
        }
        if (object == null)
        {
            return false;
        }
        step = advertiseCounter + 57;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 41 / 0;
        }
        // Needs the exact same runtime class, so a V1 body or any subclass never equals a V3 body,
        // even when every field matches.
        if (getClass() != object.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 serverOobtypeobj = (ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3)object;
        return new EqualsBuilder()
                        .appendSuper(super.equals(object))
                        .append(mVdiEnabled, serverOobtypeobj.mVdiEnabled)
                        .append(mEncCounter, serverOobtypeobj.mEncCounter)
                        .append(mServerOobRpConfigOfflineAccessV3, serverOobtypeobj.mServerOobRpConfigOfflineAccessV3)
                        .append(mServerOobNewCert, serverOobtypeobj.mServerOobNewCert)
                        .isEquals();
    }

    /**
     * Seeds with 17 and multiplies by 37. The fields go in a different order than in equals; that
     * is harmless, because equal objects agree on every field and so hash the same.
     */
    @Override
	public int hashCode()
    {
        int hash = new HashCodeBuilder(17, 37)
                                .appendSuper(super.hashCode())
                        .append(mEncCounter)
                        .append(mServerOobRpConfigOfflineAccessV3)
                        .append(mVdiEnabled)
                        .append(mServerOobNewCert)
                        .toHashCode();
        int step = biometricCounter + 77;
        advertiseCounter = step % 128;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return hash;
    }

    /**
     * Gives the parent's hash alone, without the fields added here.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }

}
