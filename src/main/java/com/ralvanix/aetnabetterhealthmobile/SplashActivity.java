package com.ralvanix.aetnabetterhealthmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ralvanix.aetnabetterhealthmobile.databinding.ActivitySplashBinding;
import com.ralvanix.hyper.BaseActivity;
import com.ralvanix.versioncontrolnative.VersionController;

/**
 * Launcher: shows the splash screen, runs the version gate and goes on to MainActivity when the
 * gate allows it. Otherwise it stays here, under the upgrade alert the gate shows.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Posted so the splash screen is drawn before the gate waits for the version server.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                runVersionGate();
            }
        });
    }

    private void runVersionGate() {
        boolean proceed = false;
        try {
            proceed = new VersionController().versionController(this, MainActivity.class);
        } catch (Exception e) {
            AppLog.e("SplashActivity", "version check failed: " + e.getMessage());
            new AlertDialog.Builder(this)
                    .setMessage("Unable to check the app version. Please check your connection and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            runVersionGate();
                        }
                    })
                    .show();
        }
        if (proceed) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
