/*
 * Uploads a review for a vehicle record and reports the outcome as CheckReviewSubmitted events on
 * a shared flow. uploadRecordReview turns the repository result into a success flag and a message.
 * Success carries an empty message, server errors carry the server text, a disconnected device
 * gets a localized string, and other errors carry their exception message. saveRecord passes the
 * record straight to the repository's delete call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordReview
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.CheckReviewSubmitted
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RateServiceRecordViewModel(private val repo: VehicleRepo) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay and no buffer, so an event emitted with no
     * collector is lost, and emit suspends until every active collector has taken it.
     */
    private val _state: MutableSharedFlow<CheckReviewSubmitted> =
        MutableSharedFlow()
    val state: SharedFlow<CheckReviewSubmitted> = _state

    @Throws(DeviceNetworkDisconnectedException::class)
    fun saveRecord(record: VehicleRecord) {
        repo.deleteDisplayRecordReview(record)
    }

    suspend fun uploadRecordReview(
        record: VehicleRecord,
        updatedReview: VehicleRecordReview,
        context: Context
    ) {
        // Any Resource other than Success or Error falls to the empty branch and emits nothing.
        when (val response = repo.uploadDisplayRecordReview(record, updatedReview)) {
            is Resource.Success -> {
                _state.emit(
                    CheckReviewSubmitted(true, "")
                )
            }
            is Resource.Error -> {
                when (val exception = response.exception) {
                    is ServerException -> {
                        _state.emit(
                            CheckReviewSubmitted(
                                false,
                                exception.serverMessage
                            )
                        )
                    }
                    is DeviceNetworkDisconnectedException -> {
                        _state.emit(
                            CheckReviewSubmitted(
                                false,
                                context.getString(R.string.msg_network_not_available)
                            )
                        )
                    }
                    else -> {
                        _state.emit(
                            CheckReviewSubmitted(
                                false,
                                exception.message.toString()
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
