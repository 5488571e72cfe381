/*
 * Holds one Gson instance, created once when the class loads.
 */
package com.dallevex.feedback;

import com.google.gson.Gson;

public class ReportUtil {
    private static final Gson gson = new Gson();
}
