// Stand-in for the JCE runtime (outside code, not served): null-safe equals and hashCode for struct fields.
package com.duowan.taf.jce;

import java.util.Objects;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean a(int l, int r) {
        return l == r;
    }

    public static boolean a(long l, long r) {
        return l == r;
    }

    public static boolean a(Object l, Object r) {
        return Objects.equals(l, r);
    }

    public static int a(int value) {
        return value;
    }

    public static int a(long value) {
        return Long.hashCode(value);
    }

    public static int a(Object value) {
        return Objects.hashCode(value);
    }
}
