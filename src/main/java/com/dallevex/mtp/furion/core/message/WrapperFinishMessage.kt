/*
 * Immutable holder of a map from string keys to InitializationInfo records.
 */
package com.dallevex.mtp.furion.core.message

import com.dallevex.mtp.furion.core.pojo.performance.InitializationInfo

data class WrapperFinishMessage(val map: Map<String, InitializationInfo>)
