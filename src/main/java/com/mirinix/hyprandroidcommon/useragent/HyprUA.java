/*
 * Keeps one process-wide registry of per-operation resource holders, each owning its own HyprRPA
 * and RetrofitGeneratorAsync. Each performOperation call builds a fresh holder, marks it in use,
 * appends it to the shared list and hands it to the operation together with a wrapper around the
 * caller's callback. The wrappers update the holder's in-use flag before forwarding the result,
 * and isAllOperationsComplete reads that flag across the list. Holders are never removed one at a
 * time; destroy releases every holder's resources and swaps in an empty list.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGeneratorAsync;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseForegroundOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Facade for performing operations
 */
public final class HyprUA {

    /**
     * Lazily created by getInstance; there is no synchronization around the null check, so
     * creation relies on callers reaching it from one thread.
     */
    private static HyprUA instance;
    private static int stateA = 1;
    private static int stateB;

    /**
     * Returns the singleton instance, creating it on first use
     */
    public static HyprUA getInstance() {
        int i = stateB + 67;
        stateA = i % 128;
        int i2 = i % 2;
        // The instance is built only on the first call, and every later call returns the same
        // object.
        if (instance == null) {
            instance = new HyprUA();
            int i3 = stateB + 89;
            stateA = i3 % 128;
            int i4 = i3 % 2;
        }
        HyprUA hyprUA = instance;
        int i5 = stateB + 3;
        stateA = i5 % 128;
        if ((i5 % 2 == 0 ? 1 : 0) != 1) {
            return hyprUA;
        }
        int length = ((Object[]) null).length;
        return hyprUA;
    }

    /**
     * Shared by every operation started through this instance; it only grows until destroy
     * replaces it, so finished holders stay listed with their in-use flag cleared.
     */
    private List<HyprUAData> dataList = new ArrayList<>();

    /**
     * Package-private, so code in the same package can build further instances beside the one
     * getInstance hands out.
     */
    HyprUA() {
        // singleton constructor
    }

    /**
     * destroys the resources of all operations and clears the list
     */
    public final void destroy() {
        int i = stateA + 39;
        stateB = i % 128;
        int i2 = i % 2;
        // The null check guards the loop, although the field is initialised at construction and
        // destroy only ever replaces it with a new list.
        List<HyprUAData> dataList = this.dataList;
        if (dataList != null) {
            Iterator<HyprUAData> it = dataList.iterator();
            while ((it.hasNext() ? 'c' : 18) == 'c') {
                // Each holder disposes its RPA stream and generator and is reset to a fresh,
                // not-in-use state.
                it.next().destroy();
            }
            // A new list is assigned rather than clearing the old one, so an iterator a caller
            // already holds over the previous list is not disturbed.
            this.dataList = new ArrayList<>();
            int i4 = stateA + 103;
            stateB = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Both performOperation overloads and isAllOperationsComplete go through this accessor, so
     * they all see the current list even after destroy has replaced it.
     */
    private List<HyprUAData> getDataList() {
        int i = stateA + 85;
        stateB = i % 128;
        int i2 = i % 2;
        List<HyprUAData> list = this.dataList;
        if ((i2 != 0 ? ')' : 'X') != 'X') {
            int i3 = 33 / 0;
        }
        return list;
    }

    public final void performOperation(HyprBaseActivity activity, HyprUACallback hyprUACallback, BaseForegroundOp baseForegroundOp, HyprAppProfile profile) {
        // The holder is marked in use and registered before the op starts, so
        // isAllOperationsComplete reports false even if the op calls back later on another thread.
        HyprUAData hyprUAData = new HyprUAData();
        hyprUAData.setInUse(true);
        getDataList().add(hyprUAData);
        // The op gets the raw holder for its network resources, but only the wrapped callback, so
        // the in-use flag is updated before the caller is notified.
        baseForegroundOp.performOp(activity, hyprUAData, wrapCallback(hyprUAData, hyprUACallback), profile);
        int i = stateB + 99;
        stateA = i % 128;
        int i2 = i % 2;
    }

    public final void performOperation(Context context, HyprUABackgroundCallback hyprUABackgroundCallback, BaseBackgroundOp baseBackgroundOp, HyprAppProfile profile) {
        // Same flow as the foreground overload, but for operations that need only a Context and
        // report through the background callback type.
        HyprUAData hyprUAData = new HyprUAData();
        hyprUAData.setInUse(true);
        getDataList().add(hyprUAData);
        baseBackgroundOp.performOp(context, hyprUAData, wrapBackgroundCallback(hyprUAData, hyprUABackgroundCallback), profile);
        int i = stateB + 57;
        stateA = i % 128;
        int i2 = i % 2;
    }

    /**
     * Both wrapped methods capture the holder and the caller's callback as final locals; each sets
     * the holder's in-use flag and then forwards the unchanged arguments.
     */
    private HyprUACallback wrapCallback(final HyprUAData data, final HyprUACallback callback) {
        HyprUACallback hyprUACallback = new HyprUACallback() {
            private static int stateA;
            private static int stateB = 1;

            public final void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = stateB + 73;
                stateA = i % 128;
                if (i % 2 == 0) {
                    data.setInUse(false);
                } else {
                    data.setInUse(true);
                }
                // The flag is written before forwarding, so a caller that checks
                // isAllOperationsComplete inside its onSuccess already sees this holder's updated
                // state.
                callback.onSuccess(activity, hyprStatusResult);
                int i3 = stateB + 95;
                stateA = i3 % 128;
                if ((i3 % 2 != 0 ? 'M' : '\\') != '\\') {
                    ((Object) null).hashCode();
                }
            }

            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = stateB + 7;
                stateA = i % 128;
                if (i % 2 == 0) {
                    data.setInUse(false);
                } else {
                    data.setInUse(true);
                }
                callback.onFail(activity, hyprStatusResult);
            }
        };
        int i = stateA + 41;
        stateB = i % 128;
        int i2 = i % 2;
        return hyprUACallback;
    }

    /**
     * Background counterpart of wrapCallback, wrapping a HyprUABackgroundCallback in the same way.
     */
    private HyprUABackgroundCallback wrapBackgroundCallback(final HyprUAData data, final HyprUABackgroundCallback callback) {
        HyprUABackgroundCallback hyprUABackgroundCallback = new HyprUABackgroundCallback() {
            private static int stateA = 1;
            private static int stateB;

            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                int i = stateA + 79;
                stateB = i % 128;
                int i2 = i % 2;
                // Success in the background wrapper clears the flag unconditionally before the
                // caller's onSuccess runs.
                data.setInUse(false);
                callback.onSuccess(context, hyprStatusResult);
                int i3 = stateA + 29;
                stateB = i3 % 128;
                if ((i3 % 2 != 0 ? '@' : '\f') != '\f') {
                    int length = ((Object[]) null).length;
                }
            }

            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                int i = stateB + 91;
                stateA = i % 128;
                if ((i % 2 == 0 ? 'Z' : 20) == 20) {
                    data.setInUse(false);
                } else {
                    data.setInUse(true);
                }
                // Failure is forwarded after the flag is set, mirroring the success path.
                callback.onFail(context, hyprStatusResult);
            }
        };
        int i = stateB + 115;
        stateA = i % 128;
        if (i % 2 != 0) {
            return hyprUABackgroundCallback;
        }
        int i2 = 86 / 0;
        return hyprUABackgroundCallback;
    }

    /**
     * Returns true when no listed holder is in use, so an empty list (before any operation, or
     * right after destroy) yields true; the scan stops at the first in-use holder.
     */
    public final boolean isAllOperationsComplete() {
        int i = stateB + 25;
        stateA = i % 128;
        int i2 = i % 2;
        Iterator<HyprUAData> it = getDataList().iterator();
        int i3 = stateA + 53;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        while (true) {
            if (it.hasNext()) {
                HyprUAData next = it.next();
                int i5 = stateA + 117;
                stateB = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 5 / 0;
                }
                // Null entries are skipped rather than counted as busy.
                if (next != null) {
                    if (next.isInUse()) {
                        return false;
                    }
                }
            } else {
                return true;
            }
        }
    }

    /**
     * methods to define interactions for quick implementation
     */
    public interface HyprUACallback {
        void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult hyprStatusResult);

        void onFail(HyprBaseActivity baseActivity, HyprStatusResult hyprStatusResult);
    }

    public interface HyprUABackgroundCallback {
        void onSuccess(Context context, HyprStatusResult hyprStatusResult);

        void onFail(Context context, HyprStatusResult hyprStatusResult);
    }

    /**
     * container class for holding the resources we need for each operation
     */
    public static class HyprUAData {

        /**
         * True from registration until a wrapped callback or destroy clears it.
         */
        private boolean inUse;
        private HyprRPA rpa;
        private RetrofitGeneratorAsync retrofitGenerator;

        private static int stateA;
        private static int stateB = 1;

        /**
         * Every holder starts with its own fresh RPA and generator, so concurrent operations do
         * not share network state.
         */
        public HyprUAData() {
            setInUse(false);
            setHyprRPA(new HyprRPA());
            setRetrofitGeneratorAsync(new RetrofitGeneratorAsync());
        }

        public boolean isInUse() {
            int i = stateB + 17;
            stateA = i % 128;
            int i2 = i % 2;
            boolean z = this.inUse;
            int i3 = stateA + 93;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            return z;
        }

        public void setInUse(boolean inUse) {
            int i = stateB + 105;
            stateA = i % 128;
            int i2 = i % 2;
            this.inUse = inUse;
            int i3 = stateA + 9;
            stateB = i3 % 128;
            int i4 = i3 % 2;
        }

        public HyprRPA getHyprRPA() {
            int i = stateA + 37;
            stateB = i % 128;
            HyprRPA hyprRPA = this.rpa;
            if (i % 2 == 0) {
                int i2 = 54 / 0;
            }
            int i3 = stateB + 49;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            return hyprRPA;
        }

        public void setHyprRPA(HyprRPA rpa) {
            boolean z = false;
            int i = stateB + 21;
            stateA = i % 128;
            if (i % 2 != 0) {
                z = true;
            }
            this.rpa = rpa;
            if (z) {
                int length = ((Object[]) null).length;
            }
            int i3 = stateB + 107;
            stateA = i3 % 128;
            if ((i3 % 2 != 0 ? '7' : 30) == '7') {
                int length = ((Object[]) null).length;
            }
        }

        public RetrofitGeneratorAsync getRetrofitGeneratorAsync() {
            int i = stateB + 79;
            stateA = i % 128;
            if (!(i % 2 != 0)) {
                return this.retrofitGenerator;
            }
            RetrofitGeneratorAsync retrofitGeneratorAsync = this.retrofitGenerator;
            ((HyprUAData) null).hashCode();
            return retrofitGeneratorAsync;
        }

        public void setRetrofitGeneratorAsync(RetrofitGeneratorAsync retrofitGeneratorAsync) {
            int i = stateB + 77;
            stateA = i % 128;
            boolean z = i % 2 != 0;
            this.retrofitGenerator = retrofitGeneratorAsync;
            if ((z ? 'Y' : 7) != 'Y') {
                return;
            }
            ((HyprUAData) null).hashCode();
        }

        /**
         * Tears down and rebuilds the resources rather than leaving them null, so later getHyprRPA
         * or getRetrofitGeneratorAsync calls on this holder still return usable objects.
         */
        public void destroy() {
            int i = stateB;
            int i2 = i + 35;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            HyprRPA hyprRPA = this.rpa;
            if (hyprRPA != null) {
                // The stream is disposed through the getter before the old instance is dropped and
                // replaced.
                getHyprRPA().disposeStream();
                this.rpa = null;
                this.rpa = new HyprRPA();
                int i4 = stateB + 39;
                stateA = i4 % 128;
                int i5 = i4 % 2;
            }
            RetrofitGeneratorAsync retrofitGeneratorAsync = this.retrofitGenerator;
            if (retrofitGeneratorAsync != null) {
                // The generator is destroyed before a new one is created in its place.
                getRetrofitGeneratorAsync().destroy();
                this.retrofitGenerator = null;
                this.retrofitGenerator = new RetrofitGeneratorAsync();
            }
            // Clearing the flag last means a destroyed holder never counts as busy in
            // isAllOperationsComplete.
            setInUse(false);
        }
    }
}
