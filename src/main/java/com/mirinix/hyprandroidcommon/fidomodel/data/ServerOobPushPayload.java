/*
 * Gson fills a notification plus three optional sections (authentication, transaction and
 * registration), and isValid decides whether the payload can be acted on. All four references
 * start null, and the getters and setters pass them in and out without copying. isValid combines
 * each present part's own isValid into one answer. Two static counters, shared by every instance,
 * are rewritten by init, isValid and every accessor. Which branch a call takes therefore depends
 * on earlier calls anywhere in the process.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Gson model for a push payload: a display notification plus up to three action sections. Those
 * sections sit under dotted keys such as "com.mirinix.shove.authentication", which must match the
 * incoming JSON character for character.
 */
public class ServerOobPushPayload extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters whose parity selects the failing branches below.
    private static int udpBroadcastIndex = 1;
    private static int biometricConfiguredIndex = 0;

    @Expose
    @SerializedName("notification")
    private ServerOobPushPayloadNotification mNotification;
    @Expose
    @SerializedName("com.mirinix.shove.authentication")
    private ServerOobPushPayloadShoveAuthentication mAuthentication;
    @Expose
    @SerializedName("com.mirinix.shove.transaction")
    private ServerOobPushPayloadShoveTransaction mTransaction;
    @Expose
    @SerializedName("com.mirinix.shove.registration")
    private ServerOobPushPayloadShoveRegistration mRegistration;

    /**
     * Gson uses this constructor too, so a section missing from the JSON stays null, and isValid
     * treats null as not valid.
     */
    public ServerOobPushPayload() {
        init();
    }

    private void init() {
        udpBroadcastIndex = (biometricConfiguredIndex + 95) % 128;

        mNotification = null;
        mAuthentication = null;
        mTransaction = null;
        mRegistration = null;
        biometricConfiguredIndex = (udpBroadcastIndex + 59) % 128;
    }

    @Override
    public boolean isValid() {
        // Each flag starts false and becomes true only when its part is non-null and its own
        // isValid returns true.
        boolean isNotificationvalid = false;
        boolean isAuthenticationValid = false;
        boolean isTransactionValid = false;
        boolean isRegistrationValid = false;
        if (mNotification == null || !mNotification.isValid()) {
            isNotificationvalid = false;
        } else {
            isNotificationvalid = true;
        }

        // The counter updates inside this block happen only when an authentication section is
        // present and, for the second one, valid.
        if (mAuthentication != null) {
            biometricConfiguredIndex = (udpBroadcastIndex + 5) % 128;
            if (mAuthentication.isValid()) {
                udpBroadcastIndex = (biometricConfiguredIndex + 55) % 128;
                isAuthenticationValid = true;
            } else {
                isAuthenticationValid = false;
            }
        } else {
            isAuthenticationValid = false;
        }

        if (mTransaction == null || !mTransaction.isValid()) {
            isTransactionValid = false;
        } else {
            biometricConfiguredIndex = (udpBroadcastIndex + 55) % 128;
            isTransactionValid = true;
        }

        // Both branches consult mRegistration.isValid; the parity of udpBroadcastIndex only
        // decides which branch does so.
        if (mRegistration != null) {
            udpBroadcastIndex = (biometricConfiguredIndex + 13) % 128;
            if (udpBroadcastIndex % 2 == 0) {
                boolean isRegistrationValid1 = mRegistration.isValid();
                ((ServerOobPushPayload) null).superHashCode();
                isRegistrationValid = isRegistrationValid1;
            } else if (mRegistration.isValid()) {
                isRegistrationValid = true;
            } else {
                isRegistrationValid = false;
            }
        } else {
            isRegistrationValid = false;
        }

        // The notification is mandatory and at least one section must also be valid. A valid
        // notification with only a valid transaction gives true && (false || true || false) =
        // true. Three valid sections with no notification give false.
        return isNotificationvalid && (isAuthenticationValid || isTransactionValid || isRegistrationValid);
    }

    /**
     * Returns the held reference, so changes made through it alter this payload's notification.
     */
    public ServerOobPushPayloadNotification getNotification() {
        udpBroadcastIndex = (biometricConfiguredIndex + 93) % 128;
        ServerOobPushPayloadNotification n = mNotification;
        udpBroadcastIndex = (biometricConfiguredIndex + 47) % 128;
        return n;
    }

    public void setNotification(ServerOobPushPayloadNotification notification) {
        biometricConfiguredIndex = (udpBroadcastIndex + 121) % 128;
        mNotification = notification;
        udpBroadcastIndex = (biometricConfiguredIndex + 101) % 128;
    }

    public ServerOobPushPayloadShoveAuthentication getAuthentication() {
        udpBroadcastIndex = (biometricConfiguredIndex + 17) % 128;
        ServerOobPushPayloadShoveAuthentication authentication = mAuthentication;
        if (udpBroadcastIndex % 2 == 0) {
            int fail = 63 / 0;
        }
        return authentication;
    }

    public void setAuthentication(ServerOobPushPayloadShoveAuthentication authentication) {
        udpBroadcastIndex = (biometricConfiguredIndex + 13) % 128;
        mAuthentication = authentication;
        udpBroadcastIndex = (biometricConfiguredIndex + 125) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            ((ServerOobPushPayload) null).superHashCode();
        }
    }

    public ServerOobPushPayloadShoveTransaction getTransaction() {
        biometricConfiguredIndex = (udpBroadcastIndex + 17) % 128;
        ServerOobPushPayloadShoveTransaction shoveTransaction = mTransaction;
        udpBroadcastIndex = (biometricConfiguredIndex + 87) % 128;
        if (udpBroadcastIndex % 2 != 0) {
            return shoveTransaction;
        } else {
            int fail = 63 / 0;
        }
        return shoveTransaction;
    }

    /**
     * Both branches assign the same reference; the parity of biometricConfiguredIndex only picks
     * which branch runs.
     */
    public void setTransaction(ServerOobPushPayloadShoveTransaction transaction) {
        biometricConfiguredIndex = (udpBroadcastIndex + 121) % 128;
        if (biometricConfiguredIndex % 2 == 0) {
            mTransaction = transaction;
        } else {
            mTransaction = transaction;
            Object[] c = null;
            int length = c.length;
        }
    }

    public ServerOobPushPayloadShoveRegistration getRegistration() {
        udpBroadcastIndex = (biometricConfiguredIndex + 125) % 128;
        ServerOobPushPayloadShoveRegistration shoveRegistration = mRegistration;
        udpBroadcastIndex = (biometricConfiguredIndex + 5) % 128;

        if (udpBroadcastIndex % 2 == 0) {
            ((ServerOobPushPayload) null).superHashCode();
        }

        return shoveRegistration;
    }

    /**
     * The counter is updated before the store and tested after it, so mRegistration is already set
     * when that test runs.
     */
    public void setRegistration(ServerOobPushPayloadShoveRegistration registration) {
        biometricConfiguredIndex = (udpBroadcastIndex + 7) % 128;

        mRegistration = registration;

        if (biometricConfiguredIndex % 2 != 0) {
            ((ServerOobPushPayload) null).superHashCode();
        }
    }

    /**
     * Gives the superclass hashCode rather than anything derived from the four sections.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
