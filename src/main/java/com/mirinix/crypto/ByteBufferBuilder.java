/*
 * Builds a ByteBuffer from a sequence of ints and byte arrays. Builder records each value in order
 * and adds up the total size; build then allocates exactly that many bytes in native byte order
 * and writes the values in the same order.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to build ByteBuffers from ints and byte arrays
 *
 * Allows malformed data, make sure to build correctly!
 */
final class ByteBufferBuilder
{
  enum ByteType {
    BYTE_TYPE(1),
    SHORT_TYPE(2),
    INTEGER_TYPE(4);

    int size = 0;

    ByteType(int size) {
      this.size = size;
    }
  }

  public static class Builder {
    /**
     * Each int adds 4 bytes, so addInt(1).addBytes(new byte[3]) gives a 7-byte buffer.
     */
    private int size = 0;
    private ByteOrder byteOrder = ByteOrder.nativeOrder();
    private List values = new ArrayList();

    public Builder() {}

    final Builder addInt(int value) {
      this.size += ByteType.INTEGER_TYPE.size;
      this.values.add(value);
      return this;
    }

    final Builder addBytes(byte[] bytes) {
      // A null array is skipped and adds nothing to the size.
      if(bytes != null) {
        this.size += bytes.length * ByteType.BYTE_TYPE.size;
        this.values.add(bytes);
      }

      return this;
    }

    final ByteBuffer build() {
      ByteBuffer buffer = ByteBuffer.allocate(this.size);

      buffer.order(byteOrder);

      for(Object value : this.values) {
        if(value instanceof Integer) {
          buffer.putInt((int)value);
        } else if(value instanceof byte[]) {
          buffer.put((byte[])value);
        } else {
          throw new UnsupportedOperationException("only integers and byte[] are currently supported for building buffers");
        }
      }

      // The position is left at the end of the buffer, so readers must rewind it or use array().
      return buffer;
    }
  }
}
