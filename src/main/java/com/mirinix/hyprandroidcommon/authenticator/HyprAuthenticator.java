/*
 * Defines the contract for one authenticator. Its getters give its identity and descriptive
 * metadata. Its methods process TLV command bytes within an activity, supply activity intents and
 * handle activity results. The interface is Serializable, so implementations can be passed along
 * with the objects they serve.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

public interface HyprAuthenticator extends Serializable {

	short getIndex();

    int getUserVerification();

    String getAaid();

    List<Short> getAttestationTypes();

	String getTitle();

	String getDescription();

	String getIcon();

    /**
     * Takes the raw command bytes and returns the response bytes. The status result and persona
     * passed in describe the request.
     */
    byte[] receiveTlvCommand(final HyprStatusResult hyprStatusResult, final HyprBaseActivity hyprBaseActivity, final byte[] authenticationData, final HyprPersona hyprPersona) throws UnsupportedEncodingException;

    Intent getActivityIntent(final HyprBaseActivity hyprBaseActivity);

    Intent getActivityUiIntent(final HyprBaseActivity hyprBaseActivity);

    /**
     * The request and result codes come from the activity launched through the intents above. A
     * response is delivered through the listener.
     */
    void onActivityResult(final HyprAsmInterface hyprAsmInterface, final int requestCode, final int resultCode, final Intent data, final HyprAuthenticatorListener hyprAuthenticatorListener);
}
