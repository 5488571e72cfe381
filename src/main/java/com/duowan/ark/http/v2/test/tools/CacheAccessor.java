/*
 * Holds one static Gson instance that is shared across the whole class.
 */
package com.duowan.ark.http.v2.test.tools;

import com.google.gson.Gson;

public class CacheAccessor {
    private static final Gson gson = new Gson();
}
