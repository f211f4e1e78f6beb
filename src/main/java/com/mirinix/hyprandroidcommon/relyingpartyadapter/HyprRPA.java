/*
 * Runs one request Observable at a time and delivers its results on the Android main thread
 * through an observer that is built by reflection. Failures are turned into a status result for
 * the callback. sendRequest first disposes any earlier subscription and then stores the new
 * Disposable in the single shared field, which cancelRequest and disposeStream clear. reportError
 * logs the throwable, starts from a generic server-error result and refines it from an HTTP error
 * body when one is present.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class HyprRPA {

    /**
     * Holds the one live subscription. Each sendRequest replaces it and disposeStream clears it.
     */
    private Disposable disposable;
    /**
     * Because the class is final, getClass() is HyprRPA, so the tag reads "HYPR_CM_HyprRPA". It is
     * used for both Log output and support-log entries.
     */
    private final String tag = new StringBuilder("HYPR_CM_").append(getClass()
            .getSimpleName()).toString();

    public static String getTag(HyprRPA hyprRPA) {
        return hyprRPA.tag;
    }

    final Disposable getDisposable() {
        return disposable;
    }

    final void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public final void cancelRequest() {
        disposeStream();
    }

    public final void disposeStream() {
        App.isDebug();
        // Disposes only a handle that is still live. The field is then nulled so that a repeated
        // call does nothing and getDisposable never returns a finished handle.
        if (getDisposable() != null && !getDisposable().isDisposed()) {
            getDisposable().dispose();
        }
        setDisposable((Disposable) null);
    }

    public final <T> void sendRequest(Context context, String str, Observable<T> observable, HyprRPACallback hyprRPACallback, boolean z, BaseOp.Operation operation) {
        // Disposing first stops an older request from delivering callbacks after a new one has
        // started.
        disposeStream();
        // When z is true, subscription happens on the calling thread. When it is false,
        // subscription moves to Schedulers.io(). Results reach the main thread in both cases.
        if (z) {
            setDisposable(subscribe(context, str, observable, hyprRPACallback, operation));
        } else {
            setDisposable(subscribeIo(context, str, observable, hyprRPACallback, operation));
        }
    }

    final <T> Disposable subscribe(Context context, String str, Observable<T> observable, HyprRPACallback hyprRPACallback, BaseOp.Operation operation) {
        // With no subscribeOn, upstream work starts on the thread that calls this, unless the
        // Observable brings its own scheduler.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(createObserver(context, str, hyprRPACallback, operation));
    }

    final <T> Disposable subscribeIo(Context context, String str, Observable<T> observable, HyprRPACallback hyprRPACallback, BaseOp.Operation operation) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(createObserver(context, str, hyprRPACallback, operation));
    }

    // The observer class is resolved at runtime and instantiated reflectively.
    final <T> DisposableObserver createObserver(Context context, String str, HyprRPACallback hyprRPACallback, BaseOp.Operation operation) {
        // The class object comes from setBiometricCapable with three computed arguments. Its
        // constructor is then looked up by exact parameter types, so args must keep the order
        // HyprRPA, Context, String, callback, Operation.
        try {
            Object[] args = new Object[]{this, context, str, hyprRPACallback, operation};
            int classId = ExpandableListView.getPackedPositionType(0L) + 428;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            return (DisposableObserver) ((Class) com.mirinix.hyprandroidcommon.fidoclient.client.setBiometricCapable.setBiometricCapable(classId,
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 60,
                    (char) (TextUtils.lastIndexOf("", '0') + 48995)))
                    .getDeclaredConstructor(HyprRPA.class, Context.class, String.class, HyprRPACallback.class,
                            BaseOp.Operation.class).newInstance(args);
        } catch (Throwable th) {
            // Reflection wraps constructor failures, so the cause is rethrown when present.
            // sneakyThrow lets checked throwables escape without being declared.
            Throwable cause = th.getCause();
            throw sneakyThrow(cause != null ? cause : th);
        }
    }

    public final void reportError(Context context, HyprRPACallback hyprRPACallback, Throwable th, Object obj) {
        if (App.isShowRelease(context, 66049L)) {
            Log.e(this.tag, "onSubscribeError error:", th);
        }
        // A null throwable skips all logging but still produces the generic server-error result
        // below.
        if (th != null) {
            HyprSupportLog.addEntry(context, 1L, new StringBuilder().append("onSubscribeError-toString: ").append(th.toString()).toString(), this.tag, 66049L, th);
            if (th.getStackTrace() != null) {
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                HyprSupportLog.addEntry(context, 1L, new StringBuilder().append("onSubscribeError-printStackTrace: ").append(stringWriter.toString()).toString(), this.tag, 66049L, (Throwable) null);
            }
            if (th.getCause() != null) {
                HyprSupportLog.addEntry(context, 1L, new StringBuilder().append("onSubscribeError-getCause: ").append(th.getCause().toString()).toString(), this.tag, 66049L, (Throwable) null);
            }
        }
        // Default result: code 1002, server-error display code and the contact-support action.
        // Only an HttpException refines it. context must be non-null here.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", HyprDisplayCodes.HYPR_DISPLAY_CODE_SERVER_ERROR, context.getString(R.string.hypr_error_display_server_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        if (th instanceof HttpException) {
            hyprStatusResult.setExtraInfo(th.toString());
            HttpException httpException = (HttpException) th;
            hyprStatusResult.setHttpExceptionErrorCode(httpException.code());
            // Reading the body or parsing the JSON can fail. The exception is caught, so the
            // callback still gets the result built so far.
            try {
                ResponseBody errorBody = httpException.response().errorBody();
                if (errorBody != null) {
                    ServerErrorResponse serverErrorResponse = new Gson().fromJson(errorBody.string(), ServerErrorResponse.class);
                    hyprStatusResult.setExtraInfo(serverErrorResponse.getTitle() + "\n  " + serverErrorResponse.getDetail() + "\n  " + serverErrorResponse.getType());
                    // A negative server code keeps the default display code. For example, -1 is
                    // ignored, while 0 or above replaces it.
                    if (serverErrorResponse.getErrorCode() >= 0) {
                        hyprStatusResult.setDisplayCode(serverErrorResponse.getErrorCode());
                    }
                }
            } catch (Exception e) {
                if (App.isShowRelease(context, 66049L)) {
                    Log.e(this.tag, "onSubscribeError exception", e);
                }
            }
        }
        // Reached whenever nothing above throws. obj is handed to onFail unchanged.
        hyprRPACallback.onFail(obj, hyprStatusResult);
    }

    /**
     * The generic cast is erased at runtime, so the throwable is thrown unchecked. The
     * RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
     * sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public interface HyprRPACallback {
        void onFail(Object obj, HyprStatusResult hyprStatusResult);

        void onSuccess(Object obj);
    }
}
