/*
 * Parses a byte buffer of consecutive type/length/value entries for an authentication operation,
 * keeping the app id, the authenticator bytes and the payload in this object. parse reads entries
 * until the buffer is exhausted, then returns a status from newResult. The copy methods and
 * getTransContentText read the stored fields afterwards, so they return null or an empty string
 * until parse has seen the matching entries.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * This class is a wrapper for parsing and for inspecting TLV_V1_0_AUTH_IN.
 */
public final class TlvV1_0_AuthInTlv extends BaseTlv {

    private static final long serialVersionUID = 42L;

    /**
     * Built from the runtime class's simple name and passed to the support log when text decoding
     * fails.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Set only by parse; if a type appears twice, the later entry overwrites the earlier one.
     */
    private byte[] payload;
    private byte[] authenticatorBytes;

    public TlvV1_0_AuthInTlv(HyprPersona hyprPersona) {
        super(hyprPersona, Operation.Auth);
    }

    /**
     * Parses the assembled TLVs and returns a HyprStatusResult.
     *
     * @param context
     * @param assembledTlvs assembled TLV's
     * @param hyprAuthenticator
     */
    public final HyprStatusResult parse(Context context,
                                        byte[] assembledTlvs,
                                        HyprAuthenticator hyprAuthenticator) throws IOException {

        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(assembledTlvs));

        App.isShowDebug(context, -1L);

        // A value shorter than its declared length makes readFully throw EOFException, which
        // leaves parse as an IOException.
        while (dataInputStream.available() > 0) {
            // Each entry starts with a type and then a length, both read through
            // BasicTlvUtils.getShort, so the value starts four bytes into the entry.
            int type = BasicTlvUtils.getShort(dataInputStream);
            int length = BasicTlvUtils.getShort(dataInputStream);

            App.isShowDebug(context, -1L);

            // The buffer is sized from the declared length for every entry, including types that
            // only read part of it or none of it.
            byte[] value = new byte[length];

            if (type == 10244) {

                dataInputStream.readFully(value);

                // The value bytes are decoded as UTF-8 to form the app id.
                setAppId(new String(value, "UTF-8"));

                if (App.isShowDebug(context, -1L)) {
                    getAppId();
                }
            } else if (type == 10245) {

                // The value is read only to move the stream past it; its content is not kept.
                dataInputStream.readFully(value);

                App.isShowDebug(context, -1L);
            } else if (type == 10253) {

                // Read and discard a single byte
                dataInputStream.readByte();
                App.isShowDebug(context, -1L);
            } else if (type == 10256) {

                dataInputStream.readFully(value);

                // The parsed array is stored as is; callers get separate arrays through
                // copyAuthenticatorBytes.
                authenticatorBytes = value;

                App.isShowDebug(context, -1L);
            } else if (type == 11786) {

                dataInputStream.readFully(value);

                payload = value;

                App.isShowDebug(context, -1L);
            } else {

                // Unrecognized types are skipped by consuming their value, so the next header is
                // read at the right position; for example, a length of 3 consumes 4 + 3 = 7 bytes.
                dataInputStream.readFully(value);
            }
        }

        // The returned status depends only on the status type, not on which entries were found.
        return newResult(context);
    }

    /**
     * Returns a new HyprStatusResult
     *
     * @param context
     * @return
     * @throws IOException
     */
    public final HyprStatusResult newResult(Context context)
            throws IOException {
        return new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);
    }

    /**
     * Return a copy of authenticator bytes
     *
     * @return
     */
    public final byte[] copyAuthenticatorBytes() {
        if ((authenticatorBytes == null))
            return null;
        // Returns a new array, so callers cannot change the stored bytes.
        return Arrays.copyOf(authenticatorBytes, authenticatorBytes.length);
    }

    /**
     * Returns a copy of the payload
     *
     * @return
     */
    public final byte[] copyPayload() {
        if (payload == null) {
            return null;
        }
        return Arrays.copyOf(payload, payload.length);
    }

    /**
     * Returns the user's transaction into the authenticator into a readable format.
     *
     * @param activity
     * @return String
     */
    @Override
    public final String getTransContentText(Activity activity) {
        // Returns an empty string both when no authenticator entry was parsed and when its value
        // was empty.
        if (authenticatorBytes == null)
            return "";

        if (authenticatorBytes.length > 0) {
            try {
                return new String(authenticatorBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                String message = "getTransContentText exception: " + e.toString();

                // On a decoding failure, the error is logged to the support log and the
                // authenticator is finished with an error status that asks the user to contact
                // support. The method then still returns an empty string.
                HyprSupportLog.addEntry(
                        activity,
                        1L,
                        message,
                        logTag,
                        65553L,
                        e);

                AsmAuthErrorHandling.finishAuthenticatorOnError(
                        activity,
                        new HyprStatusResult(
                                HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                1,
                                message,
                                112511,
                                activity.getString(R.string.hypr_error_display_auth_regtoasm_parse_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }

        return "";
    }
}
