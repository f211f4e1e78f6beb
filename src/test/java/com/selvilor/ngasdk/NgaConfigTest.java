package com.selvilor.ngasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilor.ngasdk.data.config.NgaConfig;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.config.ConfigUtilityObj;
import com.selvilor.ngasdk.utils.NgaCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NgaConfigTest {

    static String section(String name, String actionReg) {
        return section(name, actionReg, "http://127.0.0.1:1/");
    }

    static String section(String name, String actionReg, String base) {
        return "{\"pathSectionName\":\"" + name + "\",\"rpAppID\":\"app-" + name + "\",\"appProfile\":\"profile\","
                + "\"actionReg\":\"" + actionReg + "\",\"pinnedPublicKeys\":[{\"key\":\"k1\",\"algorithm\":\"sha256\"}],"
                + "\"endpoints\":{\"fido\":{\"baseUrl\":\"" + base + "\",\"regFidoGet\":\"rp/reg/get\","
                + "\"regFidoSend\":\"rp/reg/send\",\"authFidoGet\":\"rp/auth/get\",\"authFidoSend\":\"rp/auth/send\","
                + "\"deregFidoGet\":\"rp/dereg\",\"appTokenURL\":\"" + base + "token\","
                + "\"rbaTokenURL\":\"" + base + "exchange\",\"scope\":\"openid\","
                + "\"basicAuth\":{\"clientID\":\"a\",\"clientSecret\":\"b\"}}}}";
    }

    @Test
    public void configJsonBecomesNgaConfigsAndEmptyOrWrongActionRegIsRefused() {
        JsonObject json = JsonParser.parseString("{\"pathSections\":[" + section("qa", "fallback") + ","
                + section("empty", "") + "," + section("wrong", "face_only") + "]}").getAsJsonObject();
        List<NgaConfig> configs = new ArrayList<>();
        List<NgaResponse> failures = new ArrayList<>();
        ConfigUtilityObj.INSTANCE.translateJsonTONgaConfig(json, new NgaCallback<List<NgaConfig>>() {
            @Override public void onSuccess(List<NgaConfig> response) { configs.addAll(response); }
            @Override public void onFailure(NgaResponse response) { failures.add(response); }
        });

        assertEquals(1, configs.size());
        NgaConfig config = configs.get(0);
        assertEquals("app-qa", config.getRpAppId());
        assertEquals("fallback", config.getRpActionReg());
        assertEquals("a", config.getClientId());
        assertEquals("profile", config.getNgaEnvironment().getAppProfileName());
        assertEquals("qa", config.getNgaEnvironment().getAppEnvName());
        assertEquals("http://127.0.0.1:1/exchange", config.getNgaEnvironment().getRbaTokenUrlEndPoint());
        assertEquals("rp/dereg", config.getNgaEnvironment().getDeregEndpoint());
        assertEquals("Basic YTpi", config.getNgaEnvironment().getAuthorizationHeader());
        assertEquals("k1", config.getPinnedPublicKeys().get(0).getKey());
        // each refused section reports the bad policy (1) and the failed section (6)
        assertEquals(4, failures.size());
        for (NgaResponse failure : failures) {
            assertTrue(failure.getResponseCode() == 1 || failure.getResponseCode() == 6);
        }
    }
}
