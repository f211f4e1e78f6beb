/*
 * Wraps the deep link acceptance layout: a LinearLayout root holding a plain image used as the
 * cancel button, an included OK button bound through its own nested binding, and description and
 * title text views. Both inflate overloads lead to bind, which checks the ids in order cancel, OK,
 * description, title. It stops at the first absent one and throws with that id's resource name.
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

public final class HyprCommonFragmentAcceptDeeplinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView here, so a view of another class under the same id fails the cast
   * inside the lookup.
   */
  @NonNull
  public final ImageView buttonCancel;

  /**
   * Nested binding for the included OK layout; its inner views are reached through this field's
   * own members.
   */
  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textAcceptDeeplinkDesc;

  @NonNull
  public final TextView textAcceptDeeplinkTitle;

  private HyprCommonFragmentAcceptDeeplinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textAcceptDeeplinkDesc, @NonNull TextView textAcceptDeeplinkTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textAcceptDeeplinkDesc = textAcceptDeeplinkDesc;
    this.textAcceptDeeplinkTitle = textAcceptDeeplinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; attaching is done by hand so that root is always this
    // layout's top view.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_deeplink, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      // The OK button is the root of an included layout, so it is found untyped and wrapped on the
      // next line.
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method.
      HyprCommonViewAcceptOkBinding binding_buttonOk = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_accept_deeplink_desc;
      TextView textAcceptDeeplinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptDeeplinkDesc == null) {
        break missingId;
      }

      id = R.id.text_accept_deeplink_title;
      TextView textAcceptDeeplinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptDeeplinkTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new HyprCommonFragmentAcceptDeeplinkBinding((LinearLayout) rootView, buttonCancel,
          binding_buttonOk, textAcceptDeeplinkDesc, textAcceptDeeplinkTitle);
    }
    // For example, with cancel, OK and description present but no title, id is
    // text_accept_deeplink_title, so the message ends in ":id/text_accept_deeplink_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
