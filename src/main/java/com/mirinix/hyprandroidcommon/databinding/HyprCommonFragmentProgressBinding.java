/*
 * Binds the general progress layout, a RelativeLayout root that includes three progress variants
 * at once: the dynamic logo layout, a large spinner layout and a small spinner layout. Each
 * variant is found by id and wrapped in its own binding class, so all three are reached as nested
 * bindings. inflate builds the layout and then calls bind. bind checks the three children in the
 * order dynamic, large, small and throws a NullPointerException naming the first one absent.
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

public final class HyprCommonFragmentProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All three variants live in one hierarchy, and this class only binds them; nothing here chooses
   * which one is shown.
   */
  @NonNull
  public final HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic;

  @NonNull
  public final HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner;

  @NonNull
  public final HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner;

  private HyprCommonFragmentProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic,
      @NonNull HyprCommonFragmentProgressLargeSpinnerBinding layoutProgressLargeSpinner,
      @NonNull HyprCommonFragmentProgressSmallSpinnerBinding layoutProgressSmallSpinner) {
    this.rootView = rootView;
    this.layoutProgressHyprDynamic = layoutProgressHyprDynamic;
    this.layoutProgressLargeSpinner = layoutProgressLargeSpinner;
    this.layoutProgressSmallSpinner = layoutProgressSmallSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so callers add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.layout_progress_hypr_dynamic;
      View layoutProgressHyprDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressHyprDynamic == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup, so a missing child inside the dynamic layout
      // throws from there before either spinner is checked.
      HyprCommonFragmentProgressHyprDynamicBinding binding_layoutProgressHyprDynamic = HyprCommonFragmentProgressHyprDynamicBinding.bind(layoutProgressHyprDynamic);

      id = R.id.layout_progress_large_spinner;
      View layoutProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLargeSpinner == null) {
        break missingId;
      }
      HyprCommonFragmentProgressLargeSpinnerBinding binding_layoutProgressLargeSpinner = HyprCommonFragmentProgressLargeSpinnerBinding.bind(layoutProgressLargeSpinner);

      id = R.id.layout_progress_small_spinner;
      View layoutProgressSmallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressSmallSpinner == null) {
        break missingId;
      }
      HyprCommonFragmentProgressSmallSpinnerBinding binding_layoutProgressSmallSpinner = HyprCommonFragmentProgressSmallSpinnerBinding.bind(layoutProgressSmallSpinner);

      // Requires the root element to be a RelativeLayout, or this cast throws ClassCastException.
      return new HyprCommonFragmentProgressBinding((RelativeLayout) rootView,
          binding_layoutProgressHyprDynamic, binding_layoutProgressLargeSpinner,
          binding_layoutProgressSmallSpinner);
    }
    // id holds the failing lookup; for example, layout_progress_small_spinner when the first two
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
