/*
 * Keeps one authenticator user's record as a serializable model wrapped around a single
 * HyprAuthUserData. The constructor builds that record from the caller's persona and a storage
 * name made of the subclass prefix followed by the user name. The persona getter and setter,
 * deregistration and the enrolment flag all pass straight through to that record. Subclasses only
 * supply the prefix, which keeps each authenticator type's users apart.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public abstract class HyprBaseAuthDataModel implements Serializable {
    private static final long serialVersionUID = 42;
    private static int obfuscationCounter = 0;
    private static int obfuscationState = 1;
    /**
     * The only per-instance state. It is created once during construction and never replaced, so
     * dereg resets it in place rather than discarding it.
     */
    private HyprAuthUserData userData;

    public HyprBaseAuthDataModel(Context context, HyprPersona persona, String userName) {

        // getPrefix is called here, from the base constructor, before any subclass field
        // initialisers have run. A subclass's getPrefix must therefore return a value that does
        // not depend on its own instance fields.
        init(context, persona, userName);
    }

    private void init(Context context, HyprPersona persona, String userName) {
        // The stored name is the prefix joined to the user name with no separator, for example
        // prefix "fp_" and user "user1" give "fp_user1". The subclass must put any separator into
        // the prefix itself.
        userData = new HyprAuthUserData(context, getPrefix() + userName, persona);
        int counter = (obfuscationCounter + 30) - 1;
        obfuscationState = counter % 128;
        int i = counter % 2;
    }

    public HyprAuthUserData getHyprAuthUserData() {
        int counter = obfuscationCounter;
        int i = ((counter | 5) << 1) - (counter ^ 5);
        obfuscationState = i % 128;
        int i2 = i % 2;
        HyprAuthUserData hyprAuthUserData = this.userData;
        int state = obfuscationState;
        int i3 = (state ^ 115) + ((state & 115) << 1);
        obfuscationCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return hyprAuthUserData;
        }
        try {
            int i4 = 58 / 0;
            return hyprAuthUserData;
        } catch (Throwable th) {
            throw th;
        }
    }

    public HyprPersona getHyprPersona() {

        int i = obfuscationState + 23;
        obfuscationCounter = i % 128;
        if ((i % 2 != 0 ? 'E' : 'D') != 'E') {
            return userData.getHyprPersona();
        }
        HyprPersona hyprPersona = userData.getHyprPersona();
        try {
            int length = ((Object[]) null).length;
            return hyprPersona;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void setHyprPersona(HyprPersona hyprPersona) {

        int i = (obfuscationCounter + 22) - 1;
        obfuscationState = i % 128;
        int i2 = i % 2;
        userData.setHyprPersona(hyprPersona);
        int i3 = (obfuscationCounter + 42) - 1;
        obfuscationState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Deregistration clears the persisted user data through reset with the supplied context. The
     * model object itself stays usable afterwards.
     */
    public void dereg(Context context) throws HyprException {

        int i = obfuscationState + 101;
        obfuscationCounter = i % 128;
        if (i % 2 != 0) {
            userData.reset(context);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            userData.reset(context);
        }
    }

    /**
     * The enrolment flag is written through the user data with the caller's context, so it is
     * stored rather than held only in this object.
     */
    public void setIsEnrolled(Context context, boolean isEnrolled) {
        int i = obfuscationCounter + 93;
        obfuscationState = i % 128;
        if (i % 2 != 0) {
            userData.setIsEnrolled(context, isEnrolled);
        } else {
            userData.setIsEnrolled(context, isEnrolled);
            try {
                int i3 = 60 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = (obfuscationCounter + 32) - 1;
        obfuscationState = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((HyprBaseAuthDataModel) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Supplies the namespace for the stored user name. It runs during construction, so it must
     * already work before the subclass constructor body runs.
     */
    protected abstract String getPrefix();

}
