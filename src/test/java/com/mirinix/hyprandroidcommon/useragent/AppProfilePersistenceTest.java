/*
 * Checks that app profiles written through HyprAppProfiles survive a restart, together with their
 * server, relying-party type, user and paired machine. A restart is modelled by building a new
 * HyprAppProfiles from the same context and reading its current profile back. Each test calls
 * HyprPrefs.reset() first, directly or through newWorkstationMachine. The last test checks that a
 * registration push selects the machine of a web profile.
 */
package com.mirinix.hyprandroidcommon.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An app profile with its server, relying-party type, user and paired machine is read back after a
 * restart. (A profile holding stored headers does not reload: HyprPrefs reads a stored map through
 * a hidden type class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppProfilePersistenceTest {

    /**
     * Writes a machine's id and user name, then reads them back through a freshly built profile
     * list.
     */
    @Test
    public void appUserAndMachineProfilesReloadAfterARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprRemoteDevice machine = newWorkstationMachine(context);
        machine.setMachineId(context, "machine-1");
        machine.setMachineUserName(context, "user@machine");

        // A new HyprAppProfiles reads only what was stored, unlike the instance that wrote it.
        HyprAppProfile reloaded = new HyprAppProfiles(context).getCurAppProfile();
        assertEquals("https://127.0.0.1:18443", reloaded.getUafFidoData().getBaseDomainUrl(context));
        assertEquals(RelyingPartyType.RelayFido, reloaded.getUafFidoData().getRelyingPartyType());
        assertEquals("rpApp", reloaded.getUafFidoData().getRpAppId());
        assertEquals("member1", reloaded.getCurUserProfile().getUserProfileName());
        HyprRemoteDevice reloadedMachine = reloaded.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        assertEquals("machine-1", reloadedMachine.getMachineId());
        assertEquals("user@machine", reloadedMachine.getMachineUserName());
    }

    @Test
    public void machineKeepsItsNamedUserAfterARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprRemoteDevice machine = newWorkstationMachine(context);
        machine.setNamedUser(context, "named@machine");

        HyprRemoteDevice reloaded = new HyprAppProfiles(context).getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getCurRemoteDevice();
        assertEquals("named@machine", reloaded.getNamedUser());
    }

    @Test
    public void aRegistrationPushForAWebMachineSetsItsProfiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprPrefs.reset();
        // Installs a fresh data model after the reset, so getHyprDataModel hands back profiles
        // built on it.
        HyprSetup.setHyprDataModel(new HyprDataModel(context));
        HyprAppProfiles profiles = HyprSetup.getHyprDataModel(context).getAppProfiles();
        HyprAppProfile web = profiles.addAppProfile(context, "web", "https://127.0.0.1:18443/",
                RelyingPartyType.RelayFido, HyprRpAppType.WebsiteOnly, "rpApp", "member1");
        // Both features are enabled for WORKSTATION at feature version "1.0.0", recorded against
        // server version "7.0.0".
        for (String feature : new String[] {"windows_web_enrollment", "endpoint_api_security_token_device"}) {
            web.getHyprFeatureDatas().addUpdateHyprFeatureData(context, "7.0.0",
                    new ServerOobVersionedFeaturesRespFeatureV4(feature, true, "", "1.0.0", Arrays.asList("WORKSTATION")));
        }
        HyprRemoteDevice machine = web.getCurUserProfile().getRemoteDeviceDatas().addEmptyRemoteDevice(context);
        // The machine type is the app type's name, "WebsiteOnly".
        machine.setMachineType(context, HyprRpAppType.WebsiteOnly.name());

        // A registration push with an empty payload is accepted and makes that machine the current
        // one.
        assertTrue(profiles.setAppAndUserProfilesFromPush(context, "com.mirinix.shove.registration", "{}"));
        assertEquals(machine.getDbId(), profiles.getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getDbId());
    }

    /** A machine added to a fresh workstation profile of the member. */
    private static HyprRemoteDevice newWorkstationMachine(Context context) throws Exception {
        // Reset first, so the new profile is added to a freshly reset store.
        HyprPrefs.reset();
        HyprAppProfile profile = new HyprAppProfiles(context).addAppProfile(context, "workstations",
                "https://127.0.0.1:18443/", RelyingPartyType.RelayFido, HyprRpAppType.WorkstationOnly, "rpApp", "member1");
        return profile.getCurUserProfile().getRemoteDeviceDatas().addEmptyRemoteDevice(context);
    }
}
