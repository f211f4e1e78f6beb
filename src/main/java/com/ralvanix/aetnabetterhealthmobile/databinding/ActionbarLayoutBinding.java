/*
 * Binds the action bar layout to typed fields. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and throws on the first one that is
 * absent. The constructed object then exposes the root and the four children directly.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class ActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton drawerIcon;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageButton personIcon;

  @NonNull
  public final ImageButton searchIcon;

  private ActionbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton drawerIcon,
      @NonNull ImageView imageView1, @NonNull ImageButton personIcon,
      @NonNull ImageButton searchIcon) {
    this.rootView = rootView;
    this.drawerIcon = drawerIcon;
    this.imageView1 = imageView1;
    this.personIcon = personIcon;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run drawer_icon, imageView1, person_icon, search_icon; if person_icon is absent, the
    // two before it were found and the error names person_icon.
    missingId: {
      id = R.id.drawer_icon;
      ImageButton drawerIcon = rootView.findViewById(id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageButton personIcon = rootView.findViewById(id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException.
      return new ActionbarLayoutBinding((LinearLayout) rootView, drawerIcon, imageView1, personIcon,
          searchIcon);
    }
    // id still holds the resource whose lookup failed, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
