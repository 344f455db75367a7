/*
 * Loads all intervals and the intervals that need registration for one state, then stores one
 * StateInterval per interval for that state. Each one carries a formatted age in years and a flag
 * that is true when the registration list contains that interval.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.utils.EntitiesUtils
import kotlinx.coroutines.runBlocking

class StateIntervalsJob(private val stateCode: String) : BaseJob() {
    override fun onRun() = runBlocking {
        val intervalsResponse = apiService.getIntervals()
        val registrationIntervalsResponse = apiService.getRegistrationIntervals(stateCode)
        // If either request fails, the job ends and the database is left as it was; a success with
        // a null body counts as an empty list.
        if (intervalsResponse.isSuccessful && registrationIntervalsResponse.isSuccessful) {
            val intervals = intervalsResponse.body() ?: emptyList()
            val registrationIntervals = registrationIntervalsResponse.body() ?: emptyList()
            val stateIntervals = intervals.map {
                StateInterval.create(
                    stateCode,
                    it,
                    EntitiesUtils.formatAgeInYears(it),
                    registrationIntervals.contains(it)
                )
            }
            databaseHelper.replaceStateIntervals(stateCode, stateIntervals.toTypedArray())
        }
    }
}
