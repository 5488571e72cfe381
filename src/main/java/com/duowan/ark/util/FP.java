/*
 * Holds a null-safe emptiness test, generic function interfaces, predicate and equality base
 * classes, a tuple class and a nested class M.
 */
package com.duowan.ark.util;

public class FP {

    public static boolean isEmpty(CharSequence s) {
        // Null and zero length both count as empty; a single space does not.
        return s == null || s.length() == 0;
    }

    public interface UnaryFunc<R, T> {

    }

    public interface BinaryFunc<R, T1, T2> {

    }

    public static abstract class Pred<T> implements UnaryFunc<Boolean, T> {

    }

    public static abstract class Eq<T> implements BinaryFunc<Boolean, T, T> {

    }

    public static class Tuple<T1, T2, T3> {


    }

    public static class M {

    }
}
