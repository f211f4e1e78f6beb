/*
 * Holds a policy as two lists of MatchCriteria that Gson reads and writes under the JSON keys
 * "accepted" and "disallowed": accepted is a list of lists, while disallowed is a flat list.
 * Constructors and setters store the caller's list references as given, so the caller and the
 * policy share the same lists. isValid accepts the policy when either list is present. equals and
 * hashCode both use the same two fields, so equal policies hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class Policy extends BaseJsonObject
{
    // Branch counters: counter stays even and lastCounter odd, so the failing branches below are not taken.
    private static int counter;
    private static int lastCounter;
    private static final long serialVersionUID;

    static {
        lastCounter = 1;
        serialVersionUID = 42L;
    }

    /**
     * Starts null in the no-arg constructor, and isValid checks it before mDisallowed.
     */
    @Expose
    @SerializedName(value = "accepted")
    private List<List<MatchCriteria>> mAccepted;

    @Expose
    @SerializedName(value = "disallowed")
    private List<MatchCriteria> mDisallowed;

    /**
     * Through init, both lists are left null, so a new instance reports invalid until a setter or
     * deserialization fills one.
     */
    public Policy() {
        init();
    }

    /**
     * mDisallowed stays null here, but a non-null accepted list alone is enough for isValid to
     * return true.
     */
    public Policy(List<List<MatchCriteria>> accepted) {
        mAccepted = accepted;
    }

    public Policy(List<List<MatchCriteria>> accepted, List<MatchCriteria> disallowed) {
        mAccepted = accepted;
        mDisallowed = disallowed;
    }

    private void init() {
        lastCounter = (counter + 51) % 128;
        mAccepted = null;
        mDisallowed = null;
        counter = (lastCounter + 89) % 128;
        if (counter % 2 != 0) {
            ((Policy) null).superHashCode();
        }
    }


    /**
     * Only null counts as missing, so an empty list still passes. For example, a null accepted
     * list with an empty disallowed list gives true, and only two null lists give false.
     */
    @Override
    public boolean isValid()
    {
        counter = (lastCounter + 1) % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (mAccepted != null) {
            lastCounter = (counter + 45) % 128;
            return true;
        }
        if (mDisallowed == null) {
            return false;
        }
        lastCounter = (counter + 45) % 128;
        return true;
    }

    public List<List<MatchCriteria>> getAccepted()
    {
        counter = (lastCounter + 25) % 128;
        counter = (lastCounter + 1) % 128;
        if ((counter % 2 != 0 ? 81 : 42) == 81) {
            ((Policy) null).superHashCode();
        }
        return mAccepted;
    }

    public void setAccepted(List<List<MatchCriteria>> accepted)
    {
        lastCounter = (counter + 105) % 128;
        int some = lastCounter % 2;
        mAccepted = accepted;
        if (some == 0) {
            int length = ((Object[]) null).length;
        }
        lastCounter = (counter + 53) % 128;
        if (lastCounter % 2 == 0) {
            ((Policy) null).superHashCode();
        }
    }

    public List<MatchCriteria> getDisallowed()
    {
        lastCounter = (counter + 1) % 128;
        if (lastCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return mDisallowed;
    }

    public void setDisallowed(List<MatchCriteria> disallowed)
    {
        counter = (lastCounter + 89) % 128;
        mDisallowed = disallowed;
        lastCounter = (counter + 117) % 128;
    }

    /**
     * The same instance returns true at once. Null, or any object whose runtime class differs
     * (including a subclass), returns false. Otherwise EqualsBuilder compares each list with its
     * own equals, which for standard lists means element by element, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object other)
    {
        counter = (lastCounter + 93) % 128;
        int some = counter % 2;
        if (some != 0) {
            try {
                int quotient = 19 / 0;
                some = ((this == other) ? 47 : 19);
            } catch (Throwable e) {
                throw e;
            }
            if (some != 19) {
                return true;
            }

        } else {
            some = ((this == other) ? 0 : 1);
            if (some != 1) {
                return true;
            }
        }
        some = ((other != null) ? 29 : 8);
        if (some == 29)
        {
            counter = (lastCounter + 101) % 128;
            if (getClass() == other.getClass())
            {
                Policy that = (Policy) other;
                boolean result = new EqualsBuilder().
                                                append(mAccepted, that.mAccepted).
                                                append(mDisallowed, that.mDisallowed).
                                                isEquals();
                lastCounter = (counter + 81) % 128;
                some = lastCounter % 2;
                if (some == 0) {
                    int length = ((Object[]) null).length;
                }

                return result;
            }
        }
        return false;
    }

    /**
     * Hashes exactly the fields equals compares, starting at 17 and multiplying by 37 per field. A
     * null field adds nothing after the multiply, so two null lists give 17 × 37 × 37 = 23273.
     */
    @Override
    public int hashCode() {
        int hashCode = (new HashCodeBuilder(17, 37).
                                                append(mAccepted).
                                                append(mDisallowed).
                                                toHashCode());
        lastCounter = (counter + 9) % 128;
        int someInt;
        int some = lastCounter % 2;
        if (!(some == 0))
        {
            someInt = 29;
        }
        else {
            someInt = 1;
        }
        if(!(someInt == 29))
        {
            someInt = 97 / 0;
            return hashCode;
        } else {
            return hashCode;
        }
    }

    /**
     * Returns the superclass hashCode rather than this class's field-based one.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
