/*
 * Wrapper info for a before-action that adds the NormalWrapperInfo it is tied to and a list of
 * message classes; the default list is a new ArrayList for each instance, so instances never share
 * it.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

class BeforeActionWrapperInfo(
    wrapperString: String,
    clazz: Class<out ISDKWrapper>,
    wrapperInstance: ISDKWrapper,
    inWhichThread: Dispatchers,
    val affinityWrapper: NormalWrapperInfo,
    val pendingMessage: MutableList<Class<out IMessage>> = ArrayList()
) : WrapperInfo(
    wrapperString,
    clazz,
    wrapperInstance,
    inWhichThread,
)
