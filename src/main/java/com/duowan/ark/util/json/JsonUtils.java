/*
 * Holds one Gson instance in a private static field, built once when the class is first
 * initialised.
 */
package com.duowan.ark.util.json;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson gson = new Gson();

}
