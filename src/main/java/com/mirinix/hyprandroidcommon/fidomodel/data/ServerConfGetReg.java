/*
 * Models a JSON request that carries an "op" string, a "context" object and an optional "extras"
 * object, with Gson annotations giving each field its wire name. The no-argument constructor runs
 * init, which sets op to an empty string, context to a fresh GetContext and extras to null, so
 * such an instance fails isValid until setOp supplies non-empty text. equals and hashCode use the
 * same three fields through the commons-lang builders, which keeps the two consistent. Most
 * methods advance two static counters shared by every instance, and each new value is taken modulo
 * 128, so both stay between 0 and 127.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetReg extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters that drive the opaque branch checks in the members below
    private static int sCounterA;
    /**
     * sCounterB is seeded with 1 while sCounterA starts at 0, so the first calls take their parity
     * from these seeds.
     */
    private static int sCounterB = 1;
    @Expose
    @SerializedName("op")
    private String mOp;
    @Expose
    @SerializedName("context")
    private GetContext mGetContext;
    @Expose
    @SerializedName("extras")
    private GetExtras mGetExtras;

    /**
     * Leaves the object in the default state set by init, with an empty op that isValid rejects.
     */
    public ServerConfGetReg() {

        this.init();
    }

    /**
     * Skips init and stores the arguments exactly as given, nulls included, so a null context is
     * possible here but never after the no-argument constructor.
     */
    public ServerConfGetReg(String mOp, GetContext mGetContext, GetExtras mGetExtras) {

        this.mOp = mOp;
        this.mGetContext = mGetContext;
        this.mGetExtras = mGetExtras;
    }

    private void init() {
        // The default is an empty string rather than null, but isValid treats both alike because
        // TextUtils.isEmpty accepts either.
        mOp = "";
        mGetContext = new GetContext();

        mGetExtras = null;
        // Worked example: with sCounterB at its initial 1, next is 44 and sCounterA becomes 44,
        // which is even, so the guarded block below is skipped.
        int next = sCounterB + 43;
        sCounterA = next % 128;
        if ((next % 2 != 0 ? 58 : 63) != 63) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean isValid() {
        // Each branch tests the same condition, whether mOp is non-empty, and a null or
        // zero-length op reaches the false return at the end.
        int next = sCounterA + 39;
        sCounterB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            if ((!TextUtils.isEmpty(mOp) ? 89 : 76) == 89) {
                return true;
            }
        } else {
            boolean empty = TextUtils.isEmpty(mOp);
            int branch;
            try {
                int trap = 11 / 0;
                branch = !empty ? 55 : 5;
            } catch (Throwable e) {
                throw e;
            }
            if (branch == 55) {
                return true;
            }
        }
        int after = sCounterB + 55;
        sCounterA = after % 128;
        if ((after % 2 != 0 ? 82 : 28) != 28) {
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    public String getOp() {
        int next = sCounterB + 9;
        sCounterA = next % 128;
        String op;
        // Both branches assign op from the same field, so the value handed back does not depend on
        // the counter parity.
        if ((next % 2 != 0 ? 70 : 52) != 52) {
            op = this.mOp;
            try {
                ((ServerConfGetReg) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            op = this.mOp;
        }
        return op;
    }

    /**
     * Stores op without trimming or checking it, and a non-empty value is what lets isValid
     * succeed.
     */
    public void setOp(String op) {
        int next = sCounterB + 121;
        sCounterA = next % 128;
        int parity = next % 2;
        this.mOp = op;
        int after = sCounterA + 39;
        sCounterB = after % 128;
        if ((after % 2 == 0 ? 3 : 60) != 60) {
            try {
                ((ServerConfGetReg) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the live GetContext reference, so changes made through it show up in equals and
     * hashCode.
     */
    public GetContext getGetContext() {
        int next = sCounterB + 85;
        sCounterA = next % 128;
        GetContext ctx;
        if ((next % 2 != 0 ? 99 : 16) != 99) {
            ctx = this.mGetContext;
        } else {
            ctx = this.mGetContext;
            try {
                ((ServerConfGetReg) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return ctx;
    }

    public void setGetContext(GetContext ctx) {
        int next = sCounterA + 95;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mGetContext = ctx;
        int after = sCounterB + 119;
        sCounterA = after % 128;
        int parity2 = after % 2;
    }

    public GetExtras getGetExtras() {
        int next = sCounterA + 87;
        sCounterB = next % 128;
        int parity = next % 2;
        GetExtras extras = this.mGetExtras;
        int after = sCounterA + 31;
        sCounterB = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return extras;
        }
        try {
            int length = ((Object[]) null).length;
            return extras;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Accepts null, which is also the state init leaves extras in.
     */
    public void setGetExtras(GetExtras extras) {
        int next = sCounterA + 59;
        sCounterB = next % 128;
        int branch = next % 2 == 0 ? 96 : 78;
        this.mGetExtras = extras;
        if (branch != 78) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = sCounterB + 29;
        sCounterA = after % 128;
        if ((after % 2 != 0 ? 28 : 29) != 29) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if ((this == o ? 0 : 1) != 1) {
            int next = sCounterB + 69;
            sCounterA = next % 128;
            return (next % 2 != 0 ? 54 : 94) == 94;
        }
        if (o != null) {
            int next = sCounterB + 49;
            sCounterA = next % 128;
            int parity = next % 2;
            // Requires the exact same runtime class, so an instance of a subclass never equals a
            // ServerConfGetReg; after that, op, context and extras must match pairwise, and null
            // matches only null.
            if (getClass() == o.getClass()) {
                ServerConfGetReg regObj = (ServerConfGetReg) o;
                return new EqualsBuilder().append(this.mOp, regObj.mOp).append(this.mGetContext, regObj.mGetContext).append(this.mGetExtras, regObj.mGetExtras).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seeds 17 and 37 are the odd numbers the builder requires, and the fields are the
        // same three that equals compares, so equal objects hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mOp).append(this.mGetContext).append(this.mGetExtras).toHashCode();
        int next = sCounterB + 15;
        sCounterA = next % 128;
        if ((next % 2 != 0 ? 72 : 61) != 72) {
            return hashCode;
        }
        try {
            int length = ((Object[]) null).length;
            return hashCode;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to the inherited hashCode, bypassing the field-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
