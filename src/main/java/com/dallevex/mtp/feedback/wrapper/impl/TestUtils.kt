package com.dallevex.mtp.feedback.wrapper.impl

import android.content.Context
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.synolix.ox.utils.FileUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Helpers of the feedback self-test: copies bundled sample logs into the log folder on a worker thread.
 */
object TestUtils {
    @JvmField
    val sExecutor: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    val LOG_DIRECOTRY: String
        get() = Warehouse.logDir

    /** False when the asset can't be read or the file can't be written. */
    @JvmStatic
    fun copyFromAssets(context: Context, asset: String, dest: String): Boolean {
        return FileUtil.copyAssetFile(context, asset, dest)
    }
}
