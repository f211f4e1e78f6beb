/*
 * Parses a registration request made of type-length-value entries and records the app id,
 * username, final challenge, key handle access token and attestation type. parseResponse walks the
 * entries, checks each length against the bytes remaining and dispatches on the tag. It then calls
 * buildResult, which requires an attestation type and checks it against the given authenticator's
 * supported types. The copy methods expose the stored byte values after parsing.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class TlvV1_0_RegInTlv extends BaseTlv {
    private static final long serialVersionUID = 42L;

    /**
     * Each of these three fields stays null until parseResponse meets its tag, and a repeated tag
     * replaces the earlier value. The copy methods return null for any field still unset.
     */
    private byte[] finalChallenge = null;
    private byte[] keyHandleAccessToken = null;
    private byte[] attestationType = null;

    /**
     * Fixes the operation recorded in BaseTlv to Reg for this persona.
     */
    public TlvV1_0_RegInTlv(HyprPersona persona) {
        super(persona, Operation.Reg);
    }

    // ================================================================================
    // Methods
    // ================================================================================

    public final HyprStatusResult parseResponse(Context context, byte[] srv_resp_reg_out,
                    HyprAuthenticator authenticator)
            throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(srv_resp_reg_out));

        App.isShowDebug(context, 0xffffffffffffffffL);

        // The loop continues until the buffer is exhausted. An empty array leaves every field
        // null, so buildResult then throws for the missing attestation type.
        while (dis.available() > 0) { // loop through TLVs
            int typeTag = (int) BasicTlvUtils.getShort(dis);
            int valueLength = (int) BasicTlvUtils.getShort(dis);

            App.isShowDebug(context, 0xffffffffffffffffL);

            // Rejects a negative length or one longer than the remaining bytes before allocating,
            // so a truncated entry fails with IOException rather than a short read.
            if (valueLength < 0 || valueLength > dis.available()) {
                throw new IOException("Invalid TLV length: " + valueLength);
            }

            byte[] value = new byte[valueLength];

            switch (typeTag) {

                case 10244: // app id
                    dis.readFully(value);
                    this.setAppId(new String(value, "UTF-8"));

                    if (App.isShowDebug(context, 0xffffffffffffffffL)) {
                        this.getAppId();
                    }
                    break;

                case 10246: // username
                    dis.readFully(value);
                    this.setUsername(new String(value, "UTF-8"));

                    if (App.isShowDebug(context, 0xffffffffffffffffL)) {
                        this.getUsername();
                    }
                    break;

                case 10245: // key handle access token
                    dis.readFully(value);
                    // Keeps a fresh array allocated for this entry alone, so no other reference
                    // shares it.
                    this.keyHandleAccessToken = value;

                    App.isShowDebug(context, 0xffffffffffffffffL);
                    break;

                case 11786: // final challenge
                    dis.readFully(value);
                    this.finalChallenge = value;

                    App.isShowDebug(context, 0xffffffffffffffffL);
                    break;

                case 10247: // attestation type
                    dis.readFully(value);
                    this.attestationType = value;

                    App.isShowDebug(context, 0xffffffffffffffffL);
                    break;

                case 10253: // authenticator index, a single byte
                    // Reads one byte regardless of the declared length and discards it, leaving
                    // the allocated value array unused.
                    dis.readByte();

                    App.isShowDebug(context, 0xffffffffffffffffL);
                    break;

                default:
                    // the value of an unknown tag is read and discarded
                    dis.readFully(value);
                    break;
            } // switch
        } // while

        // buildResult runs only after every entry has been consumed, so it sees the last value of
        // each tag.
        return buildResult(context, authenticator);
    }

    public final HyprStatusResult buildResult(Context context, HyprAuthenticator authenticator) throws IOException {
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);

        // The attestation type is mandatory. Without it, parsing fails with an exception instead
        // of returning an error result.
        if (this.attestationType == null) {
            throw new IOException("Attestation type missing");
        }

        // BasicTlvUtils.byteToShort converts the raw bytes to a short, and that short is what gets
        // matched against the authenticator's supported types.
        short attestationType = BasicTlvUtils.byteToShort(this.attestationType);

        App.isShowDebug(context, 0xffffffffffffffffL);

        // An unsupported type does not throw. It fills in error code 7, extra info naming the
        // type, the default registration-failed display text and display code 111010 on the same
        // result.
        if (!authenticator.getAttestationTypes().contains(attestationType)) {
            result.setErrorCode(7);
            result.setExtraInfo("Attestation Type not supported. - " + attestationType);
            result.setDisplayText(context.getString(R.string.hypr_error_display_default_reg_failed));
            result.setDisplayCode(111010);
        }
        return result;
    }

    /**
     * Returns a copy, so callers can change the returned array without touching the stored
     * challenge.
     */
    public final byte[] copyFinalChallenge() {
        if (this.finalChallenge != null) {
            return Arrays.copyOf(this.finalChallenge, this.finalChallenge.length);
        } else {
            return null;
        }
    }

    public final byte[] copyAttestationType() {
        if (this.attestationType != null) {
            return Arrays.copyOf(this.attestationType, this.attestationType.length);
        } else {
            return null;
        }
    }

    public final byte[] copyKeyHandleAccessToken() {
        if (this.keyHandleAccessToken != null) {
            return Arrays.copyOf(this.keyHandleAccessToken, this.keyHandleAccessToken.length);
        } else {
            return null;
        }
    }

}
