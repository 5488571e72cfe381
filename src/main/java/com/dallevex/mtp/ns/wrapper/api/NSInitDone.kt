package com.dallevex.mtp.ns.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Posted once the NS SDK is set up.
 */
class NSInitDone : INecessaryMessage
