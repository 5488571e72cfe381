package com.dallevex.mtp.wrapper.apm.monitor.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Posted once the APM monitor SDK is set up.
 */
class ApmSetupDone : INecessaryMessage
