/*
 * Builds a deregister command TLV by hand with BasicTlvUtils and feeds it to the deregister and
 * authenticate-input parsers. The command holds an element with tag 0x2e0f and a two-byte value,
 * followed by the app id under tag 10244. Both parsers must read the app id past that unknown
 * element. The deregister test also drops the last byte, which must raise IOException.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The authenticator's deregister command, parsed from a TLV made here. */
@RunWith(RobolectricTestRunner.class)
public class DeregTlvTest {

    @Test
    public void appIdIsReadUnknownTagsSkippedAndAnOverlongLengthRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] appId = "https://127.0.0.1:18443/facets".getBytes(StandardCharsets.UTF_8);
        byte[] command = BasicTlvUtils.createTlvValueByteArray(
                BasicTlvUtils.createOneTlvElement((short) 0x2e0f, (short) 2, (short) 7),
                BasicTlvUtils.createOneTlvElement((short) 10244, (short) appId.length, appId));

        TlvV1_0_DeregInTlv dereg = new TlvV1_0_DeregInTlv(null);
        HyprStatusResult result = dereg.parseResponse(context, command);

        assertEquals(new String(appId, StandardCharsets.UTF_8), dereg.getAppId());
        assertEquals(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, result.getStatusType());
        // Dropping one byte leaves the app id element's header intact, so its length field now
        // claims one byte more than the bytes that remain.
        byte[] overlong = java.util.Arrays.copyOf(command, command.length - 1);
        assertThrows(IOException.class, () -> new TlvV1_0_DeregInTlv(null).parseResponse(context, overlong));
    }

    @Test
    public void authInSkipsTheValueOfAnUnknownTag() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] appId = "https://127.0.0.1:18443/facets".getBytes(StandardCharsets.UTF_8);
        byte[] command = BasicTlvUtils.createTlvValueByteArray(
                BasicTlvUtils.createOneTlvElement((short) 0x2e0f, (short) 2, (short) 7),
                BasicTlvUtils.createOneTlvElement((short) 10244, (short) appId.length, appId));

        TlvV1_0_AuthInTlv auth = new TlvV1_0_AuthInTlv(null);
        // Unlike the deregister's parseResponse, no result of parse is checked here; the app id is
        // read back through the getter.
        auth.parse(context, command, null);

        assertEquals(new String(appId, StandardCharsets.UTF_8), auth.getAppId());
    }
}
