package com.synolix.ox.utils;

import android.content.Context;

/** The signed-in user's local values. */
public class UserLocalUtil {

    /** The stored session id, "" when there is none (an HTTP header value must not be null). */
    public static String getSessionId(Context context) {
        return context.getSharedPreferences("user_local", Context.MODE_PRIVATE).getString("sessionId", "");
    }
}
