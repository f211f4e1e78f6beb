/*
 * Gson-mapped server response that nests a device-setup payload under the JSON key "response" on
 * top of a base response carrying a status. A response counts as valid only when the base checks
 * pass and the payload is non-null and validates itself. Equality and hashing layer the payload
 * over the superclass result, so two responses match only when both parts do.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobDeviceSetupResponse extends ServerBaseResponse {
    static final private long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobDeviceSetupPayload mServerOobDeviceSetupPayload;

    /**
     * Starts with a fresh empty payload instead of null, so a default instance's validity depends
     * on that payload's own checks.
     */
    public ServerOobDeviceSetupResponse() {
        super();
        init();
    }

    /**
     * Skips init, so a null payload argument stays null and isValid then returns false.
     */
    public ServerOobDeviceSetupResponse(final ServerOobDeviceSetupPayload serverOobDeviceSetupPayload,
                                        final ServerOobStatus oobStatus) {
        super(oobStatus);
        mServerOobDeviceSetupPayload = serverOobDeviceSetupPayload;
    }

    private void init() {
        mServerOobDeviceSetupPayload = new ServerOobDeviceSetupPayload();
    }

    @Override
    public boolean isValid() {
        // Base checks run first and short-circuit, so the payload is never inspected when the base
        // response already fails.
        if (false == super.isValid()) return false;

        return !(null == mServerOobDeviceSetupPayload)
                && true == mServerOobDeviceSetupPayload.isValid();

    }

    public ServerOobDeviceSetupPayload getServerOobDeviceSetupPayload() {
        return mServerOobDeviceSetupPayload;
    }

    public void setServerOobDeviceSetupPayload(final ServerOobDeviceSetupPayload payload) {
        mServerOobDeviceSetupPayload = payload;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        // Comparing exact classes instead of using instanceof keeps equals symmetric: a subclass
        // instance never equals an instance of this class.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        final ServerOobDeviceSetupResponse that = (ServerOobDeviceSetupResponse) o;
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mServerOobDeviceSetupPayload, that.mServerOobDeviceSetupPayload)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seed and multiplier values; the hash folds in the same parts
        // equals compares, keeping the two consistent.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mServerOobDeviceSetupPayload)
                .toHashCode();
    }
}
