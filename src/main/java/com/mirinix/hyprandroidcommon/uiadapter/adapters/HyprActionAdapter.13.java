package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve.HyprCertRetrieveProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.CertRetrievalOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HyprActionAdapter implements Serializable{
    // Counters that drive the branch selection throughout this class.
    static int branchCounter;
    static int branchSeed = 1;
    private ActivityResultData activityResultData;

    private void showDeleteMachineProgress(AppCompatActivity activity) throws HyprException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        // Adds a delete-machine progress fragment only when that container is not already showing
        // one; a null container result also takes this path. Otherwise the existing instance is
        // resumed, so repeated calls never stack duplicate fragments.
        if ((!(fragment instanceof HyprDeleteMachineProgressFragment) ? 53 : 18) != 18) {
            if ((App.isShowDebug(activity, -1L) ? 85 : 18) != 18) {
                getLogTag();
            }
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                    HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false,
                    HyprProgressFragmentData.OperationMode.ResetApp)));
            return;
        }
        if ((App.isShowDebug(activity, -1L) ? 89 : 94) == 89) {
            int i = branchSeed + 1;
            branchCounter = i % 128;
            int i1 = i % 2;
            getLogTag();
        }
        // Non-null here, because the instanceof check above was true.
        fragment.onResume();
        int i = branchSeed + 113;
        branchCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Starts at most one push-token update per call. pushToken must be non-null, since isEmpty()
     * is called on it. The attempt sets in data persist across calls and are handed to the
     * callback, so they decide which RP URLs and devices are skipped next time.
     */
    final void updatePushTokens(HyprBaseActivity activity, HyprUserAgentOperation operation,
            HyprRpUrlAttemptData data, String pushToken) {
        int i = branchCounter + 1;
        branchSeed = i % 128;
        l1: {
            l2: {
                if (i % 2 == 0) {
                    boolean empty = pushToken.isEmpty();
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (empty) {
                        break l2;
                    }
                } else if (pushToken.isEmpty()) {
                    break l2;
                }
                // Only reached with a non-empty token. An empty token skips the whole scan and
                // goes straight to the failure report below.
                Iterator<HyprAppProfile> profileIterator = getDataModel((Context) activity).getAppProfiles()
                        .getAppProfiles().iterator();
                while (true) {
                    if ((profileIterator.hasNext() ? 1 : 0) != 1) {
                        int i1 = branchCounter + 85;
                        branchSeed = i1 % 128;
                        int i2 = i1 % 2;
                        break l1;
                    }
                    HyprAppProfile appProfile = profileIterator.next();
                    if ((App.isShowDebug(activity, -1L) ? 2 : 23) != 23) {
                        int i1 = branchCounter + 19;
                        branchSeed = i1 % 128;
                        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                            getLogTag();
                            appProfile.getAppProfileName();
                            getLogTag();
                            appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                            getLogTag();
                            data.getAttemptedRpUrls();
                        } else {
                            getLogTag();
                            appProfile.getAppProfileName();
                            getLogTag();
                            appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                            getLogTag();
                            data.getAttemptedRpUrls();
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    // Candidates are valid profiles with valid UAF data whose app type is web;
                    // every other profile is skipped.
                    if (appProfile.isValid() && appProfile.getUafFidoData().isValid()) {
                        int i1 = branchSeed + 87;
                        branchCounter = i1 % 128;
                        if ((i1 % 2 != 0 ? 43 : 14) != 43) {
                            if (!HyprRpAppType.isWeb(appProfile.getHyprRpAppType())) {
                                continue;
                            }
                        } else {
                            boolean web = HyprRpAppType.isWeb(appProfile.getHyprRpAppType());
                            try {
                                ((HyprActionAdapter) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (!web) {
                                continue;
                            }
                        }
                        // An RP whose base domain URL is already in the attempted URLs is skipped
                        // with all its users and devices.
                        if (!data.getAttemptedRpUrls().contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                            while (userIterator.hasNext()) {
                                int i2 = branchSeed + 21;
                                branchCounter = i2 % 128;
                                HyprUserProfile userProfile;
                                if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                                    userProfile = userIterator.next();
                                    if (App.isShowDebug(activity, -1L)) {
                                        getLogTag();
                                        userProfile.getUserProfileName();
                                    }
                                } else {
                                    userProfile = userIterator.next();
                                    boolean showDebug = App.isShowDebug(activity, -1L);
                                    try {
                                        int i3 = 18 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (showDebug) {
                                        getLogTag();
                                        userProfile.getUserProfileName();
                                    }
                                }
                                Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas()
                                        .getHyprRemoteDeviceData().iterator();
                                while ((deviceIterator.hasNext() ? 16 : 9) == 16) {
                                    int i3 = branchCounter + 119;
                                    branchSeed = i3 % 128;
                                    int i4 = i3 % 2;
                                    HyprRemoteDevice remoteDevice = deviceIterator.next();
                                    if (App.isShowDebug(activity, -1L)) {
                                        getLogTag();
                                        remoteDevice.getMachineLocalDisplayName();
                                        getLogTag();
                                        remoteDevice.isValidAndSetup();
                                        getLogTag();
                                        remoteDevice.getOobNegotiatedVersion();
                                        getLogTag();
                                        data.getAttemptedDbIds();
                                    }
                                    if (remoteDevice.isValidAndSetup()) {
                                        int i5 = branchCounter + 9;
                                        branchSeed = i5 % 128;
                                        int i6 = i5 % 2;
                                        // Skips a device already in the attempted db ids, or one
                                        // whose negotiated OOB version is below 4. For example, a
                                        // device at version 3 is never sent a token update,
                                        // however many times this runs.
                                        if ((!data.getAttemptedDbIds().contains(remoteDevice.getDbId()) ? 0 : 1) != 0
                                                || remoteDevice.getOobNegotiatedVersion() < 4) {
                                            continue;
                                        }
                                        if ((App.isShowDebug(activity, -1L) ? 1 : 0) != 0) {
                                            int i7 = branchSeed + 95;
                                            branchCounter = i7 % 128;
                                            int i8 = i7 % 2;
                                            getLogTag();
                                        }
                                        try {
                                            // The db id is recorded before the request is made. If
                                            // performUpdatePushToken throws, the id stays
                                            // recorded, so that device is not retried and the scan
                                            // moves on to the next one.
                                            data.getAttemptedDbIds().add(remoteDevice.getDbId());
                                            operation.performUpdatePushToken(activity,
                                                    createUpdatePushTokenCallback(appProfile.getUafFidoData()
                                                    .getBaseDomainUrlNoChecks(), data, pushToken), pushToken, appProfile, userProfile, remoteDevice);
                                            // Returns right after the first request is started.
                                            // The remaining eligible devices stay unrecorded and
                                            // are not touched by this call.
                                            return;
                                        } catch (HyprException e) {
                                            // try the next device
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only for an empty token. Execution then falls through to the lines below.
            reportActionFailure(activity, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
        }
        // The flag is true exactly when the token was empty, so an empty token is marked for
        // refresh. A finished scan with a real token clears it.
        new HyprPnaData(activity).setIsUpdateFirebaseTokenNeeded(activity, pushToken.isEmpty());
        onActionSuccess(activity);
    }

    /**
     * The callback receives the same attempt-data object, so its recorded URLs and db ids carry
     * over to later rounds.
     */
    private HyprUserAgentOperation.HyprOperationCallback createUpdatePushTokenCallback(String rpUrl, HyprRpUrlAttemptData data,
            String pushToken) {
        HyprActionAdapter$15 callback = new HyprActionAdapter$15(this, data, rpUrl, pushToken);
        int i = branchCounter + 107;
        branchSeed = i % 128;
        int i1 = i % 2;
        return callback;
    }

    private void fetchRpAppFeatures(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData data) {
        // Picks profiles that are valid, have a valid RP type with set-up machines, valid UAF
        // data, a valid base URL and a non-empty RP app id. Each one must also be unattempted by
        // both db id and base URL, with a negotiated RP version of 4 or more.
        List<HyprAppProfile> appProfiles = getDataModel((Context) activity).getAppProfiles().getAppProfiles();
        List<HyprAppProfile> profilesToQuery = new ArrayList<>();
        Iterator<HyprAppProfile> profileIterator = appProfiles.iterator();
        int i = branchSeed + 43;
        branchCounter = i % 128;
        while (true) {
            int i1 = i % 2;
            boolean hasNext = profileIterator.hasNext();
            int i2 = 0;
            if ((hasNext ? 0 : 1) != 0) {
                // Feature requests are sent only when something was picked in this pass. Otherwise
                // success is reported at once, including when every profile was already attempted
                // in an earlier pass.
                if (data.getAttemptedDbIds().size() > 0 && data.getAttemptedRpUrls().size() > 0
                        && (profilesToQuery.size() > 0 ? 13 : 49) != 49) {
                    int i3 = branchCounter + 125;
                    branchSeed = i3 % 128;
                    int i4 = i3 % 2;
                    for (HyprAppProfile appProfile : profilesToQuery) {
                        // One FeaturesRpAppsOp is sent per picked profile, and each callback is
                        // tagged with that profile's db id.
                        HyprUA.HyprUACallback callback = createFeaturesRpAppsCallback(appProfile.getDbId(), ua, data);
                        List<String> rpAppIds = getRpAppIds(activity, appProfile);
                        ua.performOperation(activity, callback, new FeaturesRpAppsOp(rpAppIds), appProfile);
                    }
                    return;
                }
                onActionSuccess(activity);
                return;
            }
            HyprAppProfile appProfile = profileIterator.next();
            l1: {
                if (appProfile.isValid() && (appProfile.hasValidRpTypeWithSetupMachines() ? 30 : 9) == 30) {
                    int i3 = branchSeed + 73;
                    branchCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        boolean valid = appProfile.getUafFidoData().isValid();
                        try {
                            ((HyprActionAdapter) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!valid) {
                            break l1;
                        }
                    } else if ((appProfile.getUafFidoData().isValid() ? 1 : 0) == 0) {
                        break l1;
                    }
                    if ((appProfile.getUafFidoData().isValidBaseDomainUrl(activity) ? 1 : 0) == 1) {
                        int i4 = branchSeed + 33;
                        branchCounter = i4 % 128;
                        if ((i4 % 2 != 0 ? 0 : 1) != 1) {
                            boolean empty = TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId());
                            try {
                                int i5 = 20 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (empty) {
                                break l1;
                            }
                        } else if (TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                            break l1;
                        }
                        int i5 = branchCounter + 123;
                        branchSeed = i5 % 128;
                        int i6 = i5 % 2;
                        // Both the db id and the base URL are recorded when a profile is picked.
                        // If two profiles share a base URL, only the first one in list order is
                        // queried.
                        if ((!data.getAttemptedDbIds().contains(appProfile.getDbId()) ? 1 : 0) != 0) {
                            int i7 = branchCounter + 23;
                            branchSeed = i7 % 128;
                            int i8 = i7 % 2;
                            if (data.getAttemptedRpUrls().contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                                i2 = 1;
                            }
                            if (i2 == 0 && (appProfile.getNegotiatedRpVersion(activity) >= 4 ? 54 : 82) != 82) {
                                data.getAttemptedDbIds().add(appProfile.getDbId());
                                data.getAttemptedRpUrls().add(appProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                                profilesToQuery.add(appProfile);
                            }
                        }
                    }
                }
            }
            i = branchSeed + 125;
            branchCounter = i % 128;
        }
    }

    /**
     * Returns an empty list rather than propagating a HyprException. The features request is then
     * still sent, just with no RP app ids.
     */
    private static List<String> getRpAppIds(Context context, HyprAppProfile hyprAppProfile) {
        int i = branchCounter + 11;
        branchSeed = i % 128;
        int i1 = i % 2;
        List<String> rpAppIdsByRpUrl;
        try {
            rpAppIdsByRpUrl = getDataModel(context).getAppProfiles()
                    .getRpAppIdsByRpUrl(context, hyprAppProfile.getUafFidoData().getBaseDomainUrl(context));
        } catch (HyprException e) {
            return new ArrayList<>();
        }
        int i2 = branchCounter + 45;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return rpAppIdsByRpUrl;
    }

    private HyprUA.HyprUACallback createFeaturesRpAppsCallback(String profileDbId, HyprUA ua, HyprRpUrlAttemptData hyprRpUrlAttemptData) {
        HyprActionAdapter$11 callback = new HyprActionAdapter$11(this, hyprRpUrlAttemptData, profileDbId, ua);
        int i = branchSeed + 17;
        branchCounter = i % 128;
        int i1 = i % 2;
        return callback;
    }

    /**
     * The class name comes from a string resource. It must name a HyprCertRetrieveProgressFragment
     * subclass with an accessible no-arg constructor. A wrong type fails with ClassCastException,
     * and a missing class or constructor fails with a reflective exception.
     */
    private void showCertRetrieveOverrideFragment(AppCompatActivity appCompatActivity) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        int i = branchCounter + 31;
        branchSeed = i % 128;
        int i1 = i % 2;
        String className = appCompatActivity.getString(R.string.hypr_cert_retrieval_fragment_class_override);
        if ((App.isShowDebug(appCompatActivity, -1L) ? 0 : 1) != 1) {
            int i2 = branchSeed + 53;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            getLogTag();
        }
        HyprCertRetrieveProgressFragment fragment = (HyprCertRetrieveProgressFragment) Class.forName(className)
                .newInstance();
        // The fragment is added to the same container that showCertRetrieveProgress checks, so a
        // second call finds it there and does not add another.
        addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, fragment);
    }

    private void showCertRetrieveProgressFragment(AppCompatActivity appCompatActivity) {
        int i = branchSeed + 51;
        branchCounter = i % 128;
        int i1 = i % 2;
        if ((App.isShowDebug(appCompatActivity, -1L) ? 32 : 41) != 41) {
            getLogTag();
        }
        // Added through the adapter returned by HyprSetup, not through this instance.
        HyprSetup.getHyprActionAdapter()
                .addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                HyprCertRetrieveProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_top),
                appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_middle), "", true, false)));
        int i2 = branchSeed + 69;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 97 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void showCertRetrieveProgress(HyprBaseActivity activity) {
        // A progress fragment is shown only when the container does not already hold a
        // cert-retrieve fragment. Otherwise this method does nothing beyond the optional log.
        if ((!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity) instanceof HyprCertRetrieveProgressFragment)
                ? 9 : 69) != 69) {
            int i = branchSeed + 21;
            branchCounter = i % 128;
            l1: {
                if (i % 2 != 0) {
                    boolean showDebug = App.isShowDebug(activity, -1L);
                    int i1;
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                        i1 = showDebug ? 67 : 33;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i1 == 33) {
                        break l1;
                    }
                } else if (!App.isShowDebug(activity, -1L)) {
                    break l1;
                }
                int i1 = branchSeed + 15;
                branchCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    getLogTag();
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    getLogTag();
                }
            }
            // A configured override fragment is preferred; the default one is the fallback.
            try {
                showCertRetrieveOverrideFragment((AppCompatActivity) activity);
                return;
            } catch (Exception e) {
                showCertRetrieveProgressFragment((AppCompatActivity) activity);
                return;
            }
        }
        if ((App.isShowDebug(activity, -1L) ? 0 : 1) == 0) {
            int i = branchSeed + 55;
            branchCounter = i % 128;
            int i1 = i % 2;
            getLogTag();
        }
    }

    /**
     * The progress fragment is shown before the profile scan starts, so it appears even when no
     * certificate turns out to be pending.
     */
    private void retrieveAllPendingCerts(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData data) {
        showCertRetrieveProgress(activity);
        List<HyprAppProfile> appProfiles = getDataModel((Context) activity).getAppProfiles().getAppProfiles();
        List<HyprRemoteDevice> pendingDevices = new ArrayList<>();
        Iterator<HyprAppProfile> profileIterator = appProfiles.iterator();
        while (true) {
            boolean hasNext = profileIterator.hasNext();
            int i = 0;
            if (hasNext) {
                HyprAppProfile appProfile = profileIterator.next();
                if (!isValidWebReg(activity, appProfile)) {
                    i = 1;
                }
                if (i != 1) {
                    int i1 = branchSeed + 105;
                    branchCounter = i1 % 128;
                    int i2 = i1 % 2;
                    Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                    while (userIterator.hasNext()) {
                        int i3 = branchCounter + 125;
                        branchSeed = i3 % 128;
                        int i4 = i3 % 2;
                        for (HyprRemoteDevice remoteDevice : userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            // Collects devices of valid web-registered profiles that are flagged
                            // for certificate retrieval and not yet attempted. The db id is
                            // recorded as each one is collected, so a device id is queued at most
                            // once, even if it appears under several users or profiles.
                            if (remoteDevice.isSetToRetrieveCertInfo() && !data.getAttemptedDbIds().contains(remoteDevice.getDbId())) {
                                pendingDevices.add(remoteDevice);
                                data.getAttemptedDbIds().add(remoteDevice.getDbId());
                            }
                        }
                    }
                }
                continue;
            }
            l2: {
                // Requests are sent only when the attempted set and this pass's pending list are
                // both non-empty. Otherwise success is reported.
                if ((data.getAttemptedDbIds().size() > 0 ? 87 : 64) != 64) {
                    int i1 = branchCounter + 85;
                    branchSeed = i1 % 128;
                    if ((i1 % 2 == 0 ? 72 : 12) != 72) {
                        if ((pendingDevices.size() > 0 ? 55 : 6) == 6) {
                            break l2;
                        }
                    } else {
                        int size = pendingDevices.size();
                        try {
                            ((HyprActionAdapter) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (size <= 0) {
                            break l2;
                        }
                    }
                    for (HyprRemoteDevice remoteDevice : pendingDevices) {
                        HyprUA.HyprUACallback callback = createCertRetrievalCallback(remoteDevice.getDbId(), data);
                        try {
                            // The profile is looked up again by the device's db id rather than
                            // taken from the loop. Each CertRetrievalOp runs against the profile
                            // that owns that machine.
                            HyprAppProfile appProfileByMachineProfileDbId = getDataModel((Context) activity)
                                    .getAppProfiles().getAppProfileByMachineProfileDbId(remoteDevice.getDbId());
                            ua.performOperation(activity, callback, new CertRetrievalOp(remoteDevice),
                                    appProfileByMachineProfileDbId);
                        } catch (HyprException e) {
                            reportActionFailure(activity, 1L,
                                    "onRetrieveAllPendingCerts hyprException: ".concat(String.valueOf(e)), 67585L, e);
                        }
                    }
                    return;
                }
            }
            onActionSuccess(activity);
            int i1 = branchCounter + 105;
            branchSeed = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : i) != 0) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Delegates to the profile's own isValidWebReg check.
     */
    private static boolean isValidWebReg(Context context, HyprAppProfile hyprAppProfile) {
        int i = branchCounter + 3;
        branchSeed = i % 128;
        int i1 = i % 2;
        boolean validWebReg = hyprAppProfile.isValidWebReg(context);
        int i2 = branchCounter + 13;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return validWebReg;
    }
}
