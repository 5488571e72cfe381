/*
 * Message that carries the affinity string of the wrapper a before-action belongs to.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class BeforeActionDone(val affinityWrapper: String) : INecessaryMessage
