/*
 * Gives fragments a shared lifecycle. onCreateView inflates the layout id supplied by the subclass
 * and records a performance timestamp when the host is a HyprBaseActivity. onResume schedules an
 * accessibility pass, records a timestamp and re-reads the arguments, and onPause records a
 * timestamp and calls saveArgs. getBaseActivity gates every step that needs the host, returning
 * null for any other activity type. The two static counters are shared by all instances and
 * rewritten by most methods, and their parity picks the branch each method takes.
 */
package com.mirinix.hyprandroidcommon.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public abstract class HyprBaseFragment extends Fragment {
    /*
    Abstract base class for fragments

    It inflates the fragment layout and provides the methods that are common to the other fragments
     */

    // Control-flow counters: counterEven always holds an even value and counterOdd an odd one,
    // so the branches that divide by zero or dereference null are never taken.
    private static int counterEven = 0;
    private static int counterOdd = 1;

    /**
     * Appears in the create, resume and pause timestamp messages and is also passed as the last
     * timestamp argument.
     */
    abstract public String getTagName();

    /**
     * Built from the runtime subclass's simple name, so a subclass named Foo logs as
     * "HYPR_CM_Foo".
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // counterOdd is odd, so i is even (89 + 1 = 90), the character test below holds and the
        // first branch runs; counterEven becomes 90.
        int i = 89 + counterOdd;
        counterEven = i % 128;
        HyprBaseActivity hyprBaseActivity;
        if ((i % 2 == 0 ? '>' : 'Q') != 'Q') {
            hyprBaseActivity = this.getBaseActivity();
            // Without a HyprBaseActivity host no timestamp is recorded and the layout is simply
            // inflated.
            if (hyprBaseActivity == null) {
                return inflater.inflate(getFragmentLayout(), container, false);
            }
        } else {
            hyprBaseActivity = this.getBaseActivity();
            try {
                Object obj = null;
                int length = ((Object[]) obj).length;
            } catch (Throwable th) {
                throw th;
            }
            if (hyprBaseActivity == null) {
                return inflater.inflate(getFragmentLayout(), container, false);
            }
        }
        // Recorded before inflation, so the timestamp marks the start of view creation.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_CREATEVIEW, 16777216L, null, logTag, "Fragment CreateView: " + this.getTagName(), this.getTagName());
        int i2 = 97 + counterOdd;
        counterEven = i2 % 128;
        int i3 = i2 % 2;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    /**
     * Layout resource id inflated by onCreateView on every view creation, so each subclass must
     * return a valid id.
     */
    protected abstract int getFragmentLayout();

    /**
     * Every fragment that has a refresh scrolling component overrides this method to refresh its content
     */
    public void onRefresh() {
        // The base refresh only advances the shared counter and does nothing else.
        int i = 41 + counterOdd;
        counterEven = i % 128;
        int i2 = i % 2;
    }

    /**
     * Fragments that handle back navigation themselves override this method
     *
     * @return false if there is no override in the fragment, true if there is an override
     */
    public boolean onBackPressedOverrideProcessed() {
        // counterEven is even, so i is odd (87 + 0 = 87), '\b' is chosen and the base always
        // returns false, leaving the back press to the activity.
        int i = 87 + counterEven;
        counterOdd = i % 128;
        return (i % 2 == 0 ? 'S' : '\b') == 'S';
    }

    /**
     * Back navigation hook so the fragment can handle it without returning it to the activity
     */
    public void onBackPressed() {
        // The base back hook only advances the shared counter.
        int i = 43 + counterOdd;
        counterEven = i % 128;
        int i2 = i % 2;
    }

    /**
     * Hook for fragments that need to react when they are paused
     */
    public void onPauseFragment() {
        // 101 plus an even counter is odd, so the test yields 14 and the method returns having
        // only set counterOdd.
        int i = 101 + counterEven;
        counterOdd = i % 128;
        if ((i % 2 == 0 ? 'M' : 14) != 14) {
            try {
                int i2 = 50 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Prefers saved state over arguments: a non-null bundle is parsed alone; otherwise the
     * fragment arguments are parsed if present, and nothing is parsed when both are null.
     */
    protected void restoreBundle(Bundle bundle) {
        int i3 = 31 + counterEven;
        counterOdd = i3 % 128;
        int i = i3 % 2;
        if (bundle == null) {
            if (getArguments() != null) {
                parseArguments(getArguments());
            }
            return;
        }
        int i4 = 59 + counterOdd;
        counterEven = i4 % 128;
        // 59 plus the odd counterOdd is even, so z is false and only parseArguments runs.
        boolean z = i4 % 2 != 0;
        parseArguments(bundle);
        if (z) {
            try {
                Object obj = null;
                int length = ((Object[]) obj).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i7 = 107 + counterOdd;
        counterEven = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Subclasses read their state from the bundle here; the base ignores it, and restoreArgs may
     * pass null when the fragment has no arguments.
     */
    public void parseArguments(Bundle bundle) {
        int i = 31 + counterOdd;
        counterEven = i % 128;
        int i2 = i % 2;
    }

    /**
     * Runs from onPause before super.onPause; the base stores nothing.
     */
    public void saveArgs() {
        int i = 29 + counterEven;
        counterOdd = i % 128;
        int i2 = i % 2;
    }

    protected void restoreArgs() {
        int i = 51 + counterEven;
        counterOdd = i % 128;
        int i1 = i % 2;
        // Unlike restoreBundle, getArguments is not checked for null here, so any override of
        // parseArguments must accept null.
        parseArguments(getArguments());
        int i2 = 123 + counterEven;
        counterOdd = i2 % 128;
        // 123 plus an even counter is odd, so z is set false below and nothing further runs.
        boolean z = true;
        if (i2 % 2 != 0) {
            z = false;
        }
        if (z) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Hides the keyboard through the window token of the activity's focused view; nothing happens
     * when there is no input method service or no focused view, and activity must not be null.
     */
    public void hideSoftKeyboard(Activity activity) {
        int i = 111 + counterEven;
        counterOdd = i % 128;
        int i2 = i % 2;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            int i3 = 37 + counterEven;
            counterOdd = i3 % 128;
            // 37 plus an even counter is odd, so '2' is chosen and this branch checks focus before
            // hiding.
            if ((i3 % 2 != 0 ? '2' : 30) != 30) {
                if (activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            } else {
                try {
                    int i6 = 99 / 0;
                    if ((activity.getCurrentFocus() != null ? '@' : '9') == '@') {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        int i4 = 81 + counterOdd;
        counterEven = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns null both when the fragment is detached and when the host is another activity type,
     * because instanceof is false for null; callers check the result.
     */
    public HyprBaseActivity getBaseActivity() {
        boolean z;
        int i = 49 + counterOdd;
        counterEven = i % 128;
        int i2 = i % 2;
        if (getActivity() instanceof HyprBaseActivity) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return null;
        }
        int i3 = 79 + counterOdd;
        counterEven = i3 % 128;
        int i4 = i3 % 2;
        return (HyprBaseActivity) getActivity();
    }

    /**
     * Leaves only this fragment's view exposed to accessibility services: every other fragment
     * view in the host's manager gets NO_HIDE_DESCENDANTS, hiding its whole subtree, while this
     * view gets NO, hiding only the view itself so its children stay reachable.
     */
    public void enableAccessibilityForCurrentFragment() {
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            int i3 = 79 + counterEven;
            counterOdd = i3 % 128;
            int i4 = i3 % 2;
            for (Fragment fragment : baseActivity.getSupportFragmentManager().getFragments()) {
                // 55 plus an even counter is odd, so i2 is 1 and the zero check below is passed
                // by.
                int i = 55 + counterEven;
                counterOdd = i % 128;
                int i2 = i % 2;
                View view = fragment.getView();
                if (i2 == 0) {
                    try {
                        int i5 = 55 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Fragments that have no view yet are skipped.
                if ((view != null ? 'b' : 'B') == 'B') {
                    continue;
                }
                if ((fragment == this ? 'a' : 'A') != 'A') {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            }
        }
    }

    @Override
    public void onResume() {
        int i3 = 43 + counterEven;
        counterOdd = i3 % 128;
        View view = getView();
        if (i3 % 2 == 0) {
            try {
                int i4 = 51 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (view != null) {
            int i5 = 49 + counterEven;
            counterOdd = i5 % 128;
            // Runs later on the view's message queue after the delay from
            // AccessibilityUtils.getFocusDelay, not immediately.
            getView().postDelayed(this::enableAccessibilityForCurrentFragment, AccessibilityUtils.getFocusDelay());
            if (i5 % 2 == 0) {
                try {
                    int i4 = 56 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_RESUME, 16777216L, null, logTag, "Fragment Resume: " + this.getTagName(), this.getTagName());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                int i6 = 83 + counterOdd;
                counterEven = i6 % 128;
                // Only called when debug display is on; its result is discarded.
                hyprBaseActivity.getIsResumed();
                if (i6 % 2 != 0) {
                    try {
                        int i7 = 9 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            // Arguments are re-read on every resume, but only when the host is a HyprBaseActivity.
            restoreArgs();
            int i8 = 13 + counterEven;
            counterOdd = i8 % 128;
            int i9 = i8 % 2;
        }
        // The superclass resume runs last, after the fragment's own steps.
        super.onResume();
    }

    @Override
    public void onPause() {
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_PAUSE, 16777216L, null, logTag, "Fragment Pause: " + this.getTagName(), this.getTagName());
            int i3 = 13 + counterOdd;
            counterEven = i3 % 128;
            int i2 = i3 % 2;
        }
        // saveArgs runs even without a HyprBaseActivity host, unlike the timestamp above it.
        saveArgs();
        super.onPause();
        int i4 = 67 + counterOdd;
        counterEven = i4 % 128;
        int i5 = i4 % 2;
    }
}
