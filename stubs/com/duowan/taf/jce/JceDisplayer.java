// Stand-in for the JCE runtime (outside code, not served): pretty-prints fields through tars-core's TarsDisplayer.
package com.duowan.taf.jce;

import com.qq.tars.protocol.util.TarsDisplayer;

import java.util.Collection;
import java.util.Map;

public class JceDisplayer {
    private final TarsDisplayer displayer;

    public JceDisplayer(StringBuilder sb, int level) {
        displayer = new TarsDisplayer(sb, level);
    }

    public JceDisplayer a(int value, String name) {
        displayer.display(value, name);
        return this;
    }

    public JceDisplayer a(long value, String name) {
        displayer.display(value, name);
        return this;
    }

    public JceDisplayer a(String value, String name) {
        displayer.display(value, name);
        return this;
    }

    public JceDisplayer a(JceStruct value, String name) {
        displayer.display(value, name);
        return this;
    }

    public <T> JceDisplayer a(Collection<T> value, String name) {
        displayer.display(value, name);
        return this;
    }

    public <K, V> JceDisplayer a(Map<K, V> value, String name) {
        displayer.display(value, name);
        return this;
    }
}
