/*
 * Base for header types: a request id and timestamp that start at 0 and a version that starts at
 * 200, each in an unsigned wrapper that stores a long.
 */
package com.duowan.ark.util.pack;

public class Header {
    /**
     * Shared constant equal to the per-instance version default; equals compares by value, so the
     * two match.
     */
    public static final Uint16 defaultVersion= new Uint16(200);
    protected Uint32 requestId= Uint32.of(0);
    protected Uint32 timestamp= Uint32.of(0);
    protected Uint16 version= Uint16.of(200);
}
