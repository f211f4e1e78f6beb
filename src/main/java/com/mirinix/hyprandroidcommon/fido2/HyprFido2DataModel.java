/*
 * Keeps the user store and a lockout that counts failed FIDO2 attempts, both in memory and in the
 * storage inherited from BaseData. The Context constructor loads the attempt count, the last
 * failure time and the wait time from storage. The no-argument constructor starts from fixed
 * defaults without reading anything. recordFailure and reset change state only through the private
 * save methods, which set the field first and then write it under its fixed key, so memory and
 * storage agree. getRemainingLockout then works out the time left from lastFailTime plus waitTime,
 * measured against the wall clock.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.io.Serializable;

/**
 * Holds the users and the failed-attempt lockout state (attempt count, last failure time, wait time).
 */
final class HyprFido2DataModel extends BaseData implements Serializable {

    @Override
    public final String getLogTag() {
        String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
        int next = rotationSlot + 125;
        rotationIndex = next % 128;
        if ((next % 2 == 0 ? 44 : 77) != 44) {
            return logTag;
        }
        try {
            int unused = 83 / 0;
            return logTag;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static final long serialVersionUID = 42L;
    private static int rotationIndex = 1;
    private static int rotationSlot;

    /**
     * User store, either built empty or loaded for a Context; getUsers returns this same
     * reference.
     */
    private HyprFido2DataUsers users;
    /**
     * Failures since the last reset, the last failure time in wall-clock milliseconds (0 when none
     * is recorded), and the lockout length in milliseconds, which starts at 30 000 and is doubled
     * by recordFailure.
     */
    private int failAttempts;
    private long lastFailTime;
    private long waitTime;

    /**
     * Builds a model with defaults only; nothing is read from or written to storage until a save
     * method runs.
     */
    HyprFido2DataModel() {
        super();
        initDefaults();
    }

    /**
     * Restores the stored state for this Context, so earlier failures still count toward the
     * lockout.
     */
    HyprFido2DataModel(Context context) {
        super();
        loadState(context);
    }

    private void initDefaults() {
        users = new HyprFido2DataUsers();
        failAttempts = 0;
        lastFailTime = 0;
        waitTime = 30 * 1000L; // lockout time starts equivalent to 1 period
        int next = rotationSlot + 1;
        rotationIndex = next % 128;
    }

    private void loadState(Context context) {
        users = new HyprFido2DataUsers(context);
        // Each value is read under the same key that its save method writes, and the defaults from
        // initDefaults are passed as the fallback.
        failAttempts = getEncData(context, keyFailAttempts(), 0);
        lastFailTime = getEncData(context, keyLastFailTime(), 0L);
        waitTime = getEncData(context, keyWaitTime(), 30 * 1000L); // lockout time starts equivalent to 1 period
        int next = rotationSlot + 37;
        rotationIndex = next % 128;
        if ((next % 2 == 0 ? 76 : 72) != 72) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    final HyprFido2DataUsers getUsers() {
        int next = rotationSlot + 71;
        rotationIndex = next % 128;
        HyprFido2DataUsers result = this.users;
        int next2 = rotationSlot + 57;
        rotationIndex = next2 % 128;
        return result;
    }

    /**
     * Clears the lockout in storage and in memory: 0 attempts, no last failure, and the wait back
     * to 30 000 ms. The user store is left untouched.
     */
    final void reset(Context context) {
        int next = rotationIndex + 71;
        rotationSlot = next % 128;
        this.saveFailAttempts(context, 0);
        this.saveLastFailTime(context, 0);
        this.saveWaitTime(context, 30 * 1000L);
        int next2 = rotationSlot + 59;
        rotationIndex = next2 % 128;
    }

    final void recordFailure(Context context) {
        // The count is saved before the threshold check below, so the check sees the new value
        // rather than the old one.
        saveFailAttempts(context, this.failAttempts + 1);
        saveLastFailTime(context, System.currentTimeMillis());
        // From the fifth failure on, every further failure doubles the wait time
        if ((this.failAttempts >= 5 ? 81 : 62) == 81) {
            int next = rotationSlot + 57;
            rotationIndex = next % 128;
            // Shifting left by one doubles the wait: the fifth failure turns 30 000 into 60 000
            // ms, and the sixth turns it into 120 000. After 49 doublings the value passes
            // Long.MAX_VALUE and wraps to a negative number.
            this.saveWaitTime(context, this.waitTime << 1);
            int next2 = rotationIndex + 125;
            rotationSlot = next2 % 128;
        }
    }

    /**
     * Returns the milliseconds left before another attempt, or 0 when the attempt count is below
     * the threshold or the wait has run out.
     */
    final long getRemainingLockout() {
        int next = rotationSlot + 33;
        rotationIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1 ? (failAttempts >= 5 ? 75 : 34) != 75
                : (failAttempts >= 2 ? 45 : 32) != 45) {
            return 0L;
        }
        // Example: lastFailTime 1 000 000, waitTime 60 000 and now 1 030 000 give 30 000 ms still
        // to wait. At 1 060 000 or later the difference is not positive, so 0 is returned.
        long remaining = lastFailTime + this.waitTime - System.currentTimeMillis();
        if (remaining > 0L) {
            int next2 = rotationSlot + 65;
            rotationIndex = next2 % 128;
            return remaining;
        }
        int next3 = rotationSlot + 3;
        rotationIndex = next3 % 128;
        if (next3 % 2 == 0) {
            try {
                int unused = 59 / 0;
                return 0L;
            } catch (Throwable th) {
                throw th;
            }
        }
        return 0L;
    }

    /**
     * Storage key for the attempt count; the load and save paths both take the name from here, so
     * they always match.
     */
    private static String keyFailAttempts() {
        int next = rotationSlot + 111;
        rotationIndex = next % 128;
        int next2 = rotationSlot + 97;
        rotationIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return "HyprFailAttempts";
            } catch (Throwable th) {
                throw th;
            }
        }
        return "HyprFailAttempts";
    }

    final int getFailAttempts() {
        int next = rotationIndex + 79;
        rotationSlot = next % 128;
        int result = this.failAttempts;
        int next2 = rotationSlot + 89;
        rotationIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    /**
     * Updates the field before storing it, so getFailAttempts and getRemainingLockout see the
     * change at once.
     */
    private void saveFailAttempts(Context context, int attempts) {
        int next = rotationIndex + 27;
        rotationSlot = next % 128;
        if ((next % 2 != 0 ? 44 : 77) != 77) {
            this.failAttempts = attempts;
            setEncData(context, keyFailAttempts(), attempts);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.failAttempts = attempts;
            setEncData(context, keyFailAttempts(), attempts);
        }
        int next2 = rotationIndex + 49;
        rotationSlot = next2 % 128;
    }

    private static String keyLastFailTime() {
        int next = rotationSlot + 49;
        rotationIndex = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((HyprFido2DataModel) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int next2 = rotationIndex + 91;
        rotationSlot = next2 % 128;
        if ((next2 % 2 != 0 ? 13 : 1) != 13) {
            return "HyprLastFailTime";
        }
        try {
            int unused = 22 / 0;
            return "HyprLastFailTime";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores the failure timestamp: reset passes 0 and recordFailure passes the current time.
     */
    private void saveLastFailTime(Context context, long failTime) {
        int next = rotationSlot + 105;
        rotationIndex = next % 128;
        this.lastFailTime = failTime;
        setEncData(context, keyLastFailTime(), failTime);
        int next2 = rotationSlot + 103;
        rotationIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 80 : 4) != 4) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private static String keyWaitTime() {
        int next = rotationSlot + 103;
        rotationIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((HyprFido2DataModel) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int next2 = rotationSlot + 9;
        rotationIndex = next2 % 128;
        return "HyprWaitTime";
    }

    /**
     * Writes the wait time: reset calls it with 30 000 and recordFailure with the doubled value.
     */
    private void saveWaitTime(Context context, long wait) {
        int next = rotationIndex + 29;
        rotationSlot = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            this.waitTime = wait;
            setEncData(context, keyWaitTime(), wait);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.waitTime = wait;
            setEncData(context, keyWaitTime(), wait);
        }
        int next2 = rotationIndex + 109;
        rotationSlot = next2 % 128;
        if ((next2 % 2 != 0 ? 66 : 4) != 66) {
            return;
        }
        try {
            int unused = 58 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
