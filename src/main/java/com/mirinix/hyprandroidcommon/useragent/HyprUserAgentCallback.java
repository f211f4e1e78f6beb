package com.mirinix.hyprandroidcommon.useragent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * Interface for client interaction with the HyprUserAgent
 */
public interface HyprUserAgentCallback extends Serializable {

    /**
     * Handles success responses from HyprUserAgent
     */
    void onSuccess(HyprBaseActivity activity, Object result);

    /**
     * Variant for a success that carries no result object.
     */
    void onSuccess(HyprBaseActivity activity);

    /**
     * Handles failure responses from HyprUserAgent
     */
    void onFail(HyprBaseActivity activity, HyprStatusResult error);
}
