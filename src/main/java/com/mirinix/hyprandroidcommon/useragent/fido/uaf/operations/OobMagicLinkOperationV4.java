/*
 * Sends the OOB magic link request with the stored OOB PIN and version through the relying party
 * adapter. The version must be 4 or higher; a lower one throws instead of sending. Replies are
 * handled by MagicLinkCallback, which stores the returned QR payload settings and calls back into
 * this class's logTag, onCallbackFail and checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class OobMagicLinkOperationV4 extends BaseOperation {

    private static final long serialVersionUID = 42L;

    private static final String TAG = OobMagicLinkOperationV4.class.getSimpleName();

    /**
     * Package-private so that MagicLinkCallback, in the same package, can log under this
     * operation's tag.
     */
    final String logTag = "HYPR_CM_" + TAG;

    @Override
    protected final void initiateOperation(final HyprBaseActivity activity,
                                           final HyprUafOperationData hyprUafOperationData,
                                           final HyprUserAgentCallback userAgentCallback)
            throws HyprException, JSONException {
        // Make the actual magic link query and get the data.
        BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter = getRelyingParty();
        HyprUafFidoData hyprUafFidoData = hyprUafOperationData.getFidoData();
        // Missing adapter or FIDO data throws error 1305 before the version is read.
        if (baseFidoRelyingPartyAdapter != null && hyprUafFidoData != null) {

            // The version is read once, so the value checked, sent and later given to
            // checkVersionRestartOnFail is the same.
            final int oobVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getOobVersionFromOobSetup(activity);

            // The callback is created before the version check, so when the check throws, it is
            // simply never used.
            BaseJsonObjectCallback baseJsonObjectCallback = createMagicLinkCallback( activity, hyprUafOperationData, userAgentCallback, oobVersion );

            // the magic link request requires OOB version 4 or later
            if( oobVersion < 4 ) {

                String exMsg = "initiateOperation invalid oobVersion: " + oobVersion;

                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(logTag, exMsg);
                }
                throw new HyprException(
                        new HyprStatusResult(
                                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                1020,
                                exMsg,
                                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION,
                                activity.getString(R.string.hypr_error_display_op_init_low_version),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            } else {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Magic Link Req To Server", "");
                // The version goes out as a decimal string, for example 4 becomes "4".
                baseFidoRelyingPartyAdapter.sendOobMagicLinkV4(activity, baseJsonObjectCallback, hyprUafOperationData.getOobPin(), Integer.toString(oobVersion));
            }

        } else {
            String exMsg = "initiateOperation relying party or fidoData null";

            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, exMsg);
            }
            throw new HyprException(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1305,
                            exMsg,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                            activity.getString(R.string.hypr_error_display_op_init_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Binds the per-request state to a fresh MagicLinkCallback, so each request has its own
     * version and callback.
     */
    private BaseJsonObjectCallback createMagicLinkCallback( final HyprBaseActivity activity, final HyprUafOperationData hyprUafData, final HyprUserAgentCallback uaCallback, final int oobVersion ) {
        return new MagicLinkCallback(this, activity, uaCallback, hyprUafData, oobVersion);
    }
}
