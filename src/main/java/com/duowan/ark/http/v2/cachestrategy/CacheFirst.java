package com.duowan.ark.http.v2.cachestrategy;

/**
 * NetworkFunction的缓存优先加载策略
 *  - 内存缓存
 *  - 文件缓存
 *  - 网络缓存
 */
public class CacheFirst<Rsp> extends BaseNetworkStrategy<Rsp> {

}
