package com.duowan.ark.http.v2;

/**
 * A function answered over HTTP from the address its subclass names.
 */
public abstract class HttpFunction<Rsp> extends Function<Rsp> {

    public abstract String getUrl();
}
