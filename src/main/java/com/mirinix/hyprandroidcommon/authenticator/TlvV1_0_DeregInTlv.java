/*
 * Parses a deregistration message made of back-to-back type-length-value entries and turns it into
 * a status result. parseResponse reads each entry's tag and length through BasicTlvUtils and
 * checks the length against the bytes left. It keeps only the app id, through the inherited
 * setter, and consumes the other values without storing them. It then hands off to buildResult.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/*package*/ final class TlvV1_0_DeregInTlv extends BaseTlv {
	private static final long serialVersionUID = 42L;

	/**
	 * Fixes the operation recorded in BaseTlv to Dereg for this persona.
	 */
	public TlvV1_0_DeregInTlv(HyprPersona persona) {
		super(persona, Operation.Dereg);
	}

	// ================================================================================
	// Methods
	// ================================================================================

	public final HyprStatusResult parseResponse(Context context, byte[] dereg_out)
		throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(dereg_out));

		App.isShowDebug(context, 0xffffffffffffffffL);

		// An empty array never enters the loop and goes straight to buildResult, so the app id is
		// left as it was.
		while ((dis.available() > 0)) { // loop through TLVs
			int typeTag = (int) BasicTlvUtils.getShort(dis);
			int valueLength = (int) BasicTlvUtils.getShort(dis);

			App.isShowDebug(context, 0xffffffffffffffffL);

			// Runs before the value array is allocated, so a bad length never reaches the array
			// constructor. For example, a length of 9 with 4 bytes left throws IOException.
			if (valueLength < 0 || valueLength > dis.available()) {
				throw new IOException("Invalid TLV length: " + valueLength);
			}

			byte[] value = new byte[valueLength];

			switch (typeTag) {

				case 10244: // app id
					dis.readFully(value);
					// The bytes are decoded as UTF-8, so a length of 3 with bytes 'a','b','c' sets
					// the app id to "abc". If the tag appears again, the later entry overwrites
					// the earlier one.
					this.setAppId(new String(value, "UTF-8"));

					if ((App.isShowDebug(context, 0xffffffffffffffffL))) {
						this.getAppId();
					}
					break;

				case 10245: // key handle access token, read and discarded
					dis.readFully(value);
					App.isShowDebug(context, 0xffffffffffffffffL);
					break;

				case 10253: // authenticator index, a single byte
					// Consumes exactly one byte whatever the length field says, and the value
					// array allocated above goes unused in this case.
					dis.readByte();
					App.isShowDebug(context, 0xffffffffffffffffL);
					break;

				case 11785: // key id, read and discarded
					dis.readFully(value);
					App.isShowDebug(context, 0xffffffffffffffffL);
					break;

				default:
					// the value of an unknown tag is read and discarded
					dis.readFully(value);
					break;
			} // switch
		} // while

		return buildResult(context);
	}

	/**
	 * Ignores the parsed fields and builds a result of type FIDO_AUTHENTICATOR_TLV. No error
	 * fields are set in the code shown.
	 */
	public final HyprStatusResult buildResult(Context context) throws IOException {
		HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);

		return result;
	}

}
