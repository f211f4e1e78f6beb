/*
 * Drives a two-row PIN screen where the user types a PIN into the first row of boxes, repeats it
 * in the second row, and the finished pair goes to a HyprDoublePinPresenter. Subclasses supply the
 * box ids and per-box listeners. initViews finds the boxes and gives each one a OneTextWatcher or
 * TwoTextWatcher, which appends the typed character to pinOne or pinTwo, masks the box with "*"
 * and moves focus through setFocus. The second-row watcher checks each character against pinOne at
 * the same index. When pinTwo reaches the pin size, setFocus calls onPinEntryComplete, which
 * checks pinOne against a resource regex before handing both strings to the presenter, while
 * onDelete and resetPins rewind this state.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;
import com.mirinix.hyprandroidpinframework.utils.OverrideUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Subclasses must supply the two id lists and the two listener hooks, and must call setPresenter
 * before onResume; getPinSize, showKeyboard, restoreBundle and getBaseActivity are inherited from
 * HyprKeyboardPinFragment.
 */
public abstract class HyprDoublePinFragment extends HyprKeyboardPinFragment {

    // Shared state of the parity checks spread through this class.
    private static int titleCounter = 1;
    private static int activityCounter;
    /**
     * Boxes of the first row in the order of getOneResIdEditTexts, with ids not found in the
     * layout dropped; once typed, box i stands for character i of pinOne.
     */
    private ArrayList<HyprStatefullEditText> pinOneEditTexts;
    /**
     * Boxes of the second row, built the same way from getTwoResIdEditTexts; box i stands for
     * character i of pinTwo.
     */
    private ArrayList<HyprStatefullEditText> pinTwoEditTexts;

    /**
     * Watcher i is attached to box i of the matching row; resetPins rebuilds both lists so every
     * watcher starts with fresh flags, and they are null only inside resetPins between detaching
     * and rebuilding.
     */
    private ArrayList<OneTextWatcher> pinOneWatchers;
    private ArrayList<TwoTextWatcher> pinTwoWatchers;
    /**
     * Found by id in initViews and may be null; postTitleRunnable and updateTitleAccessibility do
     * nothing without it, and postTitleRunnable also needs titlePaddingView.
     */
    private View titleView;
    private View titlePaddingView;
    /**
     * Kept from onViewCreated and passed to the abstract listener hooks, so it has to be set
     * before initViews runs.
     */
    View rootView;
    /**
     * Receives the finished pin pair through onPinEntryComplete; set through setPresenter, and
     * onResume logs an error when it is still null.
     */
    public HyprDoublePinPresenter mPresenter;
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * True only while resetPins runs; the watchers then drop every text change and setFocus only
     * clears focus, so the programmatic clearing of the boxes does not edit pinOne or pinTwo or
     * move focus.
     */
    private boolean isResetting;
    /**
     * Characters typed in the first row, one per filled box; its length picks the focus target and
     * decides when the first row is full. Null until onViewCreated, then reset to empty there and
     * in resetPins.
     */
    private String pinOne;
    /**
     * Characters accepted in the second row; with isStopForInvalidMode returning true only
     * characters equal to pinOne at the same index are added, so it stays a prefix of pinOne.
     */
    private String pinTwo;

    /**
     * Static entry that runs postTitleRunnable on the given fragment.
     */
    public static void App(HyprDoublePinFragment fragment) {
        int i = titleCounter + 45;
        activityCounter = i % 128;
        boolean odd = i % 2 != 0;
        fragment.postTitleRunnable();
        if (odd) {
            ((Object) null).hashCode();
        }
        int i2 = titleCounter + 107;
        activityCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Appends the string form of o to the fragment's pinTwo and returns the new value; the
     * second-row watcher passes one character, e.g. pinTwo "12" plus "3" gives "123".
     */
    static String access$4900(HyprDoublePinFragment fragment, Object o) {
        String s = fragment.pinTwo + o;
        fragment.pinTwo = s;
        int i = titleCounter + 91;
        activityCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 71 / 0;
        }
        return s;
    }

    /**
     * Static entry that runs updateTitleAccessibility on the given fragment.
     */
    public static void BuildConfig(HyprDoublePinFragment fragment) {
        int i = activityCounter + 111;
        titleCounter = i % 128;
        int i1 = i % 2;
        fragment.updateTitleAccessibility();
        int i2 = titleCounter + 103;
        activityCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Returns getPinSize for the first-row watcher, which compares it with getPinOneSize before
     * appending a character.
     */
    static int access$5000(HyprDoublePinFragment fragment) {
        int i = activityCounter + 61;
        titleCounter = i % 128;
        int i1 = i % 2;
        int pinSize = fragment.getPinSize();
        int i2 = titleCounter + 69;
        activityCounter = i2 % 128;
        int i3 = i2 % 2;
        return pinSize;
    }

    /**
     * Returns getPinSize for the second-row watcher, which compares it with getPinTwoSize before
     * appending a character.
     */
    static int access$5100(HyprDoublePinFragment fragment) {
        int i = activityCounter + 11;
        titleCounter = i % 128;
        int i1 = i % 2;
        int pinSize = fragment.getPinSize();
        int i2 = titleCounter + 101;
        activityCounter = i2 % 128;
        int i3 = i2 % 2;
        return pinSize;
    }

    /**
     * Returns the raw pinTwo field; the second-row watcher tests it for emptiness before comparing
     * whole pins.
     */
    static String access$5200(HyprDoublePinFragment fragment) {
        int i = activityCounter + 13;
        titleCounter = i % 128;
        int i1 = i % 2;
        String s = fragment.pinTwo;
        if (i1 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = activityCounter + 69;
        titleCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 78 / 0;
        }
        return s;
    }

    /**
     * Lets the inner watchers read isResetting, which they check before acting on any change.
     */
    static boolean access$5300(HyprDoublePinFragment fragment) {
        int i = activityCounter + 45;
        titleCounter = i % 128;
        int i1 = i % 2;
        boolean resetting = fragment.isResetting;
        int i2 = activityCounter + 85;
        titleCounter = i2 % 128;
        int i3 = i2 % 2;
        return resetting;
    }

    /**
     * Returns pinOne, the reference the second-row watcher compares each character and the whole
     * pin against.
     */
    static String access$5400(HyprDoublePinFragment fragment) {
        int i = activityCounter + 105;
        titleCounter = i % 128;
        int i1 = i % 2;
        String s = fragment.pinOne;
        int i2 = activityCounter + 93;
        titleCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }

    /**
     * Static entry that opens the soft keyboard through the inherited showKeyboard.
     */
    public static void isDebug(HyprDoublePinFragment fragment) {
        int i = titleCounter + 59;
        activityCounter = i % 128;
        boolean odd = i % 2 != 0;
        fragment.showKeyboard();
        if (odd) {
            int length = ((Object[]) null).length;
        }
        int i2 = activityCounter + 91;
        titleCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the title view found in initViews, possibly null.
     */
    public static View isShowDebug(HyprDoublePinFragment fragment) {
        int i = activityCounter + 19;
        titleCounter = i % 128;
        int i1 = i % 2;
        View view = fragment.titleView;
        int i2 = activityCounter + 41;
        titleCounter = i2 % 128;
        int i3 = i2 % 2;
        return view;
    }

    /**
     * Appends the string form of o to the fragment's pinOne and returns the new value, e.g. pinOne
     * "12" plus "7" gives "127".
     */
    static String access$5500(HyprDoublePinFragment fragment, Object o) {
        String s = fragment.pinOne + o;
        fragment.pinOne = s;
        int i = titleCounter + 75;
        activityCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        return s;
    }

    /**
     * Returns the title padding view found in initViews, possibly null.
     */
    public static View isShowRelease(HyprDoublePinFragment fragment) {
        int i = titleCounter + 81;
        activityCounter = i % 128;
        int i1 = i % 2;
        View view = fragment.titlePaddingView;
        int i2 = activityCounter + 47;
        titleCounter = i2 % 128;
        int i3 = i2 % 2;
        return view;
    }

    /**
     * Layout ids of the first row's boxes in entry order; at least getPinSize of them must resolve
     * to views, since the watchers index the found boxes from 0 to getPinSize minus one.
     */
    protected abstract ArrayList<Integer> getOneResIdEditTexts();

    /**
     * Layout ids of the second row's boxes in entry order, with the same size requirement as the
     * first row.
     */
    protected abstract ArrayList<Integer> getTwoResIdEditTexts();

    /**
     * Sets up the listeners of the first pin's EditText with the given id.
     */
    protected abstract void setupListenersOnEditTextOne(final View rootView, int resIdEditText);

    /**
     * Sets up the listeners of the second pin's EditText with the given id.
     */
    protected abstract void setupListenersOnEditTextTwo(final View rootView, final int resIdEditText);

    /**
     * Called to show the layout for a wrong pin.
     */
    protected void showWrongPinLayout() {
        int i = titleCounter + 1;
        activityCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Called to hide the layout for a wrong pin.
     */
    protected void hideWrongPinLayout() {
        int i = activityCounter + 109;
        titleCounter = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    protected void onPinOneSetToPinTwoSet() {
        int i = titleCounter + 75;
        activityCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    protected void onPinTwoSetToPinOneSet() {
        int i = titleCounter + 33;
        activityCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Hook with no effect in this class; initViews and onDelete call it to show the not-matching
     * state, and TwoTextWatcher calls setPinMatchStateView when a matching character fills the
     * last box.
     */
    protected void setPinNotMatchStateView() {
        int i = activityCounter + 7;
        titleCounter = i % 128;
        int i1 = i % 2;
    }

    protected void setPinMatchStateView() {
        int i = titleCounter + 7;
        activityCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Tints every non-null box of both rows with the not-focused line colour; initViews and
     * resetPins call it so no box keeps a focused, wrong or success tint from earlier input.
     */
    protected void setDefaultColor() {
        int i = titleCounter + 83;
        activityCounter = i % 128;
        int i1 = i % 2;
        Iterator<HyprStatefullEditText> iterator = this.pinOneEditTexts.iterator();
        int i2 = titleCounter + 63;
        activityCounter = i2 % 128;
        while (iterator.hasNext()) {
            int i3 = activityCounter + 105;
            titleCounter = i3 % 128;
            HyprStatefullEditText hyprStatefullEditText = iterator.next();
            if (hyprStatefullEditText != null) {
                int i4 = titleCounter + 97;
                activityCounter = i4 % 128;
                ViewCompat.setBackgroundTintList(hyprStatefullEditText, ColorStateList.valueOf(hyprStatefullEditText.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));
                if (i4 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            int i5 = activityCounter + 3;
            titleCounter = i5 % 128;
        }
        for (HyprStatefullEditText hyprStatefullEditText2 : this.pinTwoEditTexts) {
            int i6 = titleCounter + 89;
            activityCounter = i6 % 128;
            if (hyprStatefullEditText2 != null) {
                int i7 = activityCounter + 121;
                titleCounter = i7 % 128;
                ViewCompat.setBackgroundTintList(hyprStatefullEditText2, ColorStateList.valueOf(hyprStatefullEditText2.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));
                int i8 = activityCounter + 15;
                titleCounter = i8 % 128;
            }
        }
        int i9 = titleCounter + 21;
        activityCounter = i9 % 128;
    }

    /**
     * Number of first-row boxes holding a character; needs onViewCreated to have run, since pinOne
     * is null before that.
     */
    protected int getPinOneSize() {
        int i = titleCounter + 17;
        activityCounter = i % 128;
        int length = this.pinOne.length();
        if (i % 2 != 0) {
            int length2 = ((Object[]) null).length;
        }
        return length;
    }

    /**
     * Number of accepted second-row characters; setFocus compares it with getPinSize to decide
     * when entry is complete.
     */
    public int getPinTwoSize() {
        int i = titleCounter + 95;
        activityCounter = i % 128;
        int length = this.pinTwo.length();
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        return length;
    }

    /**
     * Finishes with a given pair by overwriting both pins and then running the same validation and
     * presenter hand-off as automatic completion.
     */
    public final void onPinEntryComplete(String pinOne, String pinTwo) {
        int i = activityCounter + 75;
        titleCounter = i % 128;
        int i2 = i % 2;
        this.pinOne = pinOne;
        this.pinTwo = pinTwo;
        onPinEntryComplete();
        int i3 = activityCounter + 115;
        titleCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Called by setFocus once pinTwo is full. Does nothing without a base activity, and the cast
     * needs the hosting activity to implement HyprPinActivityInterface. Only pinOne is checked
     * against the regex here, since pinTwo was built against pinOne one character at a time.
     */
    public void onPinEntryComplete() {
        int i = activityCounter + 59;
        titleCounter = i % 128;
        int i1 = i % 2;
        HyprPinActivityInterface hyprPinActivityInterface = (HyprPinActivityInterface) getBaseActivity();
        if (hyprPinActivityInterface != null) {
            int i2 = titleCounter + 43;
            activityCounter = i2 % 128;
            boolean isValidPin = isValidPin(this.pinOne);
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
            // A pin rejected by the regex stops here with an alert, and the presenter is not told.
            if (!isValidPin) {
                showInvalidInputAlert();
                int i3 = activityCounter + 119;
                titleCounter = i3 % 128;
                int i4 = i3 % 2;
                return;
            }
            int i5 = activityCounter + 79;
            titleCounter = i5 % 128;
            int i6 = i5 % 2;
            // Hands the activity and both strings to the presenter; mPresenter must have been set
            // through setPresenter by now.
            this.mPresenter.onPinEntryComplete(hyprPinActivityInterface, this.pinOne, this.pinTwo);
            int i7 = activityCounter + 99;
            titleCounter = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * The resource regex describes forbidden input, so a match means invalid: the method returns
     * true only when the pin does not match it.
     */
    private boolean isValidPin(String pin) {
        int i = activityCounter + 119;
        titleCounter = i % 128;
        boolean matches = pin.matches(getString(R.string.hypr_pin_invalid_input_regex));
        if (i % 2 == 0) {
            int i1 = 83 / 0;
        }
        if (!matches) {
            int i2 = titleCounter + 111;
            activityCounter = i2 % 128;
            return true;
        }
        int i3 = activityCounter + 3;
        titleCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 16 / 0;
        }
        return false;
    }

    /**
     * Shows a two-button alert whose title, message and button labels come from string resources;
     * nothing is shown when there is no base activity.
     */
    private void showInvalidInputAlert() {
        try {
            int i = activityCounter + 85;
            titleCounter = i % 128;
            int i1 = i % 2;
            HyprBaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                String title = getString(R.string.hypr_pin_invalid_input_alert_title);
                String message = getString(R.string.hypr_pin_invalid_input_alert_message);
                String positive = getString(R.string.hypr_try_again);
                String negative = getString(R.string.hypr_cancel);
                HyprAlertDialogs.AlertDialogCallback callback;
                try {
                    // The dialog callback is created by reflection: BuildConfig.App returns a
                    // class whose constructor takes this fragment and an Activity, and newInstance
                    // builds it with this fragment and the base activity.
                    Object[] args = new Object[]{this, baseActivity};
                    callback = (HyprAlertDialogs.AlertDialogCallback) ((Class) BuildConfig.App((char) (TextUtils.getOffsetBefore("", 0) + 32401), View.resolveSizeAndState(0, 0, 0), 92 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getDeclaredConstructor(HyprDoublePinFragment.class, Activity.class).newInstance(args);
                } catch (Throwable th) {
                    // Reflection wraps an exception thrown inside the constructor in
                    // InvocationTargetException, so the cause is rethrown when present to surface
                    // the real error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                HyprAlertDialogs.showAlertDialog(baseActivity, title, message, positive, negative, callback);
                int i2 = titleCounter + 125;
                activityCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        } catch (Throwable th) {
            // sneakyThrow rethrows any throwable, checked ones included, without a throws clause
            // on this method.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onViewCreated(View inflatedView, Bundle savedInstanceState) {
        int i = activityCounter + 49;
        titleCounter = i % 128;
        if (!(i % 2 == 0)) {
            // rootView must be set before initViews, because initViews passes it to the subclass
            // listener hooks; the pins are emptied after the views exist so the size checks return
            // 0 instead of failing on null.
            super.onViewCreated(inflatedView, savedInstanceState);
            restoreBundle(savedInstanceState);
            this.rootView = inflatedView;
            initViews(inflatedView);
            this.pinOne = "";
            this.pinTwo = "";
        } else {
            super.onViewCreated(inflatedView, savedInstanceState);
            restoreBundle(savedInstanceState);
            this.rootView = inflatedView;
            initViews(inflatedView);
            this.pinOne = "";
            this.pinTwo = "";
            int i2 = 8 / 0;
        }
        int i3 = activityCounter + 65;
        titleCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Uses the runtime class name, so each concrete subclass gets its own tag.
     */
    @Override
    public String getTagName() {
        int i = activityCounter + 89;
        titleCounter = i % 128;
        boolean even = i % 2 == 0;
        String simpleName = getClass().getSimpleName();
        if (even) {
            ((Object) null).hashCode();
        }
        return simpleName;
    }

    @Override
    public void onResume() {
        int i = activityCounter + 31;
        titleCounter = i % 128;
        super.onResume();
        // Clearing isResetting on every resume lets the watchers and setFocus react to input
        // again.
        this.isResetting = false;
        FragmentActivity activity = getActivity();
        // Without an attached activity neither the presenter check nor the keyboard auto-open can
        // run.
        if (activity == null) {
            return;
        }
        if (this.mPresenter == null) {
            int i2 = activityCounter + 87;
            titleCounter = i2 % 128;
            // The missing-presenter error is logged only when App.isShowRelease returns true for
            // this activity and flag value.
            boolean showRelease = App.isShowRelease(activity, 65553L);
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (showRelease) {
                Log.e(this.logTag, "No presenter set with setPresenter in extended class before this onResume was called.");
            }
        }
        // Keyboard auto-open is opt-in through OverrideUtils, which also supplies the delay used
        // in scheduleKeyboardAutoOpen.
        if (OverrideUtils.shouldKeyboardAutoOpen(activity)) {
            int i3 = titleCounter + 27;
            activityCounter = i3 % 128;
            int i4 = i3 % 2;
            scheduleKeyboardAutoOpen(activity);
            int i5 = activityCounter + 75;
            titleCounter = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    /**
     * Posts a Runnable built by reflection, constructed with this fragment and the first first-row
     * box, on that box after the OverrideUtils delay; View.postDelayed runs it on the UI thread.
     * The first row must have at least one box.
     */
    private void scheduleKeyboardAutoOpen(Activity activity) {
        try {
            View view = this.pinOneEditTexts.get(0);
            Runnable runnable;
            try {
                // The Runnable's class comes from isShowDebug in the model data package called
                // with computed arguments; that class's constructor must take the fragment and a
                // HyprStatefullEditText.
                Object[] args = new Object[]{this, view};
                int keyRepeatDelay = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 91;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                runnable = (Runnable) ((Class) com.mirinix.hyprandroidpinframework.model.data.isShowDebug.isShowDebug(keyRepeatDelay, (char) (14053 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), 668 - (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredConstructor(HyprDoublePinFragment.class, HyprStatefullEditText.class).newInstance(args);
            } catch (Throwable th) {
                // An exception thrown inside the constructor arrives wrapped, so its cause is
                // rethrown when present.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            view.postDelayed(runnable, OverrideUtils.getKeyboardAutoOpenDelayMs(activity));
            int i = titleCounter + 69;
            activityCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 24 / 0;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * When a title view exists, places it before the first box in accessibility traversal order
     * and sends it an accessibility event, so accessibility services reach the title ahead of the
     * boxes.
     */
    private void updateTitleAccessibility() {
        int i = activityCounter + 99;
        titleCounter = i % 128;
        if (i % 2 == 0) {
            View view = this.titleView;
            ((Object) null).hashCode();
            if (view == null) {
                return;
            }
        } else if (this.titleView == null) {
            return;
        }
        int i2 = titleCounter + 95;
        activityCounter = i2 % 128;
        int i3 = i2 % 2;
        // getFirstHyprStatefullEditText throws when the first row found no boxes, so this step
        // needs at least one of them.
        this.titleView.setAccessibilityTraversalBefore(getFirstHyprStatefullEditText().getId());
        this.titleView.sendAccessibilityEvent(8);
        int i4 = titleCounter + 73;
        activityCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Needs both titleView and titlePaddingView. It then posts a Runnable built by reflection,
     * constructed with this fragment and the first first-row box, on that box after 250 ms. With
     * either view missing nothing is posted.
     */
    private void postTitleRunnable() {
        try {
            int i = titleCounter + 125;
            activityCounter = i % 128;
            int i1 = i % 2;
            if (this.titleView != null) {
                int i2 = activityCounter + 13;
                titleCounter = i2 % 128;
                int i3 = i2 % 2;
                if (this.titlePaddingView != null) {
                    View view = this.pinOneEditTexts.get(0);
                    Runnable runnable;
                    try {
                        Object[] args = new Object[]{this, view};
                        int jumpTapTimeout = (ViewConfiguration.getJumpTapTimeout() >> 16) + 92;
                        char c = (char) Drawable.resolveOpacity(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        // As in scheduleKeyboardAutoOpen, the class comes from isShowDebug with
                        // computed arguments and must have a constructor taking the fragment and a
                        // HyprStatefullEditText.
                        runnable = (Runnable) ((Class) com.mirinix.hyprandroidpinframework.model.data.isShowDebug.isShowDebug(jumpTapTimeout, c, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 759)).getDeclaredConstructor(HyprDoublePinFragment.class, HyprStatefullEditText.class).newInstance(args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    view.postDelayed(runnable, 250L);
                    int i4 = titleCounter + 93;
                    activityCounter = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
            int i6 = activityCounter + 71;
            titleCounter = i6 % 128;
            if (i6 % 2 == 0) {
                ((Object) null).hashCode();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The order of steps matters: the box lists must exist before setDefaultColor and the watcher
     * setup iterate them, and setPinNotMatchStateView runs last so the screen starts in the
     * not-matching state.
     */
    private void initViews(View view) {
        int i = activityCounter + 53;
        titleCounter = i % 128;
        int i1 = i % 2;
        this.titleView = view.findViewById(R.id.text_overlay_pin_title);
        this.titlePaddingView = view.findViewById(R.id.view_title_padding);
        ArrayList<Integer> oneResIdEditTexts = getOneResIdEditTexts();
        ArrayList<Integer> twoResIdEditTexts = getTwoResIdEditTexts();
        this.pinOneEditTexts = createHyprStatefullEditTextsViews(view, oneResIdEditTexts);
        this.pinTwoEditTexts = createHyprStatefullEditTextsViews(view, twoResIdEditTexts);
        setDefaultColor();
        setupListenersAndWatchers();
        setPinNotMatchStateView();
        int i2 = titleCounter + 123;
        activityCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * For each row the listeners are installed first, then one watcher per position is created and
     * attached to the box at the same index; the watchers are kept in fields so resetPins can
     * detach exactly these instances.
     */
    private void setupListenersAndWatchers() {
        int i = activityCounter + 103;
        titleCounter = i % 128;
        int i1 = i % 2;
        setupHyprStatefullEditTextOneListeners(this.pinOneEditTexts);
        this.pinOneWatchers = createOneTextWatchers(this.pinOneEditTexts);
        setupHyprStatefullEditTextOneTextWatcher(this.pinOneEditTexts, this.pinOneWatchers);
        setupHyprStatefullEditTextTwoListeners(this.pinTwoEditTexts);
        this.pinTwoWatchers = createTwoTextWatchers(this.pinTwoEditTexts);
        setupHyprStatefullEditTextTwoTextWatcher(this.pinTwoEditTexts, this.pinTwoWatchers);
        int i2 = activityCounter + 67;
        titleCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Looks up each id under view and skips ids with no view, so the result can be shorter than
     * resIds and positions then stop matching id positions. Every found box is made visible, and
     * the cast needs each found view to be a HyprStatefullEditText.
     */
    protected ArrayList<HyprStatefullEditText> createHyprStatefullEditTextsViews(View view, ArrayList<Integer> resIds) {
        ArrayList<HyprStatefullEditText> editTexts = new ArrayList<>();
        Iterator<Integer> iterator = resIds.iterator();
        int i = titleCounter + 63;
        activityCounter = i % 128;
        while (iterator.hasNext()) {
            int i2 = activityCounter + 37;
            titleCounter = i2 % 128;
            int i3 = i2 % 2;
            HyprStatefullEditText editText = (HyprStatefullEditText) view.findViewById(iterator.next().intValue());
            if (editText != null) {
                int i4 = titleCounter + 89;
                activityCounter = i4 % 128;
                editTexts.add(editText);
                editText.setVisibility(View.VISIBLE);
            }
            int i5 = titleCounter + 125;
            activityCounter = i5 % 128;
        }
        return editTexts;
    }

    /**
     * First box of the first row; List.get throws IndexOutOfBoundsException when that row found no
     * boxes.
     */
    protected HyprStatefullEditText getFirstHyprStatefullEditText() {
        int i = titleCounter + 31;
        activityCounter = i % 128;
        return this.pinOneEditTexts.get(0);
    }

    /**
     * Box at index getPinSize() minus one of the second row, e.g. pin size 4 gives index 3;
     * onDelete and TwoTextWatcher compare against it to detect the final box.
     */
    protected HyprStatefullEditText getLastHyprStatefullEditText() {
        int i = titleCounter + 69;
        activityCounter = i % 128;
        HyprStatefullEditText editText;
        if (i % 2 != 0) {
            editText = this.pinTwoEditTexts.get(getPinSize());
        } else {
            editText = this.pinTwoEditTexts.get(getPinSize() - 1);
        }
        int i2 = activityCounter + 13;
        titleCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return editText;
    }

    /**
     * Creates one watcher per position from 0 to getPinSize() minus one, each bound to the box at
     * that index. An empty box list gives an empty watcher list, and a list shorter than the pin
     * size throws IndexOutOfBoundsException.
     */
    protected ArrayList<OneTextWatcher> createOneTextWatchers(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        ArrayList<OneTextWatcher> watchers = new ArrayList<>();
        int index = 0;
        if (hyprStatefullEditTexts.size() > 0) {
            int i = activityCounter + 21;
            titleCounter = i % 128;
            if (i % 2 == 0) {
                index = 1;
            }
            while (index < getPinSize()) {
                watchers.add(new OneTextWatcher(hyprStatefullEditTexts.get(index)));
                index++;
                int i2 = titleCounter + 57;
                activityCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        }
        int i4 = titleCounter + 87;
        activityCounter = i4 % 128;
        int i5 = i4 % 2;
        return watchers;
    }

    /**
     * Same as createOneTextWatchers for the second row: one watcher per position below
     * getPinSize(), bound to the box at that index, and none when the list is empty.
     */
    protected ArrayList<TwoTextWatcher> createTwoTextWatchers(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        ArrayList<TwoTextWatcher> watchers = new ArrayList<>();
        if (hyprStatefullEditTexts.size() > 0) {
            int i = activityCounter + 95;
            titleCounter = i % 128;
            int i1 = titleCounter + 69;
            activityCounter = i1 % 128;
            for (int index = 0; index < getPinSize(); index++) {
                watchers.add(new TwoTextWatcher(hyprStatefullEditTexts.get(index)));
                int i2 = titleCounter + 81;
                activityCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        }
        int i4 = titleCounter + 111;
        activityCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return watchers;
    }

    /**
     * Attaches watcher i to box i for every position below getPinSize(), skipping null boxes; both
     * lists must cover those positions.
     */
    protected void setupHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<OneTextWatcher> oneTextWatchers) {
        int i = activityCounter + 15;
        titleCounter = i % 128;
        int i1 = i % 2;
        if (hyprStatefullEditTexts.size() > 0) {
            int i2 = titleCounter + 63;
            activityCounter = i2 % 128;
            for (int i3 = 0; i3 < getPinSize(); i3++) {
                int i4 = titleCounter + 63;
                activityCounter = i4 % 128;
                int i5 = i4 % 2;
                if (hyprStatefullEditTexts.get(i3) != null) {
                    int i6 = activityCounter + 49;
                    titleCounter = i6 % 128;
                    int i7 = i6 % 2;
                    hyprStatefullEditTexts.get(i3).addTextChangedListener(oneTextWatchers.get(i3));
                    int i8 = activityCounter + 53;
                    titleCounter = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
        }
    }

    /**
     * Same pairing as for the first row, using the second row's boxes and watchers.
     */
    protected void setupHyprStatefullEditTextTwoTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<TwoTextWatcher> twoTextWatchers) {
        int i = activityCounter + 63;
        titleCounter = i % 128;
        int i1 = i % 2;
        if (hyprStatefullEditTexts.size() > 0) {
            int i2 = titleCounter + 69;
            activityCounter = i2 % 128;
            int i3 = i2 % 2;
            int index = 0;
            while (index < getPinSize()) {
                int i4 = titleCounter + 39;
                activityCounter = i4 % 128;
                HyprStatefullEditText editText = hyprStatefullEditTexts.get(index);
                if (i4 % 2 != 0) {
                    int i5 = 15 / 0;
                }
                if (editText != null) {
                    int i6 = titleCounter + 121;
                    activityCounter = i6 % 128;
                    hyprStatefullEditTexts.get(index).addTextChangedListener(twoTextWatchers.get(index));
                    if (i6 % 2 != 0) {
                        ((Object) null).hashCode();
                    }
                }
                index++;
                int i7 = titleCounter + 35;
                activityCounter = i7 % 128;
                int i8 = i7 % 2;
            }
        }
    }

    /**
     * Detaches watcher i from box i; resetPins calls it before clearing the boxes, so setText("")
     * reaches no watcher of the old set.
     */
    protected void removeHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<OneTextWatcher> oneTextWatchers) {
        int i = titleCounter + 73;
        activityCounter = i % 128;
        int size = hyprStatefullEditTexts.size();
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (size <= 0) {
            return;
        }
        int i1 = activityCounter + 25;
        titleCounter = i1 % 128;
        int i2 = i1 % 2;
        for (int i3 = 0; i3 < getPinSize(); i3++) {
            int i4 = activityCounter + 41;
            titleCounter = i4 % 128;
            HyprStatefullEditText editText = hyprStatefullEditTexts.get(i3);
            if (i4 % 2 == 0) {
                ((Object) null).hashCode();
            }
            if (editText == null) {
                continue;
            }
            int i5 = activityCounter + 49;
            titleCounter = i5 % 128;
            hyprStatefullEditTexts.get(i3).removeTextChangedListener(oneTextWatchers.get(i3));
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Second-row counterpart of the detaching step, with the same index pairing.
     */
    protected void removeHyprStatefullEditTextTwoTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<TwoTextWatcher> twoTextWatchers) {
        int i = titleCounter + 119;
        activityCounter = i % 128;
        int size = hyprStatefullEditTexts.size();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (size > 0) {
            int i1 = titleCounter + 9;
            activityCounter = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            while (i3 < getPinSize()) {
                if (hyprStatefullEditTexts.get(i3) != null) {
                    int i4 = titleCounter + 11;
                    activityCounter = i4 % 128;
                    hyprStatefullEditTexts.get(i3).removeTextChangedListener(twoTextWatchers.get(i3));
                    if (i4 % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                i3++;
                int i5 = activityCounter + 39;
                titleCounter = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        int i7 = titleCounter + 125;
        activityCounter = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Picks the box for the next character. With pin size 4: pinOne "12" gives first-row index 2,
     * pinOne full with pinTwo "1" gives second-row index 1.
     */
    public HyprStatefullEditText getHyprStatefullEditTextToFocusOn() {
        int i = titleCounter + 115;
        activityCounter = i % 128;
        int i1 = i % 2;
        int pinOneSize = getPinOneSize();
        int pinSize = getPinSize();
        if (pinOneSize < pinSize) {
            int i2 = activityCounter + 65;
            titleCounter = i2 % 128;
            int i3 = i2 % 2;
            HyprStatefullEditText editText = this.pinOneEditTexts.get(getPinOneSize());
            int i4 = activityCounter + 35;
            titleCounter = i4 % 128;
            int i5 = i4 % 2;
            return editText;
        }
        // With both rows full there is no further box, so the last second-row box is returned,
        // e.g. pinTwo "1234" gives index 3.
        if (getPinTwoSize() >= getPinSize()) {
            HyprStatefullEditText editText = this.pinTwoEditTexts.get(getPinTwoSize() - 1);
            int i6 = activityCounter + 89;
            titleCounter = i6 % 128;
            int i7 = i6 % 2;
            return editText;
        }
        int i8 = titleCounter + 33;
        activityCounter = i8 % 128;
        int i9 = i8 % 2;
        return this.pinTwoEditTexts.get(getPinTwoSize());
    }

    /**
     * Returns null when pinOne is empty. When pinTwo holds exactly pin-size characters it returns
     * the last second-row box, e.g. pin size 4 gives index 3. It returns null when pinTwo is
     * longer than that.
     */
    public HyprStatefullEditText getHyprStatefullEditTextFromFocusedOn() {
        int i = activityCounter + 11;
        titleCounter = i % 128;
        int pinOneSize = getPinOneSize();
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (pinOneSize == 0) {
            return null;
        }
        if (getPinOneSize() <= getPinSize() && getPinTwoSize() < 1) {
            int i2 = activityCounter + 49;
            titleCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return this.pinOneEditTexts.get(getPinOneSize() - 1);
            }
            return this.pinOneEditTexts.get(getPinOneSize() % 1);
        }
        if (getPinTwoSize() >= getPinSize()) {
            if (getPinTwoSize() != getPinSize()) {
                return null;
            }
            int i3 = titleCounter + 33;
            activityCounter = i3 % 128;
            int i4 = i3 % 2;
            int pinTwoSize = getPinTwoSize();
            HyprStatefullEditText editText = this.pinTwoEditTexts.get(pinTwoSize - 1);
            int i5 = titleCounter + 57;
            activityCounter = i5 % 128;
            int i6 = i5 % 2;
            return editText;
        }
        int i7 = activityCounter + 99;
        titleCounter = i7 % 128;
        if (i7 % 2 == 0) {
            return this.pinTwoEditTexts.get(getPinTwoSize());
        }
        int pinTwoSize = getPinTwoSize();
        return this.pinTwoEditTexts.get(pinTwoSize - 1);
    }

    /**
     * Must run before onResume; onResume only logs when it has not, and onPinEntryComplete then
     * uses the presenter directly.
     */
    protected void setPresenter(HyprDoublePinPresenter presenter) {
        int i = titleCounter + 67;
        activityCounter = i % 128;
        int i1 = i % 2;
        this.mPresenter = presenter;
        int i2 = titleCounter + 7;
        activityCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Calls setupListenersOnEditTextTwo once per position below getPinSize(), passing rootView and
     * the id of the box at that position.
     */
    protected void setupHyprStatefullEditTextTwoListeners(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        int i = titleCounter + 25;
        activityCounter = i % 128;
        int i1 = i % 2;
        if (hyprStatefullEditTexts.size() > 0) {
            int i2 = activityCounter + 93;
            titleCounter = i2 % 128;
            int index = i2 % 2 != 0 ? 0 : 1;
            while (index < getPinSize()) {
                int i3 = activityCounter + 103;
                titleCounter = i3 % 128;
                setupListenersOnEditTextTwo(this.rootView, hyprStatefullEditTexts.get(index).getId());
                if (i3 % 2 == 0) {
                    index += 59;
                } else {
                    index++;
                }
            }
        }
        int i4 = activityCounter + 31;
        titleCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Calls setupListenersOnEditTextOne once per position below getPinSize(), passing rootView and
     * the id of the box at that position.
     */
    protected void setupHyprStatefullEditTextOneListeners(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        int i = activityCounter + 113;
        titleCounter = i % 128;
        int i1 = i % 2;
        if (hyprStatefullEditTexts.size() > 0) {
            int i2 = activityCounter + 49;
            titleCounter = i2 % 128;
            int index = i2 % 2 != 0 ? 0 : 1;
            while (index < getPinSize()) {
                int i3 = activityCounter + 61;
                titleCounter = i3 % 128;
                int i4 = i3 % 2;
                setupListenersOnEditTextOne(this.rootView, hyprStatefullEditTexts.get(index).getId());
                index++;
                int i5 = activityCounter + 85;
                titleCounter = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        int i7 = activityCounter + 13;
        titleCounter = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Sets both focusable flags, so a box is equally reachable or unreachable by key navigation
     * and by touch.
     */
    private static void setFocusableState(View view, boolean z) {
        int i = titleCounter + 67;
        activityCounter = i % 128;
        int i1 = i % 2;
        view.setFocusable(z);
        view.setFocusableInTouchMode(z);
        int i2 = activityCounter + 21;
        titleCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns true in this class, which makes TwoTextWatcher reject a second-row character that
     * differs from pinOne at that index: it is not appended, and the box is cleared and tinted as
     * wrong. An override returning false appends the mismatch and leaves the result to the
     * full-length comparison in afterTextChanged.
     */
    protected boolean isStopForInvalidMode() {
        int i = activityCounter + 25;
        titleCounter = i % 128;
        int i1 = i % 2;
        int i2 = titleCounter + 105;
        activityCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 87 / 0;
        }
        return true;
    }

    /**
     * Moves input to view, the box for the next character, from view2, the box just left. A null
     * view or a full pinTwo means there is nowhere further to go, so entry completes instead.
     */
    public void setFocus(View view, View view2) {
        // During resetPins the box is only unfocused, since resetPins focuses the first box itself
        // at the end; view must be non-null on this path.
        if (this.isResetting) {
            view.clearFocus();
            int i = activityCounter + 7;
            titleCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 92 / 0;
            }
            return;
        }
        if (view != null) {
            int i2 = titleCounter + 53;
            activityCounter = i2 % 128;
            int i3 = i2 % 2;
            // Moving on is allowed only while pinTwo is short of the pin size; the final character
            // falls through to onPinEntryComplete instead.
            if (getPinTwoSize() != getPinSize()) {
                if (view2 != null) {
                    int i4 = titleCounter + 123;
                    activityCounter = i4 % 128;
                    if (i4 % 2 == 0) {
                        setFocusableState(view2, false);
                    } else {
                        setFocusableState(view2, true);
                    }
                    int i5 = titleCounter + 23;
                    activityCounter = i5 % 128;
                    int i6 = i5 % 2;
                }
                // The target is made focusable before requestFocus, because requestFocus does
                // nothing on a view that cannot take focus, and it is then tinted with the focused
                // line colour.
                setFocusableState(view, true);
                view.requestFocus();
                ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(view.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                int i7 = activityCounter + 95;
                titleCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
        }
        // Reached when view is null or pinTwo is full, e.g. pin size 4 and pinTwo "1234" after the
        // fourth second-row character.
        onPinEntryComplete();
        int i8 = activityCounter + 117;
        titleCounter = i8 % 128;
        if (i8 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Drops the final character, e.g. "123" becomes "12"; null or empty input is returned
     * unchanged.
     */
    private static String removeLastChar(String input) {
        int i = titleCounter + 23;
        activityCounter = i % 128;
        int i1 = i % 2;
        if (!TextUtils.isEmpty(input)) {
            int i2 = titleCounter + 117;
            activityCounter = i2 % 128;
            int length = input.length();
            if (i2 % 2 != 0) {
                int length2 = ((Object[]) null).length;
            }
            if (length > 0) {
                int length3 = input.length();
                input = input.substring(0, length3 - 1);
                int i3 = activityCounter + 43;
                titleCounter = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        int i5 = activityCounter + 117;
        titleCounter = i5 % 128;
        int i6 = i5 % 2;
        return input;
    }

    @Override
    public void onDelete(EditText editText) {
        int i = titleCounter + 63;
        activityCounter = i % 128;
        int i1 = i % 2;
        // Any deletion drops the match state and untints the box the delete came from.
        setPinNotMatchStateView();
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));
        // Deleting from the filled final second-row box clears only that box and drops pinTwo's
        // last character, e.g. pin size 4 and "1234" becomes "123". Focus stays on that box,
        // because setFocus with pinTwo now short of the pin size focuses the box it is given.
        if (editText.getId() == getLastHyprStatefullEditText().getId()) {
            int i2 = titleCounter + 59;
            activityCounter = i2 % 128;
            int i3 = i2 % 2;
            if (getLastHyprStatefullEditText().getText() != null && getLastHyprStatefullEditText().getText().length() > 0) {
                int i4 = titleCounter + 113;
                activityCounter = i4 % 128;
                int i5 = i4 % 2;
                getLastHyprStatefullEditText().setText("");
                this.pinTwo = removeLastChar(this.pinTwo);
                setFocus(editText, null);
                return;
            }
        }
        // Otherwise the deletion undoes the newest character, from pinTwo while it has any and
        // else from pinOne. E.g. pinOne "1234" and pinTwo "" give pinOne "123", and the focus
        // target becomes first-row index 3.
        if (getPinTwoSize() <= 0) {
            this.pinOne = removeLastChar(this.pinOne);
        } else {
            int i6 = activityCounter + 55;
            titleCounter = i6 % 128;
            int i7 = i6 % 2;
            this.pinTwo = removeLastChar(this.pinTwo);
            int i8 = activityCounter + 123;
            titleCounter = i8 % 128;
            int i9 = i8 % 2;
        }
        // The target is the box that will hold the next character after the removal, so clearing
        // and focusing it lets the user retype that position; the deleting box is passed as the
        // one being left.
        HyprStatefullEditText hyprStatefullEditTextToFocusOn = getHyprStatefullEditTextToFocusOn();
        hyprStatefullEditTextToFocusOn.setText("");
        setFocusableState(hyprStatefullEditTextToFocusOn, true);
        setFocus(hyprStatefullEditTextToFocusOn, editText);
        int i10 = titleCounter + 47;
        activityCounter = i10 % 128;
        if (i10 % 2 != 0) {
            int i11 = 60 / 0;
        }
    }

    /**
     * Returns both rows to empty with focus on the first box. isResetting is raised first and
     * every watcher is told to ignore changes before being detached, so clearing the boxes cannot
     * feed characters back into pinOne or pinTwo.
     */
    public void resetPins() {
        this.isResetting = true;
        this.pinOne = "";
        this.pinTwo = "";
        for (OneTextWatcher oneTextWatcher : this.pinOneWatchers) {
            oneTextWatcher.setIgnoreChanges(true);
        }
        for (TwoTextWatcher twoTextWatcher : this.pinTwoWatchers) {
            int i = activityCounter + 113;
            titleCounter = i % 128;
            int i1 = i % 2;
            twoTextWatcher.setIgnoreChanges(true);
        }
        // Detaching uses the current watcher lists, so this must come before the fields are
        // replaced further down.
        removeHyprStatefullEditTextOneTextWatcher(this.pinOneEditTexts, this.pinOneWatchers);
        removeHyprStatefullEditTextTwoTextWatcher(this.pinTwoEditTexts, this.pinTwoWatchers);
        Iterator<OneTextWatcher> iterator = this.pinOneWatchers.iterator();
        while (iterator.hasNext()) {
            int i2 = titleCounter + 11;
            activityCounter = i2 % 128;
            int i3 = i2 % 2;
            iterator.next();
        }
        this.pinOneWatchers = null;
        Iterator<TwoTextWatcher> iterator2 = this.pinTwoWatchers.iterator();
        while (iterator2.hasNext()) {
            int i4 = activityCounter + 121;
            titleCounter = i4 % 128;
            int i5 = i4 % 2;
            iterator2.next();
        }
        this.pinTwoWatchers = null;
        // The boxes are emptied while no watcher is attached, so these setText calls trigger no
        // masking or focus moves.
        Iterator<HyprStatefullEditText> iterator3 = this.pinOneEditTexts.iterator();
        int i6 = titleCounter + 5;
        activityCounter = i6 % 128;
        while (iterator3.hasNext()) {
            HyprStatefullEditText next = iterator3.next();
            if (next != null) {
                int i7 = titleCounter + 31;
                activityCounter = i7 % 128;
                int i8 = i7 % 2;
                next.setText("");
            }
            int i9 = activityCounter + 37;
            titleCounter = i9 % 128;
        }
        Iterator<HyprStatefullEditText> iterator4 = this.pinTwoEditTexts.iterator();
        int i10 = titleCounter + 13;
        activityCounter = i10 % 128;
        int i11 = i10 % 2;
        while (iterator4.hasNext()) {
            int i12 = activityCounter + 107;
            titleCounter = i12 % 128;
            HyprStatefullEditText next2 = iterator4.next();
            if (i12 % 2 == 0) {
                ((Object) null).hashCode();
            }
            if (next2 == null) {
                continue;
            }
            int i13 = titleCounter + 55;
            activityCounter = i13 % 128;
            next2.setText("");
            if (i13 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        // Fresh watchers start active with no emptied, multi-character or wrong flags, so nothing
        // from the old entry carries over; they are attached only after every box is already
        // empty.
        this.pinOneWatchers = createOneTextWatchers(this.pinOneEditTexts);
        this.pinTwoWatchers = createTwoTextWatchers(this.pinTwoEditTexts);
        setupHyprStatefullEditTextOneTextWatcher(this.pinOneEditTexts, this.pinOneWatchers);
        setupHyprStatefullEditTextTwoTextWatcher(this.pinTwoEditTexts, this.pinTwoWatchers);
        setDefaultColor();
        // Every box is made unfocusable, then only the first one is enabled, focused and tinted
        // with the success colour, so input can restart only at position 0.
        Iterator<HyprStatefullEditText> iterator5 = this.pinOneEditTexts.iterator();
        while (iterator5.hasNext()) {
            int i14 = titleCounter + 13;
            activityCounter = i14 % 128;
            int i15 = i14 % 2;
            HyprStatefullEditText next3 = iterator5.next();
            if (next3 != null) {
                int i16 = activityCounter + 13;
                titleCounter = i16 % 128;
                int i17 = i16 % 2;
                setFocusableState(next3, false);
                int i18 = titleCounter + 29;
                activityCounter = i18 % 128;
                int i19 = i18 % 2;
            }
        }
        Iterator<HyprStatefullEditText> iterator6 = this.pinTwoEditTexts.iterator();
        while (iterator6.hasNext()) {
            int i20 = titleCounter + 83;
            activityCounter = i20 % 128;
            int i21 = i20 % 2;
            HyprStatefullEditText next4 = iterator6.next();
            if (next4 != null) {
                setFocusableState(next4, false);
            }
        }
        setFocusableState(getFirstHyprStatefullEditText(), true);
        getFirstHyprStatefullEditText().requestFocus();
        ViewCompat.setBackgroundTintList(getFirstHyprStatefullEditText(), ColorStateList.valueOf(getFirstHyprStatefullEditText().getContext().getResources().getColor(R.color.hyprPinColorEntrySuccess)));
        // Cleared last, so the new watchers react again once the user types.
        this.isResetting = false;
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable, checked ones
     * included, is thrown without being declared; the RuntimeException return type lets callers
     * write throw sneakyThrow(th) so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Per-box state machine for the first row: a typed character is copied into pinOne, then the
     * box's text is replaced with "*" and focus moves on. That replacement calls this watcher
     * again before setText returns, so active tells a user edit (true) from the watcher's own
     * rewrite (false).
     */
    private class OneTextWatcher implements TextWatcher {
        private static int counterC;
        private static int flagC = 1;
        private HyprStatefullEditText editText;
        /**
         * True while the next change is expected to come from the user; false between the
         * watcher's own setText and its nested callback.
         */
        private boolean active;
        /**
         * Set when a user edit left the box empty; afterTextChanged then writes "" instead of the
         * mask.
         */
        private boolean emptied;
        /**
         * Set when the edit produced more than one character or the row was already full;
         * afterTextChanged then only resets it and skips masking and focus changes.
         */
        private boolean multiChar;
        /**
         * Raised by resetPins; both callbacks then ignore every change.
         */
        private boolean ignoreChanges;

        /**
         * Starts active, so the first change seen is treated as user input.
         */
        OneTextWatcher(HyprStatefullEditText editText) {
            this.editText = editText;
            this.active = true;
            this.emptied = false;
            this.multiChar = false;
            this.ignoreChanges = false;
        }

        void setIgnoreChanges(boolean ignoreChanges) {
            int i = counterC + 53;
            flagC = i % 128;
            boolean even = i % 2 == 0;
            this.ignoreChanges = ignoreChanges;
            if (even) {
                ((Object) null).hashCode();
            }
            int i2 = flagC + 55;
            counterC = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 72 / 0;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            int i = counterC + 47;
            flagC = i % 128;
            boolean ignore = this.ignoreChanges;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
            }
            if (ignore) {
                return;
            }
            if (!HyprDoublePinFragment.access$5300(HyprDoublePinFragment.this)) {
                int i2 = counterC + 75;
                flagC = i2 % 128;
                // Exactly "*" is the mask this watcher wrote itself, not a digit, so it is
                // skipped.
                boolean isStar = charSequence.toString().equals("*");
                if (i2 % 2 == 0) {
                    int i3 = 99 / 0;
                }
                if (isStar) {
                    return;
                }
                // Text longer than one character, such as a new digit typed next to an existing
                // "*", is not taken as input.
                if (charSequence.length() > 1) {
                    int i4 = flagC + 113;
                    counterC = i4 % 128;
                    this.multiChar = true;
                    int i5 = counterC + 45;
                    flagC = i5 % 128;
                    if (i5 % 2 == 0) {
                        ((Object) null).hashCode();
                    }
                    return;
                }
                this.emptied = false;
                // In this watcher only an edit seen while active can add to pinOne.
                if (this.active) {
                    int i6 = counterC + 83;
                    flagC = i6 % 128;
                    boolean empty = TextUtils.isEmpty(charSequence);
                    if (i6 % 2 == 0) {
                        int i7 = 89 / 0;
                    }
                    if (empty) {
                        this.emptied = true;
                        return;
                    }
                    // Appends the first character while pinOne is short of the pin size, e.g. pin
                    // size 4, pinOne "12" and typed "7" give "127"; with the row full the edit is
                    // marked multi-character and ignored.
                    if (HyprDoublePinFragment.this.getPinOneSize() < HyprDoublePinFragment.access$5000(HyprDoublePinFragment.this)) {
                        int i8 = flagC + 119;
                        counterC = i8 % 128;
                        int i9 = i8 % 2;
                        HyprDoublePinFragment.access$5500(HyprDoublePinFragment.this, String.valueOf(charSequence.charAt(0)));
                        return;
                    }
                    this.multiChar = true;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!this.ignoreChanges) {
                int i = flagC + 69;
                counterC = i % 128;
                int i1 = i % 2;
                if (!HyprDoublePinFragment.access$5300(HyprDoublePinFragment.this)) {
                    int i2 = flagC + 69;
                    counterC = i2 % 128;
                    boolean wasMultiChar = this.multiChar;
                    if (i2 % 2 != 0) {
                        int i3 = 84 / 0;
                    }
                    // A multi-character edit is not masked and moves no focus; the flag is only
                    // cleared for the next edit.
                    if (wasMultiChar) {
                        this.multiChar = false;
                        return;
                    }
                    // First pass after a user edit: mark the box incomplete for next-focus
                    // handling, switch active off, then rewrite the box with "" or "*". That
                    // setText calls this watcher again before returning, and the nested call finds
                    // active false and runs the branch below.
                    if (this.active) {
                        this.editText.setNextFocusStateIncomplete(true);
                        this.active = false;
                        if (this.emptied) {
                            int i4 = flagC + 15;
                            counterC = i4 % 128;
                            int i5 = i4 % 2;
                            this.editText.setText("");
                            this.emptied = false;
                            int i6 = flagC + 77;
                            counterC = i6 % 128;
                            if (i6 % 2 != 0) {
                                ((Object) null).hashCode();
                            }
                            return;
                        }
                        this.editText.setText("*");
                        return;
                    }
                    // Nested pass caused by the watcher's own setText: re-arm for the next user
                    // edit and, unless emptied is set, move focus to the box for the next
                    // character, e.g. pinOne "1" focuses first-row index 1.
                    this.active = true;
                    if (!this.emptied) {
                        HyprDoublePinFragment fragment = HyprDoublePinFragment.this;
                        fragment.setFocus(fragment.getHyprStatefullEditTextToFocusOn(), this.editText);
                        int i7 = counterC + 49;
                        flagC = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        int i9 = counterC + 21;
                        flagC = i9 % 128;
                        int i10 = i9 % 2;
                        this.emptied = false;
                        int i11 = flagC + 125;
                        counterC = i11 % 128;
                        int i12 = i11 % 2;
                    }
                    // The box's incomplete flag is cleared only after focus has been handed on.
                    this.editText.setNextFocusStateIncomplete(false);
                    return;
                }
            }
            // Reached when changes are ignored or a reset is running; clearing multiChar keeps a
            // stale flag from swallowing the next real edit.
            this.multiChar = false;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            int i = flagC + 63;
            counterC = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
    }

    /**
     * Same masking and focus cycle as OneTextWatcher for the second row, plus a check of each
     * character against pinOne at the same index and the wrong-pin tint and layout calls that
     * follow from it.
     */
    private class TwoTextWatcher implements TextWatcher {
        private static int watcherCounter;
        private static int watcherFlag = 1;
        private final HyprStatefullEditText editText;
        private boolean active;
        private boolean emptied;
        private boolean multiChar;
        private boolean ignoreChanges;
        /**
         * Set by onTextChanged when the typed character differs from pinOne at that index;
         * afterTextChanged reads it to choose the wrong-line tint and the wrong-pin layout.
         */
        private boolean wrongPin;

        /**
         * Starts active with no flags set, like the first-row watcher.
         */
        TwoTextWatcher(HyprStatefullEditText editText) {
            this.editText = editText;
            this.active = true;
            this.emptied = false;
            this.multiChar = false;
            this.ignoreChanges = false;
            this.wrongPin = false;
        }

        void setIgnoreChanges(boolean ignoreChanges) {
            int i = watcherCounter + 119;
            watcherFlag = i % 128;
            int i1 = i % 2;
            this.ignoreChanges = ignoreChanges;
            int i2 = watcherFlag + 123;
            watcherCounter = i2 % 128;
            int i3 = i2 % 2;
        }

        // Checks the typed char against the first pin's char at the same position.
        boolean matchesPinTwoChar(char charAt) {
            int i = watcherFlag + 33;
            watcherCounter = i % 128;
            int i1 = i % 2;
            // The next second-row index equals pinTwo's current length, so the one-character
            // substring of pinOne at that index is compared: pinOne "1234", pinTwo "12" and typed
            // '3' give substring(2, 3) "3" and a match. pinOne must be longer than pinTwo, or
            // substring throws.
            String pinOne = HyprDoublePinFragment.access$5400(HyprDoublePinFragment.this);
            int pinTwoSize = HyprDoublePinFragment.this.getPinTwoSize();
            int pinTwoSize2 = HyprDoublePinFragment.this.getPinTwoSize();
            boolean equals = pinOne.substring(pinTwoSize, pinTwoSize2 + 1).equals(Character.toString(charAt));
            int i2 = watcherCounter + 35;
            watcherFlag = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return equals;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!this.ignoreChanges) {
                int i = watcherCounter + 23;
                watcherFlag = i % 128;
                int i1 = i % 2;
                if (!HyprDoublePinFragment.access$5300(HyprDoublePinFragment.this)) {
                    int i2 = watcherCounter + 61;
                    watcherFlag = i2 % 128;
                    // Same filtering as the first row: the "*" mask is skipped and multi-character
                    // text is not taken as input.
                    boolean isStar = charSequence.toString().equals("*");
                    if (i2 % 2 == 0) {
                        ((Object) null).hashCode();
                    }
                    if (!isStar) {
                        if (charSequence.length() > 1) {
                            int i3 = watcherCounter + 93;
                            watcherFlag = i3 % 128;
                            this.multiChar = true;
                            int i4 = watcherFlag + 17;
                            watcherCounter = i4 % 128;
                            return;
                        }
                        if (this.active) {
                            if (TextUtils.isEmpty(charSequence)) {
                                int i5 = watcherCounter + 97;
                                watcherFlag = i5 % 128;
                                this.emptied = true;
                                int i6 = watcherFlag + 31;
                                watcherCounter = i6 % 128;
                                return;
                            }
                            // While pinTwo is short of the pin size, a matching character is
                            // appended; a mismatch sets wrongPin and is appended only when
                            // isStopForInvalidMode returns false. With pinTwo full the edit is
                            // treated as multi-character.
                            if (HyprDoublePinFragment.this.getPinTwoSize() < HyprDoublePinFragment.access$5100(HyprDoublePinFragment.this)) {
                                if (matchesPinTwoChar(charSequence.charAt(0))) {
                                    HyprDoublePinFragment.access$4900(HyprDoublePinFragment.this, String.valueOf(charSequence.charAt(0)));
                                    return;
                                }
                                this.wrongPin = true;
                                if (!HyprDoublePinFragment.this.isStopForInvalidMode()) {
                                    int i7 = watcherFlag + 29;
                                    watcherCounter = i7 % 128;
                                    HyprDoublePinFragment.access$4900(HyprDoublePinFragment.this, String.valueOf(charSequence.charAt(0)));
                                    return;
                                }
                            } else {
                                this.multiChar = true;
                            }
                        }
                        int i8 = watcherFlag + 97;
                        watcherCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            ((Object) null).hashCode();
                        }
                        return;
                    }
                }
            }
            int i9 = watcherCounter + 95;
            watcherFlag = i9 % 128;
            int i10 = i9 % 2;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            int i = watcherFlag + 83;
            watcherCounter = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int i = watcherCounter + 111;
            watcherFlag = i % 128;
            int i1 = i % 2;
            if (!this.ignoreChanges && !HyprDoublePinFragment.access$5300(HyprDoublePinFragment.this)) {
                int i2 = watcherCounter + 101;
                watcherFlag = i2 % 128;
                boolean wasMultiChar = this.multiChar;
                if (i2 % 2 == 0) {
                    int i3 = 44 / 0;
                }
                if (!wasMultiChar) {
                    if (this.active) {
                        int i4 = watcherCounter + 5;
                        watcherFlag = i4 % 128;
                        int i5 = i4 % 2;
                        this.editText.setNextFocusStateIncomplete(true);
                        this.active = false;
                        // A user edit that emptied the box restores the focused tint, clears the
                        // box and hides the wrong-pin layout.
                        if (this.emptied) {
                            int i6 = watcherCounter + 87;
                            watcherFlag = i6 % 128;
                            ViewCompat.setBackgroundTintList(this.editText, ColorStateList.valueOf(this.editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                            this.editText.setText("");
                            HyprDoublePinFragment.this.hideWrongPinLayout();
                            if (i6 % 2 == 0) {
                                int i7 = 20 / 0;
                            }
                            int i8 = watcherCounter + 39;
                            watcherFlag = i8 % 128;
                            if (i8 % 2 == 0) {
                                ((Object) null).hashCode();
                            }
                            return;
                        }
                        // Stop mode: a rejected character is wiped, and the wrong tint is set
                        // after the wipe because the nested pass from setText("") calls setFocus,
                        // which applies the focused tint. With pinOne full and pinTwo unchanged,
                        // that setFocus targets second-row index equal to pinTwo's length, the
                        // same box when boxes fill in order, so the user retries there.
                        if (HyprDoublePinFragment.this.isStopForInvalidMode()) {
                            int i9 = watcherFlag + 59;
                            watcherCounter = i9 % 128;
                            int i10 = i9 % 2;
                            if (this.wrongPin) {
                                this.wrongPin = false;
                                this.editText.setText("");
                                ViewCompat.setBackgroundTintList(this.editText, ColorStateList.valueOf(this.editText.getContext().getResources().getColor(R.color.hyprColorPinWrongLine)));
                                HyprDoublePinFragment.this.showWrongPinLayout();
                                int i11 = watcherCounter + 113;
                                watcherFlag = i11 % 128;
                                if (i11 % 2 == 0) {
                                    int length = ((Object[]) null).length;
                                }
                                return;
                            }
                            // An accepted character gets the focused tint and the mask, and the
                            // nested pass then moves focus on.
                            ViewCompat.setBackgroundTintList(this.editText, ColorStateList.valueOf(this.editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                            this.editText.setText("*");
                            HyprDoublePinFragment.this.hideWrongPinLayout();
                            int i12 = watcherCounter + 125;
                            watcherFlag = i12 % 128;
                            int i13 = i12 % 2;
                            return;
                        }
                        // Non-stop mode: a mismatched character is kept and its box tinted wrong,
                        // while a matching character in the final box switches the view to the
                        // match state.
                        if (this.wrongPin) {
                            int i14 = watcherCounter + 57;
                            watcherFlag = i14 % 128;
                            if (i14 % 2 != 0) {
                                this.wrongPin = false;
                            } else {
                                this.wrongPin = true;
                            }
                            ViewCompat.setBackgroundTintList(this.editText, ColorStateList.valueOf(this.editText.getContext().getResources().getColor(R.color.hyprColorPinWrongLine)));
                            int i15 = watcherCounter + 21;
                            watcherFlag = i15 % 128;
                            int i16 = i15 % 2;
                        } else {
                            ViewCompat.setBackgroundTintList(this.editText, ColorStateList.valueOf(this.editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                            if (this.editText == HyprDoublePinFragment.this.getLastHyprStatefullEditText()) {
                                int i17 = watcherCounter + 23;
                                watcherFlag = i17 % 128;
                                HyprDoublePinFragment.this.setPinMatchStateView();
                                if (i17 % 2 == 0) {
                                    int i18 = 96 / 0;
                                }
                            }
                        }
                        this.editText.setText("*");
                        // Once pinTwo is non-empty and as long as pinOne, the whole strings are
                        // compared, so a mismatch kept in non-stop mode shows the wrong-pin
                        // layout, e.g. pinOne "1234" against pinTwo "1244"; otherwise the layout
                        // is hidden.
                        if (!TextUtils.isEmpty(HyprDoublePinFragment.access$5200(HyprDoublePinFragment.this))) {
                            int i19 = watcherCounter + 25;
                            watcherFlag = i19 % 128;
                            int i20 = i19 % 2;
                            if (HyprDoublePinFragment.this.getPinTwoSize() == HyprDoublePinFragment.this.getPinOneSize()) {
                                int i21 = watcherCounter + 49;
                                watcherFlag = i21 % 128;
                                boolean equals = HyprDoublePinFragment.access$5400(HyprDoublePinFragment.this).equals(HyprDoublePinFragment.access$5200(HyprDoublePinFragment.this));
                                if (i21 % 2 == 0) {
                                    ((Object) null).hashCode();
                                }
                                if (!equals) {
                                    HyprDoublePinFragment.this.showWrongPinLayout();
                                    return;
                                }
                            }
                        }
                        HyprDoublePinFragment.this.hideWrongPinLayout();
                        return;
                    }
                    // Nested pass after the watcher's own setText: the same re-arming and focus
                    // hand-off as in the first row.
                    this.active = true;
                    if (this.emptied) {
                        this.emptied = false;
                    } else {
                        HyprDoublePinFragment fragment = HyprDoublePinFragment.this;
                        fragment.setFocus(fragment.getHyprStatefullEditTextToFocusOn(), this.editText);
                        int i22 = watcherFlag + 7;
                        watcherCounter = i22 % 128;
                        int i23 = i22 % 2;
                    }
                    this.editText.setNextFocusStateIncomplete(false);
                    return;
                }
            }
            // Reached when changes are ignored, a reset is running or the edit was
            // multi-character; the flag is cleared so the next real edit is processed.
            this.multiChar = false;
            int i24 = watcherFlag + 97;
            watcherCounter = i24 % 128;
            int i25 = i24 % 2;
        }
    }
}
