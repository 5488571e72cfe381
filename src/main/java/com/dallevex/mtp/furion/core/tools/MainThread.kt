/*
 * Singleton case of the sealed WhichThread type, compared by identity.
 */
package com.dallevex.mtp.furion.core.tools

object MainThread : WhichThread()
