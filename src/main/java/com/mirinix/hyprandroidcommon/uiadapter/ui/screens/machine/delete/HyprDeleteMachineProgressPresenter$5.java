/*
 * Callback for a machine-deletion operation that removes remote devices from the current user
 * profile and then decides whether the flow is done or must go around again. onSuccess hands the
 * work to a runnable on the app executor, which calls finishDeregistration and through it
 * deleteDevices. deleteDevices deletes either the listed device ids or the current remote device,
 * and reports failures itself through the action adapter. For the delete-workstation action, it
 * then either restarts at the FIDO-registration stage through the presenter's onResume or reports
 * success. onFail logs the failure and schedules a separate runnable.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.List;

final class HyprDeleteMachineProgressPresenter$5 implements HyprUserAgentOperation.HyprOperationCallback {
    // Counters only drive the parity checks below
    static int counter = 0;
    static int lastCounter = 1;
    /**
     * Outer presenter, used for its log TAG and for onResume when the flow has to continue.
     */
    final HyprDeleteMachineProgressPresenter this$0;
    /**
     * Operation passed back into onResume so the presenter can continue with the same operation.
     */
    private HyprUserAgentOperation val$operation;

    HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter presenter, HyprUserAgentOperation hyprUserAgentOperation) {
        this.this$0 = presenter;
        this.val$operation = hyprUserAgentOperation;
    }

    /**
     * Static entry used by the onSuccess runnable to run deleteDevices for this callback and
     * activity.
     */
    static void finishDeregistration(HyprDeleteMachineProgressPresenter$5 callback, HyprBaseActivity activity) throws HyprException {
        int i = counter + 107;
        lastCounter = i % 128;
        boolean odd = i % 2 != 0;
        callback.deleteDevices(activity);
        if (!odd) {
            int length = ((Object[]) null).length;
        }
        int j = counter + 63;
        lastCounter = j % 128;
        if (j % 2 == 0) {
            int unused = 79 / 0;
        }
    }

    final void deleteDevices(HyprBaseActivity activity) throws HyprException {
        List<String> deviceIds;
        String machineProfileId;
        if (App.isShowDebug(activity, -1L)) {
            int i = lastCounter + 99;
            counter = i % 128;
            String.valueOf(this.this$0.TAG);
            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();
        }
        // The id list takes priority, and the machine profile id is only checked when the list is
        // empty. For example, ids [a, b] delete a and b, and the profile id is never looked at.
        deviceIds = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();
        machineProfileId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getMachineProfileDbId();
        if (!deviceIds.isEmpty()) {
            // The loop runs over a copy of the stored id list, so changes to that list while
            // devices are deleted cannot disturb the iteration.
            for (String anIterator : new ArrayList<>(HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos())) {
                // Each id has its own try block. A failed id reports onActionFail and the method
                // returns, so only one failure is reported.
                try {
                    if (App.isShowDebug(activity, -1L)) {
                        String.valueOf(this.this$0.TAG);
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize();
                    }
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, anIterator);
                } catch (HyprException e) {
                    HyprSupportLog.addEntry(activity, 1L, "getDeviceDeregistrationCallback deviceRegistrationFinished hyprException: " + e.toString(), this.this$0.TAG, 67585L, e);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, e.getStatusResult());
                    return;
                }
            }
        } else if (machineProfileId.isEmpty()) {
            // This failure is reported without throwing, and the method returns before the
            // follow-up checks below.
            HyprSupportLog.addEntry(activity, 1L, "getDeviceDeregistrationCallback Passed in empty MachineProfileDbId in HyprApiActionDate", this.this$0.TAG, 67585L, null);
            // The status result carries a user-facing message from resources and a contact-support
            // resolve action, so the UI can show why the deletion stopped.
            HyprSetup.getHyprActionAdapter().onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getDeviceDeregistrationCallback Passed in empty MachineProfileDbId in HyprApiActionDate", 114231, activity.getString(R.string.hypr_error_display_screen_del_machineid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        } else {
            // With no ids but a non-empty machine profile id, only the current remote device is
            // deleted.
            try {
                // A failure is reported but not rethrown, and the method returns before the
                // follow-up checks below.
                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().deleteCurrentRemoteDevice(activity);
            } catch (HyprException e) {
                HyprSetup.getHyprActionAdapter().onActionFail(activity, e.getStatusResult());
                return;
            }
        }
        if (App.isShowDebug(activity, -1L)) {
            String.valueOf(this.this$0.TAG);
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize();
        }
        boolean extraData;
        // The delete-workstation action gets its own completion rules. Any other action succeeds
        // if devices remain and restarts if none do.
        if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation) {
            int i = lastCounter + 109;
            counter = i % 128;
            extraData = i % 2 != 0;
            int remoteDevicesSize;
            if (!extraData) {
                // If no remote devices remain, the session state is set back to
                // GetFidoRegistrations and the presenter resumes. The return stops success from
                // also being reported.
                if (HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() == 0) {
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations);
                    this.this$0.onResume(activity, this.val$operation);
                    return;
                }
            } else {
                remoteDevicesSize = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize();
                int length = ((Object[]) null).length;
                if (remoteDevicesSize == 0) {
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations);
                    this.this$0.onResume(activity, this.val$operation);
                    return;
                }
            }
            // When prepareFromDbIds returns true, the presenter resumes instead of reporting
            // success, so more work is done with the same operation.
            if (HyprDeleteMachineProgressPresenter.prepareFromDbIds(activity)) {
                int j = counter + 99;
                lastCounter = j % 128;
                extraData = j % 2 == 0;
                if (!extraData) {
                    this.this$0.onResume(activity, this.val$operation);
                    return;
                } else {
                    this.this$0.onResume(activity, this.val$operation);
                    remoteDevicesSize = 19 / 0;
                    return;
                }
            }
            // Success is reported here only when devices remain and prepareFromDbIds returned
            // false.
            HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
        } else if (HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() > 0) {
            HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
        } else {
            // With no devices left, the state moves to GetFidoRegistrations before resuming, so
            // onResume starts from that stage.
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations);
            this.this$0.onResume(activity, this.val$operation);
        }
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity) {
        int i = counter + 19;
        lastCounter = i % 128;
        if (App.isShowDebug(activity, -1L)) {
            int j = lastCounter + 93;
            counter = j % 128;
            String.valueOf(this.this$0.TAG);
        }
        // The deletion runs on the executor rather than on the thread that delivered onSuccess,
        // and its HyprExceptions are reported inside that runnable.
        App.getExecutorService().execute(new HyprDeleteMachineProgressPresenter$5$5(this, activity));
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        // The log message is fixed text. The status result is not logged here, and only the
        // activity is passed to the scheduled runnable.
        HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenCallback onFail", this.this$0.TAG, 67585L, null);
        App.getExecutorService().execute(new HyprDeleteMachineProgressPresenter$5$2(this, activity));
        int i = lastCounter + 79;
        counter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
}
