/*
 * Merges several Descriptions into one dependency view: a map from clazzStr to dependency names,
 * the set of all Jobs, the Jobs with pre actions, and the roots. The lazy values are computed on
 * first access and not refreshed if Jobs are added later.
 */
package com.dallevex.mtp.furiondsl.core

class TaskForest(val treeDescriptions: List<Description>) {
    //每个任务的类名 -> 其依赖任务的类名
    val dependencies:Map<String,List<String>> by lazy {
        // Keyed by clazzStr, so two Jobs sharing a clazzStr keep only the last one's list.
        val dep = mutableMapOf<String,List<String>>()
        treeDescriptions.forEach {
            it.jobsToDescript.forEach { job ->
                dep[job.clazzStr] = job.getDep().map {
                    it.clazzStr
                }
            }
        }
        dep
    }

    fun checkCircle():Boolean {
        return false
    }

    val jobWithPre: List<Job> by lazy {
        // allNodes is declared later, but this lambda only runs on first access after
        // construction.
        allNodes.filter {
            it.pre.isNotEmpty()
        }
    }

    /**
     * Also takes in dependency Jobs that no Description registered.
     */
    val allNodes:Set<Job> by lazy {
        val all = mutableSetOf<Job>()
        treeDescriptions.forEach {
            all += it.jobsToDescript
            it.jobsToDescript.forEach {
                all += it.getDep()
            }
        }
        all
    }

    //只返回根节点
    fun getRootNodes(): Set<Job> {
        // Only registered Jobs with dependencies are removed. For example, if A depends on B and
        // both are registered, allNodes is {A, B} and the result is {B}.
        val realRoot = allNodes.toMutableSet()

        treeDescriptions.forEach {
            val child = it.jobsToDescript.filter {
                it.getDep().isNotEmpty()
            }
            child.forEach {
                realRoot.remove(it)
            }
        }
        return realRoot
    }
}
