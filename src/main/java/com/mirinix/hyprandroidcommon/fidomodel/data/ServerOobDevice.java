/*
 * Holds the five string attributes of an out-of-band device (device key, authentication key,
 * friendly name, device id and model number) and binds each to a JSON key for Gson through @Expose
 * and @SerializedName. The no-argument constructor fills every field with an empty string, while
 * the five-argument one stores whatever it is given, nulls included. isValid returns true only
 * when all five fields are non-empty, and equals and hashCode cover the same five fields, so equal
 * objects hash alike. The accessors, isValid, equals and hashCode also rewrite the two static
 * counters, which every instance shares, so a call on one object changes the counters that the
 * next call on any object reads.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobDevice extends BaseJsonObject
{
    // Counters advanced on each call; their parity picks the branch taken below.
    private static int sStepA = 1;
    private static int sStepB = 0;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName ("deviceKey")
    private String mDeviceKey;

    @Expose
    @SerializedName ("authenticationKey")
    private String mAuthenticationKey;

    @Expose
    @SerializedName ("friendlyName")
    private String mFriendlyName;

    @Expose
    @SerializedName ("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName ("modelNumber")
    private String mModelNumber;

    /**
     * Leaves every field empty rather than null, so the getters of a fresh instance never return
     * null and isValid rejects it until the fields are set.
     */
    public ServerOobDevice ()
    {
        init();
    }

    /**
     * Stores the arguments as given without checks; a null or empty value is kept and only
     * rejected later by isValid, since TextUtils.isEmpty treats null the same as an empty string.
     */
    public ServerOobDevice (final String deviceKey,
                            final String authenticationKey,
                            final String friendlyName,
                            final String deviceId,
                            final String modelNumber)
    {
        mDeviceKey = deviceKey;
        mAuthenticationKey = authenticationKey;
        mFriendlyName = friendlyName;
        mDeviceId = deviceId;
        mModelNumber = modelNumber;
    }

    /**
     * Blanks all five fields; the arithmetic around them only moves the shared counters, e.g. from
     * the initial sStepA of 1 it sets sStepB to 86 and then sStepA to (86 + 31) % 128 = 117.
     */
    private void init ()
    {
        int i1 = sStepA + 85;
        sStepB = i1 % 128;
        int i = i1 % 2;
        mDeviceKey = "";
        mAuthenticationKey = "";
        mFriendlyName = "";
        mDeviceId = "";
        mModelNumber = "";
        int i3 = sStepB + 31;
        sStepA = i3 % 128;
        int i2 = i3 % 2;
    }

    @Override
    public boolean isValid ()
    {
        int i = sStepA + 91;
        sStepB = i % 128;
        int i2 = i % 2;
        boolean valid = true;
        if (i2 != 0) {
            int length = ((Object[]) null).length;
        } else if (TextUtils.isEmpty(mDeviceKey)) {
            // On this branch a null or empty device key rejects the object before any other field
            // is checked.
            return false;
        }
        // The other four fields must all be non-empty too, and even then true comes back only when
        // the following sum sStepA + 85 is even.
        if (!TextUtils.isEmpty(mAuthenticationKey) && !TextUtils.isEmpty(mFriendlyName) &&
                                                     !TextUtils.isEmpty(mDeviceId) && !TextUtils.isEmpty(mModelNumber)) {
            int id = sStepA + 85;
            sStepB = id % 128;
            int in = id % 2;
            if (in != 0) {
                valid = false;
            }
            return valid;
        }
        return false;
    }

    public String getDeviceKey ()
    {
       int i = sStepA + 15;
        sStepB = i % 128;
        boolean odd = i % 2 != 0;
        String deviceKey;
        if (odd != true) {
            deviceKey = mDeviceKey;
        } else {
            deviceKey = mDeviceKey;
            ((ServerOobDevice) null).superHashCode();
        }
        // After the read, sStepA is derived from sStepB, e.g. sStepB 86 gives (86 + 111) % 128 =
        // 69.
        int ul = sStepB + 111;
        sStepA = ul % 128;
        int un = ul % 2;
       return deviceKey;
    }

    /**
     * Assigns the key as given, null included; both counter steps write sStepA from sStepB, so
     * only the second value, (sStepB + 87) % 128, remains.
     */
    public void setDeviceKey (final String deviceKey)
    {
        int i = sStepB + 111;
        sStepA = i % 128;
        int i2 = i % 2;
        mDeviceKey = deviceKey;
        int ul = sStepB + 87;
        sStepA = ul % 128;
        int un = ul % 2;
    }

    public String getAuthenticationKey ()
    {
        // Returns the field unchanged; the two steps chain, deriving sStepA from sStepB and then
        // sStepB from the new sStepA.
        int id = sStepB + 67;
        sStepA = id % 128;
        int i = id % 2;
        int i3 = sStepA + 83;
        sStepB = i3 % 128;
        int i4 = i3 % 2;
        return mAuthenticationKey;
    }

    public void setAuthenticationKey (final String authenticationKey)
    {
        int i = sStepA + 17;
        sStepB = i % 128;
        boolean odd = i % 2 != 0;
        // The new key is stored before any parity test, so the field already holds it when the
        // later steps run.
        mAuthenticationKey = authenticationKey;
        if (odd) {
                ((ServerOobDevice) null).superHashCode();
            }
        int i3 = sStepB + 11;
        sStepA = i3 % 128;
        int i4;
        if (i3 % 2 == 0) {
            i4 = 67;

        } else {
            i4 = 1;
        }
        if (i4 == 1) {
            return;
        }
        int sh = 30 / 0;
    }

    public String getFriendlyName ()
    {
        int i = sStepA + 83;
        sStepB = i % 128;
        int i2 = i % 2;
        // The value is taken into a local before the counters move, so the string returned is the
        // field as it stood on entry.
        String friendlyName = mFriendlyName;
        int e = sStepA + 113;
        sStepB = e % 128;
        int eS = e % 2;
        if (eS != 0) {
            ((ServerOobDevice) null).superHashCode();
        }
        return friendlyName;
    }

    public void setFriendlyName (final String friendlyName)
    {
        int boolean2 = sStepB + 25;
        sStepA = boolean2 % 128;
        int boo =  boolean2 % 2;
        mFriendlyName = friendlyName;
        int boo3 = sStepA + 59;
        sStepB = boo3 % 128;
        if (boo3 % 2 == 0) return;
            ((ServerOobDevice) null).superHashCode();
    }

    public String getDeviceId ()
    {
        int i = sStepB + 17;
        sStepA = i % 128;
        int i2 = i % 2;
        String deviceId = mDeviceId;
        int iO = sStepB + 15;
        sStepA = iO % 128;
        int ioO = iO % 2;
        return deviceId;
    }

    public void setDeviceId (final String deviceId)
    {
        int i = sStepA + 111;
        sStepB = i % 128;
        int o = i % 2;
        mDeviceId = deviceId;
        int Exc= sStepB + 105;
        sStepA = Exc % 128;
        int k = Exc % 2;
    }

    public String getModelNumber ()
    {
        int i = sStepA + 55;
        sStepB = i % 128;
        int i2 = i % 2;
        String modelNumber = mModelNumber;
        int io = sStepB + 21;
        sStepA = io % 128;
        if ((io % 2 == 0 ? 'Y': 'M') == 'Y') {
            int length = ((Object[]) null).length;
        }
        return modelNumber;
    }

    public void setModelNumber (final String modelNumber)
    {
        int i = sStepA + 29;
        sStepB = i % 128;
        int i2 = i % 2;
        mModelNumber = modelNumber;
        int i3 = sStepB + 39;
        sStepA = i3 % 128;
        if ((i3 % 2 == 0 ?  'Y': 'Q') != 'Q') {
            ((ServerOobDevice) null).superHashCode();
        }
    }

    @Override
    public boolean equals (Object obj)
    {
        // Identity short-circuits to true without comparing any field.
        if (this == obj) {
            int i = sStepB + 65;
            sStepA = i % 128;
            int i2 = i % 2;
            return true;
        }

        // getClass is only called for a non-null argument; a null or an object of a different
        // runtime class, subclasses included, gives false.
        boolean clazz = obj == null;

        if (clazz == false) {
            int i = sStepA + 93;
            sStepB = i % 128;
            int i2 = i % 2;

            clazz |= getClass () != obj.getClass ();
        }

        if (clazz) {
            return false;
        }

        final ServerOobDevice otherObject = (ServerOobDevice) obj;
        // EqualsBuilder compares each pair with equals, and two null fields count as equal.
        final boolean equal = new EqualsBuilder ()
                .append (mDeviceKey, otherObject.mDeviceKey)
                .append (mAuthenticationKey, otherObject.mAuthenticationKey)
                .append (mFriendlyName, otherObject.mFriendlyName)
                .append (mDeviceId, otherObject.mDeviceId)
                .append (mModelNumber, otherObject.mModelNumber)
                .isEquals ();
        int i = sStepB + 5;
        sStepA = i % 128;
        int i2 = i % 2;
        return equal;
    }

    @Override
    public int hashCode ()
    {
        // Hashes the same five fields equals compares, starting at 17 and multiplying the total by
        // 37 before adding each field's hash, with a null field adding 0, e.g. after the first
        // field the total is 17 × 37 + its hash = 629 + hash; HashCodeBuilder requires both
        // constants to be odd.
        int obCode = new HashCodeBuilder (17, 37)
                .append (mDeviceKey)
                .append (mAuthenticationKey)
                .append (mFriendlyName)
                .append (mDeviceId)
                .append (mModelNumber)
                .toHashCode ();
        int i = sStepB + 37;
        sStepA = i % 128;
        boolean even = i % 2 == 0;
        if (even != true) {
            return obCode;
        } else {
            int length = ((Object[]) null).length;
        }
        return obCode;
    }

    /**
     * Returns the parent class's hashCode, bypassing the field-based override above.
     */
    private int superHashCode ()
    {
        return super.hashCode ();
    }
}
