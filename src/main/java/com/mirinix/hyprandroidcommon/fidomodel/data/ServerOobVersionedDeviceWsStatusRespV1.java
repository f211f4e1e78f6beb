/*
 * Response model that carries a list of machine status entries on top of the status held by the
 * base response. The list starts empty, and validity needs it to be non-null. Equality and hashing
 * combine the base class's result with the list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsStatusRespV1 extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;

    {
        // This runs after any super constructor call and before the constructor body. The
        // two-argument constructor's assignment therefore replaces this empty default.
        init();
    }

    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsStatusRespMachine> mMachines;

    private void init() {
        mMachines = new ArrayList<>();
    }

    public ServerOobVersionedDeviceWsStatusRespV1() {
    }

    public ServerOobVersionedDeviceWsStatusRespV1(List<ServerOobVersionedDeviceWsStatusRespMachine> machines, ServerOobStatus status) {
        super(status);
        mMachines = machines;
    }

    @Override
    public boolean isValid() {
        // An empty list still passes and only null fails. Because getMachines stores an empty list
        // in place of null, calling it first makes this check pass.
        return super.isValid() && mMachines != null;
    }

    // Never returns null; a missing list is replaced by an empty one.
    public List<ServerOobVersionedDeviceWsStatusRespMachine> getMachines() {
        if (mMachines == null) {
            mMachines = new ArrayList<>();
        }
        return mMachines;
    }

    public void setMachines(List<ServerOobVersionedDeviceWsStatusRespMachine> machines) {
        mMachines = machines;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly, so a subclass instance never equals an instance of this
        // class, which keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsStatusRespV1 other = (ServerOobVersionedDeviceWsStatusRespV1) o;
        return new EqualsBuilder().appendSuper(super.equals(o)).append(mMachines, other.mMachines).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mMachines).toHashCode();
    }
}
