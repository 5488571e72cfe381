/*
 * Prescription that enables Furion's APM statistics module, leaving its configuration block empty
 * so nothing is set.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.apmStatistics
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription

class InitApmStatistic: PrescriptWrapper {
    override fun prescript(): Description = prescription {
        apmStatistics {
        }
    }
}
