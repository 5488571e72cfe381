/*
 * Fixed set of thread targets a Job or SubJob may request; Whatever is the default.
 */
package com.dallevex.mtp.furiondsl.core

sealed class Dispatchers {
    object Looper: Dispatchers()
    object Main: Dispatchers()
    object Whatever: Dispatchers()
}
