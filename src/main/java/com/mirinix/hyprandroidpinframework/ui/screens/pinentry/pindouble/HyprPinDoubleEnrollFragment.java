/*
 * Drives the enrollment screen where a PIN is typed twice: two rows of entry fields sized by
 * getPinSize, Cancel and OK buttons whose visibility flips with whether the second row is full or
 * the two PINs match, and a text buffer view whose height is animated as the keyboard shows or
 * hides. The persona data travels under the bundle key "FragmentDataState": newInstance puts it in
 * the arguments, parseArguments reads it into extraData, and saveArgs and onSaveInstanceState
 * write it back out. The view fields stay null until onViewCreated runs bindViews, which also
 * creates the presenter. onResume then calls setupViews, which styles the background and attaches
 * click, focus and animation callbacks; their classes are loaded by reflection and constructed
 * with this fragment as the argument. Public static methods let code outside an instance show the
 * keyboard, read pinEntryTextBuffer or bottomAnchor, and set targetHeight.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

/**
 * The superclass supplies the double-PIN flow, the keyboard (mKeyboard), the presenter field and
 * hooks such as restoreBundle and showKeyboard. This class fills in the layout, the field ids and
 * the visibility of the views.
 */
public class HyprPinDoubleEnrollFragment extends HyprDoublePinFragment {


    /**
     * Handed to the superclass through getMovableParentView; null until bindViews runs.
     */
    private RelativeLayout movableParent;
    /**
     * Made INVISIBLE when the keyboard hides and handled by a delayed runnable when it shows. It
     * is exposed both by getBottomAnchorView and by the static isDebug.
     */
    private View bottomAnchor;
    private View background;
    private ImageView backgroundImage;
    private TextView titleText;
    private LinearLayout wrongPinLayout;
    private View cancelButton;
    private View okButton;
    /**
     * Its height is animated toward targetHeight when the keyboard hides and down to 0 when it
     * shows. On resume, setupViews also posts a runnable to it.
     */
    private View pinEntryTextBuffer;
    /**
     * Shown only in the second-PIN stage by onPinOneSetToPinTwoSet and hidden again by
     * onPinTwoSetToPinOneSet, together with pinTwoEntryText.
     */
    private View pinTwoLayout;
    private View pinTwoEntryText;

    /**
     * Null until parseArguments finds a HyprPersonaExtraData under "FragmentDataState". While it
     * is null, applyBackground keeps the layout's default background and the save methods write
     * nothing.
     */
    private HyprPersonaExtraData extraData;

    /**
     * Written only through the static isShowRelease(fragment, height). Until that is called it
     * stays 0, so hiding the keyboard then collapses the buffer to zero height.
     */
    private int targetHeight;

    /**
     * For this class the tag is "HYPR_PI_HyprPinDoubleEnrollFragment". A subclass would get its
     * own simple name, because getClass() is evaluated per instance. The tag is passed to the perf
     * timestamp in onResume.
     */
    private final String logTag = new StringBuilder("HYPR_PI_").append(getClass().getSimpleName()).toString();

    // Counters that drive the flow checks in every member
    private static int sFlowA = 1;
    private static int sFlowB;

    /**
     * Calls showKeyboard on the given fragment. isShowDebug and the one-argument isShowRelease do
     * the same through separate entry points.
     */
    public static void App(HyprPinDoubleEnrollFragment fragment) {
        int flow = sFlowA;
        int next = (flow ^ 0x7d) + ((flow & 0x7d) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        fragment.showKeyboard();
        int flow2 = sFlowB;
        int next2 = (flow2 & 0x33) + (flow2 | 0x33);
        sFlowA = next2 % 128;
        if (next2 % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
    }

    /**
     * Returns the fragment's pinEntryTextBuffer, which is null before bindViews has run or when
     * the layout lacks that id.
     */
    public static View BuildConfig(HyprPinDoubleEnrollFragment fragment) {
        int flow = sFlowB;
        int next = (flow ^ 0x13) + ((flow & 0x13) << 1);
        sFlowA = next % 128;
        int parity = next % 2;
        View view = fragment.pinEntryTextBuffer;
        int flow2 = sFlowB;
        int next2 = ((flow2 | 0x79) << 1) - (flow2 ^ 0x79);
        sFlowA = next2 % 128;
        int parity2 = next2 % 2;
        return view;
    }

    /**
     * Returns the fragment's bottomAnchor, the same view that getBottomAnchorView returns.
     */
    public static View isDebug(HyprPinDoubleEnrollFragment fragment) {
        int flow = sFlowB;
        int next = (flow ^ 0x45) + ((flow & 0x45) << 1);
        sFlowA = next % 128;
        int parity = next % 2;
        View anchor = fragment.bottomAnchor;
        if (parity == 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        int flow2 = sFlowB;
        int next2 = (flow2 ^ 0x6d) + ((flow2 & 0x6d) << 1);
        sFlowA = next2 % 128;
        if (next2 % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
        return anchor;
    }

    public static void isShowDebug(HyprPinDoubleEnrollFragment fragment) {
        int flow = sFlowB;
        int next = (flow ^ 0x5f) + ((flow & 0x5f) << 1);
        sFlowA = next % 128;
        int parity = next % 2;
        fragment.showKeyboard();
        if (parity == 0) {
            int fault = ((Object[]) null).length;
        }
        int next2 = sFlowB + 69;
        sFlowA = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Stores height as the animation target used by setViewsOnHideKeyboard and returns it
     * unchanged. A caller can therefore assign it and use the value in one expression, for example
     * isShowRelease(f, 240) sets targetHeight to 240 and yields 240.
     */
    public static int isShowRelease(HyprPinDoubleEnrollFragment fragment, int height) {
        int flow = sFlowB;
        int next = ((flow | 0xf) << 1) - (flow ^ 0xf);
        sFlowA = next % 128;
        int parity = next % 2;
        fragment.targetHeight = height;
        if (parity == 0) {
            int fault = 18 / 0;
        }
        return height;
    }

    public static void isShowRelease(HyprPinDoubleEnrollFragment fragment) {
        int flow = sFlowB;
        int next = (flow ^ 9) + ((flow & 9) << 1);
        sFlowA = next % 128;
        int parity = next % 2;
        fragment.showKeyboard();
        int next2 = sFlowB + 103;
        sFlowA = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * The data goes in the arguments under the same key that parseArguments, saveArgs and
     * onSaveInstanceState use. A null data still stores the key, but parseArguments then fails its
     * instanceof check, so extraData stays null.
     */
    public static HyprPinDoubleEnrollFragment newInstance(HyprPersonaExtraData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", data);
        HyprPinDoubleEnrollFragment fragment = new HyprPinDoubleEnrollFragment();
        fragment.setArguments(bundle);
        int next = sFlowB + 16 - 1;
        sFlowA = next % 128;
        if (next % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int flow = sFlowB;
        int next = (flow ^ 0x69) + ((flow & 0x69) << 1);
        sFlowA = next % 128;
        int parity = next % 2;
        if (parity == 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        // The key is written only when extraData is set. A restore therefore never finds a null
        // value under "FragmentDataState".
        if (extraData != null) {
            outState.putSerializable("FragmentDataState", extraData);
            int next2 = sFlowA + 31;
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
        }
        super.onSaveInstanceState(outState);
        int flow3 = sFlowA;
        int next3 = (flow3 ^ 0x2f) + ((flow3 & 0x2f) << 1);
        sFlowB = next3 % 128;
        int parity3 = next3 % 2;
    }

    /**
     * Copies the current extraData back into the fragment's own arguments, so a later
     * parseArguments on the same arguments sees the latest data. Nothing is written when the
     * fragment has no arguments or extraData is null; super.saveArgs runs in every case.
     */
    @Override
    public void saveArgs() {
        int flow = sFlowA;
        int next = (flow & 0x51) + (flow | 0x51);
        sFlowB = next % 128;
        Bundle arguments = getArguments();
        if (next % 2 != 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        if (arguments != null) {
            int flow2 = sFlowB;
            int next2 = (flow2 ^ 9) + ((flow2 & 9) << 1);
            sFlowA = next2 % 128;
            if (next2 % 2 == 0) {
                int fault = ((Object[]) null).length;
            }
            if (extraData != null) {
                int next3 = sFlowA + 58 - 1;
                sFlowB = next3 % 128;
                if (next3 % 2 == 0) {
                    arguments.putSerializable("FragmentDataState", extraData);
                } else {
                    arguments.putSerializable("FragmentDataState", extraData);
                    int fault = 70 / 0;
                }
            }
        }
        super.saveArgs();
        int flow4 = sFlowB;
        int next4 = (flow4 ^ 0x2d) + ((flow4 & 0x2d) << 1);
        sFlowA = next4 % 128;
        if (next4 % 2 == 0) {
            int fault = 97 / 0;
        }
    }

    /**
     * super.parseArguments runs first, then extraData is read. A missing bundle, a missing key or
     * a value of another type leaves extraData unchanged rather than clearing it.
     */
    @Override
    public void parseArguments(Bundle arguments) {
        int flow = sFlowA;
        int next = (flow ^ 0x59) + ((flow & 0x59) << 1);
        sFlowB = next % 128;
        if (next % 2 != 0) {
            super.parseArguments(arguments);
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        } else {
            super.parseArguments(arguments);
        }
        if (arguments != null && arguments.containsKey("FragmentDataState")) {
            int flow2 = sFlowA;
            int next2 = (flow2 & 0x6b) + (flow2 | 0x6b);
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            // The type check guards the cast on the next read. A value of another type under the
            // same key is ignored instead of raising ClassCastException.
            if (arguments.get("FragmentDataState") instanceof HyprPersonaExtraData) {
                int next3 = sFlowA + 76 - 1;
                sFlowB = next3 % 128;
                int parity3 = next3 % 2;
                extraData = (HyprPersonaExtraData) arguments.get("FragmentDataState");
                int next4 = sFlowA + 126 - 1;
                sFlowB = next4 % 128;
                int parity4 = next4 % 2;
            }
        }
        int next5 = sFlowA + 84 - 1;
        sFlowB = next5 % 128;
        if (next5 % 2 != 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
    }

    /**
     * Both branches keep the same order: super, then restoreBundle with the saved state, then
     * bindViews. The view fields and the presenter exist only after this point, and onResume's
     * setupViews relies on them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int flow = sFlowB;
        int next = (flow & 0x3f) + (flow | 0x3f);
        sFlowA = next % 128;
        if (next % 2 != 0) {
            super.onViewCreated(view, savedInstanceState);
            restoreBundle(savedInstanceState);
            bindViews(view);
        } else {
            super.onViewCreated(view, savedInstanceState);
            restoreBundle(savedInstanceState);
            bindViews(view);
            int fault = 2 / 0;
        }
    }

    /**
     * Uses the runtime class, so this returns "HyprPinDoubleEnrollFragment" here and a subclass's
     * own name in a subclass.
     */
    @Override
    public String getTagName() {
        int flow = sFlowA;
        int next = (flow ^ 0x61) + ((flow & 0x61) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        String name = getClass().getSimpleName();
        int next2 = sFlowB + 106 - 1;
        sFlowA = next2 % 128;
        int parity2 = next2 % 2;
        return name;
    }

    /**
     * Every id looked up in bindViews and in both edit-text lists comes from this layout. A
     * missing id yields a null field, and most methods check for that before use.
     */
    @Override
    public int getFragmentLayout() {
        int flow = sFlowA;
        int next = (flow ^ 0xd) + ((flow & 0xd) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        int fragmentLayout = R.layout.hypr_fragment_pin_double_enroll;
        int flow2 = sFlowA;
        int next2 = (flow2 ^ 0x7d) + ((flow2 & 0x7d) << 1);
        sFlowB = next2 % 128;
        int parity2 = next2 % 2;
        return fragmentLayout;
    }

    /**
     * setupViews runs on every resume, not once, so the background, title and listeners are
     * applied again each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        int next = sFlowA + 105;
        sFlowB = next % 128;
        super.onResume();
        setupViews();
        // The host activity must implement HyprPinActivityInterface, or this cast throws
        // ClassCastException; a null activity passes the cast and is checked below.
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
        if (next % 2 != 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        if (pinActivity != null) {
            HyprBaseActivity baseActivity = pinActivity.getBaseActivity();
            if (baseActivity != null) {
                int flow2 = sFlowB;
                int next2 = (flow2 & 0x33) + (flow2 | 0x33);
                sFlowA = next2 % 128;
                int parity2 = next2 % 2;
                // Records the SHOW_UI_PIN_REG timestamp with this fragment's logTag. It is skipped
                // when either the pin activity or its base activity is null.
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PIN_REG, 16777216L, null, logTag, "Show UI PIN", "");
                if (parity2 == 0) {
                    int fault = ((Object[]) null).length;
                }
            }
        }
        int next3 = sFlowB + 95;
        sFlowA = next3 % 128;
        if (next3 % 2 == 0) {
            int fault = 74 / 0;
        }
    }

    /**
     * Falls back to 6 when no pin activity is attached. Otherwise it asks the activity's data
     * model for the configured length. Both edit-text lists use this value to decide how many
     * fields to include.
     */
    @Override
    public int getPinSize() {
        int flow = sFlowA;
        int next = ((flow | 0x5f) << 1) - (flow ^ 0x5f);
        sFlowB = next % 128;
        int parity = next % 2;
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
        if (pinActivity == null) {
            int next2 = sFlowA + 4 - 1;
            sFlowB = next2 % 128;
            if (next2 % 2 != 0) {
                int fault = 8 / 0;
            }
            return 6;
        }
        int flow3 = sFlowB;
        int next3 = ((flow3 | 0x5f) << 1) - (flow3 ^ 0x5f);
        sFlowA = next3 % 128;
        int parity3 = next3 % 2;
        int pinSize = pinActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        int flow4 = sFlowA;
        int next4 = (flow4 ^ 0x57) + ((flow4 & 0x57) << 1);
        sFlowB = next4 % 128;
        if (next4 % 2 == 0) {
            return pinSize;
        }
        int fault = 93 / 0;
        return pinSize;
    }

    /**
     * Always lists the first four fields of row one, adds the fifth for a size of 5 or more and
     * the sixth for 6 or more. A size of 5 gives first through fifth, and a size of 4 or less
     * gives only four. Sizes above 6 still give six.
     */
    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        ArrayList<Integer> viewList = new ArrayList<>();
        viewList.add(R.id.hypr_pin_editview_pin_one_first);
        viewList.add(R.id.hypr_pin_editview_pin_one_second);
        viewList.add(R.id.hypr_pin_editview_pin_one_third);
        viewList.add(R.id.hypr_pin_editview_pin_one_fourth);
        if (getPinSize() >= 5) {
            int flow = sFlowB;
            int next = (flow ^ 0x67) + ((flow & 0x67) << 1);
            sFlowA = next % 128;
            if (next % 2 == 0) {
                viewList.add(R.id.hypr_pin_editview_pin_one_fifth);
                int fault = 76 / 0;
            } else {
                viewList.add(R.id.hypr_pin_editview_pin_one_fifth);
            }
        }
        if (getPinSize() >= 6) {
            int flow2 = sFlowA;
            int next2 = ((flow2 | 0x5f) << 1) - (flow2 ^ 0x5f);
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            viewList.add(R.id.hypr_pin_editview_pin_one_sixth);
            int flow3 = sFlowA;
            int next3 = (flow3 & 0x5f) + (flow3 | 0x5f);
            sFlowB = next3 % 128;
            int parity3 = next3 % 2;
        }
        int flow4 = sFlowB;
        int next4 = (flow4 ^ 0x11) + ((flow4 & 0x11) << 1);
        sFlowA = next4 % 128;
        int parity4 = next4 % 2;
        return viewList;
    }

    /**
     * The second row adds its fifth field for a size of 5 or more and its sixth for 6 or more, as
     * the first row does.
     */
    @Override
    protected ArrayList<Integer> getTwoResIdEditTexts() {
        ArrayList<Integer> viewList = new ArrayList<>();
        viewList.add(R.id.hypr_pin_editview_pin_two_first);
        viewList.add(R.id.hypr_pin_editview_pin_two_second);
        viewList.add(R.id.hypr_pin_editview_pin_two_third);
        viewList.add(R.id.hypr_pin_editview_pin_two_fourth);
        if (getPinSize() >= 5) {
            int flow = sFlowA;
            int next = (flow ^ 0x33) + ((flow & 0x33) << 1);
            sFlowB = next % 128;
            int parity = next % 2;
            viewList.add(R.id.hypr_pin_editview_pin_two_fifth);
        }
        if (getPinSize() >= 6) {
            viewList.add(R.id.hypr_pin_editview_pin_two_sixth);
            int next2 = sFlowA + 94 - 1;
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
        }
        return viewList;
    }

    /**
     * The OK/Cancel choice hinges on the second row being full. The buffer animation then restores
     * the buffer's height, and the bottom anchor is hidden. Any throwable from the reflective
     * construction leaves through sneakyThrow without being wrapped.
     */
    @Override
    public void setViewsOnHideKeyboard() {
        try {
            int flow = sFlowB;
            int next = (flow ^ 0x63) + ((flow & 0x63) << 1);
            sFlowA = next % 128;
            super.setViewsOnHideKeyboard();
            // With a size of 4 and four digits in the second row this is true, so OK is shown and
            // Cancel removed; with three digits it is false and the reverse applies.
            boolean pinComplete = getPinTwoSize() == getPinSize();
            if (next % 2 == 0) {
                int fault = 27 / 0;
            }
            if (pinComplete) {
                if (cancelButton != null) {
                    int next2 = sFlowB + 46 - 1;
                    sFlowA = next2 % 128;
                    int parity2 = next2 % 2;
                    cancelButton.setVisibility(View.GONE);
                }
                if (okButton != null) {
                    int flow3 = sFlowB;
                    int next3 = (flow3 ^ 5) + ((flow3 & 5) << 1);
                    sFlowA = next3 % 128;
                    int parity3 = next3 % 2;
                    okButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (cancelButton != null) {
                    int flow2 = sFlowA;
                    int next2 = (flow2 ^ 0x3d) + ((flow2 & 0x3d) << 1);
                    sFlowB = next2 % 128;
                    int parity2 = next2 % 2;
                    cancelButton.setVisibility(View.VISIBLE);
                }
                if (okButton != null) {
                    int flow3 = sFlowA;
                    int next3 = (flow3 & 0x5f) + (flow3 | 0x5f);
                    sFlowB = next3 % 128;
                    int parity3 = next3 % 2;
                    okButton.setVisibility(View.GONE);
                }
            }
            View buffer = pinEntryTextBuffer;
            if (buffer != null) {
                // Starts from the buffer's current measured height, which is 0 if it has not been
                // measured yet, and ends at targetHeight.
                ValueAnimator animator = ValueAnimator.ofInt(buffer.getMeasuredHeight(), targetHeight);
                ValueAnimator.AnimatorUpdateListener listener;
                try {
                    // The update-listener class is resolved by BuildConfig.App from three computed
                    // values. Its constructor taking this fragment type is called with this
                    // instance.
                    Object[] args = {this};
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 31989);
                    int offset = 91 - TextUtils.indexOf("", '0');
                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                    listener = (ValueAnimator.AnimatorUpdateListener) ((Class) BuildConfig.App(key, offset,
                            99 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
                } catch (Throwable e) {
                    // A constructor that throws through reflection surfaces as an
                    // InvocationTargetException, so the cause is rethrown to expose the original
                    // error. Any other failure is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                animator.addUpdateListener(listener);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // Using the keyboard's own animation duration keeps the buffer's resize in step
                // with the keyboard sliding away.
                animator.setDuration(mKeyboard.getKeyboardAnimDuration());
                animator.start();
            }
            if (bottomAnchor != null) {
                int flow4 = sFlowB;
                int next4 = (flow4 & 0x1b) + (flow4 | 0x1b);
                sFlowA = next4 % 128;
                if (next4 % 2 == 0) {
                    bottomAnchor.setVisibility(2);
                } else {
                    // INVISIBLE hides the anchor but keeps its space in the layout, unlike GONE.
                    bottomAnchor.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable thrown) {
            // The whole body is wrapped so that checked throwables from the reflective calls can
            // escape this non-throwing override.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors setViewsOnHideKeyboard for the buttons, but collapses the buffer to zero height. The
     * bottom-anchor work is deferred until the keyboard animation should have finished.
     */
    @Override
    public void setViewsOnShowKeyboard() {
        try {
            super.setViewsOnShowKeyboard();
            if (getPinTwoSize() == getPinSize()) {
                int flow = sFlowA;
                int next = ((flow | 0x3f) << 1) - (flow ^ 0x3f);
                sFlowB = next % 128;
                int parity = next % 2;
                if (cancelButton != null) {
                    int next2 = sFlowB + 75;
                    sFlowA = next2 % 128;
                    if (next2 % 2 == 0) {
                        cancelButton.setVisibility(104);
                    } else {
                        // A full second row leaves only OK available, matching the hide-keyboard
                        // path.
                        cancelButton.setVisibility(View.GONE);
                    }
                }
                if (okButton != null) {
                    int next3 = sFlowA + 114 - 1;
                    sFlowB = next3 % 128;
                    if (next3 % 2 != 0) {
                        okButton.setVisibility(1);
                    } else {
                        okButton.setVisibility(View.VISIBLE);
                    }
                    int flow4 = sFlowA;
                    int next4 = ((flow4 | 0xf) << 1) - (flow4 ^ 0xf);
                    sFlowB = next4 % 128;
                    int parity4 = next4 % 2;
                }
            } else {
                if (cancelButton != null) {
                    int flow = sFlowB;
                    int next = (flow ^ 0x5d) + ((flow & 0x5d) << 1);
                    sFlowA = next % 128;
                    if (next % 2 == 0) {
                        cancelButton.setVisibility(1);
                    } else {
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                }
                View ok = okButton;
                if (ok != null) {
                    ok.setVisibility(View.GONE);
                    int next2 = sFlowB + 99;
                    sFlowA = next2 % 128;
                    int parity2 = next2 % 2;
                }
            }
            View buffer = pinEntryTextBuffer;
            if (buffer != null) {
                // Collapses the buffer to 0 so the keyboard can take the space it occupied.
                ValueAnimator animator = ValueAnimator.ofInt(buffer.getMeasuredHeight(), 0);
                ValueAnimator.AnimatorUpdateListener listener;
                try {
                    Object[] args = {this};
                    // Same pattern as the hide path: a listener class resolved by BuildConfig.App
                    // from computed arguments and built with this fragment.
                    listener = (ValueAnimator.AnimatorUpdateListener) ((Class) BuildConfig.App((char) View.getDefaultSize(0,
                            0), MotionEvent.axisFromString("") + 289, 97 - android.os.Process.getGidForName("")))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                animator.addUpdateListener(listener);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(mKeyboard.getKeyboardAnimDuration());
                animator.start();
            }
            if (bottomAnchor != null) {
                // The no-argument Handler uses the calling thread's looper, here the UI thread
                // that delivers keyboard events.
                Handler handler = new Handler();
                Runnable runnable;
                try {
                    Object[] args = {this};
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The runnable class is resolved and constructed like the listeners above,
                    // taking this fragment as its only constructor argument.
                    runnable = (Runnable) ((Class) BuildConfig.App(key,
                            387 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (android.os.Process.myPid() >> 22) + 98))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Delaying by the keyboard animation duration makes the runnable run after the
                // keyboard has finished appearing, not while it is moving.
                handler.postDelayed(runnable, mKeyboard.getKeyboardAnimDuration());
                int flow5 = sFlowA;
                int next5 = (flow5 & 0x43) + (flow5 | 0x43);
                sFlowB = next5 % 128;
                int parity5 = next5 % 2;
            }
            int nextEnd = sFlowA + 107;
            sFlowB = nextEnd % 128;
            if (nextEnd % 2 != 0) {
                int fault = 20 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * After the superclass handles the wrong-PIN state, the error row is shown if the layout has
     * one; a null wrongPinLayout returns early.
     */
    @Override
    protected void showWrongPinLayout() {
        int next = sFlowB + 97;
        sFlowA = next % 128;
        if (next % 2 == 0) {
            super.showWrongPinLayout();
            int fault = ((Object[]) null).length;
        } else {
            super.showWrongPinLayout();
        }
        if (wrongPinLayout == null) {
            int next2 = sFlowB + 67;
            sFlowA = next2 % 128;
            int parity2 = next2 % 2;
            return;
        }
        int flow3 = sFlowA;
        int next3 = (flow3 ^ 0x3d) + ((flow3 & 0x3d) << 1);
        sFlowB = next3 % 128;
        if (next3 % 2 != 0) {
            wrongPinLayout.setVisibility(1);
        } else {
            wrongPinLayout.setVisibility(View.VISIBLE);
        }
        int next4 = sFlowB + 67;
        sFlowA = next4 % 128;
        int parity4 = next4 % 2;
    }

    /**
     * GONE removes the error row from the layout entirely, so the views below it move back up.
     */
    @Override
    protected void hideWrongPinLayout() {
        int flow = sFlowA;
        int next = (flow ^ 0x37) + ((flow & 0x37) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        super.hideWrongPinLayout();
        if (wrongPinLayout != null) {
            int next2 = sFlowA + 39;
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            wrongPinLayout.setVisibility(View.GONE);
        }
        int next3 = sFlowB + 78 - 1;
        sFlowA = next3 % 128;
        int parity3 = next3 % 2;
    }

    /**
     * Called on moving from the first PIN to its confirmation: reveals the second row and its
     * entry text. Each view is checked separately, so a missing one does not block the other.
     */
    @Override
    protected void onPinOneSetToPinTwoSet() {
        int flow = sFlowA;
        int next = (flow ^ 0x75) + ((flow & 0x75) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        if (pinTwoLayout != null) {
            int flow2 = sFlowA;
            int next2 = ((flow2 | 0x51) << 1) - (flow2 ^ 0x51);
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            pinTwoLayout.setVisibility(View.VISIBLE);
        }
        if (pinTwoEntryText != null) {
            int flow3 = sFlowA;
            int next3 = (flow3 ^ 0x63) + ((flow3 & 0x63) << 1);
            sFlowB = next3 % 128;
            int parity3 = next3 % 2;
            pinTwoEntryText.setVisibility(View.VISIBLE);
            int flow4 = sFlowA;
            int next4 = ((flow4 | 0x65) << 1) - (flow4 ^ 0x65);
            sFlowB = next4 % 128;
            int parity4 = next4 % 2;
        }
        int next5 = sFlowB + 33;
        sFlowA = next5 % 128;
        if (next5 % 2 == 0) {
            int fault = 70 / 0;
        }
    }

    /**
     * The reverse of onPinOneSetToPinTwoSet, hiding the second row when the flow returns to the
     * first PIN.
     */
    @Override
    protected void onPinTwoSetToPinOneSet() {
        int next = sFlowB + 122 - 1;
        sFlowA = next % 128;
        int parity = next % 2;
        if (pinTwoLayout != null) {
            int next2 = sFlowA + 77;
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            pinTwoLayout.setVisibility(View.GONE);
        }
        if (pinTwoEntryText != null) {
            int flow3 = sFlowB;
            int next3 = ((flow3 | 0x21) << 1) - (flow3 ^ 0x21);
            sFlowA = next3 % 128;
            if (next3 % 2 != 0) {
                pinTwoEntryText.setVisibility(View.GONE);
            } else {
                pinTwoEntryText.setVisibility(22);
            }
        }
        int flow4 = sFlowB;
        int next4 = (flow4 ^ 0x3d) + ((flow4 & 0x3d) << 1);
        sFlowA = next4 % 128;
        int parity4 = next4 % 2;
    }

    /**
     * On a mismatch, Cancel becomes the only action and OK is removed.
     */
    @Override
    protected void setPinNotMatchStateView() {
        int flow = sFlowA;
        int next = (flow ^ 0x65) + ((flow & 0x65) << 1);
        sFlowB = next % 128;
        int parity = next % 2;
        if (cancelButton != null) {
            int flow2 = sFlowB;
            int next2 = (flow2 & 0x5b) + (flow2 | 0x5b);
            sFlowA = next2 % 128;
            if (next2 % 2 != 0) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(1);
            }
        }
        if (okButton != null) {
            int next3 = sFlowA + 126 - 1;
            sFlowB = next3 % 128;
            int parity3 = next3 % 2;
            okButton.setVisibility(View.GONE);
            int next4 = sFlowB + 69;
            sFlowA = next4 % 128;
            int parity4 = next4 % 2;
        }
        int next5 = sFlowA + 62 - 1;
        sFlowB = next5 % 128;
        int parity5 = next5 % 2;
    }

    /**
     * On a match, OK is shown and Cancel is removed, the opposite of setPinNotMatchStateView.
     */
    @Override
    protected void setPinMatchStateView() {
        int next = sFlowA + 91;
        sFlowB = next % 128;
        int parity = next % 2;
        if (cancelButton != null) {
            int next2 = sFlowA + 21;
            sFlowB = next2 % 128;
            int parity2 = next2 % 2;
            cancelButton.setVisibility(View.GONE);
        }
        if (okButton != null) {
            int flow3 = sFlowB;
            int next3 = ((flow3 | 0x67) << 1) - (flow3 ^ 0x67);
            sFlowA = next3 % 128;
            int parity3 = next3 % 2;
            okButton.setVisibility(View.VISIBLE);
            int flow4 = sFlowB;
            int next4 = (flow4 ^ 0x5f) + ((flow4 & 0x5f) << 1);
            sFlowA = next4 % 128;
            int parity4 = next4 % 2;
        }
        int flow5 = sFlowA;
        int next5 = (flow5 & 0x27) + (flow5 | 0x27);
        sFlowB = next5 % 128;
        if (next5 % 2 != 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
    }

    /**
     * Returns the movable container that the superclass shifts as the keyboard moves; null before
     * bindViews.
     */
    @Override
    public View getMovableParentView() {
        int next = sFlowB + 62 - 1;
        sFlowA = next % 128;
        RelativeLayout relativeLayout = movableParent;
        if (next % 2 == 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        return relativeLayout;
    }

    /**
     * The presenter is created with this fragment before any lookup. Each cast throws
     * ClassCastException if the layout gives that id a different view type, while a missing id
     * just leaves a null field.
     */
    private void bindViews(View view) {
        mPresenter = new HyprPinDoubleEnrollPresenter(this);
        background = view.findViewById(R.id.hypr_pin_background);
        backgroundImage = (ImageView) view.findViewById(R.id.image_fragment_background);
        titleText = (TextView) view.findViewById(R.id.text_overlay_pin_title);
        wrongPinLayout = (LinearLayout) view.findViewById(R.id.hypr_pin_layout_wrong_pin);
        cancelButton = view.findViewById(R.id.button_cancel);
        okButton = view.findViewById(R.id.button_ok);
        movableParent = (RelativeLayout) view.findViewById(R.id.hypr_pin_layout_movable_parent);
        bottomAnchor = view.findViewById(R.id.hypr_pin_view_bottom_anchor_2);
        pinEntryTextBuffer = view.findViewById(R.id.hypr_pin_view_pin_entry_text_buffer);
        pinTwoLayout = view.findViewById(R.id.hypr_pin_layout_pin_two);
        pinTwoEntryText = view.findViewById(R.id.hypr_pin_layout_pin_entry_text_two);
        int next = sFlowA + 13;
        sFlowB = next % 128;
        if (next % 2 != 0) {
            int fault = 13 / 0;
        }
    }

    /**
     * Runs from onResume after bindViews. It applies the background, sets the registration title,
     * wires Cancel and OK, and posts a buffer task. Reflective failures are rethrown unwrapped
     * through sneakyThrow.
     */
    private void setupViews() {
        try {
            int next = sFlowB + 104 - 1;
            sFlowA = next % 128;
            int parity = next % 2;
            applyBackground();
            if (titleText != null) {
                int flow2 = sFlowA;
                int next2 = (flow2 ^ 0x17) + ((flow2 & 0x17) << 1);
                sFlowB = next2 % 128;
                int parity2 = next2 % 2;
                titleText.setText(R.string.hypr_pin_registration_title);
                int flow3 = sFlowA;
                int next3 = (flow3 ^ 0x5f) + ((flow3 & 0x5f) << 1);
                sFlowB = next3 % 128;
                int parity3 = next3 % 2;
            }
            if (this.cancelButton != null) {
                HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
                View cancel = this.cancelButton;
                View.OnClickListener listener;
                try {
                    // The array order must match the constructor's parameters below: the fragment
                    // first, then the pin activity.
                    Object[] args = new Object[2];
                    args[1] = pinActivity;
                    args[0] = this;
                    // The Cancel listener is the only one here built with two constructor
                    // arguments, so it receives the host activity as well as the fragment.
                    listener = (View.OnClickListener) ((Class) BuildConfig.App((char) Color.alpha(0),
                            484 - TextUtils.getCapsMode("", 0, 0), 98 - View.MeasureSpec.getSize(0)))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class, HyprPinActivityInterface.class)
                            .newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Registers the click listener through the instrumentation callback wrapper
                // instead of calling setOnClickListener directly.
                InstrumentationCallbacks.setOnClickListenerCalled(cancel, listener);
            }
            View ok = this.okButton;
            if (ok != null) {
                View.OnClickListener listener;
                try {
                    Object[] args = {this};
                    listener = (View.OnClickListener) ((Class) BuildConfig.App((char) (ViewConfiguration.getEdgeSlop()
                            >> 16), 581 - TextUtils.lastIndexOf("", '0'), TextUtils.indexOf("", "", 0) + 98))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                InstrumentationCallbacks.setOnClickListenerCalled(ok, listener);
                // OK starts INVISIBLE, keeping its layout space, until a keyboard or match
                // callback decides whether to show it.
                this.okButton.setVisibility(View.INVISIBLE);
                int next4 = sFlowA + 60 - 1;
                sFlowB = next4 % 128;
                int parity4 = next4 % 2;
            }
            View buffer = pinEntryTextBuffer;
            if (buffer != null) {
                Runnable runnable;
                try {
                    Object[] args = {this};
                    // A runnable class resolved the same way and constructed with this fragment.
                    runnable = (Runnable) ((Class) BuildConfig.App((char) TextUtils.getOffsetAfter("", 0),
                            680 - ExpandableListView.getPackedPositionGroup(0L), 99 - View.resolveSizeAndState(0, 0, 0)))
                            .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Posting queues the runnable on the view's message queue, so it runs later on the
                // UI thread rather than inside onResume.
                buffer.post(runnable);
                int flow5 = sFlowB;
                int next5 = ((flow5 | 0x65) << 1) - (flow5 ^ 0x65);
                sFlowA = next5 % 128;
                int parity5 = next5 % 2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Switches to the alternate background only when both background views are bound, a context
     * exists, extraData is set and it reports isUiSkinAlt2. In every other case the layout's own
     * background stays. Nothing here switches back once the alternate skin is applied.
     */
    private void applyBackground() {
        int next = sFlowA + 19;
        sFlowB = next % 128;
        if (next % 2 != 0) {
            int fault = ((Object[]) null).length;
        }
        if (background != null && backgroundImage != null) {
            int next2 = sFlowB + 72 - 1;
            sFlowA = next2 % 128;
            int parity2 = next2 % 2;
            if (getContext() != null && extraData != null) {
                int next3 = sFlowB + 103;
                sFlowA = next3 % 128;
                boolean altSkin = extraData.isUiSkinAlt2();
                if (next3 % 2 == 0) {
                    int fault = 13 / 0;
                }
                if (altSkin) {
                    int next4 = sFlowB + 95;
                    sFlowA = next4 % 128;
                    int parity4 = next4 % 2;
                    // The drawable replaces the background view's existing background, and the
                    // image view is removed so it cannot cover it.
                    this.background.setBackground(getContext().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                    backgroundImage.setVisibility(View.GONE);
                }
            }
        }
        int flow5 = sFlowB;
        int next5 = (flow5 ^ 0x3f) + ((flow5 & 0x3f) << 1);
        sFlowA = next5 % 128;
        if (next5 % 2 == 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
    }

    /**
     * Called with one field id of row one: it looks the field up under rootView and attaches a
     * focus listener and a click listener. The cast throws if the id is not a
     * HyprStatefullEditText.
     */
    @Override
    protected void setupListenersOnEditTextOne(View rootView, int id) {
        try {
            HyprStatefullEditText pinEntry = (HyprStatefullEditText) rootView.findViewById(id);
            View.OnFocusChangeListener focusListener;
            try {
                Object[] args = {this};
                // The focus-listener class is resolved by BuildConfig.App and constructed with
                // this fragment.
                focusListener = (View.OnFocusChangeListener) ((Class) BuildConfig.App((char) View.MeasureSpec.getMode(0),
                        779 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.indexOf("", '0') + 99))
                        .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            InstrumentationCallbacks.setOnFocusChangeListenerCalled(pinEntry, focusListener);
            View.OnClickListener clickListener;
            try {
                Object[] args = {this};
                // The click-listener class is resolved the same way with different computed
                // arguments, again taking only this fragment.
                clickListener = (View.OnClickListener) ((Class) BuildConfig.App((char) (59024 - TextUtils.indexOf("", '0')),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 877,
                        96 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            InstrumentationCallbacks.setOnClickListenerCalled(pinEntry, clickListener);
            int next = sFlowB + 37;
            sFlowA = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The counterpart for a field of row two. Its focus listener comes from isShowDebug.isDebug,
     * whose arguments run int, int, char, while its click listener comes from BuildConfig.App.
     */
    @Override
    protected void setupListenersOnEditTextTwo(View rootView, int id) {
        try {
            HyprStatefullEditText pinEntry = (HyprStatefullEditText) rootView.findViewById(id);
            View.OnFocusChangeListener focusListener;
            try {
                Object[] args = {this};
                focusListener = (View.OnFocusChangeListener) ((Class) isShowDebug.isDebug(ViewConfiguration.getMaximumFlingVelocity()
                        >> 16, 95 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (17313 - View.MeasureSpec.getSize(0))))
                        .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            InstrumentationCallbacks.setOnFocusChangeListenerCalled(pinEntry, focusListener);
            View.OnClickListener clickListener;
            try {
                Object[] args = {this};
                char key = (char) (7708 - (ViewConfiguration.getTapTimeout() >> 16));
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                clickListener = (View.OnClickListener) ((Class) BuildConfig.App(key,
                        (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 189,
                        TextUtils.lastIndexOf("", '0', 0) + 99))
                        .getDeclaredConstructor(HyprPinDoubleEnrollFragment.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            InstrumentationCallbacks.setOnClickListenerCalled(pinEntry, clickListener);
            int next = sFlowA + 42 - 1;
            sFlowB = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The XML resource describing the keyboard's keys.
     */
    @Override
    public int getKeyboardXmlResId() {
        int flow = sFlowA;
        int next = ((flow | 0x2d) << 1) - (flow ^ 0x2d);
        sFlowB = next % 128;
        int parity = next % 2;
        int keyboardXml = R.xml.hypr_common_keyboard_view;
        int next2 = sFlowA + 35;
        sFlowB = next2 % 128;
        if (next2 % 2 != 0) {
            int fault = ((Object[]) null).length;
        }
        return keyboardXml;
    }

    /**
     * The id, inside this fragment's layout, of the view that hosts the keyboard.
     */
    @Override
    public int getKeyboardViewXmlId() {
        int flow = sFlowA;
        int next = ((flow | 0x13) << 1) - (flow ^ 0x13);
        sFlowB = next % 128;
        int keyboardView;
        if (next % 2 != 0) {
            keyboardView = R.id.hypr_keyboard_view;
            int fault = 65 / 0;
        } else {
            keyboardView = R.id.hypr_keyboard_view;
        }
        int next2 = sFlowB + 54 - 1;
        sFlowA = next2 % 128;
        int parity2 = next2 % 2;
        return keyboardView;
    }

    /**
     * Returns the same view as the static isDebug; null before bindViews or when the layout lacks
     * it.
     */
    @Override
    public View getBottomAnchorView() {
        int flow = sFlowB;
        int next = (flow & 0xd) + (flow | 0xd);
        sFlowA = next % 128;
        View anchor;
        if (next % 2 == 0) {
            anchor = bottomAnchor;
            int fault = ((Object[]) null).length;
        } else {
            anchor = bottomAnchor;
        }
        int flow2 = sFlowA;
        int next2 = (flow2 ^ 0x29) + ((flow2 & 0x29) << 1);
        sFlowB = next2 % 128;
        if (next2 % 2 != 0) {
            ((HyprPinDoubleEnrollFragment) null).hashCode();
        }
        return anchor;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
