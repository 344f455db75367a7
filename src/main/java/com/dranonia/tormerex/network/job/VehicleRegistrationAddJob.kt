/*
 * Adds a registration record for a vehicle on the server and keeps the local copy in step with the
 * result. When the job is queued, it resets the vehicle's stored history md5. When it runs, it
 * checks that the local record still exists and builds the request from that record: the odometer
 * goes in km or miles, and shop info is added unless the source is the DIY provider. On success it
 * writes the server's record back under the same localId and updates the REG reminder interval in
 * the background. If the job is cancelled, it deletes the local record instead.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DisplayRecordsItem
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Interval
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ShopInfo
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDataVoltron
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordInterval
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordItem
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.formatDateShort
import com.dranonia.tormerex.feature.util.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

class VehicleRegistrationAddJob(
    vehicleId: Long,
    private val vehicleMetric: Boolean,
    private val fullUserRecord: FullUserRecord,
    private val selectedStateInterval: Int,
    private val dashboardEventType: DashboardEventType,
    private val isFromOnBoarding: Boolean = false,
    private val serviceProviderType: ServiceProviderType
) : VehicleBaseJob(true, vehicleId) {
    /**
     * Fixed in init from the record passed in, so onRun and onCancel always refer to the local row
     * that existed when the job was built.
     */
    private val localId: Long

    override fun onAdded() {
        super.onAdded()
        val vehicleId = vehicleId
        val metric = vehicleMetric
        val registrationRecord = fullUserRecord
        val registrationStateInterval = selectedStateInterval
        Timber.d("onAdded: vehicleId=$vehicleId & metric=$metric, registrationRecord=$registrationRecord & selectedStateInterval=$registrationStateInterval")
        // Runs when the job is queued, before onRun, so the vehicle's HISTORY_MD5 entry is reset
        // even if the request later fails.
        md5Persistence.setMd5(
            vehicleId = vehicleId,
            md5Type = MD5Persistence.Md5Type.HISTORY_MD5,
            md5 = ""
        )
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        // Cancelling removes the locally inserted record, and observers of the record URI are told
        // it is gone.
        databaseHelper.deleteRecord(vehicleId, localId)
        notifyUriChanged(VehicleContentProvider.getRecordUri(vehicleId))
        // Skips the full refresh when the error is classed as server out of sync.
        if(!ErrorHandler.isServerOutOfSync(throwable)) refreshFullVehicle()
    }

    @Throws(Throwable::class)
    override fun onRun() {
        val vehicle = vehicle ?: return
        // The user may delete the record while the job waits in the queue; in that case nothing is
        // sent.
        if (databaseHelper.getRecordById(localId) == null) {
            Timber.d("onRun: couldn't find REG record in db! Maybe it was deleted meanwhile...")
            return
        }
        // The same odometer number goes into km or mi depending on the flag; the other field is
        // left unset.
        val distance: Distance = if (vehicleMetric) {
            Distance(km = fullUserRecord.userRecord.odometer())
        } else {
            Distance(mi = fullUserRecord.userRecord.odometer())
        }
        var shopInfo: ShopInfo? = null
        // A null source gives a null companyName, and String?.equals returns false for it, so
        // shopInfo is still built (with no state).
        if (!fullUserRecord.userRecord.recordSource()?.companyName().equals(
                "Self-Service (DIY)"
            )
        ) {
            shopInfo =
                ShopInfo(state = fullUserRecord.userRecord.recordSource()?.state())
        }
        val addRecordItem = AddRecordItem(
                date = fullUserRecord.userRecord.date().formatDateShort(),
                serviceProvider = serviceProviderType,
                comments = fullUserRecord.userRecord.comments(),
                odometer = distance,
                recordType = "registration".uppercase(),
                details = null,
                shopInfo = shopInfo
        )
        // Integer division by 365: 730 gives 2, 500 gives 1 and 364 gives 0.
        val interval = AddRecordInterval(dashboardEventType.name, selectedStateInterval / 365)
        val addRecordData = AddRecordDataVoltron(
            null,
            record = addRecordItem,
            interval = interval
        )
        // onRun is synchronous, so it blocks on the suspend call, and any exception propagates out
        // of onRun.
        val response: Response<DisplayRecordsItem> = runBlocking {
            apiService.addUserRecord(
                vehicleId = vehicleId,
                addRecordDataVoltron = addRecordData
            )
        }
        // A non-2xx response or an empty body leaves the local record untouched and triggers no
        // refresh.
        if (response.isSuccessful && response.body() != null) {
            val record = response.body()?.toUIObject(vehicleId, vehicle.metric())
            var fullRecord: FullUserRecord? = record?.let { response.body()?.getFullUserRecord(vehicleId, it) }
            // The record from the server carries the job's localId, so updateUserRecord writes the
            // server data into the job's local record rather than an unrelated one.
            fullRecord?.userRecord = fullRecord?.userRecord?.withLocalId(localId)
            if (fullRecord != null) {
                databaseHelper.updateUserRecord(fullRecord)
            }
            notifyUriChanged(VehicleContentProvider.getRecordUri(vehicleId))
            // Uses the same years value as the add request, for example 730 gives years = 2.
            val stateReminder = Interval(years = selectedStateInterval / 365, eventType = "REG")
            // Launched without waiting, so onRun returns and refreshFullVehicle runs before this
            // update has finished.
            accountManager.coroutineScope.launch(Dispatchers.IO) {
                apiService.updateUserEventInterval(
                    vehicleId,
                    stateReminder
                ).run {
                    if (isSuccessful) {
                        // The tracking label depends on whether the job came from onboarding;
                        // refreshVehicle runs only after a successful interval update.
                        if (isFromOnBoarding) {
                            trackingHelper.trackEvent(
                                "AddRegistration",
                                "Onboarding Registration Reminder",
                                "Onboarding"
                            )
                        } else trackingHelper.trackEvent(
                            "AddRegistration",
                            "Add Registration Page",
                            "User Input"
                        )
                        refreshVehicle()
                    }
                }
            }
            refreshFullVehicle()
        }
    }

    companion object {
        private const val serialVersionUID = 4680536818320782917L
    }

    init {
        // Init blocks run after the property declarations above them, so localId is assigned once
        // here at construction.
        localId = fullUserRecord.userRecord.localId()
    }
}
