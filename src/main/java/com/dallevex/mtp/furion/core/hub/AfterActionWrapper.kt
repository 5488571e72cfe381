/*
 * After-action wrapper whose done message is an AfterActionDone built from the same affinity
 * string it was given.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furiondsl.core.SubJob

class AfterActionWrapper(work: SubJob, affinityWrapper: String) :
    ActionWrapper(work, affinityWrapper) {

    override fun getInitDoneMsg(): INecessaryMessage {
        return AfterActionDone(affinityWrapper)
    }

}
