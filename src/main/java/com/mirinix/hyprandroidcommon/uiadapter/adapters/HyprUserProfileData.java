/*
 * Describes a serializable user profile: its profile name, FIDO user name, database id, its
 * machine profiles, and which machine profile is current. Machine profiles are looked up and
 * selected by database id, and these calls may throw HyprException. Setters that change the
 * profile take a Context.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;

import java.io.Serializable;
import java.util.List;

public interface HyprUserProfileData extends Serializable {
    HyprMachineProfileData getCurHyprMachineProfileData() throws HyprException;

    String getCurHyprMachineProfileDataDbId() throws HyprException;

    String getDbId();

    String getFidoUserName();

    HyprMachineProfileData getHyprMachineProfileDataByDbId(String str) throws HyprException;

    List<HyprMachineProfileData> getHyprMachineProfileDatas();

    String getUserProfileName();

    void setCurHyprMachineProfileDataByDbId(Context context, String str) throws HyprException;

    void setFidoUserName(Context context, String str);

    void setUserProfileName(Context context, String str);
}
