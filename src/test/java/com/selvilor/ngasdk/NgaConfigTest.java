/*
 * Feeds the shipped nga_config raw resource through ConfigUtilityObj.translateJsonTONgaConfig and
 * records what reaches the success and failure callbacks. The first test appends two copies of the
 * first path section, one with an empty actionReg and one with "face_only". It expects exactly one
 * NgaConfig, whose fields must match the JSON, plus four failures. The second test spoils the
 * first section in place and expects two failures and no success call at all, not even with an
 * empty list.
 */
package com.selvilor.ngasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilor.ngasdk.data.config.NgaConfig;
import com.selvilor.ngasdk.data.environment.NgaEnvironment;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.config.ConfigUtilityObj;
import com.selvilor.ngasdk.utils.NgaCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NgaConfigTest {

    @Test
    public void shippedConfigBecomesNgaConfigsAndEmptyOrWrongActionRegIsRefused() throws Exception {
        JsonObject json;
        // try-with-resources closes the raw resource stream; the R class comes from the app
        // package, so the test depends on that module's nga_config resource.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources()
                .openRawResource(com.ralvanix.aetnabetterhealthmobile.R.raw.nga_config)) {
            json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The untouched first section is kept as the source of every expected value below.
        JsonObject shipped = json.getAsJsonArray("pathSections").get(0).getAsJsonObject();
        for (String actionReg : new String[] {"", "face_only"}) {
            // deepCopy keeps addProperty from changing shipped itself, which would also change the
            // expected values.
            JsonObject bad = shipped.deepCopy();
            bad.addProperty("actionReg", actionReg);
            // Appended after the original, so the array holds the valid section, then the
            // empty-policy copy, then the "face_only" copy.
            json.getAsJsonArray("pathSections").add(bad);
        }
        List<NgaConfig> configs = new ArrayList<>();
        List<NgaResponse> failures = new ArrayList<>();
        // No waiting follows, so the assertions rely on translateJsonTONgaConfig having called
        // back before it returns.
        ConfigUtilityObj.INSTANCE.translateJsonTONgaConfig(json, new NgaCallback<List<NgaConfig>>() {
            @Override public void onSuccess(List<NgaConfig> response) { configs.addAll(response); }
            @Override public void onFailure(NgaResponse response) { failures.add(response); }
        });

        // One config means both bad copies were dropped, and all accepted sections arrived in a
        // single onSuccess list.
        assertEquals(1, configs.size());
        NgaConfig config = configs.get(0);
        assertEquals(shipped.get("rpAppID").getAsString(), config.getRpAppId());
        // Compared with the literal "fallback" rather than a JSON value, so changing the shipped
        // section's actionReg can break this line.
        assertEquals("fallback", config.getRpActionReg());
        JsonObject fido = shipped.getAsJsonObject("endpoints").getAsJsonObject("fido");
        JsonObject basicAuth = fido.getAsJsonObject("basicAuth");
        assertEquals(basicAuth.get("clientID").getAsString(), config.getClientId());
        NgaEnvironment environment = config.getNgaEnvironment();
        assertEquals(shipped.get("appProfile").getAsString(), environment.getAppProfileName());
        assertEquals(shipped.get("pathSectionName").getAsString(), environment.getAppEnvName());
        assertEquals(fido.get("baseUrl").getAsString(), environment.getBaseUrl());
        assertEquals(fido.get("appTokenURL").getAsString(), environment.getAppTokenURL());
        assertEquals(fido.get("rbaTokenURL").getAsString(), environment.getRbaTokenUrlEndPoint());
        assertEquals(fido.get("regFidoSend").getAsString(), environment.getRegRespEndpoint());
        assertEquals(fido.get("deregFidoGet").getAsString(), environment.getDeregEndpoint());
        // Expected in HTTP Basic form, "Basic " plus the Base64 of clientID, a colon and
        // clientSecret. For example, "abc" and "xyz" give "abc:xyz", which becomes "Basic
        // YWJjOnh5eg==".
        assertEquals("Basic " + Base64.getEncoder().encodeToString((basicAuth.get("clientID").getAsString() + ":"
                + basicAuth.get("clientSecret").getAsString()).getBytes(StandardCharsets.UTF_8)),
                environment.getAuthorizationHeader());
        // Only the first pinned key is compared.
        assertEquals(shipped.getAsJsonArray("pinnedPublicKeys").get(0).getAsJsonObject().get("key").getAsString(),
                config.getPinnedPublicKeys().get(0).getKey());
        // each refused section reports the bad policy (1) and the failed section (6)
        assertEquals(4, failures.size());
        // Only the set of codes is checked, not their order or which copy each came from.
        for (NgaResponse failure : failures) {
            assertTrue(failure.getResponseCode() == 1 || failure.getResponseCode() == 6);
        }
    }

    @Test
    public void aConfigWhoseEverySectionIsRefusedGetsNoSuccess() throws Exception {
        JsonObject json;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources()
                .openRawResource(com.ralvanix.aetnabetterhealthmobile.R.raw.nga_config)) {
            json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Changed in place with no copy, so the file's first section itself carries the refused
        // policy.
        json.getAsJsonArray("pathSections").get(0).getAsJsonObject().addProperty("actionReg", "face_only");
        List<List<NgaConfig>> successes = new ArrayList<>();
        List<NgaResponse> failures = new ArrayList<>();
        ConfigUtilityObj.INSTANCE.translateJsonTONgaConfig(json, new NgaCallback<List<NgaConfig>>() {
            @Override public void onSuccess(List<NgaConfig> response) { successes.add(response); }
            @Override public void onFailure(NgaResponse response) { failures.add(response); }
        });

        // Two failures match the pattern above: one refused section reports the policy and then
        // the section.
        assertEquals(2, failures.size());
        assertEquals(0, successes.size());
    }
}
