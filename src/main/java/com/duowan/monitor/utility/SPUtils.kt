/*
 * Opens the private SharedPreferences file monitor.report.sp; the companion passes the constructor
 * to SingletonHolder as its creator.
 */
package com.duowan.monitor.utility

import android.content.Context
import android.content.SharedPreferences
import com.duowan.monitor.SingletonHolder

class SPUtils(con: Context) {
    private val preferences: SharedPreferences
    companion object : SingletonHolder<SPUtils, Context>(::SPUtils)


    init {
        preferences = con.getSharedPreferences("monitor.report.sp", Context.MODE_PRIVATE)
    }
}
