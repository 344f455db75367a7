/*
 * Sends a user's add, update or delete of a vehicle record's review to the server on the IO
 * dispatcher and mirrors the result in the local content provider. Each public call runs the API
 * call through retroRequest. On success it writes the review columns of the record row and asks
 * VehicleRepo to refetch the vehicle. On error, handleException first defers to the base class
 * and, if that does not handle it, may roll the row back to the record's previous review.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.VehicleRecordReviewData
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordReviewData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordReview
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.ServerException
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModifyVehicleDisplayRecordReview (
        context: Context,
        md5Persistence: MD5Persistence,
        accountRepoProvider: Provider<AccountRepo>,
        vehicleDatabase: VehicleDatabase,
        private val vehicleRepoProvider: Provider<VehicleRepo>,
        private val voltronWebApi: VehicleApi,
        private val carCareTrackingHelper: CarCareTrackingHelper) : BaseVehicleNetwork(context, md5Persistence, accountRepoProvider, vehicleDatabase) {

    suspend fun delete(record: VehicleRecord) = withContext(Dispatchers.IO) {
        val vehicleId = record.vehicleId()
        val localId = record.localId()
        // A record without a vhdbId throws NullPointerException here, before any request is sent.
        val vhdbId = record.vhdbId()!!
        val response = retroRequest { voltronWebApi.deleteVehicleRecordReview(vehicleId, vhdbId) }
        // The Boolean from handleException is ignored; the caller always gets the same Resource
        // back, and any other Resource state causes no local change.
        when (response) {
            is Resource.Error -> handleException(response.exception, vehicleId, localId, record.review())
            is Resource.Success -> {
                // Clearing the review columns right away removes the review locally without
                // waiting for the refetch below.
                context.contentResolver.update(
                    VehicleContentProvider.getVehicleRecordUri(vehicleId, localId),
                    VehicleRecordReview.emptyContentValues(), null, null
                )
                vehicleRepoProvider.get().requestVehicleFromServer(vehicleId)
            }
            else -> {}
        }
        return@withContext response
    }

    suspend fun upload(record: VehicleRecord, updatedReview: VehicleRecordReview): Resource<VehicleRecordReviewData> {
        return withContext(Dispatchers.IO) {
            val vehicleId = record.vehicleId()
            val localId = record.localId()
            val vhdbId = record.vhdbId()!!

            val updateData = with(updatedReview) {
                // A review whose comments() is null throws here, before any request.
                UpdateVehicleRecordReviewData(
                    rating = rating(), comments = comments()!!)
            }
            // A review with no server id goes to the add endpoint; one with an id goes to the
            // update endpoint.
            val uploadCreateNewReview = updatedReview.id() == null

            val response = when {
                uploadCreateNewReview -> retroRequest { voltronWebApi.addVehicleRecordReview(updateData, vehicleId, vhdbId) }
                else -> retroRequest { voltronWebApi.updateVehicleRecordReview(updateData, vehicleId, vhdbId) }
            }

            when (response) {
                is Resource.Error -> handleException(response.exception, vehicleId, localId, record.review())
                is Resource.Success -> {
                    // A rating above 2 counts as positive: a rating of 3 sends
                    // SubmitPositiveReview and a rating of 2 sends SubmitNegativeReview. compCode
                    // must be non-null.
                    trackSubmittedReview(updatedReview.rating() > 2, record.summary, record.compCode()!!)
                    // The row gets the review the server returned, converted through toUIObject,
                    // not the locally edited updatedReview.
                    context.contentResolver.update(
                        VehicleContentProvider.getVehicleRecordUri(vehicleId, localId),
                        response.data.toUIObject().toContentValues(), null, null
                    )
                    vehicleRepoProvider.get().requestVehicleFromServer(vehicleId)
                }
                else -> {}
            }

            return@withContext response
    }
    }

    private suspend fun handleException(e: Throwable, vehicleId: Long, recordLocalId: Long, previousReview: VehicleRecordReview?): Boolean {
        // When the base class handles the error, no rollback and no refetch happen here.
        val handled = super.handleException(e, vehicleId)
        if (!handled) {
            // Review-related server errors restore the previous review locally
            var updateReview = false
            if (e is ServerException) {
                // Otherwise the row is rolled back only if the server message mentions "review".
                // For example, "Review already exists" restores the row, while a null message does
                // not.
                if (e.isUnavailableInArea) updateReview = true
                else updateReview = e.serverMessage?.lowercase(Locale.ENGLISH)?.contains("review", ignoreCase = true) == true
            }
            if (updateReview) {
                // If the record had no previous review, the row is cleared to empty review values.
                context.contentResolver.update(
                    VehicleContentProvider.getVehicleRecordUri(vehicleId, recordLocalId), previousReview?.toContentValues()
                        ?: VehicleRecordReview.emptyContentValues(), null, null
                )
            }
            // The refetch runs for every unhandled error, even when the row was not rolled back.
            vehicleRepoProvider.get().requestVehicleFromServer(vehicleId)
        }

        // Every path returns true.
        return true
    }

    private fun trackSubmittedReview(positiveReview: Boolean, shopName: String, shopCompCode: String) {
        // Two events are sent: a general SubmitReview event, then one split by sentiment, each
        // under its own data key.
        val shopInfo = carCareTrackingHelper.buildShopInfo("Review: ", shopName, shopCompCode)
        val data = hashMapOf("shopinfo" to shopInfo)
        carCareTrackingHelper.trackEvent("SubmitReview", "Review Service Shop Pop Up", "User Input", data)

        val shopInfo2 = carCareTrackingHelper.buildShopInfo(if (positiveReview) "PosReview: " else "NegReview: ", shopName, shopCompCode)
        val data2 = hashMapOf("shopreviewinfo" to shopInfo2)
        carCareTrackingHelper.trackEvent(
            if (positiveReview) "SubmitPositiveReview" else "SubmitNegativeReview", "Review Service Shop Pop Up",
            "User Input", data2
        )
    }
}
