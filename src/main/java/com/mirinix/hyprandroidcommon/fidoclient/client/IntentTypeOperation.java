/*
 * Runs one FIDO UAF operation request carried in the client intent's message extra. The first step
 * picks the valid request with the highest version from the protocol message array, then checks
 * trusted facets for an https AppID. processMessage then dispatches by operation: a registration,
 * authentication or deregistration manager, a GetInfo or OpenSettings request sent to the first
 * available ASM activity, or the registrations screen. Results come back through handleMessage,
 * which drains queued deregistrations or, for Reg and Auth, collects each response and reruns
 * processMessage until the match list is verified complete, then builds the final UAF response.
 * Between these calls the selected request index, header, facet ID, manager and collected
 * responses are kept in fields.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmAuthToDereg;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprConformanceLogger;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class IntentTypeOperation extends IntentTypeBase {
    private static final long serialVersionUID = 42L;

    /**
     * Built per instance from the runtime class's simple name, so a subclass logs under its own
     * name; used as the tag for every support-log entry below.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Makes the header-selection step in process run at most once per instance; later process
     * calls go straight to processMessage.
     */
    private boolean baseHeaderProcessed = false;

    /**
     * Collects one ASM response payload per completed Reg or Auth round; processRegAuthAsmResp
     * only appends, and nothing in this class clears it, so all rounds end up in the final policy
     * message.
     */
    private final ArrayList<BaseJsonObject> responseDataList = new ArrayList<>();

    /**
     * The request chosen by processBaseHeaderRequest; stays null until a valid entry is selected,
     * and processMessage fails at once while it is null.
     */
    private BaseHeaderRequest headerRequest;
    /**
     * Set by setOperationHeader from the selected request and later passed to buildPolicyMessage
     * when the final response is assembled.
     */
    private OperationHeader operationHeader;
    /**
     * Position of the selected request in the parsed protocol array; -1 means nothing is selected,
     * and processMessage refuses any negative value before indexing the re-parsed array with it.
     */
    private int requestIndex;
    /**
     * Facet ID handed to runOperation and buildPolicyMessage; it is the request's AppID when that
     * is non-empty, otherwise derived from the calling UID in setOperationHeader.
     */
    private String facetId;
    /**
     * Replaced by processMessage on each Reg, Auth, Dereg, GetInfo or OpenSettings dispatch;
     * handleMessage reads its operation to decide how an ASM result is handled, so it must already
     * be set before handleMessage runs.
     */
    private OperationManagerBase operationManager;

    /**
     * Static form gives code that only holds an instance access to the private log tag.
     */
    public static String getLogTag(IntentTypeOperation intentTypeOperation) {
        return intentTypeOperation.logTag;
    }

    /**
     * Static entry into processMessage that skips process, so no header selection or trusted-facet
     * check happens here; it only succeeds if headerRequest and requestIndex were already set by
     * an earlier header step.
     */
    public static void processMessage(IntentTypeOperation intentTypeOperation, HyprFidoClientInterface activity) {
        intentTypeOperation.processMessage(activity);
    }

    IntentTypeOperation() {
    }

    @Override
    OperationManagerBase createOperationManager() {
        // Returns whichever manager processMessage last stored, which is null before the first
        // dispatch.
        return operationManager;
    }

    @Override
    String getTypeName() {
        // This type name is passed to every returnFailFinish call in the class, so all failures
        // here report under the operation-result type.
        return UafIntentType.UAF_OPERATION_RESULT.name();
    }

    @Override
    public void process(HyprFidoClientInterface activity) {
        // First call: mark the header as handled, reset the index and run the selection and
        // trusted-facet step; only a true result continues into processMessage. Later calls skip
        // straight to processMessage.
        boolean proceed;
        if (baseHeaderProcessed) {
            proceed = true;
        } else {
            baseHeaderProcessed = true;
            requestIndex = -1;
            proceed = processBaseHeaderRequest(activity);
        }
        if (proceed) {
            processMessage(activity);
        }
    }

    private boolean processBaseHeaderRequest(HyprFidoClientInterface activity) {
        // JSON of a UafMessage whose protocol message is itself a JSON array of requests;
        // processMessage parses the same string again later.
        String messageExtra = activity.getClientDataModel().getIntentData().getMessageExtra();
        try {
            Gson gson = new Gson();
            UafMessage uafMessage = gson.fromJson(messageExtra, UafMessage.class);
            // The type token class is resolved at runtime.
            Object typeHolder;
            try {
                // Reflective construction wraps constructor failures, so the catch unwraps
                // getCause and rethrows it unchecked; an Exception cause then lands in the generic
                // catch at the end of this method and is reported as a header-processing failure.
                typeHolder = ((Class) RuntimeClassLoader.loadClass((char) (8008 - TextUtils.getOffsetAfter("", 0)), TextUtils.indexOf("", '0', 0, 0) + 306, 72 - View.getDefaultSize(0, 0))).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            Type type;
            try {
                char c = (char) ((android.os.Process.myTid() >> 22) + 8008);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // getType on the holder yields the Gson Type used to read the protocol message as
                // a list whose elements are cast to BaseHeaderRequest below.
                type = (Type) ((Class) RuntimeClassLoader.loadClass(c, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 304, 120 - AndroidCharacter.getMirror('0'))).getMethod("getType").invoke(typeHolder);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            // Gson returns null for null or empty input, in which case arrayList.size() throws and
            // the generic catch reports it with code 255.
            ArrayList arrayList = (ArrayList) gson.fromJson(uafMessage.getUafProtocolMessage(), type);
            // Cleared before scanning so an earlier selection cannot survive into this result.
            requestIndex = -1;
            headerRequest = null;
            // Scans every entry once; a malformed header aborts everything, an invalid entry is
            // skipped, and among the rest the highest version wins.
            for (int i = 0; i < arrayList.size(); i++) {
                BaseHeaderRequest request = (BaseHeaderRequest) arrayList.get(i);
                // A single entry with no header or no op fails the whole message with code 255
                // instead of being skipped like an invalid entry.
                if (request.getHeader() == null || request.getHeader().getOp() == null) {
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processBaseHeaderRequest - no valid BaseHeaderRequest operation", logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processBaseHeaderRequest - no valid BaseHeaderRequest operation", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_NULL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procbase_head_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return false;
                }
                Operation op = request.getHeader().getOp();
                // isValid is told whether the op is Reg or Auth; entries that fail it are ignored
                // silently, which can leave nothing selected.
                boolean isRegOrAuth = op == Operation.Reg || op == Operation.Auth;
                if (!request.isValid(isRegOrAuth)) {
                    continue;
                }
                // Trace: versions [1.0, 1.1] select index 1; [1.1, 1.0] keep index 0 because 1.0
                // is lower and falls through both branches; [1.0, 1.0] hit the duplicate branch.
                // Duplicates are only compared with the current best, so [1.0, 1.1, 1.0] selects
                // 1.1 without error.
                if (this.headerRequest == null || this.headerRequest.getHeader().getVersion().isLower(request.getHeader().getVersion())) {
                    this.headerRequest = request;
                    requestIndex = i;
                } else if (this.headerRequest.getHeader().getVersion().equals(request.getHeader().getVersion())) {
                    // Equal versions at the top fail with status code 4 and the version in the
                    // message.
                    String str = "processBaseHeaderRequest - duplicate header versions: " + this.headerRequest.getHeader().getVersion();
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 4, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_VER, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procbase_head_ver), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return false;
                }
            }
            // Reached when every entry was skipped as invalid or the array was empty; reported
            // with status code 4.
            if (this.headerRequest == null) {
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "UPV Version Not Supported.", logTag, 65665L, (Throwable) null);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 4, "UPV Version Not Supported.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_UPV_VER, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procbase_upv_ver), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return false;
            }
            // On the check-policy path the trusted-facet lookup is skipped: processMessage runs
            // here and false is returned so process does not run it a second time.
            if (activity.getReturnIntentTypeName().equals(UafIntentType.CHECK_POLICY_RESULT.name())) {
                processMessage(activity);
                return false;
            }
            // The trusted-facet result decides whether process calls processMessage itself.
            return processTrustedFacet(activity);
        } catch (ActivityNotFoundException e) {
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processBaseHeaderRequest headerRequest ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processBaseHeaderRequest headerRequest ActivityNotFoundException - no FIDO ASM Activity found.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_ACTNOTFOUND_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procbase_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        } catch (Exception e2) {
            String str2 = "processBaseHeaderRequest Exception exception: " + e2.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str2, logTag, 65665L, e2);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str2, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procbase_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }
    }

    /**
     * Returns true when the flow should continue at once: no context, or an AppID that is neither
     * https nor http (the scheme in any case), such as an Android facet. An https AppID returns
     * false because the callback decides how to continue. An http AppID fails the operation. A
     * null AppID throws here, and the caller's generic handler catches it.
     */
    private boolean processTrustedFacet(HyprFidoClientInterface activity) {
        Context context = activity.getBaseActivity();
        // With no context nothing is stored and the flow simply continues.
        if (context == null) {
            return true;
        }
        // Stored before the scheme is checked, so the data model records the AppID even when the
        // http branch then fails the operation.
        activity.getClientDataModel().setCurrentOpAppId(context, headerRequest.getHeader().getAppID());
        if (App.isShowDebug(context, -1L)) {
            activity.getClientDataModel().getCurrentOpAppId();
        }
        if (headerRequest.getHeader().getAppID().regionMatches(true, 0, "https://", 0, 8)) {
            // The callback class is resolved at runtime.
            BaseJsonObjectCallback callback;
            try {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Built reflectively with this operation, the context and the client; its
                // onSuccess and onFail receive the facets result on both the online and offline
                // paths below.
                callback = (BaseJsonObjectCallback) ((Class) RuntimeClassLoader.loadClass((char) (35981 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)), 377 - (ViewConfiguration.getFadingEdgeLength() >> 16), TextUtils.getOffsetAfter("", 0) + 72)).getDeclaredConstructor(IntentTypeOperation.class, Activity.class, HyprFidoClientInterface.class).newInstance(this, context, activity);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            TrustedFacetsAdapter trustedFacetsAdapter = new TrustedFacetsAdapter();
            // Online, the facets for the AppID are fetched through TrustedFacetsAdapter with the
            // callback; offline, a cached response string from the data model is used.
            if (NetworkUtils.isNetworkConnected(context)) {
                trustedFacetsAdapter.getTrustedFacets(context, callback, headerRequest.getHeader().getAppID());
            } else {
                String cachedTrustedFacets = activity.getClientDataModel().getFacetsResponse();
                App.isShowDebug(context, -1L);
                // A null or empty cache goes straight to onFail with code 7, never to the parse
                // attempt.
                if (!TextUtils.isEmpty(cachedTrustedFacets)) {
                    try {
                        Gson gson = new Gson();
                        Object typeHolder;
                        try {
                            char c = (char) TextUtils.getOffsetAfter("", 0);
                            int classKey = TextUtils.getTrimmedLength("") + 449;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // Resolves the holder whose getType gives the Gson Type for
                            // ServerConfGetFacetsResponse; failures are unwrapped and rethrown as
                            // in the header step.
                            typeHolder = ((Class) RuntimeClassLoader.loadClass(c, classKey, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 71)).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        Type type;
                        try {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            type = (Type) ((Class) RuntimeClassLoader.loadClass((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1), 449 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 72 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("getType").invoke(typeHolder);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        // The cached response goes to the same onSuccess as a network result, so
                        // both paths continue identically from the callback.
                        callback.onSuccess((ServerConfGetFacetsResponse) gson.fromJson(cachedTrustedFacets, type));
                    } catch (Exception e) {
                        String str3 = "TrustedFacets Offline JSON Parsing Exception: " + e.toString();
                        HyprSupportLog.addEntry(context, 1L, str3, logTag, 65665L, e);
                        callback.onFail(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7, str3, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_JSON, context.getString(R.string.hypr_error_display_fc_itop_proctf_json), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                } else {
                    HyprSupportLog.addEntry(context, 1L, "TrustedFacets Offline Cached Response Empty.", logTag, 65665L, (Throwable) null);
                    callback.onFail(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7, "TrustedFacets Offline Cached Response Empty.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_EMPTY_CACHE, context.getString(R.string.hypr_error_display_fc_itop_proctf_empty_cache), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
            // False on both the online and offline paths, so process does not call processMessage
            // itself.
            return false;
        } else if (!headerRequest.getHeader().getAppID().regionMatches(true, 0, "http://", 0, 7)) {
            // Any AppID that is neither https nor http continues at once without a facets check.
            return true;
        } else {
            // A plain http AppID is rejected with status code 7.
            HyprSupportLog.addEntry(context, 1L, "processTrustedFacet starts with http://", logTag, 65665L, (Throwable) null);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7, "processTrustedFacet starts with http://", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_NOT_HTTPS, context.getString(R.string.hypr_error_display_fc_itop_proctf_not_https), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }
    }

    private void processMessage(HyprFidoClientInterface activity) {
        // Read before the discovery check so it is available to every branch below.
        String messageExtra = activity.getClientDataModel().getIntentData().getMessageExtra();
        try {
            // Invalid discovery is not a failure: discovery is started and this call ends without
            // dispatching anything.
            if (!activity.getClientDataModel().isDiscoveryValid(activity.getBaseActivity())) {
                App.isShowDebug(activity.getBaseActivity(), -1L);
                activity.startDiscovery();
                return;
            }
            Gson gson = new Gson();
            UafMessage uafMessage = gson.fromJson(messageExtra, UafMessage.class);
            if (App.isShowDebug(activity.getBaseActivity(), -1L)) {
                uafMessage.getUafProtocolMessage();
            }
            // Null when processMessage is reached without a successful header step, for example
            // through the static wrapper.
            if (headerRequest == null) {
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processMessage - no valid BaseHeaderRequest", logTag, 65665L, (Throwable) null);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processMessage - no valid BaseHeaderRequest", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_HEADREQHIGH_NULL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_headreqhigh_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
            // -1 is the reset value from process and processBaseHeaderRequest, meaning no request
            // was selected.
            if (requestIndex < 0) {
                String str6 = "processMessage - index invalid:" + requestIndex;
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str6, logTag, 65665L, (Throwable) null);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str6, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INDEX_INVALID, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_index_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
            Operation op = headerRequest.getHeader().getOp();
            // Maps the operation to its case index; the table class is resolved at runtime.
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // The runtime class holds a static int array indexed by op ordinal whose entries
            // select the case below; an entry outside 1 to 6 reaches default, and an ordinal past
            // the array's end throws and is reported by the generic catch.
            int[] operationCases = (int[]) ((Class) RuntimeClassTable.findClass((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 143, (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 73, (char) ExpandableListView.getPackedPositionGroup(0L))).getDeclaredField("Fido2Authenticator").get(null);
            switch (operationCases[op.ordinal()]) {
                case 1: {
                    // A new manager is created on every call, so each rerun of processMessage from
                    // processRegAuthAsmResp starts with a fresh manager while responseDataList
                    // keeps its earlier entries.
                    operationManager = new OperationManagerReg();
                    Object typeHolder;
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Resolves the holder whose getType gives the list Type for this
                        // operation's requests; failures are unwrapped and rethrown unchecked.
                        typeHolder = ((Class) RuntimeClassLoader.loadClass((char) (40730 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), 520 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getScrollBarSize() >> 8) + 72)).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    Type type;
                    try {
                        char c = (char) (View.MeasureSpec.getMode(0) + 40729);
                        int classKey = 520 - ExpandableListView.getPackedPositionChild(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        type = (Type) ((Class) RuntimeClassLoader.loadClass(c, classKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 71)).getMethod("getType").invoke(typeHolder);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    // The message is parsed again and the entry at requestIndex taken, so this
                    // parse must see the same array as the header step; a shorter list throws and
                    // is reported by the generic catch.
                    BaseHeaderRequest baseHeaderRequest = (BaseHeaderRequest) ((ArrayList) gson.fromJson(uafMessage.getUafProtocolMessage(), type)).get(requestIndex);
                    // Must run before runOperation because it sets facetId, which is passed
                    // straight on.
                    setOperationHeader(activity, baseHeaderRequest);
                    try {
                        // Conformance logging is optional; any failure is swallowed so it never
                        // affects the operation.
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(activity.getBaseActivity(), "HyprFidoServerClientLogs.txt", "RegReq:" + uafMessage.getUafProtocolMessage());
                        }
                    } catch (Exception e) {
                        // conformance logging is best effort
                    }
                    // The manager receives the whole message plus the selected request, so it can
                    // use both.
                    operationManager.runOperation(activity, uafMessage, baseHeaderRequest, facetId);
                    return;
                }
                case 2: {
                    // Same steps as registration with an authentication manager and an AuthReq log
                    // prefix.
                    operationManager = new OperationManagerAuth();
                    Object typeHolder;
                    try {
                        typeHolder = ((Class) RuntimeClassLoader.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 593, 72 - (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    Type type;
                    try {
                        type = (Type) ((Class) RuntimeClassLoader.loadClass((char) (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", "", 0, 0) + 593, (ViewConfiguration.getTapTimeout() >> 16) + 72)).getMethod("getType").invoke(typeHolder);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    BaseHeaderRequest baseHeaderRequest = (BaseHeaderRequest) ((ArrayList) gson.fromJson(uafMessage.getUafProtocolMessage(), type)).get(requestIndex);
                    setOperationHeader(activity, baseHeaderRequest);
                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(activity.getBaseActivity(), "HyprFidoServerClientLogs.txt", "AuthReq:" + uafMessage.getUafProtocolMessage());
                        }
                    } catch (Exception e) {
                        // conformance logging is best effort
                    }
                    operationManager.runOperation(activity, uafMessage, baseHeaderRequest, facetId);
                    return;
                }
                case 3: {
                    // Same steps again with a deregistration manager and a DeregReq log prefix.
                    operationManager = new OperationManagerDereg();
                    Object typeHolder;
                    try {
                        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        typeHolder = ((Class) RuntimeClassLoader.loadClass((char) ((complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 33650), (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 664, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 71)).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    Type type;
                    try {
                        char c = (char) (33650 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        type = (Type) ((Class) RuntimeClassLoader.loadClass(c, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 664, 70 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("getType").invoke(typeHolder);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    BaseHeaderRequest baseHeaderRequest = (BaseHeaderRequest) ((ArrayList) gson.fromJson(uafMessage.getUafProtocolMessage(), type)).get(requestIndex);
                    setOperationHeader(activity, baseHeaderRequest);
                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(activity.getBaseActivity(), "HyprFidoServerClientLogs.txt", "DeregReq:" + uafMessage.getUafProtocolMessage());
                        }
                    } catch (Exception e) {
                        // conformance logging is best effort
                    }
                    operationManager.runOperation(activity, uafMessage, baseHeaderRequest, facetId);
                    return;
                }
                case 4: {
                    // GetInfo is not run through a manager; a GetInfo ASM request is built and
                    // sent to the activity registered for the first available AAID.
                    operationManager = new OperationManagerGetInfo();
                    ASMRequest asmRequest = new ASMRequest<>();
                    asmRequest.setRequestType(Request.GetInfo);
                    asmRequest.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
                    try {
                        // Only the first AAID is used; an empty list throws here and the inner
                        // generic catch reports it with code 255.
                        ArrayList availAaids = (ArrayList) activity.getClientDataModel().getAvailAaids();
                        AsmIntentInfo asmIntentInfo = activity.getClientDataModel().getAsmIntentInfo((String) availAaids.get(0));
                        // No ASM activity info for that AAID: a HyprException carrying a status is
                        // thrown, rethrown below, and reported by the outer HyprException handler
                        // with that status.
                        if (asmIntentInfo == null) {
                            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest GetInfo asmIntentInfo null", logTag, 65665L, (Throwable) null);
                            HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest GetInfo asmIntentInfo null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INTENT_NULL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_intent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                            // Thrown inside its own try and passed on to the outer HyprException
                            // handler, which reports the status built here.
                            throw new HyprException(result);
                        }
                        String packageName = asmIntentInfo.getPackageName();
                        String activityName = asmIntentInfo.getActivityName();
                        Intent intent = new Intent();
                        // The persona extra is attached only when the persona reports itself
                        // valid.
                        if (activity.getClientDataModel().getHyprPersona().isValid()) {
                            intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.getClientDataModel().getHyprPersona());
                        }
                        intent.setClassName(packageName, activityName);
                        // The ASM request travels as its JSON string under the message key;
                        // building it can throw JSONException, caught just below.
                        intent.putExtra("message", asmRequest.getJsonObject().toString());
                        try {
                            // If the app is in the background, the base activity handles the
                            // exception and nothing is launched or reported as failed here.
                            HyprException.throwIfBackgrounded(activity.getBaseActivity());
                        } catch (HyprException e) {
                            activity.getBaseActivity().handleHyprException(e);
                            return;
                        }
                        // Request code 12120 is the same one handleMessage's deregistration path
                        // uses for ASM requests.
                        activity.getBaseActivity().startActivityForResult(intent, 12120);
                        return;
                    } catch (JSONException e) {
                        String str = "sendAsmRequest GetInfo JSONException:" + e.toString();
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_JSON_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (ActivityNotFoundException e) {
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest GetInfo ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest GetInfo ActivityNotFoundException - no FIDO ASM Activity found.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_ACTNOTFOUND_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (SecurityException e) {
                        // Thrown when the ASM activity cannot be started by this app; reported
                        // with its own display code.
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest GetInfo SecurityException - target activity not exported in manifest", logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest GetInfo SecurityException - target activity not exported in manifest", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_SEC_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_sec_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (HyprException e) {
                        // Rethrown so the outer handler reports the status built above, instead of
                        // the generic catch below replacing it.
                        throw e;
                    } catch (Exception e) {
                        String str = "sendAsmRequest GetInfo Exception:" + e.toString();
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                }
                case 5: {
                    // Opens the registrations screen with the whole client data model; unlike the
                    // other cases it assigns no operation manager.
                    HyprBaseActivity baseActivity = activity.getBaseActivity();
                    Intent intent = new Intent(baseActivity, HyprGetRegistrationsActivity.class);
                    intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", activity.getClientDataModel());
                    if (activity.getClientDataModel().getHyprPersona().isValid()) {
                        intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.getClientDataModel().getHyprPersona());
                    }
                    try {
                        HyprException.throwIfBackgrounded(activity.getBaseActivity());
                    } catch (HyprException e) {
                        activity.getBaseActivity().handleHyprException(e);
                        return;
                    }
                    // Started for a result with request code 11040, which differs from the ASM
                    // request code.
                    activity.getBaseActivity().startActivityForResult(intent, 11040);
                    return;
                }
                case 6: {
                    // OpenSettings reuses the GetInfo manager type and the same first-AAID lookup.
                    operationManager = new OperationManagerGetInfo();
                    ASMRequest asmRequest = new ASMRequest<>();
                    asmRequest.setRequestType(Request.OpenSettings);
                    asmRequest.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
                    try {
                        ArrayList availAaids = (ArrayList) activity.getClientDataModel().getAvailAaids();
                        // Index 0 refers to the first authenticator, matching the first AAID
                        // chosen just below.
                        asmRequest.setAuthenticatorIndex(0);
                        AsmIntentInfo asmIntentInfo = activity.getClientDataModel().getAsmIntentInfo((String) availAaids.get(0));
                        if (asmIntentInfo == null) {
                            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest OpenSettings asmIntentInfo null", logTag, 65665L, (Throwable) null);
                            HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest OpenSettings asmIntentInfo null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INTENT_NULL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_intent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                            // Same handling as GetInfo: the outer HyprException handler reports
                            // this status.
                            throw new HyprException(result);
                        }
                        String packageName = asmIntentInfo.getPackageName();
                        String activityName = asmIntentInfo.getActivityName();
                        Intent intent = new Intent();
                        intent.setClassName(packageName, activityName);
                        intent.putExtra("message", asmRequest.getJsonObject().toString());
                        if (activity.getClientDataModel().getHyprPersona().isValid()) {
                            intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.getClientDataModel().getHyprPersona());
                        }
                        try {
                            HyprException.throwIfBackgrounded(activity.getBaseActivity());
                        } catch (HyprException e) {
                            activity.getBaseActivity().handleHyprException(e);
                            return;
                        }
                        activity.getBaseActivity().startActivityForResult(intent, 12120);
                        return;
                    } catch (JSONException e) {
                        String str = "sendAsmRequest OpenSettings JSONException:" + e.toString();
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_JSON_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (ActivityNotFoundException e) {
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest OpenSettings ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest OpenSettings ActivityNotFoundException - no FIDO ASM Activity found.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_ACTNOTFOUND_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (SecurityException e) {
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "sendAsmRequest OpenSettings SecurityException - target activity not exported in manifest", logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest OpenSettings SecurityException - target activity not exported in manifest", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_SEC_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_sec_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    } catch (HyprException e) {
                        // Rethrown so the outer handler keeps the status built above.
                        throw e;
                    } catch (Exception e) {
                        String str = "sendAsmRequest OpenSettings Exception:" + e.toString();
                        HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, e);
                        activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                }
                default: {
                    // Any case value outside 1 to 6 fails the operation with the op in the
                    // message.
                    String str7 = "processMessage invalid operation:" + headerRequest.getHeader().getOp();
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str7, logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str7, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_OP_INVALID, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_op_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            }
        } catch (JSONException e6) {
            String str11 = "processMessage JSONException: " + e6.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str11, logTag, 65665L, e6);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str11, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_JSON_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (ActivityNotFoundException e7) {
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processMessage processMessage ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e7);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processMessage processMessage ActivityNotFoundException - no FIDO ASM Activity found.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_ACTNOTFOUND_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (HyprException e8) {
            // A HyprException already carries its status, which is reported unchanged instead of
            // building a new one.
            String str12 = "sendAsmRequest Exception exception: " + e8.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str12, logTag, 65665L, e8);
            activity.returnFailFinish(getTypeName(), e8.getStatusResult());
        } catch (Exception e9) {
            String str10 = "processMessage Exception exception: " + e9.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str10, logTag, 65665L, e9);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str10, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private void setOperationHeader(HyprFidoClientInterface activity, BaseHeaderRequest baseHeaderRequest) {
        // Copies version major and minor, op, AppID and server data into a new header, which is
        // later given to buildPolicyMessage.
        this.operationHeader = new OperationHeader(new Version(baseHeaderRequest.getHeader().getVersion().getMajor(), baseHeaderRequest.getHeader().getVersion().getMinor()), baseHeaderRequest.getHeader().getOp(), baseHeaderRequest.getHeader().getAppID(), baseHeaderRequest.getHeader().getServerData());
        // A non-empty AppID becomes the facet ID and is written back to the header unchanged.
        if (!TextUtils.isEmpty(baseHeaderRequest.getHeader().getAppID())) {
            this.facetId = baseHeaderRequest.getHeader().getAppID();
            baseHeaderRequest.getHeader().setAppID(this.facetId);
            return;
        }
        // A null or empty AppID falls back to a facet ID derived from Binder.getCallingUid, which
        // outside an incoming binder call is this process's own UID.
        this.facetId = BasicTlvUtils.getAndroidFacetID(activity.getBaseActivity(), Binder.getCallingUid());
    }

    @Override
    void handleMessage(HyprFidoClientInterface activity, String key) throws IllegalAccessException, NoSuchFieldException {
        // This sentinel key reruns processMessage; any other key is treated as ASM response JSON
        // and parsed by processRegAuthAsmResp.
        if (key.equals("HYPR_DO_NOT_PROCESS_ASM_OUT")) {
            processMessage(activity);
            return;
        }
        int tableKey = TextUtils.indexOf("", "", 0, 0) + 143;
        float maxVolume = AudioTrack.getMaxVolume();
        // The same operation-to-case table as processMessage, indexed by the current manager's
        // operation; a null manager throws here, and lookup errors propagate to the caller as
        // declared.
        int[] operationCases = (int[]) ((Class) RuntimeClassTable.findClass(tableKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 72, (char) (TextUtils.indexOf("", '0', 0) + 1))).getField("Fido2Authenticator").get(null);
        switch (operationCases[operationManager.getOperation().ordinal()]) {
            case 1:
                processRegAuthAsmResp(activity, key, Operation.Reg, "RegResp:");
                return;
            case 2:
                processRegAuthAsmResp(activity, key, Operation.Auth, "AuthResp:");
                return;
            case 3: {
                // Deregistration drains a queue one entry per call: with two queued entries, the
                // first two calls each remove one entry and send it, and the third call finds the
                // queue empty and finishes with an empty result.
                if (activity.getClientDataModel().getAsmAuthToDeregs().size() <= 0) {
                    activity.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "", "", null);
                    return;
                }
                // Removed from the front, so entries are sent in queue order and each is sent
                // once.
                AsmAuthToDereg asmAuthToDereg = (AsmAuthToDereg) activity.getClientDataModel().getAsmAuthToDeregs().remove(0);
                try {
                    // Sent with the same ASM request code as GetInfo and OpenSettings.
                    operationManager.sendAsmRequestForResult(activity, asmAuthToDereg.getAaid(), asmAuthToDereg.getAsmRequest(), 12120);
                } catch (Exception e) {
                    if (App.isShowDebug(activity.getBaseActivity(), -1L)) {
                        Log.e(logTag, "processActivityResult Dereg exception", e);
                    }
                    String str = "processActivityResult Dereg exception: " + e.toString();
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, e);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                return;
            }
            case 4:
            case 5:
            case 6:
                // GetInfo, the registrations screen and OpenSettings finish with an empty payload
                // and no status.
                activity.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "", "", null);
                return;
            default: {
                // Reached when the table maps the manager's operation to no known case.
                String str = "processActivityResult invalid operation:" + operationManager.getOperation();
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str, logTag, 65665L, (Throwable) null);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCACTRES_OP_INVALID, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procactres_op_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
        }
    }

    /**
     * Parses one ASM response for Reg or Auth, keeps its payload, and either runs another round or
     * builds and returns the final UAF response; str is only the conformance-log prefix.
     */
    private void processRegAuthAsmResp(HyprFidoClientInterface activity, String key, Operation action, String str) {
        Gson gson = new Gson();
        float maxVolume = AudioTrack.getMaxVolume();
        int tableKey = 144 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int tableSubKey = 73 - TextUtils.getOffsetAfter("", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int operationCase;
        try {
            // Maps the action through the operation table; lookup errors are rethrown unchecked
            // and leave this method uncaught, reaching handleMessage's caller.
            operationCase = ((int[]) ((Class) RuntimeClassTable.findClass(tableKey, tableSubKey, (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))).getField("Fido2Authenticator").get(null))[action.ordinal()];
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw rethrow(e);
        }
        BaseJsonObject baseJsonObjectData;
        // Case 1, the registration action: the key is parsed as an ASM response.
        if (operationCase == 1) {
            try {
                Object typeHolder;
                try {
                    int classKey = -1 - ExpandableListView.getPackedPositionChild(0L);
                    int classSubKey = 70 - ImageFormat.getBitsPerPixel(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // Resolves the holder whose getType gives the Gson Type for the ASM response;
                    // failures are unwrapped and rethrown unchecked.
                    typeHolder = ((Class) RuntimeClassTable.findClass(classKey, classSubKey, (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
                Type type;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    type = (Type) ((Class) RuntimeClassTable.findClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 71, (char) KeyEvent.getDeadChar(0, 0))).getMethod("getType").invoke(typeHolder);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
                ASMResponse asmResponse = (ASMResponse) gson.fromJson(key, type);
                // Any non-zero ASM status fails the operation, with the code in the message, for
                // example status 1 gives a message ending in status code:1.
                if (asmResponse.getStatusCode() != 0) {
                    String str3 = "processRegAuthAsmResp reg invalid status code:" + asmResponse.getStatusCode();
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str3, logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str3, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_FAIL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_reg_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                // The response payload is cast to BaseJsonObject; a wrong type throws and is
                // reported by the catch below.
                baseJsonObjectData = (BaseJsonObject) asmResponse.getResponseData();
            } catch (Exception e) {
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processRegAuthAsmResp reg gson exception", logTag, 65665L, e);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRegAuthAsmResp reg gson exception", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_reg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
        } else if (operationCase == 2) {
            try {
                Object typeHolder;
                try {
                    typeHolder = ((Class) RuntimeClassTable.findClass(70 - android.os.Process.getGidForName(""), 71 - TextUtils.indexOf("", '0'), (char) Drawable.resolveOpacity(0, 0))).getDeclaredConstructor(IntentTypeOperation.class).newInstance(this);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
                Type type;
                try {
                    int classKey = 71 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    type = (Type) ((Class) RuntimeClassTable.findClass(classKey, 72 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), (char) (TextUtils.indexOf("", '0', 0) + 1))).getMethod("getType").invoke(typeHolder);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
                ASMResponse asmResponse = (ASMResponse) gson.fromJson(key, type);
                if (asmResponse.getStatusCode() != 0) {
                    String str5 = "processRegAuthAsmResp auth invalid status code:" + asmResponse.getStatusCode();
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str5, logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str5, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_FAIL, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_auth_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                baseJsonObjectData = (BaseJsonObject) asmResponse.getResponseData();
            } catch (Exception e) {
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processRegAuthAsmResp auth gson exception", logTag, 65665L, e);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRegAuthAsmResp auth gson exception", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_auth_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
        } else {
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processRegAuthAsmResp invalid op", logTag, 65665L, (Throwable) null);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRegAuthAsmResp invalid op", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_OP_INVALID, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_op_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            baseJsonObjectData = null;
        }
        // Each successful response is appended; after two rounds with two authenticators the list
        // holds both payloads in arrival order.
        try {
            this.responseDataList.add(baseJsonObjectData);
            // While the match list is not verified complete, processMessage runs again for the
            // next round instead of building a response.
            if (!activity.getClientDataModel().isMatchListVerifiedComplete()) {
                processMessage(activity);
                return;
            }
            // Combines every collected payload with the saved header and facet ID into the final
            // response message.
            String responseMessage = operationManager.buildPolicyMessage(activity, responseDataList, operationHeader, facetId);
            UafMessage uafMessage = new UafMessage(responseMessage, null);
            try {
                if (HyprConformanceLogger.isOn()) {
                    // The prefix passed in by handleMessage marks the log line as RegResp or
                    // AuthResp.
                    HyprConformanceLogger.logToFile(activity.getBaseActivity(), "HyprFidoServerClientLogs.txt", str + responseMessage);
                }
            } catch (Exception e2) {
                // conformance logging is best effort
            }
            String jSONObject2;
            try {
                if (App.isShowDebug(activity.getBaseActivity(), -1L)) {
                    uafMessage.getUafProtocolMessage();
                }
                // The message is serialized to JSON; an empty result fails the operation instead
                // of returning an empty message.
                jSONObject2 = uafMessage.getJsonObject().toString();
                if (TextUtils.isEmpty(jSONObject2)) {
                    HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, "processRegAuthAsmResp messageExtra was null", logTag, 65665L, (Throwable) null);
                    activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRegAuthAsmResp messageExtra was null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EMPTY, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            } catch (JSONException e3) {
                String str7 = "processRegAuthAsmResp json exception: ".concat(String.valueOf(e3));
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str7, logTag, 65665L, e3);
                activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str7, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_JSON_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
            // A fresh FIDO_CLIENT status is returned, carrying only the extra data from the
            // activity result's status when one exists.
            HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT);
            HyprStatusResult hyprStatusResult = activity.getActivityResultData().getHyprStatusResult();
            if (hyprStatusResult != null) {
                result.setStatusExtraData(hyprStatusResult.getStatusExtraData());
            }
            // Success returns the response JSON under the message key with the operation-result
            // type name.
            activity.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", jSONObject2, result);
        } catch (Exception e) {
            String str8 = "processRegAuthAsmResp gson exception: " + e.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, str8, logTag, 65665L, e);
            activity.returnFailFinish(getTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, str8, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EXCEPTION, activity.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // rethrow(e), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
