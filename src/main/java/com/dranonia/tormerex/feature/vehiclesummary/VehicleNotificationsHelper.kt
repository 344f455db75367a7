/*
 * Works out which dashboard notification, if any, to show for a vehicle on a given tab. The
 * service history tab combines three flows: a service record eligible for review from the record
 * DAO, a shop-invite decision built from the vehicle's components and the age of its latest own
 * service record, and a shared map of vehicles already marked invited. The maintenance schedule
 * tab reads the vehicle once and wraps a fixed result in a flow. Calling markInvited feeds the
 * shared map, which silences the service history notification for that vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import android.content.Context
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.service.VehicleSyncStatus
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class VehicleNotificationsHelper(
    private val vehicleDb: VehicleDatabase,
    private val vehicleManager: VehicleSyncStatus,
    private val context: Context,
) {

    companion object {
        /**
         * Lives in the companion, so every helper instance observes and writes the same map, keyed
         * by vehicle id.
         */
        private val _inviteState = MutableStateFlow<HashMap<Long, Boolean>>(hashMapOf())
        val inviteState: StateFlow<HashMap<Long, Boolean>> = _inviteState
    }

    fun getNotificationFor(tab: DashboardTabType, vehicleId: Long): Flow<NotificationState> = when (tab) {
        DashboardTabType.SERVICE_HISTORY -> {
            combine(
                getReviewRequired(vehicleId).map { vehicleRecord ->
                    vehicleRecord?.let {
                        NotificationState.Review(it)
                    } ?: run {
                        NotificationState.None
                    }
                },
                shouldInviteShop(vehicleId).flatMapLatest { shouldInvite ->
                    if (shouldInvite) {
                        flowOf(NotificationState.Invite)
                    } else {
                        flowOf(NotificationState.None)
                    }
                },
                inviteState.map {
                    it[vehicleId]
                },
            ) { reviewRecord, invite, inviteSent ->
                if (inviteSent == true) {
                    NotificationState.None
                } else if (reviewRecord is NotificationState.None && invite is NotificationState.None) {
                    NotificationState.None
                } else {
                    // Review wins over Invite: with a review record present and shouldInviteShop
                    // true, the result is Review.
                    if (reviewRecord is NotificationState.Review) {
                        reviewRecord
                    } else {
                        invite
                    }
                }
            }
        }
        DashboardTabType.MAINTENANCE_SCHEDULE -> {
            // Read synchronously when the flow is built, so this tab's flow emits a single value
            // and does not follow later vehicle changes.
            val vehicle = getVehicle(vehicleId)
            if (vehicle != null && vehicle.hasStatus()) {
                // Matching is case-sensitive and uses the localized string, so the note must
                // contain the completed text exactly as written in the current locale.
                if(vehicle.note.contains(context.getString(R.string.completed), false)) {
                    flowOf(NotificationState.None)
                } else {
                    flowOf(NotificationState.Due)
                }
            } else flowOf(NotificationState.None)
        }
        else -> flowOf(NotificationState.None)
    }


    fun getReviewRequired(vehicleId: Long): Flow<VehicleRecord?> {
        return vehicleDb.getVehicleRecordDao().observeEligibleRecordForReview(vehicleId, VehicleRecordType.service)
            .map { vehicleRecordsMapper ->
                vehicleRecordsMapper?.toVehicleRecord()
            }
    }


    fun getVehicle(vehicleId: Long): Vehicle? =
        vehicleManager.vehicleDB.getVehicle(vehicleId)

    /**
     * Any stored component counts as an invited shop; an empty list means none.
     */
    fun hasInvitedShops(vehicleId: Long) =
        vehicleDb.getComponentDao().getComponents(vehicleId).map { it.isNotEmpty() }

    suspend fun getLatestDranoniaServiceRecord(vehicleId: Long): VehicleRecord? {
        return vehicleDb.getVehicleRecordDao()
            .findLatestOwnRecord(vehicleId, VehicleRecordType.service)?.toVehicleRecord()
    }

    fun markInvited(id: Long) {
        // Replaces the whole map, so after this call only this id reads as invited.
        _inviteState.value = hashMapOf(id to true)
    }


    /**
     * A shop should be invited when no shop has been invited yet and the
     * latest DRANONIA service record is older than 13 months.
     */
    fun shouldInviteShop(vehicleId: Long): Flow<Boolean> {
        // The cutoff is fixed when the flow is created, 13 months before that moment.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -13)
        val date13MonthsAgo = calendar.time

        val wasLastRecord12MonthsAgoFlow = flow {
            // With no own service record, or one without an event date, this is false, so no
            // invite is suggested.
            val isOld = getLatestDranoniaServiceRecord(vehicleId)?.eventDate?.before(date13MonthsAgo)
                ?: false
            emit(isOld)
        }

        // The age flow emits once, so later component changes re-evaluate against that first age
        // result.
        return hasInvitedShops(vehicleId).combine(wasLastRecord12MonthsAgoFlow) { didInviteBefore, case2 ->
            !didInviteBefore && case2
        }
    }

    sealed class NotificationState {
        object None : NotificationState()
        object Invite : NotificationState()
        object Due : NotificationState()
        data class Review(val vehicleRecord: VehicleRecord) : NotificationState()
    }

}
