/*
 * Runs a FIDO UAF client activity. It keeps a ClientDataModel and an IntentManagerBase, saves both
 * in the instance-state bundle, and rebuilds them on create or restore. restoreDb fills in
 * whichever object is missing and applies the model and persona passed in the launching intent. On
 * resume it works out an operation type and runs a reflective check. When the launching component
 * belongs to this app's package, it hands the operation to the App executor; otherwise, or when
 * the check returns true, the process ends. Results go back through a result intent, then the
 * activity finishes; the static counters are shared by every instance.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;

/**
 * Subclasses supply the intent manager through getNewIntentManager and restoreIntentManager. They
 * receive this activity as both the base activity and the HyprFidoClientInterface.
 */
public abstract class HyprBaseClientActivity extends HyprBaseActivity implements HyprFidoClientInterface {

    // Control-flow counters; on some parities the code deliberately faults
    // (division by zero or a null dereference).
    private static int stateA = 0;
    /**
     * Both counters are static, so every instance of every subclass updates the same pair. Each
     * update takes a non-negative sum modulo 128, which keeps both values in 0..127.
     */
    private static int stateB = 1;

    /**
     * Saved under DATA_MODEL_KEY. It may be null until restoreBundle or restoreDb sets it, and
     * restoreDb can replace it with a model passed in the launching intent.
     */
    public ClientDataModel dataModel;
    /**
     * Saved under INTENT_MANAGER_KEY. restoreDb creates it through getNewIntentManager when it is
     * absent. onActivityResult checks it for null, but getReturnIntentTypeName uses it directly,
     * so that method needs it already set.
     */
    public IntentManagerBase intentManager;

    /**
     * Static accessor for the inherited mIsRestoreDbNeeded flag. The flag is read before any
     * counter branch, so the value returned is the one seen on entry.
     */
    public static boolean isRestoreDbNeeded(HyprBaseClientActivity hyprBaseClientActivity) {
        int i = stateA + 11;
        stateB = i % 128;
        boolean even = i % 2 == 0;
        boolean restoreDbNeeded = hyprBaseClientActivity.mIsRestoreDbNeeded;
        if (even) {
            int length = ((Object[]) null).length;
        }
        int i2 = stateB + 112 - 1;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            ((HyprBaseClientActivity) null).superHashCode();
        }
        return restoreDbNeeded;
    }

    /**
     * Static accessor that lets callers outside this class reach the private instance getLogTag.
     */
    public static String getLogTag(HyprBaseClientActivity hyprBaseClientActivity) {
        int i = stateB + 0x27;
        stateA = i % 128;
        boolean odd = i % 2 != 0;
        String logTag = hyprBaseClientActivity.getLogTag();
        if (odd) {
            int i2 = 45 / 0;
        }
        int i3 = stateB + 56 - 1;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return logTag;
    }

    /**
     * Writes the inherited flag and returns the same value, so a caller can set and test it in one
     * expression.
     */
    public static boolean setRestoreDbNeeded(HyprBaseClientActivity hyprBaseClientActivity, boolean z) {
        int i = stateA + 0x63;
        stateB = i % 128;
        hyprBaseClientActivity.mIsRestoreDbNeeded = z;
        int i2 = stateA + 0x39;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((HyprBaseClientActivity) null).superHashCode();
        }
        return z;
    }

    /**
     * Uses the runtime class, so each subclass gets its own tag: a subclass named FooActivity gets
     * the fixed prefix followed by FooActivity.
     */
    private String getLogTag() {
        String logTag = "HYPR_CM_" + getClass().getSimpleName();
        stateB = (stateA + 0x3d) % 128;
        return logTag;
    }

    /**
     * Calls super first so the framework restores view state. restoreBundle then reloads the model
     * and manager from the same keys that onSaveInstanceState writes.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle input) {
        stateA = (stateB + 77) % 128;
        super.onRestoreInstanceState(input);
        this.restoreBundle(input);
        int i2 = stateA + 0x73;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Both objects are stored as Serializable before super runs. The key strings must stay
     * identical to the ones read in restoreBundle.
     */
    @Override
    protected void onSaveInstanceState(final Bundle output) {
        stateB = (stateA + 9) % 128;
        output.putSerializable("DATA_MODEL_KEY", this.dataModel);
        output.putSerializable("INTENT_MANAGER_KEY", this.intentManager);
        super.onSaveInstanceState(output);
        int i2 = stateA + 105;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * A null bundle, as on a first launch, leaves both fields untouched. Otherwise both fields are
     * overwritten, and a missing key yields null from getSerializable.
     */
    void restoreBundle(final Bundle savedInstanceState) {
        stateA = (stateB + 0x55) % 128;
        if (savedInstanceState != null) {
            int i2 = stateB + 0x15;
            stateA = i2 % 128;
            dataModel = (ClientDataModel) savedInstanceState.getSerializable("DATA_MODEL_KEY");
            // The raw Serializable goes to the subclass, which decides how to turn it back into a
            // manager. It may receive null.
            intentManager = restoreIntentManager(savedInstanceState.getSerializable("INTENT_MANAGER_KEY"));
            if (i2 % 2 != 0) {
                int i3 = 10 / 0;
            }
            stateA = (stateB + 0x49) % 128;
        }
        stateA = (stateB + 0x57) % 128;
    }

    /**
     * The order matters: defaults are created first, then intent extras override them. The persona
     * step writes into whichever model is current after the model extra has been applied.
     */
    public void restoreDb() {
        if (this.dataModel == null) {
            this.dataModel = new ClientDataModel(this);
            stateA = (stateB + 0x65) % 128;
        }

        if (this.intentManager == null) {
            int i = stateA + 20 - 1;
            stateB = i % 128;
            this.intentManager = getNewIntentManager();
            if (i % 2 == 0) {
                ((HyprBaseClientActivity) null).superHashCode();
            }
        }

        Intent intent = getIntent();
        // A model passed by the launcher replaces the one created or restored above.
        // startDiscovery and startChooseAaidActivityFromIntent pass their model under this same
        // key.
        if (intent.hasExtra("INTENT_KEY_CLIENT_DATA_MODEL")) {
            this.dataModel = ((ClientDataModel) intent.getSerializableExtra("INTENT_KEY_CLIENT_DATA_MODEL"));
            stateA = (stateB + 0x15) % 128;
        }
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            stateB = (stateA + 19) % 128;
            // The persona is applied only when the extra exists and is non-null; an absent or null
            // extra keeps the model's current persona.
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                int i3 = stateB + 0x7d;
                stateA = i3 % 128;
                this.dataModel.setHyprPersona((HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA"));
                if (i3 % 2 != 0) {
                    ((HyprBaseClientActivity) null).superHashCode();
                }
            }
        }
    }

    /**
     * Calls super, then restoreBundle; restoreDb is not called here, so a subclass must call it
     * itself when it needs the defaults and the intent extras.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        int i = stateA + 2 - 1;
        stateB = i % 128;
        super.onCreate(savedInstanceState);
        restoreBundle(savedInstanceState);
        if (i % 2 == 0) {
            ((HyprBaseClientActivity) null).superHashCode();
        }
    }

    /**
     * Computes the operation type, checks the launcher's package, runs the reflective check, and
     * then either starts the operation or ends the process. Each step runs in that order on every
     * resume.
     */
    @Override
    protected void onActivityResume() {
        try {
            stateA = (stateB + 0x23) % 128;
            super.onActivityResume();

            // 2 for a registration or authentication in progress, 3 otherwise
            int operationType = 3;
            // The operation type stays 3 when the intent manager, or what its
            // getOperationManager() returns, is null.
            if (this.intentManager != null) {
                stateB = (stateA + 0x1b) % 128;
                if (this.intentManager.getOperationManager() != null) {
                    stateB = (stateA + 64 - 1) % 128;
                    boolean isRegOrAuth = true;
                    // Reg short-circuits to true; any other operation is compared with Auth. For
                    // example, Dereg gives false, so operationType stays 3, while Auth gives 2.
                    if (this.intentManager.getOperationManager().getOperation() != Operation.Reg) {
                        int i6 = stateA + 0x23;
                        stateB = i6 % 128;
                        if (i6 % 2 == 0) {
                            Operation operation = this.intentManager.getOperationManager().getOperation();
                            int i8 = 97 / 0;
                            isRegOrAuth = operation == Operation.Auth;
                        } else {
                            isRegOrAuth = this.intentManager.getOperationManager().getOperation()
                                    == Operation.Auth;
                        }
                    }
                    if (isRegOrAuth) {
                        stateA = (stateB + 0x3d) % 128;
                        operationType = 2;
                    }
                }
            }

            // Compares the package of the component named in the launching intent with this app's
            // own package. The result decides, at the end of this method, between starting the
            // operation and ending the process.
            boolean equals = getIntent().getComponent().getPackageName()
                    .equals(getApplicationContext().getPackageName());
            // Loads a class through the crypto helper and runs its check; a true result ends the process.
            Object obj;
            try {
                float length = PointF.length(0.0F, 0.0F);
                obj = ((Class<?>) com.mirinix.hyprandroidcommon.crypto.setBiometricCapable.Fido2Authenticator((char) ((length
                        > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 64567),
                        69 - (ViewConfiguration.getFadingEdgeLength() >> 16), 238 - TextUtils.getOffsetAfter("", 0)))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                // Reflective calls wrap failures. Rethrowing the cause when one exists surfaces
                // the underlying exception instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only a launcher from the same package reaches the check and startFidoOperation; any
            // other package falls through to the process kill below.
            if (equals) {
                int i3 = stateA + 0x1f;
                stateB = i3 % 128;
                if (i3 % 2 == 0) {
                    // Passes this activity, its log tag, the computed operationType and two nulls
                    // to setAdvertiseDnsService on the loaded object. The method is looked up with
                    // getMethod here and with getDeclaredMethod in the other branch.
                    String logTag = getLogTag();
                    boolean booleanValue;
                    try {
                        Object[] args = {this, logTag, operationType, null, null};
                        int myPid = android.os.Process.myPid();
                        char c = (char) (64567 - (myPid >> 22));
                        int i5 = 69 - KeyEvent.getDeadChar(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        booleanValue = (Boolean) ((Class<?>) com.mirinix.hyprandroidcommon.crypto.setBiometricCapable.Fido2Authenticator(c,
                                i5, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 237))
                                .getMethod("setAdvertiseDnsService", Context.class, String.class, int.class,
                                        Handler.class, Runnable.class).invoke(obj, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int length = ((Object[]) null).length;
                    // A true result ends the process at once; killProcess comes first, and
                    // System.exit plus return stop anything after it from running.
                    if (booleanValue) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        return;
                    }
                } else {
                    // Same call as the other branch, with the same arguments. A true result ends
                    // the process; false continues to startFidoOperation.
                    String logTag = getLogTag();
                    boolean booleanValue;
                    try {
                        Object[] args = {this, logTag, operationType, null, null};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char c = (char) (64568 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int i5 = 69 - TextUtils.getOffsetAfter("", 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        booleanValue = (Boolean) ((Class<?>) com.mirinix.hyprandroidcommon.crypto.setBiometricCapable.Fido2Authenticator(c,
                                i5, 238 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getDeclaredMethod("setAdvertiseDnsService", Context.class, String.class, int.class,
                                        Handler.class, Runnable.class).invoke(obj, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (booleanValue) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        return;
                    }
                }
                int i4 = stateA + 0x4f;
                stateB = i4 % 128;
                // Reached only when the packages match and the check returned false.
                startFidoOperation();
                if (i4 % 2 == 0) {
                    ((HyprBaseClientActivity) null).superHashCode();
                }
                int i5 = stateB + 0x5b;
                stateA = i5 % 128;
                if (i5 % 2 == 0) {
                    return;
                }
                int i6 = 53 / 0;
                return;
            }
            // The path taken when the launching component's package differs from this app's.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Throwable t) {
            // Lets checked throwables escape this override, which cannot declare them, without
            // wrapping them.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Checks that the activity is in the foreground and sets a default status. It then builds a
     * Runnable reflectively, passing this activity twice (as HyprBaseClientActivity and as
     * HyprFidoClientInterface), and submits it to the App executor.
     */
    private void startFidoOperation() {
        try {
            int i = stateB + 0x5d;
            stateA = i % 128;
            boolean even = i % 2 == 0;
            try {
                // When the activity is backgrounded, the exception goes to handleHyprException and
                // the method returns. No status is set and no work is submitted.
                HyprException.throwIfBackgrounded(this);
            } catch (HyprException e) {
                handleHyprException(e);
                return;
            }
            if (!even) {
                ((HyprBaseClientActivity) null).superHashCode();
            }
            // Sets the FIDO_CLIENT status to 3 before the operation is submitted, so it is in
            // place before the Runnable starts.
            setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_CLIENT, 3);
            Runnable executer;
            try {
                Object[] args = {this, this};
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int i4 = 74 - TextUtils.indexOf("", '0', 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                executer = (Runnable) ((Class<?>) com.mirinix.hyprandroidcommon.crypto.setBiometricCapable.Fido2Authenticator(c,
                        i4, 307 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                        .getDeclaredConstructor(HyprBaseClientActivity.class, HyprFidoClientInterface.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // execute returns at once; the Runnable runs later on an executor thread, not on the
            // UI thread.
            App.getExecutorService().execute(executer);
            int i4 = stateB + 53;
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                return;
            }
            int length = ((Object[]) null).length;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns false on its normal path; being public and non-final, a subclass can override it.
     */
    public boolean isIgnoreResultDataOnResume() {
        stateA = (stateB + 30 - 1) % 128;
        int i2 = stateA + 0x5f;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return false;
        }
        int i3 = 58 / 0;
        return false;
    }

    /**
     * Calls super first, then hands the result, with this activity, to the intent manager. The
     * discovery (11060) and AAID chooser (11080) results arrive here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        stateA = (stateB + 124 - 1) % 128;
        super.onActivityResult(requestCode, resultCode, data);
        if (this.intentManager != null) {
            int i5 = stateB + 106 - 1;
            stateA = i5 % 128;
            boolean even = i5 % 2 == 0;
            this.intentManager.onActivityResult(this, requestCode, resultCode, data);
            if (!even) {
                ((HyprBaseClientActivity) null).superHashCode();
            }
            return;
        }
        // With no intent manager, the result is only recorded as a support log entry and is
        // otherwise dropped.
        HyprSupportLog.addEntry(this, 1L, "onActivityResult mIntentManager null", getLogTag(), 65665L, null);
        int i5 = stateB + 119;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int i6 = 23 / 0;
    }

    /**
     * Delegates to the intent manager, so that manager must already exist when this is called.
     */
    @Override
    public String getReturnIntentTypeName() {
        stateB = (stateA + 61) % 128;
        String setBiometricConfigured = this.intentManager.getTypeName();
        int i2 = stateA + 0x53;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return setBiometricConfigured;
        }
        ((HyprBaseClientActivity) null).superHashCode();
        return setBiometricConfigured;
    }

    /**
     * The activity is itself the HyprBaseActivity the interface asks for, so this call never
     * returns null.
     */
    @Override
    public HyprBaseActivity getBaseActivity() {
        int i = stateB + 7;
        stateA = i % 128;
        if (i % 2 != 0) {
            int i1 = 83 / 0;
        }
        return this;
    }

    /**
     * Returns the current model as is; it may be null before restoreBundle or restoreDb has run.
     */
    @Override
    public ClientDataModel getClientDataModel() {
        stateA = (stateB + 0x29) % 128;
        ClientDataModel clientDataModel = this.dataModel;
        stateB = (stateA + 0x6d) % 128;
        return clientDataModel;
    }

    /**
     * Passes the superclass value through unchanged.
     */
    @Override
    public ActivityResultData getActivityResultData() {
        int i = stateA + 0x1b;
        stateB = i % 128;
        ActivityResultData activityResultData = super.getActivityResultData();
        if (i % 2 == 0) {
            int i1 = 0 / 0;
        }
        return activityResultData;
    }

    @Override
    public void processResetActivityFinishResult() {
        processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "", "",
                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT));
        int i = stateB + 124 - 1;
        stateA = i % 128;
        if (i % 2 == 0) {
            return;
        }
        int i1 = 22 / 0;
    }

    @Override
    public void processActivityFinishResult(String intentType, String dataName, String dataJson, HyprStatusResult result) {
        processActivityFinishResult(intentType, dataName, dataJson, result, new Intent());
        int i = stateA + 126 - 1;
        stateB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void processActivityFinishResult(String intentType, String dataName, String dataJson, HyprStatusResult result, Intent intent) {
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", intentType);
        intent.putExtra("errorCode", (short) 0);
        intent.putExtra("componentName", getComponentName().flattenToString());
        if (result != null) {
            stateB = (stateA + 38 - 1) % 128;
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", result);
            // The debug branches in this method compute values and discard them, so they add
            // nothing to the intent.
            if (App.isShowDebug(this, -1L)) {
                getLogTag();
            }
        }
        if (App.isShowDebug(this, -1L)) {
            getLogTag();
        }
        // Both strings must be non-empty: for example, dataName "" with any dataJson adds no
        // extra.
        if (!TextUtils.isEmpty(dataName) && !TextUtils.isEmpty(dataJson)) {
            stateA = (stateB + 0x5d) % 128;
            intent.putExtra(dataName, dataJson);
        }
        if (App.isShowDebug(this, -1L)) {
            int i = stateB + 0x7d;
            stateA = i % 128;
            getLogTag();
            getClientDataModel().getCurrentOpAaids().size();
            if (i % 2 != 0) {
                int i3 = 77 / 0;
            }
        }
        // The AAID list is attached only when it has at least one entry; it is read before
        // resetIntentData runs below.
        if (getClientDataModel().getCurrentOpAaids().size() > 0) {
            intent.putExtra("INTENT_KEY_FIDO_CLIENT_DATA",
                    new HyprFidoClientResultData(getClientDataModel().getCurrentOpAaids()));
            stateA = (stateB + 0x69) % 128;
        }
        // A completion status code of 1106 returns 1106 as the result code, and both branches do
        // the same. Any other code returns -1, which is Activity.RESULT_OK.
        if (getClientDataModel().getCompletionStatusMessage().getStatusCode() == 1106) {
            int i = stateB + 30 - 1;
            stateA = i % 128;
            if (i % 2 != 0) {
                this.setResult(1106, intent);
            } else {
                this.setResult(1106, intent);
            }
        } else {
            this.setResult(-1, intent);
            stateA = (stateB + 116 - 1) % 128;
        }
        // Clears the model's intent data only after every extra that reads from the model has been
        // added.
        getClientDataModel().resetIntentData();
        // Only the completion-status intent type also clears the persisted current operation;
        // other types keep it.
        if (intentType.equals(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name())) {
            if (App.isShowDebug(this, -1L)) {
                int i = stateB + 0x5d;
                stateA = i % 128;
                getLogTag();
                if (i % 2 != 0) {
                    ((HyprBaseClientActivity) null).superHashCode();
                }
                stateA = (stateB + 0x57) % 128;
            }
            getClientDataModel().resetCurOpPersist(this);
            stateA = (stateB + 12 - 1) % 128;
        }
        this.finish();
        stateA = (stateB + 68 - 1) % 128;
    }

    @Override
    public void returnFailFinish(String intentType, HyprStatusResult result) {
        Intent intent = new Intent();
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", intentType);
        intent.putExtra("errorCode", (short) result.getErrorCode());
        intent.putExtra("componentName", getComponentName().flattenToString());
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", result);
        if (App.isShowDebug(this, -1L)) {
            int i = stateB + 1;
            stateA = i % 128;
            getLogTag();
            getClientDataModel().getCurrentOpAaids().size();
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            stateA = (stateB + 63) % 128;
        }
        if (getClientDataModel().getCurrentOpAaids().size() > 0) {
            intent.putExtra("INTENT_KEY_FIDO_CLIENT_DATA",
                    new HyprFidoClientResultData(getClientDataModel().getCurrentOpAaids()));
            stateB = (stateA + 0x2f) % 128;
        }
        this.setResult(0, intent);
        getClientDataModel().resetIntentData();
        if (App.isShowDebug(this, -1L)) {
            stateB = (stateA + 42 - 1) % 128;
            getLogTag();
            stateA = (stateB + 72 - 1) % 128;
        }
        // Unlike the success path, a failure always clears the persisted current operation.
        getClientDataModel().resetCurOpPersist(this);
        this.finish();
        stateA = (stateB + 79) % 128;
    }

    @Override
    public void startDiscovery() throws HyprException {
        int i = stateA + 95;
        stateB = i % 128;
        if (i % 2 == 0) {
            boolean isShowDebug = App.isShowDebug(this, -1L);
            int length = ((Object[]) null).length;
            if (isShowDebug) {
                getLogTag();
                getClientDataModel().isDiscoveryStarted();
            }
        } else if (App.isShowDebug(this, -1L)) {
            getLogTag();
            getClientDataModel().isDiscoveryStarted();
        }
        AppCompatActivity activity = getBaseActivity();
        if (activity != null) {
            Intent discoverIntent = new Intent(activity, HyprDiscoverActivity.class);
            discoverIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", getClientDataModel());
            // An invalid persona is left out; restoreDb in the child then keeps the persona
            // carried by the model.
            if (getClientDataModel().getHyprPersona().isValid()) {
                int i2 = stateA + 74 - 1;
                stateB = i2 % 128;
                discoverIntent.putExtra("INTENT_KEY_PERSONA_DATA", getClientDataModel().getHyprPersona());
                if (i2 % 2 == 0) {
                    ((HyprBaseClientActivity) null).superHashCode();
                }
            }
            // A backgrounded activity stops here: no timestamp is recorded, nothing is launched
            // and the discovery flag stays as it was.
            try {
                HyprException.throwIfBackgrounded(activity);
            } catch (HyprException e) {
                handleHyprException(e);
                return;
            }
            stateB = (stateA + 0x13) % 128;
            HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.START_DISCOVERY, 16777216L, null, getLogTag(),
                    "Discovery Start", "");
            activity.startActivityForResult(discoverIntent, 11060);
            // The flag is set only after the child activity has been launched.
            getClientDataModel().setDiscoveryStarted(true);
        }
        int i2 = stateB + 109;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            ((HyprBaseClientActivity) null).superHashCode();
        }
    }

    @Override
    public void openChooseAaidActivity() throws HyprException {
        stateA = (stateB + 67) % 128;
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.SHOW_UI_AAID_PICK, 16777216L, null, getLogTag(),
                "Show UI AAID Pick", "");
        HyprBaseActivity activity = getBaseActivity();
        if (activity == null) {
            Log.e(getLogTag(), "openChooseAaidActivity activity null");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "openChooseAaidActivity activity null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_AAID_ACT_NULL,
                    getBaseActivity().getString(R.string.hypr_error_display_fc_aaid_act_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The chooser activity class can be overridden through a string resource.
        try {
            // Class.forName only confirms that the named class can be loaded; the intent then
            // refers to it by name.
            String choose = activity.getString(R.string.hypr_fido_client_choose_aaid_activity_class_override);
            Class.forName(choose);
            Intent intent = new Intent();
            intent.setClassName(activity, choose);
            startChooseAaidActivityFromIntent(activity, intent);
        } catch (ClassNotFoundException e) {
            // Any name that cannot be loaded falls back to the default chooser.
            startChooseAaidActivityFromIntent(activity, new Intent(getBaseActivity(), HyprChooseAaidActivity.class));
            return;
        }
        int i2 = stateA + 0x4b;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 9 / 0;
    }

    /**
     * Attaches the model and a valid persona, checks the foreground state and starts the given
     * intent for result 11080. The caller supplies the target class through the intent.
     */
    public void startChooseAaidActivityFromIntent(AppCompatActivity activity, Intent intent) {
        stateA = (stateB + 0x43) % 128;
        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", getClientDataModel());
        if (getClientDataModel().getHyprPersona().isValid()) {
            stateA = (stateB + 0x6b) % 128;
            intent.putExtra("INTENT_KEY_PERSONA_DATA", getClientDataModel().getHyprPersona());
            stateB = (stateA + 92 - 1) % 128;
        }
        // This debug branch only reads values and discards them; it changes neither the intent nor
        // the model.
        if (App.isShowDebug(this, -1L)) {
            int i = stateB + 48 - 1;
            stateA = i % 128;
            getLogTag();
            getClientDataModel().getHyprPersona().isValid();
            getLogTag();
            getClientDataModel().getHyprPersona();
            if (i % 2 != 0) {
                int i5 = 83 / 0;
            }
        }
        try {
            // A backgrounded activity goes to handleHyprException and the chooser is not launched.
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        stateB = (stateA + 85) % 128;
        activity.startActivityForResult(intent, 11080);
    }

    /**
     * Called by restoreDb only when no manager exists yet.
     */
    abstract IntentManagerBase getNewIntentManager();

    /**
     * Does nothing on its normal path beyond updating the counters; subclasses can override it.
     */
    public void onResumeSteadyState() {
        int i = stateA + 0x5d;
        stateB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i2 = 38 / 0;
    }

    /**
     * Receives whatever was stored under INTENT_MANAGER_KEY, which is null when that key is
     * absent.
     */
    abstract IntentManagerBase restoreIntentManager(Serializable serializable);

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw so the compiler sees the path
        // end.
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, bypassing any override declared in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
