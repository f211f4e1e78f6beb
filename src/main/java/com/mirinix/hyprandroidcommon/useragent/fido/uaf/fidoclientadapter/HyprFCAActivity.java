/*
 * Hosts the FCA operations on screen. Each time the activity resumes, a new processor runs the
 * action that HyprFCA stored in the shared FcaSupport. When a child activity returns, a
 * HyprFidoClientManager converts the raw result, and a processor consumes it along with the same
 * shared state.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;

public final class HyprFCAActivity extends HyprBaseActivity {

    @Override
    protected final void onActivityResume() {
        super.onActivityResume();

        // Runs on every resume, including a return from a child activity. Fresh processor and
        // manager objects are made each time, so any state between runs lives only in FcaSupport.
        startProcessing(new HyprFCAActivityProcessor(), FcaSupport.getInstance(), new HyprFidoClientManager());
    }

    private void startProcessing(HyprFCAActivityProcessor processor, FcaSupport support, HyprFidoClientManager fidoClientManager) {
        processor.processAction(this, support, fidoClientManager);
    }

    @Override
    public final void onPause() {
        // Teardown runs only when the pause is a finish, not when another activity covers
        // this one.
        if (isFinishing()) {
            App.isShowDebug(this, -1L);

            RetrofitGenerator.destroy();
            HyprUA.getInstance().destroy();
        }
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and Intent go unchanged to the manager's onActivityResult.
        // Its return value is what the processor receives.
        deliverResult(requestCode, resultCode, data, new HyprFCAActivityProcessor(), FcaSupport.getInstance(), new HyprFidoClientManager());
    }

    private void deliverResult(int requestCode, int resultCode, Intent data, HyprFCAActivityProcessor processor, FcaSupport support, HyprFidoClientManager fidoClientManager) {
        processor.processActionResult(this, support, fidoClientManager.onActivityResult(this, requestCode, resultCode, data));
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored.
    }
}
