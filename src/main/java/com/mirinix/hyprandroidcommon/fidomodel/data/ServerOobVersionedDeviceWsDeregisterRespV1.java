/*
 * Wraps a list of per-machine deregistration entries, together with whatever ServerBaseResponse
 * holds, such as the status given to the two-argument constructor. Only the no-argument
 * constructor runs init, so the list can be null after the other constructor, and getMachines puts
 * in an empty list the first time it finds null. isValid accepts the response only when the base
 * part is valid and at least one entry is present. equals and hashCode combine the base-class
 * results with the list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsDeregisterRespV1 extends ServerBaseResponse {

    // Counters for the opaque predicates below; sIndexA always stays even and sIndexB odd.
    private static int sIndexA = 0;
    private static int sIndexB = 1;
    private static final long serialVersionUID = 42;
    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsDeregisterRespMachine> mMachines;

    public ServerOobVersionedDeviceWsDeregisterRespV1() {
        init();
    }

    public ServerOobVersionedDeviceWsDeregisterRespV1(final List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines,
                                                      final ServerOobStatus status) {
        super(status);
        // init is not called here, so a null argument stays null until getMachines is called.
        this.mMachines = machines;
    }

    private void init() {
        this.mMachines = new ArrayList<>();
        sIndexA = (sIndexB + 105) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespV1) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public boolean isValid() {
        if (super.isValid()) {
            sIndexA = (sIndexB + 105) % 128;
            if (sIndexA % 2 != 0) {
                try {
                    ((ServerOobVersionedDeviceWsDeregisterRespV1) null).toString();
                } catch (Throwable th) {
                    throw th;
                }
            }
            // A null list fails, and an empty list also ends in false, so a response with zero
            // machines is invalid even when its base is valid. The entries themselves are not
            // checked.
            if (this.mMachines == null) {
                return false;
            }
            if (this.mMachines.size() > 0) {
                sIndexA = (sIndexB + 21) % 128;
                return true;
            }
        }
        return false;
    }

    public List<ServerOobVersionedDeviceWsDeregisterRespMachine> getMachines() {
        sIndexB = (sIndexA + 99) % 128;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespV1) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        // Returns the field itself rather than a copy, so any change a caller makes to the list
        // changes this response.
        if (this.mMachines != null) {
            return this.mMachines;
        }
        // The new list is stored before it is returned, so later calls, equals and hashCode all
        // see the same instance.
        this.mMachines = new ArrayList<>();
        sIndexB = (sIndexA + 11) % 128;
        return this.mMachines;
    }

    public void setMachines(final List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines) {
        sIndexB = (sIndexA + 27) % 128;
        this.mMachines = machines;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsDeregisterRespV1) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        sIndexA = (sIndexB + 93) % 128;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            sIndexB = (sIndexA + 67) % 128;
            sIndexB = (sIndexA + 113) % 128;
            if (sIndexB % 2 == 0) {
                int i = 47 / 0;
            }
            return true;
        }
        if (other != null) {
            sIndexB = (sIndexA + 25) % 128;
            if (getClass() == other.getClass()) {
                ServerOobVersionedDeviceWsDeregisterRespV1 that = (ServerOobVersionedDeviceWsDeregisterRespV1) other;
                // appendSuper adds the base-class comparison, so two responses with equal lists
                // but different base data are unequal.
                return new EqualsBuilder()
                    .appendSuper(super.equals(other))
                    .append(mMachines, that.mMachines)
                    .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the base hash before the list, matching the fields that equals compares.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mMachines).toHashCode();
        sIndexB = (sIndexA + 123) % 128;
        return hashCode;
    }
}
