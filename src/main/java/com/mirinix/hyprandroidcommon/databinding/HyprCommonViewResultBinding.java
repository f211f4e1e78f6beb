/*
 * Binds the result layout: a RelativeLayout root with a success group and a failure group, each
 * with a LinearLayout, an ImageView and a TextView. bind resolves all six children before building
 * the binding, so a caller gets either every reference or an exception, and no field is ever null.
 * The binding only holds references; nothing here changes visibility or content.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFailure;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final LinearLayout layoutFailure;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextView textFailure;

  @NonNull
  public final TextView textSuccess;

  /**
   * The constructor is private, so bind is the only way a binding with these fields gets built.
   */
  private HyprCommonViewResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFailure, @NonNull ImageView imageSuccess,
      @NonNull LinearLayout layoutFailure, @NonNull LinearLayout layoutSuccess,
      @NonNull TextView textFailure, @NonNull TextView textSuccess) {
    this.rootView = rootView;
    this.imageFailure = imageFailure;
    this.imageSuccess = imageSuccess;
    this.layoutFailure = layoutFailure;
    this.layoutSuccess = layoutSuccess;
    this.textFailure = textFailure;
    this.textSuccess = textSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and then added by hand when asked, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static HyprCommonViewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewResultBinding bind(@NonNull View rootView) {
    int id;
    // Failure views are checked before success views: image_failure, image_success,
    // layout_failure, layout_success, text_failure, text_success. The first null breaks out with
    // id set to that view. For example, if only text_success is missing, five lookups succeed and
    // the message names text_success.
    missingId: {
      id = R.id.image_failure;
      ImageView imageFailure = ViewBindings.findChildViewById(rootView, id);
      if (imageFailure == null) {
        break missingId;
      }

      id = R.id.image_success;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      id = R.id.layout_failure;
      LinearLayout layoutFailure = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailure == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.text_failure;
      TextView textFailure = ViewBindings.findChildViewById(rootView, id);
      if (textFailure == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      return new HyprCommonViewResultBinding((RelativeLayout) rootView, imageFailure, imageSuccess,
          layoutFailure, layoutSuccess, textFailure, textSuccess);
    }
    // This line is reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
