/*
 * Static helpers that open store and social pages, save a video into the device gallery, and
 * request runtime permissions. Each open method prefers the native app when its package is
 * installed and otherwise falls back to a web address, with per-method differences in how failures
 * are handled. The gallery save returns an Observable whose map step writes through MediaStore.
 * The permission helper reports through a callback and can show a dialog leading to settings.
 */
package com.synolix.scaffold.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synolix.ox.ui.ConfirmDialog;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.synolix.scaffold.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppUtil {

    /**
     * Tries a market URI restricted to the Play Store package, then the web store page; when
     * neither resolves to an activity, nothing happens.
     */
    public static void openPlayStore(Context context, String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent playStoreintent = new Intent(Intent.ACTION_VIEW, uri);
        playStoreintent.setPackage("com.android.vending");
        if (playStoreintent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(playStoreintent);
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            playStoreintent = new Intent(Intent.ACTION_VIEW, uri);
            if (playStoreintent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(playStoreintent);
            }
        }
    }

    public static void openFacebook(Context context, String facebookId) {

        if (TextUtils.isEmpty(facebookId)) {
            return;
        }

        String urlFacebook = "https://www.facebook.com/" + facebookId;
        String urlFacebookIntent = "fb://page/" + facebookId;

        // If the app is absent, getApplicationInfo throws and the web page is opened instead; a
        // failure starting the app intent takes the same path. If the app is installed but
        // disabled, nothing is opened.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlFacebookIntent)));
            }
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlFacebook)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void openTwitter(Context context, String username) {

        if (TextUtils.isEmpty(username)) {
            return;
        }

        Intent intent;
        // getPackageInfo serves only as an installed check: it throws when the app is missing,
        // which selects the web URL. Only the app intent gets FLAG_ACTIVITY_NEW_TASK, and
        // startActivity is outside the try, so its exceptions reach the caller.
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + username));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + username));
        }
        context.startActivity(intent);
    }

    /**
     * Same pattern as openFacebook, but the given link is used on both paths and the app intent is
     * pinned to the app package.
     */
    public static void openInstagram(Context context, String link) {

        if (TextUtils.isEmpty(link)) {
            return;
        }

        Uri uri = Uri.parse(link);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            if (applicationInfo.enabled) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.instagram.android");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as openInstagram, for the TikTok package.
     */
    public static void openTikTok(Context context, String link) {

        if (TextUtils.isEmpty(link)) {
            return;
        }

        Uri uri = Uri.parse(link);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.zhiliaoapp.musically", 0);
            if (applicationInfo.enabled) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.zhiliaoapp.musically");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Opens a fixed web URL built from the id, with no app check and no exception handling around
     * startActivity.
     */
    public static void openLine(Context context, String lineId) {

        if (TextUtils.isEmpty(lineId)) {
            return;
        }
        Uri uri = Uri.parse("https://line.me/R/home/public/main?id=" + lineId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Returns a cold Observable of the saved content Uri; nothing is written until it is
     * subscribed. duration is used only on the pre-Q path.
     */
    public static Observable<Uri> saveVideoToGallery(Context context, final File srcFile, final long duration) {

        return Observable.just(srcFile)
                .compose(RxThreadUtil.applySchedulers())
                .map(new Function<File, Uri>() {

                    @Override
                    public Uri apply(File file) throws Exception {
                        return saveToMediaStore(file);
                    }

                    public Uri saveToMediaStore(File srcFile) throws Exception {
                        Uri insertUri = null;
                        // From Android Q, a pending row is inserted under DCIM/<app name>, the
                        // file bytes are copied into it, and IS_PENDING is then cleared so other
                        // apps see the finished video.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/" + Kits.Res.getString(R.string.app_name));
                            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds.
                            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                            values.put(MediaStore.Video.Media.IS_PENDING, 1);
                            insertUri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(insertUri, "w");
                                 FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                                 FileInputStream fileInputStream = new FileInputStream(srcFile)) {
                                // Copies in 8192-byte chunks until read reports no more data.
                                byte[] buffer = new byte[8192];
                                int count = 0;
                                while ((count = fileInputStream.read(buffer)) > 0) {
                                    fileOutputStream.write(buffer, 0, count);
                                }
                            } catch (Exception e) {
                                // On a copy failure the half-written row is deleted and the
                                // exception rethrown, so the subscriber receives it as an error.
                                e.printStackTrace();
                                if (insertUri != null) {
                                    resolver.delete(insertUri, null, null);
                                }
                                throw e;
                            }
                            // Cleared so the update changes only IS_PENDING and leaves the other
                            // columns as inserted.
                            values.clear();
                            values.put(MediaStore.Video.Media.IS_PENDING, 0);
                            resolver.update(insertUri, values, null, null);
                            return insertUri;
                        }
                        // Before Q nothing is copied: a row is inserted that points at the source
                        // file path through DATA, with duration and name. An insert failure is
                        // printed and leaves insertUri null, which RxJava 2's map turns into an
                        // error.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, srcFile.getPath());

                        values.put(MediaStore.Video.Media.DURATION, duration);
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, srcFile.getName());
                        try {
                            insertUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return insertUri;
                    }
                });
    }


    /**
     * RxPermissions emits true only if every requested type was granted. The first type is then
     * checked again with PermissionUtil, so types must hold at least one entry. Any negative
     * result calls back false and, if asked, shows the settings dialog.
     */
    public static void requestPermissions(Activity context, @NonNull ACallbackP<Boolean> callback, boolean showForbiddenDialog, String... types) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(types).subscribe(aBoolean->{
            if (aBoolean) {
                if (PermissionUtil.hasPermission(context, types[0])) {
                    callback.call(true);
                } else {
                    callback.call(false);
                    if (showForbiddenDialog) {
                        showPermissionForbiddenDialog(context);
                    }
                }
            } else {
                // Oups permission denied
                callback.call(false);
                if (showForbiddenDialog) {
                    showPermissionForbiddenDialog(context);
                }
            }
        });
    }

    /**
     * Two buttons: the first opens the app's permission settings with request code 10033 and
     * dismisses, the second cancels the dialog.
     */
    public static void showPermissionForbiddenDialog(Activity context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context)
                .setMessage(Kits.Res.getString(R.string.permission_forbidden_tip))
                .addButton(Kits.Res.getString(R.string.confirm), dialog -> {
                    PermissionUtil.openPermissionSettings(context, 10033);
                    dialog.dismiss();
                }).addButton(Kits.Res.getString(R.string.cancel), ConfirmDialog::cancel);
        confirmDialog.show();
    }
}
