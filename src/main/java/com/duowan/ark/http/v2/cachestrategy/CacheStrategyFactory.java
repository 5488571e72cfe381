/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.ark.http.v2.cachestrategy;

public class CacheStrategyFactory {

}
