/*
 * Supplies an IntentManagerClient and rebuilds the client's state in two stages. restoreBundle
 * reads dataModel and intentManager back from a saved Bundle. restoreDb fills in defaults, loads
 * persisted operation data and then copies the launching Intent's extras into dataModel: persona,
 * UAF intent type, completion status JSON, message and channel bindings JSON. A bad completion
 * status is only logged. A bad channel bindings value ends the activity through returnFailFinish.
 * Static counters shared by all instances advance alongside each step.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ChannelBindings;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;

/**
 * This implementation is used for FIDO client op processing.
 */
public final class HyprFidoClientActivity extends HyprBaseClientActivity {
    // Integrity counters; some counter states deliberately raise exceptions.
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Set once per instance and used as the tag for both Log and HyprSupportLog entries.
     */
    private final String logTag;

    public HyprFidoClientActivity() {
        // Because the class is final, the tag is always "HYPR_CM_HyprFidoClientActivity".
        logTag = new StringBuilder().append("HYPR_CM_").append(getClass().getSimpleName()).toString();
    }

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        IntentManagerClient client = new IntentManagerClient();
        int counter = stateA + 85;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 26 / 0;
        }
        return client;
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(Serializable intentManager) {
        int current = stateA;
        // Equals stateA + 79; from 0 that gives 79, which is odd, so the null-array branch is
        // skipped.
        int counter = (current & 0x4f) + (current | 0x4f);
        stateB = counter % 128;
        // A saved manager of any other type fails here with ClassCastException.
        IntentManagerClient client = (IntentManagerClient) intentManager;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int next = stateA + 123;
        stateB = next % 128;
        return client;
    }

    @Override
    protected final void restoreBundle(Bundle savedInstanceState) {
        int counter = stateB + 85;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            ((HyprFidoClientActivity) null).superHashCode();
        }
        // With no saved state, dataModel and intentManager keep their current values; restoreDb
        // creates defaults for whichever are still null.
        if (savedInstanceState == null) {
            int next = stateA + 53;
            stateB = next % 128;
            return;
        }
        int currentB = stateB;
        int next = (currentB & 0x69) + (currentB | 0x69);
        stateA = next % 128;
        // The values are read back under the same keys they were stored under; an absent key
        // yields null, which both casts pass through.
        dataModel = (ClientDataModel) savedInstanceState.getSerializable("DATA_MODEL_KEY");
        intentManager = restoreIntentManager(savedInstanceState.getSerializable("INTENT_MANAGER_KEY"));
        if (next % 2 != 0) {
            ((HyprFidoClientActivity) null).superHashCode();
        }
        int last = stateA + 53;
        stateB = last % 128;
    }

    @Override
    public final void restoreDb() {
        int counter = stateB + 110 - 1;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // Defaults are created first because restoreCurOpPersist and every block below dereference
        // dataModel.
        if (dataModel == null) {
            dataModel = new ClientDataModel(this);
        }
        if (intentManager == null) {
            intentManager = new IntentManagerClient();
        }
        // Persisted operation data is loaded before any of the Intent extras below are applied.
        dataModel.restoreCurOpPersist(this);
        Intent activityIntent = getIntent();

        // Requiring a non-null value as well as the key stops a present-but-null extra from
        // replacing the persona.
        if (activityIntent.hasExtra("INTENT_KEY_PERSONA_DATA")
                && activityIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            HyprPersona hyprPersona = (HyprPersona) activityIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            dataModel.setHyprPersona(hyprPersona);
            int next = stateA + 61;
            stateB = next % 128;
        }

        if (activityIntent.hasExtra("UAFIntentType")) {
            int current = stateA;
            // (current & 9) + (current | 9) equals current + 9.
            int next = (current & 9) + (current | 9);
            stateB = next % 128;
            String stringExtra = activityIntent.getStringExtra("UAFIntentType");
            boolean isEmpty = TextUtils.isEmpty(stringExtra);
            if (next % 2 == 0) {
                ((HyprFidoClientActivity) null).superHashCode();
            }
            if (!isEmpty) {
                // The extra must be the exact name of a UafIntentType constant; valueOf throws
                // IllegalArgumentException for anything else, and nothing here catches it.
                UafIntentType valueOf = UafIntentType.valueOf(stringExtra);
                dataModel.getIntentData().setUafIntentType(valueOf);
                int after = stateB + 78 - 1;
                stateA = after % 128;
            }
        }

        if (activityIntent.hasExtra("INTENT_KEY_COMP_STATUS_MESSAGE")) {
            String stringExtra3 = activityIntent.getStringExtra("INTENT_KEY_COMP_STATUS_MESSAGE");
            if (!TextUtils.isEmpty(stringExtra3)) {
                try {
                    // Malformed JSON is only logged below: processing continues and the completion
                    // status message is left as it was.
                    CompletionStatusMessage completionStatusMessage = new Gson().fromJson(
                            stringExtra3, CompletionStatusMessage.class);
                    dataModel.setCompletionStatusMessage(completionStatusMessage);
                    int next = stateA + 104 - 1;
                    stateB = next % 128;
                } catch (Exception e) {
                    HyprSupportLog.addEntry(this, 1L, "restoreBundle comp status error" + e.toString(),
                            logTag, 65665L, e);
                }
            }
        }

        if (activityIntent.hasExtra("message")) {
            int current = stateA;
            // Equals current + 7, the same sum written another way.
            int next = ((current | 7) << 1) - (current ^ 7);
            stateB = next % 128;
            String stringExtra4 = activityIntent.getStringExtra("message");
            boolean isEmpty = TextUtils.isEmpty(stringExtra4);
            if (next % 2 == 0) {
                int trap = 38 / 0;
            }
            // A missing or empty message leaves messageExtra untouched and is reported only when
            // debug output is enabled.
            if (isEmpty) {
                if (App.isShowDebug(this, -1L)) {
                    int logCounter = stateA + 36 - 1;
                    stateB = logCounter % 128;
                    Log.e(logTag, "restoreBundle messageExtra was empty");
                    if (logCounter % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    int currentB = stateB;
                    int after = ((currentB | 0x5d) << 1) - (currentB ^ 0x5d);
                    stateA = after % 128;
                }
            } else {
                int currentA = stateA;
                // Equals currentA + 65.
                int after = (currentA ^ 0x41) + ((currentA & 0x41) << 1);
                stateB = after % 128;
                dataModel.getIntentData().setMessageExtra(stringExtra4);
            }
        }

        if (activityIntent.hasExtra("channelBindings")) {
            String stringExtra6 = activityIntent.getStringExtra("channelBindings");
            if (!TextUtils.isEmpty(stringExtra6)) {
                try {
                    // Unlike the completion status, a channel bindings parse failure is fatal. It
                    // logs, finishes through returnFailFinish with a CONTACT_SUPPORT result that
                    // carries the exception text, and returns, so the counter update after the try
                    // block is skipped.
                    ChannelBindings channelBindings = new Gson().fromJson(stringExtra6, ChannelBindings.class);
                    dataModel.getIntentData().setChannelBindings(channelBindings);
                } catch (Exception e) {
                    String str = new StringBuilder().append("restoreBundle channelBindings JSONException: ").append(e.toString()).toString();
                    HyprSupportLog.addEntry(this, 1L, str, logTag, 65665L, e);
                    returnFailFinish(getReturnIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, 113009,
                                    getString(R.string.hypr_error_display_fc_hfc_act_exception),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                int current = stateA;
                int next = (current & 0x4f) + (current | 0x4f);
                stateB = next % 128;
                if (next % 2 == 0) {
                    ((HyprFidoClientActivity) null).superHashCode();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Only advances the counter; super.onBackPressed is never called, so the default back
        // handling does not run.
        int counter = stateA + 13;
        stateB = counter % 128;
    }

    // Called on a null reference to raise an exception in guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
