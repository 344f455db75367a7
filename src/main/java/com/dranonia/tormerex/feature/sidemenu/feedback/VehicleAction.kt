/*
 * Maps each feedback vehicle action to a title string resource and, through createAction, to a
 * navigation direction. The same action uses a different generated direction depending on whether
 * the flow started from the help vehicle list or the feedback screen. REMOVE_VEHICLE has no
 * direction and yields null, and isRemoveVehicleAction lets callers detect that case.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback

import androidx.annotation.StringRes
import androidx.navigation.NavDirections

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.FeedbackFragmentDirections
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpVehicleListFragmentDirections

enum class VehicleAction(@StringRes val titleId: Int) {
    SVC_REMINDERS(R.string.title_incorrect_svc_reminders),
    SVC_HISTORY(R.string.title_svc_history_problem),
    ODOMETER(R.string.title_incorrect_odo),
    REMOVE_VEHICLE(R.string.title_remove_a_vehicle),
    /**
     * The semicolon ends the entry list so that members can follow it.
     */
    ;

    val isRemoveVehicleAction: Boolean
        get() = this == REMOVE_VEHICLE

    companion object {
        /**
         * Returns the navigation action for the given vehicle action, or null when there is none.
         */
        fun createAction(vehicleAction: VehicleAction, vehicle: Vehicle, fromVehicleList: Boolean): NavDirections? {
            // The when is used as an expression over the enum, so it must be exhaustive: adding an
            // entry fails compilation until it gets a branch here. For example,
            // createAction(ODOMETER, v, true) returns vehicleOdometerAction(v).
            return when (vehicleAction) {
                SVC_REMINDERS -> { if (fromVehicleList) {
                    HelpVehicleListFragmentDirections.vehicleServiceRemindersAction(vehicle, false)
                } else {
                    FeedbackFragmentDirections.toServiceReminders(vehicle, false)
                }
                }
                SVC_HISTORY -> { if (fromVehicleList) {
                        HelpVehicleListFragmentDirections.wrongHistoryAction(vehicle)
                    } else {
                        FeedbackFragmentDirections.toWrongHistory(vehicle)
                } }
                ODOMETER -> { if (fromVehicleList) {
                    HelpVehicleListFragmentDirections.vehicleOdometerAction(vehicle)
                } else {
                    FeedbackFragmentDirections.toVehicleOdometer(vehicle)
                } }
                // Removing a vehicle has no destination here, so the caller gets null and must
                // handle it without navigating.
                REMOVE_VEHICLE -> null
            }
        }
    }
}
