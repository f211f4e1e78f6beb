package com.mirinix.crypto.des;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the legacy ADP context file SecureCtx.hypr (the context id, the command counter and the
 * trusted application's public key) so CrustyContext can migrate it to adp_ctx.bin.
 */
public final class LegacyContextDeserializer {

    private static final String LEGACY_CTX_FILE_NAME = "SecureCtx.hypr";

    private String id;
    private int counter;
    private byte[] taPublicKeyBytes;

    /**
     * Throws IOException (FileNotFoundException) when the legacy file is absent, and IOException
     * when it is cut short.
     */
    public void deserialize(Context context) throws IOException {
        try (DataInputStream input = new DataInputStream(context.openFileInput(LEGACY_CTX_FILE_NAME))) {
            id = input.readUTF();
            counter = input.readInt();
            taPublicKeyBytes = new byte[input.readInt()];
            input.readFully(taPublicKeyBytes);
        }
    }

    public String getId() {
        return id;
    }

    public int getCounter() {
        return counter;
    }

    public byte[] getTaPublicKeyBytes() {
        return taPublicKeyBytes;
    }
}
