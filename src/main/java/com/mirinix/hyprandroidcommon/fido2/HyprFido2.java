/*
 * Wraps a HyprFido2Manager so that every call catches any Throwable and logs it, through
 * HyprSupportLog when a Context is available or Log.e otherwise, instead of letting it reach the
 * caller. It also supplies two default user-interaction flows. The presence flow shows an
 * OK/Cancel alert dialog, and the verification flow runs a HyprFido2BiometricPromptAdapter. Both
 * are posted to the UI thread of the activity returned by the registered HyprFido2Callback. Both
 * report to a HyprFido2UserCallback with the selected profile's db id, or an empty string when
 * none is selected. Until setHyprFido2Callback has stored a callback, the default flows find no
 * activity and do nothing.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;

public final class HyprFido2 {
    /**
     * Set by both constructors. All manager access goes through getManager, which rebuilds it if
     * this field is null.
     */
    private HyprFido2Manager manager;

    /**
     * Returns the cached manager, or creates one with the no-argument constructor and caches it
     * when the field is null.
     */
    final HyprFido2Manager getManager() {
        if (this.manager != null) {
            return this.manager;
        }
        this.manager = new HyprFido2Manager();
        return this.manager;
    }

    public HyprFido2() { this.manager = new HyprFido2Manager(); }

    public HyprFido2(Context context) { this.manager = new HyprFido2Manager(context); }

    /**
     * For this class the tag is "HYPR_CM_HyprFido2".
     */
    private String getLogTag() {
        return new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();
    }

    /**
     * Any failure inside the manager is logged against the given context and swallowed, so callers
     * cannot tell from this method whether start succeeded.
     */
    public final void start(Context context) {
        try {
            getManager().start(context);
        } catch (Throwable th) {
            HyprSupportLog.addEntry(context, 256L, "HyprFido2 start", getLogTag(), 2097153L, th);
        }
    }

    public final void stop(Context context) {
        try {
            getManager().stop(context);
        } catch (Throwable th) {
            HyprSupportLog.addEntry(context, 256L, "HyprFido2 stop", getLogTag(), 2097153L, th);
        }
    }

    public final void delete(Context context, String str) {
        try {
            getManager().delete(context, str);
        } catch (Throwable th) {
            HyprSupportLog.addEntry(context, 256L, "HyprFido2 delete", getLogTag(), 2097153L, th);
        }
    }

    /**
     * No Context is passed here, so failures go to Log.e rather than the support log.
     */
    public final void setHyprFido2Callback(HyprFido2Callback hyprFido2Callback) {
        try {
            getManager().setCallback(hyprFido2Callback);
        } catch (Throwable th) {
            Log.e(getLogTag(), "HyprFido2 setHyprFido2Callback", th);
        }
    }

    /**
     * Returns whatever the manager gives for this key. If the manager throws, it returns null
     * after logging, so callers must handle null.
     */
    public final HyprFido2DataSessionCred getHyprFido2DataSessionCred(Context context, String str) {
        try {
            return getManager().getSessionCred(str);
        } catch (Throwable th) {
            HyprSupportLog.addEntry(context, 256L, "HyprFido2 getHyprFido2DataSessionCred", getLogTag(), 2097153L, th);
            return null;
        }
    }

    /**
     * Returns null when no callback is registered or when the callback's getTopActivity throws.
     */
    private AppCompatActivity getTopActivity() {
        try {
            if (getManager().getCallback() == null) {
                return null;
            }
            return getManager().getCallback().getTopActivity();
        } catch (Throwable th) {
            Log.e(getLogTag(), "HyprFido2 getTopActivity", th);
            return null;
        }
    }

    /**
     * With no top activity this returns immediately, and the supplied user callback receives
     * neither onSuccess nor onFail. Otherwise the dialog is posted with runOnUiThread, so it may
     * run after this method returns.
     */
    public final void useDefaultOnUserPresenceCallback(final HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, final HyprFido2DataSessionCred hyprFido2DataSessionCred, final HyprFido2UserCallback hyprFido2UserCallback) {
        final AppCompatActivity activity = getTopActivity();
        if (activity != null) {
            try {
                activity.runOnUiThread(() -> HyprFido2.this.showPresenceCheck(activity, hyprFido2Op, hyprFido2DataSessionCred, hyprFido2UserCallback));
            } catch (Throwable th) {
                HyprSupportLog.addEntry(activity, 256L, "HyprFido2 useDefaultOnUserPresenceCallback", getLogTag(), 2097153L, th);
            }
        }
    }

    private void showPresenceCheck(AppCompatActivity appCompatActivity, HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2UserCallback hyprFido2UserCallback) {
        showPresenceDialog(appCompatActivity, hyprFido2DataSessionCred, hyprFido2UserCallback);
    }

    private void showPresenceDialog(AppCompatActivity appCompatActivity, final HyprFido2DataSessionCred hyprFido2DataSessionCred, final HyprFido2UserCallback hyprFido2UserCallback) {
        // Neutral and negative buttons both report onFail, then dismiss the dialog.
        HyprAlertDialogs.AlertDialogCallback dialogCallback = new HyprAlertDialogs.AlertDialogCallback() {

            public final void onNeutral(DialogInterface dialogInterface) {
                hyprFido2UserCallback.onFail();
                dialogInterface.dismiss();
            }

            public final void onNegative(DialogInterface dialogInterface) {
                hyprFido2UserCallback.onFail();
                dialogInterface.dismiss();
            }

            // Reports the selected machine profile's db id, or "" when no profile is selected,
            // before dismissing.
            public final void onPositive(DialogInterface dialogInterface) {
                String dbId;
                if (hyprFido2DataSessionCred.hyprMachineProfileDataSelected != null) {
                    dbId = hyprFido2DataSessionCred.hyprMachineProfileDataSelected.getDbId();
                } else {
                    dbId = "";
                }
                hyprFido2UserCallback.onSuccess(dbId);
                dialogInterface.dismiss();
            }
        };
        // The message joins the credential's userName and rpId, for example "Fido2 Presence
        // Check\nUser: u1\nRpId: r1". The positive button is OK and the negative button is Cancel.
        HyprAlertDialogs.showAlertDialog(appCompatActivity, "Presence", new StringBuilder("Fido2 Presence Check\nUser: ").append(hyprFido2DataSessionCred.userName).append("\nRpId: ").append(hyprFido2DataSessionCred.rpId).toString(), "OK", "Cancel", dialogCallback);
    }

    /**
     * Mirrors useDefaultOnUserPresenceCallback. A missing activity means no callback fires, and
     * the prompt is posted to the UI thread.
     */
    public final void useDefaultOnUserVerificationCallback(final HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, final HyprFido2DataSessionCred hyprFido2DataSessionCred, final HyprFido2UserCallback hyprFido2UserCallback) {
        final AppCompatActivity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        try {
            activity.runOnUiThread(() -> HyprFido2.this.startVerification(activity, hyprFido2Op, hyprFido2DataSessionCred, hyprFido2UserCallback));
        } catch (Throwable th) {
            HyprSupportLog.addEntry(activity, 256L, "HyprFido2 useDefaultOnUserVerificationCallback", getLogTag(), 2097153L, th);
        }
    }

    private void startVerification(AppCompatActivity appCompatActivity, HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2UserCallback hyprFido2UserCallback) {
        showBiometricPrompt(appCompatActivity, hyprFido2Op, hyprFido2DataSessionCred, hyprFido2UserCallback);
    }

    /**
     * A fresh adapter is created for each operation. The bridging callback converts the adapter's
     * two-argument results into the user callback's simpler onSuccess(String) and onFail().
     */
    private void showBiometricPrompt(AppCompatActivity appCompatActivity, HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2UserCallback hyprFido2UserCallback) {
        createBiometricPromptAdapter().handleOperation(hyprFido2Op, hyprFido2DataSessionCred, createBiometricPromptCallback(appCompatActivity, hyprFido2UserCallback));
    }

    private static HyprFido2BiometricPromptAdapter createBiometricPromptAdapter() {
        return new HyprFido2BiometricPromptAdapter();
    }

    private HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback createBiometricPromptCallback(final AppCompatActivity appCompatActivity, final HyprFido2UserCallback hyprFido2UserCallback) {
        return new HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback() {

            public final void onSuccess(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult) {
                String str;
                try {
                    // Copies the credential returned by the prompt into the manager's current
                    // session credential so that later steps see it. Any exception from this
                    // chain, including a missing link, is ignored, and the user callback still
                    // fires.
                    HyprFido2.this.getManager().authDelegate.sessionOp.hyprFido2DataSessionCred.copyFrom(hyprFido2DataSessionCred);
                } catch (Exception unused) {
                }
                if (hyprFido2DataSessionCred.hyprMachineProfileDataSelected == null) {
                    str = "";
                } else {
                    str = hyprFido2DataSessionCred.hyprMachineProfileDataSelected.getDbId();
                }
                hyprFido2UserCallback.onSuccess(str);
            }

            // Hands back the activity captured when this callback was created.
            public final AppCompatActivity getActivity() {
                return appCompatActivity;
            }

            // The credential and status are dropped, so the user callback gets onFail with no
            // detail.
            public final void onFail(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult) {
                hyprFido2UserCallback.onFail();
            }
        };
    }

    /**
     * Implemented by the host app to supply the foreground activity and to receive results.
     * onUserPresence and onUserVerification take the same arguments as
     * useDefaultOnUserPresenceCallback and useDefaultOnUserVerificationCallback, so an
     * implementation can forward to them.
     */
    public interface HyprFido2Callback extends Serializable {
        AppCompatActivity getTopActivity();

        void onFail(HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);

        void onSuccess(HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);

        void onUserPresence(HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2UserCallback hyprFido2UserCallback);

        void onUserVerification(HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2UserCallback hyprFido2UserCallback);
    }

    /**
     * From the default flows, onSuccess receives a profile db id, or "" when no profile is
     * selected.
     */
    public interface HyprFido2UserCallback extends Serializable {
        void onFail();

        void onSuccess(String str);
    }
}
