/*
 * Holds one machine entry of a device deregistration result: a nested ServerOobMachine, a message
 * and a success flag, which Gson maps to the keys "machine", "msg" and "successful". Both
 * constructors run init first, so each field starts at a non-null default before the full
 * constructor overwrites it. isValid checks the machine and the message but ignores the flag,
 * while equals and hashCode cover all three fields. Every method also moves two shared static
 * counters whose parity decides the guard branches.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsDeregisterRespMachine extends BaseJsonObject {

    // Counters for the opaque predicates below; sIndexA always stays even and sIndexB odd.
    private static int sIndexA = 0;
    private static int sIndexB = 1;
    private static final long serialVersionUID = 42;
    @Expose
    @SerializedName("machine")
    private ServerOobMachine mMachine;
    @Expose
    @SerializedName("msg")
    private String mMsg;
    @Expose
    @SerializedName("successful")
    private boolean mIsSuccess;

    public ServerOobVersionedDeviceWsDeregisterRespMachine() {
        init();
    }

    public ServerOobVersionedDeviceWsDeregisterRespMachine(final ServerOobMachine machine,
                                                           final String msg,
                                                           final boolean isSuccess) {
        // init must run before these assignments, because if it ran after them it would reset the
        // caller's values to the defaults.
        init();
        this.mMachine = machine;
        this.mMsg = msg;
        this.mIsSuccess = isSuccess;
    }

    private void init() {
        this.mMachine = new ServerOobMachine();
        this.mMsg = "";
        this.mIsSuccess = false;
        // sIndexB is odd, so adding 17 gives an even sIndexA, for example (1 + 17) % 128 = 18.
        // Each update in this class adds an odd constant to the other counter, and that is what
        // keeps the guards below false.
        sIndexA = (sIndexB + 17) % 128;
    }

    @Override
    public boolean isValid() {
        sIndexB = (sIndexA + 117) % 128;
        // A null or invalid machine fails at once. The message only has to be non-null, so the
        // empty default passes, and mIsSuccess plays no part.
        if (mMachine != null && mMachine.isValid()) {
            sIndexA = (sIndexB + 13) % 128;
            if (mMsg != null) {
                sIndexA = (sIndexB + 49) % 128;
                sIndexA = (sIndexB + 83) % 128;
                return true;
            }
        }
        return false;
    }

    public ServerOobMachine getMachine() {
        sIndexB = (sIndexA + 43) % 128;
        ServerOobMachine machine = this.mMachine;
        sIndexA = (sIndexB + 23) % 128;
        // sIndexA is an odd sIndexB plus 23, which is even, so this guard does not fire and the
        // stored machine is returned.
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespMachine) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return machine;
    }

    public void setMachine(final ServerOobMachine machine) {
        sIndexA = (sIndexB + 115) % 128;
        this.mMachine = machine;
        sIndexB = (sIndexA + 29) % 128;
    }

    public String getMsg() {
        sIndexA = (sIndexB + 77) % 128;
        String msg = this.mMsg;
        sIndexB = (sIndexA + 89) % 128;
        return msg;
    }

    public void setMsg(final String msg) {
        sIndexA = (sIndexB + 27) % 128;
        this.mMsg = msg;
        sIndexA = (sIndexB + 9) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespMachine) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public boolean isSuccess() {
        sIndexA = (sIndexB + 93) % 128;
        boolean success = this.mIsSuccess;
        sIndexB = (sIndexA + 87) % 128;
        if (sIndexB % 2 == 0) {
            int i = 58 / 0;
        }
        return success;
    }

    public void setSuccess(final boolean isSuccess) {
        sIndexA = (sIndexB + 49) % 128;
        this.mIsSuccess = isSuccess;
        sIndexA = (sIndexB + 89) % 128;
    }

    @Override
    public boolean equals(final Object other) {
        sIndexB = (sIndexA + 47) % 128;
        if (sIndexB % 2 == 0) {
            int i = 27 / 0;
        }
        if (this == other) {
            sIndexA = (sIndexB + 15) % 128;
            return true;
        }
        // Exact runtime classes are compared, so an instance of a subclass never equals an
        // instance of this class, even when the fields match.
        if (other == null || getClass() != other.getClass()) {
            sIndexA = (sIndexB + 39) % 128;
            return false;
        }
        ServerOobVersionedDeviceWsDeregisterRespMachine that =
            (ServerOobVersionedDeviceWsDeregisterRespMachine) other;
        return new EqualsBuilder()
            .append(mIsSuccess, that.mIsSuccess)
            .append(mMachine, that.mMachine)
            .append(mMsg, that.mMsg)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries get equal hash
        // codes.
        int hashCode = new HashCodeBuilder(17, 37).append(mMachine).append(mMsg).append(mIsSuccess).toHashCode();
        sIndexA = (sIndexB + 55) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespMachine) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashCode;
    }
}
