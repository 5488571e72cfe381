/*
 * Owns a 512-byte heap buffer set to little-endian order and prints it as uppercase hex bytes for
 * toString. Printing reads the buffer and then flips it, so each toString call changes the
 * buffer's position and limit.
 */
package com.duowan.ark.util.pack;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Pack {
    /**
     * A fresh buffer has position 0 and limit 512, so the first print lists 512 bytes.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(512);

    public Pack(){
        // Byte order matters only for multi-byte reads and writes; the hex dump goes byte by byte.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public String toString() {
        return "Pack [buffer=" + bufferToHex() + "]";
    }

    private String bufferToHex() {
        // Sized to limit(), and the copy starts at the current position.
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        ((Buffer) buffer).flip();

        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<bytes.length;i++) {
                // Masking with 0xFF maps the signed byte to 0..255, so -1 prints as FF rather than
                // FFFFFFFF; values under 16 print one digit, e.g. 0x0A as A.
                String s = Integer.toHexString(bytes[i]&0xFF).toUpperCase();
                hexString.append(s).append(" ");
        }
        return hexString.toString();
    }

}
