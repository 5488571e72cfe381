/*
 * Extension checks for which dispatcher a SubJob asked for, plus a builder that runs a DSL block
 * on a new Description.
 */
package com.dallevex.mtp.furiondsl.core

fun SubJob.inMainThread(): Boolean {
    return this.inWhatThread == Dispatchers.Main
}

fun SubJob.inLooperThread(): Boolean {
    return this.inWhatThread == Dispatchers.Looper
}

fun prescription(init: Description.() -> Unit): Description {
    return Description().apply {
        init()
    }
}
