/*
 * Message that carries the affinity string of the wrapper an after-action belongs to.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class AfterActionDone(val affinityWrapper: String) : INecessaryMessage
