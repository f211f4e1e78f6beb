package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

import java.io.Serializable;

/**
 * Fragment navigation helpers for an AppCompatActivity's support fragment manager. Back stack
 * entry names double as fragment tags, so the current and previous fragments are looked up by
 * passing an entry name to findFragmentByTag.
 */
public class HyprActionAdapter implements Serializable {
    // Counters that drive the opaque branches spread through this class.
    static int controlCounter = 0;
    static int controlSeed = 1;
    private ActivityResultData activityResultData;

    /**
     * Replaces the top fragment. If the back stack already holds an entry, the current fragment is
     * popped first, then hyprBaseFragment is added into container i under its tag name.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int i, HyprBaseFragment hyprBaseFragment) {
        int i2 = controlSeed + 15;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
        try {
            // Both arms check whether there is a fragment on the back stack to replace
            boolean hasPrevious = i3 != 0
                    ? appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0
                    : appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1;
            if (hasPrevious) {
                HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
                if (currentFragment != null) {
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        getLogTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                    int i4 = controlCounter + 27;
                    controlSeed = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
            // This check runs after the pop. If a fragment with the same tag name is still
            // present, the add is skipped and that pop is the only change.
            if (hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    String logTag = getLogTag();
                    StringBuilder sb = new StringBuilder();
                    sb.append("replaceFragmentUniqueByResId fragment already exists:");
                    sb.append(hyprBaseFragment.getTagName());
                    Log.e(logTag, sb.toString());
                }
                return;
            }
            int i6 = controlSeed + 115;
            controlCounter = i6 % 128;
            int i7 = i6 % 2;
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE. getCurrentFragment later treats
            // the back stack entry name as a fragment tag. If the name given here matches no
            // fragment tag, that lookup returns null.
            beginTransaction.add(i, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            // commitAllowingStateLoss also works after the activity has saved its state. In that
            // case the transaction is dropped if the activity is recreated.
            beginTransaction.commitAllowingStateLoss();
            int i8 = controlSeed + 57;
            controlCounter = i8 % 128;
            if (i8 % 2 != 0) {
                int length = ((Object[]) null).length;
                return;
            }
            return;
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Returns false and leaves the stack untouched when no fragment has tag str. Otherwise it pops
     * at most one entry per call. With stack A, B, C and str "A", it pops C and returns true. If
     * the top already has tag str, it returns true without popping.
     */
    public final boolean clearToFragmentTag(AppCompatActivity appCompatActivity, String str) {
        if (!hasFragmentWithTag(appCompatActivity, str)) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                String logTag = getLogTag();
                StringBuilder sb = new StringBuilder();
                sb.append("clearToFragmentTag tag:");
                sb.append(str);
                sb.append(" does not exist");
                Log.e(logTag, sb.toString());
            }
            return false;
        }
        int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            int i2 = controlCounter + 33;
            controlSeed = i2 % 128;
            int i3 = i2 % 2;
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (currentFragment != null) {
                int i4 = controlSeed + 85;
                controlCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        getLogTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                } else {
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    int length = ((Object[]) null).length;
                    if (showDebug) {
                        getLogTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                }
                if (!currentFragment.getTagName().equals(str)) {
                    popFragmentFromBackstack(appCompatActivity);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the back stack is empty or the top entry's name matches no fragment tag. A
     * fragment that is not a HyprBaseFragment makes the cast throw ClassCastException.
     */
    public final HyprBaseFragment getCurrentFragment(AppCompatActivity appCompatActivity) {
        int i = controlCounter + 55;
        controlSeed = i % 128;
        if (i % 2 == 0) {
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            int length = ((Object[]) null).length;
            if (backStackEntryCount <= 0) {
                return null;
            }
        } else if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return null;
        }
        int i3 = controlCounter + 115;
        controlSeed = i3 % 128;
        int i4 = i3 % 2;
        String name = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(name);
    }

    /**
     * Needs at least two entries. Index count - 2 is the entry just below the top; for example,
     * count 3 reads entry 1.
     */
    public final HyprBaseFragment getPreviousFragment(AppCompatActivity appCompatActivity) {
        if (!(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1)) {
            return null;
        }
        int i = controlSeed + 81;
        controlCounter = i % 128;
        int i2 = i % 2;
        String name = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
        HyprBaseFragment hyprBaseFragment = (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(name);
        int i3 = controlCounter + 81;
        controlSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
            return hyprBaseFragment;
        }
        return hyprBaseFragment;
    }

    private static boolean hasFragmentWithTag(AppCompatActivity appCompatActivity, String str) {
        if (appCompatActivity.getSupportFragmentManager().findFragmentByTag(str) != null) {
            int i = controlCounter + 103;
            controlSeed = i % 128;
            int i2 = i % 2;
            int i3 = controlCounter + 15;
            controlSeed = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
        return false;
    }

    /**
     * With two or more entries, the current fragment handles back itself and the fragment below it
     * is refreshed; this method pops nothing. With one entry or none, the activity finishes
     * instead, so the last fragment is never popped here.
     */
    public final void onBackPressed(AppCompatActivity appCompatActivity) {
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i = controlCounter + 89;
            controlSeed = i % 128;
            int i2 = i % 2;
            getLogTag();
        }
        int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 1) {
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (App.isShowDebug(appCompatActivity, -1L)) {
                int i3 = controlSeed + 79;
                controlCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    getLogTag();
                    int i4 = 28 / 0;
                } else {
                    getLogTag();
                }
            }
            if (currentFragment != null) {
                int i5 = controlSeed + 75;
                controlCounter = i5 % 128;
                HyprBaseFragment previousFragment;
                if (i5 % 2 != 0) {
                    currentFragment.onBackPressed();
                    previousFragment = getPreviousFragment(appCompatActivity);
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    ((HyprActionAdapter) null).superHashCode();
                    if (showDebug) {
                        getLogTag();
                    }
                } else {
                    currentFragment.onBackPressed();
                    previousFragment = getPreviousFragment(appCompatActivity);
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        getLogTag();
                    }
                }
                if (previousFragment != null) {
                    int i6 = controlCounter + 15;
                    controlSeed = i6 % 128;
                    int i7 = i6 % 2;
                    previousFragment.onRefresh();
                    int i8 = controlCounter + 39;
                    controlSeed = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
            return;
        }
        appCompatActivity.finish();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
