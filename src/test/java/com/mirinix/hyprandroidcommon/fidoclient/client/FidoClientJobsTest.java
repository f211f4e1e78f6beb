/*
 * Drives the FIDO client activity and its helper screens under Robolectric by calling the intent
 * manager, operation managers and ASM request builder directly. It then reads what each activity
 * started or returned through its shadow. Results cross between screens as intent extras, and
 * request codes 11050, 11130 and 12130 tie each started screen to its result. Failures arrive as a
 * HyprStatusResult or HyprException whose display code, such as 113011 or 113080, the tests
 * compare.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid.ChooseAaidFragment;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The FIDO client's jobs from the intent manager on. The activities' own start (onActivityResume)
 * stops at a hidden class, so each test runs the steps that class would run: restoreDb, then the
 * intent manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FidoClientJobsTest {

    /**
     * Only create runs, so no resume logic starts a job. A null type leaves the UAFIntentType
     * extra absent rather than empty.
     */
    private static HyprFidoClientActivity client(String uafIntentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyprFidoClientActivity.class);
        if (uafIntentType != null) {
            intent.putExtra("UAFIntentType", uafIntentType);
        }
        HyprFidoClientActivity activity = Robolectric.buildActivity(HyprFidoClientActivity.class, intent).create().get();
        activity.restoreDb();
        return activity;
    }

    @Test
    public void discoverStartsTheDiscoveryScreenAndReturnsItsData() throws Exception {
        HyprFidoClientActivity activity = client(UafIntentType.DISCOVER.name());
        activity.intentManager.process(activity);

        // The discover job does not finish the activity. It starts HyprDiscoverActivity for a
        // result under request code 11050 and hands it the client data model as an extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HyprDiscoverActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11050, started.requestCode);
        assertTrue(started.intent.hasExtra("INTENT_KEY_CLIENT_DATA_MODEL"));

        Intent data = new Intent().putExtra("discoveryData", "{\"availableAuthenticators\":[]}");
        // The result is stored by onActivityResult and then passed to handleActivityResult. That
        // call must finish with RESULT_OK, reply DISCOVER_RESULT and copy discoveryData through
        // unchanged.
        activity.onActivityResult(11050, Activity.RESULT_OK, data);
        activity.intentManager.handleActivityResult(activity, activity.getActivityResultData());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(UafIntentType.DISCOVER_RESULT.name(), result.getStringExtra("UAFIntentType"));
        assertEquals("{\"availableAuthenticators\":[]}", result.getStringExtra("discoveryData"));
    }

    @Test
    public void anIntentWithoutTypeFailsWith113011() throws Exception {
        HyprFidoClientActivity activity = client(null);
        activity.intentManager.process(activity);

        // With no intent type, the job cancels the activity and reports display code 113011
        // through a serialized HyprStatusResult extra.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        HyprStatusResult status = (HyprStatusResult) shadowOf(activity).getResultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        assertEquals(113011, status.getDisplayResult().getDisplayCode());
    }

    @Test
    public void authenticationWithoutLoadedKeysFetchesTheRegistrationsFirst() throws Exception {
        HyprFidoClientActivity activity = client(UafIntentType.UAF_OPERATION.name());
        // PolicyMatcher answers GET_KEY_REGS until the registered key ids are loaded, and the
        // operation manager resolves that by starting the get-registrations screen.
        new OperationManagerAuth().processRequest(activity, new UafMessage("[]", null), new Policy(), "https://example.com");

        // The get-registrations screen is expected under request code 11130.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HyprGetRegistrationsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11130, started.requestCode);
    }

    @Test
    public void theChooserReturnsThePickedMatchList() {
        ClientDataModel model = new ClientDataModel();
        // Two match lists of one authenticator each are offered; the fragment must show both and
        // return the second.
        model.setAaidMatchListsAllAvailable(Arrays.asList(matchList("0045#0001"), matchList("0045#0002")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyprChooseAaidActivity.class)
                .putExtra("INTENT_KEY_CLIENT_DATA_MODEL", model);
        HyprChooseAaidActivity activity = Robolectric.buildActivity(HyprChooseAaidActivity.class, intent).create().start().get();
        // Idling the main looper lets the fragment transaction commit, so findFragmentByTag can
        // find the chooser under its class name.
        shadowOf(Looper.getMainLooper()).idle();

        ChooseAaidFragment fragment = (ChooseAaidFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChooseAaidFragment.class.getName());
        List<AaidMatchList> shown = fragment.getAaidMatchLists();
        assertEquals(2, shown.size());
        fragment.onAaidPicked(shown.get(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked list comes back as JSON in the message extra, so Gson rebuilds it before its
        // aaids are compared.
        AaidMatchList picked = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("message"), AaidMatchList.class);
        assertEquals(Arrays.asList("0045#0002"), picked.getAaids());
    }

    @Test
    public void theAsmAuthenticateRequestTakesTheAaidsIndexAndTheKeyIdsOfItsCriteria() throws Exception {
        HyprFidoClientActivity activity = client(UafIntentType.UAF_OPERATION.name());
        // the final challenge's facet lookup reads the app's signature (none under Robolectric)
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // Simulates discovery by registering authenticator 0045#0002 at index 3 in the client data
        // model, where createRequest looks the aaid up.
        AuthenticatorInfo info = new AuthenticatorInfo();
        info.setAaid("0045#0002");
        info.setAuthenticatorIndex((short) 3);
        activity.getClientDataModel().getAaidAsmIntentInfos().put("0045#0002",
                new AsmIntentInfo("com.example.asm", "com.example.asm.AsmActivity", "0045#0002", info));
        // The first criterion names another authenticator and is skipped; the second names none.
        Policy policy = new Policy(Arrays.asList(
                Collections.singletonList(criteria(Collections.singletonList("0045#0001"), "key-1")),
                Collections.singletonList(criteria(new ArrayList<String>(), "key-2"))));

        ASMRequest<AuthenticateIn> request = new AsmV1_0_Auth().createRequest(activity, "0045#0002",
                authRequest(policy), "https://example.com");
        // Index 3 is traced from the AuthenticatorInfo. Only key-2 survives, because key-1's
        // criterion is limited to 0045#0001.
        assertEquals(3, request.getAuthenticatorIndex());
        assertEquals(Collections.singletonList("key-2"), request.getArgs().getKeyIds());

        // With no key ids in the policy none are sent; an aaid that discovery never found fails.
        request = new AsmV1_0_Auth().createRequest(activity, "0045#0002",
                authRequest(new Policy(Collections.singletonList(Collections.singletonList(new MatchCriteria())))), "https://example.com");
        // A criterion with no key ids leaves the keyIds list null, not empty.
        assertNull(request.getArgs().getKeyIds());
        try {
            // 0045#0009 is not in the aaid map, so createRequest throws HyprException with display
            // code 113080.
            new AsmV1_0_Auth().createRequest(activity, "0045#0009", authRequest(policy), "https://example.com");
            fail();
        } catch (HyprException e) {
            assertEquals(113080, e.getStatusResult().getDisplayResult().getDisplayCode());
        }
    }

    @Test
    public void getRegistrationsAsksEachAuthenticatorInTurn() throws Exception {
        HyprFidoClientActivity activity = client(UafIntentType.UAF_OPERATION.name());
        // Registers two authenticators in one package: Asm1 at index 1 and Asm2 at index 2.
        for (int i = 1; i <= 2; i++) {
            AuthenticatorInfo info = new AuthenticatorInfo();
            info.setAaid("0045#000" + i);
            info.setAuthenticatorIndex((short) i);
            activity.getClientDataModel().getAaidAsmIntentInfos().put("0045#000" + i,
                    new AsmIntentInfo("com.example.asm", "com.example.asm.Asm" + i, "0045#000" + i, info));
        }
        OperationManagerGetReg getReg = new OperationManagerGetReg();
        // Each runOperation call with null arguments starts the ASM activity of the next
        // authenticator, so two calls start both.
        getReg.runOperation(activity, null, null, null);
        getReg.runOperation(activity, null, null, null);

        // Robolectric hands back the latest start first.
        assertEquals("com.example.asm.Asm2", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("com.example.asm.Asm1", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theResetScreenFetchesTheRegistrationsOnceItsDiscoveryReturns() {
        // setup runs create through resume, so the reset screen starts discovery on its own.
        ActivityController<HyprFidoClientAdapterResetActivity> controller =
                Robolectric.buildActivity(HyprFidoClientAdapterResetActivity.class).setup();
        HyprFidoClientAdapterResetActivity reset = controller.get();
        ShadowActivity.IntentForResult discover = shadowOf(reset).getNextStartedActivityForResult();
        assertEquals(HyprDiscoverActivity.class.getName(), discover.intent.getComponent().getClassName());

        AuthenticatorInfo info = new AuthenticatorInfo();
        info.setAaid("0045#0002");
        DiscoverIntentInfo found = new DiscoverIntentInfo();
        found.getAaidAsmIntentInfos().put("0045#0002", new AsmIntentInfo("com.example.asm", "com.example.asm.AsmActivity", "0045#0002", info));
        // One found authenticator is returned as a serializable DiscoverIntentInfo, under the same
        // request code that started discovery.
        reset.onActivityResult(discover.requestCode, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_DISCOVER_RESULTS", found));
        // Pausing and resuming again lets the screen act on the stored discovery result; its next
        // start must be the get-registrations screen.
        controller.pause().resume().topActivityResumed(true);

        ShadowActivity.IntentForResult next = shadowOf(reset).getNextStartedActivityForResult();
        // The null guard turns a missing start into a failed comparison instead of a
        // NullPointerException.
        assertEquals(HyprGetRegistrationsActivity.class.getName(), next == null ? null : next.intent.getComponent().getClassName());
    }

    /**
     * Each criterion holds one key id; an empty aaid list means the criterion names no
     * authenticator.
     */
    private static MatchCriteria criteria(List<String> aaids, String keyId) {
        MatchCriteria criteria = new MatchCriteria();
        criteria.setAaid(aaids);
        criteria.setKeyIds(Collections.singletonList(keyId));
        return criteria;
    }

    /**
     * The header's app id matches the facet id passed to createRequest. The challenge text is
     * fixed and the third argument is null.
     */
    private static AuthenticationRequest authRequest(Policy policy) {
        OperationHeader header = new OperationHeader();
        header.setAppID("https://example.com");
        header.setOp(Operation.Auth);
        return new AuthenticationRequest(header, "challenge", null, policy);
    }

    @Test
    public void theMultiAuthScreenHandsThePickedAaidBackToTheClient() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyprMultiAuthActivity.class)
                .putExtra("INTENT_KEY_MULTI_AUTH_INFO", new MultiAuthInfo("0045#0002", 0x02L));
        HyprMultiAuthActivity screen = Robolectric.buildActivity(HyprMultiAuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fingerprint", ((TextView) screen.findViewById(R.id.hypr_text_multi_auth_title)).getText().toString());
        // Clicking OK finishes the screen with RESULT_OK; its result intent is then replayed into
        // a new client under request code 12130.
        screen.findViewById(R.id.hypr_button_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        HyprFidoClientActivity activity = client(UafIntentType.UAF_OPERATION.name());
        activity.onActivityResult(12130, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("0045#0002", activity.getClientDataModel().getAaidFromMultiAuthDisplay());
        // The client records the picked aaid, and the stored result's message is the marker
        // HYPR_DO_NOT_PROCESS_ASM_OUT rather than ASM output.
        assertEquals("HYPR_DO_NOT_PROCESS_ASM_OUT", activity.getActivityResultData().getMessageExtra());
    }

    /**
     * Wraps one AuthenticatorInfo that carries only the aaid, which is enough for the chooser to
     * list and return it.
     */
    private static AaidMatchList matchList(String aaid) {
        AuthenticatorInfo info = new AuthenticatorInfo();
        info.setAaid(aaid);
        List<AuthenticatorInfo> infos = new ArrayList<>();
        infos.add(info);
        return new AaidMatchList(infos);
    }
}
