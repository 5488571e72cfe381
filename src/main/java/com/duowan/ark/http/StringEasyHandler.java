/*
 * Abstract HttpClient.HttpHandler base, extended by JsonEasyHandler, with only a public
 * no-argument constructor.
 */
package com.duowan.ark.http;

public abstract class StringEasyHandler implements HttpClient.HttpHandler {

    public StringEasyHandler() {
    }

}
