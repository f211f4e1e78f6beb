/*
 * Abstract, serializable holder for an ordered list of AuthenticatorInfo entries, with lookups by
 * position and by aaid and an index list that subclasses supply. Entries go in at explicit
 * positions with addAuthenticatorInfo and come back as an array or as an emptiness check. Two
 * static int counters are shared by every instance. Each concrete method advances them by plain
 * additions reduced modulo 128, and their parity picks which of two paths the method takes.
 */
package com.mirinix.hyprandroidcommon.asm;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class HyprBaseAsmAuthenticators implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Starts empty. List.add(index, ...) on an ArrayList needs 0 <= index <= size() and throws
     * IndexOutOfBoundsException otherwise.
     */
    private List<AuthenticatorInfo> authenticators = new ArrayList<>();
    /**
     * Each update keeps the counters in 0..127. Forms like (a ^ b) + ((a & b) << 1) equal a + b.
     * For example, 1 with 103 gives 102 + 2 = 104.
     */
    private static int state = 1;
    private static int nextState = 0;
    public HyprBaseAsmAuthenticators() {
    }

    public abstract HyprAuthenticator getHyprAuthenticator(int position);

    public abstract List<Short> getIndexList();

    //get hypr authenticator form aaid
    public abstract HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid);

    public void addAuthenticatorInfo(short index, AuthenticatorInfo authenticatorInfo) {
        // With state 1 this gives 4, which is even, so the else branch runs.
        int i2 = state + 3;
        nextState = i2 % 128;
        if (i2 % 2 != 0) {
            List<AuthenticatorInfo> list = this.authenticators;
            ((HyprBaseAsmAuthenticators) null).superHashCode();
            if (list == null) {
                authenticators = new ArrayList<>();
            }
        } else if (this.authenticators == null) {
            authenticators = new ArrayList<>();
        }
        // The short index widens to int. Inserting shifts later entries right instead of replacing
        // them.
        this.authenticators.add(index, authenticatorInfo);
        int i3 = nextState;
        // This equals i3 + 91, so 4 becomes 95.
        int i4 = (i3 ^ 91) + ((i3 & 91) << 1);
        state = i4 % 128;
    }

    public boolean isEmpty() {
        int i = state;
        int i2 = (i ^ 103) + ((i & 103) << 1);
        nextState = i2 % 128;
        if (i2 % 2 != 0) {
            int size = this.authenticators.size();
            // always throws
            int i3 = 84 / 0;
            if (size > 0) {
                int i4 = nextState + 14 - 1;
                state = i4 % 128;
                return false;
            }
        } else if (this.authenticators.size() > 0) {
            int i4 = nextState + 14 - 1;
            state = i4 % 128;
            return false;
        }
        int i5 = state;
        int i6 = (i5 & 33) + (i5 | 33);
        nextState = i6 % 128;
        return true;
    }

    public AuthenticatorInfo[] getAuthenticatorInfos() {
        int i = nextState;
        int i2 = (i ^ 101) + ((i & 101) << 1);
        state = i2 % 128;
        // Stays null when the list is empty, so an empty list yields null rather than a
        // zero-length array.
        AuthenticatorInfo[] arrayInfos = null;
        if (i2 % 2 == 0) {
            List<AuthenticatorInfo> list = this.authenticators;
            ((HyprBaseAsmAuthenticators) null).superHashCode();
            if (list == null) {
                return null;
            }
        } else if (this.authenticators == null) {
            return null;
        }
        if (this.authenticators.size() > 0) {
            int i3 = state;
            int i4 = (i3 ^ 3) + ((i3 & 3) << 1);
            nextState = i4 % 128;
            arrayInfos = new AuthenticatorInfo[this.authenticators.size()];
            int i5 = nextState + 123;
            state = i5 % 128;
            // Copies the references in list order. The array holds the same AuthenticatorInfo
            // objects as the list, but later list changes don't resize it.
            for (int position = 0; position < this.authenticators.size(); position++) {
                int i6 = nextState + 8 - 1;
                state = i6 % 128;
                arrayInfos[position] = this.authenticators.get(position);
            }
            return arrayInfos;
        }
        return arrayInfos;
    }

    /**
     * Since the superclass is Object, this returns Object's hash code and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
