package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

/**
 * Extends Serializable, so every field an implementation keeps must itself be serializable or
 * marked transient, or serializing the adapter fails at runtime.
 */
public interface HyprFCAInterface extends Serializable {
    // Initialize UAF client.  Do this before anything else
    void init(Context ctx, boolean useGoogle);

    /**
     * Reads the persona for this context; like every call here, it expects init to have run first.
     */
    HyprPersona getHyprPersona(Context ctx);

    /**
     * Counterpart to getHyprPersona; both take a Context, so call them with the same app context
     * that was passed to init.
     */
    void setHyprPersona(Context ctx, HyprPersona persona);

    // Before using Multi-Users, need to upgrade Single-User mode to Multi-User mode prior to using.
    // username may be legacy UserName or hurId
    void upgradeSingleUserToMultiUser(Activity activity, String username);

    // The following functions will be used in sequence for registration:
    //    setAaid, registerRequest, and registerComplete
    // In case of errors, you may call reset before repeating the functions above:
    void reset(Activity activity, HyprFCACallback callback, String username);

    // Provide AAID once.  In case of error, make sure it is set correctly by calling setAaid
    void setAaid(String Aaid);

    // While this is complete synchronous process, it may need to go through cloud for version or
    // earlier profile addition, in that case, state will not be complete.  Consequently,
    // user need to call registerComplete on success.
    void registerRequest(Activity activity, String username, HyprFCACallback callback);

    // call if registration is complete synchronously.
    void registerComplete(Activity activity, boolean success, HyprFCACallback callback);

    // The following functions will be used in sequence for authentication:
    //    authenticateRequest and authenticateComplete
    // In case of errors, you may call reset before repeating the functions above:
    void authenticateRequest(Activity activity, String 
                             username, HyprFCACallback callback, String networkList);

    // call if authentication was complete synchronously.
    void authenticateComplete(Activity activity, boolean success, HyprFCACallback callback);

    // Cleanup to frees up uaf resources.
    void cleanup(Activity activity);

    // Deregister aaid, username and keys
    // username may be legacy UserName or hurId
    void deregister(Activity activity, String hurId, HyprFCACallback callback, String adapterType);

    // Ask for user's registered aaid, username and keys.
    // username may be legacy UserName or hurId
    void getRegistrations(Activity activity, String hurId, HyprFCACallback callback, String adapterType);
}
