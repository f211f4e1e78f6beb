/*
 * Provides the texts for the workstation unlock and pairing spinners and for transaction
 * confirmation. Defaults are read from string resources at construction. Each getter then reads
 * the current app profile's negotiated RP version from the data model and, from version 2 on,
 * takes the matching text from the RP config. A non-empty config value overwrites the stored
 * field, so it is kept for later calls even if a subsequent lookup is empty or throws. Exceptions
 * during lookup are logged when debug output is enabled, and the stored field is returned.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprStringConfig {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Used by every getter for data model lookups and the debug check.
     */
    protected Context mContext;
    /**
     * Each text field starts as a resource default and is only ever replaced by a non-empty config
     * text, never reset.
     */
    private String unlockTop;
    private String unlockMiddle;
    private String addWorkstationTop;
    private String addWorkstationBottom;
    private String transactionDesc;

    public HyprStringConfig(Context parentContext) {
        initStrings(parentContext);
    }

    private void initStrings(Context parentContext) {
        mContext = parentContext;
        // Resources are read only here; the getters never consult them again.
        unlockTop = parentContext.getResources().getString(R.string.hypr_progress_large_spinner_unlock_top);
        unlockMiddle = parentContext.getResources().getString(R.string.hypr_progress_large_spinner_unlock_middle);
        addWorkstationTop = parentContext.getResources().getString(R.string.hypr_progress_large_spinner_add_workstation_top);
        addWorkstationBottom = parentContext.getResources().getString(R.string.hypr_progress_large_spinner_add_workstation_bottom);
        transactionDesc = parentContext.getResources().getString(R.string.hypr_accept_transaction_desc);
    }

    public String getUnlockingWorkstationText1() {
        try {
            // Starting empty means a profile below version 2 leaves the resource default in place.
            String unlock1 = "";
            // For example, negotiated version 1 skips the RP config and unlockTop stays the
            // resource text, while version 3 uses the config text if it is non-empty.
            if (HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) >= 2) {
                unlock1 = HyprSetup.getHyprDataModel(mContext).getRpConfig().getUnlockingWorkstationText1();
            }

            // isEmpty treats both null and "" as absent, so a missing config entry never blanks
            // the default.
            if (!TextUtils.isEmpty(unlock1)) {
                unlockTop = unlock1;
            }
        } catch (Exception exp) {
            // Only Exception is caught here, so Errors reach the caller, unlike the logo lookup
            // which catches Throwable.
            if (App.isShowDebug(mContext, -1)) {
                Log.e(logTag, "getUnlockingWorkstationText1 exception", exp);
            }
        }
        return unlockTop;
    }

    /**
     * Same version check and fallback as the first unlock text, applied to the middle line.
     */
    public String getUnlockingWorkstationText2() {
        try {
            String unlock2 = "";
            if (HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) >= 2) {
                unlock2 = HyprSetup.getHyprDataModel(mContext).getRpConfig().getUnlockingWorkstationText2();
            }

            if (!TextUtils.isEmpty(unlock2)) {
                unlockMiddle = unlock2;
            }
        } catch (Exception exp) {
            if (App.isShowDebug(mContext, -1)) {
                Log.e(logTag, "getUnlockingWorkstationText2 exception", exp);
            }
        }
        return unlockMiddle;
    }

    public String getPairingWorkstationTitleText() {
        String titleText = "";
        try {
            // The version is read once into a local, and the config is consulted only from version
            // 2 on.
            int rpVersion = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext);
            if (rpVersion >= 2) {
                titleText = HyprSetup.getHyprDataModel(mContext).getRpConfig().getPairingWorkstationTitleText();
            }
            if (!TextUtils.isEmpty(titleText)) {
                addWorkstationTop = titleText;
            }
        } catch (Exception exp) {
            if (App.isShowDebug(mContext, -1)) {
                Log.e(logTag, "getPairingWorkstationTitleText exception", exp);
            }
        }
        return addWorkstationTop;
    }

    /**
     * Bottom pairing line, following the same rule: the config text is used only when the version
     * is 2 or higher and the text is non-empty.
     */
    public String getPairingWorkstationText() {
        try {
            String addWorkstation2 = "";
            if (HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) >= 2) {
                addWorkstation2 = HyprSetup.getHyprDataModel(mContext).getRpConfig().getPairingWorkstationText();
            }

            if (!TextUtils.isEmpty(addWorkstation2)) {
                addWorkstationBottom = addWorkstation2;
            }
        } catch (Exception exp) {
            if (App.isShowDebug(mContext, -1)) {
                Log.e(logTag, "getPairingWorkstationText exception", exp);
            }
        }
        return addWorkstationBottom;
    }

    public String getTransactionConfirmationText() {
        try {
            String transDesc = "";
            // Failure anywhere in the profile or config chain falls through to the catch, so the
            // stored description is returned.
            int rpVersion = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext);
            if (rpVersion >= 2) {
                transDesc = HyprSetup.getHyprDataModel(mContext).getRpConfig().getTransactionConfirmationText();
            }
            if (!TextUtils.isEmpty(transDesc)) {
                transactionDesc = transDesc;
            }
        } catch (Exception exp) {
            if (App.isShowDebug(mContext, -1)) {
                Log.e(logTag, "getTransactionConfirmationText exception", exp);
            }
        }
        return transactionDesc;
    }

}
