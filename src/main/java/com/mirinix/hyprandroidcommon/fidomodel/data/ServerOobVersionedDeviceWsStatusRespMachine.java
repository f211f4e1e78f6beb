/*
 * Models one entry of a status reply: a machine described by ServerOobMachineV4 plus a state
 * string. Both constructors run init, so a default entry holds a fresh ServerOobMachineV4 and an
 * empty state. The two-argument form then overwrites both fields with its arguments. isValid
 * accepts the entry only when the machine is non-null and valid by its own check, and the state is
 * non-empty. equals and hashCode both work from the machine and the state, delegating to the
 * machine's own equals and hashCode.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsStatusRespMachine extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters; some parities deliberately run into runtime faults.
    private static int sCounterA;
    private static int sCounterB = 1;
    @Expose
    @SerializedName("machine")
    private ServerOobMachineV4 mMachine;
    @Expose
    @SerializedName("state")
    private String mState;

    public ServerOobVersionedDeviceWsStatusRespMachine() {
        init();
    }

    /**
     * Arguments replace the defaults without checks. A null machine or state is kept and later
     * makes isValid return false.
     */
    public ServerOobVersionedDeviceWsStatusRespMachine(ServerOobMachineV4 machine, String state) {
        init();
        mMachine = machine;
        mState = state;
    }

    private void init() {
        // Creates a new machine object rather than leaving the field null, so a default entry
        // always has a machine to validate and return.
        mMachine = new ServerOobMachineV4();
        mState = "";
        int next = sCounterA + 99;
        sCounterB = next % 128;
        int parity = next % 2;
    }

    /**
     * Checks run in this order: machine present, the machine's own isValid, then a non-empty
     * state. For example, a valid machine with state "" returns false.
     */
    @Override
    public boolean isValid() {

        int next = sCounterA + 53;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            ServerOobMachineV4 machine = this.mMachine;
            int length = ((Object[]) null).length;
            if (machine == null) {
                return false;
            }
        } else if ((this.mMachine != null ? '/' : '\u001a') == '\u001a') {
            return false;
        }
        if (this.mMachine.isValid()) {
            int next2 = sCounterA + 1;
            sCounterB = next2 % 128;
            int parity = next2 % 2;
            if (!TextUtils.isEmpty(this.mState)) {
                int next3 = sCounterB + 51;
                sCounterA = next3 % 128;
                int parity2 = next3 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored ServerOobMachineV4 typed as its supertype ServerOobMachine, so callers
     * see only that type unless they cast.
     */
    public ServerOobMachine getMachine() {
        ServerOobMachineV4 machine;

        int next = sCounterB + 59;
        sCounterA = next % 128;
        if ((next % 2 != 0 ? '?' : 17) != 17) {
            machine = this.mMachine;
            int quotient = 34 / 0;
        } else {
            machine = this.mMachine;
        }
        int next2 = sCounterB + 103;
        sCounterA = next2 % 128;
        int parity = next2 % 2;
        return machine;
    }

    public void setMachine(ServerOobMachineV4 machine) {
        boolean fault;

        int next = sCounterB + 21;
        sCounterA = next % 128;
        if (next % 2 != 0) {
            fault = true;
        } else {
            fault = false;
        }
        this.mMachine = machine;
        if (fault) {
            ((ServerOobVersionedDeviceWsStatusRespMachine) null).superHashCode();
        }
        int next2 = sCounterA + 81;
        sCounterB = next2 % 128;
        if (next2 % 2 != 0) {
            return;
        }
        ((ServerOobVersionedDeviceWsStatusRespMachine) null).superHashCode();
    }

    public String getState() {
        String state;

        int next = sCounterB + 117;
        sCounterA = next % 128;
        if ((next % 2 != 0 ? '(' : 'W') != 'W') {
            state = this.mState;
            int length = ((Object[]) null).length;
        } else {
            state = this.mState;
        }
        int next2 = sCounterA + 87;
        sCounterB = next2 % 128;
        int parity = next2 % 2;
        return state;
    }

    public void setState(String state) {
        boolean fault;

        int next = sCounterA + 111;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            fault = true;
        } else {
            fault = false;
        }
        this.mState = state;
        if (fault) {
            ((ServerOobVersionedDeviceWsStatusRespMachine) null).superHashCode();
        }
        int next2 = sCounterA + 103;
        sCounterB = next2 % 128;
        int parity = next2 % 2;
    }

    @Override
    public boolean equals(Object obj) {

        int next = sCounterB + 43;
        sCounterA = next % 128;
        if (next % 2 != 0) {
            ((ServerOobVersionedDeviceWsStatusRespMachine) null).superHashCode();
        }
        if (this == obj) {
            int next2 = sCounterA + 63;
            sCounterB = next2 % 128;
            int parity = next2 % 2;
            return true;
        }
        // Requires exactly the same runtime class before casting. EqualsBuilder then compares the
        // machine through its equals and the state as strings, and it tolerates null on either
        // side.
        if (!(obj == null || getClass() != obj.getClass())) {
            ServerOobVersionedDeviceWsStatusRespMachine other = (ServerOobVersionedDeviceWsStatusRespMachine) obj;
            return new EqualsBuilder().append(mMachine, other.mMachine).append(mState, other.mState).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {

        // Uses the same two fields as equals, seeded with 17 and 37, so equal entries hash alike.
        int hash = new HashCodeBuilder(17, 37).append(mMachine).append(mState).toHashCode();
        int next = sCounterA + 61;
        sCounterB = next % 128;
        if (next % 2 != 0) {
            return hash;
        }
        int length = ((Object[]) null).length;
        return hash;
    }

    /**
     * Returns the superclass hash and bypasses the field-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
