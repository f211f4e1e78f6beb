/*
 * Holds typed references to the views of the hypr_activity_pin layout. The static inflate methods
 * inflate that layout and pass the result to bind, which finds the FrameLayout with id
 * fragment_pin_activity and wraps it with the root RelativeLayout. getRoot delegates to
 * getRootLayout. Each public method also updates two static counters shared by all instances, so
 * their values depend on the global order of calls.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

public final class HyprActivityPinBinding implements ViewBinding {
    // Obfuscation counters; their parity steers the opaque branches below.
    private static int counter = 1;
    /**
     * Starts at 0 while counter starts at 1; every update stores a sum modulo 128, so both
     * counters stay in 0..127.
     */
    private static int lastCounter;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout fragmentPinActivity;

    private HyprActivityPinBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentPinActivity) {
        this.rootLayout = rootView;
        this.fragmentPinActivity = fragmentPinActivity;
    }


    @NonNull
    public RelativeLayout getRootLayout() {
        int i = counter;
        // (i ^ 3) + ((i & 3) << 1) equals i + 3, because xor adds without carries and the shifted
        // and supplies the carries; counter 1 gives lastCounter 4.
        int i4 = (i ^ 3) + ((i & 3) << 1);
        lastCounter = i4 % 128;
        RelativeLayout relativeLayout;
        // Both branches read the same field, so the layout returned does not depend on parity.
        if (i4 % 2 != 0) {
            relativeLayout = this.rootLayout;
            try {
                int i5 = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            relativeLayout = this.rootLayout;
        }
        // Continuing the example, lastCounter 4 plus 15 stores 19 in counter.
        int i8 = lastCounter + 15;
        counter = i8 % 128;
        if (i8 % 2 != 0) {
            return relativeLayout;
        }
        try {
            int i9 = 70 / 0;
            return relativeLayout;
        } catch (Throwable th) {
            throw th;
        }
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        int i2 = lastCounter + 32 - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        // getRootLayout updates both counters itself, so a getRoot call advances them twice.
        RelativeLayout rootLayout2 = getRootLayout();
        int i4 = counter;
        // (i4 & 0x51) + (i4 | 0x51) equals i4 + 81.
        int i7 = (i4 & 0x51) + (i4 | 0x51);
        lastCounter = i7 % 128;
        int i8 = i7 % 2;
        return rootLayout2;
    }

    @NonNull
    public static HyprActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
        int i4 = counter + 98 - 1;
        lastCounter = i4 % 128;
        int i5 = i4 % 2;
        // Inflates with no parent and no attach, so the caller must add the root view to a
        // hierarchy.
        HyprActivityPinBinding inflate = inflate(inflater, null, false);
        int i6 = lastCounter;
        int i9 = (i6 ^ 0x1b) + ((i6 & 0x1b) << 1);
        counter = i9 % 128;
        int i10 = i9 % 2;
        return inflate;
    }

    /**
     * root must be non-null when attachToRoot is true, because addView is called on it.
     */
    @NonNull
    public static HyprActivityPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2;
        int i2 = lastCounter + 83;
        counter = i2 % 128;
        int i3 = i2 % 2;
        if (i3 == 0) {
            root2 = inflater.inflate(R.layout.hypr_activity_pin, root, true);
        } else {
            root2 = inflater.inflate(R.layout.hypr_activity_pin, root, false);
        }
        if (attachToRoot) {
            root.addView(root2);
            int i7 = lastCounter;
            int i9 = ((i7 | 0x77) << 1) - (i7 ^ 0x77);
            counter = i9 % 128;
            int i10 = i9 % 2;
        }
        // The inflated root must be a RelativeLayout containing fragment_pin_activity.
        HyprActivityPinBinding bind = bind(root2);
        int i14 = lastCounter + 51;
        counter = i14 % 128;
        if (i14 % 2 != 0) {
            return bind;
        }
        try {
            int length = ((Object[]) null).length;
            return bind;
        } catch (Throwable th) {
            throw th;
        }
    }

    @NonNull
    public static HyprActivityPinBinding bind(@NonNull View rootView) {
        int i = counter;
        // (i & 0x17) + (i | 0x17) equals i + 23.
        int i2 = (i & 0x17) + (i | 0x17);
        lastCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = R.id.fragment_pin_activity;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i4);
        // A missing view fails at once with a NullPointerException naming the resource, so no
        // binding is built with a null field.
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i4)));
        }
        // A root that is not a RelativeLayout throws ClassCastException here.
        HyprActivityPinBinding hyprActivityPinBinding = new HyprActivityPinBinding((RelativeLayout) rootView, frameLayout);
        int i5 = counter;
        int i8 = (i5 ^ 3) + ((i5 & 3) << 1);
        lastCounter = i8 % 128;
        int i9 = i8 % 2;
        return hyprActivityPinBinding;
    }
}
