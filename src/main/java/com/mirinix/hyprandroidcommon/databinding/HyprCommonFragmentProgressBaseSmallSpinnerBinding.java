/*
 * Binds a RelativeLayout root that contains one included child, the small spinner layout, and
 * exposes it as a nested HyprCommonFragmentProgressSmallSpinnerBinding. inflate builds the layout
 * and passes the root to bind. bind finds the child by id and binds it, or throws a
 * NullPointerException naming the id if it is missing.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentProgressBaseSmallSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding; views inside the included spinner layout are reached through it.
   */
  @NonNull
  public final HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner;

  private HyprCommonFragmentProgressBaseSmallSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner) {
    this.rootView = rootView;
    this.layoutProgressSmallSpinner = layoutProgressSmallSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_small_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseSmallSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_progress_small_spinner;
      View layoutProgressSmallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressSmallSpinner == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and may throw for the spinner layout's missing
      // children, naming their ids.
      HyprCommonFragmentProgressSmallSpinnerBinding binding_layoutProgressSmallSpinner = HyprCommonFragmentProgressSmallSpinnerBinding.bind(layoutProgressSmallSpinner);

      return new HyprCommonFragmentProgressBaseSmallSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressSmallSpinner);
    }
    // Only one id is ever assigned above, so the message always names
    // layout_progress_small_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
