// Stand-in for the JCE runtime (outside code, not served): reads through tars-core's TarsInputStream, strings in UTF-8.
package com.duowan.taf.jce;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

public class JceInputStream {
    private final TarsInputStream in;

    public JceInputStream() {
        this(new TarsInputStream());
        in.setServerEncoding("UTF-8");
    }

    JceInputStream(TarsInputStream in) {
        this.in = in;
    }

    /** Sets the bytes to read. */
    public void a(byte[] bytes) {
        in.wrap(bytes);
    }

    public void wrap(byte[] bytes) {
        a(bytes);
    }

    /** An absent optional field gives {@code def}; an absent required one throws. */
    public int a(int def, int tag, boolean required) {
        return in.read(def, tag, required);
    }

    public long a(long def, int tag, boolean required) {
        return in.read(def, tag, required);
    }

    public double a(double def, int tag, boolean required) {
        return in.read(def, tag, required);
    }

    /** An absent string gives null. */
    public String a(int tag, boolean required) {
        return in.readString(tag, required);
    }

    /** A new instance of the prototype's class, read from the tag. */
    public JceStruct a(JceStruct proto, int tag, boolean required) {
        return (JceStruct) in.read((TarsStructBase) proto, tag, required);
    }

    /** A new list or map shaped like the prototype (a list holds one element of the element type). */
    public <T> Object a(T proto, int tag, boolean required) {
        return in.read(proto, tag, required);
    }
}
