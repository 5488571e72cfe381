// Stand-in for the JCE runtime (outside code, not served): writes through tars-core's TarsOutputStream, strings in UTF-8.
package com.duowan.taf.jce;

import com.qq.tars.protocol.tars.TarsOutputStream;

import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    private final TarsOutputStream out;

    public JceOutputStream() {
        this(new TarsOutputStream());
        // Without this, tars-core writes strings in its default GBK; a wrapped stream keeps its
        // own encoding.
        out.setServerEncoding("UTF-8");
    }

    JceOutputStream(TarsOutputStream out) {
        this.out = out;
    }

    public void a(int value, int tag) {
        out.write(value, tag);
    }

    public void a(long value, int tag) {
        out.write(value, tag);
    }

    public void a(double value, int tag) {
        out.write(value, tag);
    }

    public void a(String value, int tag) {
        out.write(value, tag);
    }

    public void a(JceStruct value, int tag) {
        out.write(value, tag);
    }

    public <T> void a(Collection<T> value, int tag) {
        out.write(value, tag);
    }

    public <K, V> void a(Map<K, V> value, int tag) {
        out.write(value, tag);
    }

    /** The bytes written so far. */
    public byte[] b() {
        return out.toByteArray();
    }
}
