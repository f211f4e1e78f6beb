/*
 * Wraps the transaction acceptance layout: a LinearLayout root with a cancel icon, an included OK
 * button wrapped in its own nested binding, and amount and question text views. Inflation always
 * goes through bind, which resolves the ids in order cancel, OK, amount, question. The first id it
 * cannot find is named in a NullPointerException, and no holder is built unless all four are
 * found.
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

public final class HyprCommonFragmentAcceptTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcceptCancel buttonCancel;

  /**
   * The included OK layout, bound separately; use buttonOk.getRoot() for its top view.
   */
  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textTransactionAmount;

  @NonNull
  public final TextView textTransactionQuestion;

  private HyprCommonFragmentAcceptTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AcceptCancel buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textTransactionAmount, @NonNull TextView textTransactionQuestion) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textTransactionAmount = textTransactionAmount;
    this.textTransactionQuestion = textTransactionQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns this layout's root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_transaction, parent, false);
    if (attachToParent) {
      // attachToParent true is valid only with a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      AcceptCancel buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      // Found as an untyped View because it heads an included layout; the next step gives it typed
      // access.
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Exceptions raised by the nested bind reach this method's caller unchanged.
      HyprCommonViewAcceptOkBinding binding_buttonOk = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_transaction_amount;
      TextView textTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionAmount == null) {
        break missingId;
      }

      id = R.id.text_transaction_question;
      TextView textTransactionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionQuestion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new HyprCommonFragmentAcceptTransactionBinding((LinearLayout) rootView, buttonCancel,
          binding_buttonOk, textTransactionAmount, textTransactionQuestion);
    }
    // For example, if only the question text is missing, id is text_transaction_question, giving a
    // message that ends in ":id/text_transaction_question".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
