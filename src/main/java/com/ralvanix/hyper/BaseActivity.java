/*
 * Base activity that secures its window and builds shared helpers during onCreate. Subclasses get
 * a Toaster bound to this activity through getToaster. They can also show or hide a progress bar
 * owned by the activity held in MainActivity.mainActivity. The visibility changes are posted to
 * the UI thread, so these methods can be called from background callbacks. The heap limit is
 * logged once each time an activity is created.
 */
package com.ralvanix.hyper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.aetnabetterhealthmobile.MainActivity;

import timber.log.Timber;

/**
 * Common base for activities: secures the window and sets up shared helpers
 * such as the toaster and the progress indicator.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private Toaster toaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE makes the window content secure, which keeps it out of screenshots and off
        // non-secure displays. It is set before any helper is created.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSDKAppContext();

        initializeActivity();

        // maxMemory is the heap limit in bytes for this process.
        Timber.d( "Max heap size: " + Runtime.getRuntime().maxMemory());
    }

    private void setSDKAppContext() {

        getApplicationContext();

    }

    private void initializeActivity() {

        setupTimber();

        setupToaster();

        setupProgressDialog();
    }




    private void setupProgressDialog() {

    }

    private void setupToaster() {

        toaster = new Toaster(this);
    }

    protected void showProgressDialog() {

        // The null check runs on the calling thread, and only the visibility change is posted to
        // the UI thread. This requires MainActivity.mainActivity to be set; otherwise this line
        // throws.
        if (MainActivity.mainActivity.progressBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.mainActivity.progressBar.setVisibility(View.VISIBLE);
                }});
        }
    }


    protected void dismissProgressDialog() {

        if (MainActivity.mainActivity.progressBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.mainActivity.progressBar.setVisibility(View.GONE);
                }});
        }
    }

    private void setupTimber() {
    }

    private boolean timberNotPlanted() {

        // True when no Timber tree is planted, in which case Timber calls such as the heap log in
        // onCreate print nothing.
        return Timber.forest().size() == 0;
    }

    /**
     * Returns null until onCreate has run setupToaster.
     */
    protected Toaster getToaster() {

        return toaster;
    }
}
