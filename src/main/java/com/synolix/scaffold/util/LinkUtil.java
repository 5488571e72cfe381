/*
 * Routes a URL string by scheme: web schemes open in an outside activity, lostp opens the in-app
 * web view, and other schemes starting with los can open a material preview by id. Empty URLs
 * return silently, and URLs without a scheme show an illegal-link toast.
 */
package com.synolix.scaffold.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.WebViewActivity;
import com.synolix.scaffold.ugc.activity.MaterialPreviewActivity;

import timber.log.Timber;

public class LinkUtil {

    public static void openLink(Activity activity, String url) {
        openLinkWithFallback(activity, url, Kits.Res.getString(R.string.unknown));
    }

    public static void openLinkWithFallback(Activity activity, String url, String fallbackName) {

        Timber.d("[LicoUrl] = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = null;
        String schema = null;

        // A parse failure leaves uri null and is handled by the check below.
        try {
            uri = Uri.parse(url);
            schema = uri.getScheme();
        } catch (Exception ignored) {

        }

        if (uri == null || Kits.Empty.check(schema)) {
            Kits.ToastUtil.show(R.string.illegal_link);
            return;
        }
        if (schema.equalsIgnoreCase("http") || schema.equalsIgnoreCase("https")) { // web url
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Kits.ToastUtil.show(R.string.no_browser_can_not_open);
            }
        } else if (schema.equalsIgnoreCase("lostp")) {
            WebViewActivity.start(activity, url.replaceFirst("(?i)^lostp", "http"), "");
        } else if (schema.startsWith("los")) {
            String objectType = uri.getQueryParameter("objectType");
            String objectId = uri.getQueryParameter("objectId");
            if ("3".equals(objectType)) {
                try {
                    long id = Long.parseLong(objectId);
                    MaterialPreviewActivity.startById(activity, id);
                } catch (NumberFormatException ex) {

                }
            }
        }

    }
}
