/*
 * Abstract HttpFunction base that holds content-type strings for JSON and form-encoded bodies,
 * both with a utf-8 charset.
 */
package com.duowan.ark.http.v2.json;

import com.duowan.ark.http.v2.HttpFunction;

/**
 * 用于解析的JSON或者FORM格式
 */
public abstract class JsonFunction<T> extends HttpFunction<T> {

    private final static String jsonContentType = String.format("application/json; charset=%s", "utf-8");
    private final static String formContentType = String.format("application/x-www-form-urlencoded ; charset=%s", "utf-8");

}
