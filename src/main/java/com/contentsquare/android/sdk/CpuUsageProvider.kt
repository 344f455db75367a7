/*
 * Polls a process stat file every 300 ms and emits that process's CPU usage as a percentage of all
 * cores. Each value is the CPU seconds consumed since the previous sample divided by the process
 * age gained over the same span. The baselines are instance fields, so every collection of the
 * shared flow reads and updates the same values. A failed or short read emits -1 without touching
 * the baselines.
 */
package com.contentsquare.android.sdk

import android.os.Process
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import com.contentsquare.android.common.features.logging.CsLogger
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Implementation of [NamedFlowSource] using raw Linux supported `/proc/pid/stat` file.
 * [NamedFlowSource.asFlow] emits the current CPU usage in percentage, each 300 ms
 *
 * @property statFilePath path to the `/proc/pid/stat` that will be polled
 */
internal class CpuUsageProvider(
    private val statFilePath: String
) : NamedFlowSource<Float> {

    override fun getName(): String = "cpu"
    /**
     * Previous sample in seconds; -1 until the first sample has been taken.
     */
    private var lastCpuTime: Float = -1f
    private var lastUptime: Float = -1f
    private val logger = lazy { CsLogger("PerformanceDataProviderStat") }
    /**
     * Kernel clock ticks per second, which converts the tick-based stat fields to seconds.
     */
    private val clockTicks by lazy { Os.sysconf(OsConstants._SC_CLK_TCK) }

    private val flow: Flow<Float> = flow {
        if (!currentCoroutineContext().isActive) return@flow

        while (true) {
            delay(POLL_CPU_INTERVAL_MS)
            val fields = readStatFields()
            // Fields split on single spaces, so index n holds stat field n+1; fewer than 22 fields
            // means an empty or failed read.
            val cpuUsage = if (fields.size > 21) {
                val utime = fields[13].toFloat() // user mode
                val stime = fields[14].toFloat() // kernel mode
                val cutime = fields[15].toFloat() // user mode with children
                val cstime = fields[16].toFloat() // kernel mode with children
                val startTime = fields[21].toFloat()

                val allTime = utime + stime + cutime + cstime
                // Process age in seconds, e.g. uptime 1000 s with start 90000 ticks at 100 ticks/s
                // gives 1000 - 900 = 100 s.
                val elapsed = bootTime() - (startTime / clockTicks)
                // E.g. CPU 2.0 s at age 99.7 s, then 2.3 s at 100.0 s: 0.3 / 0.3 * 100 = 100,
                // divided by 4 cores gives 25.
                val percentage = ((allTime / clockTicks) - lastCpuTime) / (elapsed - lastUptime) * 100 /
                        Runtime.getRuntime().availableProcessors()
                lastCpuTime = allTime / clockTicks
                lastUptime = elapsed
                percentage
            } else {
                -1f
            }
            emit(cpuUsage)

            // Ends the flow once the collector is cancelled, after the latest value has been
            // emitted.
            if (!currentCoroutineContext().isActive) return@flow
        }
    }

    override fun asFlow(): Flow<Float> {
        return flow
    }

    private fun bootTime(): Float =
        SystemClock.elapsedRealtime() / 1_000f

    private fun readStatFields(): Array<String> {
        return try {
            // Only the first line is read; a missing or empty line yields an empty array.
            BufferedReader(FileReader(statFilePath)).use { reader ->
                reader.readLine().takeIf { !it.isNullOrEmpty() }?.split(" ")?.toTypedArray() ?: emptyArray()
            }
        } catch (error: IOException) {
            logger.value.error("failed to read $statFilePath => ${error.stackTraceToString()}")
            emptyArray()
        }
    }

    private companion object {
        /**
         * Data is read [POLL_CPU_INTERVAL_MS] after being requested
         */
        private const val POLL_CPU_INTERVAL_MS = 300L

        /**
         * Path to the stat file of the current process.
         */
        private val STAT_PATH = "/proc/${Process.myPid()}/stat"
    }
}
