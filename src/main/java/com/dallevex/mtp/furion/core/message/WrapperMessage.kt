/*
 * Wraps a single INecessaryMessage instance in an immutable data class.
 */
package com.dallevex.mtp.furion.core.message

data class WrapperMessage(val message: INecessaryMessage)
