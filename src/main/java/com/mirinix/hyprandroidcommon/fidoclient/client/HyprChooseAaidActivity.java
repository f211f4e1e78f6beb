package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.databinding.HyprCommonActivityFidoclientChooseAaidBinding;
import com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid.ChooseAaidFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

import java.io.Serializable;

/**
 * Lets the user pick one of the AAID match lists of the data model it is started with
 * (openChooseAaidActivity, request code 11080). The picked list goes back as the "message"
 * extra, which IntentManagerClient reads as an AaidMatchList.
 */
public class HyprChooseAaidActivity extends HyprBaseClientActivity {

    @Override
    IntentManagerBase getNewIntentManager() {
        return new IntentManagerChooseAaid();
    }

    @Override
    IntentManagerBase restoreIntentManager(Serializable intentManager) {
        return (IntentManagerChooseAaid) intentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HyprCommonActivityFidoclientChooseAaidBinding binding =
                HyprCommonActivityFidoclientChooseAaidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // the fragment lists the match lists of the model passed in the intent
        restoreDb();
        addFragmentUniqueByResId(binding.fragmentChooseAaidActivity.getId(),
                ChooseAaidFragment.newInstance(new BaseFragmentData()));
    }

    /**
     * Called by ChooseAaidFragment with the picked AaidMatchList as JSON.
     */
    public void onAaidPicked(String aaidMatchListJson) {
        Intent intent = new Intent();
        intent.putExtra("message", aaidMatchListJson);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called by ChooseAaidFragment when the pick could not be passed on; the client reports a
     * failure without a status.
     */
    public void onFail() {
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }
}
