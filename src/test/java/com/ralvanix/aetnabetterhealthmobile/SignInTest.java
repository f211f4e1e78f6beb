/*
 * Gives MainActivity's WebView a portal landing URL that carries an authorization code, then calls
 * the client's onPageFinished directly. The exchange that follows finishes asynchronously, so
 * waitFor polls a condition while draining the main looper. One test expects both tokens to be
 * stored and a landing URL with a login hint. The other expects the server's error text in a
 * dialog and no token.
 */
package com.ralvanix.aetnabetterhealthmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvanix.model.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The portal's sign-in redirect through UserTokenAsync and LoginHintAsync, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds in all, and idles the main looper each
     * round so that results posted back are delivered. On timeout it returns without failing and
     * leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MainActivity activity;
    private WebView webView;

    private void portalRedirectsWithCode(String code) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.getWebFragment().getView().findViewById(R.id.webView1);
        String url = StandInServer.BASE_URL + "/portal/landing/mobilehome?code=" + code;
        webView.loadUrl(url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    @Test
    public void codeIsExchangedForTokensAndTheLandingPageOpensWithALoginHint() throws Exception {
        // The value from portalLogin is used as the code in the redirect URL.
        portalRedirectsWithCode(StandInServer.portalLogin(StandInServer.MEMBER_USERNAME, StandInServer.MEMBER_PASSWORD));
        waitFor(() -> activity.isLogin);

        assertTrue(activity.isLogin);
        assertFalse(PreferanceManager.getInstance().getKeyValue(activity, Constants.USER_TOKEN, "").isEmpty());
        assertFalse(PreferanceManager.getInstance().getKeyValue(activity, Constants.ID_TOKEN, "").isEmpty());
        String landing = ((MainShared) activity.getApplication()).getProperty("NEW_LANDING_HOME") + Constants.LOGIN_HINT_KEY;
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL must be the landing page followed by the login-hint key and a non-empty
        // value after it.
        assertTrue(loaded, loaded.startsWith(landing) && loaded.length() > landing.length());
    }

    @Test
    public void refusedCodeShowsTheServersMessageAndStoresNothing() throws Exception {
        portalRedirectsWithCode("not-a-code");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The authorization code is invalid or used",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isLogin);
        // A refused code must leave the user token at its "" default.
        assertEquals("", PreferanceManager.getInstance().getKeyValue(activity, Constants.USER_TOKEN, ""));
    }
}
