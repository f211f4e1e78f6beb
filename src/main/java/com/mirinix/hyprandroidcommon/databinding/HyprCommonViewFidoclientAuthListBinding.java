/*
 * Binds the layout hypr_common_view_fidoclient_auth_list, whose LinearLayout root holds an
 * ImageView and two TextViews. Callers get an instance through inflate or bind and then write into
 * imageAuthPng, textAuthAaid and textAuthName directly. bind resolves the three children by ID in
 * declaration order and refuses to build a binding if any of them is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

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

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewFidoclientAuthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAuthPng;

  @NonNull
  public final TextView textAuthAaid;

  @NonNull
  public final TextView textAuthName;

  private HyprCommonViewFidoclientAuthListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAuthPng, @NonNull TextView textAuthAaid,
      @NonNull TextView textAuthName) {
    this.rootView = rootView;
    this.imageAuthPng = imageAuthPng;
    this.textAuthAaid = textAuthAaid;
    this.textAuthName = textAuthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewFidoclientAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewFidoclientAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_fidoclient_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewFidoclientAuthListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_auth_png, then text_auth_aaid, then text_auth_name. The first missing one
    // stops the chain, so only that ID appears in the exception even when several are absent.
    missingId: {
      id = R.id.image_auth_png;
      ImageView imageAuthPng = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAuthPng == null) {
        break missingId;
      }

      id = R.id.text_auth_aaid;
      TextView textAuthAaid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAuthAaid == null) {
        break missingId;
      }

      id = R.id.text_auth_name;
      TextView textAuthName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAuthName == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout. A layout with another root type would throw
      // ClassCastException.
      return new HyprCommonViewFidoclientAuthListBinding((LinearLayout) rootView, imageAuthPng,
          textAuthAaid, textAuthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
