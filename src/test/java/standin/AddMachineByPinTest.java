/*
 * Walks the add-machine-by-PIN flow of the Hypr UI adapter with Robolectric against StandInServer.
 * It gives the shadow network an internet capability, registers an app profile pointed at the
 * server's base URL, and builds action data for a direct-entry PIN. Robolectric does not launch
 * started activities, so each activity in the chain is built by hand from the intent its
 * predecessor started for a result. The last screen's result intent carries the HyprStatusResult,
 * whose HTTP error code must be 404.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprResultsActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprUiActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Add machine by PIN against the stand-in relying party: a PIN that no workstation issued is
 * refused, and the refusal comes back from the setup screen with the relying party's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddMachineByPinTest {

    @Test
    public void aPinNoWorkstationIssuedIsRefusedWithTheRelyingPartysStatus() throws Exception {
        // Started inside the test rather than in a @BeforeClass method, as this class has no other
        // tests.
        StandInServer.start();
        // The active network is given NET_CAPABILITY_INTERNET, so code that checks connectivity
        // sees a connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The new profile is taken below as the current one, so this must run before the DB id is
        // read.
        HyprSetup.getHyprActionAdapter().onAddAppProfile(host,
                new HyprAddAppData(HyprRpAppType.RELAYING_PARTY_FIREBASE, "Paired machines", StandInServer.BASE_URL, "Paired machines"));
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.AddOobDeviceSetup);
        actionData.setAppProfileDbId(HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getDbId());
        actionData.setOobEntryType(HyprApiActionData.OobEntryType.Direct);
        // The PIN goes in as extra info, with Direct as the entry type set just above.
        actionData.setExtraInfo("000000");

        // The action data travels in the intent under the key the results activity reads.
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class,
                new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData)).setup().get();
        IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        IntentForResult toUi = shadowOf(action).getNextStartedActivityForResult();
        HyprUiActionActivity ui = Robolectric.buildActivity(HyprUiActionActivity.class, toUi.intent).setup().get();
        // Polls up to 100 times at 100 ms, about ten seconds, until the UI activity finishes and
        // has set its result.
        for (int i = 0; i < 100 && !ui.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        HyprStatusResult status = (HyprStatusResult) shadowOf(ui).getResultIntent().getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        // 404 is the HTTP "not found" status, coming back from the server for the unknown PIN.
        assertEquals(404, status.getHttpExceptionErrorCode());
    }
}
