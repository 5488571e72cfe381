/*
 * Wraps one optional action with a thread target; run does nothing when the action is null.
 */
package com.dallevex.mtp.furiondsl.core

class SubJob: Element() {
    var run:(()->Unit)? = null
    var inWhatThread: Dispatchers = Dispatchers.Whatever
    override fun run() {
        run?.invoke()
    }
}
