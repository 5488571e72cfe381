/*
 * Thin accessors over Kits.KV for the launch URL, push message URL and push id; getLaunchUrl
 * returns an empty string when nothing is stored.
 */
package com.synolix.scaffold.util;

import com.synolix.ox.utils.Kits;

public class MemoryKV {


    public static void setLaunchUrl(String url) {
        Kits.KV.put("launch_url", url);
    }

    public static String getLaunchUrl() {
        return Kits.KV.getString("launch_url", "");
    }

    public static void setPushMessageUrl(String url) {
        Kits.KV.put("push_message_url", url);
    }

    public static void setPushId(long pushId) {
        Kits.KV.put("pushId", pushId);
    }
}
