/*
 * Base activity that tracks lifecycle timing, guards the window against screenshots, and routes
 * back presses, permission results and errors through its own fragment back stack. Fragments are
 * added with their tag as the back stack entry name, and the lookups for the current, previous or
 * a named fragment read those names back from the stack. A per-resume flag is set when the
 * activity first becomes top-resumed and cleared in onPause, so onActivityResume runs once per
 * resume cycle. Failures are turned into a status result placed in the result intent before the
 * activity finishes, and a backgrounded failure also deletes a half-created remote device and
 * resets the session.
 */
package com.mirinix.hyprandroidcommon.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NotificationPermissionHelper;
import com.mirinix.hyprandroidcommon.utils.NotificationPermissionHelperContinue;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Subclasses supply screens as HyprBaseFragment instances and can hook onActivityResume.
 */
public abstract class HyprBaseActivity extends AppCompatActivity {
    /**
     * Set on the first top-resumed signal and cleared in onPause; it keeps onActivityResume from
     * firing twice in one resume cycle.
     */
    private boolean isResumed;

    /**
     * Starts as an empty record in onCreate and is replaced by each onActivityResult, so callers
     * see only the latest result.
     */
    private ActivityResultData activityResultData;
    /**
     * Built from getClass() at instance creation, so each subclass logs under its own simple name.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Set at the start of onBackPressed and cleared again when the current fragment consumes the
     * press itself.
     */
    protected boolean mIsBackPressed;
    protected boolean mIsRestoreDbNeeded;

    /**
     * Filled in onCreate only on API 33 and later; onRequestPermissionsResult reads it only on
     * those versions.
     */
    private NotificationPermissionHelper notificationPermissionHelper = null;

    public void setActivityResultData(ActivityResultData activityResultData) {
        this.activityResultData = activityResultData;
    }

    public ActivityResultData getActivityResultData() {
        return this.activityResultData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created before any permission request so that onRequestPermissionsResult
        // can hand results back to the same instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionHelper = getNotificationPermissionHelper();
        }

        if (App.isStrictModeTesting()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads().detectDiskWrites().detectNetwork()
                    .penaltyLog().build());
            // penaltyDeath kills the process on a leaked SQLite or closable object, so StrictMode
            // testing turns such leaks into crashes.
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                            .penaltyLog().penaltyDeath().build());
        }
        // The timestamp is taken before super.onCreate so that the time includes the framework's
        // own creation work.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_CREATE, 16777216L,
                null, logTag, "Activity Create: " + this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);

        // A single space rather than an empty string keeps the window title blank.
        setTitle(" ");

        if (App.isShowDebug(this, -1L)) {
        }

        // Reset on every create, so a recreated activity starts with no pending result and no back
        // press recorded.
        activityResultData = new ActivityResultData();
        mIsRestoreDbNeeded = true;
        mIsBackPressed = false;
        try
        {
            final String overrideVal = getResources().getString(R.string.hypr_common_screenshot_override);
            // Screenshots are only allowed when the override resource is "true"
            if (!TextUtils.isEmpty(overrideVal) && overrideVal.toLowerCase().equals("true")) {
                if (App.isShowDebug(this, -1L)) {
                }
                // Returning here skips the FLAG_SECURE step below.
                return;
            }
        }
        catch(Exception x)
        {
            // fall through and block screenshots
        }
        if (App.isShowDebug(this, -1L)) {
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    public boolean isTransparentActivity() {
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (App.isShowDebug(this, -1L)) {
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        // Logged before super.onResume, mirroring the create timestamp.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_RESUME, 16777216L,
                null, logTag, "Activity Resume: " + this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
        super.onResume();
        if (App.isShowDebug(this, -1L)) {
        }
        // Before Android Q there is no top-resumed callback, so a resume counts as becoming top-resumed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            onTopResumedActivityChanged(true);
        }
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        if (App.isShowDebug(this, -1L)) {
        }

        // Losing top-resumed status (false) does not clear isResumed; only onPause does, so
        // regaining focus in multi-window does not rerun onActivityResume.
        if (isTopResumedActivity) {
            if (!isResumed) {
                isResumed = true;
                onActivityResume();
            }
        }
    }

    /**
     * Hook for subclasses, called once per resume cycle after the activity becomes top-resumed.
     */
    protected void onActivityResume() {
        if (App.isShowDebug(this, -1L)) {
        }
    }

    /**
     * Lets the helper decide whether to prompt; the listener continues the flow either way.
     */
    public void checkNotificationsOnce(NotificationPermissionHelperContinue listener) {
        requestNotificationPermission(listener, false);
    }

    /**
     * Resets the helper before checking, so the permission can be asked for again.
     */
    public void checkNotificationsAgain(NotificationPermissionHelperContinue listener) {
        requestNotificationPermission(listener, true);
    }

    private void requestNotificationPermission(NotificationPermissionHelperContinue listener, boolean isResetNeeded) {
        // Notification permission is a runtime permission only from API 33, so older versions
        // continue at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listener.goForward();
            return;
        }

        // Returns the instance stored in onCreate when there is one, so the later result callback
        // reaches the same helper.
        NotificationPermissionHelper notificationPermissionHelper = getNotificationPermissionHelper();

        if (isResetNeeded) {
            notificationPermissionHelper.reset();
        }
        notificationPermissionHelper.checkPermission(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isPermissionResultProcessed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The helper reports whether the request code was its own; unclaimed results go on to
            // the superclass.
            isPermissionResultProcessed = notificationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (isPermissionResultProcessed == false) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.ACTIVITY_PAUSE, 16777216L,
                null, logTag, "Activity Pause: " + this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
        if (App.isShowDebug(this, -1L)) {
            boolean isFinish = isFinishing();
        }
        // Cleared before the current fragment is told to pause, so anything it checks during its
        // pause sees the activity as not resumed.
        isResumed = false;

        // Only the fragment on top of the back stack is told to pause; it is null when the stack
        // is empty or the top is not a HyprBaseFragment.
        final HyprBaseFragment fragment = getCurrentFragment();
        if (App.isShowDebug(this, -1L)) {
        }
        if (fragment != null) {
            fragment.onPauseFragment();
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (App.isShowDebug(this, -1L)) {
        }

        // Stays empty when data is null or carries neither extra.
        String message = "";
        HyprStatusResult hyprStatusResult = null;

        if (data != null) {
            // discoveryData wins over message when both extras are present.
            if (data.hasExtra("discoveryData")) {
                message = data.getStringExtra("discoveryData");
            } else if (data.hasExtra("message")) {
                message = data.getStringExtra("message");
            }
            if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            }
        }
        // Built even for a null intent, so a result with the request and result codes is always
        // recorded.
        activityResultData = new ActivityResultData(requestCode, resultCode, message, hyprStatusResult, true,
                data);
    }

    @Override
    public void onBackPressed() {
        try {
            mIsBackPressed = true;
            HyprBaseFragment currentFragment = getCurrentFragment();
            // With zero or one back stack entry the press finishes the activity; with more, the
            // top fragment is popped instead.
            boolean isCloseApp = true;
            if (App.isShowDebug(this, -1L)) {
                getSupportFragmentManager().getBackStackEntryCount();
            }
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                isCloseApp = false;
            }

            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (currentFragment != null) {
                    if (App.isShowDebug(this, -1L)) {
                    }
                    // A fragment that handles the press itself returns true here; the press then
                    // changes nothing and the flag is cleared.
                    if (!currentFragment.onBackPressedOverrideProcessed()) {
                        currentFragment.onBackPressed();
                        // For example, with three entries the top fragment is told of the back
                        // press, the second one is refreshed and made accessible, and then the top
                        // entry is popped, leaving two.
                        if (!isCloseApp) {
                            HyprBaseFragment previousFragment = getPreviousFragment();
                            if (App.isShowDebug(this, -1L)) {
                            }
                            if (previousFragment != null) {
                                if (App.isShowDebug(this, -1L)) {
                                }
                                previousFragment.onRefresh();
                                previousFragment.enableAccessibilityForCurrentFragment();
                            }
                            if (App.isShowDebug(this, -1L)) {
                            }
                            // The previous fragment is refreshed before the pop is queued, so it
                            // updates while still covered.
                            getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        if (App.isShowDebug(this, -1L)) {
                        }
                        mIsBackPressed = false;
                        return;
                    }
                }
                if (App.isShowDebug(this, -1L)) {
                    getSupportFragmentManager().getBackStackEntryCount();
                }
            }

            // Also reached with one entry after that fragment's onBackPressed ran, so the last
            // screen is dismissed by finishing the activity.
            if (isCloseApp) {
                if (App.isShowDebug(this, -1L)) {
                }
                finish();
            }
        } catch (IllegalStateException ex) {
            HyprSupportLog.addEntry(this, 1L, "onBackPressed exception: " + ex.toString(), logTag,
                    98305L, ex);

        }
    }


    public boolean isBackPressed() {
        return mIsBackPressed;
    }

    public void setIsBackPressed(boolean val) {
        mIsBackPressed = val;
    }

    public boolean getIsResumed() {
        return isResumed;
    }

    /**
     * These flags stop the window from taking focus or touch input; touches pass to what lies
     * behind it.
     */
    public void setWindowNotTouchable() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public boolean addFragmentUniqueByResId(int containerViewId, HyprBaseFragment fragment) {
        try {
            // If a fragment with this tag exists, nothing is added, but the method still returns
            // true; false means only that the transaction threw.
            final boolean hasFragment = isFragmentTagPresent(fragment.getTagName());
            if (!hasFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // Fragments are looked up by the back stack entry name, so the entry must be named
                // after the fragment's tag.
                transaction
                        .add(containerViewId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                // Allowing state loss lets the add run after onSaveInstanceState, at the cost that
                // it may be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
            }
            return true;
        } catch (IllegalStateException ex) {
            HyprSupportLog.addEntry(this, 1L,
                    "addFragmentUniqueByResId exception: " + ex.toString(), logTag, 98305L, ex);
            return false;
        }
    }

    public void clearThenAddFragmentUniqueByResId(int containerViewId, HyprBaseFragment fragment) {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        // Each popBackStack call is queued, not run at once, so the count is read first and one
        // pop is queued per entry.
        for (int i = 0; i < backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
        try {
            // This add is queued behind the pops, so the new fragment ends up alone on the stack.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction
                    .add(containerViewId, fragment, fragment.getTagName())
                    .addToBackStack(fragment.getTag())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            HyprSupportLog.addEntry(this, 1L,
                    "clearThenAddFragmentUniqueByResId exception: " + ex.toString(), logTag, 98305L, ex);
        }
    }

    /**
     * Returns false, with no change, when no fragment carries the tag. Otherwise entries are popped
     * from the top of the back stack until the fragment with that tag is reached; an entry whose
     * fragment is not a HyprBaseFragment also stops the popping.
     */
    public boolean clearToFragmentTag(String tag) {
        if (!isFragmentTagPresent(tag)) {
            if (App.isShowDebug(this, -1L)) {
                Log.e(logTag, "clearToFragmentTag tag:" + tag + " does not exist");
            }
            return false;
        }
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // Pops are queued, so the indexes still refer to the stack as it was; for example, with
        // four entries and the tag at index 1, entries 3 and 2 are popped and the loop stops at 1.
        for (int i = backStackEntryCount - 1; i >= 0; i--) {
            final Fragment entryFragment = getSupportFragmentManager().findFragmentByTag(
                    getSupportFragmentManager().getBackStackEntryAt(i).getName());
            HyprBaseFragment hyprBaseFragment = (entryFragment instanceof HyprBaseFragment) ? (HyprBaseFragment) entryFragment : null;
            if (hyprBaseFragment == null) {
                break;
            }
            if (App.isShowDebug(this, -1L)) {
                hyprBaseFragment.getTagName();
                hyprBaseFragment.getTag();
            }
            if (hyprBaseFragment.getTagName().equals(tag)) {
                break;
            }
            getSupportFragmentManager().popBackStack();
        }
        // True even when the loop stopped early at an entry that is not a HyprBaseFragment.
        return true;
    }

    /**
     * Looks up the top back stack entry's name as a fragment tag; null when the stack is empty.
     */
    public HyprBaseFragment getCurrentFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            String topFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            HyprBaseFragment ret = null;
            try {
                ret = (HyprBaseFragment) getSupportFragmentManager().findFragmentByTag(topFragmentTag);
            } catch (Exception ex) {
                HyprSupportLog.addEntry(this, 1L,
                        "getCurrentFragment tag:" + topFragmentTag + " is not HyprBaseFragment",
                        logTag,
                        98305L, ex);
            }
            return ret;
        }
        return null;
    }

    /**
     * Same lookup as getCurrentFragment, but for the entry second from the top; it needs at least
     * two entries.
     */
    public HyprBaseFragment getPreviousFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            String prevFragmentTag =
                    getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();

            HyprBaseFragment ret = null;

            try {
                ret = (HyprBaseFragment) getSupportFragmentManager().findFragmentByTag(prevFragmentTag);
            } catch (Exception ex) {
                HyprSupportLog.addEntry(this, 1L,
                        "getPreviousFragment tag:" + prevFragmentTag + " is not HyprBaseFragment",
                        logTag,
                        98305L, ex);
            }
            return ret;
        }
        return null;
    }

    /**
     * Matches any fragment the support manager knows under this tag, not only ones on the back
     * stack.
     */
    private boolean isFragmentTagPresent(String tag) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        return (fragment != null);
    }

    @Override
    public void finish() {
        super.finish();
        // Fade animations are applied after every finish, startActivity and
        // startActivityForResult.
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }

    public void displayToLogSize() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        if (App.isShowDebug(this, -1L)) {
            height = pixelsToDp(height);
            width = pixelsToDp(width);
        }
    }

    /**
     * Divides by the system density and truncates; for example, 1080 px at density 2.625 gives
     * 411.43, so 411 dp.
     */
    private static int pixelsToDp(final int pixel) {
        return (int) (pixel / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inflated on the first displaySpinner call and reused afterward, so only one overlay is ever
     * added.
     */
    private View spinnerView;

    /**
     * Does nothing unless the override string is "true" in any case; a later call with a different
     * layout id still shows the first inflated view.
     */
    public void displaySpinner(int idLayoutView) {
        try {
            String showSpinner = getResources().getString(R.string.hypr_show_progress_spinner_override);
            if (TextUtils.isEmpty(showSpinner)) {
                if (App.isShowDebug(this, -1L)) {
                }
                return;
            } else if (!showSpinner.toLowerCase().equals("true")) {
                if (App.isShowDebug(this, -1L)) {
                }
                return;
            }
            if (spinnerView != null) {
                spinnerView.setVisibility(View.VISIBLE);
            } else {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(idLayoutView, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Added as an extra content view filling the parent, so it lies over the existing
                // content rather than replacing it.
                this.addContentView(layout, layoutParams);
                spinnerView = layout;
            }
        } catch (Exception x) {
            if (App.isShowDebug(this, -1L)) {
            }
        }
    }

    public void hideSpinner() {
        try {
            String showSpinner = getResources().getString(R.string.hypr_show_progress_spinner_override);
            // Uses the same gate as displaySpinner, so a spinner that could not be shown is never
            // hidden.
            if (TextUtils.isEmpty(showSpinner) || !showSpinner.toLowerCase().equals("true")) {
                if (App.isShowDebug(this, -1L)) {
                }
                return;
            }
            if (spinnerView != null) {
                spinnerView.setVisibility(View.GONE);
            }
        } catch (Exception x) {
            if (App.isShowDebug(this, -1L)) {
            }
        }
    }

    /**
     * Turns the app being backgrounded into a HYPR_BACKGROUNDED failure, which handleHyprException
     * cleans up and finishes; it is skipped when the activity is already finishing.
     */
    public void errorOnBackgroundApp() {
        if (!isFinishing()) {
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_BACKGROUNDED,
                    1000,
                    getString( R.string.hypr_error_display_app_backgrounded),
                    114090,
                    getString( R.string.hypr_error_display_app_backgrounded),
                    HyprStatusResult.ResolveAction.TRY_AGAIN);

            final HyprException hyprException = new HyprException(hyprStatusResult);
            handleHyprException(hyprException);
        }
    }

    /**
     * Sets a cancelled result with a default status; a later setResult, such as the one in
     * handleHyprException, replaces it.
     */
    protected void setDefaultIntentStatus(HyprStatusResult.StatusType statusType, int statusCode) {
        Intent returnIntent = new Intent();
        HyprStatusResult statusResult = new HyprStatusResult(statusType, statusCode,
                getString(R.string.hypr_error_display_default_operation_cancel),
                11100,
                getString(R.string.hypr_error_display_default_operation_cancel),
                HyprStatusResult.ResolveAction.TRY_AGAIN);
        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", statusResult);
        setResult(RESULT_CANCELED, returnIntent);
    }

    public void handleHyprException(final HyprException exception) {
        if (App.isShowDebug(this, -1L)) {
            Log.e(logTag, "handleHyprException", exception);
        }

        // A backgrounded failure first cleans up any half-added remote device, then returns the
        // status with result code 10012 and finishes.
        if (exception.getStatusResult().getStatusType() == HyprStatusResult.StatusType.HYPR_BACKGROUNDED) {
            if (App.isShowDebug(this, -1L)) {
            }
            cleanupRemoteDeviceFailure();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", exception.getStatusResult());
            setResult(10012, returnIntent);
            finish();
        } else if (exception.getStatusResult().getStatusType() == HyprStatusResult.StatusType.HYPR_BACK_PRESSED) {
            if (App.isShowDebug(this, -1L)) {
            }
        } else {
            if (App.isShowDebug(this, -1L)) {
            }
            // Every other status finishes with the same 10012 result code, but without the remote
            // device cleanup.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", exception.getStatusResult());
            setResult(10012, returnIntent);
            finish();
        }
    }

    public void cleanupRemoteDeviceFailure() {
        try {
            final HyprUserData curUserProfile = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile();
            HyprRemoteDevice curRemoteDevice = null;
            boolean hasOtherDevices = false;

            // When the initial license setup is still required, licensing is restarted and the
            // current remote device is deleted no matter what the session state is.
            if (HyprSetup.getHyprActionAdapter().isInitialLicenseSetupRequired(this)) {
                if (App.isShowDebug(this, -1L)) {
                }
                HyprSetup.getHyprActionAdapter().onResetStartLicensing(this);
                curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
                if (curRemoteDevice != null) {
                    curRemoteDevice.delete(this);
                }
            } else if (curUserProfile.getRemoteDeviceDatas().getCurSessionData().isAddRemoteDeviceStateInProgress()) {
                if (curUserProfile.getRemoteDeviceDatas().getCurSessionData().hasNewRemoteDeviceBeenCreatedYet()) {
                    if (App.isShowDebug(this, -1L)) {
                    }
                    curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
                    if (curRemoteDevice != null) {
                        final String profileId = curRemoteDevice.getDbId();

                        hasOtherDevices = curUserProfile.getRemoteDeviceDatas().isAnyOtherValidSetupRemoteDevices(profileId);
                        // If this was the only valid device and a FIDO user was already created,
                        // the session is flagged so that FIDO cleanup runs for the failed
                        // registration.
                        if (!hasOtherDevices) {
                            if (curUserProfile.getRemoteDeviceDatas().getCurSessionData().isFidoUserCreatedYet()) {
                                curUserProfile.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(this, true);
                            }
                        }
                        curRemoteDevice.delete(this);
                    }
                }
            }
        } catch (HyprException we) {
            if (App.isShowDebug(this, -1L)) {
                Log.e(logTag, "cleanupRemoteDevice reset remotedevice ignoring", we);
            }
        }

        // Kept in its own try block so that the session is reset even when the device cleanup
        // above threw a HyprException.
        try {
            HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(this);
        } catch (HyprException e) {
            if (App.isShowDebug(this, -1L)) {
                Log.e(logTag, "cleanupRemoteDevice reset session ignoring", e);
            }
        }
    }

    /**
     * On API 33 and later onCreate stores this result in the field, so later calls return that
     * same instance.
     */
    private NotificationPermissionHelper getNotificationPermissionHelper() {
        if (notificationPermissionHelper != null) {
            return notificationPermissionHelper;
        } else {
            NotificationPermissionHelper notificationPermissionHelper = new NotificationPermissionHelper(this);
            return notificationPermissionHelper;

        }
    }

}
