/*
 * Declares the payload adapter contract that turns app-side data into FIDO UAF message strings and
 * turns client replies back into strings for the app side. It has one request and one response
 * method each for registration and authentication, plus a single deregistration builder. Each
 * method takes a Context and the app ID and can fail with HyprException.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidopayloadadapter;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

import java.util.List;

/**
 * Request methods produce the message sent toward the UAF client, while response methods take the
 * client's reply string. getDeregister has no response counterpart in this interface.
 */
public interface HyprFPAInterface {
    // Converts hypr message to UAF message
    String getRegisterRequest(Context ctx, String appID, String hyprUrl, String username,
            boolean overrideQuickLaunch, boolean useGoogleClient, HyprRemoteDevice remoteDevice,
            HyprSessionData hyprSessionData) throws HyprException;

    // Converts UAF message to hypr message
    String getRegisterResponse(Context ctx, String appID, boolean overrideQuickLaunch,
            boolean useGoogleClient, String msg) throws HyprException;

    // Converts hypr message to UAF message
    String getAuthenticateRequest(Context ctx, String appID, String hyprUrl, String username,
            String facetID, String trid, boolean overrideQuickLaunch, boolean
            useGoogleClient, HyprRemoteDevice remoteDevice, HyprSessionData hyprSessionData)
            throws HyprException;

    // Converts UAF message to hypr message
    String getAuthenticateResponse(Context ctx, String appID, boolean overrideQuickLaunch,
            boolean useGoogleClient, String msg) throws HyprException;

    // Converts to UAF message
    String getDeregister(Context ctx, String appID, List<String> trid, List<DeregAaidKey>
            aaidKeys, String hyprUrl, String username, boolean overrideQuickLaunch, boolean
                                 useGoogleClient, HyprRemoteDevice remoteDevice) throws HyprException;
}
