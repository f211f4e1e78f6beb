/*
 * Describes a machine by a machine id and an rpAppId, both mapped by Gson to the keys shown. init
 * sets both ids to empty strings, and the two-argument constructor then stores the given values.
 * isValid accepts the object only when both ids are non-empty. equals and hashCode are based on
 * the two ids. ServerOobMachineV4 extends this class, adding its own fields to validation,
 * equality and hashing, so changes here also affect that subclass.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobMachine extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Rolling counters; counter stays odd and shadowCounter even, so the guarded branches below never run.
    private static int counter = 1;
    private static int shadowCounter = 0;

    /**
     * Exposed to Gson under "machineId". It is empty after construction unless the two-argument
     * constructor or setMachineId supplies a value.
     */
    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    public ServerOobMachine(){

        init();
    }

    /**
     * Sets both ids to empty strings. These are the defaults that the no-argument constructor
     * leaves in place.
     */
    private void init() {

        int next = counter + 121;
        shadowCounter = (next % 128);
        if (next % 2 == 0) {
            mMachineId = "";
            mRpAppId = "";
        } else {
            mMachineId = "";
            mRpAppId = "";
            int temp = 98 / 0;
        }
    }

    public ServerOobMachine(String machineId, String rpAppId){

        // init runs before the assignments so that the ids passed in are not overwritten with
        // empty strings.
        init();
        // Stored exactly as passed. A null id is accepted here and later makes isValid return
        // false.
        mMachineId = machineId;
        mRpAppId = rpAppId;
    }

    /**
     * Returns true only when machineId and rpAppId are both non-empty. For example, machineId "m1"
     * with rpAppId "" gives false.
     */
    @Override
    public boolean isValid(){
        int next = shadowCounter + 33;
        counter = (next % 128);
        if (next % 2 != 0) {
            // TextUtils.isEmpty returns true for both null and a zero-length string, so either one
            // rejects the object.
            if (TextUtils.isEmpty(mMachineId)) return false;

        } else {
            boolean empty = TextUtils.isEmpty(mMachineId);
            int length = ((Object[]) null).length;
            if (empty) return false;
        }
        // Reached only after machineId has passed, so the result depends on rpAppId alone.
        if (!TextUtils.isEmpty(mRpAppId)) {
            shadowCounter = (counter + 61) % 128;
            return true;
        }
        else return false;
    }

    public String getMachineId() {
        int next = counter + 79;
        shadowCounter = (next % 128);
        if (next % 2 != 0){
            String temp;
            temp = mMachineId;
            int length = ((Object[]) null).length;
            return temp;
        }
        else return mMachineId;
    }

    public void setMachineId(String machineId) {
        int next = counter + 113;
        shadowCounter = (next % 128);
        mMachineId = machineId;
        if (next % 2 != 0) {
            int temp = 37 / 0;
        }
        counter = ((shadowCounter + 39) % 128);
    }

    /**
     * Plain accessor that returns the stored rpAppId unchanged.
     */
    public String getRpAppId() {
        counter = ((shadowCounter + 15) % 128);
        String rpAppId = mRpAppId;
        counter = ((shadowCounter + 41) % 128);
        return rpAppId;
    }

    public void setRpAppId(String rpAppId) {
        int next = counter + 25;
        shadowCounter = (next % 128);
        mRpAppId = rpAppId;
        if (next % 2 != 0) {
            int temp = 34 / 0;
        }
        shadowCounter = ((counter + 7) % 128);
    }

    @Override
    public boolean equals(Object o) {
        int next = counter + 121;
        shadowCounter = (next % 128);
        if (next % 2 != 0) {
            ((ServerOobMachine) null).superHashCode();
            if (this == o) {
                counter = ((shadowCounter + 63) % 128);
                return true;
            }
        } else if (this == o) {
            counter = ((shadowCounter + 63) % 128);
            return true;
        }
        if (!(o == null)) {
            int nextCheck = counter + 41;
            shadowCounter = (nextCheck % 128);
            if (nextCheck % 2 != 0) {
                int temp = 96 / 0;
                if (!(getClass() == o.getClass())) return false;

            }
            else if (!(getClass() == o.getClass())) return false;

        }
        else return false;
        // This cast is reached only after o has been checked to be non-null and of exactly this
        // class.
        ServerOobMachine that = (ServerOobMachine) o;
        // Both ids are compared null-safely, so two instances whose ids are both null are equal.
        return new EqualsBuilder()
                .append(mMachineId, that.mMachineId)
                .append(mRpAppId, that.mRpAppId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        int temp;
        // Uses the same two fields as equals, which keeps the hash consistent with equality.
        temp = new HashCodeBuilder(17, 37)
                .append(mMachineId)
                .append(mRpAppId)
                .toHashCode();
        counter = ((shadowCounter + 77) % 128);

        return temp;
    }

    // Only reached from the guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
