/*
 * Wraps a single message string that Gson maps to the "message" key. init sets the message to an
 * empty string, and setMessage stores whatever it is given, including null. isValid accepts the
 * object only when the message is neither null nor empty. No equals or hashCode is declared here,
 * so those come from BaseJsonObject.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobMessage extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Rolling counters; counter stays odd and shadowCounter even, so the guarded branches below never run.
    private static int counter = 1;
    private static int shadowCounter = 0;

    @Expose
    @SerializedName("message")
    private String mMessage;

    public ServerOobMessage(){

        init();
    }

    /**
     * Defaults the message to "". A fresh instance therefore fails isValid until setMessage
     * supplies text.
     */
    private void init(){

        int next = shadowCounter + 31;
        counter = (next % 128);
        mMessage = "";
        if (next % 2 == 0){
            int temp = 79 / 0;
        }
        shadowCounter = ((counter + 71) % 128);
    }

    @Override
    public boolean isValid(){
        int next = shadowCounter + 105;
        counter = (next % 128);
        if (next % 2 == 0) {
            String message = mMessage;
            int length = ((Object[]) null).length;
            if (message == null)
                return false;
        }
        else {
            // The null check has to come before the isEmpty call below, which would throw a
            // NullPointerException on null.
            if (!(mMessage != null))
                return false;

        }
        // Reached only for a non-null message. For example, "" gives false and "hi" gives true.
        if (!mMessage.isEmpty()) {
            shadowCounter = ((counter + 33) % 128);
            return true;
        }
        return false;
    }

    /**
     * Returns the stored message unchanged, which may be null if setMessage was given null.
     */
    public String getMessage() {
        int next = shadowCounter + 59;
        counter = (next % 128);
        if (next % 2 == 0) {
            String message = mMessage;
            ((ServerOobMessage) null).superHashCode();
            return message;
        }
        return mMessage;
    }

    public void setMessage(String pMessage) {
        int next = counter + 27;
        shadowCounter = (next % 128);
        // Stored as passed without any check. null is accepted and makes isValid return false.
        mMessage = pMessage;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Only reached from the guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
