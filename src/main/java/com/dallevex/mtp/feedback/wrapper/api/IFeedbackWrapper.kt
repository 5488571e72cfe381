/*
 * Declares the feedback SDK wrapper, with one entry that sends test feedback.
 */
package com.dallevex.mtp.feedback.wrapper.api

import android.app.Activity
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IFeedbackWrapper: ISDKWrapper {

    fun testSendFeedback(context: Activity, title: String, desc: String)

}
