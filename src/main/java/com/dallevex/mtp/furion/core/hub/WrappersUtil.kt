/*
 * Turns a TaskForest of jobs into wrapper info records and wires up which init-done message
 * classes each record must wait for. constructAllWrapperInfo runs the private steps in a fixed
 * order: resolve one NormalWrapperInfo per job, build before- and after-action infos tied to it,
 * add dependency messages, add RootInitDone for roots, and then copy a wrapper's pending messages
 * onto its before-actions. That last copy reads pendingMessage entries that the earlier steps
 * fill, so it must stay last.
 */
package com.dallevex.mtp.furion.core.hub

import android.util.Log
import com.dallevex.mtp.furion.core.ErrorMessageMap
import com.dallevex.mtp.furion.core.exception.FurionException
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Job
import com.dallevex.mtp.furiondsl.core.TaskForest
import com.dallevex.oak.componentkit.service.ServiceCenter
import java.lang.reflect.Proxy

object WrappersUtil {

    private const val TAG = "WrappersUtil"

    fun constructAllWrapperInfo(forest: TaskForest):
            Triple<Map<String, NormalWrapperInfo>,
                    List<BeforeActionWrapperInfo>,
                    List<AfterActionWrapperInfo>> {

        val wrapperInfoMap = getAllNormalWrapperInfo(forest.allNodes)

        val (beforeActionWrapperInfoList, afterActionWrapperInfoList) = constructActionInfo(
                forest.allNodes, wrapperInfoMap
        )

        setUpWrapperMessageRelations(forest.dependencies, wrapperInfoMap)

        configRootInit(forest, wrapperInfoMap, beforeActionWrapperInfoList)

        configBeforeActionRelations(wrapperInfoMap, beforeActionWrapperInfoList)

        return Triple(wrapperInfoMap, beforeActionWrapperInfoList, afterActionWrapperInfoList)

    }

    private fun configRootInit(
            forest: TaskForest,
            wrapperInfoMap:Map<String, NormalWrapperInfo>,
            beforeActionWrapperInfoList: List<BeforeActionWrapperInfo>
    ){
        // A root with pre actions does not wait for RootInitDone itself; its before-actions do.
        // For example, root R with pre [x, y] puts RootInitDone on before#action#0#of#R and
        // before#action#1#of#R and leaves R's own pendingMessage untouched. A root without pre
        // waits for it directly.
        forest.getRootNodes().filter { it.pre.isNotEmpty()}.forEach {
            val job = it
            val rootWrapInfo = wrapperInfoMap[job.clazzStr]!!
            beforeActionWrapperInfoList
                    .filter { it.affinityWrapper == rootWrapInfo }
                    .forEach {
                        it.pendingMessage.add(RootInitDone::class.java)
                    }
        }
        forest.getRootNodes().filter { it.pre.isEmpty() }.forEach {
            wrapperInfoMap[it.clazzStr]!!.pendingMessage.add(RootInitDone::class.java)
        }


    }

    private fun configBeforeActionRelations(
            wrapperInfoMap: Map<String, NormalWrapperInfo>,
            beforeActionWrapperInfoList: List<BeforeActionWrapperInfo>
    ) {

        // Only wrappers that both wait on something and own before-actions qualify. Each of their
        // before-actions then inherits every pending message, so a job's pre actions also wait for
        // its dependencies. For example, if A depends on B and has one pre action,
        // before#action#0#of#A gets B's init-done class.
        wrapperInfoMap.filter { before ->
            before.value.pendingMessage.isNotEmpty() && before.value.beforeActionMessage.isNotEmpty()
        }.forEach {
            val wrapperInfo = it.value
                beforeActionWrapperInfoList
                        .filter { it.affinityWrapper == wrapperInfo }
                        .forEach {
                            it.pendingMessage.addAll(wrapperInfo.pendingMessage)
                        }

        }


    }

    private fun setUpWrapperMessageRelations(
            dependencies: Map<String, List<String>>,
            wrapperInfoMap: Map<String, NormalWrapperInfo>
    ){
        dependencies.forEach {
            // Each key waits for the init-done message class of every job it lists. A name missing
            // from wrapperInfoMap makes !! throw a NullPointerException.
            val currentWrapInfo = wrapperInfoMap[it.key]!!
            it.value.forEach {
                val pendingSDKWrapInfo = wrapperInfoMap[it]!!
                val pendingMsg = pendingSDKWrapInfo.wrapperInstance.getInitDoneMsg().javaClass
                currentWrapInfo.pendingMessage.add(pendingMsg)
            }
        }
    }

    private fun getAllNormalWrapperInfo(allSDKWrapperSet: Set<Job>):
            Map<String, NormalWrapperInfo> {
        return mutableMapOf<String, NormalWrapperInfo>().apply {
            putAll(allSDKWrapperSet.map {
                val clazzStr = it.clazzStr
                // A clazzStr with no loadable class makes Class.forName throw
                // ClassNotFoundException.
                val clazz = Class.forName(clazzStr) as Class<out ISDKWrapper>
                val wrapper =
                    ServiceCenter.a(clazz)
                // A Proxy from ServiceCenter is treated as no implementation found, so
                // construction aborts with a FurionException that names the dependencies
                // ErrorMessageMap lists for this class, or nothing.
                if (wrapper is Proxy) {
                    val depSet = ErrorMessageMap.depMap[clazzStr]
                    val errorMessage =
                        "Sevice Center fail to get WrapperImpl class, 请添加依赖: ${depSet ?: ""}"
                    Log.e(TAG, errorMessage)
                    throw FurionException(errorMessage)
                }
                NormalWrapperInfo(clazzStr, clazz, wrapper, it.inWhatThread, it)
            }.map {
                // The map is keyed by wrapperString, and toMap keeps the last info for a repeated
                // key.
                it.wrapperString to it
            }.toMap())
        }
    }

    private fun constructActionInfo(
            allSDKWrapperSet: Set<Job>,
            wrapperInfoMap: Map<String, NormalWrapperInfo>
    ): Pair<List<BeforeActionWrapperInfo>, List<AfterActionWrapperInfo>> {

        val beforeActionWrapperInfoList = mutableListOf<BeforeActionWrapperInfo>()
        val afterActionWrapperInfoList = mutableListOf<AfterActionWrapperInfo>()

        allSDKWrapperSet.forEach {
            val clazzStr = it.clazzStr
            val affinityWrapper = wrapperInfoMap[clazzStr]!!

            val beforeActionWrapStrList = it.pre.mapIndexed { index, action ->
                val beforeAction = BeforeActionWrapper(action, clazzStr)
                // The key encodes index and owner, so the second pre action of job A becomes
                // before#action#1#of#A and keys stay unique per job.
                val wrapStr = "before#action#$index#of#$clazzStr"
                BeforeActionWrapperInfo(
                    wrapStr,
                    ActionWrapper::class.java,
                    beforeAction,
                    it.inWhatThread,
                    affinityWrapper
                )
            }
            beforeActionWrapperInfoList.addAll(beforeActionWrapStrList)

            // The owning wrapper records each before-action's init-done message instance rather
            // than its class, one per pre action.
            beforeActionWrapStrList.forEach {
                val msg = it.wrapperInstance.getInitDoneMsg()
                affinityWrapper.beforeActionMessage.add(msg)
            }

            val afterActionWrapStrList = it.post.mapIndexed { index, action ->
            val afterAction = AfterActionWrapper(action, clazzStr)
            val afterWrapStr = "after#action#$index#of#$clazzStr"
            AfterActionWrapperInfo(
                afterWrapStr,
                ActionWrapper::class.java,
                afterAction,
                it.inWhatThread,
                affinityWrapper
                )
            }
            afterActionWrapperInfoList.addAll(afterActionWrapStrList)

            // Every after-action waits for the owning wrapper's init-done message class, so post
            // actions follow the job's own init.
            afterActionWrapStrList.forEach {
                val msg =
                        affinityWrapper.wrapperInstance.getInitDoneMsg()
                it.pendingMessage.add(msg.javaClass)
            }

        }
        return beforeActionWrapperInfoList to afterActionWrapperInfoList
    }


}
