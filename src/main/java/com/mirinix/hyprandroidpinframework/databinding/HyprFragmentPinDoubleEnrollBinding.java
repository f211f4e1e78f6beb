/*
 * Builds a typed holder for the views of the double PIN enrollment layout, so callers can reach
 * each child without looking it up again. Both inflate overloads end in bind: the one-argument
 * form calls the three-argument form with no parent, which inflates
 * R.layout.hypr_fragment_pin_double_enroll, adds it to the parent if asked, and hands the new root
 * to bind. bind looks up every required child by id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that id. Only when all lookups
 * succeed does it call the private constructor. getRoot reads the stored root through getRoot_2,
 * and every method also rewrites two static int fields from each other's values.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.R;

/**
 * Implements ViewBinding for one inflated layout; every field is final and set once by the private
 * constructor, so an instance never changes which views it refers to.
 */
public final class HyprFragmentPinDoubleEnrollBinding implements ViewBinding {
    /**
     * Static, so its value is shared by all instances and all calls; each method reads it or
     * isShowDebug, adds a constant and stores the result modulo 128 into the other field. It
     * starts at 0.
     */
    private static int isDebug;
    /**
     * Second of the two shared counters, starting at 1; values written here go through % 128,
     * which keeps them in 0 to 127 while the sums stay non-negative.
     */
    private static int isShowDebug = 1;

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot_2 returns it and getRoot hands it
     * out through the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final RelativeLayout hyprPinBackground;

    /**
     * First of twelve edit fields; six are found by ids beginning hypr_pin_editview_pin_one and
     * six by ids beginning hypr_pin_editview_pin_two, each cast to HyprStatefullEditText at
     * lookup.
     */
    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFifth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFirst;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFourth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneSecond;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneSixth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneThird;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoFifth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoFirst;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoFourth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoSecond;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoSixth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinTwoThird;

    /**
     * Typed as plain View, so bind does no cast on it and any view class with this id is accepted.
     */
    @NonNull
    public final View hyprPinLayoutButtonCancel;

    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;

    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextOne;

    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextTwo;

    @NonNull
    public final LinearLayout hyprPinLayoutPinOne;

    @NonNull
    public final LinearLayout hyprPinLayoutPinTwo;

    @NonNull
    public final LinearLayout hyprPinLayoutWrongPin;

    /**
     * Also a plain View, so the layout may use any view type for it.
     */
    @NonNull
    public final View hyprPinViewBottomAnchor2;

    @NonNull
    public final RelativeLayout hyprPinViewButtonLayout;

    /**
     * Plain View as well; bind looks it up last, so its absence is reported only after every other
     * child has been found.
     */
    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private HyprFragmentPinDoubleEnrollBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout hyprPinBackground, @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth, @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst, @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth, @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond, @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth, @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFifth, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFirst, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoFourth, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoSecond, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoSixth, @NonNull HyprStatefullEditText hyprPinEditviewPinTwoThird, @NonNull View hyprPinLayoutButtonCancel, @NonNull RelativeLayout hyprPinLayoutMovableParent, @NonNull LinearLayout hyprPinLayoutPinEntryTextOne, @NonNull LinearLayout hyprPinLayoutPinEntryTextTwo, @NonNull LinearLayout hyprPinLayoutPinOne, @NonNull LinearLayout hyprPinLayoutPinTwo, @NonNull LinearLayout hyprPinLayoutWrongPin, @NonNull View hyprPinViewBottomAnchor2, @NonNull RelativeLayout hyprPinViewButtonLayout, @NonNull View hyprPinViewPinEntryTextBuffer) {
        this.rootView = rootView;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
        this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
        this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
        this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
        this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
        this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
        this.hyprPinEditviewPinTwoFifth = hyprPinEditviewPinTwoFifth;
        this.hyprPinEditviewPinTwoFirst = hyprPinEditviewPinTwoFirst;
        this.hyprPinEditviewPinTwoFourth = hyprPinEditviewPinTwoFourth;
        this.hyprPinEditviewPinTwoSecond = hyprPinEditviewPinTwoSecond;
        this.hyprPinEditviewPinTwoSixth = hyprPinEditviewPinTwoSixth;
        this.hyprPinEditviewPinTwoThird = hyprPinEditviewPinTwoThird;
        this.hyprPinLayoutButtonCancel = hyprPinLayoutButtonCancel;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
        this.hyprPinLayoutPinEntryTextTwo = hyprPinLayoutPinEntryTextTwo;
        this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
        this.hyprPinLayoutPinTwo = hyprPinLayoutPinTwo;
        this.hyprPinLayoutWrongPin = hyprPinLayoutWrongPin;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
    }

    /**
     * ViewBinding declares getRoot as returning View; this returns the RelativeLayout from
     * getRoot_2, so the caller gets the inflated layout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        int counter = isDebug;
        // (a & b) + (a | b) always equals a + b, so next is isDebug + 41; with isDebug 0, next is
        // 41 and 41 is stored.
        int next = (counter & 0x29) + (counter | 0x29);
        isShowDebug = next % 128;
        RelativeLayout relativeLayout = getRoot_2();
        if (next % 2 == 0) {
            // Deliberately throws a NullPointerException on even counter values
            ((HyprFragmentPinDoubleEnrollBinding) null).baseHashCode();
        }
        return relativeLayout;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        int counter = isDebug;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is isDebug + 15; with isDebug 0,
        // isShowDebug becomes 15.
        int next = (counter ^ 0xf) + ((counter & 0xf) << 1);
        isShowDebug = next % 128;
        RelativeLayout relativeLayout = this.rootView;
        if (next % 2 == 0) {
            // Deliberately throws a NullPointerException on even counter values
            int length = ((Object[]) null).length;
        }
        return relativeLayout;
    }

    /**
     * Convenience form for callers that attach the view themselves: it delegates with a null
     * parent and attachToParent false, so the result is never added to any view group.
     */
    @NonNull
    public static HyprFragmentPinDoubleEnrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds 39 to isDebug; from 0, isShowDebug becomes 39.
        int next = isDebug + 40 - 1;
        isShowDebug = next % 128;
        HyprFragmentPinDoubleEnrollBinding inflate = inflate(inflater, null, false);
        // Adds 23 to the value just stored; from 39, after is 62 and isDebug becomes 62.
        int after = isShowDebug + 23;
        isDebug = after % 128;
        if (after % 2 == 0) {
            return inflate;
        }
        // Deliberately throws a NullPointerException on odd counter values
        int length = ((Object[]) null).length;
        return inflate;
    }

    /**
     * Inflates with attachToRoot always false and adds the view by hand when asked, because
     * LayoutInflater returns the parent instead of the new view when attachToRoot is true, and
     * bind needs the layout's own root to cast to RelativeLayout.
     */
    @NonNull
    public static HyprFragmentPinDoubleEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int counter = isDebug;
        // Same a + b identity as getRoot_2, so next is isDebug + 73.
        int next = (counter ^ 0x49) + ((counter & 0x49) << 1);
        isShowDebug = next % 128;
        // Passing viewGroup with attach false still lets the parent supply layout parameters for
        // the new root when viewGroup is not null.
        View inflate = inflater.inflate(R.layout.hypr_fragment_pin_double_enroll, viewGroup, false);
        // With attachToParent false, viewGroup may be null and is never touched after inflation.
        if (!attachToParent) {
            return bind(inflate);
        }
        // With attachToParent true, viewGroup must be non-null or this call raises a
        // NullPointerException before bind runs.
        viewGroup.addView(inflate);
        int counterAfter = isDebug;
        // Equals isDebug + 57 by the same and/or identity.
        int nextAfter = (counterAfter & 0x39) + (counterAfter | 0x39);
        isShowDebug = nextAfter % 128;
        return bind(inflate);
    }

    /**
     * Requires rootView to be a RelativeLayout; any other type fails with ClassCastException at
     * the cast below, before any lookup.
     */
    @NonNull
    public static HyprFragmentPinDoubleEnrollBinding bind(@NonNull View rootView) {
        int counter = isShowDebug;
        // Equals isShowDebug + 43; from 1, isDebug becomes 44.
        int next = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
        isDebug = next % 128;
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // Holds the id of the view being looked up, reported if it is missing
        int id = R.id.hypr_pin_editview_pin_one_fifth;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup; otherwise
        // it calls findViewById on each direct child in turn, so an id on rootView itself is never
        // matched. A found view of the wrong class fails the cast with ClassCastException.
        HyprStatefullEditText hyprStatefullEditText = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
        if (hyprStatefullEditText != null) {
            isShowDebug = (isDebug + 69) % 128;
            id = R.id.hypr_pin_editview_pin_one_first;
            HyprStatefullEditText hyprStatefullEditText2 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
            if (hyprStatefullEditText2 != null) {
                id = R.id.hypr_pin_editview_pin_one_fourth;
                HyprStatefullEditText hyprStatefullEditText3 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                if (hyprStatefullEditText3 != null) {
                    isShowDebug = (isDebug + 105) % 128;
                    id = R.id.hypr_pin_editview_pin_one_second;
                    HyprStatefullEditText hyprStatefullEditText4 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                    if (hyprStatefullEditText4 != null) {
                        int counter2 = isDebug;
                        // ((a | b) << 1) - (a ^ b) also equals a + b, so next2 is isDebug + 83.
                        int next2 = ((counter2 | 0x53) << 1) - (counter2 ^ 0x53);
                        isShowDebug = next2 % 128;
                        id = R.id.hypr_pin_editview_pin_one_sixth;
                        HyprStatefullEditText hyprStatefullEditText5 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                        if (next2 % 2 == 0) {
                            // Deliberately throws a NullPointerException on even counter values
                            ((HyprFragmentPinDoubleEnrollBinding) null).baseHashCode();
                        }
                        if (hyprStatefullEditText5 != null) {
                            id = R.id.hypr_pin_editview_pin_one_third;
                            HyprStatefullEditText hyprStatefullEditText6 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                            if (hyprStatefullEditText6 != null) {
                                id = R.id.hypr_pin_editview_pin_two_fifth;
                                HyprStatefullEditText hyprStatefullEditText7 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                if (hyprStatefullEditText7 != null) {
                                    id = R.id.hypr_pin_editview_pin_two_first;
                                    HyprStatefullEditText hyprStatefullEditText8 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (hyprStatefullEditText8 != null) {
                                        id = R.id.hypr_pin_editview_pin_two_fourth;
                                        HyprStatefullEditText hyprStatefullEditText9 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (hyprStatefullEditText9 != null) {
                                            // Adds 25 to isShowDebug and stores it in isDebug.
                                            int next3 = isShowDebug + 26 - 1;
                                            isDebug = next3 % 128;
                                            id = R.id.hypr_pin_editview_pin_two_second;
                                            HyprStatefullEditText hyprStatefullEditText10 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                            if (next3 % 2 != 0) {
                                                // Deliberately throws a NullPointerException on odd counter values
                                                int length = ((Object[]) null).length;
                                            }
                                            if (hyprStatefullEditText10 != null) {
                                                id = R.id.hypr_pin_editview_pin_two_sixth;
                                                HyprStatefullEditText hyprStatefullEditText11 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (hyprStatefullEditText11 != null) {
                                                    int counter4 = isDebug;
                                                    // Same identity as next2, so next4 is isDebug + 71.
                                                    int next4 = ((counter4 | 0x47) << 1) - (counter4 ^ 0x47);
                                                    isShowDebug = next4 % 128;
                                                    id = R.id.hypr_pin_editview_pin_two_third;
                                                    HyprStatefullEditText hyprStatefullEditText12 = (HyprStatefullEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (next4 % 2 == 0) {
                                                        // Deliberately throws a NullPointerException on even counter values
                                                        int length = ((Object[]) null).length;
                                                    }
                                                    if (hyprStatefullEditText12 != null) {
                                                        id = R.id.hypr_pin_layout_button_cancel;
                                                        // No cast here, matching the View type of the cancel
                                                        // field.
                                                        View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                                                        if (findChildViewById != null) {
                                                            id = R.id.hypr_pin_layout_movable_parent;
                                                            // Cast to RelativeLayout, as the movable parent
                                                            // field requires; a different class with this id
                                                            // raises ClassCastException rather than the
                                                            // missing-view error.
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (relativeLayout2 != null) {
                                                                isShowDebug = (isDebug + 37) % 128;
                                                                id = R.id.hypr_pin_layout_pin_entry_text_one;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (linearLayout != null) {
                                                                    id = R.id.hypr_pin_layout_pin_entry_text_two;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout2 != null) {
                                                                        id = R.id.hypr_pin_layout_pin_one;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearLayout3 != null) {
                                                                            id = R.id.hypr_pin_layout_pin_two;
                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout4 != null) {
                                                                                // From here isDebug and isShowDebug take turns: each
                                                                                // assignment adds a constant to the other field and
                                                                                // reduces modulo 128.
                                                                                isDebug = (isShowDebug + 39) % 128;
                                                                                id = R.id.hypr_pin_layout_wrong_pin;
                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearLayout5 != null) {
                                                                                    id = R.id.hypr_pin_view_bottom_anchor_2;
                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (findChildViewById2 != null) {
                                                                                        isDebug = (isShowDebug + 17) % 128;
                                                                                        id = R.id.hypr_pin_view_button_layout;
                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (relativeLayout3 != null) {
                                                                                            isShowDebug = (isDebug + 121) % 128;
                                                                                            id = R.id.hypr_pin_view_pin_entry_text_buffer;
                                                                                            View findChildViewById3 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (findChildViewById3 != null) {
                                                                                                // The cast root appears twice, filling both rootView
                                                                                                // and hyprPinBackground, and the remaining arguments
                                                                                                // follow the constructor's order, which is
                                                                                                // alphabetical by field name and not the lookup
                                                                                                // order above.
                                                                                                HyprFragmentPinDoubleEnrollBinding hyprFragmentPinDoubleEnrollBinding = new HyprFragmentPinDoubleEnrollBinding(relativeLayout, relativeLayout, hyprStatefullEditText, hyprStatefullEditText2, hyprStatefullEditText3, hyprStatefullEditText4, hyprStatefullEditText5, hyprStatefullEditText6, hyprStatefullEditText7, hyprStatefullEditText8, hyprStatefullEditText9, hyprStatefullEditText10, hyprStatefullEditText11, hyprStatefullEditText12, findChildViewById, relativeLayout2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, findChildViewById2, relativeLayout3, findChildViewById3);
                                                                                                // Adds 105 to isShowDebug; from 20, next5 is 125 and
                                                                                                // isDebug becomes 125.
                                                                                                int next5 = isShowDebug + 105;
                                                                                                isDebug = next5 % 128;
                                                                                                if (next5 % 2 != 0) {
                                                                                                    // Deliberately throws a NullPointerException on odd counter values
                                                                                                    int length = ((Object[]) null).length;
                                                                                                }
                                                                                                return hyprFragmentPinDoubleEnrollBinding;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName returns the full
        // package:type/entry name for the id held in id, for example a name ending
        // id/hypr_pin_layout_wrong_pin when that lookup failed, and it throws
        // Resources.NotFoundException if the id is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Calls Object.hashCode through super; this class declares no hashCode override, so the result
     * is the same as calling hashCode() on the instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
