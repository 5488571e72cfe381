// Stand-in for the JCE runtime (outside code, not served): a small working replacement that hands the wire format
// on to the served tars-core (the same TLV format). Members are the ones the structs call.
package com.duowan.taf.jce;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

/** Base of every JCE struct; Serializable through TarsStructBase. */
public abstract class JceStruct extends TarsStructBase {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /** Used by tars-core for nested structs and lists of structs. */
    @Override
    public final void writeTo(TarsOutputStream os) {
        writeTo(new JceOutputStream(os));
    }

    @Override
    public final void readFrom(TarsInputStream is) {
        readFrom(new JceInputStream(is));
    }
}
