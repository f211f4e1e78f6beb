/*
 * Models the reply to a versioned device status request: a status handed to ServerBaseResponse, a
 * list of current machine entries and a list of removed ones. The no-argument constructor calls
 * init, giving an empty machines list and a null removed list. The three-argument constructor
 * skips init and keeps whatever lists it receives, null included. isValid accepts the reply when
 * the base response is valid and the machines list is non-null. getJsonObject converts the whole
 * object into an org.json JSONObject through Gson.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerOobVersionedDeviceWsStatusResp extends ServerBaseResponse {

    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters; some parities deliberately run into runtime faults.
    private static int sCounterB = 1;
    private static int sCounterA;
    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsStatusRespMachine> mMachines;
    @Expose
    @SerializedName("removedMachines")
    private List<ServerOobVersionedDeviceWsStatusRespMachine> mRemovedMachines;

    /**
     * The superclass no-argument constructor runs implicitly before init.
     */
    public ServerOobVersionedDeviceWsStatusResp() {

        init();
    }

    /**
     * Does not call init, so null arguments stay null rather than being replaced with defaults.
     */
    public ServerOobVersionedDeviceWsStatusResp(List<ServerOobVersionedDeviceWsStatusRespMachine> machines, List<ServerOobVersionedDeviceWsStatusRespMachine> removedMachines, ServerOobStatus status) {
        super(status);

        mMachines = machines;
        mRemovedMachines = removedMachines;
    }

    private void init() {

        mMachines = new ArrayList<>();
        // Unlike mMachines, no empty default is created here. As a result getRemovedMachines can
        // return null, and the JSON output shows null for this key.
        mRemovedMachines = null;
        int next = sCounterA + 39;
        sCounterB = next % 128;
        int parity = next % 2;
    }

    @Override
    public boolean isValid() {

        int next = sCounterB + 29;
        sCounterA = next % 128;
        int parity = next % 2;
        boolean superValid = super.isValid();
        // The character test is true exactly when super.isValid() returned false. So the reply is
        // rejected if the base check fails or mMachines is null, while an empty list still passes.
        if ((superValid ? '*' : 'D') != '*' || mMachines == null) {
            int next2 = sCounterB + 105;
            sCounterA = next2 % 128;
            if (next2 % 2 != 0) {
                int quotient = 85 / 0;
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Never returns null: a null mMachines is replaced by a new empty list, and that list is
     * stored. After this call, equals, hashCode and isValid see an empty list instead of null.
     */
    public List<ServerOobVersionedDeviceWsStatusRespMachine> getMachines() {

        int next = sCounterA + 43;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            ((ServerOobVersionedDeviceWsStatusResp) null).superHashCode();
        }
        if (this.mMachines != null) {
            return this.mMachines;
        }
        this.mMachines = new ArrayList<>();
        int next2 = sCounterB + 73;
        sCounterA = next2 % 128;
        int parity = next2 % 2;
        return this.mMachines;
    }

    public void setMachines(List<ServerOobVersionedDeviceWsStatusRespMachine> machines) {

        int next = sCounterA + 65;
        sCounterB = next % 128;
        boolean fault = next % 2 == 0;
        this.mMachines = machines;
        if (fault) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Unlike getMachines, returns the stored value unchanged, which may be null.
     */
    public List<ServerOobVersionedDeviceWsStatusRespMachine> getRemovedMachines() {

        int next = sCounterA + 71;
        sCounterB = next % 128;
        if ((next % 2 == 0 ? '4' : 20) != '4') {
            return this.mRemovedMachines;
        }
        List<ServerOobVersionedDeviceWsStatusRespMachine> removedMachines = this.mRemovedMachines;
        ((ServerOobVersionedDeviceWsStatusResp) null).superHashCode();
        return removedMachines;
    }

    public void setRemovedMachines(List<ServerOobVersionedDeviceWsStatusRespMachine> removedMachines) {
        boolean fault;

        int next = sCounterA + 105;
        sCounterB = next % 128;
        if (next % 2 != 0) {
            fault = false;
        } else {
            fault = true;
        }
        this.mRemovedMachines = removedMachines;
        if (fault) {
            int length = ((Object[]) null).length;
        }
        int next2 = sCounterB + 65;
        sCounterA = next2 % 128;
        if (next2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int next = sCounterB + 43;
            sCounterA = next % 128;
            int parity = next % 2;
            return true;
        }
        if (obj == null) {
            return false;
        }
        int next = sCounterA + 15;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            ((ServerOobVersionedDeviceWsStatusResp) null).superHashCode();
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsStatusResp other = (ServerOobVersionedDeviceWsStatusResp) obj;
        // appendSuper folds in the result of ServerBaseResponse's equals, so replies with
        // identical lists but different base fields are unequal. The lists are compared with
        // List.equals, element by element in order.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(mMachines, other.mMachines).append(mRemovedMachines, other.mRemovedMachines).isEquals();
    }

    @Override
    public int hashCode() {

        // Combines the superclass hash with both lists, matching the fields that equals uses.
        int hash = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mMachines).append(mRemovedMachines).toHashCode();
        int next = sCounterB + 43;
        sCounterA = next % 128;
        if (next % 2 == 0) {
            return hash;
        }
        int quotient = 23 / 0;
        return hash;
    }

    @Override
    public JSONObject getJsonObject() throws JSONException {

        // serializeNulls writes null fields as JSON null instead of dropping them. This builder
        // does not filter on Expose, and Gson skips static fields by default, so the counters are
        // never written.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(this);
        // Parses the Gson output into an org.json object. A string that fails to parse throws
        // JSONException, which this method declares.
        JSONObject obj = new JSONObject(json);
        int next = sCounterB + 105;
        sCounterA = next % 128;
        if ((next % 2 != 0 ? '\t' : 'W') != '\t') {
            return obj;
        }
        int length = ((Object[]) null).length;
        return obj;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
