/*
 * Wraps a ByteBuffer for reading and prints its unread bytes as uppercase hex, without moving the
 * read position, so toString can be called mid-parse.
 */
package com.duowan.ark.util.pack;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Unpack {
    private ByteBuffer buffer;

    @Override
    public String toString() {
        return "Pack [buffer=" + bufferToHex() + "]";
    }

    private String bufferToHex() {
        byte[] bytes = remainingBytes();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask keeps bytes of 0x80 and above from printing as sign-extended
            // eight-digit values.
            String s = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            hexString.append(s).append(" ");
        }
        return hexString.toString();
    }

    /**
     * Copies the bytes from position to limit as a peek; when nothing remains it returns a
     * zero-length array.
     */
    public byte[] remainingBytes() {
        byte[] bytes = new byte[buffer.remaining()];
        int location = buffer.position();
        buffer.get(bytes);
        ((Buffer) buffer).position(location);
        return bytes;
    }

}
