/*
 * Declares an abstract HttpFunction subclass whose nested RequestParams groups a tag, a body,
 * string parameters and stream parameters, each starting empty rather than null.
 */
package com.duowan.ark.http.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * 为了边界元素
 *
 * @hide
 */
public abstract class BoundaryFunction extends HttpFunction {

    /**
     * 封装网络请求所需要的所有参数, 由实现方在子类中具体定义
     * post请求参数
     */
    public static class RequestParams {
        private String requestTag = "";
        private String requestBody = "";
        private Map<String, String> stringParams = new HashMap<String, String>();
        /**
         * Stream values are kept apart from plain string parameters, wrapped in StreamWrapper.
         */
        private Map<String, StreamWrapper> streamParams = new HashMap<String, StreamWrapper>();
    }

    public static class StreamWrapper {

    }

}
