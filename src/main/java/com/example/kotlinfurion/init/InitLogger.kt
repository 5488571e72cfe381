/*
 * Prescription that enables Furion's logger module with an empty configuration block, so nothing
 * is set.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.logger

class InitLogger: PrescriptWrapper {
    override fun prescript(): Description = prescription {
        logger{
        }
    }
}
