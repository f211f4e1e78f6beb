/*
 * Models a JSON body whose "uafResponse" is a list of AuthenticationResponse entries. The
 * no-argument constructor leaves the list null, and the other constructor stores the supplied list
 * reference without copying it, so later changes to that list show through getUafResponse, equals
 * and hashCode. The class defines no isValid of its own. equals and hashCode depend only on the
 * list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfSendAuth extends BaseJsonObject {
    // Counters that drive the opaque branch checks in the members below
    private static int sCounterA;
    private static int sCounterB = 1;
    private static final long serialVersionUID = 42;
    @Expose
    @SerializedName("uafResponse")
    private List<AuthenticationResponse> mUafResponse;

    /**
     * The list stays null until setUafResponse or the other constructor supplies one, so callers
     * of getUafResponse must handle null.
     */
    public ServerConfSendAuth() {

    }

    public ServerConfSendAuth(List<AuthenticationResponse> uafResponse) {

        mUafResponse = uafResponse;
    }

    public List<AuthenticationResponse> getUafResponse() {
        int next = sCounterA + 7;
        sCounterB = next % 128;
        List<AuthenticationResponse> responses;
        if ((next % 2 == 0 ? 24 : 72) != 24) {
            responses = this.mUafResponse;
        } else {
            responses = this.mUafResponse;
            try {
                int trap = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = sCounterA + 51;
        sCounterB = after % 128;
        if ((after % 2 == 0 ? 4 : 89) != 89) {
            try {
                int trap = 31 / 0;
                return responses;
            } catch (Throwable e) {
                throw e;
            }
        }
        return responses;
    }

    /**
     * Replaces the list reference, and passing null clears it.
     */
    public void setUafResponse(List<AuthenticationResponse> uafResponse) {
        int next = sCounterA + 49;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mUafResponse = uafResponse;
        int after = sCounterA + 117;
        sCounterB = after % 128;
        int parity2 = after % 2;
    }

    @Override
    public boolean equals(Object o) {
        if ((this == o ? 0 : 1) != 1) {
            int next = sCounterB + 23;
            sCounterA = next % 128;
            if (next % 2 != 0) {
            }
            return true;
        }
        if (o != null) {
            int next = sCounterB + 25;
            sCounterA = next % 128;
            int parity = next % 2;
            // For non-array objects EqualsBuilder falls back to List.equals, so the comparison
            // goes element by element and depends on order: the same entries in a different order
            // do not match, and a null list matches only another null.
            if (getClass() == o.getClass()) {
                ServerConfSendAuth auth = (ServerConfSendAuth) o;
                return new EqualsBuilder().append(this.mUafResponse, auth.mUafResponse).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null list and an empty list hash differently: null leaves 17 times 37, which is 629,
        // while an empty list adds its hashCode of 1, giving 630, which matches equals treating
        // the two as unequal.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mUafResponse).toHashCode();
        int next = sCounterA + 71;
        sCounterB = next % 128;
        if ((next % 2 == 0 ? 77 : 58) != 58) {
            try {
                int trap = 31 / 0;
                return hashCode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return hashCode;
    }
}
