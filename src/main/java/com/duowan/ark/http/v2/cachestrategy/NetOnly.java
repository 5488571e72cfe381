package com.duowan.ark.http.v2.cachestrategy;

/**
 * NetworkFunction的仅访问网络加载策略
 *  - 内存缓存
 *  - 文件缓存
 *  - 网络缓存
 */
public class NetOnly<Rsp>  extends BaseNetworkStrategy<Rsp> {

}
