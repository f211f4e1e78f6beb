/*
 * Bridges an app's FIDO UAF calls to a full-screen activity. Each operation sets the FCA flag on
 * HyprSetup, records a performance timestamp and usually a support-log entry, then stores an
 * action, a callback and its input (payload, aaid or success flag) in the shared FcaSupport. After
 * that it launches HyprFCAActivity with request code 11010. The activity reads that stored state
 * when it resumes and acts on it. Because the state is written before the activity starts, the
 * setter calls must come before the launch.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public final class HyprFCA implements HyprFCAInterface {
    /**
     * Fetched once when the object is built. Every operation reads and writes its request state
     * through this object, so the launched activity sees only what was set here.
     */
    private final FcaSupport support = FcaSupport.getInstance();
    /**
     * Created lazily by getInstance. The constructor is public, so other instances can still be
     * made with new.
     */
    private static HyprFCA instance;

    /**
     * Sets the FCA flag on every call, not only on first creation. The flag is set again even when
     * the cached instance is returned.
     */
    public static HyprFCA getInstance() {
        HyprSetup.setIsFca(true);
        if (instance == null) {
            instance = new HyprFCA();
        }

        return instance;
    }

    public HyprFCA() {
        HyprSetup.setIsFca(true);
    }

    @Override
    public final void init(final Context context, boolean scanQRCode) {
    }

    @Override
    public final void upgradeSingleUserToMultiUser(Activity activity, String userId) {
        // Runs only when FcaSupport reports the app as not yet configured. It configures the app
        // and stores userId as the username; an already configured app is left unchanged and
        // userId is ignored.
        if (!getSupport().isConfigured(activity)) {
            getSupport().configure(activity);
            getSupport().setUsername(activity, userId);
        }

    }

    @Override
    public final void setHyprPersona(Context context, HyprPersona persona) {
        getSupport().setPersona(context, persona);
    }

    @Override
    public final HyprPersona getHyprPersona(Context context) {
        return getSupport().getPersona(context);
    }

    @Override
    public final void setAaid(String aaid) {
        getSupport().setAaid(aaid);
    }

    @Override
    public final void registerRequest(Activity activity, String registerRequestFidoPayload, HyprFCACallback fcaCallback) {
        HyprSetup.setIsFca(true);
        // Every operation tags its timestamp with the same numeric argument and with buildTag(),
        // so entries differ only in type and label.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_REG, 16777216L,
                null, buildTag(), "FCA Register Request", "");

        log(activity, getSimpleClassName() + " registerRequest() Register fidoPayload: " + registerRequestFidoPayload,
                null);

        // start receives the payload before the callback, action and payload are stored.
        // registerRequest is the only operation that calls start.
        getSupport().start(activity, registerRequestFidoPayload);
        getSupport().setRegisterCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.Register);
        getSupport().setPayload(registerRequestFidoPayload);

        // Every operation launches the same activity with the same request code 11010. The
        // activity tells operations apart only by the action stored just before the launch.
        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void registerComplete(Activity activity, boolean isSuccess, HyprFCACallback fcaCallback) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_REG_COMP,
                16777216L, null, buildTag(), "FCA Register Complete", "");

        log(activity, getSimpleClassName() + " registerComplete() RegisterComplete isSuccess: " + isSuccess, null);

        // Unlike the request calls, no payload is stored here. The activity only gets the success
        // flag reported by the caller, alongside the RegisterComplete action.
        getSupport().setRegisterCompleteCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.RegisterComplete);
        getSupport().setSuccess(isSuccess);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void authenticateRequest(final Activity activity, final String authenticationRequestFidoPayload, final HyprFCACallback fcaCallback, final String userId) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_AUTH, 16777216L,
                null, buildTag(), "FCA Authenticate Request", "");

        log(activity,
                getSimpleClassName()
                        + " authenticateRequest() Authenticate fidoPayload: "
                        + authenticationRequestFidoPayload
                        + " username: "
                        + userId,
                null);

        // The username is stored before the action. A later call with a different userId
        // overwrites the one stored here.
        getSupport().setUsername(activity, userId);
        getSupport().setAuthenticateCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.Authenticate);
        getSupport().setPayload(authenticationRequestFidoPayload);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void authenticateComplete(Activity activity, boolean isSuccess, HyprFCACallback fcaCallback) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_AUTH_COMP,
                16777216L, null, buildTag(), "FCA Authenticate Complete", "");

        // Mirrors registerComplete but writes no support-log entry.
        getSupport().setAuthenticateCompleteCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.AuthenticateComplete);
        getSupport().setSuccess(isSuccess);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void deregister(final Activity activity, final String deregistrationRequestFidoPayload, final HyprFCACallback fcaCallback, final String userId) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_DEREG, 16777216L,
                null, buildTag(), "FCA Deregister Started", "");
        log(activity,
                getSimpleClassName()
                        + " deregister() Deregister fidoPayload: "
                        + deregistrationRequestFidoPayload
                        + " username: "
                        + userId,
                null);

        // Stores the username, deregister callback, action and payload in the same order as
        // authenticateRequest.
        getSupport().setUsername(activity, userId);
        getSupport().setDeregisterCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.Deregister);
        getSupport().setPayload(deregistrationRequestFidoPayload);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void getRegistrations(Activity activity, String aaid, HyprFCACallback fcaCallback, String userId) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_GET_REGISTRATIONS,
                16777216L, null, buildTag(), "FCA GetRegistrations Started", "");
        log(activity,
                getSimpleClassName()
                        + " getRegistrations() GetRegistrations aaid: "
                        + aaid
                        + " username: "
                        + userId,
                null);

        getSupport().setUsername(activity, userId);
        getSupport().setGetRegistrationsCallback(fcaCallback);
        getSupport().setAction(HyprApiAction.GetRegistrations);
        // The aaid passed in replaces any value set earlier through setAaid, because both write
        // through the same setter.
        getSupport().setAaid(aaid);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void reset(final Activity activity, final HyprFCACallback fcaCallback, final String userId) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_DEREG, 16777216L,
                null, buildTag(), "FCA Reset App Started", "");
        log(activity, getSimpleClassName() + " reset() ResetApp username: " + userId, null);

        getSupport().setUsername(activity, userId);
        getSupport().setResetCallback(fcaCallback);
        // Only the username, callback and action are stored. No payload or aaid is set, so
        // whatever an earlier operation left in FcaSupport stays there.
        getSupport().setAction(HyprApiAction.ResetApp);

        Intent intent = new Intent(activity, HyprFCAActivity.class);
        activity.startActivityForResult(intent, 11010);
    }

    @Override
    public final void cleanup(Activity activity) {
        // Clears the shared request state but launches nothing; the activity argument is unused.
        getSupport().clear();
    }

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * For this class the tag is "HYPR_CM_HyprFCA". It is shared by the log entries and the
     * timestamps.
     */
    private String buildTag() {
        return "HYPR_CM_" + getSimpleClassName();
    }

    /**
     * Every entry is written with the same fixed numeric arguments and the class tag. The
     * exception is passed through as given, and every call here passes null.
     */
    private void log(final Context context, final String message, final Exception e) {
        HyprSupportLog.addEntry(context, 256L, message, buildTag(), 257L, e);
    }

    private FcaSupport getSupport() {
        return support;
    }
}
