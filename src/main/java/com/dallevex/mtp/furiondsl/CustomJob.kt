/*
 * Builder extensions on Description, one for each SdkWrapper singleton. Each passes the receiver,
 * the singleton, its dependency list and a configuration block to initJob, and returns that same
 * singleton type.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Description

/**
 * The dependency list defaults to empty, so a job can be declared with only its configuration
 * block, whose receiver type is Crash.
 */
fun Description.crash(
    dep: List<SdkWrapper> = emptyList(),
    init: Crash.() -> Unit
): Crash = initJob(this, Crash, dep, init)

fun Description.udb(
    dep: List<SdkWrapper> = emptyList(),
    init: UDB.() -> Unit
): UDB = initJob(this, UDB, dep, init)

fun Description.ns(
    dep: List<SdkWrapper> = emptyList(),
    init: NS.() -> Unit
): NS = initJob(this, NS, dep, init)

fun Description.logger(
    dep: List<SdkWrapper> = emptyList(),
    init: Logger.() -> Unit
): Logger = initJob(this, Logger, dep, init)

fun Description.apmStatistics(
    dep: List<SdkWrapper> = emptyList(),
    init: ApmStatistics.() -> Unit
): ApmStatistics = initJob(this, ApmStatistics, dep, init)

fun Description.apmMonitor(
    dep: List<SdkWrapper> = emptyList(),
    init: ApmMonitor.() -> Unit
): ApmMonitor = initJob(this, ApmMonitor, dep, init)

fun Description.feedBack(
    dep: List<SdkWrapper> = emptyList(),
    init: FeedBack.() -> Unit
): FeedBack = initJob(this, FeedBack, dep, init)

fun Description.did(
    dep: List<SdkWrapper> = emptyList(),
    init: DID.() -> Unit
): DID = initJob(this, DID, dep, init)

fun Description.dynamicConfig(
    dep: List<SdkWrapper> = emptyList(),
    init: DynamicConfig.() -> Unit
): DynamicConfig = initJob(this, DynamicConfig, dep, init)

/**
 * Each builder passes the one shared object, so calling it twice addresses the same Push instance.
 */
fun Description.push(
    dep: List<SdkWrapper> = emptyList(),
    init: Push.() -> Unit
): Push = initJob(this, Push, dep, init)


private const val KEY_TAG = "FurionDsl_default"

const val TAG = "FurionDsl"
