/*
 * Single callback telling a listener that SDK initialization has finished.
 */
package com.dallevex.mtp.furion.core.wrapper.callback

/**
 * SDK 初始化完成回调
 */
interface ISDKInitDoneCallback {

    fun onInitDone()

}
