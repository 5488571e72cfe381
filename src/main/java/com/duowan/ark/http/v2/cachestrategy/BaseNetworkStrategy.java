/*
 * Provides the common base for the loading strategies: a Strategy over NetworkParams and
 * NetworkResult that owns a memory transporter, a file transporter and a slot for an HTTP
 * transporter.
 */
package com.duowan.ark.http.v2.cachestrategy;

import com.duowan.ark.data.strategy.Strategy;
import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.NetworkParams;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.util.HandlerExecutor;

public abstract class BaseNetworkStrategy<Rsp> extends Strategy<NetworkParams<Rsp>, NetworkResult, Rsp> {
    /**
     * Static, so a single executor is created when the class loads and is shared by every strategy
     * instance.
     */
    private static final HandlerExecutor readCacheExecutor = new HandlerExecutor("http_function_read_cache");
    private MemoryTransporter memoryTransporter;
    private FileTransporter fileTransporter;
    private HttpTransporter httpTransporter;

    public BaseNetworkStrategy() {
        memoryTransporter = new MemoryTransporter();
        fileTransporter = new FileTransporter();
        // Only the memory and file transporters are built here; the HTTP transporter stays null.
        httpTransporter = null;
    }
}
