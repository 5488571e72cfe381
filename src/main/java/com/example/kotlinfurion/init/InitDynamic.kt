/*
 * Prescription for the dynamic config module. It passes NS and ApmMonitor to the module as a list
 * and sets nothing in its configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.ApmMonitor
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.dynamicConfig

class InitDynamic : PrescriptWrapper {
    override fun prescript(): Description {
        return prescription {
            dynamicConfig(listOf(NS, ApmMonitor)) {
            }
        }
    }

}
