/*
 * Posts a JSON body to one of five server endpoints (registration init and complete,
 * authentication init and complete, deregistration), using the base URL and endpoint paths held by
 * the inherited fidoData. Every send method takes the same steps in the same order: log the body,
 * call disposeRequest, set biometricCapable, build an observable that delivers on the Android main
 * thread, create an observer by reflection from this adapter, the activity and the callback, then
 * subscribe it and store the result in the inherited disposable field. Two static counters are
 * stepped on each call and are shared by every instance. Any Throwable raised along the way
 * reaches the caller unwrapped through sneakyThrow.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The class is final, so getClass() in logTag always gives this class's own simple name.
 */
public final class HyprUafRelyingPartyAdapter extends BaseFidoRelyingPartyAdapter {
    private static final long serialVersionUID = 42L;

    /**
     * Evaluates per instance to "HYPR_CM_HyprUafRelyingPartyAdapter". This is the tag every log
     * entry below uses, and getLogTag exposes it.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Static, so it is shared across all adapters; starts at 0. Each method computes its value
     * from the other counter and keeps it in the range 0 to 127 with % 128.
     */
    private static int fidoCounter;
    /**
     * Starts at 1, so the first registration request in a process computes from a known seed.
     */
    private static int stateCounter = 1;

    public HyprUafRelyingPartyAdapter(HyprUafFidoData hyprUafFidoData) {
        super(hyprUafFidoData);
    }

    @Override
    public final void sendRegistrationRequest(Activity context, final BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            // The whole request body is logged before any network work, so an entry exists even
            // when building the request fails.
            HyprSupportLog.addEntry(context, 16L, "sendRegistrationRequest jsonObject:" + jsonObject, logTag, 512L, null);

            // Called first on every send path, before disposable is reassigned at the end of the
            // method.
            disposeRequest();
            int one = 1;

            biometricCapable = true;

            // observeOn moves the observer's callbacks onto the Android main thread, where they
            // can touch the activity passed in.
            Observable rq = RetrofitGenerator.getInstance(context, fidoData.getBaseDomainUrl(context), "").getRetrofitEndpoints().registrationRequest(fidoData.getApiEndpoints().getRegInitEndpoint(), jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());

            Observer observer;
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = context;
                args[0] = this;
                // The observer class is resolved at runtime and built with (adapter, activity, callback).
                observer = (Observer) ((Class) ObserverClassLoader.loadClass((char) (10651
                        - TextUtils.indexOf("", '0', 0)), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 81,
                        View.getDefaultSize(0, 0) + 509))
                        .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                        BaseJsonObjectCallback.class).newInstance(args);
            } catch (Throwable e) {
                // Reflective newInstance wraps a constructor's exception in
                // InvocationTargetException. Throwing getCause() hands callers the real error; a
                // throwable without a cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // RxJava's subscribeWith returns the observer it was given. The cast therefore
            // requires the loaded observer class to also implement Disposable, or a
            // ClassCastException results.
            disposable = (Disposable) rq.subscribeWith(observer);

            int state = stateCounter;
            // The expression equals state + 0x3d. With the initial stateCounter of 1 it gives 62,
            // so fidoCounter becomes 62.
            int next = ((state | 0x3d) << 1) - (state ^ 0x3d);
            fidoCounter = next % 128;
            // The condition is true for an even next; for next = 62 the method returns here.
            if ((next % 2 != 0 ? 0 : one) != 0) {
                return;
            }
            try {
                ((HyprUafRelyingPartyAdapter) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword is only there so the compiler sees the
            // block end, and checked exceptions escape without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendRegistrationResponse(Activity context, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(context, 16L, "sendRegistrationResponse jsonObject:" + jsonObject, logTag,
                    512L, null);

            disposeRequest();

            biometricCapable = true;

            // Same request pattern as registration, but posting to the registration-complete
            // endpoint.
            Observable rc = RetrofitGenerator.getInstance(context, fidoData.getBaseDomainUrl(context), "").getRetrofitEndpoints().registrationResponse(fidoData.getApiEndpoints().getRegCompleteEndpoint(), jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());

            Observer observer;
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = context;
                args[0] = this;
                float pointLength = PointF.length(0.0F, 0.0F);
                // The constructor is looked up with the exact parameter types (adapter, Activity,
                // callback), matching the order of the args array.
                observer = (Observer) ((Class) ObserverClassLoader.loadClass((char) (pointLength > 0.0F ? 1
                        : pointLength == 0.0F ? 0 : -1), View.MeasureSpec.makeMeasureSpec(0, 0) + 81,
                        590 - TextUtils.indexOf("", "", 0, 0)))
                        .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                        BaseJsonObjectCallback.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            disposable = (Disposable) rc.subscribeWith(observer);

            int counter = fidoCounter;
            // The expression equals counter + 43. For example, fidoCounter 62 gives 105, which
            // sets stateCounter to 105.
            int next = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
            stateCounter = next % 128;
            // The condition is true when next is odd, so 105 returns here.
            if ((next % 2 == 0 ? 63 : 98) != 63) {
                return;
            }
            try {
                int unused = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendAuthenticationRequest(Activity context, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(context, 16L, "sendAuthenticationRequest jsonObject:" + jsonObject, logTag,
                    512L, null);

            disposeRequest();

            biometricCapable = true;

            // Posts to the authentication-init endpoint; the remaining steps match the
            // registration methods.
            Observable ra = RetrofitGenerator.getInstance(context, fidoData.getBaseDomainUrl(context), "")
                    .getRetrofitEndpoints().authenticationRequest(fidoData.getApiEndpoints().getAuthInitEndpoint(), jsonObject).observeOn(AndroidSchedulers.mainThread());

            Observer observer;
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = context;
                args[0] = this;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                observer = (Observer) ((Class) ObserverClassLoader.loadClass((char) ((elapsedRealtimeNanos
                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 81,
                        671 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                        .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                        BaseJsonObjectCallback.class).newInstance(args);
            } catch (Throwable e) {
                // The unwrapping matches the other send methods, so reflective failures surface in
                // the same form everywhere.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            disposable = (Disposable) ra.subscribeWith(observer);

            // Adds 107 to fidoCounter. For 62 this gives 169, so stateCounter becomes 41.
            int next = fidoCounter + 108 - 1;
            stateCounter = next % 128;
            // Returns on an odd next, so 169 returns here.
            if ((next % 2 == 0 ? 68 : 17) != 68) {
                return;
            }
            try {
                int unused = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendAuthenticationResponse(Activity context, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(context, 16L, "sendAuthenticationResponse jsonObject:" + jsonObject, logTag,
                    512L, null);

            disposeRequest();

            biometricCapable = true;

            // Posts to the authentication-complete endpoint.
            Observable dr = RetrofitGenerator.getInstance(context, fidoData.getBaseDomainUrl(context), "")
                    .getRetrofitEndpoints().authenticationResponse(fidoData.getApiEndpoints().getAuthCompleteEndpoint(), jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());

            Observer observer;
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = context;
                args[0] = this;
                observer = (Observer) ((Class) ObserverClassLoader.loadClass((char) (Color.rgb(0, 0, 0)
                        + 16777216), 80 - ImageFormat.getBitsPerPixel(0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 752))
                        .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                        BaseJsonObjectCallback.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            disposable = (Disposable) dr.subscribeWith(observer);

            int counter = fidoCounter;
            // The expression equals counter + 0x5d. For 62 this gives 155, so stateCounter becomes
            // 27. Only this method finishes with no branch on the parity.
            int next = ((counter | 0x5d) << 1) - (counter ^ 0x5d);
            stateCounter = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendDeregisterRequest(Activity context, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(context, 16L, "sendDeregisterRequest jsonObject:" + jsonObject, logTag,
                    512L, null);

            disposeRequest();
            int one = 1;

            biometricCapable = true;

            // Posts to the deregistration endpoint. Unlike the other four methods, the observer
            // class comes from DeregisterObserverClassLoader.
            Observable dr = RetrofitGenerator.getInstance(context, fidoData.getBaseDomainUrl(context), "").getRetrofitEndpoints().deregisterRequest(fidoData.getApiEndpoints().getDeregEndpoint(), jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());

            Observer observer;
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = context;
                args[0] = this;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Its loadClass takes its three arguments in a different order from
                // ObserverClassLoader, but the observer is still built from the same three
                // constructor values.
                observer = (Observer) ((Class) DeregisterObserverClassLoader.loadClass((elapsedCpuTime < 0L ? -1
                        : elapsedCpuTime == 0L ? 0 : 1) - 1,
                        (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1924),
                        TextUtils.getOffsetAfter("", 0) + 81))
                        .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                        BaseJsonObjectCallback.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            disposable = (Disposable) dr.subscribeWith(observer);

            // Adds 63 to fidoCounter. For 62 this gives 125, so stateCounter becomes 125.
            int next = fidoCounter + 63;
            stateCounter = next % 128;
            // Returns on an odd next, as 125 is.
            if ((next % 2 == 0 ? 0 : one) != 0) {
                return;
            }
            try {
                ((HyprUafRelyingPartyAdapter) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A static accessor, so code outside an instance method can read an adapter's tag. A null
     * adapter throws NullPointerException when the field is read.
     */
    public static String getLogTag(HyprUafRelyingPartyAdapter adapter) {
        int counter = fidoCounter;
        // The expression equals counter + 0x71. For 62 this gives 175, so stateCounter becomes 47.
        int next = (counter & 0x71) + (counter | 0x71);
        stateCounter = next % 128;
        int parity = next % 2;

        String adapterLog = adapter.logTag;
        // The second step overwrites the first with fidoCounter + 41. For 62 this gives 103, which
        // leaves stateCounter at 103 when the method returns.
        int nextAgain = fidoCounter + 42 - 1;
        stateCounter = nextAgain % 128;
        int parityAgain = nextAgain % 2;
        return adapterLog;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller's inferred T be a runtime type, so checked throwables
        // pass through without a throws clause.
        throw (T) thrown;
    }

    /**
     * Returns the inherited hashCode rather than any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
