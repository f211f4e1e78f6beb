/*
 * Serializable record of the username, aaid, appId and a deprecated-flag for one authenticator
 * use. The persona and operation are fixed at construction. getAlias and getDeprecatedAlias join
 * these fields into a key string. Like the other classes here, every method advances two static
 * counters shared by all instances by plain additions modulo 128, and some choose a path by the
 * result's parity.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;

import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class BaseTlv implements Serializable {

    /**
     * Together with aaid and appId, set to an empty string by initFields, so the getters return ""
     * rather than null until a setter runs.
     */
    private String username;
    private String aaid;
    private String appId;
    private boolean useDeprecated;

    /**
     * Final and assigned once in the constructor. getAlias calls isValid on it, so it must be
     * non-null before getAlias runs.
     */
    private final HyprPersona hyprPersona;
    private final Operation operation;

    private static final long serialVersionUID = 42L;

    private static int state = 1;

    private static int nextState = 0;

    public BaseTlv(HyprPersona hyprPersona, Operation operation) {
        super();
        // Runs before the final fields are assigned. It only touches the mutable fields, so the
        // order is harmless.
        initFields();
        this.hyprPersona = hyprPersona;
        this.operation = operation;
    }

    private void initFields() {
        int i = nextState + 47;
        state = i % 128;
        this.username = "";
        this.aaid = "";
        this.appId = "";
        this.useDeprecated = false;
        int i2 = nextState;
        // (a & 19) + (a | 19) equals a + 19. For example, nextState 0 gives state 19.
        int i3 = (i2 & 19) + (i2 | 19);
        state = i3 % 128;
    }

    public String getUsername() {
        int i = nextState + 27;
        state = i % 128;
        String str = this.username;
        int i3 = state + 35;
        nextState = i3 % 128;
        return str;
    }

    public void setUsername(String username) {
        int i = state;
        int i2 = (i & 45) + (i | 45);
        nextState = i2 % 128;
        // No null check. A null username is later appended by StringBuilder as the text "null".
        this.username = username;
        int i3 = (nextState + 67);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            ((BaseTlv) null).superHashCode();
        }
    }

    public String getAaid() {
        int i2 = state + 25;
        nextState = i2 % 128;
        if (i2 % 2 == 0) {
            return this.aaid;
        }
        String aaid2 = this.aaid;
        ((BaseTlv) null).superHashCode();
        return aaid2;
    }

    public void setAaid(String aaid) {
        int i = state;
        boolean z = true;
        int i2 = (i ^ 45) + ((i & 45) << 1);
        nextState = i2 % 128;
        if (!(i2 % 2 != 0)) {
            z = false;
        }
        this.aaid = aaid;
        if (z) {
            ((BaseTlv) null).superHashCode();
        }
    }

    public String getAppId() {
        int i2 = state + 90 - 1;
        nextState = i2 % 128;
        String str;
        if (i2 % 2 != 0) {
            str = this.appId;
            int length = ((Object[]) null).length;
        } else {
            str = this.appId;
        }
        int i3 = nextState;
        int i4 = (i3 ^ 83) + ((i3 & 83) << 1);
        state = i4 % 128;
        return str;
    }

    public void setAppId(String appId2) {
        int i2 = state + 88 - 1;
        nextState = i2 % 128;
        boolean odd = i2 % 2 != 0;
        this.appId = appId2;
        if (odd) {
            ((BaseTlv) null).superHashCode();
        }
        int i5 = nextState + 114 - 1;
        state = i5 % 128;
    }

    public HyprPersona getHyprPersona() {
        HyprPersona hyprPersona2;
        int i = nextState;
        int i1 = (i ^ 39) + ((i & 39) << 1);
        state = i1 % 128;
        if (i1 % 2 == 0) {
            hyprPersona2 = this.hyprPersona;
            int length = ((Object[]) null).length;
        } else {
            hyprPersona2 = this.hyprPersona;
        }
        int i2 = nextState;
        // ((a | 109) << 1) - (a ^ 109) equals a + 109. For example, 5 gives 114.
        int i3 = ((i2 | 109) << 1) - (i2 ^ 109);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hyprPersona2;
    }

    public boolean isUseDeprecated() {
        int i2 = state + 97;
        nextState = i2 % 128;
        boolean z = this.useDeprecated;
        int i4 = state + 15;
        nextState = i4 % 128;
        return z;
    }

    public void setUseDeprecated(boolean useDeprecated2) {
        int i = (nextState + 106) - 1;
        state = i % 128;
        boolean even = i % 2 == 0;
        this.useDeprecated = useDeprecated2;
        if (even) {
            int length = ((Object[]) null).length;
        }
        int i3 = (nextState + 60) - 1;
        state = i3 % 128;
    }

    public Operation getOperation() {
        Operation operation2;
        int i = nextState;
        int i2 = (i ^ 69) + ((i & 69) << 1);
        state = i2 % 128;
        if (!(i2 % 2 != 0)) {
            operation2 = this.operation;
            ((BaseTlv) null).superHashCode();
        } else {
            operation2 = this.operation;
        }
        return operation2;
    }

    /**
     * Builds the alias with no separators. A valid persona puts its profile database id first, so
     * id 7, username "ann" and aaid "A1" give "7annA1". Otherwise the result is "annA1", the same
     * as getDeprecatedAlias.
     */
    public String getAlias() {
        String str;
        int i = nextState;
        int i2 = ((i | 119) << 1) - (i ^ 119);
        state = i2 % 128;
        if (this.hyprPersona.isValid()) {
            str = new StringBuilder().append(this.hyprPersona.getUserProfileDbId()).append(this.username).append(this.aaid).toString();
            int i3 = state;
            int i4 = (i3 & 13) + (i3 | 13);
            nextState = i4 % 128;
        } else {
            str = new StringBuilder().append(this.username).append(this.aaid).toString();
            int i6 = nextState;
            int i7 = (i6 & 89) + (i6 | 89);
            state = i7 % 128;
        }
        return str;
    }

    public String getDeprecatedAlias() {
        // Always joins only username and aaid, with no persona prefix.
        String str = new StringBuilder().append(this.username).append(this.aaid).toString();
        int i = nextState;
        int i2 = (i ^ 99) + ((i & 99) << 1);
        state = i2 % 128;
        if (i2 % 2 == 0) {
            // always throws
            int i3 = 60 / 0;
        }
        return str;
    }

    /**
     * Ignores the activity and returns an empty string. Because the class and method are not
     * final, a subclass can override this.
     */
    public String getTransContentText(Activity activity) {
        int i = nextState;
        state = ((i ^ 29) + ((i & 29) << 1)) % 128;
        int i2 = state;
        nextState = ((i2 ^ 37) + ((i2 & 37) << 1)) % 128;
        return "";
    }

    @Override
    public String toString() {
        int i = state + 89;
        nextState = i % 128;
        // Commons Lang lists this instance's fields by reflection. By default it leaves static
        // fields out, so the counters don't appear.
        String str = ToStringBuilder.reflectionToString(this);
        int i2 = nextState + 81;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
