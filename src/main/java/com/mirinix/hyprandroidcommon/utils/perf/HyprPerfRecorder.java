/*
 * Records timing points for a HyprPerf instance when run. Each run appends one type, one
 * wall-clock time and one name to the perf object's three lists, so entries at the same index
 * belong together. A start-type run first empties those lists, so the record covers a single
 * operation. An end-type run logs the message HyprPerf builds from them.
 */
package com.mirinix.hyprandroidcommon.utils.perf;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;

final class HyprPerfRecorder implements Runnable {
    private static int opCounter = 1;
    private static int lastSlot = 0;
    private HyprPerf perf;
    private HyprTimestampType type;
    private String name;
    private Context context;
    private Boolean configured;

    /**
     * Only stores the arguments. The timestamp is taken when run executes, so a queued recorder
     * stamps the time it actually runs, not the time it was created.
     */
    HyprPerfRecorder(HyprPerf perf, HyprTimestampType type, String name, Context context, Boolean configured) {
        this.perf = perf;
        this.type = type;
        this.name = name;
        this.context = context;
        this.configured = configured;
    }

    @Override
    public final void run() {
        // Clearing all three lists together keeps their lengths equal; clearing only some of them
        // would misalign types, times and names at the same index.
        if (HyprTimestampType.isStartOperation(this.type)) {
            this.perf.types.clear();
            this.perf.timestamps.clear();
            this.perf.operationNames.clear();
        }
        this.perf.types.add(this.type);
        // The time comes from System.currentTimeMillis, so it is wall-clock milliseconds and can
        // shift if the device clock is changed between entries.
        this.perf.timestamps.add(Long.valueOf(System.currentTimeMillis()));
        this.perf.operationNames.add(this.name);
        if (HyprTimestampType.isEndOperation(this.type)) {
            int opCounter2 = opCounter + 51;
            lastSlot = opCounter2 % 128;
            boolean testModeOn;
            if (opCounter2 % 2 != 0) {
                testModeOn = HyprTestDataModel.getInstance().isTestModeOn();
                try {
                    int i = 74 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                testModeOn = HyprTestDataModel.getInstance().isTestModeOn();
            }
            // Timings are logged in test mode, otherwise only when release logging is enabled
            if (testModeOn) {
                Log.e(this.perf.getTag(), this.perf.buildMessage(this.context, this.configured));
            } else if (App.isShowRelease(this.context, 131072)) {
                Log.e(this.perf.getTag(), this.perf.buildMessage(this.context, this.configured));
            }
        }
        int lastSlot2 = lastSlot + 13;
        opCounter = lastSlot2 % 128;
        if (lastSlot2 % 2 == 0) {
            try {
                ((HyprPerfRecorder) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
