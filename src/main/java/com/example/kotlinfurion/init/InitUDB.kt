/*
 * Prescription built with the furiondsl DSL that holds one udb entry, given a list containing NS,
 * with inWhatThread set to Dispatchers.Main. prescript returns the resulting Description.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.udb

class InitUDB : PrescriptWrapper {
    override fun prescript(): Description {
        return prescription {
            udb(listOf(NS)) {
                inWhatThread = Dispatchers.Main
            }
        }
    }
}
