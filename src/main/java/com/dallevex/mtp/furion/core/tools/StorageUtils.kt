/*
 * Picks a cache directory, preferring external storage when it is mounted and write permission is
 * granted, and otherwise falling back to context.cacheDir.
 */
package com.dallevex.mtp.furion.core.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import java.io.File

object StorageUtils {
    private const val EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"

    fun getCacheDir(context: Context): File {
        val internalCacheDir = context.cacheDir
        val cacheDir: File?
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && hasExternalStoragePermission(
                context
            )
        ) {
            cacheDir = getExternalCacheDir(context)
            // A null external result, from a directory that cannot be created or written, also
            // falls back to the internal cache.
            cacheDir ?: internalCacheDir
        } else {
            internalCacheDir
        }
    }

    private fun getExternalCacheDir(context: Context): File? {
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null && externalCacheDir.canWrite()) {
            return context.externalCacheDir
        }
        // When the platform external cache dir is absent or unwritable, builds
        // Android/data/<package>/cache under the external storage root by hand.
        val dataDir = File(
            File(
                Environment.getExternalStorageDirectory(),
                "Android"
            ), "data"
        )
        val appCacheDir = File(File(dataDir, context.packageName), "cache")
        // Reads as (missing and mkdirs fails) or not writable, so an existing but read-only
        // directory also returns null.
        if (!appCacheDir.exists() && !appCacheDir.mkdirs() || !appCacheDir.canWrite()) {
            return null
        }
        return appCacheDir
    }

    private fun hasExternalStoragePermission(context: Context): Boolean {
        return context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }
}
