/*
 * Shows modal AlertDialogs in one call from resource ids or strings, and reports button presses
 * through a single AlertDialogCallback. Every overload builds a dialog that the user cannot cancel
 * with back or an outside touch, shows it at once and returns it so the caller can dismiss it
 * later. The positive button is always added whenever one is passed, and the neutral and negative
 * buttons appear only when their text is non-empty. The resource-id overloads without a neutral
 * button, and the string overload without a negative button, resolve their text and hand off to
 * the four-string overload.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * HyprAlertDialogs is just a shortcut to AlertDialogs.
 */
public class HyprAlertDialogs {

    /**
     * Receives the button that was pressed, together with the dialog it belongs to. The dialog
     * closes after the press whether or not a callback is set.
     */
    public interface AlertDialogCallback {
        void onPositive(DialogInterface dialog);
        void onNeutral(DialogInterface dialog);
        void onNegative(DialogInterface dialog);
    }

    /**
     * Resource-id variant with a neutral button. A neutral or negative id whose string resolves to
     * empty text adds no button. With a null callback, presses only close the dialog.
     */
    public static AlertDialog showAlertDialog(Context context, int resTitle, int resText, int resPositive, int resNeutral, int resNegative, AlertDialogCallback callback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, it can close only through a button or through the
        // returned reference.
        alertDialogBuilder.setTitle(resTitle).setMessage(resText).setCancelable(false);
        alertDialogBuilder.setPositiveButton(resPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if(callback != null) callback.onPositive(dialog);
            }
        });
        // The string is read here only to decide whether to show the button. The builder then
        // receives the id itself.
        if(!TextUtils.isEmpty(context.getString(resNeutral))) {
            alertDialogBuilder.setNeutralButton(resNeutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if(callback != null) callback.onNeutral(dialog);
                }
            });
        }
        if(!TextUtils.isEmpty(context.getString(resNegative))) {
            alertDialogBuilder.setNegativeButton(resNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if(callback != null) callback.onNegative(dialog);
                }
            });
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Core string variant. An empty or null negative text leaves out the negative button. Any of
     * the shorter overloads ends up here.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String text, String positive, String negative, final AlertDialogCallback callback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title).setMessage(text).setCancelable(false);
        alertDialogBuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if(callback != null) callback.onPositive(dialog);
            }
        });
        if(!TextUtils.isEmpty(negative)) {
            alertDialogBuilder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if(callback != null) callback.onNegative(dialog);
                }
            });
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * All four ids are resolved before the call, so the negative button is left out when its
     * string is empty.
     */
    public static AlertDialog showAlertDialog(Context context, int resTitle, int resText, int resPositive, int resNegative, final AlertDialogCallback callback) {
        return showAlertDialog(context, context.getString(resTitle), context.getString(resText), context.getString(resPositive), context.getString(resNegative), callback);
    }

    /**
     * Passing "" for the negative text produces a dialog with only a positive button.
     */
    public static AlertDialog showAlertDialog(Context context, int resTitle, int resText, int resPositive, final AlertDialogCallback callback) {

        return showAlertDialog(context, context.getString(resTitle), context.getString(resText), context.getString(resPositive), "", callback);

    }

    /**
     * Passing "" for the negative text leaves only the positive button.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String text, String positive, final AlertDialogCallback callback) {

        return showAlertDialog(context, title, text, positive, "", callback);

    }

    /**
     * The dialog has no buttons and cannot be cancelled. The caller must close it through the
     * returned dialog.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String text) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title).setMessage(text).setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }


}
