/*
 * Marker object that selects the shared looper thread for a task.
 */
package com.dallevex.mtp.furion.core.tools

internal object LooperThread: WhichThread()
