/*
 * Holds a third-revision device registration response: eight Gson-mapped string fields layered on
 * the fields of the inherited V2 response, with plain accessors and value equality. The
 * no-argument constructor runs init, which gives every local field a non-null default before Gson
 * or a caller overwrites it. equals and hashCode first bring in the superclass result and then
 * cover all eight local fields, so two instances match only when the inherited state and every
 * local string agree. init and each accessor also update two static counters that all instances of
 * this class share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceRegistrationsResponseV3 extends ServerOobVersionedDeviceRegistrationsResponseV2 {

	// Control-flow counters; their parity decides whether a deliberate runtime fault is raised.
	private static int sFlowA = 0;
	private static int sFlowB = 1;

	/**
	 * Java serialization compares this value between a stored stream and the class, so changing it
	 * makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 42L;

	/**
	 * The counter is carried as text, not a number; init defaults it to "0", while the other seven
	 * fields default to the empty string.
	 */
	@SerializedName("encCounter")
	@Expose
	private String mEncCounter;

	@SerializedName("signingCert")
	@Expose
	private String mSigningCert;

	@SerializedName("keyAgreementPublicKey")
	@Expose
	private String mKeyAgreementPublicKey;

	@SerializedName("keyAgreementPublicKeyAuth")
	@Expose
	private String mKeyAgreementPublicKeyAuth;

	@SerializedName("loginCertAuth")
	@Expose
	private String mLoginCertAuth;

	@SerializedName("ivLoginCert")
	@Expose
	private String mIvLoginCert;

	/**
	 * The token list and its auth value arrive as two separate strings; nothing here checks that
	 * they belong together.
	 */
	@SerializedName("offlineTokens")
	@Expose
	private String mOfflineTokens;

	@SerializedName("offlineTokensAuth")
	@Expose
	private String mOfflineTokensAuth;

	/**
	 * Gson uses this no-argument constructor when it builds the object from JSON, so a key missing
	 * from the payload keeps the default that init set instead of becoming null.
	 */
	public ServerOobVersionedDeviceRegistrationsResponseV3() {
		init();
	}

	/**
	 * Runs before any setter, so getters return "" or "0" rather than null on a fresh instance; a
	 * setter can still store null afterwards.
	 */
	private void init() {
		int i = 95 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		this.mSigningCert = "";
		this.mKeyAgreementPublicKey = "";
		this.mKeyAgreementPublicKeyAuth = "";
		this.mLoginCertAuth = "";
		this.mIvLoginCert = "";
		this.mOfflineTokens = "";
		this.mOfflineTokensAuth = "";
		this.mEncCounter = "0";
		int i3 = sFlowA + 1;
		sFlowB = i3 % 128;
		if ((i3 % 2 == 0 ? '/' : 'i') != 'i') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getSigningCert() {
		String str;
		int i = sFlowA + 67;
		sFlowB = i % 128;
		if ((i % 2 == 0 ? '\'' : '[') != '[') {
			str = this.mSigningCert;
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		} else {
			str = this.mSigningCert;
		}
		return str;
	}

	/**
	 * Stores the reference as given, with no null or format check; equals and hashCode both accept
	 * a null field.
	 */
	public void setSigningCert(String str) {
		int i = 19 + sFlowA;
		sFlowB = i % 128;
		int i2 = i % 2;
		this.mSigningCert = str;
		int i3 = 113 + sFlowB;
		sFlowA = i3 % 128;
		if ((i3 % 2 != 0 ? '1' : 'P') != 'P') {
			try {
				Object[] objArr = null;
				int length = objArr.length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getKeyAgreementPublicKey() {
		int i = sFlowA + 7;
		sFlowB = i % 128;
		int i2 = i % 2;
		String str = this.mKeyAgreementPublicKey;
		int i3 = 91 + sFlowB;
		sFlowA = i3 % 128;
		int i4 = i3 % 2;
		return str;
	}

	public void setKeyAgreementPublicKey(String str) {
		int i = sFlowA + 87;
		sFlowB = i % 128;
		int i2 = i % 2;
		this.mKeyAgreementPublicKey = str;
		int i3 = sFlowA + 29;
		int i4 = i3 % 128;
		sFlowB = i4;
		if ((i3 % 2 == 0 ? '?' : '8') != '8') {
			try {
				Object[] objArr = null;
				int length = objArr.length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getKeyAgreementPublicKeyAuth() {
		int i = 35 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		String str = this.mKeyAgreementPublicKeyAuth;
		int i3 = 65 + sFlowA;
		sFlowB = i3 % 128;
		if ((i3 % 2 == 0 ? ']' : '\f') != '\f') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		return str;
	}

	public void setKeyAgreementPublicKeyAuth(String str) {
		int i = 9 + sFlowA;
		sFlowB = i % 128;
		int i2 = i % 2;
		this.mKeyAgreementPublicKeyAuth = str;
		if (i2 == 0) {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getLoginCertAuth() {
		String str;
		int i = 119 + sFlowA;
		sFlowB = i % 128;
		if ((i % 2 == 0 ? 'Y' : 'T') != 'T') {
			str = this.mLoginCertAuth;
			try {
				Object[] objArr = null;
				int length = objArr.length;
			} catch (Throwable th) {
				throw th;
			}
		} else {
			str = this.mLoginCertAuth;
		}
		int i2 = 53 + sFlowB;
		sFlowA = i2 % 128;
		int i3 = i2 % 2;
		return str;
	}

	public void setLoginCertAuth(String str) {
		int i = 29 + sFlowA;
		sFlowB = i % 128;
		int i2 = i % 2;
		this.mLoginCertAuth = str;
		int i3 = sFlowB + 121;
		sFlowA = i3 % 128;
		if ((i3 % 2 != 0 ? ' ' : '?') != '?') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getIvLoginCert() {
		String str;
		int i = 67 + sFlowA;
		sFlowB = i % 128;
		if ((i % 2 != 0 ? '9' : '_') != '_') {
			str = this.mIvLoginCert;
		} else {
			str = this.mIvLoginCert;
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		int i2 = sFlowA + 3;
		sFlowB = i2 % 128;
		int i3 = i2 % 2;
		return str;
	}

	public void setIvLoginCert(String str) {
		int i = 79 + sFlowA;
		sFlowB = i % 128;
		int i2 = i % 2;
		this.mIvLoginCert = str;
		int i3 = sFlowA + 95;
		sFlowB = i3 % 128;
		int i4 = i3 % 2;
	}

	public String getOfflineTokens() {
		int i = 81 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		String str = this.mOfflineTokens;
		int i3 = sFlowA + 51;
		sFlowB = i3 % 128;
		if ((i3 % 2 == 0 ? 'c' : ' ') != 'c') {
			return str;
		}
		try {
			Object[] objArr = null;
			int length = objArr.length;
			return str;
		} catch (Throwable th) {
			throw th;
		}
	}

	public void setOfflineTokens(String str) {
		int i = sFlowB + 77;
		sFlowA = i % 128;
		boolean z = i % 2 != 0;
		this.mOfflineTokens = str;
		if (z) {
			try {
				int i2 = 84 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	public String getOfflineTokensAuth() {
		int i = 89 + sFlowB;
		sFlowA = i % 128;
		boolean z = i % 2 != 0;
		String str = this.mOfflineTokensAuth;
		if (z) {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		int i2 = 27 + sFlowB;
		sFlowA = i2 % 128;
		if ((i2 % 2 != 0 ? '"' : '0') != '0') {
			try {
				Object obj = null;
				obj.hashCode();
				return str;
			} catch (Throwable th2) {
				throw th2;
			}
		} else {
			return str;
		}
	}

	public void setOfflineTokensAuth(String str) {
		boolean z = true;
		int i = 51 + sFlowB;
		sFlowA = i % 128;
		if (!(i % 2 == 0)) {
			z = false;
		}
		this.mOfflineTokensAuth = str;
		if (!z) {
			try {
				int i2 = 26 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
		int i3 = sFlowA + 63;
		sFlowB = i3 % 128;
		if ((i3 % 2 == 0 ? 'Y' : 'O') != 'O') {
			try {
				Object obj = null;
				obj.hashCode();
			} catch (Throwable th2) {
				throw th2;
			}
		}
	}

	public String getEncCounter() {
		int i = 123 + sFlowB;
		sFlowA = i % 128;
		int i2 = i % 2;
		String str = this.mEncCounter;
		int i3 = 45 + sFlowB;
		sFlowA = i3 % 128;
		if ((i3 % 2 != 0 ? '7' : 's') != 's') {
			int i4 = 25 / 0;
		}
		return str;
	}

	/**
	 * Any string is accepted, including non-numeric text or null; nothing parses the value.
	 */
	public void setEncCounter(String str) {
		int i = sFlowB + 27;
		sFlowA = i % 128;
		int i2 = i % 2;
		this.mEncCounter = str;
		int i3 = sFlowA + 1;
		sFlowB = i3 % 128;
		int i4 = i3 % 2;
	}

	/**
	 * Tests identity first, then null, then exact runtime class, and only then compares field
	 * values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			int i = sFlowA + 119;
			sFlowB = i % 128;
			int i2 = i % 2;
			return true;
		}
		if (obj != null) {
			int i3 = 65 + sFlowB;
			sFlowA = i3 % 128;
			boolean sameClass;
			if (i3 % 2 != 0) {
				// Uses getClass rather than instanceof, so an instance of any subclass never
				// equals an instance of this class, even with identical fields.
				sameClass = getClass() == obj.getClass();
				try {
					Object none = null;
					none.hashCode();
				} catch (Throwable th) {
					throw th;
				}
			} else {
				sameClass = getClass() == obj.getClass();
			}
			if (sameClass) {
				ServerOobVersionedDeviceRegistrationsResponseV3 serverOobVersionedDeviceRegistrationsResponseV3 = (ServerOobVersionedDeviceRegistrationsResponseV3) obj;
				// The superclass result goes in first; once any comparison fails, EqualsBuilder
				// skips the rest, so no further field comparisons run. Any field added to this
				// class must be added here and to hashCode together.
				return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.mEncCounter, serverOobVersionedDeviceRegistrationsResponseV3.mEncCounter).append(this.mSigningCert, serverOobVersionedDeviceRegistrationsResponseV3.mSigningCert).append(this.mKeyAgreementPublicKey, serverOobVersionedDeviceRegistrationsResponseV3.mKeyAgreementPublicKey).append(this.mKeyAgreementPublicKeyAuth, serverOobVersionedDeviceRegistrationsResponseV3.mKeyAgreementPublicKeyAuth).append(this.mLoginCertAuth, serverOobVersionedDeviceRegistrationsResponseV3.mLoginCertAuth).append(this.mIvLoginCert, serverOobVersionedDeviceRegistrationsResponseV3.mIvLoginCert).append(this.mOfflineTokens, serverOobVersionedDeviceRegistrationsResponseV3.mOfflineTokens).append(this.mOfflineTokensAuth, serverOobVersionedDeviceRegistrationsResponseV3.mOfflineTokensAuth).isEquals();
			}
		}
		int i4 = sFlowA + 39;
		sFlowB = i4 % 128;
		if (i4 % 2 == 0) {
			try {
				Object none = null;
				none.hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and sets total = total * 37 + part for each part. With
		// super hash h and all eight fields null, appendSuper gives 629 + h, and each null field
		// then only multiplies the total by 37. The append order here differs from equals, which
		// is allowed, but reordering changes every hash value produced.
		HashCodeBuilder append = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mSigningCert).append(this.mKeyAgreementPublicKey).append(this.mKeyAgreementPublicKeyAuth).append(this.mLoginCertAuth).append(this.mIvLoginCert).append(this.mOfflineTokens).append(this.mOfflineTokensAuth).append(this.mEncCounter);
		int hashCode = append.toHashCode();
		int i = 95 + sFlowB;
		sFlowA = i % 128;
		if ((i % 2 != 0 ? '=' : '+') != '+') {
			try {
				int i2 = 90 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
		return hashCode;
	}
}
