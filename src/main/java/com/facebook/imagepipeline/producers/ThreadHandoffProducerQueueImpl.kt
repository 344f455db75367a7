package com.facebook.imagepipeline.producers

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Executor

/**
 * Runs each runnable on the given executor, or holds it in a queue while [queueing] is set.
 */
internal class ThreadHandoffProducerQueueImpl constructor(executor: Executor) : ThreadHandoffProducerQueue {

    // region vars

    private val executor: Executor = executor

    /**
     * While set, runnables are queued instead of executed.
     */
    private var queueing = false

    private val runnableList: Deque<Runnable> = ArrayDeque()

    // endregion

    // region methods

    @Synchronized
    override fun remove(runnable: Runnable) {
        // Only the first queued occurrence is removed; a runnable already handed to the executor
        // is unaffected.
        runnableList.remove(runnable)
    }

    @Synchronized
    override fun addToQueueOrExecute(runnable: Runnable) {
        if (queueing) {
            runnableList.add(runnable)
        } else {
            executor.execute(runnable)
        }
    }

    // endregion

}
