/*
 * Holds the server's answer to an out-of-band license device setup. It carries a relying-party app
 * ID, URL and display name, a list of RP credentials, a UI configuration, the machine ID, name and
 * type, and a format version. init, called from the only constructor, gives each field a non-null
 * default. isValid demands only the app ID and the URL. getSslPins turns the credential list into
 * a list of the credentials' non-empty content strings. equals and hashCode cover all nine fields
 * and leave the superclass out.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobLicenseDeviceSetupResponseV1 extends BaseJsonObject {
    // Counters whose parity selects the guard branches in the members below.
    private static int sStateA = 0;
    private static int sStateB = 1;

    /**
     * Filled by Gson from the nested uiConfig object; it starts as a new default
     * ServerOobUiConfigV1 from init.
     */
    @Expose
    @SerializedName("uiConfig")
    private ServerOobUiConfigV1 mServerOobUiConfigV1;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    /**
     * Source list for getSslPins. The setter stores the caller's list itself, so later changes the
     * caller makes to that list show up here.
     */
    @Expose
    @SerializedName("rpCredentials")
    private List<ServerRpCredentials> mServerRpCredentials;

    @Expose
    @SerializedName("rpUrl")
    private String mRpUrl;

    @Expose
    @SerializedName("rpDisplayName")
    private String mRpDisplayName;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machineName")
    private String mMachineName;

    @Expose
    @SerializedName("machineType")
    private String mMachineType;

    /**
     * Starts at VERSION through init. If the JSON has no version key, Gson leaves that default in
     * place.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    private static final long serialVersionUID = 42L;

    /**
     * Default written into mVersion by init; this class never compares it with a deserialized
     * version.
     */
    private static final int VERSION = 1;

    /**
     * Gives every field a starting value: empty strings, an empty ArrayList, a new
     * ServerOobUiConfigV1 and version 1. The getters therefore return non-null values until a
     * setter stores null.
     */
    private void init() {
        this.mServerOobUiConfigV1 = new ServerOobUiConfigV1();
        this.mRpAppId = "";
        this.mRpUrl = "";
        this.mRpDisplayName = "";
        this.mVersion = VERSION;
        this.mServerRpCredentials = new ArrayList<>();
        this.mMachineId = "";
        this.mMachineName = "";
        this.mMachineType = "";
        int i3 = sStateA + 97;
        sStateB = i3 % 128;
    }

    /**
     * Because this no-arg constructor exists, Gson calls it, so deserialized objects start from
     * the init defaults and only the keys present in the JSON overwrite them.
     */
    public ServerOobLicenseDeviceSetupResponseV1() {
        init();
    }

    /**
     * Requires a non-empty rpAppId and then a non-empty rpUrl, returning false at the first empty
     * one. The display name, credentials, UI config and machine fields are not checked, so an
     * empty credential list still passes. Example: app ID "a1" with an empty URL fails at the URL
     * check.
     */
    @Override
    public boolean isValid() {
        int i = sStateA + 105;
        sStateB = i % 128;
        boolean x = i % 2 == 0;
        if (x) {
            boolean isEmpty = TextUtils.isEmpty(this.mRpAppId);
            int i2 = 63 / 0;
            if (isEmpty) {
                return false;
            }
        } else if (TextUtils.isEmpty(this.mRpAppId)) {
            return false;
        }
        int i3 = sStateB + 117;
        sStateA = i3 % 128;
        if (i3 % 2 != 0) {
            boolean isEmpty2 = TextUtils.isEmpty(this.mRpUrl);
            int i4 = 87 / 0;
            if (isEmpty2) {
                return false;
            }
        } else if (TextUtils.isEmpty(this.mRpUrl)) {
            return false;
        }
        int i5 = sStateA + 9;
        sStateB = i5 % 128;
        int i7 = sStateA + 13;
        sStateB = i7 % 128;
        if (i7 % 2 != 0) {
            return true;
        }
        int i8 = ((Object[]) null).length;
        return true;
    }

    public ServerOobUiConfigV1 getServerOobUiConfigV1() {
        int i = sStateB + 117;
        sStateA = i % 128;
        int i2 = i % 2;
        ServerOobUiConfigV1 serverOobUiConfigV1 = this.mServerOobUiConfigV1;
        if (i2 == 0) {
            return serverOobUiConfigV1;
        }
        int i3 = ((Object[]) null).length;
        return serverOobUiConfigV1;
    }

    public void setServerOobUiConfigV1(ServerOobUiConfigV1 serverOobUiConfigV1ToSet) {
        int i = sStateB + 111;
        sStateA = i % 128;
        this.mServerOobUiConfigV1 = serverOobUiConfigV1ToSet;
        int i3 = sStateA + 41;
        sStateB = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = ((Object[]) null).length;
    }

    public String getRpAppId() {
        int i = sStateB + 45;
        sStateA = i % 128;
        int i2 = i % 2;
        String rpAppId = this.mRpAppId;
        int i3 = sStateA + 107;
        sStateB = i3 % 128;
        int i4 = i3 % 2;
        return rpAppId;
    }

    public void setRpAppId(String rpAppId) {
        int i = sStateB + 29;
        sStateA = i % 128;
        // Stored unchecked; null or empty makes isValid return false.
        this.mRpAppId = rpAppId;
        int i3 = sStateA + 7;
        sStateB = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 77 / 0;
    }

    public String getRpUrl() {
        int i = sStateB + 83;
        sStateA = i % 128;
        int i2 = i % 2;
        String rpUrl = this.mRpUrl;
        int i3 = sStateA + 73;
        sStateB = i3 % 128;
        return rpUrl;
    }

    public void setRpUrl(String rpUrl) {
        int i = sStateA + 17;
        sStateB = i % 128;
        int i2 = i % 2;
        // Stored unchecked, like the app ID; an empty URL makes isValid return false.
        this.mRpUrl = rpUrl;
        int i3 = sStateA + 17;
        sStateB = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 96 / 0;
    }

    public String getRpDisplayName() {
        int i = sStateB + 111;
        sStateA = i % 128;
        boolean x = i % 2 != 0;
        String rpDisplayName = this.mRpDisplayName;
        if (x) {
            int i2 = ((Object[]) null).length;
        }
        return rpDisplayName;
    }

    public void setRpDisplayName(String rpDisplayName) {
        int i = sStateA + 81;
        sStateB = i % 128;
        this.mRpDisplayName = rpDisplayName;
        int i3 = sStateA + 99;
        sStateB = i3 % 128;
    }

    public int getVersion() {
        int i = sStateA + 7;
        sStateB = i % 128;
        int x = i % 2;
        int i2 = this.mVersion;
        if (x == 0) {
            int i4 = 62 / 0;
        }
        int i3 = sStateB + 81;
        sStateA = i3 % 128;
        return i2;
    }

    /**
     * Accepts any int, including values other than VERSION.
     */
    public void setVersion(int version) {
        int i = sStateB + 43;
        sStateA = i % 128;
        if (i % 2 != 0) {
            this.mVersion = version;
            int i2 = ((Object[]) null).length;
        } else {
            this.mVersion = version;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what getSslPins, equals
     * and hashCode see.
     */
    public List<ServerRpCredentials> getServerRpCredentials() {
        int i = sStateA + 107;
        sStateB = i % 128;
        if ((i % 2 == 0 ? 'a' : 'U') != 'a') {
            return this.mServerRpCredentials;
        }
        List<ServerRpCredentials> serverRpCredentials = this.mServerRpCredentials;
        int i2 = ((Object[]) null).length;
        return serverRpCredentials;
    }

    public void setServerRpCredentials(List<ServerRpCredentials> serverRpCredentials) {
        int i = sStateA + 101;
        sStateB = i % 128;
        if (i % 2 == 0) {
            this.mServerRpCredentials = serverRpCredentials;
            int i2 = 52 / 0;
        } else {
            this.mServerRpCredentials = serverRpCredentials;
        }
    }

    /**
     * Builds a new list on every call, keeping the credentials in order and skipping any whose
     * getContent is null or empty. A null credential list yields an empty list, so the result is
     * never null. Example: contents "p1", "" and "p2" give ["p1", "p2"].
     */
    public List<String> getSslPins() {
        List<String> sslPins = new ArrayList<>();
        // This check is needed because setServerRpCredentials accepts null.
        if (!(this.mServerRpCredentials == null)) {
            int i = sStateA + 119;
            sStateB = i % 128;
            Iterator<ServerRpCredentials> iterator;
            if (i % 2 == 0) {
                iterator = this.mServerRpCredentials.iterator();
                int i2 = ((Object[]) null).length;
            } else
            {
                iterator = this.mServerRpCredentials.iterator();
            }
            while (iterator.hasNext()) {
                int i3 = sStateB + 81;
                sStateA = i3 % 128;
                boolean x = i3 % 2 != 0;
                ServerRpCredentials serverRpCredentials = iterator.next();
                if (x) {
                    boolean isEmpty = TextUtils.isEmpty(serverRpCredentials.getContent());
                    int j = ((Object[]) null).length;
                    if (isEmpty)
                    {
                        continue;
                    }
                } else
                if (TextUtils.isEmpty(serverRpCredentials.getContent())) {
                    continue;
                }
                // Duplicate contents are kept; nothing here removes repeats.
                sslPins.add(serverRpCredentials.getContent());
            }
        }
        return sslPins;
    }

    public String getMachineId() {
        int i = sStateA + 65;
        sStateB = i % 128;
        int x = i % 2;
        String machineId = this.mMachineId;
        int i2 = sStateA + 119;
        sStateB = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 31 : ':') == 31) {
            int i3 = ((Object[]) null).length;
        }
        return machineId;
    }

    public void setMachineId(String machineId) {
        int i = sStateA + 93;
        sStateB = i % 128;
        if (i % 2 == 0) {
            this.mMachineId = machineId;
            int i2 = ((Object[]) null).length;
        } else {
            this.mMachineId = machineId;
        }
        int i3 = sStateB + 15;
        sStateA = i3 % 128;
    }

    public String getMachineName() {
        int i = sStateA + 91;
        sStateB = i % 128;
        String machineName = this.mMachineName;
        int i3 = sStateB + 9;
        sStateA = i3 % 128;
        int i4 = i3 % 2;
        return machineName;
    }

    public void setMachineName(String machineName) {
        int i = sStateB + 119;
        sStateA = i % 128;
        int i2 = i % 2;
        this.mMachineName = machineName;
        int i3 = sStateA + 19;
        sStateB = i3 % 128;
    }

    public String getMachineType() {
        int i = sStateB + 73;
        sStateA = i % 128;
        int i2 = i % 2;
        String machineType = this.mMachineType;
        int i3 = sStateB + 17;
        sStateA = i3 % 128;
        return machineType;
    }

    public void setMachineType(String machineType) {
        int i = sStateA + 37;
        sStateB = i % 128;
        this.mMachineType = machineType;
        int i3 = sStateA + 93;
        sStateB = i3 % 128;
    }

    /**
     * Same instance returns true; null or a different exact class returns false, so a subclass
     * instance never matches. EqualsBuilder then compares all nine fields. The credential lists go
     * through List.equals, so both the element order and each element's equals matter.
     */
    @Override
    public boolean equals(java.lang.Object param) {
        int i = sStateB + 63;
        sStateA = i % 128;
        if (this == param)
        {
            return true;
        }
        if (param == null)
        {
            return false;
        }
        int i2 = sStateB + 123;
        sStateA = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 7 / 0;
        }
        if (getClass() != param.getClass()) {
            return false;
        }
        ServerOobLicenseDeviceSetupResponseV1 other = ((ServerOobLicenseDeviceSetupResponseV1) param);

        boolean isEquals = new EqualsBuilder()
                .append(this.mVersion, other.mVersion)
                .append(this.mServerOobUiConfigV1, other.mServerOobUiConfigV1)
                .append(this.mRpAppId, other.mRpAppId)
                .append(this.mRpUrl, other.mRpUrl)
                .append(this.mRpDisplayName, other.mRpDisplayName)
                .append(this.mServerRpCredentials, other.mServerRpCredentials)
                .append(this.mMachineId, other.mMachineId)
                .append(this.mMachineName, other.mMachineName)
                .append(this.mMachineType, other.mMachineType)
                .isEquals();

        return isEquals;
    }

    /**
     * Hashes the same nine fields that equals compares. The different append order does not break
     * consistency, because only equal field values need to give equal hashes. The superclass hash
     * is left out, matching equals.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .append(mServerOobUiConfigV1)
                .append(mRpAppId)
                .append(mRpUrl)
                .append(mRpDisplayName)
                .append(mVersion)
                .append(mServerRpCredentials)
                .append(mMachineId)
                .append(mMachineName)
                .append(mMachineType)
                .toHashCode();
        int i = sStateA + 113;
        sStateB = i % 128;
        if (i % 2 != 0) {
            return hashCode;
        }
        int i2 = ((Object[]) null).length;
        return hashCode;
    }
}
