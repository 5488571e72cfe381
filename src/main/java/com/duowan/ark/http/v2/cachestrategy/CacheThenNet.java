/*
 * Extends BaseNetworkStrategy without adding any fields or methods.
 */
package com.duowan.ark.http.v2.cachestrategy;

public class CacheThenNet<Rsp> extends BaseNetworkStrategy<Rsp> {


}
