/*
 * Holds a map from string keys to HyprAuthExtraData entries, with a shallow copy, a pipe-delimited
 * text dump, and equality and hashing that depend only on that map. Most methods also update sSeed
 * and sCount, static counters that all instances share. Each update sets one counter to the other
 * plus an odd constant modulo 128. Starting from 0 and 1, sSeed therefore stays even and sCount
 * odd, so none of the parity checks that throw is ever taken.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class HyprStatusExtraData implements Serializable {

    /**
     * Only mAuthExtraData is serialized, because static counters are not part of an object's
     * serialized form.
     */
    private static final long serialVersionUID = 42L;


    /**
     * Entries must be Serializable so the whole map can be serialized. The outer copy never calls
     * this copy(), so entries end up shared between copies.
     */
    public interface HyprAuthExtraData extends Serializable {
        HyprAuthExtraData copy();
        String toString();
    }

    /**
     * Both counters must keep the even/odd split; an update that adds an even constant would let
     * the throwing branches run.
     */
    private static int sSeed = 0;
    private static int sCount = 1;

    private Map<String, HyprAuthExtraData> mAuthExtraData;

    public HyprStatusExtraData(){
        init();
    }

    /**
     * The given map, which may be null, replaces the HashMap that init creates and is kept by
     * reference, so later changes by the caller show up here.
     */
    public HyprStatusExtraData(Map<String, HyprAuthExtraData> authExtraData){
        init();
        mAuthExtraData = authExtraData;
    }

    /**
     * From the starting counters this gives sSeed = (1 + 5) % 128 = 6, which is even, so nothing
     * is thrown.
     */
    private void init(){
        mAuthExtraData = new HashMap<>();
        sSeed = (sCount + 5) % 128;
        if (sSeed % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * The old map is dropped rather than cleared, so a map already returned by getAuthExtraData or
     * shared with a copy keeps its entries.
     */
    public final void reset() {
        sCount = (sSeed + 111) % 128;
        boolean bN = sCount % 2 == 0;
        init();
        sCount = (sSeed + 49) % 128;
        boolean bR = sCount % 2 == 0;
    }

    /**
     * The clone receives this same map instance, so entries added through either object appear in
     * both, and the two stay equal.
     */
    public final HyprStatusExtraData copy() {
        HyprStatusExtraData eventClone = new HyprStatusExtraData();
        eventClone.setAuthExtraData(mAuthExtraData);
        sCount = (sSeed + 35) % 128;
        boolean bR = sCount % 2 == 0;
        return eventClone;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(" ||| ");
        stringBuilder.append("AuthenticatorData:  ||| ");

        if (mAuthExtraData != null) {
            sCount = (sSeed + 57) % 128;
            if (sCount % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            // An empty map returns only the header; a null map gets the same output by skipping
            // this block.
            if (mAuthExtraData.size() <= 0) {
                return stringBuilder.toString();
            }

            for (String aaid : mAuthExtraData.keySet()) {
                sSeed = (sCount + 59) % 128;
                HyprAuthExtraData authDbExtra = mAuthExtraData.get(aaid);
                if (sSeed % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                // A null entry prints as an empty string after its key.
                String authDbExtraData = "";
                if (authDbExtra != null) {
                    sCount = (sSeed + 29) % 128;
                    authDbExtraData = authDbExtra.toString();
                    if (sCount % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                }
                stringBuilder.append("    ");
                stringBuilder.append(aaid);
                stringBuilder.append(": ");
                stringBuilder.append(authDbExtraData);
                stringBuilder.append(" ||| ");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Returns the live map, so changes made through it alter this object's text, equals and
     * hashCode.
     */
    public final Map<String, HyprAuthExtraData> getAuthExtraData() {
        sSeed = (sCount + 103) % 128;
        if (sSeed % 2 != 0) {
            throw new NullPointerException();
        }
        return mAuthExtraData;
    }

    public final void setAuthExtraData(Map<String, HyprAuthExtraData> authExtraData) {
        sSeed = (sCount + 31) % 128;
        boolean bR = sSeed % 2 == 0;
        mAuthExtraData = authExtraData;
        sSeed = (sCount + 5) % 128;
        boolean bN = sSeed % 2 == 0;
    }

    /**
     * The entry is put in both branches; an existing key is overwritten, and a null map fails on
     * put.
     */
    public final void addAuthExtraData(String aaidKey, HyprAuthExtraData authData) {
        sSeed = (sCount + 115) % 128;
        if (sSeed % 2 != 0) {
            mAuthExtraData.put(aaidKey, authData);
            throw new NullPointerException();
        } else
            mAuthExtraData.put(aaidKey, authData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            sCount = (sSeed + 9) % 128;
            boolean bN = sCount % 2 == 0;
            return true;
        }

        if (obj != null) {
            sSeed = (sCount + 93) % 128;
            boolean bN = sSeed % 2 == 0;
            if (getClass() == obj.getClass()) {
                HyprStatusExtraData other = (HyprStatusExtraData) obj;
                return new EqualsBuilder()
                        .append(mAuthExtraData,
                                other.mAuthExtraData)
                        .isEquals();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = new HashCodeBuilder(17, 37)
                .append(mAuthExtraData).toHashCode();
        sCount = (sSeed + 95) % 128;
        boolean bR = sCount % 2 == 0;
        return result;
    }
}
