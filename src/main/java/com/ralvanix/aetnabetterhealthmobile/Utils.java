package com.ralvanix.aetnabetterhealthmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.auth0.android.jwt.JWT;
import com.ralvanix.callback.StringCallBack;
import com.ralvanix.model.Constants;
import com.ralvanix.webservice.LoginHintAsync;

/**
 * Shared helpers: the login hint request, the user name from the stored id token, alerts and
 * notifications.
 */
public class Utils {

    private static Utils utils;

    public static Utils getInstance() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Asks the login hint service for a hint (LoginHintAsync) and hands it to stringCallBack on
     * the UI thread. activity must be MainActivity.
     */
    public void getLoginHint(Activity activity, final StringCallBack stringCallBack) {
        new LoginHintAsync(activity, activity.getApplication(), new LoginHintInterface() {
            @Override
            public void getLoginHint(String hintString) {
                stringCallBack.getString(hintString);
            }
        }).execute();
    }

    /**
     * The "name" claim of the stored id token; "" when there is no token or it cannot be decoded.
     */
    public String getUserNameFromIdToken(MainActivity mainActivity) {
        String idToken = PreferanceManager.getInstance().getKeyValue(mainActivity, Constants.ID_TOKEN, "");
        try {
            String name = new JWT(idToken).getClaim("name").asString();
            return name == null ? "" : name;
        } catch (Exception e) {
            AppLog.e("Utils", "id token not readable: " + e.getMessage());
            return "";
        }
    }

    /**
     * An alert with one OK button that closes it.
     */
    public void showAlertDialog(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
