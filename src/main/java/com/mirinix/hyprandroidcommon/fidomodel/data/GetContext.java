/*
 * Carries a user name and a transaction string, which Gson serializes under the keys userName and
 * transaction. Unlike Extension and FinalChallengeParams, the no-argument constructor leaves both
 * fields null, and this class does not override isValid. Callers must therefore handle null from
 * the getters. The two-argument constructor stores its arguments without touching the shared
 * static counters. The getters, setters and equals each step the counters by odd offsets modulo
 * 128, which keeps every test on the path that only reads or writes the field.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetContext extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters: sStateA stays even and sStateB odd, so the faulting branches are never taken.
    private static int sStateA;
    private static int sStateB = 1;

    @Expose
    @SerializedName("userName")
    private String mUserName;

    @Expose
    @SerializedName("transaction")
    private String mTransaction;


    public GetContext() {
        init();
    }

    /**
     * This constructor skips init, so the counters are not stepped and null arguments are kept.
     */
    public GetContext(String userName, String transaction) {
        this.mUserName = userName;
        this.mTransaction = transaction;
    }

    private void init() {
        int next = sStateB + 71;
        sStateA = next % 128;
        // sStateB + 71 is even (for example, 1 + 71 = 72), which gives 85, so the else branch sets
        // both fields to null.
        if ((next % 2 != 0 ? 69 : 85) != 85) {
            this.mUserName = null;
            this.mTransaction = null;
            int trap = 75 / 0;
        } else {
            this.mUserName = null;
            this.mTransaction = null;
        }
        int next2 = sStateA + 13;
        sStateB = next2 % 128;
        int parity = next2 % 2;
    }

    public String getUserName() {
        int next = sStateA + 29;
        sStateB = next % 128;
        int parity = next % 2;
        String userName = this.mUserName;
        int next2 = sStateA + 15;
        sStateB = next2 % 128;
        // sStateA + 15 is odd, which picks 53, so the field value returns here.
        if ((next2 % 2 == 0 ? 1 : 53) != 1) {
            return userName;
        }
        int trap = 56 / 0;
        return userName;
    }

    public void setUserName(String userName) {
        int next = sStateA + 39;
        sStateB = next % 128;
        // next is odd, so check is 62 and the block after the store is skipped.
        int check = next % 2 == 0 ? 13 : 62;
        this.mUserName = userName;
        if (check != 62) {
            int length = ((Object[]) null).length;
        }
    }

    public String getTransaction() {
        int next = sStateA + 83;
        sStateB = next % 128;
        int parity = next % 2;
        String transaction = this.mTransaction;
        int next2 = sStateB + 1;
        sStateA = next2 % 128;
        int parity2 = next2 % 2;
        return transaction;
    }

    public void setTransaction(String transaction) {
        int next = sStateA + 61;
        sStateB = next % 128;
        int parity = next % 2;
        this.mTransaction = transaction;
        int next2 = sStateA + 39;
        sStateB = next2 % 128;
        // next2 is odd, so the test yields 0 and the setter returns.
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 55 / 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise only an object of exactly the same
        // class is compared, by user name and transaction with null-safe equality. So two default
        // instances, with all fields null, are equal.
        if ((this == obj ? 1 : 0) != 1) {
            if (obj != null && getClass() == obj.getClass()) {
                GetContext context = (GetContext) obj;
                boolean isEquals = new EqualsBuilder().append(this.mUserName, context.mUserName).append(this.mTransaction, context.mTransaction).isEquals();
                int next = sStateA + 91;
                sStateB = next % 128;
                int parity = next % 2;
                return isEquals;
            }
            int next = sStateA + 39;
            sStateB = next % 128;
            // sStateA + 39 is odd, so this block is passed over and false comes from the branch's
            // last return.
            if (next % 2 == 0) {
                ((GetContext) null).superHashCode();
                return false;
            }
            return false;
        }
        int next = sStateA + 29;
        sStateB = next % 128;
        int parity = next % 2;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals with seeds 17 and 37, so two instances whose fields
        // are all null hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mUserName).append(this.mTransaction).toHashCode();
        int next = sStateB + 107;
        sStateA = next % 128;
        int parity = next % 2;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
