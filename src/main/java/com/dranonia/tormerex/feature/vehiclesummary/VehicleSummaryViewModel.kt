package com.dranonia.tormerex.feature.vehiclesummary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase
import com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorker
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class VehicleSummaryViewModel @AssistedInject constructor(

    @Assisted private val vehicleState: StateFlow<Vehicle>,

    private val accountManager: DranoniaAccountManager,

    private val accountRepo: AccountRepo,

    private val notificationsHelper: VehicleNotificationsHelper,

    private val vehicleDatabase: VehicleDatabase,

    private val markFavoriteShopUseCase: MarkFavoriteShopUseCase,

    private val unMarkFavoriteShopUseCase: UnMarkFavoriteShopUseCase

) : ViewModel() {

    /**
     * Starts empty; no tab has an entry until its first notification state arrives.
     */
    private val mutableTabVisibility = MutableStateFlow<HashMap<DashboardTabType, Boolean>>(HashMap())
    private val tabVisibility: StateFlow<HashMap<DashboardTabType, Boolean>> = mutableTabVisibility

    init {
        setupNotifications()
    }

    fun getTabVisibility() = tabVisibility

    fun scheduleAgreeStatusUpdate(context: Context) {
        // The agreement is sent once the renewal that resetToDefaults starts has stored its credentials: a
        // request reading them while they are stored finds none (Auth0 deletes them), gets a 401 and signs out.
        accountManager.resetToDefaults().invokeOnCompletion {
            if (it == null) UpdateAgreeStatusWorker.enqueue(context, accountManager.dranoniaAccount.accountId)
        }
    }

    fun markFavoriteShop(vehicleId: Long, compoCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            markFavoriteShopUseCase.markFavoriteShop(vehicleId, compoCode)
        }
    }

    /**
     * Runs on the account manager's scope rather than viewModelScope, so clearing this ViewModel
     * does not cancel it. Returns the launched Job.
     */
    fun removeScam() = accountManager.coroutineScope.launch {
        accountRepo.removeScam()
    }

    /**
     * For every vehicle emitted, observes the notification state of each dashboard tab
     * and publishes whether that tab has a notification to show.
     */
    private fun setupNotifications() {
        vehicleState.onEach { vehicle ->
            withContext(Dispatchers.Default) {
                // withContext returns only after every flow launched inside it completes, so the
                // next vehicle emission is handled only then.
                DashboardTabType.values().forEach { type ->
                    notificationsHelper.getNotificationFor(
                        type,
                        vehicle.id()
                    ).onEach {
                        // Any state other than None counts as having a notification.
                        publishTabVisibility(
                            type to (it !is VehicleNotificationsHelper.NotificationState.None)
                        )
                    }.launchIn(this)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun unMarkFavoriteShop(vehicleId: Long, compCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            unMarkFavoriteShopUseCase(vehicleId, compCode)
        }
    }

    private fun publishTabVisibility(pair: Pair<DashboardTabType, Boolean>) {
        // Each publish adds this tab's state to a copy of the current map, so an emission carries
        // every tab's state so far.
        mutableTabVisibility.update { HashMap(it).apply { put(pair.first, pair.second) } }
    }

    @AssistedInject.Factory
    interface ViewModelFactory {
        fun create(vehicleState: StateFlow<Vehicle>): VehicleSummaryViewModel
    }
}
