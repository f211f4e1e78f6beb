/*
 * Handles the outcome of a profile or device removal by updating the local data model reached
 * through HyprSetup. onSuccess and onFail both run handleOperation with the progress data given at
 * construction. That data's operation mode, mapped through the $2 lookup table, picks the branch.
 * Each branch deletes user or app profiles, then either reports success to the action adapter or
 * hands the same operation back to the presenter's onResume so the work continues. A HyprException
 * thrown in handleOperation is written to the support log and reported through onActionFail with
 * the exception's status result.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprDeleteMachineProgressPresenter$1 implements HyprUserAgentOperation.HyprOperationCallback {
    private static int guardA = 0;
    private static int guardB = 1;
    /**
     * Progress data whose getOperationMode value selects the branch in handleOperation; the mode
     * is read again on every call.
     */
    private HyprProgressFragmentData data;
    /**
     * The operation handed back to presenter.onResume whenever a branch needs another round
     * instead of finishing.
     */
    private HyprUserAgentOperation operation;
    /**
     * Presenter supplying the log TAG and the onResume, selectUserProfile and setInitialState
     * steps that the branches call.
     */
    private HyprDeleteMachineProgressPresenter presenter;

    /**
     * The references are stored as given. A null data makes handleOperation throw
     * NullPointerException, which is not a HyprException and so is not caught by onSuccess or
     * onFail.
     */
    HyprDeleteMachineProgressPresenter$1(HyprDeleteMachineProgressPresenter hyprDeleteMachineProgressPresenter, HyprUserAgentOperation hyprUserAgentOperation, HyprProgressFragmentData hyprProgressFragmentData) {
        this.presenter = hyprDeleteMachineProgressPresenter;
        this.operation = hyprUserAgentOperation;
        this.data = hyprProgressFragmentData;
    }

    /**
     * Applies the local changes for the current operation mode. Mode branches finish by calling
     * onActionSuccess or presenter.onResume, while the default branch only logs. Profile lookups
     * go through HyprSetup.getHyprDataModel on every step, so each read sees the changes made by
     * the step before it.
     */
    private void handleOperation(HyprBaseActivity hyprBaseActivity, HyprProgressFragmentData hyprProgressFragmentData) throws HyprException {
        Object obj = null;
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            int i3 = guardA + 19;
            guardB = i3 % 128;
            int i4 = i3 % 2;
            String.valueOf(this.presenter.TAG);
            hyprProgressFragmentData.getOperationMode();
        }
        // The mode's ordinal indexes the $2 table. A mode without an entry there reads 0 and lands
        // in default.
        switch (HyprDeleteMachineProgressPresenter$2.$SwitchMap$com$hypr$hyprandroidcommon$uiadapter$ui$screens$progress$HyprProgressFragmentData$OperationMode[hyprProgressFragmentData.getOperationMode().ordinal()]) {
            case 1:
                // DeleteRemoteDevice
                boolean statusInitiated = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation;
                // Any action other than StatusInitiatedDeleteWorkstation reports success at once.
                // Only that action may go on to a further queued entry below.
                if (!statusInitiated) {
                    HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                    return;
                }
                // When prepareFromDbIds returns true (another queued user/machine entry was taken), the flow resumes the same operation
                // instead of reporting success.
                if (HyprDeleteMachineProgressPresenter.prepareFromDbIds(hyprBaseActivity)) {
                    this.presenter.onResume(hyprBaseActivity, this.operation);
                    return;
                }
                // No further entry was prepared, so the workstation delete ends with success.
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                return;
            case 2:
                // DeleteUserProfile
                String userProfileDbId = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getUserProfileDbId();
                // Removes the user profile whose id the action data holds from the current app
                // profile, then reports success. A single profile needs no loop or resume.
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(hyprBaseActivity, userProfileDbId);
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                return;
            case 3:
                // DeleteAppProfile: remove every remaining user profile, then the app profile itself
                String userProfileDbId2 = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getUserProfileDbId();
                // The targeted user profile is deleted first. If that leaves none, the loop is
                // skipped and the app profile is deleted directly at the end of this case.
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(hyprBaseActivity, userProfileDbId2);
                if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() > 0) {
                    // The list size is read again on each pass. Each pass makes the first
                    // remaining profile both the action data target and the current profile, then
                    // calls selectUserProfile. If that profile still exists afterwards, control passes
                    // to onResume instead of retrying, so the loop cannot spin on a profile that
                    // was not removed.
                    while (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() > 0) {
                        // Index 0 is read fresh on each pass. The loop only continues when the
                        // previous dbId no longer exists, so each pass takes a different profile.
                        String dbId = ((HyprUserProfile) HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0)).getDbId();
                        // The action data and the current user profile are both set to dbId before
                        // selectUserProfile runs.
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().setUserProfileDbId(dbId);
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(hyprBaseActivity, dbId);
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            String.valueOf(this.presenter.TAG);
                        }
                        this.presenter.selectUserProfile(hyprBaseActivity);
                        // Returning here leaves the action data and the current user profile
                        // pointing at dbId when the operation resumes.
                        if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().isUserProfileExistsByDbId(dbId)) {
                            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                int i9 = guardB + 15;
                                guardA = i9 % 128;
                                if (i9 % 2 != 0) {
                                    String.valueOf(this.presenter.TAG);
                                    // null dereference, throws NullPointerException
                                    obj.hashCode();
                                } else {
                                    String.valueOf(this.presenter.TAG);
                                }
                            }
                            this.presenter.onResume(hyprBaseActivity, this.operation);
                            return;
                        }
                    }
                    // Reached only after the loop emptied the list. The app profile id comes from
                    // the action data, whereas ResetApp deletes the current app profile by its own
                    // id.
                    String appProfileDbId = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getAppProfileDbId();
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().deleteAppProfileByDbId(hyprBaseActivity, appProfileDbId);
                    HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                    int i12 = guardB + 77;
                    guardA = i12 % 128;
                    int i13 = i12 % 2;
                    return;
                }
                // Deleting the first user profile already emptied the list, so the app profile is
                // removed at once with the same three calls as after the loop.
                String appProfileDbId2 = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getAppProfileDbId();
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().deleteAppProfileByDbId(hyprBaseActivity, appProfileDbId2);
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                return;
            case 4:
                // ResetAppProfile: remove every remaining user profile, then recreate the current app
                String userProfileDbId3 = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getUserProfileDbId();
                // Same first step as DeleteAppProfile: the targeted user profile is deleted before
                // any remaining ones are worked through.
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(hyprBaseActivity, userProfileDbId3);
                if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() > 0) {
                    // Works like the DeleteAppProfile loop. The first remaining profile is
                    // selected, and a profile that survives selectUserProfile sends control to
                    // onResume with the action data still set to its id.
                    while (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() > 0) {
                        int i8 = guardA + 53;
                        guardB = i8 % 128;
                        int i10 = i8 % 2;
                        String dbId2 = ((HyprUserProfile) HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0)).getDbId();
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().setUserProfileDbId(dbId2);
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(hyprBaseActivity, dbId2);
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            String.valueOf(this.presenter.TAG);
                        }
                        this.presenter.selectUserProfile(hyprBaseActivity);
                        if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().isUserProfileExistsByDbId(dbId2)) {
                            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                String.valueOf(this.presenter.TAG);
                            }
                            this.presenter.onResume(hyprBaseActivity, this.operation);
                            return;
                        }
                    }
                    // With every user profile gone, the current app is reset and given one new
                    // user profile. The DB adapter receives the resulting current app profile only
                    // after that user profile is added, and success is reported last.
                    HyprSetup.getHyprDataModel(hyprBaseActivity).resetCurApp(hyprBaseActivity);
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().addUserProfile_2(hyprBaseActivity, "");
                    HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(hyprBaseActivity, HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
                    HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                    return;
                }
                // Reached when the first deletion emptied the list. The reset runs in the same
                // order as after the loop.
                HyprSetup.getHyprDataModel(hyprBaseActivity).resetCurApp(hyprBaseActivity);
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().addUserProfile_2(hyprBaseActivity, "");
                HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(hyprBaseActivity, HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                return;
            case 5:
                // ResetApp
                String userProfileDbId4 = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getUserProfileDbId();
                // Deletes the targeted user profile. If none remain, the app profile is removed
                // immediately; otherwise the loop further down works through the remaining
                // profiles first.
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(hyprBaseActivity, userProfileDbId4);
                if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() <= 0) {
                    // Uses the current app profile's own dbId, not the action data's
                    // appProfileDbId as DeleteAppProfile does.
                    String dbId4 = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getDbId();
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().deleteAppProfileByDbId(hyprBaseActivity, dbId4);
                    // If other app profiles remain, setInitialState runs and the operation resumes.
                    // Otherwise resetAllApps rebuilds the data and the new current app profile is
                    // handed to the DB adapter.
                    if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles().size() > 0) {
                        int i14 = guardA + 41;
                        guardB = i14 % 128;
                        if (i14 % 2 != 0) {
                            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                String.valueOf(this.presenter.TAG);
                            }
                        } else {
                            boolean showDebug = App.isShowDebug(hyprBaseActivity, -1L);
                            // null dereference, throws NullPointerException
                            obj.hashCode();
                            if (showDebug) {
                                String.valueOf(this.presenter.TAG);
                            }
                        }
                        this.presenter.setInitialState(hyprBaseActivity);
                        this.presenter.onResume(hyprBaseActivity, this.operation);
                        return;
                    }
                    // No app profile remains, so all app data is rebuilt. The new current app
                    // profile goes to the DB adapter before success is reported.
                    HyprSetup.getHyprDataModel(hyprBaseActivity).resetAllApps(hyprBaseActivity);
                    HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(hyprBaseActivity, HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
                    HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                    return;
                }
                // While user profiles remain, they are worked through as in DeleteAppProfile. If
                // the loop empties the list, the current app profile is deleted as above.
                while (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().size() > 0) {
                    String dbId3 = ((HyprUserProfile) HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0)).getDbId();
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().setUserProfileDbId(dbId3);
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(hyprBaseActivity, dbId3);
                    if (App.isShowDebug(hyprBaseActivity, -1L)) {
                        String.valueOf(this.presenter.TAG);
                    }
                    this.presenter.selectUserProfile(hyprBaseActivity);
                    // Same stop rule as the other loops: a profile that selectUserProfile left in
                    // place ends this call with onResume.
                    if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().isUserProfileExistsByDbId(dbId3)) {
                        int i13 = guardA + 39;
                        guardB = i13 % 128;
                        int i15 = i13 % 2;
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            int i16 = guardB + 63;
                            guardA = i16 % 128;
                            if (i16 % 2 != 0) {
                                String.valueOf(this.presenter.TAG);
                                // null dereference, throws NullPointerException
                                obj.hashCode();
                            } else {
                                String.valueOf(this.presenter.TAG);
                            }
                        }
                        this.presenter.onResume(hyprBaseActivity, this.operation);
                        return;
                    }
                }
                // Reached when the loop emptied the list. From here the flow matches the
                // empty-list branch above: the current app profile is deleted, then the operation
                // either resumes or all apps are reset.
                String dbId5 = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getDbId();
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().deleteAppProfileByDbId(hyprBaseActivity, dbId5);
                if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles().size() > 0) {
                    this.presenter.setInitialState(hyprBaseActivity);
                    this.presenter.onResume(hyprBaseActivity, this.operation);
                    return;
                }
                HyprSetup.getHyprDataModel(hyprBaseActivity).resetAllApps(hyprBaseActivity);
                HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(hyprBaseActivity, HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
                HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                return;
            default:
                // Any mode without a case, including one whose table entry stayed 0, is only
                // logged. Neither onActionSuccess nor onActionFail is called, so the action
                // adapter gets no report.
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onDeleteRemoteDeviceSuccess invalid state:" + hyprProgressFragmentData.getOperationMode(), this.presenter.TAG, 67585L, null);
                break;
        }
        int i17 = guardB + 71;
        guardA = i17 % 128;
        int i18 = i17 % 2;
    }

    /**
     * Runs handleOperation with the stored data. Only HyprException is caught, and it becomes a
     * support log entry plus onActionFail with the exception's status result.
     */
    @Override
    public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
        int i = guardB + 119;
        guardA = i % 128;
        int i1 = i % 2;
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            String.valueOf(this.presenter.TAG);
            int i5 = guardB + 1;
            guardA = i5 % 128;
            int i6 = i5 % 2;
        }
        try {
            handleOperation(hyprBaseActivity, this.data);
        } catch (HyprException e) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getFidoOperationCallback onSuccess hyprException: " + e.toString(), this.presenter.TAG, 67585L, e);
            HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, e.getStatusResult());
        }
    }

    /**
     * Takes the same path as onSuccess, so the local deletions for the mode run even when the
     * operation reports failure. Only the log text, which names onFail, differs.
     */
    @Override
    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i = guardB;
        int i2 = i + 117;
        guardA = i2 % 128;
        int i3 = i2 % 2;
        try {
            handleOperation(hyprBaseActivity, this.data);
        } catch (HyprException e) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getFidoOperationCallback onFail hyprException: " + e.toString(), this.presenter.TAG, 67585L, e);
            HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, e.getStatusResult());
            return;
        }
        int i4 = guardA + 71;
        guardB = i4 % 128;
        int i5 = i4 % 2;
    }
}
