/*
 * Wraps an inflated PIN screen layout, exposing its child views as final fields so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind, which fetches each
 * required child by id in a fixed order and stops at the first one missing. The root view is
 * stored twice, as the root and as the background field. The title child gets its own nested
 * binding, so the same checks run on that part of the layout.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

/**
 * Instances come only from bind, since the constructor is private; a binding that exists has every
 * field set to a non-null view.
 */
public final class HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Cancel control found under the root by the button_cancel id; bind requires it before any
     * other lookup.
     */
    @NonNull
    public final ImageButton buttonCancel;
    /**
     * Same object as rootView: bind casts the root itself rather than searching for a child.
     */
    @NonNull
    public final RelativeLayout hyprPinBackground;
    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;
    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextOne;
    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextTwo;
    @NonNull
    public final LinearLayout hyprPinLayoutWrongPin;
    @NonNull
    public final EditText hyprPinTextPinOne;
    @NonNull
    public final EditText hyprPinTextPinTwo;
    @NonNull
    public final View hyprPinViewBottomAnchor2;
    @NonNull
    public final RelativeLayout hyprPinViewButtonLayout;
    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;
    /**
     * Nested binding built from the layout_title child, so its own views are looked up and checked
     * by that class's bind.
     */
    @NonNull
    public final HyprViewPinOverlayTitleBinding layoutTitle;

    /**
     * bind passes the root view as both the first and third arguments, which makes getRoot() and
     * hyprPinBackground return the same layout.
     */
    private HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonCancel, @NonNull RelativeLayout hyprPinBackground, @NonNull RelativeLayout hyprPinLayoutMovableParent, @NonNull LinearLayout hyprPinLayoutPinEntryTextOne, @NonNull LinearLayout hyprPinLayoutPinEntryTextTwo, @NonNull LinearLayout hyprPinLayoutWrongPin, @NonNull EditText hyprPinTextPinOne, @NonNull EditText hyprPinTextPinTwo, @NonNull View hyprPinViewBottomAnchor2, @NonNull RelativeLayout hyprPinViewButtonLayout, @NonNull View hyprPinViewPinEntryTextBuffer, @NonNull HyprViewPinOverlayTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
        this.hyprPinLayoutPinEntryTextTwo = hyprPinLayoutPinEntryTextTwo;
        this.hyprPinLayoutWrongPin = hyprPinLayoutWrongPin;
        this.hyprPinTextPinOne = hyprPinTextPinOne;
        this.hyprPinTextPinTwo = hyprPinTextPinTwo;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the XML root's layout attributes get no parent layout params, and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here; the parent is passed only so the root receives layout
        // params matching that parent type.
        View inflate = layoutInflater.inflate(R.layout.hypr_fragment_pin_double_enroll_screen_reader_enabled, viewGroup, false);
        if (attachToParent) {
            // Attaching by hand appends the view as the last child of the parent, after inflation
            // is complete.
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so a missing child throws only once the view is already
        // in the parent.
        return bind(inflate);
    }

    @NonNull
    public static HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.button_cancel;
        // Searches the inflated hierarchy for a descendant with this id; the cast throws
        // ClassCastException if the layout declares a different view type under that id.
        ImageButton buttonCancel = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (buttonCancel != null) {
            // No lookup is needed: the root passed in is taken to be the RelativeLayout
            // background, and a different root type fails this cast.
            RelativeLayout hyprPinBackground = (RelativeLayout) view;
            id = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout hyprPinLayoutMovableParent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (hyprPinLayoutMovableParent != null) {
                id = R.id.hypr_pin_layout_pin_entry_text_one;
                LinearLayout hyprPinLayoutPinEntryTextOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (hyprPinLayoutPinEntryTextOne != null) {
                    id = R.id.hypr_pin_layout_pin_entry_text_two;
                    LinearLayout hyprPinLayoutPinEntryTextTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (hyprPinLayoutPinEntryTextTwo != null) {
                        id = R.id.hypr_pin_layout_wrong_pin;
                        LinearLayout hyprPinLayoutWrongPin = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (hyprPinLayoutWrongPin != null) {
                            id = R.id.hypr_pin_text_pin_one;
                            EditText hyprPinTextPinOne = (EditText) ViewBindings.findChildViewById(view, id);
                            if (hyprPinTextPinOne != null) {
                                id = R.id.hypr_pin_text_pin_two;
                                EditText hyprPinTextPinTwo = (EditText) ViewBindings.findChildViewById(view, id);
                                if (hyprPinTextPinTwo != null) {
                                    id = R.id.hypr_pin_view_bottom_anchor_2;
                                    View hyprPinViewBottomAnchor2 = ViewBindings.findChildViewById(view, id);
                                    if (hyprPinViewBottomAnchor2 != null) {
                                        id = R.id.hypr_pin_view_button_layout;
                                        RelativeLayout hyprPinViewButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (hyprPinViewButtonLayout != null) {
                                            id = R.id.hypr_pin_view_pin_entry_text_buffer;
                                            View hyprPinViewPinEntryTextBuffer = ViewBindings.findChildViewById(view, id);
                                            if (hyprPinViewPinEntryTextBuffer != null) {
                                                id = R.id.layout_title;
                                                // Fetched as a plain View because it is handed to
                                                // the nested title binding, which does its own
                                                // lookups and may throw for its own missing views.
                                                View layoutTitle = ViewBindings.findChildViewById(view, id);
                                                if (layoutTitle != null) {
                                                    // Reached only when all ten lookups returned
                                                    // non-null, so every constructor argument is
                                                    // non-null.
                                                    return new HyprFragmentPinDoubleEnrollScreenReaderEnabledBinding(hyprPinBackground, buttonCancel, hyprPinBackground, hyprPinLayoutMovableParent, hyprPinLayoutPinEntryTextOne, hyprPinLayoutPinEntryTextTwo, hyprPinLayoutWrongPin, hyprPinTextPinOne, hyprPinTextPinTwo, hyprPinViewBottomAnchor2, hyprPinViewButtonLayout, hyprPinViewPinEntryTextBuffer, HyprViewPinOverlayTitleBinding.bind(layoutTitle));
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
        // Because id is reassigned just before each lookup, it names the first one that failed;
        // for example, if button_cancel is absent, id never changes and the message reports that
        // id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
