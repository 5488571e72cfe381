/*
 * A necessary message type that carries no data.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class RootInitDone : INecessaryMessage
