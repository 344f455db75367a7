package com.facebook.imagepipeline.producers

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Executor

/**
 * Runs each runnable on the given executor, or holds it in a queue while [b] is set.
 */
internal class l1 constructor(executor: Executor) : k1 {

    // region vars

    private val a: Executor = executor

    /**
     * While set, runnables are queued instead of executed.
     */
    private var b = false

    private val c: Deque<Runnable> = ArrayDeque()

    // endregion

    // region methods

    @Synchronized
    override fun a(runnable: Runnable) {
        // Only the first queued occurrence is removed; a runnable already handed to the executor
        // is unaffected.
        c.remove(runnable)
    }

    @Synchronized
    override fun b(runnable: Runnable) {
        if (b) {
            c.add(runnable)
        } else {
            a.execute(runnable)
        }
    }

    // endregion

}
