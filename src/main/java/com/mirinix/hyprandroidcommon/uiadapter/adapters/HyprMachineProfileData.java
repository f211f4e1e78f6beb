/*
 * Declares the serializable read view of one machine profile: identifiers, names, setup state,
 * FIDO2 status, web-registration state and the access data attached to it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;

import java.io.Serializable;
import java.util.List;

public interface HyprMachineProfileData extends Serializable {
    String getMachineType();
    String getDbId();
    String getMachineId();
    String getMachineUserName();
    String getMachineName();
    String getMachineDisplayName();
    /**
     * The two setters here take a Context, while the getters read state without one apart from the
     * offline and FIDO2 session data.
     */
    void setMachineDisplayName(Context appContext, String value) throws HyprException;
    /**
     * Separate checks cover normal, domain and offline setup, so a caller must pick the one
     * matching its mode.
     */
    boolean isValidAndSetup();
    boolean isValidAndSetupDomain();
    boolean isOfflineValidAndSetup();
    HyprOfflineData getHyprOfflineData(Context appContext);
    HyprFido2DataSessionCred getHyprFido2DataSessionCred(Context appContext);
    boolean isFido2EnabledRp();
    boolean isFido2RegComplete();
    HyprMachineWebRegState getHyprMachineWebRegState();
    void setHyprMachineWebRegState(Context appContext, HyprMachineWebRegState value);
    List<HyprAccessData> getHyprAccessDatas();
    /**
     * Links this machine to a web-registration website entry by database id.
     */
    String getCorrespondingWebRegWebsiteDbId();
    HyprMachineState getMachineState();
}
