/*
 * Extends the machine payload with a machine user name and a negRelVer string, both exposed to
 * Gson. Each constructor runs the parent constructor first and then its own init, which sets the
 * user name to empty and negRelVer to null. For this reason the user name argument is stored only
 * after init. Validation requires the parent's checks plus a non-empty user name. Equality and
 * hashing combine the parent's result with the two added fields. The static counters here are
 * separate from the parent's private fields of the same names.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobMachineV4 extends ServerOobMachine  {

    private static final long serialVersionUID = 42L;
    // Rolling counters; counter stays even and shadowCounter odd, so the guarded branches below never run.
    private static int counter = 0;
    private static int shadowCounter = 1;

    /**
     * Exposed to Gson under "machineUserName". Starts empty unless the three-argument constructor
     * or setMachineUserName supplies a value.
     */
    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    /**
     * Starts as null rather than an empty string, and Gson omits null fields by default when
     * serializing.
     */
    @Expose
    @SerializedName("negRelVer")
    private String mNegRelVer;

    public ServerOobMachineV4(){

        // The parent constructor sets machineId and rpAppId to empty strings before this class's
        // fields are initialized.
        super();

        init();
    }

    public ServerOobMachineV4(String machineId, String rpAppId, String machineUserName){

        // The parent constructor stores the two ids. This class's init only touches its own
        // fields, so the ids survive.
        super(machineId, rpAppId);

        init();

        // Assigned after init, so the init default does not replace it.
        mMachineUserName = machineUserName;
    }

    /**
     * Resets only the fields declared in this class. The ids from the parent are left as they are.
     */
    private void init() {

        shadowCounter = ((counter + 1) % 128);
        mMachineUserName = "";
        mNegRelVer = null;
        int next = shadowCounter + 71;
        counter = (next % 128);
        if (next % 2 != 0){
            ((ServerOobMachineV4) null).superHashCode();
        }
    }

    @Override
    public boolean isValid(){
        int next = counter + 7;
        shadowCounter = (next % 128);
        // Uses the parent's check that machineId and rpAppId are both non-empty.
        boolean valid = super.isValid();
        if (next % 2 == 0) {
            int temp = 71 / 0;
        }
        // For example, ids "m1" and "app" with an empty user name give false, and the same ids
        // with user name "u" give true.
        if (valid && !TextUtils.isEmpty(mMachineUserName)) {
            shadowCounter = ((counter + 13) % 128);
            return true;
        }
        int nextFail = counter + 95;
        shadowCounter = (nextFail % 128);
        if (nextFail % 2 == 0) {
            int temp = 29 / 0;
        }
        return false;
    }

    public String getMachineUserName() {

        int next = counter + 53;
        shadowCounter = (next % 128);
        if (next % 2 != 0)
            return mMachineUserName;
        else {
            String machineUserName = mMachineUserName;
            ((ServerOobMachineV4) null).superHashCode();
            return machineUserName;
        }
    }

    /**
     * Stored exactly as passed, so null or empty makes isValid return false.
     */
    public void setMachineUserName(String machinUserName) {

        int next = shadowCounter + 97;
        counter = (next % 128);
        mMachineUserName = machinUserName;
        if (next % 2 != 0) {
            ((ServerOobMachineV4) null).superHashCode();
        }
        counter = ((shadowCounter + 75) % 128);
    }

    public String getNegRelVer() {

        int next = shadowCounter + 9;
        counter = (next % 128);
        if (next % 2 == 0) {
            return mNegRelVer;
        }
        else {
            String negRelVer = mNegRelVer;
            int temp = 12 / 0;
            return negRelVer;
        }
    }

    /**
     * Stored exactly as passed. null is allowed, and it is also the default.
     */
    public void setNegRelVer(String negRelVer) {

        shadowCounter = ((counter + 73) % 128);
        mNegRelVer = negRelVer;
        shadowCounter = ((counter + 45) % 128);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            shadowCounter = ((counter + 105) % 128);
            return true;
        } else if (o == null) return false;
        shadowCounter = ((counter + 101) % 128);
        // Requires the exact same class, so a ServerOobMachineV4 never equals a plain
        // ServerOobMachine.
        if (!(getClass() == o.getClass())) return false;
        ServerOobMachineV4 that = (ServerOobMachineV4) o;
        boolean equals = new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mMachineUserName, that.mMachineUserName)
                .append(mNegRelVer, that.mNegRelVer)
                .isEquals();
        counter = ((shadowCounter + 43) % 128);
        return equals;
    }

    @Override
    public int hashCode() {
        // The parent's id-based hash is folded in first, then the two added fields, in the same
        // order that equals uses.
        int temp = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachineUserName)
                .append(mNegRelVer)
                .toHashCode();
        counter = ((shadowCounter + 35) % 128);
        return temp;
    }

    // Only reached from the guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
