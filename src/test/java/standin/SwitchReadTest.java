/*
 * Reads a switch through CMReader from the server's switch XML, once with the value set to "ON"
 * and once from a missing file, where "OFF" must be delivered.
 */
package standin;

import static org.junit.Assert.assertEquals;

import com.ralvanix.appconfigreader.CMReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The switch read (CMReader -> PullSwitchXml) against the stand-in server's switch XML. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwitchReadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void readsTheServedSwitchAndFallsBackToOffWhenTheFileIsMissing() throws Exception {
        String[] decision = new String[1];
        StandInServer.setSwitch("inAuthSwitch", "ON");
        // The assertion follows with no wait, so getValue must deliver the value to the callback
        // before it returns.
        new CMReader(value -> decision[0] = value)
                .getValue(StandInServer.BASE_URL + "/appconfig/switches.xml", "inAuthSwitch");
        assertEquals("ON", decision[0]);

        // The missing file must still produce a callback, with "OFF".
        new CMReader(value -> decision[0] = value)
                .getValue(StandInServer.BASE_URL + "/appconfig/missing.xml", "inAuthSwitch");
        assertEquals("OFF", decision[0]);
    }
}
