/*
 * Runs the SDK's app-token fetch and JWT-for-credentials exchange against StandInServer, using the
 * shipped config loaded through BiometricAuthHandler. Asynchronous callbacks are turned into
 * CompletableFutures that complete with either the success value or the failure object, and the
 * test casts to the type it expects. NgaAuthObj is checked as the shared store: it must hold the
 * fetched token and the exchanged credentials, and keep those credentials after a refused
 * exchange. A second test calls the exchange-response deserializer directly on JSON with no
 * consent timestamp.
 */
package com.selvilor.ngasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.ralvanix.ngaconfig.BiometricAuthHandler;
import com.selvilor.ngasdk.data.auth.NgaAuthObj;
import com.selvilor.ngasdk.data.misc.NgaTokenExchangeResponseDeserializer;
import com.selvilor.ngasdk.data.remote.model.auth.NgaTokenExchangeResponse;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken;
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials;
import com.selvilor.ngasdk.domain.repository.auth.IAppAccessTokenCallback;
import com.selvilor.ngasdk.domain.usecase.AsyncServiceObj;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** App token and HYPR JWT exchange against the stand-in server, with the shipped NGA config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NgaTokenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Both outcomes complete the same future, so a caller that casts to the wrong type fails with
     * ClassCastException rather than a timeout.
     */
    private static CompletableFuture<Object> exchange(String jwt) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        BiometricAuthHandler.getInstance().exchangeHyprJwtTokenForCredentials(jwt, new BiometricAuthHandler.AuthCallback() {
            @Override public void onAuthSuccess(AuthAccessCredentials credentials) { result.complete(credentials); }
            @Override public void onAuthFailure(NgaResponse response) { result.complete(response); }
        });
        return result;
    }

    @Test
    public void appTokenAndJwtExchangeComeFromTheServerAndARefusedJwtFails() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        BiometricAuthHandler handler = BiometricAuthHandler.getInstance();
        // Loads the config that the token fetch and exchange below depend on.
        handler.setupNgaSdk(activity, handler.fetchJsonDataAsFile(activity,
                com.ralvanix.aetnabetterhealthmobile.R.raw.nga_config));

        CompletableFuture<Object> token = new CompletableFuture<>();
        AsyncServiceObj.INSTANCE.fetchAppAccessToken(new IAppAccessTokenCallback() {
            @Override public void onSuccessfulAccessToken(AppLevelAccessToken result) { token.complete(result); }
            @Override public void onFailure(String message) { token.complete(message); }
        });
        // The cast fails if the fetch reported a message instead of a token; the get gives up
        // after 20 seconds.
        AppLevelAccessToken appToken = (AppLevelAccessToken) token.get(20, TimeUnit.SECONDS);
        assertFalse(appToken.getAccessToken().isEmpty());
        // Polls up to 100 times at 20 ms, about two seconds, because the shared store may be
        // written after the callback has already completed the future.
        for (int i = 0; i < 100 && !appToken.getAccessToken().equals(NgaAuthObj.INSTANCE.getAppLevelAccessToken()); i++) {
            Thread.sleep(20);
        }
        assertEquals(appToken.getAccessToken(), NgaAuthObj.INSTANCE.getAppLevelAccessToken());

        AuthAccessCredentials credentials = (AuthAccessCredentials) exchange(StandInServer.rpAuthenticationJwt(StandInServer.MEMBER_ACCOUNT_ID)).get(20, TimeUnit.SECONDS);
        assertFalse(credentials.getIdToken().isEmpty());
        assertEquals(credentials, NgaAuthObj.INSTANCE.getAuthAccessCredentials());
        // The user ID read back from the stored ID token must be the account the JWT was built
        // for.
        assertEquals(StandInServer.MEMBER_ACCOUNT_ID, NgaAuthObj.INSTANCE.extractUserIDFromIdToken());

        NgaResponse refused = (NgaResponse) exchange("forged").get(20, TimeUnit.SECONDS);
        assertEquals(7, refused.getResponseCode());
        // The refused exchange must leave the credentials from the earlier successful exchange in
        // place.
        assertEquals(credentials, NgaAuthObj.INSTANCE.getAuthAccessCredentials());
    }

    @Test
    public void anExchangeAnswerWithoutConsentedOnStillGivesTheTokens() {
        // The JSON has no consented-on field, and the deserializer is called with a null context.
        NgaTokenExchangeResponse response = new NgaTokenExchangeResponseDeserializer().deserialize(JsonParser.parseString(
                "{\"token_type\":\"Bearer\",\"access_token\":\"a\",\"expires_in\":3600,\"scope\":\"openid\",\"id_token\":\"i\"}"),
                NgaTokenExchangeResponse.class, null);
        assertEquals("a", response.getAccessToken());
        assertEquals("i", response.getIdToken());
        // The missing field comes back as 0 rather than an exception.
        assertEquals(0L, response.getConsentedOn());
    }
}
