/*
 * Narrows UniPacketFunction so that both request and response types must be JceStruct subclasses.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.taf.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能描述: Wup请求封装
 */
public abstract class WupFunction<Req extends JceStruct, Rsp extends JceStruct> extends UniPacketFunction<Req, Rsp> {
    /**
     * Starts at zero and is shared by all instances.
     */
    private static AtomicInteger sequence = new AtomicInteger(0); //请求包id
}
