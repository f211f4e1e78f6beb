/*
 * Abstract activity layer that adds an SDK and policy step on top of BaseActivity.
 * initializeSDKAndGetPolicy first picks one of two public hooks based on a static flag, then runs
 * the policy step. The hooks are empty here and can be overridden by subclasses.
 */
package com.ralvanix.hyper;

import android.os.Bundle;
import android.view.WindowManager;

public abstract class PolicyActivity extends BaseActivity {

    /**
     * Static, so the flag is shared by every PolicyActivity in the process.
     */
    public static boolean wasSDKInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void initializeSDKAndGetPolicy() {
        getRBASDKInstanceCorrectly();

        getPolicyIfSDKInitializedCorrectly();
    }
    private void getProperties() {
    }

    private void getRBASDKInstanceCorrectly() {
        // When the flag is false, which is its default, the init hook runs instead of the instance
        // hook.
        if (wasSDKInitialized) {
            getAetnaNGAInstance();
        } else {
            getAetnaNGAInit();
        }
    }

    public void getAetnaNGAInstance() {
    }

    public void getAetnaNGAInit() {
    }

    private void getPolicyIfSDKInitializedCorrectly() {
    }

    private void getPolicy() {
    }

}
