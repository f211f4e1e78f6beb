/*
 * Binds a RelativeLayout root that contains one included child, the large spinner layout, and
 * exposes it as a nested HyprCommonFragmentProgressLargeSpinnerBinding. inflate builds the layout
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

public final class HyprCommonFragmentProgressBaseLargeSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding; views inside the included spinner layout are reached through it.
   */
  @NonNull
  public final HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner;

  private HyprCommonFragmentProgressBaseLargeSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner) {
    this.rootView = rootView;
    this.layoutProgressLargeSpinner = layoutProgressLargeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_large_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseLargeSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_progress_large_spinner;
      View layoutProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLargeSpinner == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and may throw for the spinner layout's missing
      // children, naming their ids.
      HyprCommonFragmentProgressLargeSpinnerBinding binding_layoutProgressLargeSpinner = HyprCommonFragmentProgressLargeSpinnerBinding.bind(layoutProgressLargeSpinner);

      return new HyprCommonFragmentProgressBaseLargeSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressLargeSpinner);
    }
    // Only one id is ever assigned above, so the message always names
    // layout_progress_large_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
