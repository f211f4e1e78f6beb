/*
 * Wraps a String-keyed map of AsmIntentInfo entries that keeps insertion order, so the whole set
 * can be passed as one serializable value. The constructor creates the map empty, and the
 * accessors expose and replace it as a whole. Equality and hash code follow the map's own rules.
 * Like the other models, the accessors and value methods advance a pair of static counters.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import java.util.LinkedHashMap;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>
 * Model of discover intent info
 * </p>
 *
 */
public final class DiscoverIntentInfo implements java.io.Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 42L;

    /**
     * list of ASM intent info
     */
    private LinkedHashMap<String, AsmIntentInfo> asmIntentInfos;
    // Parity counters; some parities deliberately end in an exception.
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Ensures a fresh instance starts with an empty, non-null map.
     */
    public DiscoverIntentInfo() {
        initialize();
    }

    private void initialize() {
        this.asmIntentInfos = new LinkedHashMap<>();
        int i = stateA + 3;
        stateB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the live map, so callers add or remove entries directly, and the order of their puts
     * becomes the iteration order.
     */
    public final LinkedHashMap<String, AsmIntentInfo> getAaidAsmIntentInfos() {
        int i = stateB + 115;
        stateA = i % 128;
        LinkedHashMap<String, AsmIntentInfo> asmIntentInfos = this.asmIntentInfos;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int n2 = stateB + 25;
        stateA = n2 % 128;
        return asmIntentInfos;
    }

    /**
     * Replaces the map reference without copying; a null map is stored as given and then compares
     * equal only to another null map.
     */
    public final void setAaidAsmIntentInfos(LinkedHashMap<String, AsmIntentInfo> linkedHashMap) {
        int i = stateB + 41;
        stateA = i % 128;
        this.asmIntentInfos = linkedHashMap;
        int n = stateA + 63;
        stateB = n % 128;
        if (n % 2 == 0) {
            ((DiscoverIntentInfo) null).superHashCode();
        }
    }

    @Override
    public final String toString() {
        int i = stateA + 23;
        stateB = i % 128;
        String string = ToStringBuilder.reflectionToString(this);
        int i2 = stateA + 11;
        stateB = i2 % 128;
        return string;
    }

    @Override
    public final boolean equals(Object o) {
        int i = stateA + 9;
        stateB = i % 128;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        int i2 = stateA + 17;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((DiscoverIntentInfo) null).superHashCode();
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        DiscoverIntentInfo it = (DiscoverIntentInfo) o;
        // Map equality ignores iteration order, so two instances holding the same key-to-info
        // pairs inserted in different orders are equal.
        return new EqualsBuilder().append(asmIntentInfos, it.asmIntentInfos).isEquals();
    }

    @Override
    public final int hashCode() {
        // Appends the map's own hash, which sums its entry hashes and so, like equals, ignores
        // insertion order.
        int n2 = new HashCodeBuilder(17, 37).append(asmIntentInfos).toHashCode();
        int i = stateA + 83;
        stateB = i % 128;
        return n2;
    }

    /**
     * Identity hash from Object, independent of the overridden hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
