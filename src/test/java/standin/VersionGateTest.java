/*
 * Runs VersionController.versionController against version data served by StandInServer, with the
 * installed version name set to BuildConfig.VERSION_NAME. The call returns true to proceed or
 * false to stop. The latest alert dialog tells whether no alert, the advisory upgrade alert or the
 * mandatory one was shown. The unreachable-server case stops the server and restarts it in
 * finally, so the tests can run in any order.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralvanix.aetnabetterhealthmobile.BuildConfig;
import com.ralvanix.versioncontrolnative.VersionController;

import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The version gate: versioncontrol.properties -> the stand-in's version XML -> PullXml -> alert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionGateTest {

    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // A fresh activity per test, given the real built version name so comparisons use the
        // version the app reports.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed version, as the built package carries it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = BuildConfig.VERSION_NAME;
    }

    @Test
    public void currentVersionProceedsWithoutAlert() throws Exception {
        // The first argument acts as the store version and the second as the minimum: an equal
        // store version means no alert.
        StandInServer.setAppVersions(BuildConfig.VERSION_NAME, "1.0");
        assertTrue(new VersionController().versionController(activity, Activity.class));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerStoreVersionProceedsWithAdvisoryAlert() throws Exception {
        // A newer store version with a low minimum still proceeds but raises the advisory alert.
        StandInServer.setAppVersions("99.0", "1.0");
        assertTrue(new VersionController().versionController(activity, Activity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version Upgrade", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void versionBelowMinimumStopsWithMandatoryAlert() throws Exception {
        // A minimum above the installed version stops the app.
        StandInServer.setAppVersions("99.0", "99.0");
        assertFalse(new VersionController().versionController(activity, Activity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version Upgrade Mandatory", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void anUnreachableVersionServerIsReportedToTheCaller() throws Exception {
        // Stopped to make the read fail; the restart in finally keeps the server up for other
        // tests.
        StandInServer.stop();
        try {
            new VersionController().versionController(activity, Activity.class);
            fail("the splash screen offers a retry only when the check throws");
        } catch (ExecutionException expected) {
            // The failure arrives as ExecutionException, the wrapper Future.get throws, and no
            // alert is raised before it.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void minimumWithLongerMajorStopsWithMandatoryAlert() throws Exception {
        // The installed 8.1 is below 10.0.
        StandInServer.setAppVersions("10.0", "10.0");
        // A plain text comparison would rank "8.1" above "10.0", so this case expects the major
        // numbers to be compared by value.
        assertFalse(new VersionController().versionController(activity, Activity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version Upgrade Mandatory", shadowOf(dialog).getTitle().toString());
    }
}
