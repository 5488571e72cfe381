/*
 * Common record for every wrapper kind, with identity, dispatcher and priority plus the mutable
 * inited and scheduled flags read by the storage.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

abstract class WrapperInfo(
    open val wrapperString: String,
    open val clazz: Class<out ISDKWrapper>,
    open val wrapperInstance: ISDKWrapper,
    open val inWhichThread: Dispatchers,
    open val priority: Int = -1
) {
    /**
     * 是否已经初始化
     */
    var inited = false

    /**
     * 是否已经被调配
     */
    var scheduled = false

    var time = 0L
}
