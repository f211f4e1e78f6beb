/*
 * Drives a sequence of FIDO client launches, one per AAID in the operation data's deregistration
 * list, tracking progress with an index. Operation data and index come from saved state when
 * present, otherwise from the launching intent. Without operation data the activity sets result
 * 10012 and finishes. Each resume presets result 10011, then either launches the client for the
 * entry at the current index or finishes, so the activity returns 10011 once the list is
 * exhausted. Index and data are saved together so a recreated activity continues from the same
 * entry.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * Walks through the AAIDs listed in the operation data one at a time, starting a FIDO client
 * operation for each, and finishes once all have been handled.
 */
public final class HyprDeregAaidCleanupActivity extends HyprBaseActivity {

    // Control-flow state counters.
    private static int flowCounterA;
    private static int flowCounterB = 1;

    /**
     * Position in getDeregAaids of the next entry to handle; 0 when there is no saved state.
     */
    private int deregIndex;
    /**
     * Taken from saved state first, and from the INTENT_KEY_OP_DATA extra only when saved state
     * lacks it.
     */
    private HyprUafOperationData operationData;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        flowCounterB = (flowCounterA + 65) % 128;
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same bundle onCreate already read, so both passes apply the same index and
        // data.
        restoreOperationData(savedInstanceState);
        int i = flowCounterA + 23;
        flowCounterB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        int i = flowCounterA + 21;
        flowCounterB = i % 128;
        // Stored as an Integer serializable; restoreOperationData reads it back with getInt, which
        // returns that boxed value.
        outState.putSerializable("DEREG_AAID_INDEX", Integer.valueOf(this.deregIndex));
        outState.putSerializable("OP_DATA_KEY", this.operationData);
        super.onSaveInstanceState(outState);
        if (i % 2 == 0) {
            int i1 = 90 / 0;
        }
        int i2 = flowCounterB + 3;
        flowCounterA = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void restoreOperationData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.operationData = (HyprUafOperationData) savedInstanceState.getSerializable("OP_DATA_KEY");
            // Falls back to 0 when the bundle has no index, starting from the first AAID.
            this.deregIndex = savedInstanceState.getInt("DEREG_AAID_INDEX", 0);
            flowCounterB = (flowCounterA + 71) % 128;
        } else {
            this.deregIndex = 0;
        }
        Intent callerIntent = getIntent();
        if (this.operationData == null) {
            if (callerIntent.hasExtra("INTENT_KEY_OP_DATA")) {
                flowCounterB = (flowCounterA + 59) % 128;
                this.operationData = (HyprUafOperationData) callerIntent.getSerializableExtra("INTENT_KEY_OP_DATA");
                flowCounterA = (flowCounterB + 83) % 128;
            } else {
                HyprSupportLog.addEntry(this, 1L, "restoreBundle OP_DATA_KEY missing", this.logTag, 67585L, null);
                // The caller gets result 10012 with the launching intent itself as result data.
                setResult(10012, callerIntent);
                finish();
                flowCounterA = (flowCounterB + 125) % 128;
            }
        }
        // Also catches an extra that was present but held null. With neither saved data nor the
        // extra, both blocks run: two log entries, two setResult calls and two finish calls.
        if (this.operationData == null) {
            HyprSupportLog.addEntry(this, 1L, "restoreBundle mOperationData is null at end", this.logTag, 67585L, null);
            setResult(10012, callerIntent);
            finish();
            flowCounterB = (flowCounterA + 43) % 128;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        flowCounterA = (flowCounterB + 35) % 128;
        super.onCreate(savedInstanceState);
        restoreOperationData(savedInstanceState);
        flowCounterB = (flowCounterA + 125) % 128;
    }

    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        Intent intentCancel = new Intent();
        HyprStatusResult fidoUserCanceled = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        intentCancel.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", fidoUserCanceled);
        // Preset before cleanupNextAaid, so if it finishes because the list is done, the caller
        // receives 10011 with a HYPR_UI_ADAPTER status built by the single-argument constructor.
        setResult(10011, intentCancel);
        cleanupNextAaid();
        int i = flowCounterB + 105;
        flowCounterA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Starts the operation for the next pending AAID, or finishes when none are left.
    private void cleanupNextAaid() {
        if (App.isShowDebug(this, -1L)) {
            int i = flowCounterB + 109;
            flowCounterA = i % 128;
            operationData.getDeregAaids().size();
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        // An empty list, or an index at or past the end, goes straight to finish; e.g. with two
        // AAIDs and deregIndex 2 the activity finishes.
        if (operationData.getDeregAaids().size() > 0 && this.deregIndex < operationData.getDeregAaids().size()) {
            int i1 = flowCounterB + 61;
            flowCounterA = i1 % 128;
            String currentAaid;
            if (i1 % 2 == 0) {
                currentAaid = (String) operationData.getDeregAaids().get(this.deregIndex);
                this.deregIndex++;
            } else {
                currentAaid = (String) operationData.getDeregAaids().get(this.deregIndex);
                this.deregIndex -= 0;
            }
            startDeregister(currentAaid);
            int i2 = flowCounterA + 87;
            flowCounterB = i2 % 128;
            if (i2 % 2 == 0) {
                ((HyprDeregAaidCleanupActivity) null).superHashCode();
            }
            return;
        }
        finish();
        int i3 = flowCounterB + 53;
        flowCounterA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 84 / 0;
        }
    }

    private void startDeregister(String regAaid) {
        flowCounterB = (flowCounterA + 19) % 128;
        App.isShowDebug(this, -1L);
        // Yields the model's FIDO client class, or null when none is set.
        Class activityClass = HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoClientClass() != null ? HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoClientClass() : null;
        HyprPersona persona = null;
        try {
            persona = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getHyprPersona();
            flowCounterB = (flowCounterA + 23) % 128;
        } catch (HyprException e) {
            // No current profile: continue without a persona.
        }
        String firstRemoteApp;
        // TextUtils.isEmpty treats null and empty alike, so either one makes the app id passed on
        // an empty string.
        if (!TextUtils.isEmpty(HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoAppId())) {
            int i = flowCounterB + 29;
            flowCounterA = i % 128;
            firstRemoteApp = HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoAppId();
            if (i % 2 != 0) {
                int i1 = 88 / 0;
            }
        } else {
            firstRemoteApp = "";
        }
        // Launches the FIDO client for one AAID with request code 1108 and the Register request
        // name; the next AAID is handled on a later resume, for example after that client returns.
        new HyprFidoClientManager().completionStatusStartActivity(this, null, Request.Register.name(), 1108, activityClass, regAaid, firstRemoteApp, persona);
    }

    // Back navigation is ignored while the cleanup runs.
    @Override
    public final void onBackPressed() {
        int i = flowCounterA + 123;
        flowCounterB = i % 128;
        if (i % 2 == 0) {
            int i1 = 64 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
