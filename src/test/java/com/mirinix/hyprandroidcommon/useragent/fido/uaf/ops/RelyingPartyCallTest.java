/*
 * Exercises the relying-party HTTP path against StandInServer through FeaturesOp.createRequest,
 * RetrofitGenerator and HyprRPA.reportError. standinProfile gives each test a data model holding
 * one direct-FIDO profile, and memberToken gets a bearer token by posting the relying party's JWT
 * to the token endpoint. The first test reads the features list, then sends a registration with a
 * wrong USERID header and then with the right one. The second checks that each RetrofitGenerator
 * instance applies the token and SSL pins given to it. The last checks when a parsed features
 * response counts as valid.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitEndpoints;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import standin.StandInServer;

/**
 * A relying-party call built from an app profile (its server, headers and the bearer token), sent
 * to the stand-in server: the answer is parsed into the UAF model, and a refusal reaches the
 * callback as a status result carrying the server's error code. (Sending through
 * HyprRPA.sendRequest stops at its hidden observer class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RelyingPartyCallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once; every test here reaches it at BASE_URL, which memberToken opens as an
        // HTTPS connection.
        StandInServer.start();
    }

    @Test
    public void profileCallCarriesHeadersAndTokenAndRefusalReachesCallbackWithServerCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprAppProfile profile = standinProfile(context);
        FeaturesOp op = new FeaturesOp();
        // The op supplies the features URL, and the same URL goes both to createRequest and to the
        // features call.
        String featuresUrl = op.getEndpointUrl(context, profile);
        // createRequest takes the UA data, the profile's UAF data, version 4, an op name, the URL,
        // a flag and a token. The empty token here still gets an answer from the features
        // endpoint.
        ServerOobVersionedFeaturesRespV4 features = op.createRequest(context, new HyprUA.HyprUAData(),
                profile.getUafFidoData(), 4, "FeaturesOp", featuresUrl, false, "").features(featuresUrl, "4").blockingFirst();
        assertEquals(2, features.getFeatures().size());
        assertEquals("stand-in", features.getServerReleaseVersion());
        assertTrue(profile.getRpReceiveHeaders().get("content-type").startsWith("application/json"));
        // A received header is read under the name the server sends it by.
        assertTrue(op.requestState(context, profile, "Content-Type").startsWith("application/json"));

        // The token is fetched once and reused for both registration attempts below.
        String token = memberToken();
        String regUrl = regInitUrl(context, profile.getUafFidoData());
        JsonObject body = JsonParser.parseString(REG_BODY).getAsJsonObject();

        // The profile's send headers go on every request built from it afterwards, so the next
        // request carries another member's USERID and the server refuses it with 401.
        profile.addRpSendHeader(context, "USERID", "someone-else");
        RetrofitEndpoints endpoints = op.createRequest(context, new HyprUA.HyprUAData(), profile.getUafFidoData(), 4,
                "FeaturesOp", regUrl, false, token);
        final List<HyprStatusResult> failures = new ArrayList<>();
        try {
            // blockingFirst rethrows the HTTP refusal as retrofit's HttpException, which is handed
            // to reportError to see how it is mapped.
            endpoints.registrationRequest(regUrl, body).blockingFirst();
            fail("another member's id must be refused");
        } catch (HttpException e) {
            new HyprRPA().reportError(context, new HyprRPA.HyprRPACallback() {
                @Override public void onFail(Object obj, HyprStatusResult result) { failures.add(result); }
                @Override public void onSuccess(Object obj) { }
            }, e, null);
        }
        assertEquals(1, failures.size());
        // reportError maps the 401 to error code 1002, keeps 401 as the HTTP code, and gives
        // display code 1401.
        assertEquals(1002, failures.get(0).getErrorCode());
        assertEquals(401, failures.get(0).getHttpExceptionErrorCode());
        assertEquals(1401, failures.get(0).getDisplayCode());

        // With USERID set to the member's own account id, the same URL and body succeed with
        // status code 1200 and a UAF request whose op is Reg.
        profile.addRpSendHeader(context, "USERID", StandInServer.MEMBER_ACCOUNT_ID);
        ServerConfGetResponse reg = op.createRequest(context, new HyprUA.HyprUAData(), profile.getUafFidoData(), 4,
                "FeaturesOp", regUrl, false, token).registrationRequest(regUrl, body).blockingFirst();
        assertEquals(1200, reg.getStatusCode());
        assertTrue(reg.getUafRequest().contains("\"op\":\"Reg\""));
    }

    @Test
    public void aReusedClientTakesTheNewPinsAndTheTokenItIsGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprUafFidoData fido = standinProfile(context).getUafFidoData();
        String base = fido.getBaseDomainUrl(context);
        String regUrl = regInitUrl(context, fido);
        JsonObject body = JsonParser.parseString(REG_BODY).getAsJsonObject();
        String token = memberToken();

        // The first client for this base URL is given the token and succeeds.
        assertEquals(1200, RetrofitGenerator.getInstance(context, base, token).getRetrofitEndpoints()
                .registrationRequest(regUrl, body).blockingFirst().getStatusCode());
        try {
            // A client asked for with an empty token sends none, and the server answers 401 even
            // right after a call that carried a token on the same base URL.
            RetrofitGenerator.getInstance(context, base, "").getRetrofitEndpoints().registrationRequest(regUrl, body).blockingFirst();
            fail("a call given no token must go without one");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }

        // The overload taking HyprUafFidoData also reads the fido data's SSL settings, as the
        // pinned call below shows.
        assertEquals(1200, RetrofitGenerator.getInstance(context, fido, token).getRetrofitEndpoints()
                .registrationRequest(regUrl, body).blockingFirst().getStatusCode());
        // Pinning is switched on for the server's host pattern with a single pin, all set on the
        // fido data before the next client is asked for.
        fido.setSslOn(context, true);
        fido.setSslPattern(context, "127.0.0.1");
        fido.setSslPins(context, Arrays.asList("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="));
        try {
            RetrofitGenerator.getInstance(context, fido, token).getRetrofitEndpoints().registrationRequest(regUrl, body).blockingFirst();
            fail("a pin that the server's certificate doesn't match must stop the call");
        } catch (RuntimeException e) {
            // The pin mismatch surfaces as a RuntimeException whose cause is
            // SSLPeerUnverifiedException; the exception text is shown if the check fails.
            assertTrue(String.valueOf(e), e.getCause() instanceof SSLPeerUnverifiedException);
        }
    }

    @Test
    public void aFeaturesResponseIsValidWhenItListsAFeature() {
        Gson gson = new Gson();
        // Validity needs a non-empty features list: one empty feature object is enough, while an
        // empty list is not.
        assertTrue(gson.fromJson("{\"version\":4,\"features\":[{}]}", ServerOobVersionedFeaturesRespV4.class).isValid());
        assertFalse(gson.fromJson("{\"version\":4,\"features\":[]}", ServerOobVersionedFeaturesRespV4.class).isValid());
    }

    /**
     * Registration body with op Reg and the member's user name; each test parses it into its own
     * JsonObject.
     */
    private static final String REG_BODY = "{\"op\":\"Reg\",\"context\":{\"userName\":\"member1\"}}";

    /** A fresh data model holding one direct-FIDO profile for the member at the stand-in. */
    private static HyprAppProfile standinProfile(Context context) throws Exception {
        // The reset comes before the model is created, so the new HyprDataModel starts without
        // data left by an earlier test.
        HyprPrefs.reset();
        HyprSetup.setHyprDataModel(new HyprDataModel(context));
        return HyprSetup.getHyprDataModel(context).getAppProfiles().addAppProfile(context, "standin",
                StandInServer.BASE_URL, RelyingPartyType.DirectFido, HyprRpAppType.DirectFido, "rpApp",
                StandInServer.MEMBER_USERNAME);
    }

    private static String regInitUrl(Context context, HyprUafFidoData fido) throws Exception {
        // The reg-init endpoint is relative and is joined to the base URL with a single slash.
        return fido.getBaseDomainUrl(context) + "/" + fido.getApiEndpoints().getRegInitEndpoint();
    }

    /** A member's access token: the relying party's JWT exchanged at the token endpoint. */
    private static String memberToken() throws Exception {
        // The JWT names the member's account id, so the access token returned acts for that
        // member.
        String jwt = StandInServer.rpAuthenticationJwt(StandInServer.MEMBER_ACCOUNT_ID);
        HttpsURLConnection con = (HttpsURLConnection) new URL(StandInServer.BASE_URL + "/nga/oauth2/token").openConnection();
        // setDoOutput turns the request into a POST. The JSON body is written when the output
        // stream is opened, and closing that stream ends it.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = con.getOutputStream()) {
            out.write(("{\"grant_type\":\"urn:ietf:params:oauth:grant-type:jwt-bearer\",\"assertion\":\"" + jwt
                    + "\",\"scope\":\"\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and reads the reply; an error status makes it throw, so
        // only a successful reply's access_token field is returned.
        return JsonParser.parseString(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("access_token").getAsString();
    }
}
