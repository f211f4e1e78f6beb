package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

/**
 * Failure handling for an action on a profile. A 401 or 403 re-runs the operation through
 * access$4900 with a callback from createOperationCallback. Error 1162 with machine DB ids hands
 * those ids to processDbIds. Everything else ends in onActionFail.
 */
final class HyprActionAdapter$25 implements HyprUserAgentOperation.HyprOperationCallback {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterA = 0;
    private static int counterB = 1;
    private HyprUserAgentOperation operation;

    private HyprAppProfile profile;
    private HyprActionAdapter activityAdapter;

    HyprActionAdapter$25(HyprActionAdapter adapter, HyprUserAgentOperation userAgentOperation, HyprAppProfile appProfile) {
        this.activityAdapter = adapter;
        this.operation = userAgentOperation;
        this.profile = appProfile;
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
        int next = counterA + 41;
        counterB = next % 128;
        boolean odd = next % 2 != 0;
        boolean proceed = odd ? result.getHttpExceptionErrorCode() != 401
                : result.getHttpExceptionErrorCode() != 21584;

        if (proceed) {
            next = counterA + 19;
            counterB = next % 128;
            odd = next % 2 != 0;

            // A 403 falls through to the re-run at the end, like the 401 case.
            if (result.getHttpExceptionErrorCode() != 403) {
                if (result.getErrorCode() == 1162) {
                    next = counterB + 65;
                    counterA = next % 128;
                    odd = next % 2 != 0;

                    // A 1162 error without the key ends in onActionFail with the original result.
                    if (result.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) {
                        next = counterA + 9;
                        counterB = next % 128;
                        if (next % 2 == 0) {
                            boolean isDbIds = result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas;
                            // Deliberate fault on this branch
                            int fault = 9 / 0;
                            if (!isDbIds) {
                                this.activityAdapter.onActionFail(baseActivity, result);
                                return;
                            }
                        } else if (!(result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                            this.activityAdapter.onActionFail(baseActivity, result);
                            return;
                        }

                        HyprDbIdsDatas dbIds = (HyprDbIdsDatas) result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                        // Null ids fall to onActionFail below. An empty id list fails too, so
                        // processDbIds only ever sees at least one id.
                        if (dbIds != null) {
                            next = counterA + 105;
                            counterB = next % 128;
                            if (next % 2 == 0) {
                                int size = dbIds.getHyprUserMachineDbIds().size();
                                // Deliberate fault on this branch
                                Object nothing = null;
                                ((Object) nothing).hashCode();
                                if (size <= 0) {
                                    this.activityAdapter.onActionFail(baseActivity, result);
                                    return;
                                }
                            } else if (dbIds.getHyprUserMachineDbIds().size() <= 0) {
                                this.activityAdapter.onActionFail(baseActivity, result);
                                return;
                            }

                            // When processDbIds returns, nothing is reported from here. A
                            // HyprException is reported through onActionFail with the exception's
                            // own status, not the original result.
                            try {
                                this.activityAdapter.processDbIds(baseActivity, dbIds);
                                return;
                            } catch (HyprException e) {
                                this.activityAdapter.onActionFail(baseActivity, e.getStatusResult());
                                return;
                            }
                        }

                        this.activityAdapter.onActionFail(baseActivity, result);
                        return;
                    }
                }

                this.activityAdapter.onActionFail(baseActivity, result);
                return;
            }
        }

        // The re-run gets a fresh callback for the same operation and profile. No attempt count is
        // kept in this class.
        HyprActionAdapter.access$4900(this.activityAdapter, baseActivity, HyprActionAdapter.getDefaultOperationName(), this.activityAdapter.createOperationCallback(this.operation, this.profile), this.profile);
    }

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity) {
        int next = counterB + 119;
        counterA = next % 128;
        boolean odd = next % 2 != 0;
        // Success passes only the activity on; the adapter gets no result.
        this.activityAdapter.onActionSuccess(baseActivity);
        next = counterA + 83;
        counterB = next % 128;
        if (next % 2 == 0) {
            // Deliberate fault on this branch
            Object[] nothing = null;
            int length = nothing.length;
        }

    }
}
