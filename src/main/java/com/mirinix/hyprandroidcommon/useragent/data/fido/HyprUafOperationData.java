/*
 * Carries the state of one FIDO UAF operation as a mutable, serializable holder: user data,
 * request, FIDO data, authenticator id, deregistration lists, relying-party adapter, profile,
 * persona, events and several strings such as transaction context, channel, push and out-of-band
 * pin. Every constructor calls init first, so any field not passed in starts at a fixed default.
 * Callers change fields only through setters. isValid reports whether the core fields needed for
 * an operation are set.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprUafOperationData implements Serializable {

    /**
     * An explicit serialization version keeps the runtime from deriving one from the class shape;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    private HyprUserData hyprUserData;
    private Request request;
    private HyprUafFidoData fidoData;
    private String aaid;
    private List<DeregAaidKey> deregAaidKeys;
    private HyprAppProfile hyprAppProfile;
    private List<String> deregAaids;
    private BaseFidoRelyingPartyAdapter relyingParty;
    private String transactionContext;
    private List<HyprEvent> hyprEvents;
    private String preFetchRequest;
    private String channelId;
    private String pushId;
    private String oobPin;
    private String fidoAppId;
    private HyprPersona persona;
    private List<String> remoteDeviceDataDbIds;
    private QrFallbackData qrFallbackData;
    private boolean useApiEndpointToken;

    /**
     * Resets every field. Strings start empty and most lists start empty, so their getters return
     * non-null until a setter stores null. Persona and QR fallback get fresh objects. Request,
     * FIDO data, profile, user data, relying party and deregAaidKeys start null, unlike
     * deregAaids, which starts as an empty list, so getDeregAaidKeys needs a null check.
     */
    private void init() {
        request = null;
        fidoData = null;
        hyprAppProfile = null;
        hyprUserData = null;
        aaid = "";
        deregAaids = new ArrayList<>();
        relyingParty = null;
        deregAaidKeys = null;
        transactionContext = "";
        preFetchRequest = "";
        channelId = "";
        pushId = "";
        oobPin = "";
        fidoAppId = "";
        persona = new HyprPersona();
        remoteDeviceDataDbIds = new ArrayList<>();
        qrFallbackData = new QrFallbackData();
        hyprEvents = new ArrayList<>();
        useApiEndpointToken = false;
    }

    public HyprUafOperationData() {
        init();
    }

    /**
     * init runs before the assignments so the four given values overwrite its defaults; a null
     * aaid argument replaces the empty-string default with null.
     */
    public HyprUafOperationData(HyprUserData hyprUserData, Request request, HyprUafFidoData fidoData, String aaid) {
        init();
        this.hyprUserData = hyprUserData;
        this.request = request;
        this.fidoData = fidoData;
        this.aaid = aaid;
    }

    /**
     * Same as the four-argument form plus the relying-party adapter; skipping init would leave the
     * other fields at Java's null and false instead of the empty defaults.
     */
    public HyprUafOperationData(HyprUserData hyprUserData, Request request, HyprUafFidoData fidoData, String aaid, BaseFidoRelyingPartyAdapter relyingParty) {
        init();
        this.hyprUserData = hyprUserData;
        this.request = request;
        this.fidoData = fidoData;
        this.aaid = aaid;
        this.relyingParty = relyingParty;
    }

    @Override
    public final String toString() {
        // Builds the text by reflection over this object's fields, so a new field shows up in the
        // output without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    // Valid when a user with a non-empty user name, a request and FIDO data are all present.
    public final boolean isValid() {
        // Order matters: the null check on hyprUserData runs before getUserName, so a missing user
        // gives false rather than a NullPointerException. TextUtils.isEmpty treats a null name and
        // "" the same way.
        return hyprUserData != null
                && !TextUtils.isEmpty(hyprUserData.getUserName())
                && request != null
                && fidoData != null;
    }

    /**
     * Unlike isValid, this dereferences hyprUserData with no check, so it throws
     * NullPointerException when user data is null, as after the no-argument constructor until
     * setHyprUserData is called.
     */
    public final String getUserName() {
        return hyprUserData.getUserName();
    }

    public final HyprAppProfile getHyprAppProfile() {
        return hyprAppProfile;
    }

    public final void setHyprAppProfile(HyprAppProfile hyprAppProfile2) {
        hyprAppProfile = hyprAppProfile2;
    }

    public final HyprUserData getHyprUserData() {
        return hyprUserData;
    }

    public final void setHyprUserData(HyprUserData hyprUserData2) {
        hyprUserData = hyprUserData2;
    }

    public final Request getRequest() {
        return request;
    }

    public final void setRequest(Request request2) {
        request = request2;
    }

    public final HyprUafFidoData getFidoData() {
        return fidoData;
    }

    public final void setFidoData(HyprUafFidoData hyprUafFidoData) {
        fidoData = hyprUafFidoData;
    }

    public final String getAaid() {
        return aaid;
    }

    public final void setAaid(String str) {
        aaid = str;
    }

    public final BaseFidoRelyingPartyAdapter getRelyingParty() {
        return relyingParty;
    }

    public final void setRelyingParty(BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter) {
        relyingParty = baseFidoRelyingPartyAdapter;
    }

    /**
     * Returns the stored list itself, so a caller's additions or removals change this object's
     * state.
     */
    public final List<String> getDeregAaids() {
        return deregAaids;
    }

    /**
     * Stores the given reference as is; later changes to that list by the caller show through
     * getDeregAaids.
     */
    public final void setDeregAaids(List<String> list) {
        deregAaids = list;
    }

    public final List<DeregAaidKey> getDeregAaidKeys() {
        return deregAaidKeys;
    }

    /**
     * Passing null puts this field back in its initial state.
     */
    public final void setDeregAaidKeys(List<DeregAaidKey> list) {
        deregAaidKeys = list;
    }

    public final String getTransactionContext() {
        return transactionContext;
    }

    public final void setTransactionContext(String str) {
        transactionContext = str;
    }

    public final String getPreFetchRequest() {
        return preFetchRequest;
    }

    public final void setPreFetchRequest(String str) {
        preFetchRequest = str;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String str) {
        channelId = str;
    }

    public final String getPushId() {
        return pushId;
    }

    public final void setPushId(String str) {
        pushId = str;
    }

    public final String getOobPin() {
        return oobPin;
    }

    public final void setOobPin(String str) {
        oobPin = str;
    }

    public final String getFidoAppId() {
        return fidoAppId;
    }

    public final void setFidoAppId(String str) {
        fidoAppId = str;
    }

    public final HyprPersona getPersona() {
        return persona;
    }

    public final void setPersona(HyprPersona hyprPersona) {
        persona = hyprPersona;
    }

    /**
     * Returns the live list, as with getDeregAaids; it starts empty, not null.
     */
    public final List<String> getRemoteDeviceDataDbIds() {
        return remoteDeviceDataDbIds;
    }

    public final void setRemoteDeviceDataDbIds(List<String> list) {
        remoteDeviceDataDbIds = list;
    }

    public final List<HyprEvent> getHyprEvents() {
        return hyprEvents;
    }

    public final void setHyprEvents(List<HyprEvent> list) {
        hyprEvents = list;
    }

    public final boolean isUseApiEndpointToken() {
        return useApiEndpointToken;
    }

    public final void setUseApiEndpointToken(boolean z) {
        useApiEndpointToken = z;
    }

    /**
     * Starts as a fresh QrFallbackData from init, so it is non-null unless a caller stores null
     * through the setter.
     */
    public final QrFallbackData getQrFallbackData() {
        return qrFallbackData;
    }

    public final void setQrFallbackData(QrFallbackData qrFallbackData2) {
        qrFallbackData = qrFallbackData2;
    }
}
