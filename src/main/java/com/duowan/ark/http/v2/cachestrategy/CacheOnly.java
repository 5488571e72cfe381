package com.duowan.ark.http.v2.cachestrategy;

/**
 * NetworkFunction的仅缓存加载策略
 *  - 内存缓存
 *  - 文件缓存
 *  - 网络缓存
 */
public class CacheOnly<Rsp> extends BaseNetworkStrategy<Rsp> {

}
