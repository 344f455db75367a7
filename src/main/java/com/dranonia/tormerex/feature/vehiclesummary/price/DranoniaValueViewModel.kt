/*
 * Drives a vehicle price screen: previews go through a relay whose switchMap drops any in-flight
 * preview when a newer update arrives, while saves run as separate one-shot calls. Both paths turn
 * UpdateVehiclePriceData into an UpdatePriceRequestData, call VehicleApi on the io scheduler,
 * observe on ui, and report Running, then a finished or error JobStatus as a DranoniaValueUiModel
 * tagged UPDATE or SAVE. init must run first, since it stores the vehicle id and subscribes to the
 * update relay. uiModel subscribers see only states emitted after they subscribe.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable

import com.dranonia.CarCareNetwork.api.send.OptionsItemData
import com.dranonia.CarCareNetwork.api.send.TrimOptionsData
import com.dranonia.CarCareNetwork.api.send.UpdatePriceRequestData
import com.dranonia.CarCareNetwork.api.send.UpdateVehiclePriceData
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.job.util.JobStatusWithValue
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

class DranoniaValueViewModel(
    private val vehicleApi: VehicleApi,
    private val baseSchedulerProvider: BaseSchedulerProvider,
    private val garageRepo: GarageRepo
) : ViewModel() {
    /**
     * Stays 0 until init, and saveVehiclePrice reads this field rather than taking an id.
     */
    private var vehicleId: Long = 0
    private val uiModelSubject = PublishRelay.create<DranoniaValueUiModel>()
    /**
     * PublishRelay keeps nothing, so updates accepted before init subscribes are lost.
     */
    private val updateSubject = PublishRelay.create<UpdateVehiclePriceData>()

    fun submitUpdate(updateData: UpdateVehiclePriceData) {
        updateSubject.accept(updateData)
    }

    fun uiModel(): Observable<DranoniaValueUiModel> {
        // Consecutive models that are equal are emitted once per subscriber, so two identical
        // Running states in a row reach the UI once.
        return uiModelSubject.distinctUntilChanged()
            .doOnNext { uiModel -> Timber.d("Emitting uiModel $uiModel") }
    }

    fun toUpdateRequest(updateData: UpdateVehiclePriceData): UpdatePriceRequestData {
        val options = arrayListOf<OptionsItemData>()
        options.clear()
        // Null options yield an empty option list in the request rather than a null one.
        updateData.trimOptions.options?.forEach { optionsItem ->
            options.add(
                OptionsItemData(
                    optionsItem.component,
                    optionsItem.componentDefault,
                    optionsItem.featureCategory
                )
            )
        }
        val trimOptionsData = TrimOptionsData(
            updateData.trimOptions.trim,
            options, updateData.trimOptions.subtrim
        )
        // Condition and sale type are sent as their enum constant names.
        return UpdatePriceRequestData(
            updateData.zipCode,
            updateData.condition.name,
            updateData.odometer,
            updateData.typeOfSale.name,
            trimOptionsData
        )
    }

    /**
     * Splits a Retrofit Result into three cases: a transport error, a non-2xx HTTP response
     * wrapped as HttpException, or a success whose body becomes the job status value.
     */
    private fun handleResult(response: Result<*>, type: DranoniaValueUiModel.RequestType) {
        if (response.isError) {
            handleError(response.error()!!, type)
        } else if (!response.response()!!.isSuccessful) {
            handleError(HttpException(response.response()!!), type)
        } else {
            val jobStatus: JobStatus =
                JobStatusWithValue.withValue(response.response()!!.body())
            handleFinished(jobStatus, type)
        }
    }

    /**
     * Later calls, even with a different id, return early and keep the first id.
     */
    fun init(vehicleId: Long) {
        // Already subscribed to update requests
        if (compositeDisposable.size() > 0) return
        this.vehicleId = vehicleId
        val requestType = DranoniaValueUiModel.RequestType.UPDATE
        val disposable = updateSubject
            .switchMap {
                vehicleApi.previewVehiclePrice(vehicleId, toUpdateRequest(it))
                    .subscribeOn(baseSchedulerProvider.io())
                    .doOnSubscribe { showRunning(requestType) }
                    .observeOn(baseSchedulerProvider.ui())
            }
            .subscribe(
                {
                    handleResult(it, requestType)
                }, {
                    // Reached only for errors Result does not wrap; this ends the preview
                    // subscription.
                    handleError(it, requestType)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Not serialized like previews: each call starts its own request, so overlapping saves all run
     * and each reports its state.
     */
    fun saveVehiclePrice(updateData: UpdateVehiclePriceData) {
        val requestType = DranoniaValueUiModel.RequestType.SAVE
        val disposable = vehicleApi.updateVehiclePrice(vehicleId, toUpdateRequest(updateData))
            .subscribeOn(baseSchedulerProvider.io())
            .observeOn(baseSchedulerProvider.ui())
            .doOnSubscribe { showRunning(requestType) }
            .subscribe(
                {
                    handleResult(it, requestType)
                }, {
                    handleError(it, requestType)
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun handleError(e: Throwable, type: DranoniaValueUiModel.RequestType) {
        val jobStatus = JobStatus.ofError(e)
        emitState(jobStatus, type)
    }

    private fun handleFinished(jobStatus: JobStatus, type: DranoniaValueUiModel.RequestType) {
        emitState(jobStatus, type)
    }

    private fun showRunning(type: DranoniaValueUiModel.RequestType) {
        val jobStatus = JobStatus.ofRunning()
        emitState(jobStatus, type)
    }

    private fun emitState(jobStatus: JobStatus, type: DranoniaValueUiModel.RequestType) {
        uiModelSubject.accept(
            DranoniaValueUiModel(
                jobStatus,
                type
            )
        )
    }

    /**
     * Resets the screen state under the SAVE type, not UPDATE.
     */
    fun showIdle() {
        val jobStatus = JobStatus.ofIdle()
        emitState(jobStatus, DranoniaValueUiModel.RequestType.SAVE)
    }

    /**
     * The trade-in page of the vehicle's lead token; empty when the vehicle has no token.
     */
    fun fetchTradeInLink(vehicle: Vehicle): String =
        vehicle.tradeInLeadToken()?.takeIf { it.isNotEmpty() }?.let { garageRepo.getTradeInUrl(it) } ?: ""
}
