/*
 * Times instrumented calls per thread and posts the duration of outermost calls as
 * MethodInvokeMessage events on the default EventBus. detectMethodBefore pushes an OpenMethod onto
 * the calling thread's stack, and detectMethodAfter, called with the same class, method and
 * signature, pops back to that entry. An event is posted only for an entry pushed onto an empty
 * stack and not flagged as called from run.
 */
package com.dallevex.mtp.furion.core.quality

import com.dallevex.mtp.furion.core.message.MethodInvokeMessage
import de.greenrobot.event.EventBus
import java.math.BigDecimal
import java.util.HashMap
import java.util.Stack

class MethodInvokeDetect private constructor() {

    /**
     * Maps a thread id to that thread's stack of open calls; the map is locked on each access, and
     * these methods touch a stack only from its own thread.
     */
    val invokeMap: HashMap<Long, Stack<OpenMethod>> = HashMap<Long, Stack<OpenMethod>>()

    companion object {
        @JvmStatic
        val instance: MethodInvokeDetect by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MethodInvokeDetect() }

        @JvmStatic
        fun testThread(testThread: Boolean) {

        }

        @JvmStatic
        fun detectMethodBefore(className: String, methodName: String, methodSignature: String, sdkName: String,
                               sdkVersion: String, threadTop: Boolean) {
            // With threadTop set, finds the first frame named methodName and checks whether the
            // frame after it, its caller, is named run; a match at position 3 gives index 4, so
            // frame 4 decides.
            val invokerName: Boolean = if (threadTop) {
                var needVerify = false
                var index = 0
                for (ste in Thread.currentThread().stackTrace) {
                    index++
                    if (ste.methodName == methodName) {
                        needVerify = true
                        break
                    }
                }
                if (needVerify) {
                    if (Thread.currentThread().stackTrace.size > index) {
                        val realInvoker = Thread.currentThread().stackTrace[index]
                        realInvoker.methodName == "run"
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            val threadId = Thread.currentThread().id
            val methodStack = synchronized(instance.invokeMap) { instance.invokeMap[threadId] } ?: Stack()
            // top is true only when nothing is open on this thread, marking the outermost call.
            methodStack.push(OpenMethod(System.nanoTime(), "$className:$methodName:$methodSignature", methodStack.empty(),
                    sdkName, sdkVersion, invokerName))
            // Storing the stack back is what registers a newly created one.
            synchronized(instance.invokeMap) { instance.invokeMap[threadId] = methodStack }
        }

        @JvmStatic
        fun detectMethodAfter(className: String, methodName: String, methodSignature: String, sdkName: String,
                              sdkVersion: String) {
            val end = System.nanoTime()
            val threadId = Thread.currentThread().id
            val methodStack = synchronized(instance.invokeMap) { instance.invokeMap[threadId] }
            // Pops entries until the signature matches; entries above the match are dropped, and
            // with no match the stack is emptied.
            while(methodStack != null && !methodStack.isEmpty()) {
                val openMethod = methodStack.pop()
                if (openMethod.signature == "$className:$methodName:$methodSignature") {
                    //this is the first method in the thread stack, it is has effect.
                    if (openMethod.top && !openMethod.threadTop){

                        // Nanoseconds since entry, turned into seconds rounded half-up to 9
                        // places; 1,500,000 ns becomes 0.0015.
                        val dividendInMillionSecond = end - openMethod.invokeTime
                        val invokeInterval = BigDecimal(dividendInMillionSecond.toString()).divide(BigDecimal(1000000000.toString()),
                                9, BigDecimal.ROUND_HALF_UP).toDouble()
                        EventBus.getDefault().post(MethodInvokeMessage(className, methodName, methodSignature, invokeInterval, sdkName,
                                sdkVersion))
                    }
                    break
                }
            }
        }
    }

}
