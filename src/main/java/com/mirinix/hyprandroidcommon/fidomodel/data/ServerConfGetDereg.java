/*
 * Models a deregistration request with an operation string, a GetContext and a GetExtras, which
 * Gson maps to the JSON keys "op", "context" and "extras". The two constructors differ: the
 * no-argument one leaves context and extras null, while the two-argument one always creates a
 * fresh GetExtras. isValid looks only at op, and equals and hashCode cover the same three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetDereg extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("op")
    private String mOp;

    @Expose
    @SerializedName("context")
    private GetContext mGetContext;

    @Expose
    @SerializedName("extras")
    private GetExtras mGetExtras;

    public ServerConfGetDereg() {
        init();
    }

    public ServerConfGetDereg(String op, GetContext getContext) {
        mOp = op;
        mGetContext = getContext;
        // The caller cannot pass extras here, so they are non-null until setGetExtras replaces
        // them, possibly with null.
        mGetExtras = new GetExtras();
    }

    /**
     * An object built this way holds only an empty op, so isValid is false and any caller reading
     * the context must handle null.
     */
    private void init() {
        mOp = "";
        mGetContext = null;
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // A null or empty op fails this check; for example, op set to "" returns false.
        if (TextUtils.isEmpty(mOp)) {
            return false;
        }
        return true;
    }

    public String getOp() {
        return mOp;
    }

    public void setOp(String op) {
        mOp = op;
    }

    public GetContext getGetContext() {
        return mGetContext;
    }

    public void setGetContext(GetContext getContext) {
        mGetContext = getContext;
    }

    public GetExtras getGetExtras() {
        return mGetExtras;
    }

    public void setGetExtras(GetExtras getExtras) {
        mGetExtras = getExtras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null != o) {
            // An exact class match is required, so a subclass with equal fields still compares
            // unequal.
            if (getClass() != o.getClass()) {
                return false;
            }
            ServerConfGetDereg serverConfGetDereg = (ServerConfGetDereg) o;
            return new EqualsBuilder()
                    .append(mOp, serverConfGetDereg.mOp)
                    .append(mGetContext, serverConfGetDereg.mGetContext)
                    .append(mGetExtras, serverConfGetDereg.mGetExtras)
                    .isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same fields and order as equals keep equal objects on equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(mOp).append(mGetContext).append(mGetExtras).toHashCode();
    }
}
