/*
 * Stores the logger wrapper options in the SharedPreferences file LOGGER_WRAPPER_SETTING, opened
 * in MODE_MULTI_PROCESS. It holds two values: a file name mode string and a maximum file size
 * long. The setters write with apply(), so the disk write is asynchronous. LoggerWrapper.init
 * reads both values when KLog is configured, so changes take effect on the next init.
 */
package com.dallevex.mtp.logger.wrapper.impl

import android.annotation.TargetApi
import android.content.Context

open class LoggerWrapperSetting {

    companion object{
        @JvmField
        var FILENAME_MODE_TIME = "FILENAME_MODE_TIME" // 使用 fileNameByTime 设置
        @JvmField
        var FILENAME_MODE_DEFAULT = "FILENAME_MODE_DEFAULT" // 使用默认
        @JvmField
        var FILENAME_MODE_NO_CUT = "FILENAME_MODE_NO_CUT" // 使用 fileNameNotByDate 设置，不按日期分割日志文件
        val SP_NAME = "LOGGER_WRAPPER_SETTING"
        public val KEY_FILENAME_MODE = "KEY_FILENAME_MODE"
        public val KEY_MAX_FILE_SIZE = "KEY_MAX_FILE_SIZE"
        @JvmStatic
        @TargetApi(9)
        fun setFileNameMode(c: Context, mode: String) {
            c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putString(KEY_FILENAME_MODE, mode).apply()
        }

        @JvmStatic
        fun getFileNameMode(c: Context): String? {
            // If no mode is stored, the result is FILENAME_MODE_DEFAULT. LoggerWrapper treats
            // that, and any unmatched string, as normal mode.
            return c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getString(KEY_FILENAME_MODE, FILENAME_MODE_DEFAULT)
        }

        @JvmStatic
        @TargetApi(9)
        fun setMaxFileSize(c: Context, l: Long) {
            c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_MAX_FILE_SIZE, l).apply()

        }
        @JvmStatic
        fun getMaxFileSize(c: Context): Long? {
            // Returns 0 when the key is absent, which LoggerWrapper treats as no size limit to
            // apply.
            return c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getLong(KEY_MAX_FILE_SIZE, 0)
        }
    }
}
