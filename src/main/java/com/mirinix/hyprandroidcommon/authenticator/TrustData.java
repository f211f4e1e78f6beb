/*
 * Sets up trust data for an authenticator and tracks whether a command interface has been
 * attached. initialize() picks a Looper, wraps it in an asynchronous Handler, builds a task
 * Runnable through reflection and hands the context, a tag, that handler and the task to a
 * reflectively loaded helper via configure(). The static setAdvertiseUdpBroadcast overload instead
 * builds a different reflectively created Runnable and submits it to the app's shared executor.
 * Two static counters, sequence and state, are rewritten as each method runs and are shared by
 * every instance.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.os.HandlerCompat;

import com.mirinix.crypto.TrustCommandInterface;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.asm.setAdvertiseDnsService;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;

public final class TrustData {
    /**
     * Each update stores a sum modulo 128, so after the first write both counters stay within 0 to
     * 127; they are static and unsynchronized, so all instances and threads write the same pair.
     */
    private static int sequence;
    private static int state = 1;
    private TrustCommandInterface commandInterface = null;

    public static String setAdvertiseUdpBroadcast(TrustData trustData) {
        int i = sequence;
        // (i & 47) + (i | 47) equals i + 47, so with sequence at 0 this gives 47 and state becomes
        // 47.
        int i2 = (i & 47) + (i | 47);
        state = i2 % 128;
        int i3 = i2 % 2;
        // Gives static callers access to the private tag builder.
        String buildTag = trustData.buildTag();
        int i4 = sequence;
        int i5 = ((i4 | 105) << 1) - (i4 ^ 105);
        state = i5 % 128;
        int i6 = i5 % 2;
        return buildTag;
    }

    public static void setAdvertiseUdpBroadcast(TrustData trustData, Context context, HyprInit.InitTrustDataCallback initTrustDataCallback, HyprDbAdapter hyprDbAdapter, Handler handler) {
        int i = sequence + 110 - 1;
        state = i % 128;
        int i2 = i % 2;
        // Returns once the worker is queued; the worker's own steps run later on an executor
        // thread.
        trustData.runWorker(context, initTrustDataCallback, handler);
        int i3 = sequence + 43;
        state = i3 % 128;
        int i4 = i3 % 2;
    }

    private String buildTag() {
        // The simple name of this final class is always TrustData, so the tag is the fixed prefix
        // followed by "TrustData".
        String str = "HYPR_CM_" + getClass().getSimpleName();
        int i = state + 102 - 1;
        sequence = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public final void initialize(Context context, HyprInit.InitTrustDataCallback initTrustDataCallback, HyprDbAdapter hyprDbAdapter) {
        int i = state;
        int i2 = (i & 65) + (i | 65);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        Looper myLooper;
        // A thread without a Looper cannot back a Handler, so the main looper is used in that case
        // and callbacks then land on the UI thread.
        if (Looper.myLooper() == null) {
            myLooper = Looper.getMainLooper();
            int i4 = sequence;
            int i5 = ((i4 | 71) << 1) - (i4 ^ 71);
            state = i5 % 128;
            int i6 = i5 % 2;
        } else {
            int i4 = state;
            int i5 = ((i4 | 37) << 1) - (i4 ^ 37);
            sequence = i5 % 128;
            myLooper = Looper.myLooper();
            if (i5 % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        // HandlerCompat.createAsync gives a Handler whose messages are asynchronous and so are not
        // held back by synchronization barriers in the looper's queue.
        Handler createAsync = HandlerCompat.createAsync(myLooper);
        // The task is built first because configure needs it, and the same handler is handed to
        // both so the task and the helper post to one looper.
        configure(context, createAsync, createTask(context, initTrustDataCallback, hyprDbAdapter, createAsync));
        int i7 = state + 8 - 1;
        sequence = i7 % 128;
        int i8 = i7 % 2;
    }

    public final boolean isInitialized() {
        int i = sequence;
        int i2 = ((i | 93) << 1) - (i ^ 93);
        state = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Initialization is judged only by whether a command interface is set, not by whether
        // initialize() has run.
        if (this.commandInterface == null) {
            int i3 = state + 113;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
            }
            return false;
        }
        int i4 = sequence;
        int i5 = (i4 & 123) + (i4 | 123);
        state = i5 % 128;
        int i6 = i5 % 2;
        return true;
    }

    public final TrustCommandInterface getCommandInterface() {
        int i = sequence + 81;
        state = i % 128;
        int i2 = i % 2;
        TrustCommandInterface trustCommandInterface = this.commandInterface;
        int i3 = state + 48 - 1;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return trustCommandInterface;
    }

    public final void setCommandInterface(TrustCommandInterface trustCommandInterface) {
        int i = sequence + 117;
        state = i % 128;
        int i2 = i % 2;
        // No null check is made, so passing null makes isInitialized() report false again.
        this.commandInterface = trustCommandInterface;
        int i3 = state + 9;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private Runnable createTask(Context context, HyprInit.InitTrustDataCallback initTrustDataCallback, HyprDbAdapter hyprDbAdapter, Handler handler) {
        try {
            Runnable runnable;
            try {
                int i = 58 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int i2 = 292 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // getDeclaredConstructor needs the parameter types in exactly this order; a class
                // without such a constructor makes the lookup throw NoSuchMethodException.
                runnable = (Runnable) ((Class) setDeviceId.setBiometricConfigured(i, i2, (char) (1 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))))).getDeclaredConstructor(TrustData.class, Context.class, HyprInit.InitTrustDataCallback.class, HyprDbAdapter.class, Handler.class).newInstance(this, context, initTrustDataCallback, hyprDbAdapter, handler);
            } catch (Throwable th) {
                // Reflection wraps a constructor's own exception in an InvocationTargetException,
                // so the cause, when present, is rethrown to surface the real failure.
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            int i3 = sequence;
            int i4 = ((i3 | 47) << 1) - (i3 ^ 47);
            state = i4 % 128;
            if (i4 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return runnable;
        } catch (Throwable th2) {
            // Lets checked exceptions from reflection leave a method that declares none.
            throw sneakyThrow(th2);
        }
    }

    private void runWorker(Context context, HyprInit.InitTrustDataCallback initTrustDataCallback, Handler handler) {
        try {
            Runnable runnable;
            try {
                // The Handler comes before the callback in this constructor signature, the reverse
                // of the order used in createTask.
                runnable = (Runnable) ((Class) setDeviceId.setBiometricConfigured(58 - Color.blue(0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 350, (char) TextUtils.getOffsetAfter("", 0))).getDeclaredConstructor(TrustData.class, Context.class, Handler.class, HyprInit.InitTrustDataCallback.class).newInstance(this, context, handler, initTrustDataCallback);
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            // The Runnable runs on the shared executor, so any exception it throws is not seen by
            // this method's catch blocks.
            App.getExecutorService().execute(runnable);
            int i = state;
            int i2 = (i & 103) + (i | 103);
            sequence = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    private void configure(Context context, Handler handler, Runnable runnable) {
        try {
            Object newInstance;
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                int i = 594 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                float minVolume = AudioTrack.getMinVolume();
                char c = (char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                // The helper is created through its no-argument constructor before any method is
                // looked up on it.
                newInstance = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(i, c, 70 - View.getDefaultSize(0, 0))).getDeclaredConstructor().newInstance();
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            // The tag is computed here so the same string passed in this call can be matched
            // against the one static callers obtain.
            String buildTag = buildTag();
            try {
                // Integer.TYPE stands for the primitive int, so the lookup matches only a method
                // taking int, not Integer, in that position.
                long elapsedCpuTime = Process.getElapsedCpuTime();
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 592, (char) (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1), 70 - View.getDefaultSize(0, 0))).getDeclaredMethod("setAdvertiseUdpBroadcast", Context.class, String.class, Integer.TYPE, Handler.class, Runnable.class).invoke(newInstance, context, buildTag, 1, handler, runnable);
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            int i2 = state + 125;
            sequence = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) as a
        // statement that ends the block, though the method never returns.
        throw (T) throwable;
    }
}
