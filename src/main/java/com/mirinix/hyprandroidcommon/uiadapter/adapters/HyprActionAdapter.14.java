package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * Fragment-transaction helpers and the UA callback factory. flowState and flowCounter are static,
 * so every instance reads and updates the same pair of values.
 */
public class HyprActionAdapter implements Serializable {
    static int flowState;
    static int flowCounter = 1;
    private ActivityResultData activityResultData;

    /**
     * Only the two error callbacks do anything. Both report the status as owner-not-available with
     * the same false flag. Redirect, success, MFA, PIN and license callbacks are left empty.
     */
    private HyprUA.HyprUACallback createUaCallback(String displayMessage, final HyprRpUrlAttemptData hyprRpUrlAttemptData) {
        HyprUA.HyprUACallback callback = new HyprUA.HyprUACallback() {
            @Override
            public void onError(HyprStatusResult hyprStatusResult) {
                hyprRpUrlAttemptData.reportResponseOwnerNotAvailable(hyprStatusResult, false);
            }

            @Override
            public void didRedirect(String str) {
            }

            @Override
            public void didReceiveError(HyprStatusResult hyprStatusResult) {
                hyprRpUrlAttemptData.reportResponseOwnerNotAvailable(hyprStatusResult, false);
            }

            @Override
            public void didReturnSuccessMessage(String str) {
            }

            @Override
            public void globalActionAdapterNeedsMfaVerification(HyprBaseActivity activity) {
            }

            @Override
            public void globalActionAdapterNeedsPinVerification(HyprBaseActivity activity) {
            }

            @Override
            public void uaNeedsUserLicenseVerification(boolean z) {
            }
        };
        int next = flowCounter + 91;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callback;
    }

    /**
     * Returns true only when the current app profile has licensing enabled and the current user
     * has not finished the initial OOB device setup. A HyprException from the data model is
     * reported with code 67585, and the method returns false, so a read failure never asks for
     * setup.
     */
    private boolean isOobDeviceSetupRequired(Context context) {
        try {
            if (!getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled()) {
                return false;
            }
            int next = flowCounter + 45;
            flowState = next % 128;
            if (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted()) {
                return false;
            }
            next = flowCounter + 43;
            flowState = next % 128;
            return true;
        } catch (HyprException hyprException) {
            reportError(context, 1L, "isOobDeviceSetupRequireDueToLicenseSetup exception".concat(String.valueOf(hyprException)), 67585L, hyprException);
            return false;
        }
    }

    /**
     * The result depends only on the parity of flowState + 29, and the call overwrites
     * flowCounter. For example, flowState 3 gives 32, so this returns true and sets flowCounter to
     * 32.
     */
    public boolean isInitialLicenseSetupRequired(Context context) {
        int next = flowState + 29;
        flowCounter = next % 128;
        return next % 2 == 0;
    }

    private void checkOobDeviceSetupProgress(AppCompatActivity appCompatActivity) throws HyprException {
        int next = flowCounter + 23;
        flowState = next % 128;
        boolean even = next % 2 == 0;
        onOobDeviceSetupProgress(appCompatActivity);
        if (!even) {
            ((HyprActionAdapter) null).superHashCode();
        }
        next = flowCounter + 35;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The no-network title string is used twice: as the reported error text and as the message of
     * status 1009. The NO_INTERNET resolve action goes to onActionFail.
     */
    private void showNoNetworkError(HyprBaseActivity hyprBaseActivity) {
        String string1 = hyprBaseActivity.getString(R.string.hypr_error_display_no_network_title);
        reportError(hyprBaseActivity, 1L, string1, 67585L, null);
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1009, string1, 114080, hyprBaseActivity.getString(R.string.hypr_error_display_no_network_title), HyprStatusResult.ResolveAction.NO_INTERNET);
        onActionFail(hyprBaseActivity, hyprStatusResult);
        int next = flowCounter + 33;
        flowState = next % 128;
    }

    /**
     * Pops only while more than one entry is on the back stack, so the root entry always stays.
     * popBackStack is queued rather than run at once. An IllegalStateException is swallowed and
     * logged only in debug builds.
     */
    public final void popFragmentFromBackstack(AppCompatActivity appCompatActivity) {
        int next = flowCounter + 95;
        flowState = next % 128;
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                appCompatActivity.getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "popFragmentFromBackstack exception", e);
            }
            return;
        }
        next = flowCounter + 71;
        flowState = next % 128;
    }

    /**
     * Does nothing if a fragment with the same tag name is already added. Otherwise it adds the
     * fragment with enter and exit animations, pushes a back stack entry and uses the fade
     * transition (4099). commitAllowingStateLoss lets this run after the activity state is saved,
     * but the change can then be lost if the activity is restored.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            if (isFragmentAdded(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (!App.isShowDebug(appCompatActivity, -1L)) {
                    return;
                }
                Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                int next = flowCounter + 19;
                flowState = next % 128;
                return;
            }
            int next = flowState + 85;
            flowCounter = next % 128;
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
            int next = flowState + 101;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                int quotient = 46 / 0;
            }
            return;
        }
        int next = flowState + 71;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same uniqueness rule as the animated variant, but with no custom animations.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment) {
        int next = flowCounter + 41;
        flowState = next % 128;
        try {
            if (isFragmentAdded(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                }
                return;
            }
            next = flowCounter + 81;
            flowState = next % 128;
            FragmentTransaction beginTransaction;
            if (next % 2 == 0) {
                beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            } else {
                beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(19522);
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Also sets pop animations. The previous fragment is hidden rather than removed, so it keeps
     * its state and shows again when the back stack is popped.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit, int popEnter, int popExit) {
        int next = flowCounter + 47;
        flowState = next % 128;
        boolean odd = next % 2 != 0;
        try {
            // Read before the transaction is built, so this is the outgoing fragment and not the
            // one being added.
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            boolean alreadyAdded = isFragmentAdded(appCompatActivity, hyprBaseFragment.getTagName());
            if (odd) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (alreadyAdded) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                }
                return;
            }
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit).add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag());
            if (currentFragment != null) {
                next = flowCounter + 29;
                flowState = next % 128;
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Order matters. First the new fragment is added without a back stack entry. Then the existing
     * entries are popped. Last, an empty transaction records a single entry under the fragment's
     * tag. Each step catches its own IllegalStateException, so a failure in one step does not stop
     * the others.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // Read once before popping. Pops are queued, so the count does not drop while this
            // loop runs, and popFragmentFromBackstack still leaves the root entry.
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            int index = 0;
            while (index < backStackEntryCount) {
                int next = flowCounter + 65;
                flowState = next % 128;
                popFragmentFromBackstack(appCompatActivity);
                if (next % 2 != 0) {
                    index += 94;
                } else {
                    index++;
                }
            }
        } catch (IllegalStateException e2) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e2);
            }
        }
        try {
            FragmentTransaction beginTransaction2 = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction2.addToBackStack(hyprBaseFragment.getTag());
            // Plain commit throws IllegalStateException once the state is saved. That exception is
            // caught below, and no entry is recorded.
            beginTransaction2.commit();
        } catch (IllegalStateException e3) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e3);
            }
            return;
        }
        int next = flowCounter + 99;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same three steps as the animated overload, without custom animations.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment) {
        int next = flowState + 69;
        flowCounter = next % 128;
        try {
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // Read once. Queued pops do not change it during the loop.
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            for (int index = 0; index < backStackEntryCount; index++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e2) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e2);
            }
        }
        try {
            FragmentTransaction beginTransaction2 = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction2.addToBackStack(hyprBaseFragment.getTag());
            beginTransaction2.commit();
        } catch (IllegalStateException e3) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e3);
            }
            return;
        }
        next = flowCounter + 61;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * With more than one back stack entry, the current fragment's entry is popped first. The pop
     * is queued, so it runs before the add committed below. With one or zero entries nothing is
     * popped, and the new fragment is added on top.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                int next = flowCounter + 123;
                flowState = next % 128;
                HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
                if (next % 2 != 0) {
                    int quotient = 10 / 0;
                }
                if (currentFragment != null) {
                    next = flowCounter + 109;
                    flowState = next % 128;
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    if (next % 2 != 0) {
                        int quotient = 14 / 0;
                    }
                    if (showDebug) {
                        getLogTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            // Duplicate check by tag name. When it hits, the earlier pop has still been queued, so
            // the stack shrinks even though nothing is added.
            if (isFragmentAdded(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (!App.isShowDebug(appCompatActivity, -1L)) {
                    return;
                }
                Log.e(getLogTag(), "replaceFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                int next = flowCounter + 29;
                flowState = next % 128;
                return;
            }
            int next = flowCounter + 61;
            flowState = next % 128;
            // Same add as addFragmentUniqueByResId: custom animations, a back stack entry under
            // the fragment's tag, and the fade transition.
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }
}
