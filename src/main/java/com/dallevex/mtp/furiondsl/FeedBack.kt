/*
 * Singleton SDK job for the feedback wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object FeedBack : SdkWrapper("com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
