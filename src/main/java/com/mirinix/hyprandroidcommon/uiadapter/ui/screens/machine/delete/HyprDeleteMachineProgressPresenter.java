/*
 * Drives the deletion of remote devices, user profiles and app profiles as a resumable state
 * machine whose state lives in the current user's session data. onResume runs on the app's
 * executor. It first calls setInitialState, which picks the current profiles for the operation
 * mode and sets a start state. A switch then moves that state to its started form and launches
 * machine deregistration, the inherited Fido registration fetch, or a Fido deregister. The machine
 * DbIds to deregister travel through the ExtraInfos list of the shared HyprApiActionData, and the
 * run ends with onActionSuccess or onActionFail on the action adapter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides onResume, startFido, the Fido callback and the Fido request type. mFragmentData,
 * getFidoRegistrations and refreshTokenEndpointExchange are inherited.
 */
public class HyprDeleteMachineProgressPresenter extends HyprMachineProgressPresenter
{
    /**
     * Built from the runtime class, so a subclass logs under its own name; for this class it is
     * "HYPR_CM_HyprDeleteMachineProgressPresenter".
     */
    final String TAG = "HYPR_CM_" + getClass().getSimpleName();

    public HyprDeleteMachineProgressPresenter(HyprProgressView progressView)
    {
        super(progressView);
    }


    /**
     * Runs the delete state machine in the background
     */
    @Override
    public void onResume(final HyprBaseActivity activity,
                         final HyprUserAgentOperation userAgentOperation)
    {
        // Setup, profile lookups and the calls that start network operations all run on an
        // executor thread rather than the caller's thread. onResume only queues the task and
        // returns at once.
        App.getExecutorService().execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (App.isShowDebug(activity, -1L))
                    {
                        try
                        {
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                    getCurAppProfile().getCurUserProfile().
                                    getRemoteDeviceDatas().getCurSessionData().
                                    getDeleteRemoteDeviceState();
                        }
                        catch (HyprException ignore) {}
                    }

                    // Must run before the session data is read below, because setInitialState can
                    // change the current app, user and machine profiles. Reading afterwards makes
                    // the switch act on the session of the profile just selected.
                    setInitialState(activity);

                    HyprSessionData curSessionData =
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getCurUserProfile().
                                    getRemoteDeviceDatas().getCurSessionData();

                    // Only StatusInitiatedDereg, StartDeregistration, GetFidoRegistrations and
                    // StartFido start anything here. The *Started states, Complete and None fall
                    // to default and do nothing.
                    switch (curSessionData.getDeleteRemoteDeviceState())
                    {
                        case StatusInitiatedDereg:
                        {
                            // This state makes no network call; the callback is invoked directly
                            // on the executor thread.
                            HyprUserAgentOperation.HyprOperationCallback operationCallback =
                                    new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation);
                            // The server has already deregistered these machines: the local ones are deleted
                            // as after a finished deregistration, then the flow goes on.
                            operationCallback.onSuccess(activity);
                            break;
                        }

                        case StartDeregistration:
                            // The state moves to its started form before the call. A later
                            // onResume, for example while the request is still pending, then falls
                            // to default and does not start a second deregistration.
                            curSessionData.setDeleteRemoteDeviceState(
                                    HyprSessionData.DeleteRemoteDeviceState.DeregistrationStarted);
                            startDeviceDeregistration(activity, userAgentOperation);
                            break;

                        // prepareRemoteDevices sets this state when the selected user profile has
                        // no remote devices.
                        case GetFidoRegistrations:
                            curSessionData.setDeleteRemoteDeviceState(
                                    HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrationsStarted);
                            getFidoRegistrations(activity, userAgentOperation);
                            break;

                        // Marked FidoStarted first, for the same reason as the other started
                        // states.
                        case StartFido:
                            curSessionData.setDeleteRemoteDeviceState(
                                    HyprSessionData.DeleteRemoteDeviceState.FidoStarted);
                            startFido(activity, userAgentOperation);
                            break;

                        default:
                            if (App.isShowDebug(activity, -1L))
                                curSessionData.getDeleteRemoteDeviceState();
                            break;

                    }// end switch
                }
                catch (HyprException hyprException)
                {
                    // Any HyprException raised by setInitialState or by a started operation ends
                    // here. Its own status result is passed to onActionFail, so the flow stops
                    // without a retry.
                    String errorMsg = "onResume hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMsg, TAG,
                            67585L, hyprException);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity,
                            hyprException.getStatusResult());
                }
            }

        });// end execute
    }

    /**
     * Log the error and report it to the action adapter
     */
    private void showError(HyprBaseActivity activity, String errorMsg)
    {
        // Reports the failure and returns, so the caller must stop its own work afterwards. In
        // setInitialState this is done with break WORKFLOW or return.
        HyprSupportLog.addEntry(activity, 1L, errorMsg, TAG,
                67585L, null);

        // Uses the same codes and display string as throwError; only the delivery differs.
        HyprStatusResult statusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1158, errorMsg,
                114230,
                activity.getString(R.string.hypr_error_display_screen_del_exception),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

        HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
    }


    /**
     * Log the error and throw it as HyprException
     */
    private void throwError(HyprBaseActivity activity, String errorMsg) throws HyprException
    {
        // Unlike showError, this leaves reporting to whoever catches the exception. From onResume
        // that is its catch block, which passes the same status result to onActionFail.
        HyprSupportLog.addEntry(activity, 1L, errorMsg, TAG,
                67585L, null);

        HyprStatusResult statusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1158, errorMsg,
                114230,
                activity.getString(R.string.hypr_error_display_screen_del_exception),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

        throw new HyprException(statusResult);
    }


    /**
     * Populate the proper profile and state for this screen
     */
    void setInitialState(HyprBaseActivity activity) throws HyprException
    {
        // Defaults to None, so a failure to read the current session counts as a fresh start and
        // the setup below runs.
        HyprSessionData.DeleteRemoteDeviceState deleteRemoteDeviceState =
                HyprSessionData.DeleteRemoteDeviceState.None;
        try
        {
            deleteRemoteDeviceState = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                    getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                    getCurSessionData().getDeleteRemoteDeviceState();
        }
        catch (HyprException ignore) {}

        // Setup runs only from None. Once a state is set, a resumed screen keeps it and onResume
        // goes on from there.
        if (deleteRemoteDeviceState == HyprSessionData.DeleteRemoteDeviceState.None)
        {
            // The label lets break WORKFLOW inside the DbId loop below leave the whole switch. A
            // plain break there would only leave the loop and go on with the rest of the case.
            WORKFLOW:

            switch (mFragmentData.getOperationMode())
            {
                // Delete current Remote Device
                case DeleteRemoteDevice:

                    // With no remote devices on the current user there is nothing to delete, so
                    // this reports an error and stops.
                    if (HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getCurUserProfile().
                            getRemoteDeviceDatas().getSize() == 0)
                    {
                        showError(activity,
                                  "setInitialState For current user, Remote Device size 0");
                        return;
                    }

                    // Single machine DbId given by the caller. It is used only when ExtraInfos is
                    // empty.
                    String inputProfileDbId =
                            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                                    getMachineProfileDbId();

                    // For a server-initiated delete, the first queued user/machine entry is
                    // dequeued. Its machine DbIds become ExtraInfos, in the same way as
                    // prepareFromDbIds.
                    if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() ==
                            HyprApiAction.StatusInitiatedDeleteWorkstation)
                    {
                        List<String> machineDbIds =
                                ((HyprUserMachineDbIdsData) HyprSetup.getHyprDataModel(activity).
                                        getHyprApiActionData().getHyprDbIdsDatas().
                                        getHyprUserMachineDbIds().get(0)).getMachineProfileDbIds();

                        // ExtraInfos gets its own ArrayList, so later changes to it, such as the
                        // add below, do not alter the list held by the dequeued entry.
                        List<String> machineDbIds2 = new ArrayList<>(machineDbIds);

                        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                                setExtraInfos(machineDbIds2);

                        // Removing the head entry means the next call to this path, or to
                        // prepareFromDbIds, takes the following user's machines.
                        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                                getHyprDbIdsDatas().getHyprUserMachineDbIds().remove(0);
                    }

                    List<String> remoteDeviceDbIds =
                            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();

                    // At least one source of DbIds is needed; with both empty there is nothing to
                    // delete.
                    if (inputProfileDbId.isEmpty() && remoteDeviceDbIds.size()==0)
                    {
                        showError(activity,
                                  "setInitialState Passed in empty MachineProfiledbId/ExtraInfos in HyprApiActionData");
                        break WORKFLOW;
                    }

                    // Example: MachineProfileDbId "m1" and ExtraInfos [] give ExtraInfos ["m1"]. A
                    // non-empty ExtraInfos such as ["m2","m3"] wins, and "m1" is ignored.
                    if(remoteDeviceDbIds.size()==0)
                    {
                        remoteDeviceDbIds.add(inputProfileDbId);
                    }

                    for (String remoteDeviceDbId : remoteDeviceDbIds)
                    {

                        // Every listed DbId must exist for the current user. The first missing one
                        // reports an error and leaves the switch before any profile is changed.
                        if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                getCurAppProfile().getCurUserProfile().
                                getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId))
                        {
                            showError(activity,
                                      "setInitialState For current user, Remote Device DbId does not exist: " +
                                              String.valueOf(remoteDeviceDbId));
                            break WORKFLOW;
                        }
                    }

                    // Only the first DbId picks the current profiles. The whole list stays in
                    // ExtraInfos for the deregistration call.
                    String remoteDeviceDbId0 = remoteDeviceDbIds.get(0);

                    // Set this as current Remote Device Profile
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            setAllCurProfilesByMachineDbId(activity,remoteDeviceDbId0);

                    // Read after the profile switch above, so the version belongs to the app
                    // profile of the first device. It is then stored on that profile's session
                    // data.
                    int oobNegotiatedVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getNegotiatedRpVersion(activity);

                    HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                            getCurSessionData().setOobNegotiatedVersion(oobNegotiatedVersion);


                    // A server-initiated delete skips the deregistration request, because the
                    // StatusInitiatedDereg case only runs the success callback. All other deletes
                    // ask the server first.
                    if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() ==
                        HyprApiAction.StatusInitiatedDeleteWorkstation)
                    {
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                getCurAppProfile().getCurUserProfile().
                                getRemoteDeviceDatas().getCurSessionData().
                                setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StatusInitiatedDereg);
                    }
                    else
                    {
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                getCurAppProfile().getCurUserProfile().
                                getRemoteDeviceDatas().getCurSessionData().
                                setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StartDeregistration);
                    }

                    break;


                // Delete current User Profile
                case DeleteUserProfile:

                    // The DbId takes priority; the app profile name is looked up only when the
                    // DbId is empty.
                    String appProfileDbId = HyprSetup.getHyprDataModel(activity).
                            getHyprApiActionData().getAppProfileDbId();

                    if (appProfileDbId.isEmpty())
                    {
                        String appProfileName = HyprSetup.getHyprDataModel(activity).
                                getHyprApiActionData().getAppProfileName();

                        if (appProfileName.isEmpty())
                        {
                            showError(activity,
                                    "setInitialState Passed in empty appProfileName in HyprApiActionData");
                            break WORKFLOW;
                        }

                        // The name must match an existing app profile before it can become
                        // current; otherwise an error is reported and the switch is left.
                        if( !HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                isAppProfileExists(appProfileName) )
                        {
                            showError(activity,
                                    "setInitialState appProfileName does not exist: " +
                                            String.valueOf(appProfileName));
                            break WORKFLOW;
                        }

                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                setCurAppProfileByName(activity,appProfileName);
                    }
                    else
                    {
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                setCurAppProfileDbId(activity,appProfileDbId);
                    }


                    // The first user profile is deleted first. When there are none, the app
                    // profile is reset to hold one user profile with an empty name, and success is
                    // reported without any server call.
                    if( HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getUserProfiles().size() > 0 )
                    {
                        selectUserProfile(activity);
                    }
                    else
                    {
                        // No User Profiles: reset the App Profile with an empty User Profile
                        //  and signal success
                        HyprSetup.getHyprDataModel(activity).resetCurApp(activity);
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                                addUserProfile_2(activity, "");

                        // Tell it has changed
                        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity,
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                        getCurAppProfile());

                        // Signal Success
                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                    break;



                // Delete current App Profile and all its User Profiles and Machine Profiles
                case DeleteAppProfile:

                    // Same DbId-then-name lookup as DeleteUserProfile. When the app profile has no
                    // users, the profile itself is deleted instead of reset.
                    appProfileDbId = HyprSetup.getHyprDataModel(activity).
                            getHyprApiActionData().getAppProfileDbId();

                    if (appProfileDbId.isEmpty())
                    {
                        String appProfileName = HyprSetup.getHyprDataModel(activity).
                                getHyprApiActionData().getAppProfileName();

                        if (appProfileName.isEmpty())
                        {
                            showError(activity,
                                    "setInitialState Passed in empty appProfileName and appProfileDbId in HyprApiActionData");
                            break WORKFLOW;
                        }

                        if( !HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                isAppProfileExists(appProfileName) )
                        {
                            showError(activity,
                                    "setInitialState appProfileName does not exist: " +
                                            String.valueOf(appProfileName));
                            break WORKFLOW;
                        }

                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                setCurAppProfileByName(activity,appProfileName);
                    }
                    else
                    {
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                setCurAppProfileDbId(activity,appProfileDbId);
                    }

                    HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).
                            getAppProfiles().getCurAppProfile();

                    // Users are deleted first through selectUserProfile. An app profile with no
                    // users is removed here at once.
                    if( curAppProfile.getUserProfiles().size() > 0 )
                    {
                        selectUserProfile(activity);
                    }
                    else
                    {
                        // No User Profiles exist under this App Profile, delete it and
                        //  report Success because no Users to perform Delete on
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                deleteAppProfileByDbId(activity, curAppProfile.getDbId());
                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                    break;


                case ResetApp:

                    // Works through the app profiles from the head of the list. Each one either
                    // starts a user deletion or is deleted when empty; once none remain,
                    // everything is reset to the default.
                    List<HyprAppProfile> hyprAppProfiles = HyprSetup.getHyprDataModel(activity).
                            getAppProfiles().getAppProfiles();

                    if( hyprAppProfiles.size() > 0 )
                    {
                        // The first app profile becomes current so that the user lookups below
                        // apply to it.
                        String appProfileDbIdZero = hyprAppProfiles.get(0).getDbId();
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                setCurAppProfileDbId(activity,appProfileDbIdZero);

                        if( HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                getCurAppProfile().getUserProfiles().size() > 0 )
                        {
                            selectUserProfile(activity);
                        }
                        else
                        {
                            // No User Profiles in this App Profile, delete it
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                    deleteAppProfileByDbId(activity, appProfileDbIdZero);

                            // When app profiles remain, setInitialState runs again. With the state
                            // still None, it takes the new first app profile; this repeats until a
                            // profile with users is found or the list is empty.
                            if( hyprAppProfiles.size() > 0 )
                            {
                                // Go on with the next App Profile
                                setInitialState(activity);
                                break;
                            }
                            else
                            {
                                // Everything is deleted, start fresh with the default App Profile
                                HyprSetup.getHyprDataModel(activity).resetAllApps(activity);

                                // Tell it has changed
                                HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity,
                                        HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                                getCurAppProfile());

                                // Signal Success
                                HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                            }
                        }
                    }
                    else
                    {
                        // No more ones to go through, start fresh with the default App Profile
                        HyprSetup.getHyprDataModel(activity).resetAllApps(activity);

                        // Tell it has changed
                        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity,
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                        getCurAppProfile());

                        // Signal Success
                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                    break;


                // Delete all Remote Devices of the given User Profile
                case ResetAppProfile:
                {
                    // Unlike the other modes, this works on whatever app profile is already
                    // current, without a name or DbId lookup.
                    HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).
                            getAppProfiles().getCurAppProfile();

                    String userProfileDbId = HyprSetup.getHyprDataModel(activity).
                            getHyprApiActionData().getUserProfileDbId();

                    if (userProfileDbId.isEmpty())
                    {
                        showError(activity,
                                "setInitialState Passed in empty userProfileDbId in HyprApiActionData");
                        break WORKFLOW;
                    }

                    if (!appProfile.isUserProfileExistsByDbId(userProfileDbId))
                    {
                        showError(activity,
                                "setInitialState For current app profile, userProfileDbId does not exist: " +
                                        String.valueOf(userProfileDbId));
                        break WORKFLOW;
                    }

                    // Makes the given user current, so that prepareRemoteDevices collects that
                    // user's devices.
                    appProfile.setCurHyprUserProfileDataByDbId(activity, userProfileDbId);

                    // prepareRemoteDevices sets either StartDeregistration or
                    // GetFidoRegistrations, which onResume then acts on in the same run. Success
                    // is reported here only when the user profile is no longer found afterwards.
                    prepareRemoteDevices(activity);

                    if (!appProfile.isUserProfileExistsByDbId(userProfileDbId))
                    {
                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                    break;
                }


                default:
                        // An unknown operation mode throws instead of reporting, so onResume's
                        // catch sends the failure.
                        throwError(activity,
                                   "setInitialState invalid state:" + mFragmentData.getOperationMode());
            }
        }
    }


    /**
     * Select the first User Profile of the current App Profile and prepare its Remote Devices
     */
    void selectUserProfile(HyprBaseActivity activity) throws HyprException
    {
        // Choose User Profile of Current App.  Take first one in Namespace

        String userProfileDbId = ((HyprUserProfile) HyprSetup.getHyprDataModel(activity).getAppProfiles().
                getCurAppProfile().getUserProfiles().get(0)).getDbId();
        // Recorded in the action data so that later steps know which user is being deleted.
        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                setUserProfileDbId(userProfileDbId);

        App.isShowDebug(activity, -1L);

        // Prepare next Ones
        prepareRemoteDevices(activity);

        // If that user profile is gone after preparation, setInitialState runs again and picks the
        // next user or app profile, as long as the state is still None.
        if( !HyprSetup.getHyprDataModel(activity).getAppProfiles().
                getCurAppProfile().isUserProfileExistsByDbId(userProfileDbId) )
        {
            App.isShowDebug(activity, -1L);
            setInitialState(activity);
        }
    }




    /**
     * Static, and its only output is in the shared data model: it sets ExtraInfos and the session
     * state of the current user profile.
     */
    static void prepareRemoteDevices(HyprBaseActivity activity) throws HyprException
    {
        if(App.isShowDebug(activity, -1L))
        {
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                    getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceDbIds();
        }

        // With devices: ExtraInfos becomes every device DbId of the current user, and the state is
        // StartDeregistration. With none, only the state changes, to GetFidoRegistrations, and
        // ExtraInfos is left untouched.
        if( HyprSetup.getHyprDataModel(activity).getAppProfiles().
            getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize()> 0 )
        {
            // Deregister all Remote Devices of the current User Profile
            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setExtraInfos(
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                        getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceDbIds());

            // This starts the deregistration at onResume
            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                    getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                    getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.
                            StartDeregistration);
            if(App.isShowDebug(activity, -1L))
                HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();
        }
        else
        {
            // No Remote Devices, go on with the Fido registrations
            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                    getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                    getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.
                            GetFidoRegistrations);
        }
    }


    /**
     * Start the Deregistration of the Remote Devices
     */
    final void startDeviceDeregistration(final HyprBaseActivity activity,
                                         final HyprUserAgentOperation userAgentOperation)
                                         throws HyprException
    {
        if( App.isShowDebug(activity, -1L) )
            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();

        // The app type of the current app profile picks the website or workstation deregistration.
        // Any other type throws.
        HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                getCurAppProfile();

        HyprRpAppType hyprRpAppType = curAppProfile.getHyprRpAppType();

        if( HyprRpAppType.isWeb(hyprRpAppType) )
        {
            // The feature flag defaults to false when not set, giving the plain deregistration
            // without an access token.
            boolean isAccessToken = HyprSetup.getHyprDbAdapter().
                    isFeatureEnabled(activity, curAppProfile.getDbId(),
                            HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE,
                            false);

            if( isAccessToken )
            {
                // TextUtils.isEmpty is true for both null and "". A missing token id or token
                // triggers a refresh, and the deregistration then happens in the refresh
                // callback's onSuccess.
                if( TextUtils.isEmpty(curAppProfile.getTokenId()) ||
                        TextUtils.isEmpty(curAppProfile.getToken()) )
                {
                    // Refresh AppToken before doing the deregistration
                    HyprUA hyprUA = HyprUA.getInstance();

                    refreshTokenEndpointExchange(activity, hyprUA, getRefreshTokenCallback(
                            userAgentOperation), curAppProfile);
                    // Returning here avoids also sending a deregistration without the token that
                    // is still being fetched.
                    return;
                }

                // With the App Access Token, call the web deregistration
                userAgentOperation.performWebsiteDeregister(activity,
                        new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos(),
                        true);

                return;
            }


            // Passes false as the last argument; the token paths pass true.
            userAgentOperation.performWebsiteDeregister(activity,
                    new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                    HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos(),
                    false);
        }
        else if( HyprRpAppType.isWorkstation(hyprRpAppType) )
        {
            boolean isAccessToken = HyprSetup.getHyprDbAdapter().
                    isFeatureEnabled(activity, curAppProfile.getDbId(),
                            HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE,
                            false);

            // Same three paths as the web branch, in a different order: no token feature means a
            // plain call, a feature with a missing token means a refresh first, and otherwise the
            // call is made with the token.
            if( !isAccessToken )
            {
                userAgentOperation.performWorkstationDeregister(activity,
                        new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos(),
                        false);
            }
            else if( TextUtils.isEmpty(curAppProfile.getTokenId()) ||
                    TextUtils.isEmpty(curAppProfile.getToken()) )
            {
                // Refresh AppToken before doing the deregistration
                HyprUA hyprUA = HyprUA.getInstance();

                refreshTokenEndpointExchange(activity, hyprUA, getRefreshTokenCallback(
                        userAgentOperation), curAppProfile);
            }
            else
            {
                // With the App Access Token, call the workstation deregistration
                userAgentOperation.performWorkstationDeregister(activity,
                        new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                        HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos(),
                        true);
            }
        }
        else
        {
            // The message includes the app type, so an unsupported type appears in the support
            // log.
            throwError(activity, "startDeviceDeregistration invalid HyprRpAppType:" +
                            HyprSetup.getHyprDataModel(activity).getAppProfiles()
                                    .getCurAppProfile().getHyprRpAppType());
        }
    }


    /**
     * Define the refresh token callback for this presenter
     */
    private HyprUA.HyprUACallback getRefreshTokenCallback(
            final HyprUserAgentOperation userAgentOperation)
    {
        // Continues startDeviceDeregistration once the token refresh finishes. The device list is
        // read again from ExtraInfos at that time.
        HyprUA.HyprUACallback hyprUASeedsExchangeForTokenCallback = new HyprUA.HyprUACallback()
        {
            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L,
                        "getRefreshTokenCallback onFail", TAG,
                        67585L, null);

                // A failed refresh goes through createOperationCallback's onFail, which passes the
                // status result unchanged to onActionFail.
                HyprUserAgentOperation.HyprOperationCallback operationCallback = createOperationCallback(
                        userAgentOperation);
                operationCallback.onFail(activity, hyprStatusResult);
            }

            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                // The app type is read again because the callback runs later. Any type that is not
                // web goes to the workstation call, since only web and workstation profiles reach
                // the refresh.
                try
                {
                    // With the App Access Token, call the deregistration matching the app type
                    if( HyprRpAppType.isWeb(HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getHyprRpAppType()) )
                    {
                        userAgentOperation.performWebsiteDeregister(activity,
                                new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                                HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                                        getExtraInfos(), true);
                    }
                    else
                    {
                        userAgentOperation.performWorkstationDeregister(activity,
                                new HyprDeleteMachineProgressPresenter$5(HyprDeleteMachineProgressPresenter.this, userAgentOperation),
                                HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                                        getExtraInfos(), true);
                    }
                }
                catch( HyprException hyprException )
                {
                    String errorMsg = "getRefreshTokenCallback onSuccess hyprException: " +
                            hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMsg, TAG,
                            67585L, hyprException);
                    HyprUserAgentOperation.HyprOperationCallback operationCallback =
                            createOperationCallback(userAgentOperation);
                    operationCallback.onFail(activity, hyprException.getStatusResult());
                }
            }
        };

        return hyprUASeedsExchangeForTokenCallback;
    }


    /**
     * Called back from the User Agent for performWorkstationDeregister/performWebsiteDeregister()
     */
    final HyprUserAgentOperation.HyprOperationCallback createOperationCallback(
            final HyprUserAgentOperation userAgentOperation)
    {
        // onSuccess either goes on with the next user, ends with success, or resets to a default
        // app when no user profiles remain. onFail only passes on the status result.
        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onFail(HyprBaseActivity activity,
                               HyprStatusResult hyprStatusResult)
            {
                // No retry and no state change; the session state stays as it was.
                HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
            }


            @Override
            public void onSuccess(final HyprBaseActivity activity)
            {
                try
                {
                    // Tell it has changed
                    HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity,
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile());

                    // While users remain, the first one is selected and prepared.
                    // selectUserProfile may itself recurse into setInitialState.
                    if( HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getUserProfiles().size() > 0 )
                    {
                        selectUserProfile(activity);
                        int remoteDeviceSize = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                                getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                                getSize();
                        // Remote devices left on the selected user mean another round: onResume
                        // queues a new executor task, which dispatches on the state that
                        // prepareRemoteDevices set.
                        if(remoteDeviceSize > 0)
                        {
                            // Continue with the next Remote Devices
                            onResume(activity, userAgentOperation);
                            return;
                        }

                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                    else
                    {
                        // No more namespaces, since removed last one
                        HyprSetup.getHyprDataModel(activity).resetAllApps(activity);

                        // Tell it has changed
                        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity,
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile());

                        // Signal Success
                        HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                    }
                }
                catch (HyprException hyprException)
                {
                    String errorMsg = "createOperationCallback onSuccess hyprException: " +
                            hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMsg, TAG,
                            67585L, hyprException);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity,
                            hyprException.getStatusResult());
                }
            }
        };
    }


    /**
     * Take the next User/Machine DbIds and prepare them for the status initiated deregistration
     */
    static boolean prepareFromDbIds(HyprBaseActivity activity) throws HyprException
    {
        // Works like the StatusInitiatedDeleteWorkstation step in setInitialState, but it also
        // makes the entry's user current and sets StatusInitiatedDereg directly.
        HyprDbIdsDatas hyprDbIdsDatas =
                HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas();

        // Returns false when no user/machine entries are queued, and leaves state and ExtraInfos
        // untouched.
        if (hyprDbIdsDatas.getHyprUserMachineDbIds().size() > 0)
        {
            HyprUserMachineDbIdsData hyprUserMachineDbIds =
                    (HyprUserMachineDbIdsData) hyprDbIdsDatas.getHyprUserMachineDbIds().get(0);

            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                    setCurHyprUserProfileDataByDbId(activity, hyprUserMachineDbIds.
                            getUserProfileDbId());

            HyprSetup.getHyprDataModel(activity).getAppProfiles().
                    getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().
                    getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.
                            StatusInitiatedDereg);

            List<String> machineDbIds = hyprUserMachineDbIds.getMachineProfileDbIds();

            // ExtraInfos gets its own copy, so changes to it do not alter the entry's list.
            List<String> machineDbIds2 = new ArrayList<>(machineDbIds);

            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                    setExtraInfos(machineDbIds2);

            // Dequeues the entry, so each call takes the next user in order, for example entries
            // [u1, u2] give u1 first, then u2.
            HyprSetup.getHyprDataModel(activity).getHyprApiActionData().
                    getHyprDbIdsDatas().getHyprUserMachineDbIds().remove(0);

            // True tells the caller that a new user and machine list is ready, with the state set
            // to StatusInitiatedDereg.
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Perform the Fido operation, but only if there are registrations
     */
    @Override
    public void startFido(HyprBaseActivity activity, HyprUserAgentOperation userAgentOperation)
    {
        App.isShowDebug(activity, -1L);

        try
        {
            // A Fido deregister is sent only when the session holds at least one registered AAID.
            if( HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().
                    getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().
                    isAnyAaidRegistered())
            {
                super.startFido(activity, userAgentOperation);
            }
            else
            {
                // No Fido registrations, run the Success Callback without Fido
                HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback =
                        getFidoOperationCallback(activity, mFragmentData, userAgentOperation);
                // The same callback the Fido path would use is run directly as a success, so the
                // local side of the operation mode still happens without a server call.
                hyprOperationCallback.onSuccess(activity);
            }
        }
        catch (HyprException hyprException)
        {
            // A HyprException here is logged in debug builds and reported to the action adapter.
            if(App.isShowDebug(activity, -1L))
            {
                Log.e(TAG, "startFido ignoring exception", hyprException);
            }
            // The exception is always reported, whether or not it was logged above.
            HyprSetup.getHyprActionAdapter().onActionFail(activity,
                    hyprException.getStatusResult());
        }
    }

    /**
     * Process the result of the Fido Operation
     */
    @Override
    protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity,
                                                             final HyprProgressFragmentData hyprProgressFragmentData,
                                                             final HyprUserAgentOperation userAgentOperation)
    {
        // Success and failure both apply the local side of the operation mode ($1).
        return new HyprDeleteMachineProgressPresenter$1(this, userAgentOperation, hyprProgressFragmentData);
    }


    /**
     * This screen always performs a Fido Deregister
     */
    @Override
    protected Request getFidoRequest(HyprBaseActivity activity)
    {
        App.isShowDebug(activity, -1L);
        // Always Deregister; the activity argument does not change the result.
        return Request.Deregister;
    }
}
