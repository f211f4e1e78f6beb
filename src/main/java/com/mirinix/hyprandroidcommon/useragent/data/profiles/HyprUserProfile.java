/*
 * Extends the stored user data with a profile name and an initial device setup flag, both
 * persisted through HyprPrefs under keys prefixed by the profile's database id. Machine profiles
 * are not stored here: they are read from the inherited remote device collection, filtered to
 * devices that report valid and set up, and looked up or selected by database id. Every key is
 * built from the id, so the id must be in place first: construction assigns it before loading the
 * two settings, and delete removes the settings before clearing it.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.util.ArrayList;
import java.util.List;

public final class HyprUserProfile extends HyprUserData implements HyprUserProfileData {
    private static final long serialVersionUID = 42;
    private String profileName;
    private boolean setupCompleted;
    /**
     * Database id that prefixes every settings key; empty for a profile built with the no-argument
     * constructor.
     */
    private String dbId;

    public HyprUserProfile() {
        resetFields();
    }

    public HyprUserProfile(Context context, String str) {
        super(context, str);
        resetFields();
        // resetFields runs after super and blanks dbId, so dbId is assigned only afterwards; the
        // two settings reads below then use keys built from str, falling back to an empty name and
        // false when nothing was stored.
        this.dbId = str;
        this.profileName = HyprPrefs.getSettingsParam(context, profileNameKey(), "");
        this.setupCompleted = HyprPrefs.getSettingsParam(context, setupCompletedKey(), false);
    }

    private void resetFields() {
        this.dbId = "";
        this.profileName = "";
        this.setupCompleted = false;
    }

    public final String getDbId() {
        return this.dbId;
    }

    /**
     * Builds a new list on each call, keeping only remote devices whose isValidAndSetup is true,
     * so devices still being set up never reach callers.
     */
    public final List<HyprMachineProfileData> getHyprMachineProfileDatas() {
        List<HyprMachineProfileData> arrayList = new ArrayList<>();
        for (HyprRemoteDevice hyprRemoteDevice : getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
            if (hyprRemoteDevice.isValidAndSetup()) {
                arrayList.add(hyprRemoteDevice);
            }
        }
        return arrayList;
    }

    /**
     * Searches only the filtered list from getHyprMachineProfileDatas and returns the first device
     * whose id equals str; a null or empty id fails with code 115331, and an id with no match
     * fails with 115332, both under status 1304.
     */
    public final HyprMachineProfileData getHyprMachineProfileDataByDbId(String str) throws HyprException {
        if (!TextUtils.isEmpty(str)) {
            for (HyprMachineProfileData hyprMachineProfileData : getHyprMachineProfileDatas()) {
                if (hyprMachineProfileData.getDbId().equals(str)) {
                    return hyprMachineProfileData;
                }
            }
            StringBuilder stringBuilder = new StringBuilder("getHyprMachineProfileDataByDbId MachineProfile: ");
            stringBuilder.append(str);
            stringBuilder.append(" not found.");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, stringBuilder.toString(), 115332, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getHyprMachineProfileDataByDbId dbId was empty.", 115331, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final HyprMachineProfileData getCurHyprMachineProfileData() throws HyprException {
        return getRemoteDeviceDatas().getCurRemoteDevice();
    }

    public final void setCurHyprMachineProfileDataByDbId(Context context, String str) throws HyprException {
        // Empty or null ids are rejected here with status 1305 before the remote device collection
        // is asked to change its current device.
        if (TextUtils.isEmpty(str)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, "setCurHyprMachineProfileDataByDbId empty machineProfileDbId", 115330, context.getString(R.string.hypr_error_display_userpro_setbydbid_emtpy), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, str);
    }

    /**
     * Never throws and never returns null: a HyprException from the lookup, a missing current
     * device or a device with an empty id all yield an empty string.
     */
    public final String getCurHyprMachineProfileDataDbId() {
        String str = "";
        try {
            HyprRemoteDevice curRemoteDevice = getRemoteDeviceDatas().getCurRemoteDevice();
            if (curRemoteDevice != null) {
                String str2 = curRemoteDevice.getDbId();
                if (!TextUtils.isEmpty(str2)) {
                    str = str2;
                }
            }
        } catch (HyprException e) {
            // Without a current device the id stays empty.
        }
        return str;
    }

    public final String getUserProfileName() {
        return this.profileName;
    }

    public final void setUserProfileName(Context context, String str) {
        // The cached name is updated and then persisted under this profile's key, so a profile
        // rebuilt from the same id reads it back.
        this.profileName = str;
        HyprPrefs.setSettingsParam(context, profileNameKey(), str);
    }

    public final void setFidoUserName(Context context, String str) {
        setUserName(context, str);
    }

    public final String getFidoUserName() {
        return getUserName();
    }

    public final boolean isInitialOobDeviceSetupCompleted() {
        return this.setupCompleted;
    }

    public final void setInitialOobDeviceSetupCompleted(Context context, boolean z) {
        // Same pattern as the name: memory first, then the id-scoped setting.
        this.setupCompleted = z;
        HyprPrefs.setSettingsParam(context, setupCompletedKey(), z);
    }

    public final void delete(Context context) throws HyprException {
        super.delete(context);
        // The settings are removed while dbId is still set, because the keys are built from it;
        // clearing dbId first would make these deletes target different keys.
        HyprPrefs.deleteSettingsParam(context, profileNameKey());
        HyprPrefs.deleteSettingsParam(context, setupCompletedKey());
        this.profileName = "";
        this.dbId = "";
    }

    public final void resetInitialOobDeviceSetup(Context context) {
        // Persists false, so a profile rebuilt from the same id also reports setup as not
        // completed.
        setInitialOobDeviceSetupCompleted(context, false);
    }

    // Settings keys are scoped to this profile's database id.
    private String prefsKeyPrefix() {
        // For dbId abc the prefix is abc_HyprUserProfile_PrefsKey_, giving
        // abc_HyprUserProfile_PrefsKey_UserProfileName and
        // abc_HyprUserProfile_PrefsKey_IsInitialOobDeviceSetupCompleted as the two keys.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getDbId());
        stringBuilder.append("_HyprUserProfile_PrefsKey_");
        return stringBuilder.toString();
    }

    private String profileNameKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefsKeyPrefix());
        stringBuilder.append("UserProfileName");
        return stringBuilder.toString();
    }

    private String setupCompletedKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefsKeyPrefix());
        stringBuilder.append("IsInitialOobDeviceSetupCompleted");
        return stringBuilder.toString();
    }
}
