/*
 * Sealed base for the SDK job objects; each passes its wrapper class name to Job.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Job

sealed class SdkWrapper(className: String) : Job(className)
