package com.dallevex.mtp.dynamicconfig.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Description: 模块加载完成后，通过该消息通知其它模块
 */
class DynamicConfigInitDone : INecessaryMessage
