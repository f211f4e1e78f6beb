/*
 * Abstract base for serializable managers that run one FIDO client step through an activity and
 * turn its outcome into a HyprStatusResult. Subclasses supply process, handleActivityResult,
 * onActivityResult and getTypeName. The shared logic is setBiometricConfigured, which reads the
 * result code, any earlier status and any status extra, then stores a status on the client's
 * ActivityResultData. When the incoming status has failed, mapLowerLevelResult wraps it in a
 * FIDO_CLIENT status whose error code comes from the lower status type and code.
 * getOperationManager returns null here unless a subclass overrides it.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

public abstract class IntentManagerBase implements Serializable {
    // region private constants
    private static final long serialVersionUID = 42L;
    // endregion private constants

    // region private member variables
    private static int counterA = 0;
    private static int counterB = 1;
    // endregion private member variables

    // region Constructors
    IntentManagerBase() {
    }
    // endregion Constructors

    abstract void process(HyprFidoClientInterface hyprFidoClient)
            throws IllegalAccessException, NoSuchFieldException;

    abstract void handleActivityResult(HyprFidoClientInterface hyprFidoClient,
                                             ActivityResultData data)
            throws IllegalAccessException, NoSuchFieldException;

    abstract String getTypeName();

    abstract void onActivityResult(HyprFidoClientInterface hyprFidoClient, int requestCode,
                                      int resultCode, Intent data);

    /**
     * Returns null on every path here, so callers must handle null unless a subclass overrides it.
     */
    OperationManagerBase getOperationManager() {
        int i = counterA;
        int i2 = ((i | 45) << 1) - (i ^ 45);
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 30 / 0;
        }
        int i4 = counterA + 122 - 1;
        counterB = i4 % 128;
        return null;
    }

    /**
     * Returns false when nothing is stored, and true when a status was stored or a status extra
     * was present. Example: resultCode -1 returns false; resultCode 0 with no data stores error 3
     * and returns true; resultCode 1 with no data stores error 255 and returns true.
     */
    boolean setBiometricConfigured(HyprFidoClientInterface hyprFidoClient, int resultCode, Intent data) {
        int i = counterA;
        int i1 = (i & 75) + (i | 75);
        counterB = i1 % 128;
        if (i1 % 2 == 0) {
            Object obj = null;
            obj.toString();
        }
        // An OK result or an already successful activity result needs no status here
        boolean alreadySucceeded = resultCode == -1;
        // For a non-OK code, a successful status already held by the base activity also counts as
        // success.
        if (!alreadySucceeded
                && hyprFidoClient.getBaseActivity().getActivityResultData() != null
                && hyprFidoClient.getBaseActivity().getActivityResultData().getHyprStatusResult() != null) {
            int i2 = counterB;
            counterA = (((i2 | 121) << 1) - (121 ^ i2)) % 128;
            alreadySucceeded = hyprFidoClient.getBaseActivity().getActivityResultData().getHyprStatusResult().isSuccess();
        }
        if (!alreadySucceeded) {
            if (data != null) {
                int i3 = counterA;
                counterB = (((i3 | 101) << 1) - (i3 ^ 101)) % 128;
                // Whenever the extra exists this branch returns true. Only a failing status is
                // mapped and stored, while a successful or null extra is left unstored.
                if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    HyprStatusResult result = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                    if (result != null) {
                        int i4 = counterB;
                        counterA = ((i4 & 75) + (i4 | 75)) % 128;
                        if (!result.isSuccess()) {
                            HyprStatusResult result2 = mapLowerLevelResult(hyprFidoClient.getBaseActivity(), result);
                            // The mapping yields null only for a case-2 lower status with error
                            // code 0, and then the method returns false with nothing stored.
                            if (!(result2 != null)) {
                                App.isShowDebug(hyprFidoClient.getBaseActivity(), -1L);
                                return false;
                            }
                            // Writes through hyprFidoClient.getActivityResultData(), while the
                            // earlier success check read through getBaseActivity().
                            hyprFidoClient.getActivityResultData().setHyprStatusResult(result2);
                            int i5 = counterA;
                            counterB = ((i5 & 111) + (i5 | 111)) % 128;
                        }
                    }
                    App.isShowDebug(hyprFidoClient.getBaseActivity(), -1L);
                    int i10 = counterB;
                    counterA = ((i10 ^ 35) + ((i10 & 35) << 1)) % 128;
                    return true;
                }
            }
            // 0 is RESULT_CANCELED. This path is also reached when data is present but has no
            // status extra.
            if (resultCode == 0) {
                HyprStatusResult result22 = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_cancel_result_no_status), 11100, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
                hyprFidoClient.getActivityResultData().setHyprStatusResult(result22);
                int i12 = counterB + 67;
                counterA = i12 % 128;
                return true;
            }
            // Any other code, for example 1, gets error 255 with CONTACT_SUPPORT.
            HyprStatusResult result23 = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_fail_result_no_status), HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMBASE_ERR_NO_LOWER, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imbase_err_no_lower), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            hyprFidoClient.getActivityResultData().setHyprStatusResult(result23);
            return true;
        }
        App.isShowDebug(hyprFidoClient.getBaseActivity(), -1L);
        int i8 = counterB + 89;
        counterA = i8 % 128;
        return false;
    }

    HyprStatusResult mapLowerLevelResult(Activity context, HyprStatusResult lowerLevelHyprStatusResult) {
        try {
            // The new status keeps the lower-level one attached, so callers can still reach the
            // original details.
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT);
            statusResult.setLowerLevelHyprStatusResult(lowerLevelHyprStatusResult);
            Class<?> lookupClass = (Class<?>) com.mirinix.hyprandroidcommon.crypto.setBiometricCapable.Fido2Authenticator((char) 0, 70, 456);
            // Reads a static int array from the reflectively obtained class, and the array is
            // indexed by the lower status type's ordinal.
            int[] statusTypeMap = (int[]) lookupClass.getDeclaredField("setAdvertiseDnsService").get(null);
            // Array values other than 1 and 2 fall to the default case, which gives error 255.
            switch (statusTypeMap[lowerLevelHyprStatusResult.getStatusType().ordinal()]) {
                case 1:
                    statusResult.setErrorCode(255);
                    statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                    int i = counterA;
                    counterB = (((i | 41) << 1) - (i ^ 41)) % 128;
                    return statusResult;
                case 2:
                    // Case 2 lower code 0 returns null, code 3 keeps code 3, and codes 1, 2 and
                    // all others become 255. Example: lower code 3 gives code 3, the same cancel
                    // code used elsewhere.
                    int lowerLevelErrorCode = lowerLevelHyprStatusResult.getErrorCode();
                    if (lowerLevelErrorCode == 0) {
                        int i3 = counterA;
                        counterB = (((i3 | 21) << 1) - (i3 ^ 21)) % 128;
                        return null;
                    } else if (lowerLevelErrorCode != 1) {
                        if (lowerLevelErrorCode != 2) {
                            if (lowerLevelErrorCode != 3) {
                                statusResult.setErrorCode(255);
                                statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                                int i4 = counterB;
                                counterA = ((i4 ^ 17) + ((i4 & 17) << 1)) % 128;
                            } else {
                                statusResult.setErrorCode(3);
                                statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                            }
                            return statusResult;
                        } else {
                            statusResult.setErrorCode(255);
                            statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                            int i6 = counterB;
                            counterA = ((i6 ^ 75) + ((i6 & 75) << 1)) % 128;
                            return statusResult;
                        }
                    } else {
                        statusResult.setErrorCode(255);
                        statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                        return statusResult;
                    }
                default:
                    statusResult.setErrorCode(255);
                    statusResult.setExtraInfo(context.getString(R.string.hypr_error_check_lower_level_status));
                    return statusResult;
            }
        } catch (Throwable throwable) {
            // Rethrows checked reflection exceptions unchanged
            throw sneakyThrow(throwable);
        }
    }

    // region private member methods
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) throwable;
    }
    // endregion private member methods
}
