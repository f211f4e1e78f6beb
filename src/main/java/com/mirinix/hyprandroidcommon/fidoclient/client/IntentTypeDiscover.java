/*
 * Runs FIDO UAF discovery: it finds the activities that answer the ASM operation intent, asks each
 * of them in turn for its authenticators, and reports what it collected. process marks discovery
 * as started, resets the client data model and stores the filtered activity list in it, then hands
 * control to processDiscovery. processDiscovery takes the next stored entry and starts that
 * activity with a GetInfo request; the reply comes back through handleMessage, which records its
 * authenticators via processGetInfo and calls processDiscovery again. When no entry is left, the
 * AAID map kept in the model is packed into a DiscoverIntentInfo and a DiscoveryData JSON string
 * for the finish call. An empty list fails discovery at once.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.HyprSpecific;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.Authenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetInfoOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Discovery step of the FIDO client; the base type drives it through process, handleMessage and
 * getTypeName, and all progress lives in the client data model reached through the interface
 * argument.
 */
public final class IntentTypeDiscover extends IntentTypeBase {

    private static final long serialVersionUID = 42L;
    // control-flow counters
    private static int sequence = 1;
    /**
     * Both counters are static, so every instance and thread shares them. Each update takes a sum
     * modulo 128, so the values stay in 0..127. For example, the static initializer turns sequence
     * 1 into 1 + 41 = 42, and sequenceState becomes 42. Their parity also picks the request code
     * in startAsmActivity.
     */
    private static int sequenceState;

    /**
     * Per-instance log tag built from the runtime simple class name; it is used for Log.e calls
     * and for HyprSupportLog entries.
     */
    private final String TAG = "EXAMPLE_CM_" + this.getClass().getSimpleName();

    // ASM filter mode, loaded by reflection
    private static final Enum authenticatorMode;

    static {
        // Any Throwable raised while resolving is rethrown unchanged through rethrow, so a
        // resolution failure stops this class from initialising.
        try {
            char c = (char) Color.alpha(0);
            int index = TextUtils.lastIndexOf("", '0', 0, 0) + 214;
            float maxVolume = AudioTrack.getMaxVolume();
            // Reads the public static field SAME_PACKAGE_ONLY from the resolved class; the null
            // argument to get works only because that field is static.
            authenticatorMode = (Enum) ((Class) ClassResolver.resolve(c, index,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 91)).getField("SAME_PACKAGE_ONLY").get(null);
            int n = sequence + 41;
            sequenceState = n % 128;
            int parity = n % 2;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private, so only code in this package can create a discovery step.
     */
    IntentTypeDiscover() {
        super();
    }

    /**
     * Gives the DISCOVER_RESULT enum name; processDiscovery and startAsmActivity pass it as the
     * type name when they report a failure.
     */
    @Override
    final String getTypeName() {
        int n = sequence + 11;
        sequenceState = n % 128;
        boolean odd = n % 2 != 0;
        String name = UafIntentType.DISCOVER_RESULT.name();
        if (odd) {
            ((IntentTypeDiscover) null).superHashCode();
        }
        int n2 = sequenceState + 27;
        sequence = n2 % 128;
        int parity = n2 % 2;
        return name;
    }

    /**
     * Entry point. The discovery-started flag makes a repeated call resume with the stored list
     * instead of querying again and resetting the model.
     */
    @Override
    public final void process(HyprFidoClientInterface fidoClientInterface) {
        int n = sequence + 117;
        sequenceState = n % 128;
        boolean showDebug;
        if (n % 2 == 0) {
            showDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        } else {
            boolean debug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
            int trap = 26 / 0;
            showDebug = debug;
        }
        // Debug-only branch; it reads the flag and moves the counters but changes nothing else.
        if (showDebug) {
            int n2 = sequence + 125;
            sequenceState = n2 % 128;
            int parity = n2 % 2;
            fidoClientInterface.getClientDataModel().isDiscoveryStarted();
            int n3 = sequenceState + 77;
            sequence = n3 % 128;
            int parity2 = n3 % 2;
        }
        // The model is reset before the new list is stored into it, and the flag is set first, so
        // a nested call sees discovery as already started.
        if (!fidoClientInterface.getClientDataModel().isDiscoveryStarted()) {
            int n4 = sequence + 15;
            sequenceState = n4 % 128;
            int parity3 = n4 % 2;
            fidoClientInterface.getClientDataModel().setDiscoveryStarted(true);
            fidoClientInterface.getClientDataModel().resetForDiscovery(fidoClientInterface.getBaseActivity());
            List<AsmIntentInfo> asmIntentInfoList = queryAsmIntents(fidoClientInterface);
            fidoClientInterface.getClientDataModel().setDiscoverAsmIntentInfos(asmIntentInfoList);
        }
        processDiscovery(fidoClientInterface);
    }

    /**
     * Receives the JSON reply from the ASM that startAsmActivity launched. A null or empty reply
     * skips parsing. processDiscovery runs once on every path, so one bad ASM only moves discovery
     * on to the next entry.
     */
    @Override
    final void handleMessage(HyprFidoClientInterface fidoClientInterface, String asmResponseJson) {
        int n = sequence + 83;
        sequenceState = n % 128;
        int parity = n % 2;
        if (!TextUtils.isEmpty(asmResponseJson)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic argument GetInfoOut, so Gson
            // builds the nested response data with that type instead of a plain map.
            Type type = new TypeToken<ASMResponse<GetInfoOut>>(){}.getType();
            int next;
            try {
                ASMResponse asmResponse = (ASMResponse) gson.fromJson(asmResponseJson, type);
                // Only status 0 records authenticators; any other status is dropped without
                // logging. A null parse result, or an exception inside processGetInfo, lands in
                // the catch below.
                if (asmResponse.getStatusCode() == 0) {
                    int n2 = sequence + 33;
                    sequenceState = n2 % 128;
                    this.processGetInfo(fidoClientInterface, (GetInfoOut) asmResponse.getResponseData());
                    if (n2 % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                next = sequence + 91;
            } catch (Exception e) {
                // With debug off, the step advances and returns here. With debug on, it logs the
                // raw reply and falls through to the same processDiscovery call at the end.
                if (!App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
                    this.processDiscovery(fidoClientInterface);
                    return;
                }
                Log.e(TAG, "processActivityResult ignoring a non-EXAMPLE ASM that didn't implement FIDO error messaging correctly - messageExtra:"
                        .concat(String.valueOf(asmResponseJson)));
                next = sequence + 33;
            }
            sequenceState = next % 128;
            int nextParity = next % 2;
        }
        this.processDiscovery(fidoClientInterface);
    }

    /**
     * Lists the activities that handle the FIDO operation action with the UAF ASM JSON MIME type,
     * and keeps those allowed by the mode table. An exception on one entry is caught inside the
     * loop, so the other entries are still checked. An empty result makes processDiscovery fail
     * with code 1117.
     */
    private List<AsmIntentInfo> queryAsmIntents(HyprFidoClientInterface fidoClientInterface) {
        ArrayList<AsmIntentInfo> asmIntentInfos = new ArrayList<AsmIntentInfo>();
        PackageManager packageManager = fidoClientInterface.getBaseActivity().getPackageManager();
        Intent intent = new Intent();
        intent.setAction("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_asm+json");
        Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(intent, 0).iterator();
        int n = sequenceState + 55;
        sequence = n % 128;
        int parity = n % 2;
        while (iterator.hasNext()) {
            int n2 = sequenceState + 17;
            sequence = n2 % 128;
            ResolveInfo resolveInfo = iterator.next();
            // The result is discarded; only the later calls to isShowDebug affect control flow.
            App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
            try {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                boolean showDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
                if (n2 % 2 == 0) {
                    int trap = 24 / 0;
                }
                // Debug-only reads of the activity fields; nothing is stored.
                if (showDebug) {
                    String packageName = activityInfo.packageName;
                    fidoClientInterface.getBaseActivity().getApplicationContext();
                    String name = activityInfo.name;
                    String permission = activityInfo.permission;
                    int n3 = sequence + 75;
                    sequenceState = n3 % 128;
                    int parity3 = n3 % 2;
                }
                // Packages whose name contains this fixed substring are never offered to
                // discovery, whatever the mode.
                if (activityInfo.packageName.contains("crucialsoft")) {
                    if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
                        Log.e(TAG, "queryAsmIntents skipping:" + activityInfo.packageName);
                    }
                    continue;
                }
                // filter mode looked up in the switch map table
                char c = (char) KeyEvent.keyCodeFromString("");
                int index = 142 - ExpandableListView.getPackedPositionGroup(0L);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // The table is a static int array read by reflection and indexed by the mode's
                // ordinal. An out-of-range ordinal throws, the catch below handles it, and that
                // activity is skipped.
                int mode = ((int[]) ((Class) ClassResolver.resolve(c, index,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 70))
                        .getDeclaredField("setAdvertiseUdpBroadcast").get(null))[authenticatorMode.ordinal()];
                // A table value of 1 accepts every activity, 2 applies the package-or-name match,
                // and any other value applies the stricter same-package filter.
                if (mode == 1) {
                    addAsmIntent(asmIntentInfos, activityInfo);
                    int n4 = sequence + 113;
                    sequenceState = n4 % 128;
                    int parity4 = n4 % 2;
                } else if (mode == 2) {
                    addMatchingIntent(fidoClientInterface, asmIntentInfos, activityInfo);
                } else {
                    addFilteredIntent(fidoClientInterface, asmIntentInfos, activityInfo);
                    int n4 = sequence + 77;
                    sequenceState = n4 % 128;
                    int parity4 = n4 % 2;
                }
            } catch (Exception e) {
                // Failures are logged only in debug builds; without debug the entry just drops out
                // silently.
                if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
                    Log.e(this.TAG, "queryAsmIntents not adding asmIntent exception", e);
                }
            }
        }
        int n5 = sequence + 39;
        sequenceState = n5 % 128;
        if (n5 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return asmIntentInfos;
    }

    /**
     * Adds the entry without any check; only the package and activity name are filled in, and the
     * other two constructor arguments get an empty string and null.
     */
    private static void addAsmIntent(List<AsmIntentInfo> list, ActivityInfo activityInfo) throws Exception {
        list.add(new AsmIntentInfo(activityInfo.packageName, activityInfo.name, "", null));
        int n = sequence + 71;
        sequenceState = n % 128;
        int parity = n % 2;
    }

    /**
     * Accepts an activity from this app's own package, or one whose class name contains the fixed
     * lowercase substring tested below. The test is case-sensitive, so a class name with that word
     * capitalised is not accepted unless it is in this app's package.
     */
    private static void addMatchingIntent(HyprFidoClientInterface fidoClientInterface, List<AsmIntentInfo> list, ActivityInfo activityInfo) throws Exception {
        int n = sequence + 47;
        sequenceState = n % 128;
        boolean samePackage = activityInfo.packageName.equals(fidoClientInterface.getBaseActivity().getApplicationContext().getPackageName());
        if (n % 2 != 0) {
            int trap = 16 / 0;
        }
        if (samePackage) {
            list.add(new AsmIntentInfo(activityInfo.packageName, activityInfo.name, "", null));
            return;
        }
        if (activityInfo.name.contains("samsung")) {
            list.add(new AsmIntentInfo(activityInfo.packageName, activityInfo.name, "", null));
            int n2 = sequence + 9;
            sequenceState = n2 % 128;
            int parity2 = n2 % 2;
            return;
        }
        // Nothing is added on this path; the debug branch only reads the name.
        if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
            int n3 = sequenceState + 81;
            sequence = n3 % 128;
            int parity3 = n3 % 2;
            String name = activityInfo.name;
            int n4 = sequence + 19;
            sequenceState = n4 % 128;
            int parity4 = n4 % 2;
        }
    }

    /**
     * Accepts an activity only when it is in this app's package and its class name contains the
     * fixed substring checked below, case-sensitively. For example, a matching name in another
     * package is dropped, and so is a class in this package without the substring.
     */
    private static void addFilteredIntent(HyprFidoClientInterface fidoClientInterface, List<AsmIntentInfo> list, ActivityInfo activityInfo) throws Exception {
        int n = sequence + 55;
        sequenceState = n % 128;
        boolean samePackage = activityInfo.packageName.equals(fidoClientInterface.getBaseActivity().getApplicationContext().getPackageName());
        if (n % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (samePackage) {
            int n2 = sequenceState + 25;
            sequence = n2 % 128;
            boolean isHypr = activityInfo.name.contains("Hypr");
            if (n2 % 2 == 0) {
                ((IntentTypeDiscover) null).superHashCode();
            }
            if (isHypr) {
                int n3 = sequence + 87;
                sequenceState = n3 % 128;
                boolean showDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
                if (n3 % 2 != 0) {
                    ((IntentTypeDiscover) null).superHashCode();
                }
                if (showDebug) {
                    int n4 = sequenceState + 115;
                    sequence = n4 % 128;
                    String packageName = activityInfo.packageName;
                    String name = activityInfo.name;
                    if (n4 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                list.add(new AsmIntentInfo(activityInfo.packageName, activityInfo.name, "", null));
                int n5 = sequence + 1;
                sequenceState = n5 % 128;
                if (n5 % 2 != 0) {
                    ((IntentTypeDiscover) null).superHashCode();
                }
                return;
            }
        }
        // Reached for every rejected activity; this path only advances the counters.
        if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
            int n6 = sequenceState + 9;
            sequence = n6 % 128;
            int parity6 = n6 % 2;
            String name = activityInfo.name;
        }
        int n7 = sequence + 1;
        sequenceState = n7 % 128;
        int parity7 = n7 % 2;
    }

    /**
     * Drives the loop over the stored entries. Each pass either fails the whole step, finishes
     * with results, or starts one ASM and waits for its reply.
     */
    private void processDiscovery(HyprFidoClientInterface hyprFidoClientInterface) {
        int n = sequenceState + 35;
        sequence = n % 128;
        boolean showDebug = App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
        if (n % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (showDebug) {
            // Debug-only size reads with no effect.
            hyprFidoClientInterface.getClientDataModel().getAaidAsmIntentInfos().size();
            hyprFidoClientInterface.getClientDataModel().getDiscoverAsmIntentInfos().size();
        }
        // A list size is never negative, so this test only catches an empty list. The step then
        // ends through returnFailFinish with code 1117 and asks the user to contact support.
        if (hyprFidoClientInterface.getClientDataModel().getDiscoverAsmIntentInfos().size() <= 0) {
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "discover process - no valid asm intents.", this.TAG, 65665L, null);
            hyprFidoClientInterface.returnFailFinish(this.getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 1117, "discover process - no valid asm intents.", HyprDisplayCodes.HYPR_DISPLAY_CODE_DISCOVERY_FAILED, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_discovery_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int n2 = sequence + 95;
            sequenceState = n2 % 128;
            if (n2 % 2 != 0) {
                int trap = 89 / 0;
            }
            return;
        }
        int n3 = sequenceState + 111;
        sequence = n3 % 128;
        int parity3 = n3 % 2;
        // The model hands out the next pending entry; a null reply means every entry has been
        // tried.
        AsmIntentInfo asmIntentInfo = hyprFidoClientInterface.getClientDataModel().getNextDiscoverAsmIntentInfo();
        if (asmIntentInfo == null) {
            // The AAID map goes back under INTENT_KEY_DISCOVER_RESULTS, while the DiscoveryData
            // JSON is passed separately as the discoveryData value.
            Intent intent = new Intent();
            DiscoverIntentInfo discoverIntentInfo = new DiscoverIntentInfo();
            discoverIntentInfo.setAaidAsmIntentInfos(hyprFidoClientInterface.getClientDataModel().getAaidAsmIntentInfos());
            intent.putExtra("INTENT_KEY_DISCOVER_RESULTS", discoverIntentInfo);
            hyprFidoClientInterface.processActivityFinishResult(UafIntentType.DISCOVER_RESULT.name(), "discoveryData", this.createMessageExtraResult(hyprFidoClientInterface), null, intent);
            return;
        }
        int n4 = sequence + 57;
        sequenceState = n4 % 128;
        int parity4 = n4 % 2;
        // Only one ASM is started per pass; the next pass begins when handleMessage calls
        // processDiscovery again.
        this.startAsmActivity(hyprFidoClientInterface, asmIntentInfo.getPackageName(), asmIntentInfo.getActivityName());
        int n5 = sequenceState + 113;
        sequence = n5 % 128;
        if (n5 % 2 == 0) {
            int trap = 48 / 0;
        }
    }

    /**
     * Sends an explicit GetInfo request, carrying the ASM version, to one activity named by
     * package and class. If the app is in the background, the exception is passed to the base
     * activity and no further ASM is started from here.
     */
    private void startAsmActivity(HyprFidoClientInterface fidoClientInterface, String packageName, String activityName) {
        App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        ASMRequest asmRequest = new ASMRequest();
        asmRequest.setRequestType(Request.GetInfo);
        asmRequest.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
        try {
            HyprException.throwIfBackgrounded(fidoClientInterface.getBaseActivity());
        } catch (HyprException e) {
            fidoClientInterface.getBaseActivity().handleHyprException(e);
            return;
        }
        int n = sequenceState + 115;
        sequence = n % 128;
        int parity = n % 2;
        int n2 = sequence + 99;
        sequenceState = n2 % 128;
        try {
            // Both branches send the same message; they differ only in the request code, which the
            // counter parity selects.
            if (n2 % 2 == 0) {
                intent.putExtra("message", asmRequest.getJsonObject().toString());
                fidoClientInterface.getBaseActivity().startActivityForResult(intent, 12120);
            } else {
                intent.putExtra("message", asmRequest.getJsonObject().toString());
                fidoClientInterface.getBaseActivity().startActivityForResult(intent, 21782);
            }
        } catch (JSONException e) {
            String message = "discoverAsmRequest JSONException:" + e.toString();
            HyprSupportLog.addEntry(fidoClientInterface.getBaseActivity(), 1L, message, this.TAG, 65665L, e);
            fidoClientInterface.returnFailFinish(this.getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITDIS_JSON_EXCEPTION, fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itdis_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        } catch (ActivityNotFoundException e) {
            String message = "discoverAsmRequest ActivityNotFoundException - no FIDO ASM Activity found.";
            HyprSupportLog.addEntry(fidoClientInterface.getBaseActivity(), 1L, message, this.TAG, 65665L, e);
            fidoClientInterface.returnFailFinish(this.getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITDIS_ACTNOTFOUND_EXCEPTION, fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itdis_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        } catch (SecurityException e) {
            String message = "discoverAsmRequest SecurityException - target activity not exported in manifest";
            HyprSupportLog.addEntry(fidoClientInterface.getBaseActivity(), 1L, message, this.TAG, 65665L, e);
            this.processDiscovery(fidoClientInterface);
            return;
        }
        int n3 = sequenceState + 41;
        sequence = n3 % 128;
        if (n3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Adds each reported authenticator to the model's AAID map for the ASM being queried. A null
     * authenticator array throws here, and handleMessage's catch handles it.
     */
    private void processGetInfo(HyprFidoClientInterface fidoClientInterface, GetInfoOut getInfoOut) {
        int n = sequence + 101;
        sequenceState = n % 128;
        boolean showDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        if (n % 2 != 0) {
            ((IntentTypeDiscover) null).superHashCode();
        }
        if (showDebug) {
            getInfoOut.getAuthenticatorInfos();
        }
        AuthenticatorInfo[] authenticatorInfoArray = getInfoOut.getAuthenticatorInfos();
        int n2 = authenticatorInfoArray.length;
        int n3 = sequenceState + 5;
        sequence = n3 % 128;
        int parity3 = n3 % 2;
        for (int index = 0; index < n2; index++) {
            int n4 = sequenceState + 67;
            sequence = n4 % 128;
            AuthenticatorInfo authInfo = authenticatorInfoArray[index];
            boolean infoDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
            if (n4 % 2 == 0) {
                int trap = 74 / 0;
            }
            if (infoDebug) {
                authInfo.getAaid();
                authInfo.getAuthenticatorIndex();
            }
            String packageName = fidoClientInterface.getBaseActivity().getPackageName();
            AsmIntentInfo asmIntentInfo = fidoClientInterface.getClientDataModel().getCurrentAsmIntentInfo();
            // With no current entry, the authenticators of this reply are not recorded; the only
            // trace is a debug log.
            if (asmIntentInfo != null) {
                int n5 = sequenceState + 29;
                sequence = n5 % 128;
                boolean currentDebug = App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
                if (n5 % 2 == 0) {
                    int trap = 90 / 0;
                }
                if (currentDebug) {
                    asmIntentInfo.getPackageName();
                }
                // An AAID that is already known is added again only when the current ASM is in
                // this app's package. For example, if another app's ASM reports an AAID first and
                // this app's ASM reports it later, the second call is made. In the reverse order,
                // the other app's report is skipped.
                if (fidoClientInterface.getClientDataModel().isAaidExist(authInfo.getAaid())) {
                    int n6 = sequence + 21;
                    sequenceState = n6 % 128;
                    boolean samePackage = packageName.equals(asmIntentInfo.getPackageName());
                    if (n6 % 2 != 0) {
                        ((IntentTypeDiscover) null).superHashCode();
                    }
                    if (samePackage) {
                        fidoClientInterface.getClientDataModel().addAaidAsmIntentInfo(fidoClientInterface.getBaseActivity(), authInfo);
                    }
                } else {
                    fidoClientInterface.getClientDataModel().addAaidAsmIntentInfo(fidoClientInterface.getBaseActivity(), authInfo);
                    int n7 = sequenceState + 73;
                    sequence = n7 % 128;
                    int parity7 = n7 % 2;
                }
            } else if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
                Log.e(this.TAG, "processAsmResponse getCurrentAsmIntentInfo null");
            }
            int n8 = sequence + 65;
            sequenceState = n8 % 128;
            int parity8 = n8 % 2;
        }
    }

    /**
     * Builds the DiscoveryData JSON: fixed vendor, client version and supported UAF versions, plus
     * one Authenticator for each map value that carries authenticator info.
     */
    private String createMessageExtraResult(HyprFidoClientInterface fidoClientInterface) {
        DiscoveryData discoveryData = new DiscoveryData();
        discoveryData.setClientVendor("ExampleVendor");
        discoveryData.setClientVersion(HyprSpecific.HYPR_CLIENT_VERSION);
        discoveryData.setSupportedUafVersions(HyprSpecific.HYPR_SUPPORTED_UPV_VERSIONS);
        ArrayList<Authenticator> availableAuthenticators = new ArrayList<Authenticator>();
        // When the model says discovery is not valid, the authenticator list is never set, and the
        // JSON carries only the fixed client fields.
        if (fidoClientInterface.getClientDataModel().isDiscoveryValid(fidoClientInterface.getBaseActivity())) {
            int n = sequence + 15;
            sequenceState = n % 128;
            Iterator<AsmIntentInfo> iterator = fidoClientInterface.getClientDataModel().getAaidAsmIntentInfos().values().iterator();
            if (n % 2 != 0) {
                ((IntentTypeDiscover) null).superHashCode();
            }
            int n2 = sequence + 109;
            sequenceState = n2 % 128;
            int parity2 = n2 % 2;
            while (iterator.hasNext()) {
                int n3 = sequenceState + 73;
                sequence = n3 % 128;
                int parity3 = n3 % 2;
                AsmIntentInfo asmIntentInfo = iterator.next();
                if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
                    int n4 = sequence + 31;
                    sequenceState = n4 % 128;
                    int parity4 = n4 % 2;
                    asmIntentInfo.getAaid();
                    if (asmIntentInfo.getAuthenticatorInfo() != null) {
                        asmIntentInfo.getAuthenticatorInfo().getAuthenticatorIndex();
                    }
                }
                // Entries without authenticator info are logged to the support log and left out,
                // so the list can be shorter than the map.
                if (asmIntentInfo.getAuthenticatorInfo() != null) {
                    Authenticator authenticator = new Authenticator(asmIntentInfo.getAuthenticatorInfo());
                    availableAuthenticators.add(authenticator);
                    continue;
                }
                HyprSupportLog.addEntry(fidoClientInterface.getBaseActivity(), 1L, "createMessageExtraResult authInfo was null", this.TAG, 65665L, null);
                int n5 = sequenceState + 87;
                sequence = n5 % 128;
            }
            discoveryData.setAvailableAuthenticators(availableAuthenticators);
        } else if (App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L)) {
            Log.e(this.TAG, "createMessageExtraResult discovery not valid");
        }
        String discoveryJson;
        try {
            discoveryJson = discoveryData.getJsonObject().toString();
        } catch (JSONException e) {
            App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
            discoveryJson = "";
            App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
            return discoveryJson;
        }
        int n6 = sequence + 33;
        sequenceState = n6 % 128;
        int parity6 = n6 % 2;
        App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        return discoveryJson;
    }

    /**
     * The unchecked cast is erased, so the original throwable propagates unwrapped, checked or
     * not. The RuntimeException return type only lets callers write throw rethrow(...), because
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the inherited hashCode, skipping any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
