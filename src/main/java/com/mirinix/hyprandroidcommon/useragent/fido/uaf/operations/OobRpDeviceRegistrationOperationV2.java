/*
 * Sends the out-of-band request that registers the current remote device with the relying party
 * and hands the reply to a DeviceRegistrationCallback. initiateOperation checks that the relying
 * party, FIDO data and current remote device exist. It then gathers the session id, two HMAC keys
 * from the device, the manufacturer and model, and the app's device id, plus the mobile key
 * agreement public key from version 3 on. buildRequest turns these into a V2 or V3 request body
 * according to the negotiated version, and the request goes out through the matching relying party
 * send method. Negotiated versions below 2 raise a HyprException instead of sending.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDevice;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDeviceV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsV3;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class OobRpDeviceRegistrationOperationV2 extends BaseOperation {
	
	// Log tag of this operation
	final String logTag =
			"HYPR_CM_" + this.getClass().getSimpleName();
	
	private static final long serialVersionUID = 42L;
	
	/**
	 * Returns once the request has been handed to the relying party, and every later outcome
	 * arrives through the callback. Missing inputs and unsupported versions are thrown as
	 * HyprException rather than reported through userCallback.
	 */
	@Override
	protected final void initiateOperation(final HyprBaseActivity activity,
										   final HyprUafOperationData operationData,
										   final HyprUserAgentCallback userCallback)
																throws HyprException, JSONException {
		BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
		HyprUafFidoData fidoData = operationData.getFidoData();
		if((null == relyingParty) || (null == fidoData)) {
			if(App.isShowRelease(activity, 66561L)) {
				Log.e(logTag, "initiateOperation relying party or fidoData null");
			}
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305,
					"initiateOperation relying party or fidoData null",
					HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
					activity.getString(R.string.hypr_error_display_op_init_null),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		// The endpoint URL is the base domain URL and the versioned device registration endpoint,
		// joined by a slash.
		String strMessageURL = fidoData.getBaseDomainUrl(activity) + "/" +
				fidoData.getApiEndpoints().getOobVersionedDeviceRegisterEndpoint();
		HyprUserData hyprUserData = operationData.getHyprUserData();
		HyprRemoteDevice deviceData = hyprUserData.getRemoteDeviceDatas().getCurRemoteDevice();
		if(null == deviceData) {
			if(App.isShowRelease(activity, 66561L)) {
				Log.e(logTag, "initiateOperation deviceData null");
			}
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305,
					"initiateOperation deviceData null",
					HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL,
					activity.getString(R.string.hypr_error_display_op_init_machine_null),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		// The session id comes from the current session data, reached through operationData's user
		// data just like the device.
		String sessionId = operationData.getHyprUserData().getRemoteDeviceDatas()
				.getCurSessionData().getSessionId();
		// Both HMAC keys come from the current remote device object and go into the request body;
		// buildRequest rejects them if they are empty.
		String hmacDeviceKey = deviceData.generateHmacDeviceKey();
		String hmacAuthenticationKey = deviceData.generateHmacAuthenticationKey();
		// model and machineModel hold the same manufacturer-and-model text but are sent as
		// separate fields.
		String model = Build.MANUFACTURER + " " + Build.MODEL;
		HyprAppProperties appProps = new HyprAppProperties(activity);
		String deviceTag = appProps.getDeviceId();
		String machineModel = Build.MANUFACTURER + " " + Build.MODEL;
		App.isShowDebug(activity, -1L);
		// The negotiated version drives three choices: whether the key agreement key is fetched,
		// which request body is built and which send method is used. The callback also receives it
		// for its retry check.
		int negotiatedRpVersion = HyprSetup.getHyprDataModel(activity).
				getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);
		if(App.isShowDebug(activity, -1L)) {
			HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
					getServerOobRpConfigOfflineAccessV3().isEnabled();
		}
		// Stays empty for versions below 3; buildRequest does not check it, and only the V3 body
		// carries it.
		String publicKey = "";
		// The key agreement public key is only sent from version 3 on
		if(negotiatedRpVersion >= 3) {
			publicKey = getOfflineMode().getMobileKeyAgreementPublicKey(activity);
		}
		
		BaseJsonObjectCallback callback = new DeviceRegistrationCallback(this, operationData, activity,
				userCallback, negotiatedRpVersion);
		
		JsonObject requestJsonObject = buildRequest(activity, sessionId, hmacDeviceKey,
				hmacAuthenticationKey, model, deviceTag, machineModel, publicKey, negotiatedRpVersion);
		
		HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
				16777216L, null, logTag,
				"Rp Device Registration Req To Server", "");
		
		// Version 2 uses the V2 send and any higher version uses the V3 send. A version of 1 or
		// less reaches the else branch after the request body has already been built, so nothing
		// is sent.
		if(negotiatedRpVersion == 2) {
			//noinspection ConstantConditions,RedundantSuppression
			relyingParty.sendOobDeviceRegistrationV2(
					activity, callback, requestJsonObject, strMessageURL);
		} else if(negotiatedRpVersion >= 3) {
			//noinspection ConstantConditions
			relyingParty.sendOobDeviceRegistrationV3(
					activity, callback, requestJsonObject, strMessageURL);
		} else {
			String errorMessage = "initiateOperation invalid version: " + negotiatedRpVersion;
			if (App.isShowRelease(activity, 66561L)) {
				Log.e(logTag, errorMessage);
			}
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1020,
					errorMessage,
					HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION,
					activity.getString(R.string.hypr_error_display_op_init_low_version),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
	}
	
	/**
	 * Builds the registration JSON. All six values other than publicKey must be non-empty, or a
	 * HyprException is thrown. Versions up to 2 get a V2 body without the key agreement key, and
	 * higher versions get a V3 body that includes publicKey. In both cases the message's version
	 * field is set to the negotiated version before it is converted to a Gson object.
	 */
	private JsonObject buildRequest(Context activity, String sessionId,
									String hmacDeviceKey, String hmacAuthenticationKey, String model,
									String deviceTag, String machineModel, String publicKey,
									int negotiatedRpVersion) throws HyprException, JSONException {
		JsonObject requestJsonObject;
		if(!TextUtils.isEmpty(sessionId) &&
				!TextUtils.isEmpty(hmacDeviceKey) &&
				!TextUtils.isEmpty(hmacAuthenticationKey) &&
				!TextUtils.isEmpty(model) &&
				!TextUtils.isEmpty(deviceTag) &&
				!TextUtils.isEmpty(machineModel)) {
			ServerOobSession oobSession = new ServerOobSession(sessionId);
			if(negotiatedRpVersion <= 2) {
				ServerOobDevice oobDevice = new ServerOobDevice(hmacDeviceKey, hmacAuthenticationKey,
						model, deviceTag, machineModel);
				ServerOobVersionedDeviceRegistrationsV2 requestMessage =
						new ServerOobVersionedDeviceRegistrationsV2(oobSession, oobDevice);
				requestMessage.setVersion(negotiatedRpVersion);
				requestJsonObject = requestMessage.getGsonObject();
			} else {
				ServerOobDeviceV3 oobDeviceV3 = new ServerOobDeviceV3(hmacDeviceKey, hmacAuthenticationKey,
						model, deviceTag, machineModel, publicKey);
				ServerOobVersionedDeviceRegistrationsV3 requestMessage =
						new ServerOobVersionedDeviceRegistrationsV3(oobSession, oobDeviceV3);
				requestMessage.setVersion(negotiatedRpVersion);
				requestJsonObject = requestMessage.getGsonObject();
			}
		} else {
			if(App.isShowRelease(activity, 66561L)) {
				Log.e(logTag, "getInitialRequest invalid inputs");
			}
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305,
					"getInitialRequest invalid inputs",
					HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_REG_REQ_EMPTY_PARAM,
					activity.getString(R.string.hypr_error_display_op_dev_reg_req_empty_param),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		return requestJsonObject;
	}
}
