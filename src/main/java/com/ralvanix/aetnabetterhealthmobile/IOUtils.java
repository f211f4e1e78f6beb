/*
 * Reads an input stream to its end in 1 KB chunks and returns all bytes read as one array; the
 * stream stays open for the caller.
 */
package com.ralvanix.aetnabetterhealthmobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {
    public static byte[] readFully(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 only at end of stream; writing just bytesRead bytes ignores stale buffer
        // data after a short read.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }
}
