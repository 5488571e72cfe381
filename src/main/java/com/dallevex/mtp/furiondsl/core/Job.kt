/*
 * A named Task that holds optional replacement init code, a thread target and two lists of SubJobs
 * meant for before and after it. Callers fill the lists through beforeAction and afterAction.
 */
package com.dallevex.mtp.furiondsl.core

abstract class Job(val clazzStr:String = ""): Task(name = clazzStr) {
    var alternativeInit:(()->Unit)? = null
    var inWhatThread: Dispatchers = Dispatchers.Whatever
    var blockAppInit = true;
    val pre = mutableListOf<SubJob>()
    val post = mutableListOf<SubJob>()

    /**
     * Each call appends a new SubJob, so repeated calls add to the list in call order rather than
     * replace.
     */
    fun beforeAction(inThread: Dispatchers = Dispatchers.Whatever, action: () -> Unit) {
        pre += SubJob().apply {
            run = action
            inWhatThread = inThread
        }
    }

    fun afterAction(inThread: Dispatchers = Dispatchers.Whatever, action: () -> Unit) {
        post += SubJob().apply {
            run = action
            inWhatThread = inThread
        }
    }

    /**
     * Only alternativeInit runs here; pre and post SubJobs are not invoked by this method.
     */
    override fun run() {
        //如果有替代初始化实现 就执行它
        if(alternativeInit !=null) {
            alternativeInit?.invoke()
        }
    }

}
