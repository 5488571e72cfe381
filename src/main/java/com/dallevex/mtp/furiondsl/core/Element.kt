/*
 * Base for Task and SubJob; run does nothing unless a subclass overrides it.
 */
package com.dallevex.mtp.furiondsl.core

abstract class Element {
    open fun run() {

    }
}
