/*
 * Adapts a SubJob to ISDKWrapper: init runs the job's run lambda if one is set, thread placement
 * comes from the job's own checks, and the process list is always empty.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.SubJob
import com.dallevex.mtp.furiondsl.core.inLooperThread
import com.dallevex.mtp.furiondsl.core.inMainThread

abstract class ActionWrapper(val work: SubJob, val affinityWrapper: String) : ISDKWrapper {

    override fun init() {
        work.run?.invoke()
    }

    override fun initInMainThread(): Boolean = work.inMainThread()

    override fun supportHandler(): Boolean = work.inLooperThread()

    override fun initProcessCluster(): List<String> = emptyList()
}
