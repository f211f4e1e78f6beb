/*
 * Lazily created singleton that drives the Nga SDK for biometric and PIN enrollment and
 * authentication. setupNgaSdk turns a JSON object into a config list and keeps the first entry in
 * ngaConfig. It then initializes the SDK and sets PIN-first fallback from the stored primary
 * authentication type. enrollUser and the fallback normalization act only after ngaConfig is set,
 * so setupNgaSdk must succeed first. fetchJsonDataAsFile can supply its JSON from a raw resource.
 * Each SDK call reports back through one of the four nested callback interfaces.
 */
package com.ralvanix.ngaconfig;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.biometric.BiometricManager;

import com.ralvanix.aetnabetterhealthmobile.PreferanceManager;
import com.ralvanix.model.Constants;
import com.selvilor.ngasdk.Nga;
import com.selvilor.ngasdk.data.config.NgaConfig;
import com.selvilor.ngasdk.data.environment.NgaPinCallback;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials;
import com.selvilor.ngasdk.utils.NgaCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import timber.log.Timber;

public class BiometricAuthHandler {

    private NgaConfig ngaConfig;
    /**
     * Created on the first getInstance call. ngaConfig lives on this one instance, so every caller
     * sees the config set by setupNgaSdk.
     */
    private static BiometricAuthHandler biometricAuthHandler;
    private String TAG = "BiometricAuthHandler -> :";


    public static BiometricAuthHandler getInstance(){
        if (biometricAuthHandler==null){
            biometricAuthHandler = new BiometricAuthHandler();
        }
        return biometricAuthHandler;
    }

    /**
     * Returns nothing; a status other than BIOMETRIC_SUCCESS is only logged. The OR of both flags
     * accepts strong or weak biometrics.
     */
    public void isBiometricAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        int biometricStatus = biometricManager.canAuthenticate(
                BIOMETRIC_STRONG | BIOMETRIC_WEAK);

        if (biometricStatus != BIOMETRIC_SUCCESS) {
            Timber.e("MainActivity  - issue with device biometrics " + biometricStatus);
        }
    }

    private void initializeSdk(final Activity activity,NgaConfig ngaConfig){
        if (ngaConfig != null) {
            Nga.initializeNgaSdk(activity, ngaConfig, new NgaCallback<NgaResponse>() {
                @Override
                public void onSuccess(NgaResponse response) {
                    Timber.d(TAG+"initializeSdk >>> onSuccess: " + response);

                    // The default "" means a missing preference yields false; only a stored value
                    // equal to Constants.PIN ("pin") turns PIN-first on.
                    boolean isPinFirstInPolicy = PreferanceManager.getInstance()
                            .getKeyValue(activity, PreferanceManager.PRIMARY_AUTHENTICATION_TYPE, "")
                            .equals(Constants.PIN);
                    Nga.setPinFirstForFallbackPolicy(isPinFirstInPolicy);
                }

                @Override
                public void onFailure(NgaResponse ngaError) {
                    Timber.e(TAG+"initializeSdk >>> onFailure: "+ngaError);
                }
            });
        } else {
            // With a null config the SDK is not initialized and only this log line is written.
            Timber.d("initializeSdk, MainActivity JSON file is not read or is incorrect");

        }
    }

    public void checkForAvailableAuthenticators(final Activity activity,
                                                final EnrollStatusCallback enrollStatusCallback) {
        Nga.getEnrolledAuthenticatorList(activity, new NgaCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Timber.d(TAG+"checkForAvailableAuthenticators >>> onSuccess: " + data);
                if (enrollStatusCallback != null) {
                    // isEnrolled is true when the SDK lists at least one enrolled authenticator.
                    // An empty list gives false.
                    enrollStatusCallback.isEnrolled((data.size() > 0) ? true : false);
                }
                // normalizeForFallbackPolicy does nothing until setupNgaSdk has set ngaConfig,
                // which it reads.
                normalizeForFallbackPolicy(activity, data);
            }

            @Override
            public void onFailure(NgaResponse ngaError) {

                // On failure, the caller is told false and no fallback normalization happens.
                Timber.e(TAG+"checkForAvailableAuthenticators >>> onFailure: " + ngaError);
                if (enrollStatusCallback !=null)
                {
                    enrollStatusCallback.isEnrolled(false);
                }
            }
        });
    }

    /**
     * Does nothing, with no callback, until setupNgaSdk has set ngaConfig; enrollCallback must
     * be non-null.
     */
    public void enrollUser(final Activity activity,final EnrollCallback enrollCallback, String policy) {
        if (ngaConfig !=null) {
            Nga.enrollPolicy(activity, new NgaCallback<NgaResponse>() {
                @Override
                public void onSuccess(NgaResponse ngaResponse) {
                    Timber.d(TAG + "enrollUser >>> onSuccess: " + ngaResponse);
                    // After either outcome, the authenticators are re-checked with a null status
                    // callback, so the only effect of that check is the fallback normalization.
                    enrollCallback.onEnrollSuccess();
                    checkForAvailableAuthenticators(activity,null);
                }

                @Override
                public void onFailure(NgaResponse ngaResponse) {
                    Timber.e(TAG + "enrollUser >>> onFailure: " + ngaResponse);
                    enrollCallback.onEnrollFailure();
                    checkForAvailableAuthenticators(activity,null);
                }
            },policy);
        }
    }

    private void normalizeForFallbackPolicy(Activity activity, List<String> authenticatorsList) {
        // Unenrolls with no callback only under a "fallback" registration action and exactly one
        // enrolled authenticator. A list of size 1 triggers it; sizes 0 or 2 do not.
        if (ngaConfig != null && "fallback".equals(ngaConfig.getRpActionReg()) && authenticatorsList.size() == 1) {
            unEnroll(activity,null);
        }
    }

    private boolean checkBioMetrics(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        int biometricStatus = biometricManager.canAuthenticate(
                BIOMETRIC_STRONG | BIOMETRIC_WEAK);

        // Same check as isBiometricAvailable, but the result is returned to the caller.
        if (biometricStatus == BIOMETRIC_SUCCESS) {
            return true;
        } else {
            Timber.e("MainActivity  - issue with device biometrics " + biometricStatus);
            return false;
        }
    }
    public void setPinFirstForFallbackPolicy(boolean state){
        Nga.setPinFirstForFallbackPolicy(state);
    }

    public void setupNgaSdk(final Activity activity,JsonObject jsonObject)
    {
        Nga.fetchNgaConfigListForJSONObject(jsonObject, new NgaCallback<List<NgaConfig>>() {
            @Override
            public void onSuccess(List<NgaConfig> ngaConfigList) {
                // Only the first config is kept. An empty list makes get(0) throw inside this
                // callback, and initializeSdk is then never reached.
                ngaConfig = ngaConfigList.get(0);
                initializeSdk(activity,ngaConfig);
            }

            @Override
            public void onFailure(NgaResponse ngaError) {
                Timber.e(TAG + " Config json fetch failed " + ngaError);
            }
        });
    }

    public void updateAuthCredentialsInSDK(String accessToken, String idToken, Long createdOnMillis) {
        Timber.d(TAG+" Update credentials");
        // accessToken, idToken and createdOnMillis come from the caller; the third argument is
        // always 100000L.
        Nga.updateAuthCredentialsInSDK(
                accessToken,
                idToken,
                100000L,
                createdOnMillis);
    }

    public void authenticateUser(final Activity activity, final AuthCallback authCallback)
    {
        Nga.authenticateUser(activity, new NgaCallback<NgaResponse>() {
            @Override
            public void onSuccess(NgaResponse response) {

                Timber.d(TAG+"authenticateUser >>> onSuccess: " + response);
                Timber.d(TAG+"authenticateUser >>> onSuccess JWT received");
                // Success here does not reach authCallback directly. The returned JWT is first
                // exchanged, and onAuthSuccess fires only when that exchange succeeds.
                exchangeHyprJwtTokenForCredentials(response.getJWT(),authCallback);
            }

            @Override
            public void onFailure(NgaResponse ngaResponse) {
                Timber.e(TAG+ "authenticateUser >>> onFailure: " + ngaResponse + " ngaResponse.getIsCancelled(): " + ngaResponse.getIsCancelled());
                if ( authCallback != null ) {
                    // A failure at either the authentication or the exchange stage ends in
                    // onAuthFailure.
                    authCallback.onAuthFailure(ngaResponse);
                }
            }
        }, null);
    }

    public void exchangeHyprJwtTokenForCredentials(String jwtToken, final AuthCallback authCallback)
    {
        Nga.exchangeHyprJwtTokenForCredentials(jwtToken, new NgaCallback<AuthAccessCredentials>() {
            @Override
            public void onSuccess(AuthAccessCredentials authAccessCredentials) {
                if (authCallback !=null){
                    authCallback.onAuthSuccess(authAccessCredentials);
                }
            }

            @Override
            public void onFailure(NgaResponse response) {
                if (authCallback !=null){
                    authCallback.onAuthFailure(response);
                }
                Timber.e(TAG+"exchangeHyprJwtTokenForCredentials >>> onFailure: " + response);
            }
        });
    }

    public  void unEnroll(Activity activity, final UnEnrollCallback unEnrollCallback)
    {
        // The status is true on success and false on failure, with the SDK response passed along.
        // A null callback is allowed, as normalizeForFallbackPolicy uses.
        Nga.unEnrollUser(activity, new NgaCallback<NgaResponse>() {
            @Override
            public void onSuccess(NgaResponse ngaResponse) {
                if (unEnrollCallback != null) {
                    unEnrollCallback.onUnEnrollResponse(true, ngaResponse);
                }
            }

            @Override
            public void onFailure(NgaResponse ngaResponse) {
                if (unEnrollCallback != null) {
                    unEnrollCallback.onUnEnrollResponse(false, ngaResponse);
                }
            }
        });
    }

    public interface EnrollStatusCallback {
        /**
         * The status is boxed. checkForAvailableAuthenticators only ever passes true or false,
         * never null.
         */
        void isEnrolled(Boolean status);
    }

    public interface UnEnrollCallback {
        void onUnEnrollResponse(Boolean status, NgaResponse ngaResponse);
    }
    public interface AuthCallback
    {
        void onAuthSuccess(AuthAccessCredentials authAccessCredentials);
        void onAuthFailure(NgaResponse response);
    }
    public interface EnrollCallback
    {
        void onEnrollSuccess();
        void onEnrollFailure();
    }

    public JsonObject fetchJsonDataAsFile(Context context,int fileResorceId)
    {
        Resources resources = context.getResources();
        // The stream is closed in the finally block below whether reading succeeds or not.
        InputStream rawResource = resources.openRawResource(fileResorceId);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try
        {
            // Decodes the resource as UTF-8 and copies it 1024 characters at a time into the
            // StringWriter.
            Reader reader = new BufferedReader(
                    new InputStreamReader(rawResource, "UTF-8"));
            int n;
            // read returns -1 at end of stream; otherwise n is the number of characters just read,
            // and only those are written.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }} catch(Exception e){
            // A read failure is only printed. The text gathered so far is still passed to Gson
            // below.
            e.printStackTrace();
        }finally {
            try {
                rawResource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Gson returns null when given empty text, so an unreadable or empty resource can yield
        // null.
        return new Gson().fromJson(writer.toString(),JsonObject.class);
    }

    public void setCustomPinCallback()
    {

        // Registers a PIN callback whose two handlers do nothing.
        Nga.setCustomPinCallback(new NgaPinCallback()
        {
            @Override
            public void onRequestAuth() {
            }

            @Override
            public void onRequestEnroll() {
            }
        });
    }

}
