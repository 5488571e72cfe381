/*
 * Holds an empty factory interface, a static pool class and an inner abstract class; as a
 * non-static inner class, the last needs an enclosing ReferencePools instance.
 */
package com.duowan.ark.util.pools;

public class ReferencePools {

    public static interface ReuseablePoolFactory{
    }

    public static class ReuseablePool{
    }

    public abstract class Reuseable{

    }

}
