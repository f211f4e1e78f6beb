/*
 * Wraps the authentication acceptance layout: a LinearLayout root holding a cancel icon, an
 * included OK button kept as its own nested binding, and account and username text views. inflate
 * feeds bind, which resolves the ids in the order cancel, OK, account, username. The first missing
 * one stops the search and is the id named in the thrown exception, so an earlier absence hides
 * any later ones.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.AcceptCancel;

public final class HyprCommonFragmentAcceptAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcceptCancel buttonCancel;

  /**
   * The included OK layout is held as a nested binding, so its root is buttonOk.getRoot() and its
   * inner views are buttonOk's fields.
   */
  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textAuthenticationAccount;

  @NonNull
  public final TextView textAuthenticationUsername;

  private HyprCommonFragmentAcceptAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull AcceptCancel buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textAuthenticationAccount, @NonNull TextView textAuthenticationUsername) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textAuthenticationAccount = textAuthenticationAccount;
    this.textAuthenticationUsername = textAuthenticationUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent whose layout params could apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the inflater returns this layout's root, never the
    // parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_authentication, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      AcceptCancel buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // comes from the nested bind below.
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight to this method's caller.
      HyprCommonViewAcceptOkBinding binding_buttonOk = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_authentication_account;
      TextView textAuthenticationAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticationAccount == null) {
        break missingId;
      }

      id = R.id.text_authentication_username;
      TextView textAuthenticationUsername = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticationUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HyprCommonFragmentAcceptAuthenticationBinding((LinearLayout) rootView, buttonCancel,
          binding_buttonOk, textAuthenticationAccount, textAuthenticationUsername);
    }
    // For example, if cancel and OK are found but the account text is absent, id still holds
    // text_authentication_account, so the message ends in ":id/text_authentication_account".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
