/*
 * A progress screen fragment for a device setup step, driven by a presenter it creates itself.
 * newInstance stores the progress data in the fragment arguments. onResume lazily builds the
 * presenter, hands it to the base class, and forwards the resume to it once an activity is
 * attached. onPauseFragment checks the current session's add-remote-device state and reacts only
 * when registration completion has started. Two static counters are shared by every instance and
 * advanced on most paths.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

public class HyprOobLicenseDeviceSetupMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private final String logTag;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    // Shared step counters; their parity decides which branches run
    private static int sequenceA = 1;

    private static int sequenceB = 0;

    @Override
    public String getTagName() {
        String name;
        int step = sequenceB + 17;
        // Both counters only ever receive a non-negative sum modulo 128, so they stay within 0 to
        // 127.
        sequenceA = step % 128;
        if (step % 2 != 0) {
            // The tag name is the runtime class's simple name, so a subclass would report its own
            // name.
            name = getClass().getSimpleName();
        } else {
            name = getClass().getSimpleName();
            int length = ((Object[]) null).length;
        }
        return name;
    }

    public static HyprOobLicenseDeviceSetupMachineProgressFragment newInstance(HyprProgressFragmentData data) {
        Bundle args = new Bundle();
        // The data is kept in the arguments bundle, which Android restores when it recreates the
        // fragment.
        args.putSerializable("FragmentDataState", data);
        HyprOobLicenseDeviceSetupMachineProgressFragment fragment = new HyprOobLicenseDeviceSetupMachineProgressFragment();
        fragment.setArguments(args);
        int step = sequenceB + 125;
        sequenceA = step % 128;
        return fragment;
    }

    public HyprOobLicenseDeviceSetupMachineProgressFragment() {
        // Android recreates fragments through this public no-argument constructor, so setup data
        // must come from newInstance rather than constructor parameters.
        this.logTag = "HYPR_CM_" + getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // The presenter is created once per fragment instance and reused on later resumes.
        if (this.presenter == null) {
            this.presenter = new HyprOobLicenseDeviceSetupMachineProgressPresenter(this);
            int step = sequenceA + 123;
            sequenceB = step % 128;
        }
        super.setPresenter(this.presenter);
        super.onResume();
        HyprBaseActivity baseActivity2 = getBaseActivity();
        // This comparison holds only when the activity is non-null, so the presenter is not
        // resumed while the fragment is detached.
        if ((baseActivity2 != null ? '^' : 'M') != 'M') {
            int step = sequenceB + 81;
            sequenceA = step % 128;
            this.presenter.onResume(baseActivity2, HyprUserAgentOperation.getInstance());
        }
    }

    @Override
    public void onPauseFragment() {
        Dialog dialog;
        int entryStep = sequenceB + 57;
        sequenceA = entryStep % 128;
        HyprBaseActivity h = getBaseActivity();
        // The pause handling runs only when a base activity is available.
        if ((h == null ? 'H' : '?') == '?') {
            try {
                // Any HyprException raised while walking this profile chain is handled by the
                // catch block below.
                HyprSessionData curSessionData = HyprSetup.getHyprDataModel(h).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                if (App.isShowDebug(h, -1L)) {
                    int debugStep = sequenceA + 29;
                    sequenceB = debugStep % 128;
                    h.isFinishing();
                    curSessionData.getAddRemoteDeviceState();
                    if (debugStep % 2 != 0) {
                        ((Object) null).hashCode();
                    }
                }
                // Only RegistrationCompleteStarted falls through to the error report; every other
                // state returns without further action.
                switch (curSessionData.getAddRemoteDeviceState()) {
                    case RegistrationCompleteStarted:
                        dialog = this.presenter.getRegistrationDialog();
                        // The presenter may not have a registration dialog yet. A dialog that
                        // exists but is no longer showing is left alone.
                        if (dialog != null) {
                            int showStep = sequenceA + 113;
                            sequenceB = showStep % 128;
                            if (dialog.isShowing()) {
                                int cancelStep = sequenceA + 97;
                                sequenceB = cancelStep % 128;
                                dialog.cancel();
                                if (cancelStep % 2 != 0) {
                                    int zero = 37 / 0;
                                }
                            }
                        }
                        break;
                    default:
                        return;
                }
                // This runs for RegistrationCompleteStarted whether or not a dialog was cancelled.
                h.errorOnBackgroundApp();
                int exitStep = sequenceB + 1;
                sequenceA = exitStep % 128;
            } catch (HyprException e) {
                // Outside debug mode, the exception is dropped without logging and the pause
                // completes normally.
                if (App.isShowDebug(h, -1L)) {
                    Log.e(this.logTag, "onPauseFragment hyprException", e);
                    int logStep = sequenceB + 29;
                    sequenceA = logStep % 128;
                }
            }
        }
    }
}
