/*
 * Scheduling record for a normal wrapper: its Job plus two wait lists that NewWrapperStorage
 * empties, and it becomes runnable only when both are empty.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.Job

class NormalWrapperInfo(
    wrapperString: String,
    clazz: Class<out ISDKWrapper>,
    wrapperInstance: ISDKWrapper,
    inWhichThread: Dispatchers,
    val job: Job,
    val pendingMessage: MutableList<Class<out IMessage>> = mutableListOf(),
    val beforeActionMessage: MutableList<INecessaryMessage> = mutableListOf()
) : WrapperInfo(wrapperString, clazz, wrapperInstance, inWhichThread) {

    override fun toString(): String {
        // Prints wrapperString up to its first dot, or the whole string if it has none.
        return wrapperString.split(".").first()
    }

}
