/*
 * Exception that logs its message under the NoInitException tag when built, logging a null message
 * as empty.
 */
package com.dallevex.mtp.furion.core.exception

import android.util.Log

class NoSDKInitException(msg: String?) : Exception(msg) {

    init {
        Log.e("NoInitException", msg ?: "")
    }

}
