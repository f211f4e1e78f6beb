package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the FIDO2 users in memory next to the list of their db ids. Only the id list is stored,
 * under one key, and each user is rebuilt from its own db id.
 */
final class HyprFido2DataUsers extends BaseData implements Serializable {

    //<editor-fold desc="Member Variables">
    private static final long serialVersionUID = 42L;
    //</editor-fold>

    // List of Users
    private List<HyprFido2DataUser> users;

    // USER Database ID list
    private List<String> userIds;

    /**
     * Both lists start empty and nothing is read from storage.
     */
    HyprFido2DataUsers() {
        super();
        init();
    }

    HyprFido2DataUsers(Context context) {
        super();
        init();
        loadUsers(context);
    }

    //<editor-fold desc="Helper Methods">
    private void init() {
        // empty List of users
        userIds = new ArrayList<>();
        users = new ArrayList<>();
    }

    @Override
    public final String getLogTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }
    /**
     * Users are rebuilt in the order of the stored ids, and the list is replaced, not appended to.
     */
    private void loadUsers(Context context) {
        // load a list of user DbIds
        load(context);

        // create list of user objects
        users = new ArrayList<>();
        for (String userDbId : userIds) {

            // get user object
            HyprFido2DataUser user = new HyprFido2DataUser(context, userDbId);

            // add user object to list
            users.add(user);
        }
    }
    //</editor-fold>

    //<editor-fold desc="User Methods">
    final List<HyprFido2DataUser> getUsers() {
        return users;
    }
    /**
     * Matches on db id only and returns null when no user has it.
     */
    final HyprFido2DataUser getUser(String dbId) {
        for (HyprFido2DataUser user : users) {
            if (user.getDbId().equals(dbId)) {
                return user;
            }
        }
        return null;
    }
    /**
     * Byte ids are compared as unpadded, unwrapped Base64 strings, so arrays with the same content
     * match. Returns null when none does.
     */
    final HyprFido2DataUser getUser(Context context, byte[] uId) {
        String userId = Base64.encodeToString(uId, Base64.NO_PADDING | Base64.NO_WRAP);
        if (App.isShowDebug(context, -1L)) {
            getLogTag();
        }
        for (HyprFido2DataUser user : users) {
            String bpUserIdB64 = Base64.encodeToString(user.getUserId(), Base64.NO_PADDING | Base64.NO_WRAP);
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
            }
            if (userId.equals(bpUserIdB64)) {
                if (App.isShowDebug(context, -1L)) {
                    getLogTag();
                }
                return user;
            }
        }
        return null;
    }
    /**
     * The new user gets a fresh random db id. The id list is saved only after both lists are
     * updated, so the stored ids include it.
     */
    final HyprFido2DataUser addUser(Context context, HyprFido2DataSessionCred reg) {

        // get new user database id
        String dbId = newUserDbId();

        // create user object
        HyprFido2DataUser user = new HyprFido2DataUser(context, dbId);

        // populate user data
        user.setCredentialId(context, reg.credentialId);
        user.setUserId(context, reg.userId);
        user.setUserName(context, reg.userName);
        user.setDisplayName(context, reg.displayName);
        user.setRpId(context, reg.rpId);
        user.setBpAlias(context, reg.authenticatorId);
        user.setBpUserId(context, reg.uiId);
        user.setBpData(context, reg.tokenId);
        user.setBpInVe(context, reg.sessionId);

        // add user object to list of users
        users.add(user);

        // add user db id to list of user db ids
        userIds.add(dbId);

        // save list of user db ids
        save(context);

        return user;
    }
    /**
     * The id list is saved before the user's own data is deleted, so the stored list stops naming
     * the user first.
     */
    final void removeUser(Context context, HyprFido2DataUser user) {

        if (App.isShowDebug(context, -1L)) {
            getLogTag();
            user.getDisplayName();
        }

        // remove user db id from user db ids
        userIds.remove(user.getDbId());

        // remove user from user list
        users.remove(user);

        // save user db id list
        save(context);

        // delete user object
        user.delete(context);
    }
    //</editor-fold>

    //<editor-fold desc="Static Methods">
    private static String getStorageKey() {
        return "HyprFido2Users";
    }
    private static String newUserDbId() {
        // BigInteger(130, …) is a random value below 2^130. In base 32 that is at most 26 digits,
        // since 130 / 5 = 26, and fewer when the leading digits are zero.
        String uuid = "HF2U_" + new BigInteger(130, new SecureRandom()).toString(32);
        return uuid;
    }
    //</editor-fold>

    //<editor-fold desc="I/O">
    private void load(Context context) {

        // load list of user db id
        String udbIdsStored = getEncData(context, getStorageKey(),
                ObjectSerializer.serialize(context, new ArrayList<String>()));
        // A blank stored value gives an empty list instead of being deserialized.
        if (TextUtils.isEmpty(udbIdsStored)) {
            userIds = new ArrayList<>();
        } else {
            userIds = ((List<String>) ObjectSerializer.deserialize(context, udbIdsStored));
        }
    }
    private void save(Context context) {

        // save list of user db id's
        setEncData(context, getStorageKey(), ObjectSerializer.serialize(context, (ArrayList) userIds));
    }
    //</editor-fold>
}
