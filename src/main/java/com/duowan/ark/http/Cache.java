/*
 * Cache contract whose Entry holds response headers, defaulting to an empty immutable map rather
 * than null.
 */
package com.duowan.ark.http;

import java.util.Collections;
import java.util.Map;

public interface Cache {

    public static class Entry {

        /** HTTP response headers. */
        public Map<String, String> headers = Collections.emptyMap();
    }

}
