/*
 * Prescription for the feedback module. It passes Logger and NS as a list and leaves the
 * configuration block empty.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Logger
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.feedBack

class InitFeedBack: PrescriptWrapper {
    override fun prescript(): Description = prescription {
        feedBack(listOf(Logger, NS)) {
        }
    }

}
