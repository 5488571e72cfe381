/*
 * Prescription that enables Furion's APM monitor module, leaving its configuration block empty so
 * nothing is set.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.apmMonitor
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription

class InitApmMonitor: PrescriptWrapper {
    override fun prescript(): Description = prescription {
        apmMonitor {
        }
    }
}
