package com.dallevex.mtp.wrapper.apm.statistics.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Posted once the APM statistics SDK is set up.
 */
class ApmStatisticsInitDone : INecessaryMessage
