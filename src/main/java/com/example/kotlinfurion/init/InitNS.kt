/*
 * Prescription for the ns module. It passes Logger as a list and sets which thread the module runs
 * on.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Logger
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.ns

class InitNS : PrescriptWrapper {
    override fun prescript(): Description {
        return prescription {
            ns(listOf(Logger)) {
                // Looper dispatcher; this is the only setting that any of these prescriptions
                // changes.
                inWhatThread = Dispatchers.Looper
            }
        }
    }

}
