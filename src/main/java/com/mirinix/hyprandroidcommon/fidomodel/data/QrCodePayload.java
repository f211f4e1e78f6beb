/*
 * Holds the fields of a QR code payload, which Gson maps to and from JSON by the serialized names.
 * The no-argument constructor calls init so that each field starts non-null. isValidQrReg decides
 * whether the payload can drive registration, and isValidQrAuth whether it can drive
 * authentication; both read through the getters, so the relying-party app id and URL are checked
 * after trimming. copy builds a separate instance field by field, and equals and hashCode cover
 * the same thirteen fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class QrCodePayload extends BaseJsonObject implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes earlier serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 42L;

	@SerializedName("rpAppId")
	@Expose
	private String mRpAppId;

	@SerializedName("rpUrl")
	@Expose
	private String mRpUrl;

	@SerializedName("pin")
	@Expose
	private String mPin;

	@SerializedName("sslPins")
	@Expose
	private List<String> mSslPins;

	@SerializedName("machineAPIVersion")
	@Expose
	private int mMachineAPIVersion;

	@SerializedName("serverMinAPIVersion")
	@Expose
	private int mServerMinAPIVersion;

	@SerializedName("serverMaxAPIVersion")
	@Expose
	private int mServerMaxAPIVersion;

	@SerializedName("traceId")
	@Expose
	private String mTraceId;

	/**
	 * The short JSON keys from here down must stay as written, because they are the wire names
	 * that Gson matches.
	 */
	@SerializedName("mi")
	@Expose
	private String mMachineId;

	@SerializedName("mpk")
	@Expose
	private String mMachinePublicKey;

	@SerializedName("mt")
	@Expose
	private String mMachineType;

	@SerializedName("qt")
	@Expose
	private String mQrType;

	@SerializedName("qv")
	@Expose
	private int mQrVersion;

	/**
	 * After init, every String is empty, the pin list is an empty ArrayList and every int is 0, so
	 * the trimming getters and copy meet no null unless a setter or deserialization stores one.
	 */
	public QrCodePayload() {
		init();
	}

	public QrCodePayload(String rpAppId, String rpUrl, String pin,
                         List<String> sslPins, int machineAPIVersion,
                         int serverMinAPIVersion, int serverMaxAPIVersion,
                         String traceId, String machineId,
                         String machinePublicKey, String machineType,
                         String qrType, int qrVersion) {

		// Only rpUrl is trimmed here, so a null rpUrl throws NullPointerException. The other
		// values, the sslPins list included, are stored as given without copying.
		init();

		this.mRpAppId = rpAppId;
		this.mRpUrl = rpUrl.trim();
		this.mPin = pin;
		this.mSslPins = sslPins;
		this.mMachineAPIVersion = machineAPIVersion;
		this.mServerMinAPIVersion = serverMinAPIVersion;
		this.mServerMaxAPIVersion = serverMaxAPIVersion;
		this.mTraceId = traceId;
		this.mMachineId = machineId;
		this.mMachinePublicKey = machinePublicKey;
		this.mMachineType = machineType;
		this.mQrType = qrType;
		this.mQrVersion = qrVersion;
	}

	private void init() {
		this.mRpAppId = "";
		this.mRpUrl = "";
		this.mPin = "";
		this.mSslPins = new ArrayList<String>();
		this.mMachineAPIVersion = 0;
		this.mServerMinAPIVersion = 0;
		this.mServerMaxAPIVersion = 0;
		this.mTraceId = "";
		this.mMachineId = "";
		this.mMachinePublicKey = "";
		this.mMachineType = "";
		this.mQrType = "";
		this.mQrVersion = 0;
	}

	/**
	 * Requires a non-empty trimmed app id and URL, a non-empty pin, and machine and server-maximum
	 * API versions above 3. The server minimum, QR version and machine fields are not read.
	 */
	public boolean isValidQrReg() {
		if (TextUtils.isEmpty(getRpAppId()) || TextUtils.isEmpty(getRpUrl())) {
			return false;
		}
		// The version cut-off is strict: a machine version of 4 with a server maximum of 3 returns
		// false, while 4 and 4 pass.
		if (TextUtils.isEmpty(getPin()) || getMachineAPIVersion() <= 3 || getServerMaxAPIVersion() <= 3) {
			return false;
		}
		// An empty QR type is accepted; a set one must be a registration type.
		if (!TextUtils.isEmpty(getQrType()) && HyprQrType.getHyprQrType(getQrType()) != HyprQrType.REG) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike registration, the QR type must be present and resolve to AUTH. The machine id, public
	 * key and a domain-account machine type are also required; the pin and versions are not read,
	 * and TextUtils.isEmpty counts null as empty.
	 */
	public boolean isValidQrAuth() {
		return !TextUtils.isEmpty(getRpAppId())
				&& !TextUtils.isEmpty(getRpUrl())
				&& !TextUtils.isEmpty(getMachineId())
				&& !TextUtils.isEmpty(getMachinePublicKey())
				&& HyprRpAppType.isDomainAccount(getMachineType())
				&& HyprQrType.getHyprQrType(getQrType()) == HyprQrType.AUTH;
	}

	/**
	 * The setters trim the app id and URL, so the copy holds trimmed values even when the source
	 * holds padded ones, and equals may then report the two as different. The pin list is copied
	 * into a new ArrayList, so later edits to either list stay separate.
	 */
	public QrCodePayload copy() {
		QrCodePayload qrCodePayload = new QrCodePayload();
		qrCodePayload.setRpAppId(this.mRpAppId);
		qrCodePayload.setRpUrl(this.mRpUrl);
		qrCodePayload.setPin(this.mPin);
		qrCodePayload.setMachineAPIVersion(this.mMachineAPIVersion);
		qrCodePayload.setServerMinAPIVersion(this.mServerMinAPIVersion);
		qrCodePayload.setServerMaxAPIVersion(this.mServerMaxAPIVersion);
		qrCodePayload.setTraceId(this.mTraceId);
		qrCodePayload.setMachineId(this.mMachineId);
		qrCodePayload.setMachinePublicKey(this.mMachinePublicKey);
		qrCodePayload.setMachineType(this.mMachineType);
		qrCodePayload.setQrType(this.mQrType);
		qrCodePayload.setQrVersion(this.mQrVersion);
		qrCodePayload.setSslPins(new ArrayList<String>(this.mSslPins));
		return qrCodePayload;
	}

	/**
	 * Trims on every read because Gson can write a padded value straight into the field, bypassing
	 * setRpAppId.
	 */
	public String getRpAppId() {
		String rpAppId = this.mRpAppId;
		return rpAppId.trim();
	}

	public void setRpAppId(String RpAppId) {
		this.mRpAppId = RpAppId.trim();
	}

	public String getRpUrl() {
		return this.mRpUrl.trim();
	}

	public void setRpUrl(String rpUrl) {
		this.mRpUrl = rpUrl.trim();
	}

	public String getPin() {
		return this.mPin;
	}

	public void setPin(String pin) {
		this.mPin = pin;
	}

	/**
	 * Returns the live list, so a caller that edits it changes this payload's equals and hashCode
	 * results.
	 */
	public List<String> getSslPins() {
		return this.mSslPins;
	}

	public void setSslPins(List<String> sslPins) {
		this.mSslPins = sslPins;
	}

	public int getMachineAPIVersion() {
		return this.mMachineAPIVersion;
	}

	public void setMachineAPIVersion(int machineAPIVersion) {
		this.mMachineAPIVersion = machineAPIVersion;
	}

	public int getServerMinAPIVersion() {
		return this.mServerMinAPIVersion;
	}

	public void setServerMinAPIVersion(int serverMinAPIVersion) {
		this.mServerMinAPIVersion = serverMinAPIVersion;
	}

	public int getServerMaxAPIVersion() {
		return this.mServerMaxAPIVersion;
	}

	public void setServerMaxAPIVersion(int serverMaxAPIVersion) {
		this.mServerMaxAPIVersion = serverMaxAPIVersion;
	}

	public String getTraceId() {
		return this.mTraceId;
	}

	public void setTraceId(String traceId) {
		this.mTraceId = traceId;
	}

	public String getMachineId() {
		return this.mMachineId;
	}

	public void setMachineId(String machineId) {
		this.mMachineId = machineId;
	}

	public String getMachinePublicKey() {
		return this.mMachinePublicKey;
	}

	public void setMachinePublicKey(String machinePublicKey) {
		this.mMachinePublicKey = machinePublicKey;
	}

	public String getMachineType() {
		return this.mMachineType;
	}

	public void setMachineType(String machineType) {
		this.mMachineType = machineType;
	}

	public String getQrType() {
		return this.mQrType;
	}

	public void setQrType(String qrType) {
		this.mQrType = qrType;
	}

	public int getQrVersion() {
		return this.mQrVersion;
	}

	public void setQrVersion(int qrVersion) {
		this.mQrVersion = qrVersion;
	}

	/**
	 * Compares the raw fields rather than the trimmed getter values, so " a" and "a" differ. It
	 * also requires the exact same class, so an instance of a subclass never equals an instance of
	 * this class.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		QrCodePayload that = (QrCodePayload) o;

		return new EqualsBuilder()
				.append(mMachineAPIVersion, that.mMachineAPIVersion)
				.append(mServerMinAPIVersion, that.mServerMinAPIVersion)
				.append(mServerMaxAPIVersion, that.mServerMaxAPIVersion)
				.append(mQrVersion, that.mQrVersion)
				.append(mRpAppId, that.mRpAppId)
				.append(mRpUrl, that.mRpUrl)
				.append(mPin, that.mPin)
				.append(mSslPins, that.mSslPins)
				.append(mTraceId, that.mTraceId)
				.append(mMachineId, that.mMachineId)
				.append(mMachinePublicKey, that.mMachinePublicKey)
				.append(mMachineType, that.mMachineType)
				.append(mQrType, that.mQrType)
				.isEquals();
	}


	/**
	 * Covers the same thirteen fields as equals, so objects that are equal always produce the same
	 * hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
				.append(mRpAppId)
				.append(mRpUrl)
				.append(mPin)
				.append(mSslPins)
				.append(mMachineAPIVersion)
				.append(mServerMinAPIVersion)
				.append(mServerMaxAPIVersion)
				.append(mTraceId)
				.append(mMachineId)
				.append(mMachinePublicKey)
				.append(mMachineType)
				.append(mQrType)
				.append(mQrVersion)
				.toHashCode();
	}
}
