/*
 * Binds the single-button layout hypr_common_view_button_single, exposing its LinearLayout button
 * container and its TextView label under a RelativeLayout root. inflate builds the tree,
 * optionally adds it to a parent and hands the root to bind, which looks up both children by ID in
 * a fixed order.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewButtonSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hyprButtonSingle;

  @NonNull
  public final TextView hyprButtonSingleText;

  private HyprCommonViewButtonSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hyprButtonSingle, @NonNull TextView hyprButtonSingleText) {
    this.rootView = rootView;
    this.hyprButtonSingle = hyprButtonSingle;
    this.hyprButtonSingleText = hyprButtonSingleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewButtonSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewButtonSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_button_single, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewButtonSingleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips construction, so a
    // binding is created only when every child is found.
    missingId: {
      id = R.id.hypr_button_single;
      LinearLayout hyprButtonSingle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprButtonSingle == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If hypr_button_single is found but
      // hypr_button_single_text is not, id still holds R.id.hypr_button_single_text when the break
      // fires, so that name is reported.
      id = R.id.hypr_button_single_text;
      TextView hyprButtonSingleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hyprButtonSingleText == null) {
        break missingId;
      }

      return new HyprCommonViewButtonSingleBinding((RelativeLayout) rootView, hyprButtonSingle,
          hyprButtonSingleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
