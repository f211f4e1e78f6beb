/*
 * Models a request holding an operation string, a GetContext and an optional GetExtras, which Gson
 * maps to the JSON keys "op", "context" and "extras". The no-argument constructor sets op to an
 * empty string, so isValid reports false until setOp supplies a non-empty value. equals and
 * hashCode both cover the same three fields, so equal objects always hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetAuth extends BaseJsonObject {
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

    public ServerConfGetAuth() {
        // The defaults are an empty op, a fresh GetContext and no extras; the empty op keeps the
        // result invalid.
        init();
    }

    public ServerConfGetAuth(String op, GetContext context, GetExtras extras) {
        mOp = op;
        mGetContext = context;
        mGetExtras = extras;
    }

    private void init() {
        mOp = "";
        mGetContext = new GetContext();
        // Extras start null while the context does not; EqualsBuilder treats two null extras as
        // equal.
        mGetExtras = null;
    }

    @Override
    public boolean isValid() {
        // Only op is checked, and TextUtils.isEmpty is true for both null and "", so a null
        // context or null extras still passes.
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
        if (this == o) {
            return true;
        }
        if (null != o) {
            // Comparing getClass rather than using instanceof means a subclass instance never
            // equals this one, even when every field matches.
            if (getClass() != o.getClass()) {
                return false;
            }
            ServerConfGetAuth thatObj = (ServerConfGetAuth) o;

            return new EqualsBuilder()
                    .append(mOp, thatObj.mOp)
                    .append(mGetContext, thatObj.mGetContext)
                    .append(mGetExtras, thatObj.mGetExtras)
                    .isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd, and it throws on an even one.
        return new HashCodeBuilder(17, 37)
                .append(mOp).append(mGetContext).append(mGetExtras).toHashCode();
    }
}
