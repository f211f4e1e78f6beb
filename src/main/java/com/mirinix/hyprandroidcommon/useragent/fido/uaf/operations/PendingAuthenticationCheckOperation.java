/*
 * Asks the relying-party server whether an authentication is waiting for the current remote
 * device, and stores any pending request it returns. initiateOperation checks that the relying
 * party, FIDO data, current remote device and app profile are all present. It then signs the
 * request fields with the device's HMAC key, builds the request with buildCheckRequest and sends
 * it only when the negotiated version is at least 4. The callback from createCallback copies the
 * server's JSON into a string map and checks it as a push payload. A valid payload is saved with a
 * timestamp before the caller is told of success; a server failure goes to
 * checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDevicePendingAuthenticationCheck;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

@SuppressWarnings({"StringBufferReplaceableByString", "StringConcatenationMissingWhitespace"})
public final class PendingAuthenticationCheckOperation extends BaseOperation {

  private static final long serialVersionUID = 42;

  // Built once per instance from the runtime class name, so the tag reads
  // "HYPR_CM_PendingAuthenticationCheckOperation" and every log line of this class shares it.
  private final String logTag = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

  // Each of the three required inputs is checked in turn, and the first missing one throws at once
  // with its own message, so later checks never run. Nothing is sent unless every check passes and
  // the version gate further down allows it.
  @Override
  protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback)
      throws HyprException, JSONException {
    final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
    final HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
    // Both null cases share one status and display code, so the message text is the only sign of
    // which one was missing.
    if (relyingParty == null || fidoData == null) {
      if (App.isShowRelease(activity, 66561L)) {
        Log.e(logTag, "initiateOperation relying party or fidoData null");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    // This chain is not null-checked itself: only the final current device is tested, and it is
    // the device whose identifiers and key go into the request.
    final HyprRemoteDevice curRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
    if (curRemoteDevice == null) {
      if (App.isShowRelease(activity, 66561L)) {
        Log.e(logTag, "initiateOperation deviceData null");
      }
      // Here a literal display code is used with a machine-specific message, unlike the shared
      // null code used for the other two checks.
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "initiateOperation deviceData null", 114303,
          activity
              .getString(R.string.hypr_error_display_op_init_machine_null),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    final HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
    if (hyprAppProfile == null) {
      if (App.isShowRelease(activity, 66561L)) {
        Log.e(logTag, "initiateOperation hyprAppProfile null");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "initiateOperation hyprAppProfile null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
          activity.getString(R.string.hypr_error_display_op_init_null),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    // The version is read once and the same value is passed to the callback, the request body and
    // the version gate, so all three always agree.
    final int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(activity);
    // The callback is created before anything is sent so that it can capture the activity,
    // operation data, caller callback and version for use when the response arrives.
    final BaseJsonObjectCallback createCallback = createCallback(activity, hyprUafOperationData, callback, negotiatedRpVersion);
    final String deviceId = new HyprAppProperties(activity).getDeviceId();
    final String rpAppId = hyprUafOperationData.getFidoData().getRpAppId();
    final String machineId = curRemoteDevice.getMachineId();
    // Concatenation has no separators, so for example "ab"+"c" and "a"+"bc" give the same message;
    // the four values must keep this order to match what the server computes.
    final String machineUserName = curRemoteDevice.getMachineUserName();
    // The HMAC message is the concatenation of rpAppId, deviceId, machineId and machineUserName
    final String msgHmac = HMAC.getHash(curRemoteDevice.generateHmacDeviceKey(), HMAC.getHmacKeyEncoded(new StringBuilder().append(rpAppId).append(deviceId).append(machineId).append(machineUserName).toString()));
    // Emptiness of each field and of the HMAC is checked only inside buildCheckRequest, after the
    // hash has already been computed from them.
    JsonObject initialRequest = buildCheckRequest(activity, rpAppId, deviceId, machineId, machineUserName, msgHmac, negotiatedRpVersion);
    // The request URL is the base domain, one slash and the endpoint path; a base of B and an
    // endpoint of E give "B/E".
    final String url = new StringBuilder().append(fidoData.getBaseDomainUrl(activity)).append("/").append(fidoData.getApiEndpoints().getOobVersionedDevicePendingAuthCheckEndpoint()).toString();
    // This timestamp is recorded before the version gate, so it is added even when the version is
    // then rejected.
    HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Pending Authentication Req To Server", "");
    // Only versions of 4 or more are sent: with 4 the request goes to the relying party and the
    // method returns, while with 3 control falls through to the exception below.
    if (negotiatedRpVersion >= 4) {
      relyingParty.sendPendingAuthenticationCheck(activity, createCallback, initialRequest, url);
      return;
    }
    final String str = "initiateOperation invalid version: " + negotiatedRpVersion;
    if (App.isShowRelease(activity, 66561L)) {
      Log.e(logTag, str);
    }
    // Unlike the null checks, this error uses status 1020 and the low-version display code.
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION, activity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  // Errors raised while handling the response do not reach the caller as exceptions; they are
  // turned into onCallbackFail calls, so the caller hears either onSuccess or a failure status.
  private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback, final int negotiatedRpVersion) {
    BaseJsonObjectCallback jsonObjectCallback = new BaseJsonObjectCallback() {

      @Override
      public final void onSuccess(BaseJsonObject baseJsonObject) {
        // This marks the arrival of the response and is paired with the REQ_TO_SERVER timestamp
        // taken before sending.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Pending Authentication Response From Server", "");
        try {
          // Only top-level keys are copied, each value read through getString; a response with no
          // keys gives an empty map, and isValidHyprPushPayloadAvailable decides whether that is
          // accepted.
          final AbstractMap<String, String> payload = new HashMap<>();
          final Iterator<String> keys = baseJsonObject.getJsonObject().keys();
          while (keys.hasNext()) {
            final String key = keys.next();
            payload.put(key, baseJsonObject.getJsonObject().getString(key));
          }
          final HyprPnaData pnaData = createPnaData(activity);
          // An invalid payload ends the operation with status 1115 and nothing is stored, so no
          // stale pending data is written.
          if (!pnaData.isValidHyprPushPayloadAvailable(activity, payload)) {
            final String str = "getBaseJsonObjectCallback onSuccess push payload not available: " + baseJsonObject;
            if (App.isShowRelease(activity, 66561L)) {
              Log.e(logTag, str);
            }
            onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_PAYLOAD_INVALID, activity.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
          }
          // The payload is stored before the caller is told of success, so code run from
          // callback.onSuccess can already read the pending data.
          pnaData.setPendingAuthenticationDataWithTimestamp(activity, payload);
          callback.onSuccess(activity);
        } catch (JSONException e) {
          final String str2 = "getBaseJsonObjectCallback onSuccess jsonException: " + e;
          if (App.isShowRelease(activity, 66561L)) {
            Log.e(logTag, str2, e);
          }
          onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, str2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_op_pending_auth_check_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
      }

      @Override
      public final void onFail(HyprStatusResult statusResult) {
        // The same response timestamp is recorded here as on success, so timing covers failed
        // requests as well.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Pending Authentication Response From Server", "");
        // Failure is not sent straight to the caller. The original status and negotiated version
        // are handed on to checkVersionRestartOnFail.
        checkVersionRestartOnFail(activity, hyprUafOperationData, callback, statusResult, negotiatedRpVersion);
      }
    };
    return jsonObjectCallback;
  }

  // Fields are checked in a fixed order (rpAppId, deviceId, machineId, machineUserName, msgHmac),
  // and the first null or empty one throws with its own display code. So if both deviceId and
  // machineId are empty, only the deviceId error is reported.
  private JsonObject buildCheckRequest(Context context, String rpAppId, String deviceId, String machineId, String machineUserName, String msgHmac, int version)
      throws HyprException, JSONException {
    if (TextUtils.isEmpty(rpAppId)) {
      if (App.isShowRelease(context, 66561L)) {
        Log.e(logTag, "getInitialRequest invalid rpAppId");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "getInitialRequest invalid rpAppId", 114512,
          context.getString(R.string.hypr_error_display_op_pending_auth_check_rpAppId_empty),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    if (TextUtils.isEmpty(deviceId)) {
      if (App.isShowRelease(context, 66561L)) {
        Log.e(logTag, "getInitialRequest invalid deviceId");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "getInitialRequest invalid deviceId", 114513,
          context.getString(R.string.hypr_error_display_op_pending_auth_check_deviceId_empty),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    if (TextUtils.isEmpty(machineId)) {
      if (App.isShowRelease(context, 66561L)) {
        Log.e(logTag, "getInitialRequest invalid machineId");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "getInitialRequest invalid machineId", 114514,
          context.getString(R.string.hypr_error_display_op_pending_auth_check_machineId_empty),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    if (TextUtils.isEmpty(machineUserName)) {
      if (App.isShowRelease(context, 66561L)) {
        Log.e(logTag, "getInitialRequest invalid machineUserName");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "getInitialRequest invalid machineUserName", 114515,
          context.getString(R.string.hypr_error_display_op_pending_auth_check_machineUserName_empty),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    if (TextUtils.isEmpty(msgHmac)) {
      if (App.isShowRelease(context, 66561L)) {
        Log.e(logTag, "getInitialRequest invalid msgHmac");
      }
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
          1305, "getInitialRequest invalid msgHmac", 114516,
          context.getString(R.string.hypr_error_display_op_pending_auth_check_msgHmac_empty),
          HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    // All five checked values go into the model object, and the version is set on it separately
    // before it is turned into the Gson JsonObject that is sent.
    final ServerOobVersionedDevicePendingAuthenticationCheck serverOobVersionedDevicePendingAuthenticationCheck = new ServerOobVersionedDevicePendingAuthenticationCheck(rpAppId, deviceId, machineId, machineUserName, msgHmac);
    serverOobVersionedDevicePendingAuthenticationCheck.setVersion(version);
    return serverOobVersionedDevicePendingAuthenticationCheck.getGsonObject();
  }
}
