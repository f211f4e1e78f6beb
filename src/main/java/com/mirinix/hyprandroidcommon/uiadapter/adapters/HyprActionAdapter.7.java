package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink.HyprDeeplinkAcceptRegistrationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission.HyprPushPermissionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * Routes the login activity between the start, pre-OOB setup, post-OOB setup, device-setup
 * progress and deeplink screens. It also keeps the matching enabled and completed flags on the
 * current user profile, reached through getDataModel(...).getAppProfiles().getCurAppProfile().
 */
public class HyprActionAdapter implements Serializable {
    // Counters whose parity (stateA even, stateB odd) keeps the failing branches below from running.
    static int stateA;
    static int stateB = 1;

    private ActivityResultData activityResultData;

    private void showOverriddenDeeplinkFragment(AppCompatActivity appCompatActivity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        int i = stateA + 77;
        stateB = i % 128;
        int i2 = i % 2;
        // The class name comes from a string resource, so an app can swap in its own deeplink
        // screen by overriding that resource.
        String string = appCompatActivity.getString(R.string.hypr_deeplink_accept_fragment_class_override);
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i3 = stateA + 99;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            getLogTag();
            int i5 = stateA + 75;
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }
        // Reflective creation needs a public no-argument constructor. An unknown name throws
        // ClassNotFoundException to the caller. A class that is not a
        // HyprDeeplinkAcceptRegistrationFragment subclass fails the cast with ClassCastException.
        HyprDeeplinkAcceptRegistrationFragment hyprDeeplinkAcceptRegistrationFragment = (HyprDeeplinkAcceptRegistrationFragment) Class.forName(string).newInstance();
        replaceFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, hyprDeeplinkAcceptRegistrationFragment);
    }

    private void showDeeplinkAcceptFragment(AppCompatActivity appCompatActivity) {
        int i = stateB + 121;
        stateA = i % 128;
        int i2 = i % 2;
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i3 = stateA + 23;
            stateB = i3 % 128;
            int i4 = i3 % 2 == 0 ? 1 : 0;
            getLogTag();
            if (i4 == 1) {
                ((HyprActionAdapter) null).superHashCode();
            }
        }
        // This is the default deeplink screen, built with empty fragment data. It replaces
        // whatever sits in the login container.
        replaceFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprDeeplinkAcceptRegistrationFragment.newInstance(new BaseFragmentData()));
    }

    private boolean isStartScreenPending(AppCompatActivity appCompatActivity) throws HyprException {
        // This debug block only logs; the flag values it reads are discarded.
        if (App.isShowDebug(appCompatActivity, -1L)) {
            getLogTag();
            getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled();
            getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted();
        }
        // The start screen is pending only while it is enabled and not yet completed. A disabled
        // start screen is never pending, whatever its completed flag says.
        if (getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled()) {
            int i = stateA + 121;
            stateB = i % 128;
            int i2 = i % 2;
            if (!getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted()) {
                int i3 = stateB + 25;
                stateA = i3 % 128;
                int i4 = i3 % 2;
                int i5 = stateB + 23;
                stateA = i5 % 128;
                if (i5 % 2 != 0) {
                    int length = ((Object[]) null).length;
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    public final void setOobStartScreenCompleted(Context context, boolean z) throws HyprException {
        int i = stateA + 55;
        stateB = i % 128;
        if (i % 2 == 0) {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, z);
            int i2 = 7 / 0;
        } else {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, z);
        }
        int i3 = stateA + 35;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 96 / 0;
    }

    /**
     * This default hook ends the flow, so an app that reaches the start screen must override it.
     * The activity finishes with result code 10012 and a HyprStatusResult under
     * "INTENT_KEY_HYPR_STATUS_RESULT" that tells the caller to contact support.
     */
    protected void onOobStartScreen(AppCompatActivity appCompatActivity) {
        Log.e(getLogTag(), "onOobStartScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onOobStartScreen()", 115014, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_oobstartscreen_not_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i = stateA + 111;
        stateB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i2 = 45 / 0;
    }

    private boolean isPreOobSetupPending(Context context) throws HyprException {
        int i = stateB + 115;
        stateA = i % 128;
        boolean showDebug;
        if (i % 2 == 0) {
            showDebug = App.isShowDebug(context, -1L);
        } else {
            showDebug = App.isShowDebug(context, -1L);
            int i2 = 39 / 0;
        }
        if (showDebug) {
            getLogTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled();
            getLogTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
            int i3 = stateA + 53;
            stateB = i3 % 128;
            int i4 = i3 % 2;
        }
        // The && short-circuits, so the completed flag is read only when the pre-OOB setup screen
        // is enabled.
        return getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled() && !getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
    }

    public final void setPreOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = stateA + 1;
        stateB = i % 128;
        int i2 = i % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenEnabled(context, z);
        int i3 = stateB + 71;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void setPreOobSetupScreenCompleted(Context context, boolean z) throws HyprException {
        if ((App.isShowDebug(context, -1L) ? '-' : 'c') != 'c') {
            int i = stateA + 59;
            stateB = i % 128;
            int i2 = i % 2;
            getLogTag();
        }
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenCompleted(context, z);
        int i3 = stateB + 63;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        ((HyprActionAdapter) null).superHashCode();
    }

    /**
     * Same contract as onOobStartScreen. Only the internal code and the display message differ, so
     * a caller can tell which hook was not overridden.
     */
    protected void onPreOobSetupScreen(AppCompatActivity appCompatActivity) {
        Log.e(getLogTag(), "onPreOobSetupScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onPreOobSetupScreen()", 115015, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_preoobsetupscreen_no_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i = stateA + 107;
        stateB = i % 128;
        int i2 = i % 2;
    }

    public final void setPostOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = stateB + 9;
        stateA = i % 128;
        int i2 = i % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, z);
        int i3 = stateB + 65;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 75 / 0;
        }
    }

    public final void setPostOobSetupScreenCompleted(AppCompatActivity appCompatActivity, boolean completed) throws HyprException {
        int i = stateA + 7;
        stateB = i % 128;
        int i2 = i % 2;
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
        int i3 = stateB + 33;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Every app type except WebsiteOnly goes on to device setup. WebsiteOnly skips it and shows
     * the push-permission screen through clearThenAddFragmentUniqueByResId.
     */
    public void onPostOobSetupScreen(AppCompatActivity appCompatActivity) {
        int i = stateB + 111;
        stateA = i % 128;
        if (i % 2 == 0) {
            if (!getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly)) {
                onOobDeviceSetupProgress(appCompatActivity);
                return;
            }
        } else {
            boolean equals = getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly);
            int length = ((Object[]) null).length;
            if (!equals) {
                onOobDeviceSetupProgress(appCompatActivity);
                return;
            }
        }
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprPushPermissionFragment.newInstance(new BaseFragmentData()));
        int i2 = stateA + 111;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 47 / 0;
    }

    /**
     * A HyprException while reading the profile yields HyprRpAppType.None instead of propagating.
     * Since None is not WebsiteOnly, onPostOobSetupScreen then treats an unreadable profile as
     * needing device setup.
     */
    public HyprRpAppType getCurRpAppType(Context context) {
        int i = stateB + 97;
        stateA = i % 128;
        HyprRpAppType hyprRpAppType;
        try {
            if (i % 2 == 0) {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } else {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
                int i2 = 19 / 0;
            }
        } catch (HyprException e) {
            return HyprRpAppType.None;
        }
        int i3 = stateA + 115;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            return hyprRpAppType;
        }
        int i4 = 14 / 0;
        return hyprRpAppType;
    }

    public final void onOobDeviceSetupProgress(AppCompatActivity appCompatActivity) {
        int i = stateB + 71;
        stateA = i % 128;
        // The current fragment is looked up first so that a progress screen already showing can be
        // reused below.
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
        if (i % 2 != 0) {
            int i2 = 35 / 0;
        }
        // A failure while reading the add-device state is only reported; the screen handling below
        // still runs.
        if (showDebug) {
            try {
                getLogTag();
                getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                int i3 = stateB + 81;
                stateA = i3 % 128;
                int i4 = i3 % 2;
            } catch (HyprException e) {
                reportError(appCompatActivity, 1L, "onOobDeviceSetupProgress exception: " + String.valueOf(e), 67585L, e);
            }
        }
        // An existing progress fragment is resumed in place rather than replaced, so a repeated
        // call refreshes the screen already tracking setup.
        if (fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                getLogTag();
            }
            fragment.onResume();
            return;
        }
        if (App.isShowDebug(appCompatActivity, -1L)) {
            getLogTag();
        }
        // A new progress screen always starts in InitialLicenseSetup mode with the HYPR_ONE_BLUE
        // display.
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.HYPR_ONE_BLUE, HyprProgressFragmentData.OperationMode.InitialLicenseSetup)));
        int i5 = stateB + 1;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public final void onResetToOobStartScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = stateA + 55;
        stateB = i % 128;
        if (i % 2 != 0) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                getLogTag();
            }
        } else {
            boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
            int i2 = 62 / 0;
            if (showDebug) {
                getLogTag();
            }
        }
        // The device state is reset first, then all three screen flags are cleared, and the app
        // type is set to None last. Afterwards isStartScreenPending is true again whenever the
        // start screen is enabled.
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, false);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i3 = stateA + 43;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void onResetToPreOobSetupScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = stateA + 119;
        stateB = i % 128;
        boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        if (showDebug) {
            getLogTag();
            int i2 = stateB + 91;
            stateA = i2 % 128;
            int i3 = i2 % 2;
        }
        // Same reset as onResetToOobStartScreen, except the start screen stays completed. The flow
        // therefore resumes at the pre-OOB setup screen rather than the start screen.
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, true);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
    }

    /**
     * Clears the start-screen flag and then runs the full reset to the OOB start screen. That
     * reset clears the flag again, along with the device state, the other flags and the app type.
     */
    public final void onResetStartLicensing(AppCompatActivity appCompatActivity) throws HyprException {
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i = stateA + 19;
            stateB = i % 128;
            int i2 = i % 2 == 0 ? 98 : 93;
            getLogTag();
            if (i2 != 93) {
                int i3 = 74 / 0;
            }
            int i4 = stateA + 13;
            stateB = i4 % 128;
            int i5 = i4 % 2;
        }
        setOobStartScreenCompleted(appCompatActivity, false);
        onResetToOobStartScreen(appCompatActivity);
        int i6 = stateB + 99;
        stateA = i6 % 128;
        int i7 = i6 % 2;
    }
}
