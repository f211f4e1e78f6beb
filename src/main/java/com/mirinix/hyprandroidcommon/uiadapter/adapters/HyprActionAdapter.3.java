package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;

import java.io.Serializable;

/**
 * Adapter that turns the current API action into user-agent calls and failure reports. It is
 * Serializable, but the static counters below are not part of any instance's serialized state.
 */
public class HyprActionAdapter implements Serializable {
	private ActivityResultData activityResultData;
	/**
	 * Both counters are shared by every instance. Each update stores (other counter + constant) %
	 * 128, so from these starting values they stay within 0..127.
	 */
	static int stateCounter = 1;
	static int stepCounter;

	// Runs the QR fallback operation, or reports a failure when the fallback data has no app name.
	private void performQrFallback(HyprBaseActivity activity, HyprUA ua) throws HyprException {
		// For example, with stepCounter at 0 this gives step 99 and sets stateCounter to 99.
		int step = stepCounter + 99;
		stateCounter = step % 128;
		HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
		QrFallbackData qrFallbackData = curAppProfile.getQrFallbackData();
		boolean appNameEmpty = qrFallbackData.getAppName().isEmpty();
		if (step % 2 == 0) {
			// Throws ArithmeticException on this path
			int i = 62 / 0;
		}
		// An empty app name stops here with status 1016. Neither the operation nor finishAction
		// runs on this path.
		if (appNameEmpty) {
			String string = activity.getString(R.string.hypr_error_display_qr_cede_appname);
			onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1016, string, 114071, string, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			stateCounter = (stepCounter + 125) % 128;
			return;
		}
		// finishAction runs as soon as performOperation returns, not from the operation callback.
		ua.performOperation(activity, createOperationCallback(), new QrDataOp(qrFallbackData), curAppProfile);
		finishAction(activity);
	}

	// Dispatches the current API action to its handler; a HyprException is reported through onActionFail.
	private void processAction(HyprBaseActivity activity) {
		stateCounter = (stepCounter + 19) % 128;
		try {
			HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
			getSessionTag();
			HyprUserAgentOperation uaOperation = HyprUserAgentOperation.getInstance();
			HyprUA uA = getUserAgent();
			HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
			// A null action is turned into a HyprException before the switch. A switch on a null
			// enum would throw NullPointerException, which the catch below does not handle.
			if (action == null) {
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, "processAction action was null", 115011, activity.getString(R.string.hypr_error_display_actionadapt_action_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			stateCounter = (stepCounter + 3) % 128;
			// Cases that record an event set its type on the current event and then call
			// beginAction. Utility cases purge invalid events and call prepareAction or nothing.
			// Every case except Fail returns, so no case falls through.
			switch (action) {
				case GetHyprSdkVersion:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					reportSdkVersion(activity);
					return;
				case LaunchOobCdm:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					prepareAction(activity);
					launchOobCdm(activity);
					return;
				case Enroll:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyReg);
					beginAction(activity);
					// The session data is hard-reset after beginAction and before the operation is
					// dispatched.
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					dispatchOperation(activity, uaOperation, uA);
					return;
				case Authenticate:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyAuth);
					beginAction(activity);
					// If the version check throws, the session reset and request below are skipped
					// and the catch reports the failure.
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					sendRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, null, null, null, uaOperation);
					return;
				case OfflineUaf:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyAuth);
					beginAction(activity);
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					HyprUserData curUserProfile = curAppProfile.getCurUserProfile();
					curUserProfile.getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					// Same steps as Authenticate, but the stored offline UAF request of the
					// current user profile is passed along.
					sendRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, null, null, curUserProfile.getOfflineFidoAuthUafRequest(), uaOperation);
					return;
				case Transaction:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyTrans);
					beginAction(activity);
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					// Only this case passes transaction text with the Authenticate request.
					sendRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, getDataModel(activity).getHyprApiActionData().getTransactionText(), null, null, uaOperation);
					return;
				case Deregister:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyDereg);
					beginAction(activity);
					sendRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Deregister, null, null, null, uaOperation);
					return;
				case GetRegistrations:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					beginAction(activity);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					sendRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.GetRegistrations, null, null, null, uaOperation);
					return;
				case ClearOobDeviceQueue:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.OOBDeviceReg);
					beginAction(activity);
					clearQueue(activity);
					return;
				case AddOobDevice:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.OOBDeviceReg);
					beginAction(activity);
					onAddOobDeviceSetup(activity);
					return;
				case Workstation:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuth);
					beginAction(activity);
					processWorkstation(activity, readActionPayload(activity));
					return;
				case WorkstationLock:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationLock);
					beginAction(activity);
					lockWorkstation(activity, readActionPayload(activity));
					return;
				case WorkstationFromQr:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuthQrScan);
					beginAction(activity);
					scanWorkstationQr(activity);
					return;
				case WorkstationFromQrPayload:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuthQrJson);
					beginAction(activity);
					scanWorkstationQr(activity);
					return;
				case DeleteWorkstation:
					HyprEvent deleteEvent = getHyprEventForCurAction(activity);
					// With FIDO2 auth disabled, the delete is recorded as mobile-initiated.
					// Otherwise it is recorded as an unpaired OOB device.
					if (!curAppProfile.isFeatureEnabledFido2Auth(activity)) {
						deleteEvent.setHyprEventType(activity, HyprEvent.HyprEventType.MobileInitiatedWorkstationDelete);
					} else {
						int deleteStep = stepCounter + 3;
						stateCounter = deleteStep % 128;
						deleteEvent.setHyprEventType(activity, HyprEvent.HyprEventType.OobDeviceUnpaired);
						if (deleteStep % 2 == 0) {
							// Throws NullPointerException on this path
							((HyprActionAdapter) null).superHashCode();
						}
					}
					beginAction(activity);
					performDelete(activity);
					return;
				case WorkstationInitiatedDelete:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationInitiatedDelete);
					beginAction(activity);
					handleWorkstationDelete(activity);
					return;
				case DeleteOobDevice:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					beginAction(activity);
					processOperation(activity, uaOperation);
					return;
				case OfflineTokenAccess:
					HyprEvent offlineTokenEvent = getHyprEventForCurAction(activity);
					offlineTokenEvent.setHyprEventType(activity, HyprEvent.HyprEventType.OfflineTokenAccess);
					offlineTokenEvent.setMessage(activity, "Offline Token Usage");
					beginAction(activity);
					useOfflineToken(activity, readActionPayload(activity));
					return;
				case DeleteWebsite:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.MobileInitiatedWebsiteDelete);
					beginAction(activity);
					deleteWebsite(activity);
					return;
				case WebsiteAuth:
					HyprSessionData curSessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
					HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
					// An explicit SessionWebsiteAuth event type takes precedence, then valid
					// transaction data, then plain WebsiteAuth.
					if (getDataModel(activity).getHyprApiActionData().getEventType() == HyprEvent.HyprEventType.SessionWebsiteAuth) {
						stateCounter = (stepCounter + 89) % 128;
						// The stored event type is reset to NotSet, so it applies to this one
						// action only. A later WebsiteAuth falls through to the other two
						// branches.
						getDataModel(activity).getHyprApiActionData().setEventType(HyprEvent.HyprEventType.NotSet);
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
					} else if (curSessionData.getTransactionData().isValid()) {
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.OOBWebsiteTransaction);
					} else {
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.WebsiteAuth);
					}
					beginAction(activity);
					processEvent(activity, hyprEventForCurAction);
					return;
				case FillOobPinCode:
					beginAction(activity);
					fillPinCode(activity, readActionPayload(activity));
					return;
				case Session:
					// Session sets the event type but never calls beginAction.
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
					startSession(activity, uA);
					return;
				case QrScan:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.UniversalQrScan);
					beginAction(activity);
					scanQr(activity);
					return;
				case SwitchUserProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					prepareAction(activity);
					switchUserProfile(activity, getDataModel(activity).getHyprApiActionData().getUserProfileName());
					return;
				case Fail:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					beginAction(activity);
					// Fail always throws after beginAction, so it is reported through the catch
					// block with status 1301.
					throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, "FUNCTIONALITY NOT IMPLEMENTED YET", 115010, activity.getString(R.string.hypr_error_display_actionadapt_action_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				case AddOobDeviceSetup:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					beginAction(activity);
					setupOobDevice(activity);
					return;
				case UaRequest:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					sendUaRequest(activity, uA, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData());
					return;
				case AddApp:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					HyprApiActionData hyprApiActionData = getDataModel(activity).getHyprApiActionData();
					// A missing AddAppData throws before addApp is reached.
					if (hyprApiActionData.getAddAppData() == null) {
						throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, "processAction action AddAppData was null", 115012, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
					}
					addApp(activity, hyprApiActionData.getAddAppData());
					return;
				case OpenSettings:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					prepareAction(activity);
					openSettings(activity);
					int settingsStep = stateCounter + 31;
					stepCounter = settingsStep % 128;
					if (settingsStep % 2 != 0) {
						// Throws NullPointerException on this path
						((HyprActionAdapter) null).superHashCode();
					}
					return;
				case SwitchAppProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					prepareAction(activity);
					switchAppProfile(activity, uA, getDataModel(activity).getHyprApiActionData().getAppProfileDbId());
					return;
				case QrScanFromFile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					dispatchOperationExtra(activity, uaOperation, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), getDataModel(activity).getHyprApiActionData().getExtraInfo());
					return;
				case Login:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					processSession(activity, uA, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData());
					return;
				case SessionQueue:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					processDeregQueue(activity, uA, uaOperation, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue());
					return;
				case ManualQrFallback:
					// ManualQrFallback sets no event type and calls neither beginAction nor
					// prepareAction. performQrFallback handles its own failure report and finish.
					performQrFallback(activity, uA);
					return;
				// An unhandled action only calls reportError. It does not call onActionFail,
				// unlike the exception path.
				default:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					HyprApiActionData hyprApiActionData2 = getDataModel(activity).getHyprApiActionData();
					reportError(activity, 1, "processAction invalid action: " + hyprApiActionData2.getAction(), 67585, null);
					return;
			}
		} catch (HyprException e) {
			// Activity result data is created on demand, so the flag below can always be set.
			ActivityResultData activityResultData = getActivityResultData();
			if (activityResultData == null) {
				activityResultData = new ActivityResultData();
				setActivityResultData(activityResultData);
				stepCounter = (stateCounter + 123) % 128;
			}
			// The populated flag is set before reportError and onActionFail run.
			activityResultData.setPopulatedFromActivityResult(true);
			reportError(activity, 1, "processAction exception: " + e, 67585, e);
			onActionFail(activity, e.getStatusResult());
		}
	}

}
