/*
 * Carries the parameters of one SDK action request: the action itself, the app, user and machine
 * profiles it targets, and the tokens, text, lists and pairing details it may need. reset puts
 * every field back to its empty value, and the constructors go through it so a new object starts
 * from that state. The string and list setters turn null into an empty string or a new empty list.
 * The object-typed fields such as addAppData, oobEntryType and hyprDbIdsDatas may stay null.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The action the app asked the SDK to run, with the profiles, machine and values it names. It is
 * handed to the action activity as an intent extra and kept in the data model while the action
 * runs.
 */
public class HyprApiActionData implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * How the pairing data of a new workstation or website reaches the app.
     */
    public enum OobEntryType {
        Direct,
        DirectEnc,
        Qr,
        Pin,
        MagicLink,
        QrFallback
    }

    /**
     * Why the QR fallback screen is shown instead of the camera.
     */
    public enum QRFallbackCause {
        Default,
        Permission
    }

    /**
     * Holds whatever the constructor was given, which may be null; isActionValid treats null like
     * None.
     */
    private HyprApiAction action;
    private String appProfileDbId;
    /**
     * appProfileName has no setter, so after construction it stays the empty string set by reset.
     */
    private String appProfileName;
    private String userProfileDbId;
    private String userProfileName;
    private String machineProfileDbId;
    /**
     * dbId has no setter either, so it stays the empty string set by reset.
     */
    private String dbId;
    private String rpUrl;
    private String extraInfo;
    /**
     * Neither list is null after reset or its setter; the setters keep the caller's list rather
     * than a copy, so later changes to that list show up here.
     */
    private List<String> extraInfos;
    private List<String> aaids;
    private String token;
    private String transactionText;
    private HyprAddAppData addAppData;
    /**
     * Reset to NotSet, but setEventType stores whatever it is given, null included.
     */
    private HyprEvent.HyprEventType eventType;
    /**
     * Null after reset, meaning no entry type has been chosen.
     */
    private OobEntryType oobEntryType;
    private HyprDbIdsDatas hyprDbIdsDatas;

    public HyprApiActionData() {
        this(HyprApiAction.None);
    }

    public HyprApiActionData(HyprApiAction action) {
        // reset runs first and sets action to None, so the assignment after it must stay last or
        // the given action would be lost.
        reset();
        this.action = action;
    }

    /**
     * Clears every value, the action included.
     */
    public final void reset() {
        action = HyprApiAction.None;
        appProfileDbId = "";
        appProfileName = "";
        userProfileDbId = "";
        userProfileName = "";
        machineProfileDbId = "";
        dbId = "";
        rpUrl = "";
        extraInfo = "";
        // Fresh lists on each reset, so a list handed out by a getter before the reset is no
        // longer the one held.
        extraInfos = new ArrayList<>();
        aaids = new ArrayList<>();
        token = "";
        transactionText = "";
        addAppData = null;
        eventType = HyprEvent.HyprEventType.NotSet;
        oobEntryType = null;
        hyprDbIdsDatas = null;
    }

    /**
     * True when an action other than None is set.
     */
    public final boolean isActionValid() {
        // Both checks are needed because the one-argument constructor accepts null.
        return action != null && action != HyprApiAction.None;
    }

    public final HyprApiAction getAction() {
        return action;
    }

    public final String getAppProfileDbId() {
        return appProfileDbId;
    }

    public final void setAppProfileDbId(String appProfileDbId) {
        this.appProfileDbId = emptyIfNull(appProfileDbId);
    }

    public final String getAppProfileName() {
        return appProfileName;
    }

    public final String getUserProfileDbId() {
        return userProfileDbId;
    }

    public final void setUserProfileDbId(String userProfileDbId) {
        this.userProfileDbId = emptyIfNull(userProfileDbId);
    }

    public final String getUserProfileName() {
        return userProfileName;
    }

    public final void setUserProfileName(String userProfileName) {
        this.userProfileName = emptyIfNull(userProfileName);
    }

    public final String getMachineProfileDbId() {
        return machineProfileDbId;
    }

    public final void setMachineProfileDbId(String machineProfileDbId) {
        this.machineProfileDbId = emptyIfNull(machineProfileDbId);
    }

    public final String getDbId() {
        return dbId;
    }

    public final String getRpUrl() {
        return rpUrl;
    }

    public final void setRpUrl(String rpUrl) {
        this.rpUrl = emptyIfNull(rpUrl);
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = emptyIfNull(extraInfo);
    }

    public final List<String> getExtraInfos() {
        return extraInfos;
    }

    public final void setExtraInfos(List<String> extraInfos) {
        this.extraInfos = extraInfos == null ? new ArrayList<String>() : extraInfos;
    }

    public final List<String> getAaids() {
        return aaids;
    }

    public final void setAaids(List<String> aaids) {
        this.aaids = aaids == null ? new ArrayList<String>() : aaids;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = emptyIfNull(token);
    }

    public final String getTransactionText() {
        return transactionText;
    }

    public final void setTransactionText(String transactionText) {
        this.transactionText = emptyIfNull(transactionText);
    }

    public final HyprAddAppData getAddAppData() {
        return addAppData;
    }

    public final void setAddAppData(HyprAddAppData addAppData) {
        this.addAppData = addAppData;
    }

    public final HyprEvent.HyprEventType getEventType() {
        return eventType;
    }

    public final void setEventType(HyprEvent.HyprEventType eventType) {
        // No null check here, unlike the string and list setters.
        this.eventType = eventType;
    }

    public final OobEntryType getOobEntryType() {
        return oobEntryType;
    }

    public final void setOobEntryType(OobEntryType oobEntryType) {
        this.oobEntryType = oobEntryType;
    }

    public final HyprDbIdsDatas getHyprDbIdsDatas() {
        return hyprDbIdsDatas;
    }

    public final void setHyprDbIdsDatas(HyprDbIdsDatas hyprDbIdsDatas) {
        this.hyprDbIdsDatas = hyprDbIdsDatas;
    }

    /**
     * Backs the string setters, so values set through them are never null.
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        // Reflection walks the fields, so a new field shows up in the output without changing this
        // method.
        return ToStringBuilder.reflectionToString(this);
    }
}
