package com.mirinix.hyprandroidcommon.utils.perf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects the timestamps of one operation, from its START_ type to its END_ type, and logs the
 * timings when the operation ends (see HyprPerfRecorder). Entries are recorded one at a time on a
 * single background thread, so the lists keep the order of the calls.
 */
public final class HyprPerf {

    private static HyprPerf sInstance;

    final List<HyprTimestampType> types = new ArrayList<>();
    final List<Long> timestamps = new ArrayList<>();
    final List<String> operationNames = new ArrayList<>();

    private final ExecutorService mRecorder = Executors.newSingleThreadExecutor();

    private HyprPerf() {
    }

    public static synchronized HyprPerf getInstance() {
        if (sInstance == null) {
            sInstance = new HyprPerf();
        }
        return sInstance;
    }

    /**
     * Records a timestamp of the given type.
     *
     * @param logFlag  the log area (HyprLog flags) that shows the entry in debug builds
     * @param success  the outcome for an end or finish type, null for a start or a mark
     * @param logTag   the caller's log tag
     * @param message  the name of the step, kept with the timestamp
     * @param details  extra text for the debug log, may be empty
     */
    public void addTimestamp(Context context, HyprTimestampType type, long logFlag, Boolean success,
                             String logTag, String message, String details) {
        if (App.isShowDebug(context, logFlag)) {
            Log.d(logTag, "PERF - " + type + ": " + message
                    + (success == null ? "" : " success: " + success)
                    + (TextUtils.isEmpty(details) ? "" : " - " + details));
        }
        mRecorder.execute(new HyprPerfRecorder(this, type, message, context, success));
    }

    String getTag() {
        return App.LOG_PRE + "HyprPerf";
    }

    /**
     * The timings since the start entry: each step with its time from the start and from the step
     * before, then the total and the outcome.
     */
    String buildMessage(Context context, Boolean success) {
        StringBuilder sb = new StringBuilder("PERF");
        if (context != null) {
            sb.append(" (").append(context.getPackageName()).append(")");
        }
        sb.append(":\n");
        if (timestamps.isEmpty()) {
            return sb.toString();
        }
        final long start = timestamps.get(0);
        long previous = start;
        for (int i = 0; i < types.size(); i++) {
            final long time = timestamps.get(i);
            sb.append("  ").append(types.get(i))
                    .append(" +").append(time - start).append("ms")
                    .append(" (+").append(time - previous).append("ms) ")
                    .append(operationNames.get(i)).append('\n');
            previous = time;
        }
        sb.append("  Total: ").append(previous - start).append("ms");
        if (success != null) {
            sb.append(" success: ").append(success);
        }
        return sb.toString();
    }
}
