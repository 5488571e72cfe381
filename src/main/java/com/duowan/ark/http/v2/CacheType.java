/*
 * Names five loading modes that choose between cache and network, one for each strategy class in
 * the cachestrategy package.
 */
package com.duowan.ark.http.v2;

public enum CacheType {
    /**
     * 网络优先或仅访问网络
     */
    NetFirst,
    /**
     * 仅访问缓存
     */
    CacheOnly,
    /**
     * 先回调本地缓存，再返回网络缓存
     * */
    CacheThenNet,
    /**
     * 缓存优先或仅访问缓存
     */
    CacheFirst,
    /**
     * 仅访问网络
     */
    NetOnly
}
