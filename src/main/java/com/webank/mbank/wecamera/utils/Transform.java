package com.webank.mbank.wecamera.utils;

/**
 * Transform function interface for receiving source data and generating new entity.
 *
 * @param <T> source type
 * @param <R> result type
 */
public interface Transform<T, R> {

}
