/*
 * Collects byte arrays and keeps a running byte count, then writes them in insertion order into
 * one ByteBuffer of exactly that size. add multiplies each array's length by an element size. It
 * gets that size by reflectively calling getSize on a BYTE_TYPE field of a class returned by
 * setAdvertiseDnsService.setAdvertiseUdpBroadcast. size and buffers must therefore stay in step
 * for build to fit.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mirinix.hyprandroidcommon.asm.setAdvertiseDnsService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Used to build a ByteBuffer.
 */
public class Builder {
    private int size = 0;
    /**
     * Defaults to the platform's native order. Nothing in this class changes it, and it affects
     * only putInt in build.
     */
    private ByteOrder byteOrder = ByteOrder.nativeOrder();

    /**
     * Raw list. add only stores byte[] entries, but build also writes Integer entries if any are
     * present.
     */
    private final List buffers = new ArrayList();
    private static int state = 1;
    private static int nextState = 0;

    public Builder() {
    }

    public Builder add(byte[] data) {
        try {
            // Equals state + 77, so state 1 gives 78.
            int i = (state & 77) + (state | 77);
            nextState = i % 128;
            int currentSize = this.size;
            // A null array throws NullPointerException here. The outer catch passes it on
            // unchanged through rethrow.
            int length = data.length;
            int offset = 506 - (KeyEvent.getMaxKeyCode() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            // the element type and its size are resolved reflectively
            Object byteType = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(offset,
                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34695),
                    87 - TextUtils.getCapsMode("", 0, 0))).getField("BYTE_TYPE").get(null);
            int elementSize;
            try {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                elementSize = (Integer) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(
                        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 506,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 34694),
                        TextUtils.indexOf("", "") + 87)).getMethod("getSize").invoke(byteType);
            } catch (Throwable e) {
                // Reflective invoke wraps the target's exception in InvocationTargetException.
                // Unwrapping it makes the real cause propagate.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int added = length * elementSize;
            // Equals currentSize + added. For example, 10 plus 6 gives 16.
            this.size = (currentSize ^ added) + ((currentSize & added) << 1);
            this.buffers.add(data);
            int i2 = nextState + 29;
            state = i2 % 128;
            if (i2 % 2 == 0) {
                ((Builder) null).superHashCode();
            }
            return this;
        } catch (Throwable e) {
            // Passes any Throwable, including checked reflection exceptions, out unwrapped and
            // without a throws clause.
            throw rethrow(e);
        }
    }

    public ByteBuffer build() {
        // Capacity is the summed size. If the entries put more bytes than that, put throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(this.byteOrder);
        Iterator iter = this.buffers.iterator();
        int i = (state ^ 51) + ((state & 51) << 1);
        nextState = i % 128;

        // Each put advances the position. The returned buffer is not flipped, so a reader must
        // flip or rewind it first.
        while (iter.hasNext()) {
            int i4 = state + 87;
            nextState = i4 % 128;
            Object o = iter.next();
            // Integer entries take four bytes in the chosen order. Entries of any other type are
            // skipped without error.
            if (o instanceof Integer) {
                int i5 = (nextState ^ 7) + ((nextState & 7) << 1);
                state = i5 % 128;
                buffer.putInt(((Integer) o).intValue());
                int i6 = (nextState & 75) + (nextState | 75);
                state = i6 % 128;
            } else if (o instanceof byte[]) {
                int i7 = nextState + 51;
                state = i7 % 128;
                buffer.put((byte[]) o);
            }
        }
        int i3 = ((state | 115) << 1) - (state ^ 115);
        nextState = i3 % 128;
        return buffer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
