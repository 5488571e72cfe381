/*
 * Exception that logs its message at error level as soon as it is built.
 */
package com.dallevex.mtp.furion.core.exception

import android.util.Log

class FurionException(msg: String?) : java.lang.Exception(msg) {
    init {
        Log.e("FurionException", msg ?: "")
    }
}
