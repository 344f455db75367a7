/*
 * Samples the process's total PSS every 300 ms and exposes it as a Flow of megabyte values named
 * total_memory. One MemoryInfo object is refilled on each read and shared by all collectors.
 */
package com.contentsquare.android.sdk

import android.os.Debug
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal class TotalMemoryMetric : NamedFlowSource<Float> {

    private val memoryInfo = Debug.MemoryInfo()

    override fun getName(): String = "total_memory"

    override fun asFlow(): Flow<Float> = totalMemoryFlow

    private val totalMemoryFlow: Flow<Float> = flow {
        // Sampling ends once the collecting coroutine is cancelled, and the first value comes only
        // after the initial delay.
        while (currentCoroutineContext().isActive) {
            delay(300L)
            val memory = readTotalPssMb()
            emit(memory)
        }
    }

    // Total PSS is reported in kB; integer division by 1000 scales it down before the conversion.
    private fun readTotalPssMb(): Float {
        Debug.getMemoryInfo(memoryInfo)
        // E.g. 153600 kB gives 153.0.
        return (memoryInfo.totalPss / 1_000).toFloat()
    }
}
