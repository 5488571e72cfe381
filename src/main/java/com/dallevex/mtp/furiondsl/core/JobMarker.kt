/*
 * Marks Task, so nested builder lambdas cannot implicitly call members of an outer receiver.
 */
package com.dallevex.mtp.furiondsl.core

@DslMarker
annotation class JobMarker
