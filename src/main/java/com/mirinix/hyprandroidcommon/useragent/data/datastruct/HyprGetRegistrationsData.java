/*
 * Holds the AAIDs and per-AAID key ID lists of a get-registrations result, passed around as auth
 * extra data. copy hands off to copy_2, which builds a new object with fresh lists at both levels.
 * equals and hashCode both use the two lists, and setAaidKeys can also rebuild the key lists from
 * deregister data.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.fidomodel.data.AaidKeys;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprGetRegistrationsData implements HyprStatusExtraData.HyprAuthExtraData, Serializable {
    private static final long serialVersionUID = 42L;

    public static final String EXTRA_DATA_KEY_GET_REGISTRATIONS = "EXTRA_DATA_KEY_GET_REGISTRATIONS";

    private List<String> aaids = new ArrayList<>();
    private List<AaidKeys> aaidKeys = new ArrayList<>();

    public List<String> getAaids() { return aaids; }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show here;
     * setAaidKeys(List) does the same.
     */
    public void setAaids( final List<String> aaids ) { this.aaids = aaids; }

    public List<AaidKeys> getAaidKeys() { return aaidKeys; }

    public void setAaidKeys( final List<AaidKeys> aaidKeys ) { this.aaidKeys = aaidKeys; }

    /**
     * Replaces aaidKeys with a new list, one AaidKeys per DeregAaidKey in the same order, each
     * with its own copy of the key IDs; a null argument throws NullPointerException.
     */
    public void setAaidKeys(final HyprDeregisterData hyprDeregisterData) {
        aaidKeys = new ArrayList<>();
        for ( final DeregAaidKey deregAaidKey : hyprDeregisterData.getDeregAaidKeys() ) {
            final ArrayList<String> keyIds = new ArrayList<>( deregAaidKey.getKeyIds() );
            final AaidKeys aaidKeys = new AaidKeys( deregAaidKey.getAaid(), keyIds );
            this.aaidKeys.add( aaidKeys );
        }
    }

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        // deep copy
        final HyprGetRegistrationsData hyprGetRegistrationsData = copy_2();
        return hyprGetRegistrationsData;
    }

    /**
     * Copies each AaidKeys with a new key ID list, so changing the copy's lists leaves this
     * object's lists unchanged; a null aaids or aaidKeys throws NullPointerException.
     */
    public HyprGetRegistrationsData copy_2() {
        final HyprGetRegistrationsData data = new HyprGetRegistrationsData();

        final List<String> aaids = new ArrayList<>( this.aaids );
        data.setAaids( aaids );

        final List<AaidKeys> aaidKeys = new ArrayList<>();
        for ( final AaidKeys keys : this.aaidKeys ) {
            final ArrayList<String> keysCopy = new ArrayList<>( keys.getKeyIds() );
            final AaidKeys keysData = new AaidKeys( keys.getAaid(), keysCopy );
            aaidKeys.add( keysData );
        }

        data.setAaidKeys( aaidKeys );

        return data;
    }

    @Override
    public String toString() { return ToStringBuilder.reflectionToString( this ); }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) {
            return true;
        }

        // Comparing getClass means a subclass instance never equals this class, which keeps equals
        // symmetric.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        final HyprGetRegistrationsData that = (HyprGetRegistrationsData) o;

        // List equality is order-sensitive, so the same AAIDs in another order are unequal.
        return new EqualsBuilder()
                .append( aaids, that.aaids )
                .append( aaidKeys, that.aaidKeys )
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return new HashCodeBuilder( 17, 37 ).append( aaids ).append( aaidKeys ).toHashCode();
    }
}
