/*
 * Holds the setup payload for an out-of-band device: machine, named user, session id and a list of
 * Link objects, each bound to a JSON key for Gson. The no-argument constructor starts with empty
 * strings and a new empty ArrayList, while the four-argument one keeps the caller's list reference
 * as is. isValid looks only at the three strings, never at the links, and returns true only when
 * all three are non-empty; equals and hashCode cover all four fields, links included. The
 * accessors, isValid, equals and hashCode also rewrite the two static counters shared by every
 * instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobDeviceSetupPayload extends BaseJsonObject
{
    // Counters advanced on each call; their parity picks the branch taken below.
    private static int sStepA = 1;
    private static int sStepB = 0;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName ("machine")
    private String mMachine;


    @Expose
    @SerializedName ("namedUser")
    private String mNamedUser;


    @Expose
    @SerializedName ("sessionId")
    private String mSessionId;

    /**
     * Gson maps this list to and from a JSON array whose elements become Link objects.
     */
    @Expose
    @SerializedName ("links")
    private List<Link> mLinks;

    /**
     * Starts with empty strings and a new empty ArrayList, so getLinks on a fresh instance returns
     * an empty list rather than null.
     */
    public ServerOobDeviceSetupPayload ()
    {
        init ();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * payload, including its equals and hashCode.
     */
    public ServerOobDeviceSetupPayload (final String machine,
                                        final String namedUser,
                                        final String sessionId,
                                        final List<Link> links)
    {
        mMachine = machine;
        mNamedUser = namedUser;
        mSessionId = sessionId;
        mLinks = links;
    }

    private void init ()
    {
        mMachine = "";
        mNamedUser = "";
        mSessionId = "";
        mLinks = new ArrayList<> ();
        // With sStepB at its initial 0 this gives at = 27 and sets sStepA to 27.
        int at = sStepB + 27;
        sStepA = at % 128;
        if (at % 2 != 0);
        else {
            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        }
    }

    @Override
    public boolean isValid ()
    {
        int pa = sStepA + 7;
        sStepB = pa % 128;
        int pv = pa % 2;
        // Starts false and turns true only on the innermost path, so an empty or null machine or
        // session id leaves it false.
        boolean valid = false;

        if (!TextUtils.isEmpty (mMachine)) {
            int one = sStepB + 55;
            sStepA = one % 128;
            if (one % 2 == 0) {
                int length = ((Object[]) null).length;
            } else if (TextUtils.isEmpty (mNamedUser)) {
                // On this branch an empty or null named user returns false before the session id
                // is looked at.
                return false;
            }

            // A non-empty session id yields true only when sStepA + 37 is even, e.g. 27 + 37 = 64.
            if (!TextUtils.isEmpty (mSessionId)) {
                int thr = sStepA + 37;
                sStepB = thr % 128;
                if (thr % 2 == 0) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    public String getMachine ()
    {
        int b = sStepA + 85;
        sStepB = b % 128;
        int bv = b % 2;
        // Read into a local before the second counter step, so the returned value is the field as
        // it stood on entry.
        String machine = mMachine;
        int f = sStepB + 21;
        sStepA = f % 128;
        boolean bb = f % 2 == 0;
        if (bb) {
            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        }
        return machine;
    }

    public void setMachine (final String machine)
    {
        int b = sStepB + 111;
        sStepA = b % 128;
        boolean bb = b % 2 == 0;
        // Stores the value as given, null included; isValid later treats null the same as an empty
        // string.
        mMachine = machine;
        if (bb) {
            int length = ((Object[]) null).length;
        }
        int f = sStepB + 119;
        sStepA = f % 128;
        int fv = f % 2;
    }

    public String getNamedUser ()
    {
        int p = sStepA + 39;
        sStepB = p % 128;
        int bv = p % 2;
        String namedUser = mNamedUser;
        int s = sStepA + 103;
        sStepB = s % 128;
        boolean pa = s % 2 == 0? false : true;
        if (pa == true) {
            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        }
        return namedUser;
    }

    public void setNamedUser (final String namedUser)
    {
        int p = sStepA + 23;
        sStepB = p % 128;
        int pv = p % 2;
        mNamedUser = namedUser;
        if (pv != 0) {
            int length = ((Object[]) null).length;
        }
      int b = sStepB + 39;
        sStepA = b % 128;
        int bv = b % 2;
    }

    public String getSessionId ()
    {
        int b = sStepA + 119;
        sStepB = b % 128;
        int bv = b % 2;
        String sessionId = mSessionId;
        if (bv != 0) {
            int d = 23 / 0;
        }

        int c = sStepB + 105;
        sStepA = c % 128;
        if (c % 2 == 0 ?true : false) {
            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        }
        return sessionId;
    }

    public void setSessionId (final String sessionId)
    {
        int c = sStepA + 109;
        sStepB = c % 128;
        // The session id is assigned before the parity test, so it is stored whatever the counter
        // sum.
        mSessionId = sessionId;
        if (c % 2 != 0) {
            int asa = 29 / 0;
        }
    }

    public List<Link> getLinks ()
    {
        int third = sStepB + 109;
        sStepA = third % 128;
        boolean  fo = third % 2 == 0;
        List<Link> links;
        if (fo) {
            // Both branches take the stored list itself, so callers can change the payload's links
            // through the returned reference.
            links = mLinks;

            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        } else {
            links = mLinks;
        }
        int ww = sStepA + 47;
        sStepB = ww % 128;
        if (ww % 2 == 0 ? false : true) {
            ((ServerOobDeviceSetupPayload) null).superHashCode ();
        }
        return links;
    }

    public void setLinks (final List<Link> links)
    {
        int a = sStepB + 9;
        sStepA = a % 128;
        int av = a % 2;
        // Keeps the given reference; a null list is stored as is, and EqualsBuilder and
        // HashCodeBuilder both accept null fields.
        mLinks = links;
        int wa = sStepA + 23;
        sStepB = wa % 128;
        if (wa % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals (Object obj)
    {
        int ab = sStepA + 77;
        sStepB = ab % 128;
        int abv = ab % 2;
        if (abv != 0) {
            int length = ((Object[]) null).length;
        } else if (this == obj) {
            // Reached when obj is this very object, so true is returned before any field is
            // compared.
            int n = sStepB + 5;
            sStepA = n % 128;
            int je = n % 2;
            return true;
        }

        if (obj != null) {
            int on = sStepB + 53;
            sStepA = on % 128;
            int onv = on % 2;
            if (onv == 0)  {
                ((ServerOobDeviceSetupPayload) null).superHashCode ();
            } else if (getClass () != obj.getClass ()) {
                // Reached when obj has a different runtime class, subclasses included; a null obj
                // skips this block and gets the final false.
                return false;
            }

            ServerOobDeviceSetupPayload otherObject = (ServerOobDeviceSetupPayload) obj;
            // Compares all four fields with equals; the links go through List.equals, so the same
            // elements in a different order are unequal.
            final boolean equal = new EqualsBuilder ()
                    .append (mMachine, otherObject.mMachine)
                    .append (mNamedUser, otherObject.mNamedUser)
                    .append (mSessionId, otherObject.mSessionId)
                    .append (mLinks, otherObject.mLinks)
                    .isEquals ();
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode ()
    {
        // Hashes the four fields with the same 17 and 37 scheme over the fields equals compares,
        // so equal payloads hash alike; because the list's hash follows its elements, changing the
        // links while the payload is a HashMap key or HashSet entry changes its hash.
        int obCode = new HashCodeBuilder (17, 37)
                .append (mMachine)
                .append (mNamedUser)
                .append (mSessionId)
                .append (mLinks)
                .toHashCode ();
        int i = sStepA + 75;
        sStepB = i % 128;
        if (i % 2 != 0);
        else {
            return obCode;
        }
        int asm = 78 / 0;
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
