/*
 * Abstract HttpClient.HttpHandler base with a no-argument constructor and a FailReason enum that
 * separates HTTP failures from file storage failures, each carrying a string name.
 */
package com.duowan.ark.http;

public abstract class FileEasyHandler implements HttpClient.HttpHandler {

    public enum FailReason {
        Http("http"),
        FileStore("file_store")
        ;


        public final String name;
        FailReason(String name) {
            this.name = name;
        }
    }


    public FileEasyHandler() {
    }

}
