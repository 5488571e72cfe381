package com.dallevex.mtp.furion.core.message

/**
 * Furion 内部信息
 */
interface IMessage
