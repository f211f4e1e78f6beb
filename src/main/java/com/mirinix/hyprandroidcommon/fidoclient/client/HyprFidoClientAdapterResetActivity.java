/*
 * Resets this device's FIDO registrations by chaining three child screens, with the work moved
 * forward from onActivityResume. If discovery is not yet valid, the discover screen is launched to
 * collect authenticator ASM intent info; otherwise the get-registrations screen (request 11130)
 * returns a UAF message that is parsed into regAndDereg. Each dereg AAID key is then sent to its
 * ASM activity (request 11100), one per round trip, with deregIndex advancing after each launch.
 * onActivityResult only stores discovery results or flags a pending result, and the next resume
 * acts on that flag. clientData, deregIndex and regAndDereg are saved to the Bundle so the
 * sequence survives recreation.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;
import java.util.Iterator;

public final class HyprFidoClientAdapterResetActivity extends HyprBaseActivity {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    // Counters that drive the parity checks guarding the branches below.
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Shared state passed to every child screen: persona, discovered ASM intent info and discovery
     * flags; it is also persisted across recreation.
     */
    private ClientDataModel clientData;
    /**
     * Position in regAndDereg's dereg key list of the next key to send; it starts at 0 and is
     * restored from the saved Bundle.
     */
    private int deregIndex;
    /**
     * Registrations and dereg keys parsed from the get-registrations result; null means the
     * registrations have not been fetched yet, so the next resume requests them.
     */
    private GetRegAndDeregOut regAndDereg;

    /**
     * Reloads state after recreation; restoreState also runs from onCreate, so it must tolerate
     * being applied twice to the same Bundle.
     */
    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = counterA + 56 - 1;
        counterB = i % 128;
        if (i % 2 == 0) {
            super.onRestoreInstanceState(savedInstanceState);
            restoreState(savedInstanceState);
            int length = ((Object[]) null).length;
        } else {
            super.onRestoreInstanceState(savedInstanceState);
            restoreState(savedInstanceState);
        }
    }

    /**
     * Writes the three fields under the keys that restoreState reads back; deregIndex is stored as
     * an Integer object, which Bundle.getInt can still return.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        int i = counterA + 17;
        counterB = i % 128;
        if (i % 2 != 0) {
            outState.putSerializable("DATA_MODEL_KEY", this.clientData);
            outState.putSerializable("DEREG_AAID_INDEX_KEY", Integer.valueOf(this.deregIndex));
            outState.putSerializable("GetRegAndDeregOut_KEY", this.regAndDereg);
            super.onSaveInstanceState(outState);
        } else {
            outState.putSerializable("DATA_MODEL_KEY", this.clientData);
            outState.putSerializable("DEREG_AAID_INDEX_KEY", Integer.valueOf(this.deregIndex));
            outState.putSerializable("GetRegAndDeregOut_KEY", this.regAndDereg);
            super.onSaveInstanceState(outState);
            ((HyprFidoClientAdapterResetActivity) null).superHashCode();
        }
        counterA = (counterB + 7) % 128;
    }

    /**
     * Rebuilds fields from the Bundle, creates a fresh ClientDataModel when none was saved, then
     * copies any persona passed in the launching intent.
     */
    private void restoreState(Bundle savedInstanceState) {
        counterB = (counterA + 53) % 128;
        if (savedInstanceState != null) {
            counterA = (counterB + 47) % 128;
            this.clientData = (ClientDataModel) savedInstanceState.getSerializable("DATA_MODEL_KEY");
            this.deregIndex = savedInstanceState.getInt("DEREG_AAID_INDEX_KEY", 0);
            this.regAndDereg = (GetRegAndDeregOut) savedInstanceState.getSerializable("GetRegAndDeregOut_KEY");
            counterA = (counterB + 33) % 128;
        } else {
            // No saved state means a first launch, so dereg starts at the first key.
            this.deregIndex = 0;
        }
        // Without a data model any saved registrations are meaningless, so regAndDereg is cleared
        // and the registrations are fetched again on resume.
        if (this.clientData == null) {
            this.clientData = new ClientDataModel(this);
            this.regAndDereg = null;
            counterA = (counterB + 109) % 128;
        }
        Intent intent = getIntent();
        // The persona extra is optional; an extra that is present but null returns early and
        // leaves the model's persona as it was.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            int i = counterB + 73;
            counterA = i % 128;
            if (i % 2 != 0) {
                Serializable personaExtra = intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                int length = ((Object[]) null).length;
                if (personaExtra == null) {
                    counterA = (counterB + 117) % 128;
                    return;
                }
            } else if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") == null) {
                counterA = (counterB + 117) % 128;
                return;
            }
            counterA = (counterB + 1) % 128;
            // The persona from the intent replaces whatever persona was restored from the Bundle.
            HyprPersona persona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            this.clientData.setHyprPersona(persona);
        }
        counterA = (counterB + 117) % 128;
    }

    /**
     * Defers all work to onActivityResume, which runs both on first start and each time a child
     * screen returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = counterA + 111;
        counterB = i % 128;
        if (i % 2 == 0) {
            super.onCreate(savedInstanceState);
            restoreState(savedInstanceState);
            ((HyprFidoClientAdapterResetActivity) null).superHashCode();
        } else {
            super.onCreate(savedInstanceState);
            restoreState(savedInstanceState);
        }
        counterB = (counterA + 3) % 128;
    }

    /**
     * Decides the next step on every resume: discover, process a returned result, fetch
     * registrations, or finish.
     */
    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        // A default result with the UI adapter status is set first, so any path that finishes
        // below reports it unless a later setResult replaces it.
        Intent result = new Intent();
        result.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        setResult(10011, result);
        ActivityResultData activityResultData = getActivityResultData();
        App.isShowDebug(this, -1L);
        // Discovery runs first because startDeregIntent needs the ASM intent info that discovery
        // stores in clientData.
        if (!this.clientData.isDiscoveryValid(this)) {
            counterA = (counterB + 85) % 128;
            try {
                startDiscover();
            } catch (HyprException hyprException) {
                if (App.isShowDebug(this, -1L)) {
                    Log.e(this.logTag, "onActivityResume HyprException", hyprException);
                    counterA = (counterB + 15) % 128;
                }
                if (App.isShowDebug(this, -1L)) {
                    int i = counterA + 7;
                    counterB = i % 128;
                    if (i % 2 != 0) {
                        Log.e(this.logTag, "onActivityResume discovery failed");
                    } else {
                        Log.e(this.logTag, "onActivityResume discovery failed");
                        int unused = 96 / 0;
                    }
                }
                // A failed discovery ends the reset, since no ASM can be reached without it.
                finish();
            }
        } else {
            // Set by onActivityResult for request codes 11130 and 11100; the returned payload is
            // read from this object.
            if (activityResultData != null && activityResultData.isProcessActivityResult()) {
                counterA = (counterB + 23) % 128;
                App.isShowDebug(this, -1L);
                processActivityResult(activityResultData);
                return;
            }
            // Discovery is valid but nothing has been fetched yet, which is the state right after
            // the discover screen returns.
            if (this.regAndDereg == null) {
                counterB = (counterA + 33) % 128;
                App.isShowDebug(this, -1L);
                startRegistrations();
                counterB = (counterA + 67) % 128;
                return;
            }
            // Registrations exist but no result is pending, so no step is left to start and the
            // screen closes.
            if (App.isShowDebug(this, -1L)) {
                Log.e(this.logTag, "onActivityResume not processing and regs not populated yet, so invalid state. Just returning.");
            }
            finish();
        }
    }

    /**
     * Launches the discover screen with the data model and, when valid, the persona; discovery is
     * marked started only after the launch succeeds.
     */
    private void startDiscover() throws HyprException {
        counterB = (counterA + 57) % 128;
        if (App.isShowDebug(this, -1L)) {
            counterB = (counterA + 15) % 128;
            // The returned value is not used; the call only runs when debug output is enabled.
            this.clientData.isDiscoveryStarted();
        }
        Intent intent = new Intent(this, HyprDiscoverActivity.class);
        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", this.clientData);
        if (this.clientData.getHyprPersona().isValid()) {
            counterA = (counterB + 41) % 128;
            intent.putExtra("INTENT_KEY_PERSONA_DATA", this.clientData.getHyprPersona());
            counterB = (counterA + 69) % 128;
        }
        try {
            // When the app is backgrounded, the launch is skipped and the exception goes to the
            // base class handler instead.
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        startActivityForResult(intent, 11060);
        this.clientData.setDiscoveryStarted(true);
        counterB = (counterA + 69) % 128;
    }

    /**
     * Launches the get-registrations screen with request code 11130; its result is parsed in
     * processActivityResult.
     */
    private void startRegistrations() {
        Intent intent = new Intent(this, HyprGetRegistrationsActivity.class);
        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", this.clientData);
        if (this.clientData.getHyprPersona().isValid()) {
            counterB = (counterA + 83) % 128;
            intent.putExtra("INTENT_KEY_PERSONA_DATA", this.clientData.getHyprPersona());
            counterA = (counterB + 15) % 128;
        }
        // Same background check as startDiscover, so no child screen starts while the app is not
        // in the foreground.
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        counterB = (counterA + 51) % 128;
        startActivityForResult(intent, 11130);
    }

    /**
     * Routes returned results: 11130 and 11100 only raise the process flag for the next resume,
     * unknown codes finish the screen, and 11060 (discovery) falls through to store the discovered
     * ASM infos.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = counterA + 107;
        counterB = i % 128;
        if (i % 2 != 0) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != 11060) {
                if (requestCode != 11100) {
                    if (requestCode != 11130) {
                        Log.e(this.logTag, "onActivityResult invalid request code: " + requestCode);
                        finish();
                        return;
                    }
                    getActivityResultData().setProcessActivityResult(true);
                    return;
                } else {
                    getActivityResultData().setProcessActivityResult(true);
                    return;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            int unused = 52 / 0;
            if (requestCode != 11060) {
                if (requestCode != 11100) {
                    if (requestCode != 11130) {
                        Log.e(this.logTag, "onActivityResult invalid request code: " + requestCode);
                        finish();
                        return;
                    }
                    getActivityResultData().setProcessActivityResult(true);
                    return;
                } else {
                    getActivityResultData().setProcessActivityResult(true);
                    return;
                }
            }
        }
        // Discovery leaves no result to process, so the next resume requests the registrations.
        getActivityResultData().setProcessActivityResult(false);
        // A discover result without data or without the results extra leaves clientData unchanged,
        // so discovery stays invalid and runs again on resume.
        if (data != null) {
            counterB = (counterA + 1) % 128;
            if (data.hasExtra("INTENT_KEY_DISCOVER_RESULTS")) {
                counterA = (counterB + 107) % 128;
                DiscoverIntentInfo discoverResults = (DiscoverIntentInfo) data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");
                if (discoverResults != null) {
                    counterA = (counterB + 75) % 128;
                    // Stores the ASM list later searched by getAsmIntentInfo and records the SDK
                    // version the discovery was made with.
                    this.clientData.setAaidAsmIntentInfos(discoverResults.getAaidAsmIntentInfos());
                    String sdkVersion = getString(R.string.hypr_sdk_version);
                    this.clientData.setDiscoverySdkVersion(this, sdkVersion);
                    counterB = (counterA + 43) % 128;
                }
            }
        }
    }

    /**
     * Handles a flagged result: 11130 parses the registrations and starts dereg from deregIndex,
     * while 11100 (an ASM finished a dereg) moves on to the next key; other codes do nothing.
     */
    private void processActivityResult(ActivityResultData data) {
        counterA = (counterB + 33) % 128;
        // Reloads the persisted current-operation state into clientData before the result is used.
        this.clientData.restoreCurOpPersist(this);
        String message = data.getMessageExtra();
        int requestCode = data.getRequestCode();
        if (requestCode != 11100) {
            if (requestCode == 11130) {
                try {
                    Gson gson = new Gson();
                    // The result is two-level JSON: a UafMessage whose uafProtocolMessage field
                    // holds the GetRegAndDeregOut JSON, decoded on the following lines.
                    UafMessage uafMessage = gson.fromJson(message, UafMessage.class);
                    // Gson returns null for null or empty input, so a missing message lands here
                    // and ends the reset.
                    if (uafMessage == null) {
                        if (App.isShowDebug(this, -1L)) {
                            counterA = (counterB + 13) % 128;
                            Log.e(this.logTag, "processActivityResult uafMessage was null, skipping");
                            counterB = (counterA + 69) % 128;
                        }
                        finish();
                        int i = counterA + 113;
                        counterB = i % 128;
                        if (i % 2 == 0) {
                            int unused = 69 / 0;
                        }
                        return;
                    }
                    counterB = (counterA + 73) % 128;
                    this.regAndDereg = gson.fromJson(uafMessage.getUafProtocolMessage(), GetRegAndDeregOut.class);
                    App.isShowDebug(this, -1L);
                    deregisterNext();
                    return;
                } catch (JsonSyntaxException e) {
                    if (App.isShowDebug(this, -1L)) {
                        Log.e(this.logTag, "processActivityResult exception", e);
                        counterA = (counterB + 61) % 128;
                    }
                    // Malformed JSON at either level ends the reset.
                    finish();
                    counterB = (counterA + 19) % 128;
                }
            }
        } else {
            deregisterNext();
            counterA = (counterB + 63) % 128;
        }
    }

    /**
     * Sends the key at deregIndex to its ASM and advances the index before launching, so the next
     * 11100 result continues with the following key. Keys whose launch fails are skipped in the
     * same call. Example with 3 keys: key 0 launches and the index becomes 1; after two more round
     * trips the index is 3, which is not below 3, so the screen finishes.
     */
    private void deregisterNext() {
        while (true) {
            App.isShowDebug(this, -1L);
            // A null result or an empty key list means nothing to deregister, so the loop falls
            // through to finish.
            if (this.regAndDereg != null) {
                counterA = (counterB + 41) % 128;
                if (this.regAndDereg.getDeregAaidKeys().size() > 0) {
                    int i = counterB + 7;
                    counterA = i % 128;
                    if (i % 2 != 0) {
                        int index = this.deregIndex;
                        int size = this.regAndDereg.getDeregAaidKeys().size();
                        int unused = 7 / 0;
                        if (index >= size) {
                            finish();
                            return;
                        }
                    } else if (this.deregIndex >= this.regAndDereg.getDeregAaidKeys().size()) {
                        finish();
                        return;
                    }
                    int i2 = counterA + 109;
                    counterB = i2 % 128;
                    if (i2 % 2 == 0) {
                        DeregAaidKey deregAaidKey = (DeregAaidKey) this.regAndDereg.getDeregAaidKeys().get(this.deregIndex);
                        String aaid = deregAaidKey.getAaid();
                        String appId = findAppId(deregAaidKey);
                        this.deregIndex /= 0;
                        if (!startDeregIntent(aaid, appId)) {
                            continue;
                        }
                    } else {
                        // Reads the current key, resolves its app ID, then increments deregIndex
                        // so a recreated screen resumes after this key.
                        DeregAaidKey deregAaidKey = (DeregAaidKey) this.regAndDereg.getDeregAaidKeys().get(this.deregIndex);
                        String aaid = deregAaidKey.getAaid();
                        String appId = findAppId(deregAaidKey);
                        this.deregIndex++;
                        // A false return (no ASM for the AAID, a failure building the message, or
                        // a backgrounded app) loops to the next key instead of stopping.
                        if (!startDeregIntent(aaid, appId)) {
                            continue;
                        }
                    }
                    int i3 = counterB + 115;
                    counterA = i3 % 128;
                    if (i3 % 2 == 0) {
                        return;
                    }
                    int length = ((Object[]) null).length;
                    return;
                }
            }
            // Reached when regAndDereg is null or has no dereg keys.
            finish();
            return;
        }
    }

    /**
     * Tries each key ID of the dereg key in order against every app registration; the first
     * registration listing that key ID supplies the app ID, and an empty string is returned when
     * none matches.
     */
    private String findAppId(DeregAaidKey deregAaidKey) {
        counterA = (counterB + 3) % 128;
        Iterator<String> keyIds = deregAaidKey.getKeyIds().iterator();
        counterA = (counterB + 7) % 128;
        while (true) {
            if (!keyIds.hasNext()) {
                return "";
            }
            int i = counterB + 61;
            counterA = i % 128;
            String keyId;
            Iterator<AppRegistration> registrations;
            if (i % 2 != 0) {
                keyId = keyIds.next();
                registrations = this.regAndDereg.getAppRegistrations().iterator();
                int length = ((Object[]) null).length;
            } else {
                keyId = keyIds.next();
                registrations = this.regAndDereg.getAppRegistrations().iterator();
            }
            // The registrations iterator is rebuilt for each key ID, so every key ID is checked
            // against the full list.
            while (registrations.hasNext()) {
                counterB = (counterA + 75) % 128;
                AppRegistration registration = registrations.next();
                if (registration.getKeyIds().contains(keyId)) {
                    int i2 = counterA + 57;
                    counterB = i2 % 128;
                    String appId;
                    if (i2 % 2 != 0) {
                        appId = registration.getAppId();
                    } else {
                        appId = registration.getAppId();
                        int unused = 68 / 0;
                    }
                    return appId;
                }
            }
        }
    }

    /**
     * Builds an explicit intent to the ASM activity discovered for this AAID and starts it with
     * request code 11100; it returns true only when that launch was started.
     */
    private boolean startDeregIntent(String aaid, String appId) {
        counterB = (counterA + 83) % 128;
        App.isShowDebug(this, -1L);
        // A null lookup means discovery found no ASM for this AAID, so the key cannot be sent and
        // is skipped.
        AsmIntentInfo asm = this.clientData.getAsmIntentInfo(aaid);
        if (asm != null) {
            String packageName = asm.getPackageName();
            String activityName = asm.getActivityName();
            Intent intent = new Intent();
            intent.setClassName(packageName, activityName);
            try {
                if (this.clientData.getHyprPersona().isValid()) {
                    counterA = (counterB + 25) % 128;
                    intent.putExtra("INTENT_KEY_PERSONA_DATA", this.clientData.getHyprPersona());
                    counterA = (counterB + 47) % 128;
                }
                // The message carries both the AAID and the app ID from findAppId, set through the
                // constructor and again through the setters, and is passed to the ASM as a JSON
                // string.
                CompletionStatusMessage compStatusMsg = new CompletionStatusMessage(Request.Register.name(), 1000, aaid, appId);
                compStatusMsg.setAaid(aaid);
                compStatusMsg.setAppId(appId);
                intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", compStatusMsg.getJsonObject().toString());
                try {
                    // When backgrounded, the base handler takes the exception and the key counts
                    // as not sent.
                    HyprException.throwIfBackgrounded(this);
                } catch (HyprException e) {
                    handleHyprException(e);
                    return false;
                }
                counterA = (counterB + 35) % 128;
                // The ASM's reply returns through onActivityResult as 11100, which leads back into
                // deregisterNext.
                startActivityForResult(intent, 11100);
                return true;
            } catch (Exception e) {
                if (App.isShowDebug(this, -1L)) {
                    Log.e(this.logTag, "process failed for msg so not dereg exception", e);
                }
            }
        } else if (App.isShowDebug(this, -1L)) {
            counterA = (counterB + 1) % 128;
            Log.e(this.logTag, "process asmIntentInfo was null for aaid:" + aaid);
        }
        int i = counterA + 37;
        counterB = i % 128;
        if (i % 2 != 0) {
            return false;
        }
        int length = ((Object[]) null).length;
        return false;
    }

    // Back presses are ignored on this screen.
    @Override
    public final void onBackPressed() {
        counterB = (counterA + 17) % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
