/*
 * Applies one server vehicle response to local storage in a fixed order. First
 * VehicleResponseStore writes the vehicle itself, then come the shops, the HBV price data, the
 * tire sets and the badge counter. Next it queues a gas fill-up job and, for paid vehicles, a VHR
 * job. Last, it stamps the vehicle with the time taken at the start. Shop changes are announced by
 * notifying content URIs, so observers of those URIs reload. The shop steps pass the writable
 * database from the SQLite open helper to the helper calls.
 */
package com.dranonia.tormerex.network.queue

import android.content.ContentValues
import android.net.Uri
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.DashboardConstantOptions
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.model.TireSize
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.network.job.VehicleGasFillUpsJobKT
import com.dranonia.tormerex.network.job.VehicleVHRJob
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.Utils
import timber.log.Timber
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Date

class VehicleSyncer(
        private val tormeRexApplication: TormeRexApplication,
        private val rxDbHelper: VehicleStore,
        private val tireLocalDataSource: TireSetRepository,
        private val jobManager: JobManager,
        private val vehicleDBHelper: VehicleDatabaseHelper,
        private val vehiclePhotoManager: VehiclePhotoManager,
        private val notificationChannels: NotificationChannelManager,
        private val helper: SupportSQLiteOpenHelper
) {

    /**
     * @param vehicleId internal local vehicleId
     * @param recordId vehicle record id from server
     */
    private fun resolveRecordLocalId(vehicleId: Long, recordId: Long): Long {
        // Returns 0 when the record is unknown, has neither a user record id nor a vhdb id, or
        // its row has no "_id".
        val vehicleRecord = vehicleDBHelper.getVehicleRecordByRecordId(vehicleId, recordId) ?: return 0

        // A user record id takes precedence over a vhdb id when a record has both.
        return when {
            vehicleRecord.hasUserRecordId() -> {
                vehicleDBHelper.getUserRecordLocalIdByUserRecordId(vehicleId, vehicleRecord.userRecordId)
            }
            vehicleRecord.vhdbId() != null -> {
                // Reads the "_id" column of the record-specific row that matches the vhdb id; a
                // null result falls back to 0 below.
                val entityId = vehicleDBHelper.getRecordSpecificId(vehicleId, vehicleRecord.vhdbId(), "_id")
                entityId?.toLong() ?: 0
            }
            else -> 0
        }
    }

    /**
     * Passing a null observer excludes no registered observer from the change notification.
     */
    private fun notifyUriChanged(uri: Uri?) = tormeRexApplication.applicationContext.contentResolver.notifyChange(uri, null)

    /**
     * Runs all steps even when the vehicle write fails. The later steps then still update shops,
     * HBV and tires, and still enqueue the gas job, using only the remote id.
     */
    fun syncVehicle(
            remoteVehicleData: RemoteVehicleData,
            dashboardConstantOptions: DashboardConstantOptions?
    ) {
        // Taken once so that the provider update and the final last-update stamp record the same
        // moment.
        val timeOfRequest = System.currentTimeMillis()
        val vehicleId = remoteVehicleData.id

        val responseStore = VehicleResponseStore(
                tormeRexApplication,
                vehicleDBHelper,
                rxDbHelper,
                vehiclePhotoManager,
                notificationChannels
        )
        val fullVehicle = responseStore.storeVehicleResponse(remoteVehicleData, timeOfRequest, dashboardConstantOptions?.eventIntervals)

        updateShops(remoteVehicleData)
        updateHbv(remoteVehicleData, dashboardConstantOptions?.hbvColors)
        updateTireSets(remoteVehicleData)
        Utils.updateBadgeCounter(tormeRexApplication.applicationContext)

        // When the vehicle write failed and fullVehicle is null, the job is still queued with the
        // flag false.
        jobManager.addJobInBackground(VehicleGasFillUpsJobKT(vehicleId, fullVehicle?.vehicle?.isFlagged ?: false))

        // Only a stored vehicle marked paid triggers the VHR request; a null fullVehicle skips it.
        if (fullVehicle?.vehicle?.isPaid == true) {
            Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!", fullVehicle.vehicle.id())
            jobManager.addJobInBackground(VehicleVHRJob(fullVehicle.vehicle.id()))
        }

        // Runs last, so the last-update time is written only after every step above has finished
        // without throwing.
        updateVehicleRequestTime(vehicleId, timeOfRequest)
    }

    private fun updateVehicleRequestTime(vehicleId: Long, networkRequestTime: Long) {
        val values = Vehicle.withLastUpdateTime(ContentValues(), networkRequestTime)
        tormeRexApplication.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), values, null, null)
    }

    /**
     * Returns early when the dashboard has no HBV data. Mileage follows the owner's unit setting:
     * km when metric, otherwise mi, and 0 when the odometer estimate is missing. A null color list
     * becomes an empty array. If the provider is null, the safe call skips the insert.
     */
    private fun updateHbv(response: RemoteVehicleData, hbvColors: List<String>?) {
        val hbv = response.dashboard.hbv ?: return
        val hbvWheelColors = hbvColors?.toTypedArray() ?: emptyArray()
        val mileage = if (response.ownership.metric) response.odometer?.estimatedCurrent?.km else response.odometer?.estimatedCurrent?.mi

        VehicleContentProvider.getProvider(tormeRexApplication.applicationContext)?.insertVehiclePrice(response.id, hbv.toUIVehiclePrice(mileage ?: 0), hbv.trimOptionsToUIObjects(), hbvWheelColors)
    }

    /**
     * A null shops object counts as having no favorites, so the vehicle's favorites are cleared.
     * The recent shops are left unchanged, and the suggested and invited lists are passed on as
     * null.
     */
    private fun updateShops(response: RemoteVehicleData) {
        val shops = response.shops
        val vehicleId = response.id
        val favoriteCodes = shops?.getFavoriteShopsUIObject()

        if (favoriteCodes != null) {
            // The codes this returns each get their own shop URI notified, together with the
            // vehicle's favorite and recent URIs.
            val nonAvailable = rxDbHelper.setFavoriteShopForVehicle(vehicleId, favoriteCodes)
            val builder = VehicleContentProvider
            notifyUriChanged(builder.getFavoriteUri(vehicleId))
            notifyUriChanged(builder.getRecentUri(vehicleId))
            for (code in nonAvailable) {
                notifyUriChanged(VehicleContentProvider.getShopByCodeUri(code))
            }
        } else {
            // Clearing returns the codes of the shops that were unfavorited, and each of their
            // shop URIs is notified before the favorite list URI.
            val unfavorites = rxDbHelper.clearFavoriteShops(vehicleId)
            for (code in unfavorites) {
                notifyUriChanged(VehicleContentProvider.getShopByCodeUri(code))
            }
            notifyUriChanged(VehicleContentProvider.getFavoriteUri(vehicleId))
        }

        val recentCodes = shops?.getRecentShopsUIObjects()
        if (recentCodes != null) {
            // The spread copies the recent shops into a new array typed for nullable
            // FullServiceShop elements.
            rxDbHelper.replaceRecentShops(vehicleId, arrayOf<com.dranonia.entities.common.FullServiceShop?>(*recentCodes))
            notifyUriChanged(VehicleContentProvider.getRecentUri(vehicleId))
        }

        val invitedShops = shops?.getInvitedShopsUIObjects()
        val suggestedShops = shops?.getSuggestedShopsUIObjects()
        // Called on every sync, even when both lists are null.
        vehicleDBHelper.replaceRemoteVehicleShops(vehicleId, helper.writableDatabase, suggestedShops, invitedShops)

        // Co-branding shops are inserted only when the response supplies them.
        shops?.getCoBrandShopsUIObjects()?.let {
            vehicleDBHelper.insertCoBrandingShops(vehicleId, it, helper.writableDatabase)
        }
    }

    /**
     * Builds one TireSet per entry, starting from the vehicle's defaults. A null entry or field
     * falls back to a fixed value: 4 tires, flag true, the current date, and -1 for warranty and
     * reminder fields. A null tireSets list means no entries. The source id is resolved through
     * resolveRecordLocalId, which yields 0 for unknown records.
     */
    @Suppress("SpellCheckingInspection")
    private fun updateTireSets(response: RemoteVehicleData) {
        val vehicleId = response.id
        val tireSetEntries = response.tireSets.orEmpty()
        for (tireSetEntry in tireSetEntries) {
            val tireSet = TireSet.createDefaults(vehicleId)
                    .withTimestamp(tireSetEntry?.id ?: 0)
                    .withSourceId(resolveRecordLocalId(vehicleId, tireSetEntry?.recordId ?: 0))
                    .withRange(
                            tireSetEntry?.mountedInformation?.distanceDriven?.km ?: 0,
                            tireSetEntry?.mountedInformation?.distanceDriven?.mi ?: 0
                    )
                    .withLevel(tireSetEntry?.mountedInformation?.totalDaysOnVehicle ?: 0)
                    .withType(tireSetEntry?.mountedInformation?.totalDaysOnVehicle ?: 0)
                    .withFlag(tireSetEntry?.mountedInformation?.isMountedOnVehicle ?: true)
                    .withEnabled(tireSetEntry?.missingInfo ?: false)
                    .withCount(tireSetEntry?.numberOfTires ?: 4)
                    .withActive(tireSetEntry?.tireWearChecked != true)
                    .withLabel(tireSetEntry?.specifications?.brand)
                    .withText(tireSetEntry?.specifications?.model)
                    .withSize(tireSetEntry?.specifications?.tins?.fold("") { acc, s -> if (acc.isEmpty() && !s.isNullOrEmpty()) s else "$acc;$s" })
                    .withCode(tireSetEntry?.notes)
                    .withOptionalThird(tireSetEntry?.warranty?.years ?: -1)
                    .withOptionalFirst(tireSetEntry?.warranty?.distance?.km ?: -1)
                    .withOptionalSecond(tireSetEntry?.warranty?.distance?.mi ?: -1)
                    .withTireSize(
                            TireSize.create(
                                    tireSetEntry?.specifications?.tireSizeInfo?.tireWidth,
                                    tireSetEntry?.specifications?.tireSizeInfo?.aspectRatio,
                                    tireSetEntry?.specifications?.tireSizeInfo?.wheelDiameter,
                                    tireSetEntry?.specifications?.tireSizeInfo?.tireType,
                                    tireSetEntry?.specifications?.tireSizeInfo?.construction,
                                    tireSetEntry?.specifications?.tireSizeInfo?.loadIndex,
                                    tireSetEntry?.specifications?.tireSizeInfo?.speedRating))
                    .withDate(tireSetEntry?.mountedInformation?.mountUnmountDate ?: Date())
                    .withYears(tireSetEntry?.treadLifeReminder?.years ?: -1)
                    .withMonths(tireSetEntry?.treadLifeReminder?.distance?.mi ?: -1)
                    .withDays(tireSetEntry?.treadLifeReminder?.distance?.km ?: -1)
            // Each built set is inserted or updated. This loop removes no local tire set.
            tireLocalDataSource.insertOrUpdateTireSet(tireSet!!)
        }
    }
}
