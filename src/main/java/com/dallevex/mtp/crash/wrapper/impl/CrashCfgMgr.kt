/*
 * Stores crash-reporting settings (three hosts, a branch, and encryption and system-exit flags) in
 * the SharedPreferences file crash_cfg. The file is opened with MODE_MULTI_PROCESS so that a
 * process re-reads it after another process changes it. Each setter writes one key and commits
 * synchronously, and each getter reads one key with its own default. CrashWrapper.init reads these
 * values once, so anything saved after that call takes effect only when init runs again.
 */
package com.dallevex.mtp.crash.wrapper.impl

import android.content.Context

class CrashCfgMgr {
    /**
     * The companion holds only the file name and key strings, so every call fetches the
     * preferences object again.
     */
    companion object {
        private var NAME = "crash_cfg"
        private var CRASH_HOST = "key_crash_host"
        private var ANR_HOST = "key_anr_host"
        private var DAU_HOST = "key_dau_host"

        private var BRANCH = "key_branch"
        private var ENCRYPT = "key_encrypt"

        private var KEY_SYSTEM_EXIT = "key_system_exit"
        private var KEY_SYSTEM_EXIT_LOGUPLOAD = "key_system_exit_log"

        /**
         * commit blocks the calling thread until the write finishes, and its boolean result is not
         * checked.
         */
        fun saveCrashHost(c: Context, host: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putString(CRASH_HOST, host).commit()
        }
        fun saveAnrHost(c: Context, host: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putString(ANR_HOST, host).commit()
        }
        fun saveDauHost(c: Context, host: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putString(DAU_HOST, host).commit()
        }
        /**
         * Returns null when no host was saved, and CrashWrapper passes that value straight into
         * ServerCfg.
         */
        fun getCrashHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getString(CRASH_HOST, null)
        }
        fun getAnrHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getString(ANR_HOST, null)
        }
        fun getDauHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getString(DAU_HOST, null)
        }

        fun saveBranch(c: Context, branch: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putString(BRANCH, branch).commit()
        }
        /**
         * Unlike the host getters, this defaults to an empty string, so it returns a non-null
         * value even if saveBranch was never called.
         */
        fun getBranch(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(BRANCH, "")
        }

        fun saveEncrpytOn(c: Context, isOn: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putBoolean(ENCRYPT, isOn).commit()
        }

        fun geteEncrpytOn(c: Context): Boolean {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getBoolean(ENCRYPT, false)
        }

        fun saveSystemExitOn(c: Context, isOn: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putBoolean(KEY_SYSTEM_EXIT, isOn).commit()
        }

        fun getSystemExitOn(c: Context): Boolean {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getBoolean(KEY_SYSTEM_EXIT, false)
        }

        fun saveSystemExitLogUploadOn(c: Context, isOn: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit()
                    .putBoolean(KEY_SYSTEM_EXIT_LOGUPLOAD, isOn).commit()
        }

        /**
         * Defaults to true, unlike the other flags. On a fresh install CrashWrapper therefore
         * still builds a SystemExitCfg, even though the exit flag itself is off.
         */
        fun geteSystemExitLogUploadOn(c: Context): Boolean {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                    .getBoolean(KEY_SYSTEM_EXIT_LOGUPLOAD, true)
        }
    }
}
