/*
 * A Task with an empty name that collects the Jobs initJob registers.
 */
package com.dallevex.mtp.furiondsl.core

class Description : Task("") {
    val jobsToDescript = mutableListOf<Job>()
}
