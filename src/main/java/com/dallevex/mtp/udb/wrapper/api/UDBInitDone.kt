package com.dallevex.mtp.udb.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * udb初始化结束后的回调
 */
class UDBInitDone : INecessaryMessage
