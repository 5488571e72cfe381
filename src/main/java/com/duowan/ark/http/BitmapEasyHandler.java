/*
 * Abstract HttpClient.HttpHandler base that adds only a public no-argument constructor.
 */
package com.duowan.ark.http;

public abstract class BitmapEasyHandler implements HttpClient.HttpHandler {


    public BitmapEasyHandler() {
    }

}
