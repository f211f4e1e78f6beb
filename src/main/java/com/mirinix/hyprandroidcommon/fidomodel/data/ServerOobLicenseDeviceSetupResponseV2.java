/*
 * Holds the server's reply to an out-of-band license device setup: a relying-party app id, URL and
 * display name, a list of RP credentials, and a machine id, name and type, plus a version number,
 * each mapped to a JSON key by Gson annotations. A new instance starts with empty strings, an
 * empty credential list and version 2, so it fails isValid until the app id and URL are set.
 * isValid checks the fields needed to use the reply, and getSslPins pulls the non-empty credential
 * contents out as pin strings. equals and hashCode cover the same eight fields, so instances
 * compare by value.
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

/**
 * OOB 라이선스 디바이스 설정 과정의 서버 응답용 데이터 구조체.
 */

public class ServerOobLicenseDeviceSetupResponseV2 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    private static final int VERSION = 2;
    // Scratch counters updated on every accessor call; the guarded branches only run on an unexpected parity.
    private static int sCounterA = 1;
    private static int sCounterB;

    /**
     * init sets this to 2, and isValid rejects any value above 4.
     */
    @SerializedName("version")
    @Expose
    private int mVersion;

    /**
     * Required by isValid together with mRpUrl, since an empty or null value here makes the whole
     * reply invalid.
     */
    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;

    @SerializedName("rpUrl")
    @Expose
    private String mRpUrl;

    @SerializedName("rpDisplayName")
    @Expose
    private String mRpDisplayName;

    /**
     * Each credential's non-empty content becomes one entry of getSslPins; setServerRpCredentials
     * may replace this with any list, null included.
     */
    @SerializedName("rpCredentials")
    @Expose
    private List<ServerRpCredentials> mServerRpCredentials;

    /**
     * The machine id, name and type play no part in isValid but do take part in equals and
     * hashCode.
     */
    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    @SerializedName("machineName")
    @Expose
    private String mMachineName;

    @SerializedName("machineType")
    @Expose
    private String mMachineType;

    /**
     * 유일한 생성자. 모든 내부 변수 들을 초기화 시킨다.
     */
    public ServerOobLicenseDeviceSetupResponseV2() {
        init();
    }

    /**
     * Runs only from the constructor. All six strings start as "" rather than null, so their
     * getters return a non-null value on a fresh object, and the credential list starts empty, so
     * getSslPins has nothing to add.
     */
    private void init() {
        this.mRpAppId = "";
        this.mRpUrl = "";
        this.mRpDisplayName = "";
        this.mVersion = 2;
        this.mServerRpCredentials = new ArrayList<>();
        this.mMachineId = "";
        this.mMachineName = "";
        this.mMachineType = "";
        int i = sCounterB + 113;
        sCounterA = i % 128;
        if (i % 2 == 0) {
            int i2 = 60 / 0;
        }
    }

    @Override
    public boolean isValid() {
        // Valid only when the app id and URL are both non-empty and the version is at most 4;
        // TextUtils.isEmpty counts null as empty. Zero or a negative version also passes. For
        // example, app id "a", URL "b" and version 2 give true, while the same fields with version
        // 5, or a fresh instance with its empty app id, give false.
        if (!TextUtils.isEmpty(this.mRpAppId)) {
            int i = sCounterA + 121;
            sCounterB = i % 128;
            int i2 = i % 2;
            if (!TextUtils.isEmpty(this.mRpUrl) && getVersion() <= 4) {
                int i3 = sCounterB + 113;
                sCounterA = i3 % 128;
                if (i3 % 2 == 0) {
                    ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
                }
                return true;
            }
        }
        return false;
    }

    public String getRpAppId() {
        int i = sCounterB + 23;
        sCounterA = i % 128;
        String str = this.mRpAppId;
        if (i % 2 == 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        return str;
    }

    public void setRpAppId(String rpAppId) {
        int i = sCounterA + 47;
        sCounterB = i % 128;
        // Stores the value as given, null included; isValid then treats null like an empty string.
        this.mRpAppId = rpAppId;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = sCounterB + 105;
        sCounterA = i2 % 128;
    }

    public String getRpUrl() {
        int i = sCounterB + 95;
        sCounterA = i % 128;
        String str = this.mRpUrl;
        int i2 = sCounterA + 21;
        sCounterB = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public void setRpUrl(String str) {
        int i = sCounterB + 1;
        sCounterA = i % 128;
        this.mRpUrl = str;
        int i4 = sCounterA + 13;
        sCounterB = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getRpDisplayName() {
        int i = sCounterB + 111;
        sCounterA = i % 128;
        String str = this.mRpDisplayName;
        if (i % 2 == 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        return str;
    }

    public void setRpDisplayName(String rpDisplayName) {
        int i = sCounterB + 57;
        sCounterA = i % 128;
        this.mRpDisplayName = rpDisplayName;
        int i2 = sCounterA + 117;
        sCounterB = i2 % 128;
    }

    /**
     * isValid reads the version through this getter, so any value stored with setVersion, not only
     * the default 2, decides validity.
     */
    public int getVersion() {
        int i2 = sCounterA + 29;
        sCounterB = i2 % 128;
        int i = this.mVersion;
        if (i2 % 2 != 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        return i;
    }

    public void setVersion(int i) {
        int i2 = sCounterA + 51;
        sCounterB = i2 % 128;
        this.mVersion = i;
        if (i2 % 2 != 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equals and
     * hashCode results.
     */
    public List<ServerRpCredentials> getServerRpCredentials() {
        int i = sCounterA + 101;
        sCounterB = i % 128;
        List<ServerRpCredentials> list = this.mServerRpCredentials;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null is allowed and makes
     * getSslPins return an empty list.
     */
    public void setServerRpCredentials(List<ServerRpCredentials> list) {
        int i = sCounterB + 55;
        sCounterA = i % 128;
        this.mServerRpCredentials = list;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public List<String> getSslPins() {
        // A fresh list is built on each call, so callers may change the result without touching
        // the stored credentials.
        List<String> arrayList = new ArrayList<>();
        // With no credential list, the result stays empty. Pins keep the credential order and
        // duplicates are kept, while a content that is null or empty is skipped, so contents "x",
        // "", "y" give ["x", "y"].
        if (this.mServerRpCredentials != null) {
            int i4 = sCounterA + 79;
            sCounterB = i4 % 128;
            Iterator<ServerRpCredentials> it = this.mServerRpCredentials.iterator();
            if (i4 % 2 != 0) {
                ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
            }
            while (it.hasNext()) {
                int i5 = sCounterA + 67;
                sCounterB = i5 % 128;
                ServerRpCredentials next = it.next();
                if (!TextUtils.isEmpty(next.getContent())) {
                    int i6 = sCounterB + 67;
                    sCounterA = i6 % 128;
                    arrayList.add(next.getContent());
                }
            }
        }
        return arrayList;
    }

    public String getMachineId() {
        int i = sCounterA + 73;
        sCounterB = i % 128;
        String str = this.mMachineId;
        if (i % 2 != 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        int i2 = sCounterB + 83;
        sCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        return str;
    }

    public void setMachineId(String str) {
        int i2 = sCounterA + 31;
        sCounterB = i2 % 128;
        this.mMachineId = str;
        if (i2 % 2 != 0) {
            int i = 26 / 0;
        }
    }

    public String getMachineName() {
        int i = sCounterB + 111;
        sCounterA = i % 128;
        int i2 = i % 2;
        String str = this.mMachineName;
        int i3 = sCounterA + 89;
        sCounterB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 93 / 0;
        }
        return str;
    }

    public void setMachineName(String str) {
        int i = sCounterA + 125;
        sCounterB = i % 128;
        this.mMachineName = str;
        int i2 = sCounterA + 111;
        sCounterB = i2 % 128;
    }

    public String getMachineType() {
        int i = sCounterA + 59;
        sCounterB = i % 128;
        int i2 = i % 2;
        String str = this.mMachineType;
        int i3 = sCounterB + 41;
        sCounterA = i3 % 128;
        if (i3 % 2 == 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        return str;
    }

    public void setMachineType(String machineType) {
        int i = sCounterA + 9;
        sCounterB = i % 128;
        this.mMachineType = machineType;
        if (i % 2 != 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
        int i2 = sCounterA + 119;
        sCounterB = i2 % 128;
        if (i2 % 2 != 0) {
            ((ServerOobLicenseDeviceSetupResponseV2) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = sCounterB + 25;
        sCounterA = i % 128;
        int i2 = i % 2;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i3 = sCounterA + 3;
            sCounterB = i3 % 128;
            int i4 = i3 % 2;
            // Uses getClass rather than instanceof, so a subclass instance never equals one of
            // this class, even with the same field values.
            if (getClass() == obj.getClass()) {
                ServerOobLicenseDeviceSetupResponseV2 serverOobLicenseDeviceSetupResponseV2 = (ServerOobLicenseDeviceSetupResponseV2) obj;
                // Compares all eight fields. The credential lists are compared with List.equals,
                // so they need the same elements in the same order.
                boolean isEquals = new EqualsBuilder().append(this.mVersion, serverOobLicenseDeviceSetupResponseV2.mVersion)
                        .append(this.mRpAppId, serverOobLicenseDeviceSetupResponseV2.mRpAppId)
                        .append(this.mRpUrl, serverOobLicenseDeviceSetupResponseV2.mRpUrl)
                        .append(this.mRpDisplayName, serverOobLicenseDeviceSetupResponseV2.mRpDisplayName)
                        .append(this.mServerRpCredentials, serverOobLicenseDeviceSetupResponseV2.mServerRpCredentials)
                        .append(this.mMachineId, serverOobLicenseDeviceSetupResponseV2.mMachineId)
                        .append(this.mMachineName, serverOobLicenseDeviceSetupResponseV2.mMachineName)
                        .append(this.mMachineType, serverOobLicenseDeviceSetupResponseV2.mMachineType).isEquals();
                int i5 = sCounterA + 95;
                sCounterB = i5 % 128;
                int i6 = i5 % 2;
                return isEquals;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects give equal hashes.
        // The append order differs from equals, which changes only the hash value, not that
        // agreement. 17 and 37 are the odd seed and multiplier that HashCodeBuilder requires.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mRpAppId).append(this.mRpUrl).append(this.mRpDisplayName).append(this.mVersion).append(this.mServerRpCredentials).append(this.mMachineId).append(this.mMachineName).append(this.mMachineType).toHashCode();
        int i = sCounterB + 15;
        sCounterA = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hashCode;
    }

    // Only ever invoked on a null reference, so those calls throw a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
