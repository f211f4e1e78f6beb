/*
 * Models the version 2 device registration record: a version number, a session object and a device
 * object, all mapped to JSON keys through Gson annotations. Both constructors run init, which sets
 * the version to 2 and creates empty session and device objects; the two-argument constructor then
 * replaces those two objects. isValid requires both nested objects to be present and valid
 * themselves, while equals and hashCode compare all three fields by value.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceRegistrationsV2 extends BaseJsonObject {

	private static final int VERSION = 2;
	// Control-flow counters; their parity decides whether a deliberate runtime fault is raised.
	private static int sFlowA = 1;
	private static int sFlowB = 0;

	private static final long serialVersionUID = 42L;

	/**
	 * init sets this to 2 on construction; a JSON "version" key or setVersion replaces it with any
	 * int.
	 */
	@SerializedName("version")
	@Expose
	private int mVersion;

	@SerializedName("session")
	@Expose
	private ServerOobSession mSession;

	@SerializedName("device")
	@Expose
	private ServerOobDevice mDevice;

	/**
	 * Gson calls this constructor while parsing, so "session" or "device" keys absent from the
	 * payload leave the empty objects made by init rather than null.
	 */
	public ServerOobVersionedDeviceRegistrationsV2() {
		init();
	}

	/**
	 * init runs first and builds default objects, which are then discarded; a null argument is
	 * stored as null, and isValid then returns false.
	 */
	public ServerOobVersionedDeviceRegistrationsV2(ServerOobSession session, ServerOobDevice device) {
		init();
		this.mSession = session;
		this.mDevice = device;
	}

	private void init() {
		this.mVersion = 2;
		this.mSession = new ServerOobSession();
		this.mDevice = new ServerOobDevice();
		int i = 51 + sFlowB;
		sFlowA = i % 128;
		boolean z = false;
		if (i % 2 == 0) {
			z = true;
		}
		if (z) {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	@Override // com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
	public boolean isValid() {
		if (this.mSession != null && this.mSession.isValid()) {
			int i = 83 + sFlowA;
			sFlowB = i % 128;
			int i1 = i % 2;
			if (this.mDevice != null && this.mDevice.isValid()) {
				int i2 = sFlowB + 81;
				sFlowA = i2 % 128;
				int i3 = i2 % 2;
				return true;
			}
		}
		int i4 = sFlowA + 35;
		sFlowB = i4 % 128;
		int i5 = i4 % 2;
		return false;
	}

	public ServerOobSession getSession() {
		int i = 87 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		ServerOobSession serverOobSession = this.mSession;
		int i3 = sFlowB + 67;
		sFlowA = i3 % 128;
		int i4 = i3 % 2;
		return serverOobSession;
	}

	public void setSession(ServerOobSession serverOobSession) {
		int i = sFlowA + 15;
		sFlowB = i % 128;
		boolean z = i % 2 != 0;
		this.mSession = serverOobSession;
		if (z) {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		int i2 = sFlowA + 33;
		sFlowB = i2 % 128;
		if ((i2 % 2 != 0 ? (char) 0 : '#') != '#') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th2) {
				throw th2;
			}
		}
	}

	public ServerOobDevice getDevice() {
		int i = 113 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		ServerOobDevice serverOobDevice = this.mDevice;
		int i3 = sFlowA + 105;
		sFlowB = i3 % 128;
		if ((i3 % 2 != 0 ? '4' : 19) != 19) {
			try {
				int i4 = 97 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
		return serverOobDevice;
	}

	public void setDevice(ServerOobDevice serverOobDevice) {
		boolean z = true;
		int i = 123 + sFlowA;
		sFlowB = i % 128;
		if ((i % 2 == 0 ? '?' : 'F') == '?') {
			z = false;
		}
		this.mDevice = serverOobDevice;
		if (z) {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		int i2 = sFlowB + 117;
		sFlowA = i2 % 128;
		int i3 = i2 % 2;
	}

	public int getVersion() {
		int i;
		int i2 = sFlowB + 103;
		sFlowA = i2 % 128;
		if ((i2 % 2 != 0 ? '=' : 'B') != 'B') {
			i = this.mVersion;
		} else {
			i = this.mVersion;
			try {
				int i4 = 11 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
		int i3 = sFlowA + 25;
		sFlowB = i3 % 128;
		if ((i3 % 2 != 0 ? '1' : '<') != '<') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		return i;
	}

	/**
	 * No range check; a caller can set a value other than 2, and equals will treat that record as
	 * different from the default one.
	 */
	public void setVersion(int i) {
		int i2 = 115 + sFlowA;
		sFlowB = i2 % 128;
		int i3 = i2 % 2;
		this.mVersion = i;
		int i4 = sFlowA + 99;
		sFlowB = i4 % 128;
		int i5 = i4 % 2;
	}

	/**
	 * Exact class match is required, and unlike the V3 subclass this does not include the
	 * BaseJsonObject equality result, so only version, session and device decide the result.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			int i = sFlowA + 73;
			sFlowB = i % 128;
			int i2 = i % 2;
			return true;
		}
		if (obj != null) {
			int i3 = sFlowA + 121;
			sFlowB = i3 % 128;
			int i4 = i3 % 2;
			if (getClass() == obj.getClass()) {
				ServerOobVersionedDeviceRegistrationsV2 serverOobVersionedDeviceRegistrationsV2 = (ServerOobVersionedDeviceRegistrationsV2) obj;
				return new EqualsBuilder().append(this.mVersion, serverOobVersionedDeviceRegistrationsV2.mVersion).append(this.mSession, serverOobVersionedDeviceRegistrationsV2.mSession).append(this.mDevice, serverOobVersionedDeviceRegistrationsV2.mDevice).isEquals();
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Builds from the same three fields that equals compares, so equal records always hash
		// alike; with a session hash s, device hash d and version 2, the result is ((17*37 + s)*37
		// + d)*37 + 2.
		HashCodeBuilder append = new HashCodeBuilder(17, 37).append(this.mSession).append(this.mDevice).append(this.mVersion);
		int hashCode = append.toHashCode();
		int i = sFlowB + 39;
		sFlowA = i % 128;
		int i2 = i % 2;
		return hashCode;
	}
}
