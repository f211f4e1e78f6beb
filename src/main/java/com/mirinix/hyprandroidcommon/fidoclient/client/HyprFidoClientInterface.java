/*
 * Lists what HFC fragments need from their host activity. They can reach the base activity,
 * activity result data, client data model and return intent type name. They can also start
 * discovery, open the AAID chooser and finish with a failure, a result or a reset.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * The purpose of this interface is to provide abstraction for Fido Client (HFC) functionality
 * inside HFC Activity (Fragments).
 */
public interface HyprFidoClientInterface {

    HyprBaseActivity getBaseActivity();

    ActivityResultData getActivityResultData();

    ClientDataModel getClientDataModel();

    /**
     * HyprFidoClientActivity passes this value as the first argument of returnFailFinish.
     */
    String getReturnIntentTypeName();

    /**
     * Both navigation calls may throw HyprException, which the caller must handle.
     */
    void startDiscovery() throws HyprException;

    void openChooseAaidActivity() throws HyprException;

    void returnFailFinish(String returnIntentTypeName, HyprStatusResult hyprStatusResult);

    void processActivityFinishResult(String status, String errorCode,
                                     String errorMessage,
                                     HyprStatusResult hyprStatusResult);

    /**
     * Takes the same arguments as the overload above, plus an Intent.
     */
    void processActivityFinishResult(String status, String errorCode,
                                     String errorMessage,
                                     HyprStatusResult hyprStatusResult, Intent updateContextIntent);

    void processResetActivityFinishResult();
}
