/*
 * Holds a default authentication action and a default registration action as a JSON object mapped
 * by Gson. The constructor sets both to "", and the object is valid only when neither action is
 * empty. Each method also steps a pair of static counters shared by all instances. Each counter is
 * assigned only from the other plus an odd number, so their parities, and therefore the branches
 * taken, are fixed. equals and hashCode both use the two action fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents the default registration and authentication actions.
 */

public class DefaultActions extends BaseJsonObject {

    // Control-flow counters: sOddCounter always holds an odd value, sEvenCounter an even one
    private static int sOddCounter = 1;
    /**
     * Shared across all instances. Every update is the other counter plus an odd number, mod 128,
     * so values stay in 0..127.
     */
    private static int sEvenCounter;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("defaultAuthAction")
    private String mDefaultAuthAction;

    @Expose
    @SerializedName("defaultRegAction")
    private String mDefaultRegAction;

    /**
     * Leaves both actions as empty strings, so a newly built object fails isValid until both
     * setters receive non-empty values.
     */
    public DefaultActions () {
        init();
    }

    /**
     * Inits all members with empty values
     */
    private void init() {
        int step = sEvenCounter + 125;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mDefaultAuthAction = "";
        this.mDefaultRegAction = "";
        int nextStep = sEvenCounter + 71;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public boolean isValid() {
        // True only when both actions are non-empty. TextUtils.isEmpty treats null as empty, so a
        // null action coming from a setter or from JSON makes this false.
        if ((!TextUtils.isEmpty(this.mDefaultAuthAction) ? 0 : 1) == 0) {
            int step = sEvenCounter + 87;
            sOddCounter = step % 128;
            int parity = step % 2;
            if ((!TextUtils.isEmpty(this.mDefaultRegAction) ? 0 : 1) != 1) {
                int nextStep = sOddCounter + 41;
                sEvenCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                return true;
            }
        }
        int failStep = sEvenCounter + 37;
        sOddCounter = failStep % 128;
        // failStep is sEvenCounter + 37, which is odd, so the ternary gives 21 and false is
        // returned here.
        if ((failStep % 2 == 0 ? 17 : 21) != 17) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getDefaultAuthAction() {
        int step = sOddCounter + 125;
        sEvenCounter = step % 128;
        String defaultAuthAction;
        // sOddCounter + 125 is even, so the test yields 0 and the first branch reads the field.
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            defaultAuthAction = this.mDefaultAuthAction;
        } else {
            defaultAuthAction = this.mDefaultAuthAction;
            try {
                ((DefaultActions) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = sEvenCounter + 55;
        sOddCounter = nextStep % 128;
        int parity = nextStep % 2;
        return defaultAuthAction;
    }

    public void setDefaultAuthAction(final String defaultAuthAction) {
        int step = sEvenCounter + 37;
        sOddCounter = step % 128;
        int marker = step % 2 == 0 ? 56 : 76;
        this.mDefaultAuthAction = defaultAuthAction;
        // step is sEvenCounter + 37, which is odd, so marker is 76 and the method continues past
        // this block.
        if (marker != 76) {
            try {
                int quotient = 69 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = sEvenCounter + 103;
        sOddCounter = nextStep % 128;
        int parity = nextStep % 2;
    }

    public String getDefaultRegAction() {
        int step = sOddCounter + 1;
        sEvenCounter = step % 128;
        int parity = step % 2;
        String defaultRegAction = this.mDefaultRegAction;
        int nextStep = sOddCounter + 103;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 103 is even, which gives 34, so the stored registration action is returned
        // here.
        if ((nextStep % 2 != 0 ? 3 : 34) != 3) {
            return defaultRegAction;
        }
        try {
            int quotient = 13 / 0;
            return defaultRegAction;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setDefaultRegAction(final String defaultRegAction) {
        int step = sEvenCounter + 117;
        sOddCounter = step % 128;
        int parity = step % 2;
        int one = 1;
        int odd = parity == 0 ? 0 : 1;
        this.mDefaultRegAction = defaultRegAction;
        // step is sEvenCounter + 117, which is odd, so odd is 1 and this block is skipped.
        if (odd == 0) {
            try {
                int quotient = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = sEvenCounter + 59;
        sOddCounter = nextStep % 128;
        // sEvenCounter + 59 is odd, so the ternary yields one and the setter returns.
        if ((nextStep % 2 == 0 ? 0 : one) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            int step = sEvenCounter + 101;
            sOddCounter = step % 128;
            // step is sEvenCounter + 101, which is odd and gives 89, so the expression returns
            // result, which is true for the same reference.
            return (step % 2 == 0 ? 8 : 89) != 89 ? false : result;
        }
        if (obj != null) {
            int step = sEvenCounter + 29;
            sOddCounter = step % 128;
            int parity = step % 2;
            // Requires exactly the same class, so a subclass instance never equals a
            // DefaultActions.
            if (getClass() == obj.getClass() ? true : !result) {
                DefaultActions that = (DefaultActions) obj;
                return new EqualsBuilder().append(mDefaultAuthAction, that.mDefaultAuthAction).append(mDefaultRegAction, that.mDefaultRegAction).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(this.mDefaultAuthAction).append(this.mDefaultRegAction).toHashCode();
        int step = sOddCounter + 7;
        sEvenCounter = step % 128;
        // sOddCounter + 7 is even, which gives 12, so the field-based hash is returned here.
        if ((step % 2 != 0 ? 88 : 12) != 88) {
            return hashCode;
        }
        try {
            ((DefaultActions) null).superHashCode();
            return hashCode;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
