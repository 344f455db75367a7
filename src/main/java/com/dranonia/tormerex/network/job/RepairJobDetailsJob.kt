/*
 * Fetches repair cost details for one repair job of a vehicle at a postal code and stores them
 * through the database helper. When the postal code changed, onAdded stores the new code with no
 * costs and clears the history MD5. onRun then requests costs, sending the stored MD5 only for an
 * unchanged code, and either saves the result or emits NoRepairCostError. If the server rejects a
 * new code, shouldCancelOnThrowable amends the error message and writes back the old code and
 * costs.
 */
package com.dranonia.tormerex.network.job

import android.annotation.SuppressLint
import com.dranonia.CarCareNetwork.api.receive.RepairCostResultsData
import com.dranonia.CarCareNetwork.api.receive.RepairJobDetailsData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.entities.autovalue.RepairJobCosts
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.job.util.NoRepairCostError
import com.dranonia.util.application.eventemitter.EventEmitter
import io.reactivex.Observable
import java.util.Locale
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

class RepairJobDetailsJob(vehicleId: Long,
                          private val repairJobId: Long,
                          newPostalCode: String,
                          private val oldPostalCode: String?,
                          private val oldCosts: RepairJobCosts,
                          val forceFetch: Boolean)
    : VehicleBaseJob(true, vehicleId)
{
    /**
     * Uppercased with the device locale, so a code entered as "ab1 2cd" is requested and saved as
     * "AB1 2CD".
     */
    private val newPostalCode: String = newPostalCode.uppercase(Locale.getDefault())
    /**
     * Compares the argument as passed, before uppercasing, so "ab1" against an old "AB1" still
     * counts as new; a null old code always counts as new.
     */
    private val isNewPostalCode: Boolean = newPostalCode != oldPostalCode

    public override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        if (super.shouldCancelOnThrowable(throwable)) {
            return true
        }

        if (throwable is ServerException) {
            val serverException = throwable
            val serverMessage = serverException.serverMessage

            // Restoring needs a code changed by this job plus either the unavailable-in-area flag
            // or a message containing "valid"; in every case the method still returns false.
            if (isNewPostalCode && (serverException.isUnavailableInArea || serverMessage != null && serverMessage.contains("valid"))) {
                Timber.d("handleException(): Restore data to oldPostalCode=%s", oldPostalCode)

                // Adds a period only when the message lacks closing punctuation: "Invalid zip"
                // becomes "Invalid zip. Restoring data." while "Invalid zip!" gets just the
                // suffix.
                val suffix = if (!serverMessage!!.endsWith(".") && !serverMessage.endsWith("!")) "." else ""
                serverException.serverMessage = "$serverMessage$suffix Restoring data."

                if (oldPostalCode != null) {
                    saveRepairJobCosts(oldPostalCode, true, oldCosts)
                }
            }
        }

        return false
    }

    fun saveRepairJobCosts(postalCode: String, isNewPostalCode: Boolean, costs: RepairJobCosts?) {
        databaseHelper.updateRepairJobDetails(vehicleId, repairJobId, postalCode, isNewPostalCode, costs)
    }

    public override fun onAdded() {
        super.onAdded()
        Timber.d("onAdded: newPostalCode=%s & isNewPostalCode=%b", newPostalCode, isNewPostalCode)

        if (isNewPostalCode) {
            saveRepairJobCosts(newPostalCode, true, null)
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
        }
    }

    @SuppressLint("CheckResult")
    public override fun onRun() {
        var contentMD5: String? = null
        if (!isNewPostalCode) {
            // blockingFirst waits on the database for the stored MD5; a new code skips this,
            // leaving contentMD5 null.
            contentMD5 = databaseHelper.observeRepairJobMd5(vehicleId, repairJobId).blockingFirst()
        }

        val repairJobDetailsReq = Observable.create<Response<RepairCostResultsData>> { emitter ->
            emitter.onNext(runBlocking {
                // An empty MD5 makes the server return the full data
                apiService.getRepairCost(vehicleId, repairJobId, newPostalCode, if (forceFetch) "" else contentMD5 ?: "")
            })
        }
        val response: Pair<RepairCostResultsData?, String?>? = doRequestWithETagCheck2(repairJobDetailsReq)
        val repairJobDetailsData = response?.first
        // With no body, nothing is saved and listeners get a NoRepairCostError event instead.
        if (repairJobDetailsData != null) {
            val costsData = RepairJobDetailsData()
            costsData.results = repairJobDetailsData
            costsData.mD5 = response.second ?: ""
            // Passes false as isNewPostalCode, whereas onAdded and the restore path pass true.
            saveRepairJobCosts(newPostalCode, false, costsData.toUIObject())
        } else {
            runBlocking { EventEmitter.emit(NoRepairCostError()) }
        }
    }

    companion object {
        private const val serialVersionUID = 6443497360077642127L
    }
}
