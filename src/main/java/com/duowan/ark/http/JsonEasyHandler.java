/*
 * Abstract StringEasyHandler subclass, bounded by a JsonModel subtype, whose FailReason separates
 * HTTP failures from JSON parse failures, each with a string name.
 */
package com.duowan.ark.http;

public abstract class JsonEasyHandler<T extends JsonModel> extends StringEasyHandler {

    public enum FailReason {
        Http("http"),
        JsonParse("json_pare")
        ;


        public final String name;
        FailReason(String name) {
            this.name = name;
        }
    }


    public JsonEasyHandler() {
        super();
    }
}
