/*
 * Base for Description and Job that holds a set of dependency Jobs and a helper that configures a
 * job, attaches its dependencies and registers it in a Description.
 */
package com.dallevex.mtp.furiondsl.core

@JobMarker
abstract class Task(val name:String): Element() {
    protected val dependencies = mutableSetOf<Job>()
    /**
     * The set drops duplicate dependencies, but the container list appends the job again if it is
     * already there.
     */
    fun <T : Job> initJob(container: Description, job: T, deps: List<Job>, init: T.() -> Unit): T {
        job.init()
        job.dependencies.addAll(deps)
        container.jobsToDescript.add(job)

        return job
    }

    fun getDep(): Set<Job> {
        return dependencies
    }

    private val attributes =HashMap<String,String>()

    override fun run() {

    }

}
