package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 *     HyprMachineProgressPresenter is responsible for Progress details of an ongoing operation.
 *     It sets up the app profile from the OOB QR code, performs the OOB device setup and FIDO
 *     operations, and runs the token endpoint exchange (an HMAC over rpAppId and device id) with the Server.
 * </p>
 */
public class HyprMachineProgressPresenter extends HyprProgressPresenter {

    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public HyprMachineProgressPresenter(final HyprProgressView view) {
        super(view);
    }

    public void onResume(final HyprBaseActivity activity) {
        this.onResume(activity, HyprUserAgentOperation.getInstance());
    }
    public void onResume(final HyprBaseActivity activity,
                         final HyprUserAgentOperation hyprUaOperation) {

        this.onResume(activity, hyprUaOperation, HyprUA.getInstance());
    }
    /**
     * The two shorter overloads pass the singleton operation and user agent through to this one.
     * The base body only logs, so subclasses override it.
     */
    public void onResume(final HyprBaseActivity activity,
                         final HyprUserAgentOperation hyprUaOperation,
                         final HyprUA hyprUa) {

        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag,"onResume override required");
        } // end showDebug

    } // end of onResume()

    public HyprDbAdapter getDbAdapter() {
        return HyprApp.getDbAdapter();
    }

    public LocationUtils getLocationUtils() {
        return LocationUtils.getInstance();
    }


    /**
     * <p>
     *     Stores the device setup pin, or the QR code payload if a JSON payload is passed in.
     *     Throws HyprException on failure
     * </p>
     * @param context - Reference to Application Context
     * @param oobDeviceSetupPin - Device Setup Pin found manually entered, or QR, or Autofill.
     * @throws HyprException
     */
    public void setOobRegDirectPayload(final Context context, final String oobDeviceSetupPin) throws HyprException {

        final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
        App.isShowDebug(context, -1L);
        // Any input containing "{" is treated as a QR JSON payload. Anything else is stored as the
        // pin itself. A null input throws NullPointerException.
        if (oobDeviceSetupPin.contains("{")) {
            // Assume at this point, it may be the device json.
            try {
                final QrCodePayload qrCodePayload = new Gson().fromJson(oobDeviceSetupPin, QrCodePayload.class);
                hyprAppProfile.setInitialOobDeviceSetupPin(context, qrCodePayload.getPin());
                hyprAppProfile.setQrCodePayload(qrCodePayload);
                if (App.isShowDebug(context, -1L)) {
                    hyprAppProfile.getQrCodePayload();
                }
            } catch (Exception e) {
                final String logError = "setOobRegDirectPayload parsing QR Code JSON" + e.toString();
                HyprSupportLog.addEntry(context, 1L, logError, logTag, 67585L, e);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, logError, 114200,
                        context.getString(R.string.hypr_error_display_act_dereg_aaids_json_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            // at this point, just assume we have the pin value itself.
            hyprAppProfile.setInitialOobDeviceSetupPin(context, oobDeviceSetupPin);
        }

    }


    /**
     * <p>
     *     Stores the ENCRYPTED device setup pin.
     *     Throws HyprException on failure
     * </p>
     * @param context - Reference to Application Context
     * @param oobDeviceSetupPinEnc - Encrypted DeviceSetup Pin from FCM message payload
     * @throws HyprException
     */
    public void setOobRegDirectPinEnc(final Context context, final String oobDeviceSetupPinEnc) throws HyprException {

        App.isShowDebug(context, -1L);
        // Only the encrypted value is stored. getOobPin uses it when there is no valid QR
        // registration.
        HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().setInitialOobDeviceSetupPinEnc(context, oobDeviceSetupPinEnc);

    }

    /**
     * Update the curApProfile with computed information from QrCode.
     * @param activity - Reference to calling Activity
     * @param qrCodePayload - QrCodePayload from scanned qr code
     */
    protected void onOobAppProfileSetupFromQr(final HyprBaseActivity activity, final QrCodePayload qrCodePayload) {

        try {

            App.isShowDebug(activity, -1L);
            HyprSetup.getHyprDataModel(activity).logProfileTree(activity, logTag, "onOobAppProfileSetupFromQrSTART");

            // Massage RpUrl -> strip trailing slash and a trailing "/rp"
            String baseDomainUrl = qrCodePayload.getRpUrl();
            if (!baseDomainUrl.isEmpty()) {
                if (baseDomainUrl.endsWith("/")) {
                    baseDomainUrl = baseDomainUrl.substring(0, baseDomainUrl.length()-1);
                } // end if trailing forward slash
            } // end if not empty

            // The "/rp" check runs after the slash is stripped, so "/rp/" and "/rp" both reduce to
            // the bare host URL.
            if (!baseDomainUrl.isEmpty() && baseDomainUrl.endsWith("/rp")) {
                baseDomainUrl = baseDomainUrl.substring(0, baseDomainUrl.length() - 3);
            }

            // Does an appProfile for this baseDomainUrl already exist?
            final boolean itExists = HyprSetup.getHyprDataModel(activity).getAppProfiles().isAppProfileExists(baseDomainUrl, qrCodePayload.getRpAppId());
            final HyprAppProfile existingAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            // Pin carried in the QR code
            final String oobDeviceSetupPin = qrCodePayload.getPin();

            if (App.isShowDebug(activity, -1L)) {
                qrCodePayload.getRpAppId();
                existingAppProfile.getDbId();
                existingAppProfile.getUafFidoData().getRpAppId();
                existingAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash();
            }

            // If not, reuse an unused current AppProfile or add a new one, then overwrite.
            // If so, set it to current, then overwrite.
            if (!itExists) {
                // An empty rpAppId or an empty RP URL marks the current profile as unused, so its
                // record is reused and overwritten below.
                if (TextUtils.isEmpty(existingAppProfile.getUafFidoData().getRpAppId())) {
                    // The current profile has no relying party yet, so it is reused
                    App.isShowDebug(activity, -1L);
                } else if (TextUtils.isEmpty(existingAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash())){
                    // The current profile has no relying party yet, so it is reused
                    App.isShowDebug(activity, -1L);
                } else {
                    // Preserve existing registrations.
                    App.isShowDebug(activity, -1L);
                    // The current profile already belongs to another relying party, so it is left
                    // intact and a new profile is added. The add-remote-device state is read here,
                    // before addAppProfile, because afterwards getCurAppProfile returns the
                    // profile it made current.
                    final HyprSessionData.AddRemoteDeviceState existingState = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                    // As we don't want to over-write the .obj currently referenced, we instead make a new one,
                    //   in preparation for copying in the Fido data from the qr code.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().addAppProfile(activity, "tempname", HyprRpAppType.None);
                    // The saved state is written onto the profile that is current after the add,
                    // so the add-remote-device step in progress carries over to the profile that
                    // will receive the QR values.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().
                            getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(existingState);
                }
            } else {
                // A matching profile exists, so it becomes current and its FIDO values are
                // overwritten with the QR values below.
                App.isShowDebug(activity, -1L);
                HyprSetup.getHyprDataModel(activity).getAppProfiles().setCurAppProfile(activity, baseDomainUrl, qrCodePayload.getRpAppId());
            }

            // Read the current profile again, because the branch above may have switched or added
            // one. existingAppProfile can be stale at this point.
            final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

            if (App.isShowDebug(activity, -1L)) {
                hyprAppProfile.getDbId();
            }

            // The pin was read from the payload before any profile switch, so the same value lands
            // on whichever profile is now current.
            hyprAppProfile.setInitialOobDeviceSetupPin(activity, oobDeviceSetupPin);

            hyprAppProfile.setQrCodePayload(qrCodePayload);

            App.isShowDebug(activity, -1L);


            // Move baseDomainUrl and others into UAFFidoData section from QR Code values:

            hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
            // These values are stored before the SSL URL parse below. If that parse fails, the
            // profile keeps the new base URL and rpAppId even though setup is reported as failed.
            hyprAppProfile.getUafFidoData().setBaseDomainUrl(activity, baseDomainUrl);
            hyprAppProfile.getUafFidoData().setRpAppId(activity, qrCodePayload.getRpAppId());

            // The profile name is set to the rpAppId, which replaces the placeholder name a
            // freshly added profile was given.
            hyprAppProfile.setAppProfileName(activity, qrCodePayload.getRpAppId());

            // Special combined setting of ssl pin, with the pin used parsed from the URL (if available)
            if (hyprAppProfile.getUafFidoData().isSslOn(activity)) {
                // ssl pattern is taken from the host of the base domain url
                final URL url = new URL(baseDomainUrl);
                hyprAppProfile.getUafFidoData().setSslPattern(activity, url.getHost());
            }

            // Set the pin values from the qr Code payload to be stored for later setup of RPClient https connection.
            hyprAppProfile.getUafFidoData().setSslPins(activity, qrCodePayload.getSslPins());

            // Compute common API version from machine and server version.
            final int oobNegotiatedVersion = computeApiVersion(qrCodePayload);
            // The negotiated version is kept on the current session data, so the later device
            // setup on this session uses it.
            hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(oobNegotiatedVersion);

            // See if there was a Trace in the OOB QR message, and set it in the HyprEvents if so.
            HyprSetup.getHyprDataModel(activity).getHyprEvents().populateCurHyprEvent(activity);
            final String qrTraceId = qrCodePayload.getTraceId();
            // An empty trace id leaves the event unchanged. A null trace id would throw
            // NullPointerException, which neither catch below handles.
            if (!qrTraceId.isEmpty()) {
                final HyprEvent hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().getCurHyprEvent();
                if (hyprEvent != null) {
                    hyprEvent.setTraceId(activity, qrTraceId);
                }
            }

            HyprSetup.getHyprDataModel(activity).logProfileTree(activity, logTag, "onOobAppProfileSetupFromQrEND");

        } catch (MalformedURLException me) {
            final String logError = "onOobAppProfileSetupFromQr exception: " + me.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, me);
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1016, logError, 114071,
                    activity.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            // If the failure handler throws in turn, that is only logged. Nothing is rethrown to
            // the caller.
            try {
                this.onOobRpDeviceSetupFail(activity, hyprStatusResult);
            } catch (final HyprException hyprException2) {
                final String logError2 = "onOobAppProfileSetupFromQr MalformedURLException hyprException: " + me.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, hyprException2);
            } // end of second try-catch

        } catch (final HyprException ex) {
            final String logError = "onOobAppProfileSetupFromQr hyprException: " + ex.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, ex);

            try {
                this.onOobRpDeviceSetupFail(activity, ex.getStatusResult());
            } catch (final HyprException hyprException2) {
                final String logError2 = "onOobAppProfileSetupFromQr hyprException hyprException2: " + ex.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, hyprException2);
            } // end of second try-catch

        }

    } // end of onOobAppProfileSetupFromQr()

    /**
     * Compute the common API Version from the machine and server versions in the QR code.
     * @param qrCodePayload - QrCodePayload from scanned qr code
     * @return negotiated API version
     */
    private static int computeApiVersion(final QrCodePayload qrCodePayload) throws HyprException {
        final int oobNegotiatedVersion;
        if (!false) {
            final int machineApiVersion = qrCodePayload.getMachineAPIVersion();
            final int serverMaxApiVersion = qrCodePayload.getServerMaxAPIVersion();
            // The negotiated version is the smallest of 4, the machine version and the server
            // maximum. Example: machine 3, server 5 gives min(4,3)=3, then min(3,5)=3. Machine 6,
            // server 5 gives min(4,6)=4, then min(4,5)=4.
            final int maxApiVersion = Math.min(4, machineApiVersion);
            oobNegotiatedVersion = Math.min(maxApiVersion, serverMaxApiVersion);
        } else {
            final int machineApiVersion = qrCodePayload.getMachineAPIVersion();
            final int serverMaxApiVersion = qrCodePayload.getServerMaxAPIVersion();
            final int maxApiVersion = Math.min(2, machineApiVersion);
            oobNegotiatedVersion = Math.min(maxApiVersion, serverMaxApiVersion);
        }
        return oobNegotiatedVersion;
    }



    /**
     * Retrieve current oob device setup pin as a string,
     * or Sha256 of it if cached in encrypted form.
     *
     * @param activity - Pass in reference to caller Context
     * @return hex pin string
     */
    protected String getOobPin(final HyprBaseActivity activity) throws HyprException, NullPointerException, UnsupportedEncodingException {

        if (App.isShowDebug(activity, -1L)) {
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getQrCodePayload().isValidQrReg();
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getQrCodePayload();
        }

        final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

        // Choose the appropriate source of the OobDeviceSetupPin
        final String oobDeviceSetupPin;
        // Source precedence: a valid QR registration wins even if an encrypted pin is also stored.
        // Next comes the plain pin, used when no encrypted pin exists. The encrypted pin is used
        // last.
        if (hyprAppProfile.getQrCodePayload().isValidQrReg()) {
            // QR Code -> from setupAppProfile, already in hex string format, so don't convert
            oobDeviceSetupPin = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getInitialOobDeviceSetupPin();
        } else if (hyprAppProfile.getInitialOobDeviceSetupPinEnc().isEmpty()) {
            // Autofill -> from setupAppProfile

            // rely on higher level method to have checked that the OobDeviceSetupPin is valid

            final String oobDeviceSetupPinNoLeadingZeros = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getInitialOobDeviceSetupPin();
            // Compute sha256 to match pin on server.
            final byte[] oobDeviceSetupPinSha256 = BasicTlvUtils.computeSha256(oobDeviceSetupPinNoLeadingZeros);
            final String oobDeviceSetupPinHex = BasicTlvUtils.byteArrayToHexString(oobDeviceSetupPinSha256);
            oobDeviceSetupPin = oobDeviceSetupPinHex;
        } else {
            // PUSH -> Encrypted Base64 String
            oobDeviceSetupPin = hyprAppProfile.getInitialOobDeviceSetupPinEnc();
        }

        App.isShowDebug(activity, -1L);

        return oobDeviceSetupPin;

    } // end of getOobPin()


    /**
     * Override this to provide oob device registration setup methods
     * @param activity
     * @param hyprUa
     */
    protected void onOobRpDeviceSetup(final HyprBaseActivity activity, final HyprUserAgentOperation hyprUa) {

        try {

            final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            if (App.isShowDebug(activity, -1L)) {
                hyprAppProfile.getInitialOobDeviceSetupPin();
            }
            // Pin as sent to the server
            final String oobDeviceSetupPin = getOobPin(activity);

            // mark session data as needed for start operation
            final HyprSessionData hyprSessionData = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            // The pin is kept on the session data before the profile copies are cleared, so the
            // value sent stays available to the operation.
            hyprSessionData.setRegistrationPin(activity, oobDeviceSetupPin);

            // clear behind the scenes values
            hyprAppProfile.setInitialOobDeviceSetupPin(activity, "");
            hyprAppProfile.setInitialOobDeviceSetupPinEnc(activity, "");
            hyprAppProfile.setQrCodePayload(new QrCodePayload());

            // The callback gets the current session data so that its error paths can reset that
            // session's add-remote-device state.
            hyprUa.performOobRpDeviceSetup(activity, oobDeviceSetupPin,
                    getPushChannelId(activity), getPushId(activity),
                    this.getOobRpDeviceSetupCallback(hyprUa,
                            hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()),
                    hyprAppProfile);

        } catch (HyprException prex) {
            String logError = "onOobRpDeviceSetup hyprException: " + prex.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, prex);
            try {
                this.onOobRpDeviceSetupFail(activity, prex.getStatusResult());
            } catch (HyprException hyprException2) {
                String logError2 = "onOobRpDeviceSetup hyprException2: " + hyprException2.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, hyprException2);
            } // end inner try-catch
        } catch (Exception ex) {
            String logError = "onOobRpDeviceSetup exception: " + ex.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, ex);
            final HyprStatusResult hyprStatusResult =
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                            logError, 114211, activity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            try {
                this.onOobRpDeviceSetupFail(activity, hyprStatusResult);
            } catch (HyprException hyprException) {
                String logError2 = "onOobRpDeviceSetup exception hyprException: " + hyprException.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, hyprException);
            } // end if

        } // end outer try-catch

    } // end of onOobRpDeviceSetup()

    protected String getPushId(final HyprBaseActivity activity) {
        return HyprPushNotificationAdapter.getInstance().getPushId(activity);
    }
    protected String getPushChannelId(final HyprBaseActivity activity) {
        String pushChannelId = HyprPushNotificationAdapter.getInstance().getPushChannelId(activity);
        // Test setting: registration runs with an empty push channel id even when a real one is
        // available.
        if (HyprTestDataModel.getInstance().isUseEmptyFirebaseToken(activity)) {
            // test setting: register without a push token, even though one is available.
            pushChannelId = "";
        }
        return pushChannelId;
    }


    /**
     * override this for different callback from startOobRpDeviceSetup operation
     * @param hyprUa - operation passed on to the success handler
     * @param sessionData - pass in reference to the session data associated with data going into operation
     * @return callback
     */
    protected HyprUserAgentOperation.HyprOperationCallback getOobRpDeviceSetupCallback(final HyprUserAgentOperation hyprUa, final HyprSessionData sessionData) {
        // Either handler resets the add-remote-device state to None and reports through
        // onActionFail when its own follow-up processing throws. Otherwise the follow-up handler
        // owns the reporting.
        return new HyprUserAgentOperation.HyprOperationCallback() {

            @Override
            public void onSuccess(HyprBaseActivity activity) {
                try {
                    onOobRpDeviceSetupSuccess(activity, hyprUa);
                } catch (HyprException prex) {
                    String logError = "getOobRpDeviceSetupCallback onSuccess hyprException: " + prex.toString();
                    HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, prex);
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    // The caught status result is nested in the new one, so the lower-level cause
                    // is reported too.
                    HyprStatusResult hyprSR = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000, logError, 114212,
                            activity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_callback_suc_exception),
                            prex.getStatusResult());
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprSR);
                } catch (Exception ex) {
                    String logError = "getOobRpDeviceSetupCallback onSuccess exception: " + ex.toString();
                    HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, ex);
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    // A non-Hypr exception has no status result to nest, so CONTACT_SUPPORT is
                    // used instead.
                    HyprStatusResult hyprSR = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000, logError, 114212,
                            activity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_callback_suc_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprSR);
                } // end try-catch
            } // end onSuccess()

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {

                String logError = "getOobRpDeviceSetupCallback onFail:" + hyprStatusResult.toString();
                HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, null);

                try {
                    // onOobRpDeviceSetupFail normally reports the failure itself. The code below
                    // reports only when that handler throws.
                    onOobRpDeviceSetupFail(activity, hyprStatusResult);
                } catch (HyprException prex) {
                    String logError2 = "getOobRpDeviceSetupCallback onFail hyprException: " + prex.toString();
                    HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, prex);
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, prex.getStatusResult());
                } catch (Exception ex) {
                    String logError1 = "getOobRpDeviceSetupCallback onFail exception: " + ex.toString();
                    HyprSupportLog.addEntry(activity, 1L, logError1, logTag, 67585L, ex);
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                    HyprStatusResult hyprSR = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000, logError1, 114210,
                            activity.getString(R.string.hypr_error_display_screen_mach_prog_exception),
                            hyprStatusResult);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprSR);

                } // end  try-catch

            } // end onFail()
        }; // end of HyprOperationCallback declaration
    } // end of getOobRpDeviceSetupCallback()

    /**
     * Override this for points to other success processings.
     * @param activity
     * @throws HyprException
     */
    protected void onOobRpDeviceSetupSuccess(final HyprBaseActivity activity, final HyprUserAgentOperation hyprUa) throws HyprException {
        // The default does nothing beyond debug logging. Subclasses provide the success handling.
        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag, "onOobRpDeviceSetupSuccess needs to be overridden or it will fail if used otherwise.");
        }
    }

    /**
     * Override this for points to other failure processings.
     * @param activity
     * @throws HyprException
     */
    protected void onOobRpDeviceSetupFail(final HyprBaseActivity activity, final HyprStatusResult hyprSR) throws HyprException {

        if (App.isShowDebug(activity, -1L)) {
            mFragmentData.getOperationMode();
        }
        // Since there was a failure, set the registration type on the current event
        this.populateHyprEventReg(activity);
        // During initial license setup the flow returns to the OOB start screen. Otherwise only
        // the add-remote-device state is cleared, so the profile can start again.
        if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
            // reset back to where we can start again with an oob start Operation
            HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(activity);
        } else {
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                    getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().
                        setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
        }

        // Reached on both branches above, so a failure is always passed to the action adapter
        // unless an earlier step throws.
        HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprSR);

    } // end of onOobRpDeviceSetupFail()


    protected void populateHyprEventReg(final Context context) {
        // OOB Reg - Assign appropriate data to the current hyprEvent object, if one exists.
        final HyprEvent hyprEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if (hyprEvent != null) {
            // The event is populated before the type checks. The early return below therefore
            // still leaves it populated.
            HyprSetup.getHyprDataModel(context).getHyprEvents().populateCurHyprEvent(context);

            // An event already denied for a low version keeps that type.
            if (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.RegDeniedLowVersion) {
                return; // This (old api) scenario does not change the event type.
            }

            try {
                final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
                final HyprRpAppType hyprRpAppType = hyprAppProfile.getHyprRpAppType();
                // Web apps map to OOBWebsiteReg. Workstations map to OobDeviceReg when FIDO2 auth
                // is enabled and to OOBWorkstationReg otherwise. Any other app type leaves the
                // event type unchanged.
                if (HyprRpAppType.isWeb(hyprRpAppType)) {
                    hyprEvent.setHyprEventType(context, HyprEvent.HyprEventType.OOBWebsiteReg);
                } else if (HyprRpAppType.isWorkstation(hyprRpAppType)) {
                    if (hyprAppProfile.isFeatureEnabledFido2Auth(context)) {
                        hyprEvent.setHyprEventType(context, HyprEvent.HyprEventType.OobDeviceReg);
                    } else {
                        hyprEvent.setHyprEventType(context, HyprEvent.HyprEventType.OOBWorkstationReg);
                    }
                } else if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag, "populateHyprEvent invalid rpAppType: " + hyprRpAppType);
                }
            } catch (HyprException ex) {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag, "performOobRpDeviceSetup onSuccess", ex);
                } // end if
            } // end try-catch

        } // end if

    } // end of populateHyprEventReg()

    /**
     * <p>
     *     Get all registrations for the specific appProfile and/or rp
     * </p>
     * @param activity - Reference to calling Activity
     * @param hyprUaOperation - reference to the hypr ua operation to be used for the callback
     * @throws HyprException
     */
    public void getFidoRegistrations(final HyprBaseActivity activity,
                                        final HyprUserAgentOperation hyprUaOperation) throws HyprException {

        App.isShowDebug(activity, -1L);

        // This callback will populate the session data for current remote devices in the appProfile.
        try {
            // Only the GetRegistrations request and the callback are supplied. Every other
            // argument is null.
            hyprUaOperation.performOperation(activity,
                    Request.GetRegistrations,
                    null,
                    getFidoRegistrationsCallback(activity, mFragmentData),
                    null,
                    null,
                    null,
                    null);
        } catch (HyprException ex) {
            final String logError = "getFidoRegistrations hyprException: " + ex.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, ex);
            final HyprStatusResult hyprSR =
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000, logError, 114214,
                            activity.getString(R.string.hypr_error_display_screen_mach_prog_rp_fido_regs_exception),
                            ex.getStatusResult());
            HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprSR);

        } // end hyprException

    } // end of getFidoRegistrations()


    protected HyprUserAgentOperation.HyprOperationCallback getFidoRegistrationsCallback(final HyprBaseActivity activity,
                                                                          final HyprProgressFragmentData inData) {
        return new HyprUserAgentOperation.HyprOperationCallback() {

            @Override
            public void onSuccess(HyprBaseActivity outActivity) {

                try {

                    final HyprSessionData hyprSessionData = HyprSetup.getHyprDataModel(outActivity).getAppProfiles().getCurAppProfile().
                            getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    if (App.isShowDebug(outActivity, -1L)) {
                        hyprSessionData.getAddRemoteDeviceState();
                        hyprSessionData.getDeleteRemoteDeviceState();
                    }

                    // Add and delete are each advanced from GetFidoRegistrationsStarted to
                    // StartFido on their own. A state in any other value is left untouched.
                    if (hyprSessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.GetFidoRegistrationsStarted) {

                        hyprSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartFido);
                        if (App.isShowDebug(outActivity, -1L)) {
                            hyprSessionData.getAddRemoteDeviceState();
                        }

                    }

                    if (hyprSessionData.getDeleteRemoteDeviceState() == HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrationsStarted) {

                        hyprSessionData.setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StartFido);
                        App.isShowDebug(outActivity, -1L);

                    }

                    if (App.isShowDebug(outActivity, -1L)) {
                        hyprSessionData.getAddRemoteDeviceState();
                        hyprSessionData.getDeleteRemoteDeviceState();
                    }

                } catch (HyprException prex) {
                    final String logError = "getFidoRegistrationsCallback onSuccess hyprException: " + prex.toString();
                    HyprSupportLog.addEntry(outActivity, 1L, logError, logTag, 67585L, prex);
                }

            } // end of onSuccess()

            @Override
            public void onFail(HyprBaseActivity outActivity, HyprStatusResult hyprStatusResult) {

                App.isShowDebug(outActivity, -1L);

                HyprSetup.getHyprActionAdapter().onActionFail(outActivity, hyprStatusResult);

            } // end of onFail()
        }; // end of HyprOperationCallback declaration
    } // end of getFidoRegistrationsCallback()


    /**
     * <p>
     *     Perform the actual operation of startFido2Operations
     * </p>
     * @param activity - Reference to the calling Activity
     * @param hyprUaOperation - operation used to run the FIDO request
     */
    public void startFido(final HyprBaseActivity activity, final HyprUserAgentOperation hyprUaOperation) {
        try {
            App.isShowDebug(activity, -1L);
            // Perform version of app check
            HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);

            // Both flags are set only for a licensed profile with OOB enabled whose initial OOB device setup is not completed.
            boolean useAnyPersona = false;
            boolean useEnterprisePersona = false;
            try {
                useAnyPersona = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().isLicenseEnabled()
                        && HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().isOobEnabled()
                        && !HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                useEnterprisePersona = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().isLicenseEnabled()
                        && HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().isOobEnabled()
                        && !HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
            } catch (HyprException he) {
                if (App.isShowDebug(activity, -1L)) {
                    Log.e(logTag, "startFido ignoring exception", he);
                }
            }

            // Overriden in derived classes for the multiple operations:
            hyprUaOperation.performOperation(activity,
                    getFidoRequest(activity),
                    null,
                    getFidoOperationCallback(activity, mFragmentData, hyprUaOperation),
                    null,
                    null,
                    new HyprPersonaExtraData(useAnyPersona, useEnterprisePersona),
                    null
                    );

        } catch (HyprException he) {
            try {
                onPostStartFidoErrorHyprStatusResult(activity, "onStartFidoOperations", he.getStatusResult());
            } catch (HyprException ex) {
                String logError2 = "startFido onPostStartFidoErrorHyprStatusResult hyprException: " + he.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, he);
            } // end inner try-catch
        } catch (Exception ex) {
            String logError = "onStartFidoOperations: " + ex.toString();
            try {
                onPostStartFidoErrorException(activity, logError);
            } catch (HyprException ex2) {
                String logError2 = "startFido onPostStartFidoErrorException hyprException: " + ex2.toString();
                HyprSupportLog.addEntry(activity, 1L, logError2, logTag, 67585L, ex);
            } // end inner try-catch
        } // end outer try-catch

    } // end of startFido()


    protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity,
                                                                       final HyprProgressFragmentData inData,
                                                                       final HyprUserAgentOperation hyprUaOperation) {
        return new HyprUserAgentOperation.HyprOperationCallback() {

            // The default success handler does nothing. Subclasses provide the processing.
            @Override
            public void onSuccess(HyprBaseActivity outActivity) {
                // Success processing is done in deriving classes.
            }

            @Override
            public void onFail(HyprBaseActivity outActivity, HyprStatusResult hyprStatusResult) {

                String logError = "getFidoOperationCallback onFail: " + mFragmentData.getOperationMode().toString() + " " + hyprStatusResult.toString();
                HyprSupportLog.addEntry(outActivity, 1L, logError, logTag, 67585L, null);

                // A failure during initial license setup is treated as a device registration
                // failure. Any other mode goes to onStartFidoFailHyprStatusResult, and an
                // exception from that handler is only logged.
                if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
                    onDeviceRegistrationFailHyprStatusResult(outActivity, hyprStatusResult);
                } else {
                    try {
                        onStartFidoFailHyprStatusResult(outActivity, hyprStatusResult);
                    } catch (HyprException ex) {
                        String logError2 = "getFidoOperationCallback onStartFidoFailHyprStatusResult hyprException: " + ex.toString();
                        HyprSupportLog.addEntry(outActivity, 1L, logError2, logTag, 67585L, ex);
                    } // end try-catch
                }

            } // end onFail()

        }; // end of HyprOperationCallback declaration
    } // end of getFidoOperationCallback()


    /**
     * Default request is Register. Subclasses override this for other FIDO operations.
     */
    protected Request getFidoRequest(final HyprBaseActivity activity) {
        App.isShowDebug(activity, -1L);
        return Request.Register;
    } // end of getFidoRequest()


    protected void onStartFidoFailHyprStatusResult(final HyprBaseActivity activity, final HyprStatusResult hyprSR) throws HyprException {
        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag, "onStartFidoFailHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        } // end of showDebug
    } // end of onStartFidoFailHyprStatusResult()


    protected void onDeviceRegistrationFailHyprStatusResult(final HyprBaseActivity activity, final HyprStatusResult hyprSR) {

        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag, "onDeviceRegistrationFailHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        } // end showDebug

    } // end of onDeviceRegistrationFailHyprStatusResult()


    /**
     * Runs the token endpoint exchange after registration completes, if the feature is enabled;
     * otherwise resets the current remote device and reports success.
     * @param activity - Reference to the calling Activity
     * @param hyprUa - user agent used to perform the exchange
     */
    protected void startRegCompTokenEndpointExchange(final HyprBaseActivity activity, final HyprUA hyprUa) {
        // The callback is created before the try block so that the catch block can report through
        // it.
        final HyprUA.HyprUACallback hyprUaCallback = getRegCompTokenEndpointExchangeCallback();
        try {
            final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            // The feature is treated as disabled when it is not set, because the default is false.
            // In that case no exchange is made, the current remote device is soft-reset and
            // success is reported.
            if (!HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, hyprAppProfile.getDbId(),
                    HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
                hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                hyprUaCallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            } else {
                startTokenEndpointExchange(activity, hyprUa, hyprAppProfile, hyprUaCallback);
            }
        } catch (HyprException ex) {
            final String logError = "startRegCompTokenEndpointExchange hyprException: " + ex.toString();
            HyprSupportLog.addEntry(activity, 1L, logError, logTag, 67585L, ex);
            hyprUaCallback.onFail(activity, ex.getStatusResult());
        } // end try-catch
    } // end of startRegCompTokenEndpointExchange()

    protected HyprUA.HyprUACallback getRegCompTokenEndpointExchangeCallback() {
        return new HyprUA.HyprUACallback() {

            // The default success handler does nothing. Failures are passed to the action adapter.
            @Override
            public void onSuccess(HyprBaseActivity outActivity, HyprStatusResult hyprStatusResult) {
                // Success processing is done in deriving classes.
            }

            @Override
            public void onFail(HyprBaseActivity outActivity, HyprStatusResult hyprStatusResult) {
                HyprSetup.getHyprActionAdapter().onActionFail(outActivity, hyprStatusResult);
            }
        }; // end of HyprUACallback declaration
    } // end of getRegCompTokenEndpointExchangeCallback()

    /**
     * Unlike the registration path, this path takes the caller's callback and does not check the
     * feature flag.
     */
    protected void refreshTokenEndpointExchange(final HyprBaseActivity activity, final HyprUA hyprUa,
                                                final HyprUA.HyprUACallback hyprUaCallback, final HyprAppProfile hyprAppProfile) {
        try {
            startTokenEndpointExchange(activity, hyprUa, hyprAppProfile, hyprUaCallback);
        } catch (HyprException ex) {
            hyprUaCallback.onFail(activity, ex.getStatusResult());
        }
    } // end of refreshTokenEndpointExchange()

    /**
     * Computes the token HMAC over rpAppId and device id of the current remote device,
     * and performs the token endpoint exchange operation with it.
     */
    private void startTokenEndpointExchange(final HyprBaseActivity activity, final HyprUA hyprUa,
                                            final HyprAppProfile hyprAppProfile,
                                            final HyprUA.HyprUACallback hyprUaCallback) throws HyprException {
        final HyprRemoteDevice hyprRemoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        // The HMAC key and the device id both come from the current remote device, so there is
        // nothing to sign without one.
        if (hyprRemoteDevice == null) {
            HyprSupportLog.addEntry(activity, 1L, "machineprogress startTokenEndpointExhchangeOp hyprRemoteDevice null",
                    logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127,
                    "machineprogress startTokenEndpointExhchangeOp hyprRemoteDevice null", 114522,
                    activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        final String hmacDeviceKey = hyprRemoteDevice.generateHmacDeviceKey();
        final String rpAppId = hyprAppProfile.getUafFidoData().getRpAppId();
        final String deviceId = hyprRemoteDevice.getDeviceId(activity);
        // The message is rpAppId followed directly by the device id, with no separator. Example:
        // "app1" and "dev9" give "app1dev9".
        final String tokenHmac = HMAC.getTokenHmac(hmacDeviceKey, rpAppId + deviceId);
        // A null HMAC stops the exchange with the same user-facing error as a missing device.
        if (tokenHmac == null) {
            HyprSupportLog.addEntry(activity, 1L, "machineprogress startTokenEndpointExhchangeOp hmac null",
                    logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127,
                    "machineprogress startTokenEndpointExhchangeOp hmac null", 114522,
                    activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        hyprUa.performOperation(activity, hyprUaCallback, new TokenEndpointExchangeOp(tokenHmac), hyprAppProfile);
    } // end of startTokenEndpointExchange()


    /**
     * <p>
     *     If necessary, converts the exception message into a more
     *     app specific error and sends it out.
     * </p>
     * @param activity - context passed to the activity handler/callback
     * @param hmsg - message
     * @throws HyprException
     */
    protected void onPostStartFidoErrorException(final HyprBaseActivity activity, final String hmsg) throws HyprException {
        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag, "onPostStartFidoErrorException needs to be overridden or it will fail if used otherwise.");
        } // end if
    } // end of onPostStartFidoErrorException()


    /**
     * <p>
     *     If necessary, converts the hmsg + hyprSR (status result)
     *     into a more app specific error and sends it out.
     * </p>
     * @param activity - context passed to the activity handler/callback
     * @param hmsg - message
     * @param hyprSR - status result object
     * @throws HyprException
     */
    protected void onPostStartFidoErrorHyprStatusResult(final HyprBaseActivity activity, final String hmsg, final HyprStatusResult hyprSR) throws HyprException {
        if (App.isShowDebug(activity, -1L)) {
            Log.e(logTag, "onPostStartFidoErrorHyprStatusResult needs to be overridden or it will fail if used otherwise.");
        } // end if
    } // end of onPostStartFidoErrorHyprStatusResult()

    protected void addAccessData(final HyprBaseActivity activity, final HyprAccess.HyprAccessDataType hyprAccessDataType) {
        // Call accessData api for success case.
        final HyprRemoteDevice hyprRemoteDevice = this.findRemoteDevice(activity);
        // No remote device, no current event, or a device that has no db id yet means nothing is
        // recorded.
        if (hyprRemoteDevice != null) {
            // if null, cant find it
            final HyprEvent hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().getCurHyprEvent();
            if (hyprEvent != null && !TextUtils.isEmpty(hyprRemoteDevice.getDbId())) {
                // Never add access data if there is no hyprEvent,
                //   or if the remote device does not have a db id yet.
                final String logTraceId = hyprEvent.getTraceId();
                // Recorded as a success with the current time and the event's trace id.
                hyprRemoteDevice.getAccountData().addAccessData(activity, hyprAccessDataType, true, System.currentTimeMillis(), logTraceId);
            } // end if
        }
    } // end of addAccessData()

    protected void addAccessData(final HyprBaseActivity activity, final HyprAccess.HyprAccessDataType hyprAccessDataType, final HyprStatusResult hyprSR) {
        // Call accessData api for failure case.
        final HyprRemoteDevice hyprRemoteDevice = this.findRemoteDevice(activity);
        if (hyprRemoteDevice != null) {
            // if null, cant find it
            final HyprEvent hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().getCurHyprEvent();
            if (hyprEvent != null && !TextUtils.isEmpty(hyprRemoteDevice.getDbId())) {
                // Never add access data if there is no hyprEvent,
                //   or if the remote device does not have a db id yet.
                final String logTraceId = hyprEvent.getTraceId();

                // The failure entry carries the lowest-level display text and code from the status
                // result.
                final String displayText = hyprSR.getLowestLevelDisplayText();
                final long displayCode = hyprSR.getLowestLevelDisplayCode();
                hyprRemoteDevice.getAccountData().addAccessData(activity, hyprAccessDataType, false, System.currentTimeMillis(), logTraceId, displayText, displayCode);

            } // end if
        }
    } // end of addAccessData()

    /**
     * <p>
     *     Find and return the remote device that is part of the current UserProfile associated
     *     with the current appProfile in context of the caller.
     * </p>
     * @param context - pass in caller's context reference for use in the internal processing
     * @return HyprRemoteDevice reference if the have one, or null if not
     */
    private HyprRemoteDevice findRemoteDevice(final Context context) {

        HyprRemoteDevice hyprRemoteDevice = null;
        try {
            hyprRemoteDevice = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        } catch (HyprException err) {
            final String errmsg = "getCurRemoteDevice hyprException: " + err;
            HyprSupportLog.addEntry(context, 1L, errmsg, logTag, 67585L, err);
        }
        return (hyprRemoteDevice);

    } // end of findRemoteDevice()

    public String getCurRemoteDeviceDbId(final Context context) {
        // Returns an empty string, never null, when there is no device, no db id, or an exception
        // while reading.
        String remoteDeviceDbId = "";

        HyprRemoteDevice curRemoteDevice = null;
        try {
            curRemoteDevice = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            // Get the remote device id for further processing
            if (curRemoteDevice != null) {
                final String dbId = curRemoteDevice.getDbId();
                if (!TextUtils.isEmpty(dbId)) {
                    remoteDeviceDbId = dbId;
                } // end inner if
            } // end if if
        } catch (HyprException hex) {
            // fall back to an empty db id
        } // end outer try-catch if

        return (remoteDeviceDbId);

    } // end of getCurRemoteDeviceDbId()

} // end of HyprMachineProgressPresenter class
