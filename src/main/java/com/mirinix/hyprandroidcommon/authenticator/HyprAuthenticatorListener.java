/*
 * A Serializable callback that receives an authenticator's response bytes together with its status
 * result.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

public interface HyprAuthenticatorListener extends Serializable {

    void onSuccess(final byte[] response, final HyprStatusResult hyprStatusResult);
}
