/*
 * Keeps a per-account history of access records and stores the ordered list of their ids as a
 * serialized string in preferences, under a key built from the account id. The context constructor
 * loads that id list first and then builds one access object per id, so accessIds and accesses
 * stay parallel by index, oldest first. Adding a record appends a new random id, saves the list,
 * creates the access and then trims the history to its limit. Deleting removes every access, the
 * preferences entry and both in-memory lists, while the display methods read the history newest
 * first.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class HyprAccountData implements Serializable {

    private static final long serialVersionUID = 42;

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Maximum number of kept accesses; with 51 ids, trimAccessData drops the one at index 0 and
     * leaves 50.
     */
    public final long ACCESS_DATA_COUNT_LIMIT = 50;

    private String accountId;
    /**
     * Index 0 is the oldest id, and each position matches the same position in accesses.
     */
    private List<String> accessIds = new ArrayList<>();
    private List<HyprAccess> accesses = new ArrayList<>();

    /**
     * Leaves accountId null, so any preferences key built from this instance starts with the text
     * "null".
     */
    public HyprAccountData() {
    }

    public HyprAccountData(Context context, String accountId) {
        this.accountId = accountId;
        // Ids must be loaded before accesses, because loadAccesses creates one access for each
        // loaded id.
        loadAccessIds(context);
        loadAccesses(context);
    }

    public final void delete(Context context) {
        for (HyprAccess a : accesses) {
            a.delete(context);
        }
        deletePrefs(context);
        accessIds = new ArrayList<>();
        accesses = new ArrayList<>();
    }

    public final int getSize() {
        if (accesses != null) {
            return accesses.size();
        } else {
            // Returns -1 instead of throwing when accesses is null.
            return -1;
        }
    }

    public final String toDisplayText() {
        StringBuilder displayTextSb = new StringBuilder();
        for (HyprAccessData hyprAccessData : getReverseAccessDatas()) {
            Date date = new Date(hyprAccessData.getAccessTimestamp());
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            String dateFormatted = formatter.format(date);
            // Each line is the month/day/year date, " - ", then true or false for success.
            displayTextSb.append(dateFormatted).append(" - ").append(hyprAccessData.isAccessSuccess()).append("\n");
        }
        return displayTextSb.toString();
    }

    public final List<HyprAccessData> getReverseAccessDatas() {
        List<HyprAccessData> reverseAccessDatas = new ArrayList<>();
        // Reversing a copy keeps the stored oldest-first order unchanged.
        reverseAccessDatas.addAll(accesses);
        Collections.reverse(reverseAccessDatas);
        return reverseAccessDatas;
    }

    public final void addAccessData(Context context, HyprAccess.HyprAccessDataType accessType, boolean isAccessSuccess, long loginRequestTimestamp, String typeSpecificInfo) {
        // A zero or negative timestamp stores nothing; it is only logged when debug output is
        // enabled.
        if (loginRequestTimestamp > 0) {
            String newAccessId = newAccessId();
            accessIds.add(newAccessId);
            saveAccessIds(context);
            HyprAccess hyprAccess = new HyprAccess(context, accessType, newAccessId, isAccessSuccess, loginRequestTimestamp, typeSpecificInfo);
            accesses.add(hyprAccess);
            trimAccessData(context);
        } else if (App.isShowDebug(context, -1L)) {
            Log.e(logTag, "addAccessData failed - context: " + context + " loginTimestamp: " + loginRequestTimestamp);
        }
    }

    /**
     * Same flow as the shorter overload, also passing the relying party and prompt probability to
     * the new access.
     */
    public final void addAccessData(Context context, HyprAccess.HyprAccessDataType accessType, boolean isAccessSuccess, long loginRequestTimestamp, String typeSpecificInfo, String relyingparty, long namePromptProbability) {
        if (loginRequestTimestamp > 0) {
            String newAccessId = newAccessId();
            accessIds.add(newAccessId);
            saveAccessIds(context);
            HyprAccess hyprAccess = new HyprAccess(context, accessType, newAccessId, isAccessSuccess, loginRequestTimestamp, typeSpecificInfo, relyingparty, namePromptProbability);
            accesses.add(hyprAccess);
            trimAccessData(context);
        } else if (App.isShowDebug(context, -1L)) {
            Log.e(logTag, "addAccessData failed - context: " + context + " loginTimestamp: " + loginRequestTimestamp);
        }
    }

    // Drops the oldest stored accesses until the count is within the limit.
    private void trimAccessData(Context context) {
        while (accessIds.size() > ACCESS_DATA_COUNT_LIMIT) {
            String accessIdToRemove = accessIds.get(0);
            // The access being dropped is built again from its id just so it can be deleted.
            HyprAccess hyprAccessToRemove = new HyprAccess(context, accessIdToRemove);
            // Removal by value takes the first equal id, which is the one at index 0.
            accessIds.remove(accessIdToRemove);
            accesses.remove(0);
            hyprAccessToRemove.delete(context);
        }
        // Saves even when nothing was trimmed, so each add writes the id list twice.
        saveAccessIds(context);
    }

    private static String newAccessId() {
        // 130 random bits in base 32 give at most 26 digits, fewer when leading bits are zero.
        return "DbIdAccessData" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    private void loadAccesses(Context context) {
        accesses = new ArrayList<>();
        for (String accessId : accessIds) {
            HyprAccess hyprAccess = new HyprAccess(context, accessId);
            accesses.add(hyprAccess);
        }
    }

    private void deletePrefs(Context context) {
        HyprPrefs.deleteSettingsParam(context, prefsKey());
    }

    @SuppressWarnings("unchecked")
    private void loadAccessIds(Context context) {
        // The default is a serialized empty list, so an absent key deserializes to no ids.
        String serialized = ObjectSerializer.serialize(context, new ArrayList<>());
        String settingsParam = HyprPrefs.getSettingsParam(context, prefsKey(), serialized);
        if (TextUtils.isEmpty(settingsParam)) {
            accessIds = new ArrayList<>();
        } else {
            accessIds = (List<String>) ObjectSerializer.deserialize(context, settingsParam);
        }
    }

    private void saveAccessIds(Context context) {
        // The cast requires accessIds to be an ArrayList, as every list this class creates or
        // saves is.
        HyprPrefs.setSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, (ArrayList<String>) accessIds));
    }

    private String prefsKeyPrefix() {
        return accountId + "_HyprAccountData_PrefsKey_";
    }

    private String prefsKey() {
        return prefsKeyPrefix() + "AccessData";
    }
}
