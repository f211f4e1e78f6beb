/*
 * Adds a serialized version number to the V1 registration-init body; both constructors run a V1
 * constructor first and then stamp VERSION. Validity is inherited unchanged, so the version is
 * never checked.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Version 2 of the registration-init body. It adds a serialized "version" field on top of the V1
 * fields.
 */
public class ServerOobFidoRegInitV2 extends ServerOobFidoRegInitV1
{
    private static final int VERSION = 2;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("version")
    private int mVersion;

    public ServerOobFidoRegInitV2()
    {
        // The implicit super() has already given session and payload their V1 defaults before the
        // version is set.
        init();
    }

    public ServerOobFidoRegInitV2(ServerOobSessionBase base, ServerConfGetReg reg)
    {
        super(base, reg);

        init();
    }

    private void init()
    {
        mVersion = VERSION;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobFidoRegInitV2 other = (ServerOobFidoRegInitV2) o;
        // The V1 part compares session and payload; a body whose version was changed with
        // setVersion no longer equals a freshly built one.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(mVersion, other.mVersion).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mVersion).toHashCode();
    }
}
