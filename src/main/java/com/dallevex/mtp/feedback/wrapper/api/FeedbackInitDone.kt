package com.dallevex.mtp.feedback.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Description: 模块加载完成后，通过该消息通知其它模块
 */
class FeedbackInitDone:INecessaryMessage
