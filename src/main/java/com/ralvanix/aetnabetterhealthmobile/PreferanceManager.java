package com.ralvanix.aetnabetterhealthmobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvanix.model.Constants;

/**
 * Keeps tokens, the chosen authentication type and the enrolment status in the app's
 * SharedPreferences.
 */
public class PreferanceManager {

    public static final String PRIMARY_AUTHENTICATION_TYPE = "primary_authentication_type";
    private static final String PREFERENCE_FILE = "aetnabetterhealth_preferences";

    private static PreferanceManager preferanceManager;

    public static PreferanceManager getInstance() {
        if (preferanceManager == null) {
            preferanceManager = new PreferanceManager();
        }
        return preferanceManager;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public String getKeyValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public void setKeyValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public boolean getHYPRCompletionStatus(Context context) {
        return getPreferences(context).getBoolean(Constants.IS_HYPR_SETUP_COMPLETED, false);
    }

    public void setHYPRCompletionStatus(Context context, boolean isCompleted) {
        getPreferences(context).edit().putBoolean(Constants.IS_HYPR_SETUP_COMPLETED, isCompleted).apply();
    }

    public String getUserToken(Context context) {
        return getKeyValue(context, Constants.USER_TOKEN, "");
    }

    public void setUserToken(Context context, String userToken) {
        setKeyValue(context, Constants.USER_TOKEN, userToken);
    }

    public void setIdToken(Context context, String idToken) {
        setKeyValue(context, Constants.ID_TOKEN, idToken);
    }

    public void setApplicationToken(Context context, String applicationToken) {
        setKeyValue(context, Constants.APPLICATION_TOKEN, applicationToken);
    }
}
