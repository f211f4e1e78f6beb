package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Base of the "session" objects sent to the OOB server. It has no fields of its own; each kind of
 * session adds the ones it sends.
 */
public class ServerOobSessionBase extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    public ServerOobSessionBase()
    {
    }

    /**
     * Two sessions of the same class are equal here, so subclasses that append this to their own
     * fields compare only those fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o != null && getClass() == o.getClass() && new EqualsBuilder().isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).toHashCode();
    }
}
