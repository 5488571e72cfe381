package com.duowan.ark.data.strategy;

/**
 * A way of answering a request of params P, with a result R carrying a response Rsp.
 */
public abstract class Strategy<P, R, Rsp> {
}
