/*
 * Runs one requested action from the shared data model: it checks the request and fills in its
 * profile ids, opens a screen activity or a processing activity for it, and passes that child's
 * status back to its own caller. On resume, processAction switches on the action and runs the
 * helpers that action needs. Those helpers may select the current app, user or machine profiles
 * through the DB adapter and write the chosen DbIds back into the action data, and only then is
 * the child started for a result. Any HyprException from a helper becomes a failure result that
 * carries its status, and the activity finishes. When the child returns, onActivityResult passes
 * its status on, handles one failure display code and records an end timestamp. onPause, once the
 * activity is finishing, tears down shared user agent and network state.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafOobRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Keeps no state of its own besides the log tag. All request data lives in the HyprSetup data
 * model, so every helper reads and changes that shared model and the DB adapter's current-profile
 * selection.
 */
public final class HyprActionActivity extends HyprBaseActionActivity {
	
	/**
	 * Tag made of a fixed prefix plus this class's simple name. It is used for Log calls, support
	 * log entries and the start and end performance timestamps.
	 */
	private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
	
	/**
	 * Hook from the base activity that dispatches whatever action data the data model holds at the
	 * moment the hook runs.
	 */
	@Override
	protected final void onActivityResume() {
		super.onActivityResume();
		processAction(HyprSetup.getHyprDataModel(this).getHyprApiActionData());
	}
	
	/**
	 * Teardown runs only when the activity is really finishing, not when it is merely paused
	 * behind its child. It happens before super.onPause so shared singletons are released while
	 * this activity is still the one pausing.
	 */
	@Override
	public final void onPause() {
		if (isFinishing()) {
			App.isShowDebug(this, -1L);
			// While the out-of-band relying party adapter reports it is in use, the user agent is
			// not told the operation finished and the Retrofit generator is kept, so that
			// adapter's in-flight work keeps its network client.
			if (!HyprUafOobRelyingPartyAdapter.isIsInUse()) {
				HyprUafUserAgent.getInstance().onOperationFinished();
				RetrofitGenerator.destroy();
			}
			
			// The HyprUA singleton is destroyed only once it reports that all operations are
			// complete. Otherwise it stays alive for work that is still running.
			final HyprUA hyprUA = HyprUA.getInstance();
			if (hyprUA.isAllOperationsComplete()) {
				hyprUA.destroy();
			}
		}
		super.onPause();
	}
	
	/**
	 * Handles the result of either child started with request code 14010; requestCode and
	 * resultCode are not inspected. The outcome depends only on whether the returned intent
	 * carries a status extra. Every path ends in finish, so this activity lasts one action.
	 */
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		App.isShowDebug(this, -1L);
		
		// With no data, or data without the status extra, control goes to the last branch, which
		// records a timestamp with a null success flag and does not call setResult here.
		if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
			
			final HyprStatusResult status = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
			// A fresh intent replaces the child's, so only the status extra is passed up to this
			// activity's caller and any other extras from the child are dropped.
			data = new Intent();
			data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", status);
			
			// Result code 10011 marks success and 10012 marks failure. A status extra that
			// deserializes to null is treated as a failure but is still put into the reply intent.
			if (status != null) {
				if (!status.isSuccess()) {
					setResult(10012, data);
					handleFailedStatus(status);
				} else {
					setResult(10011, data);
				}
				// The end timestamp names the action read again from the data model, so it
				// reflects that model's current action rather than a value saved when the action
				// started.
				HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, Boolean.valueOf(status.isSuccess()), logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
			} else {
				HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, Boolean.FALSE, logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
				setResult(10012, data);
			}
		} else {
			HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, null, logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
		}
		
		// Called on every path, including the one where no result was set, so the caller always
		// gets control back after one child round trip.
		finish();
	}
	
	/**
	 * Does extra recovery only for display code 114090; any other failure code does nothing here.
	 * When the license is enabled and the initial out-of-band device setup has not finished, the
	 * app is sent back to the OOB start screen. Otherwise, if the intent's action adds a remote
	 * device, the current session's add-remote-device state is set back to None so a later attempt
	 * starts fresh. Failures from the adapter calls are logged, not rethrown.
	 */
	private void handleFailedStatus(final HyprStatusResult status) {
		if (App.isShowDebug(this, -1L)) {
			status.getDisplayCode();
		}
		if (status.getDisplayCode() == 114090) {
			try {
				final boolean isLicenseEnabled = HyprSetup.getHyprActionAdapter().isLicenseEnabled(this);
				final boolean isInitialOobDeviceSetupCompleted = HyprSetup.getHyprActionAdapter().isInitialOobDeviceSetupCompleted(this);
				final HyprApiActionData hyprApiActionData = getHyprApiActionDataFromIntent();
				App.isShowDebug(this, -1L);
				// The license and setup checks take precedence, so the add-remote-device reset
				// runs only when that first condition is false. It also needs non-null action data
				// from the intent.
				if (isLicenseEnabled && !isInitialOobDeviceSetupCompleted) {
					App.isShowDebug(this, -1L);
					HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(this);
				} else if (hyprApiActionData != null && hyprApiActionData.getAction() != null && HyprApiAction.isAddingRemoteDevice(hyprApiActionData.getAction())) {
					App.isShowDebug(this, -1L);
					HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
				}
			} catch (final HyprException e) {
				// The HyprException is swallowed here so that a recovery failure cannot stop
				// onActivityResult from finishing.
				if (App.isShowRelease(this, 67585L)) {
					Log.e(logTag, "processPossibleBackgrounding", e);
				}
			}
		}
	}
	
	/**
	 * Picks the app profile with this priority: explicit DbId, then profile name, then whatever
	 * profile is current. Example: DbId empty and name "A" makes profile A current by name and
	 * then writes A's DbId into the action data, so the child activity receives an id. With both
	 * empty, the current profile's DbId is copied in and an error is logged only when release
	 * logging is on for that flag. No exception is thrown for a missing value.
	 */
	private void resolveAppProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
			HyprSetup.getHyprDbAdapter().setCurHyprAppProfileDataByDbId(this, hyprApiActionData.getAppProfileDbId());
		} else if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileName())) {
			HyprSetup.getHyprDataModel(this).getAppProfiles().setCurAppProfileByName(this, hyprApiActionData.getAppProfileName());
			hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());
		} else {
			hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());
			if (App.isShowRelease(this, 67585L)) {
				Log.e(logTag, "processActionDataAppProfileDbId - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId. Please populate HyprApiActionData.setAppProfileDbId() with a non-empty DbId value. The current profile is being used, however, that will be deprecated in 7.x and above." + "Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
			}
		}
	}
	
	/**
	 * Strict form used by UpdateWorkstationStatus and LogSubmission. An empty app profile DbId is
	 * an error (display code 115150), even though the current profile's DbId is copied into the
	 * data just before the throw. A non-empty DbId is accepted as given, and no profile is made
	 * current here.
	 */
	private void requireAppProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
			hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());
			HyprSupportLog.addEntry(this, 1L, "processActionDataAppProfileDbIdNotSetActive - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId. Please populate HyprApiActionData.setAppProfileDbId() with a non-empty DbId value.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processActionDataAppProfileDbIdNotSetActive - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId. Please" + " populate HyprApiActionData.setAppProfileDbId() with a non-empty DbId value.",
					115150,
					getString(R.string.hypr_error_display_actionact_data_appprodbid_not_set),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	/**
	 * Selects the user profile with this priority: user DbId, then app DbId (that app profile
	 * becomes current and its current user's DbId is written back), then the current user.
	 * Example: user id empty, app id "7" makes app profile 7 current and fills the user id from
	 * its current user. The last fallback only logs and never throws.
	 */
	private void resolveUserProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (!TextUtils.isEmpty(hyprApiActionData.getUserProfileDbId())) {
			HyprSetup.getHyprDbAdapter().setCurProfilesByUserProfileDbId(this, hyprApiActionData.getUserProfileDbId());
		} else if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
			HyprSetup.getHyprDbAdapter().setCurHyprAppProfileDataByDbId(this, hyprApiActionData.getAppProfileDbId());
			hyprApiActionData.setUserProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());
		} else {
			hyprApiActionData.setUserProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());
			if (App.isShowRelease(this, 67585L)) {
				Log.e(logTag, "processActionDataAppProfileDbIdOrUserProfileDbId - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId or a UserProfileDbId. " +
						"Please populate HyprApiActionData.setAppProfileDbId() or HyprApiActionData.setUserProfileDbId() with a non-empty DbId value." +
						" The current profile is being used, however, that will be deprecated in 7.x and above." +
						"Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
			}
		}
	}
	
	/**
	 * Stricter than resolveUserProfileDbId and used by the workstation QR unlock actions. The user
	 * DbId must be non-empty (115151), and that user must have at least one valid set-up domain
	 * remote device (115152). Only when both checks pass is the user made current, so a rejected
	 * id never changes the selection.
	 */
	private void requireUserProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
		final String userProfileDbId = hyprApiActionData.getUserProfileDbId();
		if (TextUtils.isEmpty(userProfileDbId)) {
			HyprSupportLog.addEntry(this, 1L, "processActionDataDomainUserProfileDbId - Parameter Error - The HyprApiActionData did not contain an UserProfileDbId. Please populate HyprApiActionData.setUserProfileDbId() with a non-empty DbId value.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processActionDataDomainUserProfileDbId - Parameter Error - The HyprApiActionData did not contain an UserProfileDbId. " +
							"Please populate HyprApiActionData.setUserProfileDbId() with a non-empty DbId value.",
					115151,
					getString(R.string.hypr_error_display_actionact_data_domainuserdbid_invalid),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		} else {
			// Looks the user up by DbId in the app profiles without first making it current. This
			// check must stay ahead of the selection call below.
			if (!HyprSetup.getHyprDataModel(this).getAppProfiles().getUserProfileByDbId(userProfileDbId).getRemoteDeviceDatas().isAnyValidSetupDomainRemoteDevices()) {
				HyprSupportLog.addEntry(this, 1L, "processActionDataDomainUserProfileDbId - Parameter Error - The HyprApiActionData contained a UserProfileDbId that was not associated with a paired " +
						"Domain User Account. Please populate HyprApiActionData.setUserProfileDbId() with a DB ID of a paired Domain User Account.", logTag, 67585L, null);
				throw new HyprException(new HyprStatusResult(
						HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
						1000,
						"processActionDataDomainUserProfileDbId - Parameter Error - The HyprApiActionData contained a UserProfileDbId that was not associated with a paired " +
								"Domain User Account. Please populate HyprApiActionData.setUserProfileDbId() with a DB ID of a paired Domain User Account.",
						115152,
						getString(R.string.hypr_error_display_actionact_data_domainuserdbid_no_match),
						HyprStatusResult.ResolveAction.CONTACT_SUPPORT
				));
			} else {
				HyprSetup.getHyprDbAdapter().setCurProfilesByUserProfileDbId(this, hyprApiActionData.getUserProfileDbId());
			}
		}
	}
	
	/**
	 * Unlike the user and app resolvers, the empty case is handled first. It copies the current
	 * user's current machine profile DbId into the data and logs. A non-empty id makes every
	 * current profile follow that machine profile through the DB adapter.
	 */
	private void resolveMachineProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (TextUtils.isEmpty(hyprApiActionData.getMachineProfileDbId())) {
			hyprApiActionData.setMachineProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getCurHyprMachineProfileDataDbId());
			if (App.isShowRelease(this, 67585L)) {
				Log.e(logTag, "processActionDataMachineProfileDbId - Parameter Error - The HyprApiActionData did not contain a MachineProfileDbId. Please populate HyprApiActionData.setMachineProfileDbId() with a non-empty DbId value. The current profile is being used, however, that will be deprecated in 7.x and above.Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
			}
		} else {
			HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, hyprApiActionData.getMachineProfileDbId());
		}
	}
	
	/**
	 * Used only by AuthenticateWithSessionId. extraInfo carries the session id, and both it and
	 * rpUrl must be non-empty or display code 115153 is raised. The fields are called with isEmpty
	 * directly rather than through TextUtils.
	 */
	private void requireRpUrlAndSessionId(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (hyprApiActionData.getRpUrl().isEmpty() || hyprApiActionData.getExtraInfo().isEmpty()) {
			HyprSupportLog.addEntry(this, 1L, "processActionDataRpUrlAndSessionId - Parameter Error - The HyprApiActionData did not contain a rpUrl and/or sessionId. " +
					"Please populate HyprApiActionData.setRpUrl() with a non-empty rpUrl value. " +
					"Please populate HyprApiActionData.setExtraInfo() with a non-empty sessionId value. ", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processActionDataRpUrlAndSessionId - Parameter Error - The HyprApiActionData did not contain a rpUrl and/or sessionId. " +
							"Please populate HyprApiActionData.setRpUrl() with a non-empty rpUrl value. " +
							"Please populate HyprApiActionData.setExtraInfo() with a non-empty sessionId value. ",
					115153,
					getString(R.string.hypr_error_display_actionact_data_rpurl_sessionid_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	/**
	 * Checks and prepares the data for the two out-of-band setup actions, based on the entry type.
	 * A null type raises 115154. Every branch that continues leaves either a resolved user profile
	 * or a new magic link profile current before the UI activity starts.
	 */
	private void processOobEntryType(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (hyprApiActionData.getOobEntryType() == null) {
			HyprSupportLog.addEntry(this, 1L, "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a OobEntryType. Please populate HyprApiActionData.setOobEntryType() with a non-null value.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
				HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
				1000,
				"processOobEntryType - Parameter Error - The HyprApiActionData did not contain a OobEntryType. Please populate HyprApiActionData.setOobEntryType() with a non-null value.",
				115154,
				getString(R.string.hypr_error_display_actionact_oobentrytype_invalid),
				HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		} else {
			switch (hyprApiActionData.getOobEntryType()) {
				// Direct and DirectEnc resolve the user first and then require extraInfo to hold
				// the PIN or JSON (115155). The profile selection therefore stays in effect even
				// if that check throws.
				case Direct:
				case DirectEnc:
					resolveUserProfileDbId(hyprApiActionData);
					if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
						HyprSupportLog.addEntry(this, 1L, "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a PIN or JSON value for OobEntryType.Direct." +
								" Please populate HyprApiActionData.setExtraInfo() with a non-empty PIN or JSON value.", logTag, 67585L, null);
						throw new HyprException(new HyprStatusResult(
								HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
								1000,
								"processOobEntryType - Parameter Error - The HyprApiActionData did not contain a PIN or JSON value for OobEntryType.Direct." +
										" Please populate HyprApiActionData.setExtraInfo() with a non-empty PIN or JSON value.",
								115155,
								getString(R.string.hypr_error_display_actionact_oobentrytype_direct_pinorjson_empty),
								HyprStatusResult.ResolveAction.CONTACT_SUPPORT
						));
					}
					break;
				// Qr and Pin need no extra payload here; only the user profile is resolved.
				case Qr:
				case Pin:
					resolveUserProfileDbId(hyprApiActionData);
					break;
				case MagicLink:
					// Create Magic Link Remote Device Profile
					if (TextUtils.isEmpty(hyprApiActionData.getToken())) {
						HyprSupportLog.addEntry(this, 1L, "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a Token for OobEntryType.Uri. Please populate HyprApiActionData.setExtraInfo() with a non-empty Token value.", logTag, 67585L, null);
						throw new HyprException(new HyprStatusResult(
							HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
							1000,
							"processOobEntryType - Parameter Error - The HyprApiActionData did not contain a Token for OobEntryType.Uri. Please populate HyprApiActionData.setExtraInfo() with a non-empty Token value.",
							115156,
							getString(R.string.hypr_error_display_actionact_oobentrytype_magiclink_token_empty),
							HyprStatusResult.ResolveAction.CONTACT_SUPPORT
						));
					} else {
						// The token is checked before the RP URL, so a request missing both
						// reports 115156 for the token.
						if (TextUtils.isEmpty(hyprApiActionData.getRpUrl())) {
							HyprSupportLog.addEntry(this, 1L, "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a RP Url for OobEntryType.Uri. Please populate HyprApiActionData.setRpUrl() with a non-empty RPUrl value.", logTag, 67585L, null);
							throw new HyprException(new HyprStatusResult(
								HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
								1000,
								"processOobEntryType - Parameter Error - The HyprApiActionData did not contain a RP Url for OobEntryType.Uri. Please populate HyprApiActionData.setRpUrl() with a non-empty RPUrl value.",
								115157,
								getString(R.string.hypr_error_display_actionact_oobentrytype_magiclink_rpurl_empty),
								HyprStatusResult.ResolveAction.CONTACT_SUPPORT
							));
						} else {
							// The RP URL is read from the data model's action data, and a magic
							// link profile is created for it. That profile becomes what
							// getCurAppProfile returns on the next line, which this code relies
							// on.
							final String rpUrl = HyprSetup.getHyprDataModel(this).getHyprApiActionData().getRpUrl();
							HyprSetup.getHyprDataModel(this).getAppProfiles().createMagicLinkProfile(this, rpUrl);
							
							final HyprUserData userProfile = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile();
							// Marks the new profile's current session as starting to add a remote
							// device, so the screens that follow begin the pairing flow.
							userProfile.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
							
							final HyprAppProperties properties = new HyprAppProperties(this);
							// Whether the deeplink accept screen is shown comes from an app
							// property override tied to a string resource, and it is stored on the
							// session for later screens.
							boolean showDeeplinkAcceptScreen = properties.isStringResIdOverrideEnabled(this, R.string.hypr_show_deeplink_accept_override);
							userProfile.getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(showDeeplinkAcceptScreen);
						}
					}
					break;
				// Any other entry type passes without checks or profile selection.
				default:
					break;
			}
		}
	}
	
	/**
	 * For the workstation and website delete actions. A single machine DbId wins. Otherwise the
	 * first entry of extraInfos is used and any later entries are ignored here. Example:
	 * extraInfos ["m1","m2"] selects profiles by "m1". An empty list raises 115158.
	 */
	private void resolveMachineProfileDbIds(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (!TextUtils.isEmpty(hyprApiActionData.getMachineProfileDbId())) {
			HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, hyprApiActionData.getMachineProfileDbId());
		} else {
			if (hyprApiActionData.getExtraInfos().isEmpty()) {
				final String msg = "processActionDataMachineProfileDbIdOrList - Parameter Error - The HyprApiActionData did not contain a MachineProfileDbId or a list of MachineProfileDbIds. " + "Please populate HyprApiActionData.setMachineProfileDbId() with a non-empty DbId value or populate HyprApiActionData.setExtraInfos() with a non-empty list of DbId values.";
				HyprSupportLog.addEntry(this, 1L, msg, logTag, 67585L, null);
				throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					msg,
					115158,
					getString(R.string.hypr_error_display_actionact_machineprodbid_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
				));
			} else {
				final String machineProfileDbId = hyprApiActionData.getExtraInfos().get(0);
				HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, machineProfileDbId);
			}
		}
	}
	
	/**
	 * A null add-app object raises 115159. A present but invalid one raises 115160, and its own
	 * invalid cause is added to the message. A valid object passes unchanged.
	 */
	private void requireAddAppData(final HyprApiActionData hyprApiActionData) throws HyprException {
		final HyprAddAppData hyprAddAppData = hyprApiActionData.getAddAppData();
		if (hyprAddAppData != null) {
			if (!hyprAddAppData.isValid()) {
				final String msg = "processActionDataAddAppData - Parameter Error - The HyprApiActionData did not contain a valid HyprAddAppData due to: " + hyprAddAppData.getInvalidCause();
				HyprSupportLog.addEntry(this, 1L, msg, logTag, 67585L, null);
				throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					msg,
					115160,
					getString(R.string.hypr_error_display_actionact_addappdata_invalid),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
				));
			}
		} else {
			HyprSupportLog.addEntry(this, 1L, "processActionDataAddAppData - Parameter Error - The HyprAddAppData was null. It needs to be populated with a valid configuration.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processActionDataAddAppData - Parameter Error - The HyprAddAppData was null. It needs to be populated with a valid configuration.",
					115159,
					getString(R.string.hypr_error_display_actionact_addappdata_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	/**
	 * The push token travels in extraInfo and only needs to be non-empty; its content is not
	 * parsed or checked here.
	 */
	private void requirePushToken(HyprApiActionData hyprApiActionData) throws HyprException {
		if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
			HyprSupportLog.addEntry(this, 1L, "processUpdatePushToken - Parameter Error - The HyprApiActionData did not contain a Push Token. Please populate HyprApiActionData.setExtraInfo() with a non-empty Push Token string value.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processUpdatePushToken - Parameter Error - The HyprApiActionData did not contain a Push Token. Please populate HyprApiActionData.setExtraInfo() with a non-empty Push Token string value.",
					115161,
					getString(R.string.hypr_error_display_actionact_pushtoken_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	/**
	 * Turns the QR JSON in extraInfo into a QrCodePayload and stores it on the current app
	 * profile, so the user must already be selected; UnlockWorkstationQrJson calls
	 * requireUserProfileDbId first. Empty input raises 115162 before the try block, so it keeps
	 * that code and is not rewrapped.
	 */
	private void processQrJson(final HyprApiActionData hyprApiActionData) throws HyprException {
		if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
			HyprSupportLog.addEntry(this, 1L, "processActionDataQrJson - Parameter Error - The HyprApiActionData did not contain a QR JSON Payload. Please populate HyprApiActionData.setExtraInfo() with a non-empty QrCodePayload object in JSON string format.", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					"processActionDataQrJson - Parameter Error - The HyprApiActionData did not contain a QR JSON Payload. Please populate HyprApiActionData.setExtraInfo() with a non-empty QrCodePayload object in JSON string format.",
					115162,
					getString(R.string.hypr_error_display_operation_failed),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
		// Any exception from parsing or storing, such as malformed JSON or JSON that yields a null
		// payload, is turned into display code 115163. The exception's text is included in the
		// message.
		try {
			final Gson gson = new Gson();
			final QrCodePayload qrCodePayload = gson.fromJson(hyprApiActionData.getExtraInfo(), QrCodePayload.class);
			final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile();
			// The PIN taken from the payload becomes the profile's initial OOB setup PIN. It is
			// stored before the payload itself.
			hyprAppProfile.setInitialOobDeviceSetupPin(this, qrCodePayload.getPin());
			hyprAppProfile.setQrCodePayload(qrCodePayload);
			if (App.isShowDebug(this, -1L)) {
				hyprAppProfile.getQrCodePayload();
			}
			// Setting the unlock state to GetCode happens last, so a failure earlier in the block
			// leaves the session state as it was.
			hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.GetCode);
		} catch (final Exception e) {
			final String msg = "processActionDataQrJson - Exception - " + e.toString() + "  The HyprApiActionData did not process the QR JSON Payload. Please populate HyprApiActionData.setExtraInfo() with a non-empty QrCodePayload object in JSON string format.";
			HyprSupportLog.addEntry(this, 1L, msg, logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1000,
					msg,
					115163,
					getString(R.string.hypr_error_display_actionact_qrjson_exception),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	/**
	 * Checks the stored push payload against the wall clock before the push screen opens. An
	 * expired push clears its payload and raises 114111 with a try-again resolve action. An
	 * unexpired push passes without changes.
	 */
	private void requireValidPushNotification() throws HyprException {
		final HyprPushAppData hyprPushAppData = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getPushAppData();
		final long pushExpirationTime = hyprPushAppData.getExpirationTime();
		final long curTime = System.currentTimeMillis();
		// Example: an expiration of 1000 and a current time of 1001 counts as expired. A current
		// time of exactly 1000 does not, because the comparison is strict.
		boolean isExpired = false;
		// An expiration time of 0 means the push never expires
		if (pushExpirationTime != 0 && curTime > pushExpirationTime) {
			isExpired = true;
		}
		if (isExpired) {
			final String msg = "processPushNotification failed. Push notification is expired: " + hyprPushAppData;
			HyprSupportLog.addEntry(this, 1L, msg, logTag, 67585L, null);
			// The payload is cleared before the throw, so the same expired push cannot be run
			// again.
			hyprPushAppData.resetPayload();
			throw new HyprException(new HyprStatusResult(
				HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
				1000,
				msg,
				114111,
				getString(R.string.hypr_error_display_push_expired_error),
				HyprStatusResult.ResolveAction.TRY_AGAIN
			));
		}
	}
	
	/**
	 * Reads the offline FIDO UAF request saved on the current user, so it has to follow the user
	 * resolution in AuthenticateOffline. An empty request raises 115164 with status code 1305.
	 */
	private void requireOfflineFidoAuthRequest() throws HyprException {
		if (TextUtils.isEmpty(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getOfflineFidoAuthUafRequest())) {
			HyprSupportLog.addEntry(this, 1L, "processActionDataValidOfflineFidoAuthUafRequest OfflineFidoAuthUafRequest empty", logTag, 67585L, null);
			throw new HyprException(new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1305,
					"processActionDataValidOfflineFidoAuthUafRequest OfflineFidoAuthUafRequest empty",
					115164,
					getString(R.string.hypr_error_display_actionact_offlinefidoauth_invalid),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			));
		}
	}
	
	
	/**
	 * Central dispatcher. Each action runs its required checks and then starts either the UI
	 * activity or the process activity, which decides which child will send the result back.
	 * Checks throw HyprException, and the catch below turns that into a 10012 result and finishes.
	 * A null action and an unknown action also fail with 10012, but they build the reply directly.
	 */
	private void processAction(final HyprApiActionData hyprApiActionData) {
		// The start timestamp names the data model's action, falling back to None, even when the
		// action is null and the request is rejected below.
		HyprApiAction action = HyprApiAction.None;
		if (HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction() != null) {
			action = HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction();
		}
		HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.START_ACTION_OP, 16777216L, null, logTag, "Start Action Operation: " + action, "");
		
		if (hyprApiActionData.getAction() != null) {
			try {
				switch (hyprApiActionData.getAction()) {
					case AddAppProfile:
						requireAddAppData(hyprApiActionData);
						startProcessActionActivity();
						break;
					case ResetAppProfile:
						resolveAppProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case DeleteAppProfile:
						resolveAppProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case RetrieveAllPendingCerts:
						startUiActionActivity();
						break;
					case AddOobDeviceSetup:
						processOobEntryType(hyprApiActionData);
						startUiActionActivity();
						break;
					case InitialOobDeviceSetup:
						processOobEntryType(hyprApiActionData);
						startUiActionActivity();
						break;
					// Always throws, with code 1301 and display code 115165, so this action always
					// ends as a failure through the catch block.
					case ResetUserProfile:
						throw new HyprException(new HyprStatusResult(
								HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
								1301,
								"FUNCTIONALITY NOT IMPLEMENTED YET",
								115165,
								getString(R.string.hypr_error_display_actionact_action_invalid),
								HyprStatusResult.ResolveAction.CONTACT_SUPPORT
						));
					case DeleteUserProfile:
						resolveUserProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case AddUserProfile:
						resolveAppProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case PendingAuthenticationCheck:
						resolveMachineProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case QrScan:
						// No hyprApiActionData is needed
						startUiActionActivity();
						break;
					case ResetApp:
						startUiActionActivity();
						break;
					case Register:
						resolveUserProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					// The user must be resolved before the offline request check, because that
					// check reads the stored request from whichever user is current.
					case AuthenticateOffline:
						resolveUserProfileDbId(hyprApiActionData);
						requireOfflineFidoAuthRequest();
						startProcessActionActivity();
						break;
					case AuthenticateTransaction:
						resolveUserProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case Authenticate:
						resolveUserProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case Deregister:
						resolveUserProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case GetRegistrations:
						resolveUserProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					// For background refresh actions, the window is made non-touchable before the
					// process activity starts, so this screen takes no input while the refresh
					// runs.
					case RefreshFeatureFlags:
						setWindowNotTouchable();
						startProcessActionActivity();
						break;
					case RefreshAccounts:
						setWindowNotTouchable();
						startProcessActionActivity();
						break;
					case UnlockWorkstationQrScan:
						requireUserProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case UnlockWorkstationQrJson:
						requireUserProfileDbId(hyprApiActionData);
						processQrJson(hyprApiActionData);
						startUiActionActivity();
						break;
					case UnlockWorkstation:
						resolveMachineProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case LockWorkstation:
						resolveMachineProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case DeleteWorkstation:
						resolveMachineProfileDbIds(hyprApiActionData);
						startUiActionActivity();
						break;
					case StatusInitiatedDeleteWorkstation:
						startProcessActionActivity();
						break;
					// Here the window is made non-touchable before the app profile check. If the
					// check throws, the activity still finishes through the catch block.
					case UpdateWorkstationStatus:
						setWindowNotTouchable();
						requireAppProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case OfflineUnlockWorkstation:
						resolveMachineProfileDbId(hyprApiActionData);
						startUiActionActivity();
						break;
					case DeleteWebsite:
						resolveMachineProfileDbIds(hyprApiActionData);
						startUiActionActivity();
						break;
					case PushNotification:
						requireValidPushNotification();
						startUiActionActivity();
						break;
					case AuthenticateWithSessionId:
						requireRpUrlAndSessionId(hyprApiActionData);
						startProcessActionActivity();
						break;
					case LogSubmission:
						requireAppProfileDbId(hyprApiActionData);
						startProcessActionActivity();
						break;
					// The token is checked before input is blocked, so a missing token fails with
					// the window still touchable.
					case UpdatePushToken:
						requirePushToken(hyprApiActionData);
						setWindowNotTouchable();
						startProcessActionActivity();
						break;
					// An unknown action gets the same display code as ResetUserProfile (115165),
					// but the reply is built here, outside the catch. Unlike the catch path, the
					// shared action data is not reset.
					default:
						String msg = "processAction invalid action:" + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction();
						HyprSupportLog.addEntry(this, 1L, msg, logTag, 67585L, null);
						final Intent replyIntent = new Intent();
						replyIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, msg, 115165, getString(R.string.hypr_error_display_actionact_action_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
						setResult(10012, replyIntent);
						finish();
						break;
				}
			} catch (final HyprException e) {
				// Reached from any helper or from the ResetUserProfile case. The status carried by
				// the exception becomes this activity's failure result.
				HyprSupportLog.addEntry(this, 1L, "processAction exception: " + e.toString(), logTag, 67585L, e);
				// The shared action data is reset so that a failed request does not remain in the
				// data model for the next resume.
				HyprSetup.getHyprDataModel(this).getHyprApiActionData().reset();
				final Intent replyIntent = new Intent();
				replyIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", e.getStatusResult());
				setResult(10012, replyIntent);
				finish();
			}
		} else {
			// A null action uses display code 115166 and does not reset the shared action data.
			HyprSupportLog.addEntry(this, 1L, "processAction hyprApiActionData null", logTag, 67585L, null);
			final Intent replyIntent = new Intent();
			replyIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "processAction hyprApiActionData null", 115166, getString(R.string.hypr_error_display_actionact_data_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			setResult(10012, replyIntent);
			finish();
		}
	}
	
	/**
	 * Sends the data model's current action data, including any DbIds the checks wrote into it, to
	 * the screen-based action activity. The result comes back to onActivityResult.
	 */
	private void startUiActionActivity() {
		App.isShowDebug(this, -1L);
		final Intent intent = new Intent(this, HyprUiActionActivity.class);
		intent.putExtra("INTENT_KEY_ACTION_DATA", HyprSetup.getHyprDataModel(this).getHyprApiActionData());
		// The same request code 14010 is used for both child activities; onActivityResult does not
		// tell them apart.
		startActivityForResult(intent, 14010);
	}
	
	/**
	 * Same hand-off as startUiActionActivity, but it targets the processing activity and does no
	 * debug check first.
	 */
	private void startProcessActionActivity() {
		final Intent intent = new Intent(this, HyprProcessActionActivity.class);
		intent.putExtra("INTENT_KEY_ACTION_DATA", HyprSetup.getHyprDataModel(this).getHyprApiActionData());
		startActivityForResult(intent, 14010);
	}
	
	/**
	 * On API 29 and above, clears the window's enter and exit transitions and passes 0,0 to
	 * overridePendingTransition just after super.finish, so the activity closes without an
	 * animation. Every result path in this class goes through here.
	 */
	@Override
	public final void finish() {
		super.finish();
		if (Build.VERSION.SDK_INT >= 29) {
			getWindow().setEnterTransition(null);
			getWindow().setExitTransition(null);
			overridePendingTransition(0, 0);
		}
	}
	
	// When the user hits the back key and the action activity is displayed, ignore it
	@Override
	public final void onBackPressed() {
	}
}
