/*
 * Empty marker message that CrashWrapper returns from getInitDoneMsg.
 */
package com.dallevex.mtp.crash.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class CrashInitDone : INecessaryMessage
