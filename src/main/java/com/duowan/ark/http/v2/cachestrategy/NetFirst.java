package com.duowan.ark.http.v2.cachestrategy;

/**
 * NetworkFunction的网络优先加载策略
 *  - 内存缓存
 *  - 文件缓存
 *  - 网络缓存
 */
public class NetFirst<Rsp> extends BaseNetworkStrategy<Rsp> {

}
