/*
 * Keeps an in-memory list of event records and persists only their database ids, as one serialized
 * list in preferences, so that the Context constructor can rebuild each event from its id. One
 * event can be marked current through curDbId; createHyprEvent makes a new current event, while
 * the other add paths append events that inherit the current event's trace id without changing
 * which event is current. After creation or addition, an event is filled from the current app
 * profile, its current user profile and that user's current remote device, through populateEvent.
 * Every public mutator takes the class-wide static lock, so instances in one process serialize
 * against each other, and every change to the id list is written back to preferences at once.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class HyprEvents implements Serializable {
    private static final long serialVersionUID = 42L;
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Static, so it is shared by every instance; helpers named without a lock wrapper assume the
     * caller already holds it.
     */
    private static Object lock = new Object();
    /**
     * Kept parallel to dbIds: adding or removing an event must also update dbIds and call
     * saveDbIds, or the set of events reloaded on the next start will not match.
     */
    private final List<HyprEvent> events;
    private final List<String> dbIds;
    /**
     * An empty string means no current event; findCurEvent then returns null without scanning.
     */
    private String curDbId = "";

    /**
     * Starts empty and neither reads nor writes preferences until the first change is saved.
     */
    public HyprEvents() {
        super();
        this.dbIds = new ArrayList<>();
        this.events = new ArrayList<>();
    }

    public HyprEvents(Context context) {
        super();
        // The id list must be loaded first, because the events are built one per stored id, in the
        // same order.
        this.dbIds = loadDbIds(context);
        this.events = eventsFromDbIds(context, dbIds);
    }

    public final void toDebugAll(Context context) {
        if (!App.isShowDebug(context, -1L)) {
            return;
        }
        for (HyprEvent hyprEvent : this.events) {
            // no per-event output is produced
        }
    }

    /**
     * Returns null when no event is current or when the current id no longer matches a stored
     * event.
     */
    public final HyprEvent getCurHyprEvent() {
        App.isDebug();
        HyprEvent curEvent;
        synchronized (lock) {
            App.isDebug();
            curEvent = findCurEvent();
            App.isDebug();
        }
        App.isDebug();
        return curEvent;
    }

    /**
     * Callers must hold lock; this is a linear scan comparing each event's id to curDbId.
     */
    private HyprEvent findCurEvent() {
        if (!TextUtils.isEmpty(this.curDbId)) {
            for (HyprEvent hyprEvent : this.events) {
                if (hyprEvent.getHyprEventDbId().equals(this.curDbId)) {
                    return hyprEvent;
                }
            }
        }
        return null;
    }

    /**
     * Only the type of the current event changes; with no current event the call does nothing.
     */
    public final void setCurEventType(HyprBaseActivity hyprBaseActivity, HyprEvent.HyprEventType hyprEventType) {
        App.isShowDebug(hyprBaseActivity, -1L);
        synchronized (lock) {
            App.isShowDebug(hyprBaseActivity, -1L);
            HyprEvent curEvent = findCurEvent();
            if (curEvent != null) {
                curEvent.setHyprEventType(hyprBaseActivity, hyprEventType);
            }
            App.isShowDebug(hyprBaseActivity, -1L);
        }
        App.isShowDebug(hyprBaseActivity, -1L);
    }

    /**
     * Returns a new list, so the caller may change it without affecting this object, but the
     * events inside are the shared instances.
     */
    public final List<HyprEvent> getAllHyprEventsByAppProfileDbId(Context context, String appProfileDbId) {
        ArrayList<HyprEvent> result = new ArrayList<>();
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            for (HyprEvent hyprEvent : this.events) {
                if (hyprEvent.getAppProfileDbId().equals(appProfileDbId)) {
                    result.add(hyprEvent);
                }
            }
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
        return result;
    }

    public final HyprEvent addHyprEventInProg(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean successful) {
        HyprEvent addEvent;
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            addEvent = addEvent(context, hyprEventType, hyprStatusResult, successful);
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
        return addEvent;
    }

    /**
     * Callers must hold lock. The new event is appended and persisted but not made current, so
     * curDbId still points at the previous event.
     */
    private HyprEvent addEvent(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean successful) {
        String deviceId = new HyprAppProperties(context).getDeviceId();
        String newDbId = newDbId();
        HyprEvent curEvent = findCurEvent();
        // The new event continues the trace of the current one, if any
        String traceId = curEvent != null ? curEvent.getTraceId() : "";
        // Only type, timestamp, device id, success flag and trace id are set here; the profile,
        // session and device fields start empty and are filled by populateEvent.
        HyprEvent hyprEvent = new HyprEvent(context, newDbId, hyprEventType, System.currentTimeMillis(), deviceId, "", "", "", "", "", "", successful, "", "", "", "", traceId);
        hyprEvent.setCurHyprEventByStatusResult(context, hyprStatusResult);
        populateEvent(context, hyprEvent);
        this.events.add(hyprEvent);
        this.dbIds.add(newDbId);
        saveDbIds(context);
        return hyprEvent;
    }

    /**
     * If the current event has the same type it is updated in place; if the type differs, a new
     * non-current event is appended instead. With no current event nothing is recorded at all.
     */
    public final void modOrAddCurHyprEventByTypeInProg(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean successful) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            HyprEvent curEvent = findCurEvent();
            if (curEvent != null) {
                if (curEvent.getHyprEventType() == hyprEventType) {
                    curEvent.setCurHyprEventByStatusResult(context, hyprStatusResult);
                    curEvent.setSuccessful(context, successful);
                } else {
                    addEvent(context, hyprEventType, hyprStatusResult, successful);
                }
            }
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    /**
     * The only public path that moves curDbId: the new event becomes current before it is
     * populated, so populateCurEventLocked fills this event.
     */
    public final HyprEvent createHyprEvent(Context context, HyprEvent.HyprEventType hyprEventType, String info) {
        HyprEvent hyprEvent;
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            String deviceId = new HyprAppProperties(context).getDeviceId();
            this.curDbId = newDbId();
            // The trace id is passed empty, so populateEvent generates a fresh one when a current
            // user profile exists.
            hyprEvent = new HyprEvent(context, this.curDbId, hyprEventType, System.currentTimeMillis(), deviceId, "", "", "", "", "", info, false, "", "", "", "", "");
            this.events.add(hyprEvent);
            this.dbIds.add(this.curDbId);
            saveDbIds(context);
            populateCurEventLocked(context);
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
        return hyprEvent;
    }

    public final void populateCurHyprEvent(Context context) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            populateCurEventLocked(context);
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    private void populateCurEventLocked(Context context) {
        HyprEvent curEvent = findCurEvent();
        if (curEvent != null) {
            populateEvent(context, curEvent);
        }
    }

    /**
     * Callers must hold lock. Each field is set only when the source value is non-empty, so fields
     * that already hold data are not cleared by blanks; any HyprException from the data model ends
     * population early and is only logged.
     */
    private void populateEvent(Context context, HyprEvent hyprEvent) {
        App.isShowDebug(context, -1L);
        try {
            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
            if (!TextUtils.isEmpty(curAppProfile.getDbId())) {
                hyprEvent.setAppProfileDbId(context, curAppProfile.getDbId());
            }
            String rpAppId = curAppProfile.getUafFidoData().getRpAppId();
            if (!TextUtils.isEmpty(rpAppId)) {
                hyprEvent.setRpAppId(context, rpAppId);
            }
            // A missing user profile is tolerated: the app profile fields are still set, and the
            // session, trace, user and device fields are skipped.
            HyprUserData hyprUserData = null;
            try {
                hyprUserData = curAppProfile.getCurUserProfile();
            } catch (HyprException ignored) {
                // no current user profile; user fields stay unset
            }
            if (hyprUserData != null) {
                String sessionId = hyprUserData.getRemoteDeviceDatas().getCurSessionData().getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    hyprEvent.setSessionId(context, sessionId);
                }
                // An event created by addEvent already carries the current event's trace id and
                // keeps it; only events without one get a new id.
                if (TextUtils.isEmpty(hyprEvent.getTraceId())) {
                    hyprEvent.setTraceId(context, TracerUtils.uniqueId());
                }
                String userName = hyprUserData.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    hyprEvent.setFidoUser(context, userName);
                }
                // Device details are filled only when a valid current remote device exists; a
                // failure there is logged and does not undo the fields already set.
                if (hyprUserData.getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                    try {
                        needsLockPopulateCurRemoteDevice(context, hyprEvent, hyprUserData.getRemoteDeviceDatas().getCurRemoteDevice());
                    } catch (HyprException e) {
                        if (App.isShowDebug(context, -1L)) {
                            Log.e(this.TAG, "populateCurHyprEvent hyprException", e);
                        }
                    }
                }
            }
        } catch (HyprException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(this.TAG, "populateCurHyprEvent hyprException", e);
            }
        }
    }

    public final void populateCurRemoteDevice(Context context, HyprEvent hyprEvent, HyprRemoteDevice hyprRemoteDevice) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            needsLockPopulateCurRemoteDevice(context, hyprEvent, hyprRemoteDevice);
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    /**
     * Takes no lock itself; callers must hold lock, as populateCurRemoteDevice and the locked
     * populate path do. A null device leaves the event unchanged.
     */
    public final void needsLockPopulateCurRemoteDevice(Context context, HyprEvent hyprEvent, HyprRemoteDevice hyprRemoteDevice) {
        if (hyprRemoteDevice != null) {
            String machineId = hyprRemoteDevice.getMachineId();
            if (!TextUtils.isEmpty(machineId)) {
                hyprEvent.setMachineId(context, machineId);
            }
            String machineUserName = hyprRemoteDevice.getMachineUserName();
            if (!TextUtils.isEmpty(machineUserName)) {
                hyprEvent.setMachineUserName(context, machineUserName);
            }
            // The counts are stored as strings through String.valueOf, so a total of 5 is saved as
            // "5".
            String tokensAvailable = String.valueOf(hyprRemoteDevice.getHyprOfflineData(context).getTokenCountTotal());
            if (!TextUtils.isEmpty(tokensAvailable)) {
                hyprEvent.setTokensAvailable(context, tokensAvailable);
            }
            String tokensRemaining = String.valueOf(hyprRemoteDevice.getHyprOfflineData(context).getTokenCountRemaining());
            if (!TextUtils.isEmpty(tokensRemaining)) {
                hyprEvent.setTokensRemaining(context, tokensRemaining);
            }
        }
    }

    /**
     * Ids are collected first and removed in a second pass, because removing from events while the
     * for-each loop runs over it would throw ConcurrentModificationException.
     */
    public final void purgeInvalidHyprEvents(Context context) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            ArrayList<String> invalidDbIds = new ArrayList<>();
            for (HyprEvent hyprEvent : this.events) {
                App.isShowDebug(context, -1L);
                if (!hyprEvent.isValidToSendToServer()) {
                    App.isShowDebug(context, -1L);
                    invalidDbIds.add(hyprEvent.getHyprEventDbId());
                }
            }
            for (String dbId : invalidDbIds) {
                App.isShowDebug(context, -1L);
                removeEventById(context, dbId);
            }
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    public final void deleteHyprEvent(Context context, String hyprEventDbId) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            removeEventById(context, hyprEventDbId);
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    /**
     * Callers must hold lock. Removes at most one matching event and one matching id; the loops
     * break straight after the list is changed, so each iterator is never advanced after the
     * change.
     */
    private void removeEventById(Context context, String hyprEventDbId) {
        App.isShowDebug(context, -1L);
        if (!TextUtils.isEmpty(hyprEventDbId)) {
            Iterator<HyprEvent> iterator = this.events.iterator();
            while (iterator.hasNext()) {
                HyprEvent event = iterator.next();
                if (event.getHyprEventDbId().equals(hyprEventDbId)) {
                    this.events.remove(event);
                    // The event's own stored data is deleted as well, not only its entry in the id
                    // list.
                    event.delete(context);
                    break;
                }
            }
            Iterator<String> dbIdIterator = this.dbIds.iterator();
            while (dbIdIterator.hasNext()) {
                String dbId = dbIdIterator.next();
                if (dbId.equals(hyprEventDbId)) {
                    this.dbIds.remove(dbId);
                    // Saved only when an id was actually removed; an unknown id leaves preferences
                    // untouched.
                    saveDbIds(context);
                    break;
                }
            }
        }
        // If the removed event was current, no event is current afterwards, and getCurHyprEvent
        // returns null until createHyprEvent runs again.
        if (this.curDbId.equals(hyprEventDbId)) {
            this.curDbId = "";
        }
    }

    /**
     * An empty profile id removes nothing, but curDbId is still cleared, so the current-event
     * marker is reset in every case.
     */
    public final void deleteAllHyprEventsByAppProfileDbId(Context context, String appProfileDbId) {
        App.isShowDebug(context, -1L);
        synchronized (lock) {
            App.isShowDebug(context, -1L);
            if (!TextUtils.isEmpty(appProfileDbId)) {
                ArrayList<String> removedDbIds = new ArrayList<>();
                ListIterator<HyprEvent> listIterator = this.events.listIterator();
                while (listIterator.hasNext()) {
                    HyprEvent event = listIterator.next();
                    if (event.getAppProfileDbId().equals(appProfileDbId)) {
                        removedDbIds.add(event.getHyprEventDbId());
                        // listIterator.remove changes the list through the iterator itself, which
                        // allows removal in the middle of the scan without
                        // ConcurrentModificationException.
                        listIterator.remove();
                        event.delete(context);
                    }
                }
                Iterator<String> removedIterator = removedDbIds.iterator();
                while (removedIterator.hasNext()) {
                    this.dbIds.remove(removedIterator.next());
                }
                // One save covers all the removed ids, instead of one preference write per event.
                saveDbIds(context);
            }
            this.curDbId = "";
            App.isShowDebug(context, -1L);
        }
        App.isShowDebug(context, -1L);
    }

    /**
     * 130 random bits from SecureRandom, written in base 32 at 5 bits per digit, give at most 26
     * digits after the fixed prefix; leading zero digits are dropped, so some ids are shorter.
     */
    private static String newDbId() {
        String dbId = "DbIdHyprEvent" + new BigInteger(130, new SecureRandom()).toString(32);
        return dbId;
    }

    /**
     * Builds a fresh HyprEvent for each id, in list order; each event is expected to load its own
     * stored data from that id.
     */
    private static List<HyprEvent> eventsFromDbIds(Context context, List<String> list) {
        ArrayList<HyprEvent> result = new ArrayList<>();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            result.add(new HyprEvent(context, iterator.next()));
        }
        return result;
    }

    /**
     * The default passed to getSettingsParam is a serialized empty list, so a first run
     * deserializes to an empty list; only an empty stored string skips deserialization and keeps
     * the new empty ArrayList.
     */
    private List<String> loadDbIds(Context context) {
        List list = new ArrayList();
        String settingsParam = HyprPrefs.getSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, new ArrayList()));
        if (!TextUtils.isEmpty(settingsParam)) {
            list = (List) ObjectSerializer.deserialize(context, settingsParam);
        } else {
            App.isShowDebug(context, -1L);
        }
        return list;
    }

    private void saveDbIds(Context context) {
        // The cast needs dbIds to be an ArrayList; it holds for the no-argument constructor, and
        // for the Context one only if deserialization returns an ArrayList.
        HyprPrefs.setSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, (ArrayList) this.dbIds));
    }

    private static String prefsKeyPrefix() {
        return "HyprEvents_PrefsKey_";
    }

    /**
     * One fixed key for the whole app, so every instance reads and overwrites the same stored id
     * list.
     */
    private static String prefsKey() {
        String key = prefsKeyPrefix() + "HyprEventDbIds";
        return key;
    }
}
