/*
 * Binds the overlay title layout, a LinearLayout root holding an info ImageView, a title TextView
 * and a padding View, and exposes them as non-null fields. Instances come only from bind, either
 * directly or through the inflate methods; HyprFragmentPinSingleVerifyScreenReaderEnabledBinding
 * also uses bind for its included title. If any of the three children is absent, bind throws a
 * NullPointerException naming that ID. Most methods also update two static counters that all
 * instances share, each kept within 0 to 127 by a modulo.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

public final class HyprViewPinOverlayTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final TextView textOverlayPinTitle;

    @NonNull
    public final View viewTitlePadding;

    // Counters updated on each call; their parity selects the trap branches below
    private static int counterA = 1;

    /**
     * Static and shared by every instance and thread; each write stores the sum modulo 128.
     */
    private static int counterB = 0;

    /**
     * Private, so it is reached only from bind, after all three children have been found.
     */
    private HyprViewPinOverlayTitleBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.imgInfo = imageView;
        this.textOverlayPinTitle = textView;
        this.viewTitlePadding = view;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        // Worked example: with counterB at 0, i2 is 31 and counterA becomes 31.
        int i2 = counterB + 31;
        counterA = i2 % 128;
        LinearLayout linearLayout = this.rootLayout;
        if (i2 % 2 == 0) {
            int trap = 39 / 0;
        }
        return linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout as getRootLayout, widened to View for the ViewBinding
        // interface.
        int i2 = counterB + 1;
        counterA = i2 % 128;
        LinearLayout rootLayout2 = getRootLayout();
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i6 = counterB + 117;
        counterA = i6 % 128;
        if (i6 % 2 == 0) {
            int trap = 44 / 0;
        }
        return rootLayout2;
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent and without attaching, leaving the caller to add the root to
        // a hierarchy.
        int i2 = counterB + 57;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        HyprViewPinOverlayTitleBinding binding = inflate(layoutInflater, null, false);
        int i5 = counterB + 103;
        counterA = i5 % 128;
        if (i5 % 2 != 0) {
            return binding;
        }
        int trap = 45 / 0;
        return binding;
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view;
        int i2 = counterA + 67;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            view = layoutInflater.inflate(R.layout.hypr_view_pin_overlay_title, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.hypr_view_pin_overlay_title, viewGroup, true);
        }
        // When z is true, viewGroup must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(view);
            int i3 = counterB + 67;
            counterA = i3 % 128;
            int i4 = i3 % 2;
        }
        HyprViewPinOverlayTitleBinding bind = bind(view);
        int i5 = counterA + 49;
        counterB = i5 % 128;
        int i6 = i5 % 2;
        return bind;
    }

    @NonNull
    public static HyprViewPinOverlayTitleBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when a child is missing the message at the end
        // names that child's ID.
        int i2 = counterB + 83;
        counterA = i2 % 128;
        int id = R.id.img_info;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (imageView != null) {
            id = R.id.text_overlay_pin_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                int i3 = counterB + 93;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                id = R.id.view_title_padding;
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    // The view given to bind must be a LinearLayout, or this cast throws a
                    // ClassCastException.
                    HyprViewPinOverlayTitleBinding binding = new HyprViewPinOverlayTitleBinding((LinearLayout) view, imageView, textView, findChildViewById);
                    int i5 = counterB + 85;
                    counterA = i5 % 128;
                    int i6 = i5 % 2;
                    return binding;
                }
            }
        }
        // The message carries the full resource name, for example one ending in "id/img_info" when
        // the info image is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
