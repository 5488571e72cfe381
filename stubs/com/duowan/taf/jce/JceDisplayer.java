// Stand-in for the JCE runtime (outside code, not served): pretty-prints fields through tars-core's TarsDisplayer.
package com.duowan.taf.jce;

import com.qq.tars.protocol.util.TarsDisplayer;

public class JceDisplayer {
    private final TarsDisplayer displayer;

    public JceDisplayer(StringBuilder sb, int level) {
        displayer = new TarsDisplayer(sb, level);
    }

    /** A field of any type the structs hold (number, string, struct, list, map): TarsDisplayer shows it by its type. */
    public JceDisplayer a(Object value, String name) {
        if (value == null) {
            displayer.display((String) null, name); // "name: null", which the untyped display leaves the name out of
        } else {
            displayer.display(value, name);
        }
        return this;
    }
}
