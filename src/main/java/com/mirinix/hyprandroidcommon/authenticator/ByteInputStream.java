package com.mirinix.hyprandroidcommon.authenticator;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/** A byte array read field by field: a number of bytes, or one length byte. */
final class ByteInputStream extends ByteArrayInputStream {

    ByteInputStream(byte[] bytes) {
        super(bytes);
    }

    byte[] read(int length) {
        if (length > count - pos) {
            throw new IndexOutOfBoundsException("Field runs past end of data");
        }
        byte[] field = Arrays.copyOfRange(buf, pos, pos + length);
        pos += length;
        return field;
    }

    int readUnsigned() {
        return read();
    }
}
