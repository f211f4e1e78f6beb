/*
 * Wraps the progress-spinner layout, whose LinearLayout root has no children bound by id, so bind
 * only checks and casts the root. The single-argument inflate delegates with no parent and no
 * attaching.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewProgressSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HyprCommonViewProgressSpinnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewProgressSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewProgressSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_progress_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewProgressSpinnerBinding bind(@NonNull View rootView) {
    // With no child ids to look up there is nothing to report by resource name, so a null root
    // gets a plain exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails with ClassCastException.
    return new HyprCommonViewProgressSpinnerBinding((LinearLayout) rootView);
  }
}
