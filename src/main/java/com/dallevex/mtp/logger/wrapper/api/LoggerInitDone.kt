/*
 * Marker message type with no members, which LoggerWrapper returns as its init-done message.
 */
package com.dallevex.mtp.logger.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class LoggerInitDone: INecessaryMessage
