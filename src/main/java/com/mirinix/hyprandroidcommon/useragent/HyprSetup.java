/*
 * Keeps process-wide static instances of the action adapter, database adapter, data model and
 * FIDO2 object, together with a foreground flag, an FCA flag and an executor for support logging.
 * The constructor and both setup methods replace the object instances wholesale. The getters
 * create any missing one on first access, and the setters let callers inject their own. For the
 * data model and FIDO2 object the lazy getters consult isFca to choose between a no-argument
 * constructor and one taking a Context, whereas setup(Context) always uses the Context form.
 * Because all state is static, a later setup or constructor call overwrites instances injected
 * earlier through the setters.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HyprSetup {
    // Control-flow counters; on some parities a method deliberately throws.
    private static int counterA = 1;
    private static int counterB;
    private static HyprActionAdapter hyprActionAdapter;
    private static HyprDbAdapter hyprDbAdapter;
    private static HyprDataModel hyprDataModel;
    private static HyprFido2 hyprFido2;
    /**
     * Starts true and is forced back to true whenever a HyprSetup is constructed; only
     * setIsForeground clears it.
     */
    private static boolean isForeground = true;
    /**
     * Defaults to false, so the lazy getters use the Context-taking constructors until
     * setIsFca(true) is called.
     */
    private static boolean isFca;
    /**
     * Created on first request by getSupportLogExecutor unless one was injected first.
     */
    private static Executor supportLogExecutor;

    static {
        int i = 1 + 27;
        counterB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public HyprSetup() {
        // Building an instance resets every shared object and the foreground flag; HyprInit's
        // constructor triggers this.
        isForeground = true;
        hyprActionAdapter = new HyprActionAdapter();
        hyprDbAdapter = new HyprDbAdapter();
        hyprDataModel = new HyprDataModel();
        hyprFido2 = new HyprFido2();
    }

    public static boolean isForeground() {
        int i = counterA + 39;
        counterB = i % 128;
        boolean foreground = isForeground;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return foreground;
    }

    public static void setIsForeground(boolean isForeground) {
        counterA = (counterB + 115) % 128;
        HyprSetup.isForeground = isForeground;
        int i = counterA + 25;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((HyprSetup) null).superHashCode();
        }
    }

    public static boolean isFca() {
        int i = counterB + 121;
        counterA = i % 128;
        boolean fca = isFca;
        if (i % 2 == 0) {
            int trap = 38 / 0;
        }
        return fca;
    }

    public static void setIsFca(boolean isFca) {
        int i = counterA + 103;
        counterB = i % 128;
        HyprSetup.isFca = isFca;
        if (i % 2 != 0) {
            int trap = 18 / 0;
        }
        int i2 = counterA + 123;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same replacement as the constructor, but leaves isForeground unchanged.
     */
    public static void setup() {
        hyprActionAdapter = new HyprActionAdapter();
        hyprDbAdapter = new HyprDbAdapter();
        hyprDataModel = new HyprDataModel();
        hyprFido2 = new HyprFido2();
        int i = counterA + 71;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((HyprSetup) null).superHashCode();
        }
    }

    public static void setup(Context activityContext) {
        hyprActionAdapter = new HyprActionAdapter();
        // When HyprApp has been initialized its database adapter is reused so both share one
        // instance; otherwise a new one is made.
        if (HyprApp.isInitialized()) {
            counterA = (counterB + 107) % 128;
            hyprDbAdapter = HyprApp.getDbAdapter();
        } else {
            hyprDbAdapter = new HyprDbAdapter();
        }
        // Unlike the lazy getters, these ignore isFca and always pass the context.
        hyprDataModel = new HyprDataModel(activityContext);
        hyprFido2 = new HyprFido2(activityContext);
        counterA = (counterB + 115) % 128;
    }

    public static Executor getSupportLogExecutor() {
        counterA = (counterB + 111) % 128;
        if (supportLogExecutor == null) {
            // A single worker thread runs submitted log tasks one at a time in submission order.
            supportLogExecutor = Executors.newSingleThreadExecutor();
        }
        Executor executor = supportLogExecutor;
        counterB = (counterA + 101) % 128;
        return executor;
    }

    public static void setSupportLogExecutor(Executor executor) {
        counterB = (counterA + 3) % 128;
        // Setting null makes the next getSupportLogExecutor call create a fresh single-thread
        // executor.
        supportLogExecutor = executor;
        int i = counterA + 85;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((HyprSetup) null).superHashCode();
        }
    }

    public static HyprActionAdapter getHyprActionAdapter() {
        counterB = (counterA + 81) % 128;
        if (hyprActionAdapter == null) {
            hyprActionAdapter = new HyprActionAdapter();
            counterB = (counterA + 3) % 128;
        }
        return hyprActionAdapter;
    }

    public static void setHyprActionAdapter(HyprActionAdapter hyprActionAdapter) {
        counterA = (counterB + 77) % 128;
        HyprSetup.hyprActionAdapter = hyprActionAdapter;
        int i = counterB + 81;
        counterA = i % 128;
        if (i % 2 == 0) {
            int trap = 19 / 0;
        }
    }

    public static HyprDbAdapter getHyprDbAdapter() {
        counterA = (counterB + 63) % 128;
        // Lazy creation here uses the no-argument constructor, not HyprApp's adapter as
        // setup(Context) does.
        if (hyprDbAdapter == null) {
            hyprDbAdapter = new HyprDbAdapter();
            counterB = (counterA + 15) % 128;
        }
        return hyprDbAdapter;
    }

    public static void setHyprDbAdapter(HyprDbAdapter hyprDbAdapter) {
        int i = counterA + 107;
        counterB = i % 128;
        HyprSetup.hyprDbAdapter = hyprDbAdapter;
        if (i % 2 != 0) {
            ((HyprSetup) null).superHashCode();
        }
    }

    /**
     * Checks without creating anything, unlike getHyprDataModel, which would build one.
     */
    public static boolean isHyprDataModelInstantiated() {
        counterB = (counterA + 47) % 128;
        if (hyprDataModel == null) {
            return false;
        }
        counterA = (counterB + 69) % 128;
        return true;
    }

    public static HyprDataModel getHyprDataModel(Context context) {
        int i = counterA + 123;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((HyprSetup) null).superHashCode();
        }
        // Created only when absent: if isFca is true the context is ignored and the no-argument
        // constructor is used, otherwise the model is built from the given context; an existing
        // model is returned whatever context is passed.
        if (hyprDataModel == null) {
            if (isFca()) {
                hyprDataModel = new HyprDataModel();
            } else {
                hyprDataModel = new HyprDataModel(context);
                counterB = (counterA + 97) % 128;
            }
        }
        HyprDataModel model = hyprDataModel;
        counterA = (counterB + 29) % 128;
        return model;
    }

    public static void setHyprDataModel(HyprDataModel hyprDataModel) {
        counterA = (counterB + 85) % 128;
        HyprSetup.hyprDataModel = hyprDataModel;
        int i = counterB + 23;
        counterA = i % 128;
        if (i % 2 == 0) {
            ((HyprSetup) null).superHashCode();
        }
    }

    public static HyprFido2 getHyprFido2(Context context) {
        counterB = (counterA + 3) % 128;
        // Same rule as the data model: an existing object wins, and when none exists isFca decides
        // whether the context is used.
        if (hyprFido2 == null) {
            if (isFca()) {
                hyprFido2 = new HyprFido2();
            } else {
                hyprFido2 = new HyprFido2(context);
                counterB = (counterA + 121) % 128;
            }
        }
        return hyprFido2;
    }

    public static void setHyprFido2(HyprFido2 hyprFido2) {
        counterB = (counterA + 121) % 128;
        // Passing null makes the next getHyprFido2 call rebuild the object under the current isFca
        // value.
        HyprSetup.hyprFido2 = hyprFido2;
        counterA = (counterB + 21) % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
