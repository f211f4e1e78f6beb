/*
 * Shows long-duration toasts for the activity it was built with. Resource-id overloads resolve
 * their text through the activity and then forward to the String versions. makeToast must be
 * called on the UI thread, while showToastOnUiThread posts that same call to the activity's UI
 * thread.
 */
package com.ralvanix.hyper;

import android.app.Activity;
import android.widget.Toast;

/**
 * Class that encapsulates making user facing toasts
 */
public class Toaster {

    private Activity activity;

    public Toaster(Activity activity) {

        this.activity = activity;
    }

    public void showToastOnUiThread(int stringId) {

        showToastOnUiThread(activity.getString(stringId));
    }

    public void makeToast(int stringId) {

        makeToast(activity.getString(stringId));
    }

    public void showToastOnUiThread(final String message) {

        // runOnUiThread runs the lambda at once when already on the UI thread, and otherwise
        // queues it there.
        activity.runOnUiThread(() -> makeToast(message));
    }

    public void makeToast(String message) {

        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
