/*
 * Holds the shop detail screen state and keeps it in step with the stored shop. At construction it
 * starts collecting the database row for the initial shop's compCode and replaces serviceShop on
 * each non-null emission. refreshData runs a network job and only sets the progress flag and error
 * around it. The job's result is not read here, so new shop data reaches the state only through
 * the database flow. Factory supplies the initial state at runtime.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo

import androidx.lifecycle.viewModelScope
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.network.job.ServiceShopByCompCodeJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.awaitLast
import timber.log.Timber

class ShopMoreInfoViewModel @AssistedInject constructor(
    @Assisted initialViewState: ShopMoreInfoViewState,
    val jobManager: JobManager,
    vehicleDb: VehicleDatabase
) : StateViewModel<ShopMoreInfoViewState>() {

    override val mutableState: MutableStateFlow<ShopMoreInfoViewState> = MutableStateFlow(initialViewState)

    init {
        // compCode is read once here, so the flow keeps watching the same row even after withShop
        // replaces serviceShop. catch logs the error and collection then ends, so later database
        // changes are no longer applied.
        vehicleDb.getServiceShopDao()
            .observeShopByCompCode(state.serviceShop.compCode)
            .filterNotNull()
            .map { it.toServiceShop() }
            .onEach { updateState { current -> current.run { withShop(it) } } }
            .catch { ShopMoreInfoViewModelErrorHandler(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Only error is reset to null; serviceShop and isShowProgress keep their values.
     */
    fun clearShop() = updateState { current -> current.run { withoutShop() } }

    fun refreshData() {
        viewModelScope.launch {
            updateState { current -> current.run { withLoading() } }
            // awaitLast throws if the job observable completes without emitting, and that becomes
            // an error state like any other failure.
            try {
                // Runs the job and suspends until it is done
                JobManagerOnSubscribe.create(
                    jobManager,
                    ServiceShopByCompCodeJob(state.serviceShop.compCode)
                ).awaitLast()
            } catch (e: Exception) {
                updateState { current -> current.run { withError(e) } }
            } finally {
                // Clears progress whether the job finished or threw.
                updateState { current -> current.run { withoutLoading() } }
            }
        }
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialViewState: ShopMoreInfoViewState): ShopMoreInfoViewModel
    }
}

private fun ShopMoreInfoViewModelErrorHandler(it: Throwable) = Timber.e(it)

private fun ShopMoreInfoViewState.withShop(shop: ServiceShop) = copy(serviceShop = shop)

private fun ShopMoreInfoViewState.withoutShop() = copy(error = null)

private fun ShopMoreInfoViewState.withLoading() = copy(isShowProgress = true)

private fun ShopMoreInfoViewState.withoutLoading() = copy(isShowProgress = false)

private fun ShopMoreInfoViewState.withError(e: Exception) = copy(error = e)
