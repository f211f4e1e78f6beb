/*
 * Binds the custom list row layout to its root row, icon and title. inflate builds the view and
 * bind checks the icon and title by id, throwing a NullPointerException naming the first absent
 * one. The row field is the root itself.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class CustomListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRowParent;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  private CustomListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRowParent, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.llRowParent = llRowParent;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no parent layout params from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterward when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The row container is the root view, so llRowParent and getRoot return the same
      // LinearLayout and no id is checked for it.
      LinearLayout llRowParent = (LinearLayout) rootView;

      // Only parentIcon and then parentTitle are looked up; their order decides which name the
      // error reports when both are absent.
      id = R.id.parentIcon;
      ImageView parentIcon = rootView.findViewById(id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for both casts.
      return new CustomListViewBinding((LinearLayout) rootView, llRowParent, parentIcon,
          parentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
