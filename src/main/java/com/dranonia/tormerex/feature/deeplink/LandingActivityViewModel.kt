/*
 * Turns a deep link into a Bundle of screen extras, reading vehicles, service records and shops
 * from the local database and content provider. Each public load method runs on the IO dispatcher
 * and first builds from local data. On a miss it refreshes from the server and builds again. That
 * refresh is a garage refresh plus a vehicle fetch, a shop-by-slug job, or a garage refresh alone.
 * The vehicle lookup is shared: a record bundle can only be built when the vehicle bundle can, and
 * loadRecord falls back to that vehicle bundle.
 */
package com.dranonia.tormerex.feature.deeplink

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.job.ShopBySlugGetJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.awaitLast
import kotlinx.coroutines.withContext

class LandingActivityViewModel(
    private val jobManager: JobManager,
    private val vehicleDBHelper: VehicleDatabaseHelper,
    private val accountRepo: AccountRepo,
    private val vehicleRepo: VehicleRepo
) : ViewModel() {

    fun getDashboardEvent(vehicleId: Long, dashboardEventType: DashboardEventType): DashboardEvent? {
        return vehicleDBHelper.getDashboardEvent(vehicleId, dashboardEventType)
    }

    // Reads the record locally first; on a miss, syncs with the server and reads again. A record
    // still missing gives the car's bundle, so the link falls back to the car's dashboard.
    suspend fun loadRecord(context: Context, deepLink: DeepLink): Bundle? = withContext(Dispatchers.IO) {
        buildRecordBundle(context, deepLink) ?: run {
            syncRecordWithServer(deepLink)
            buildRecordBundle(context, deepLink) ?: buildVehicleBundle(deepLink)
        }
    }

    private fun buildRecordBundle(context: Context, deepLink: DeepLink): Bundle? {
        val vehicleId = deepLink.itemId
        val recordKey = deepLink.recordKey
        // Built only as an existence check and then discarded, so a vehicle missing locally makes
        // this return null before querying records.
        buildVehicleBundle(deepLink) ?: return null
        val contentResolver = context.contentResolver
        return contentResolver.query(
            VehicleContentProvider.getRecordUri(vehicleId),
            null,
            "record_type = ? AND vhdbid = ?",
            arrayOf(VehicleRecordType.service.ordinal.toString(), recordKey),
            "record_type DESC,date DESC"
        )?.use {
            if (it.moveToFirst()) {
                val bundle = Bundle()
                // The vehicle is read again here; if it has vanished, the bundle still carries the
                // record but no "vehicle" entry.
                vehicleDBHelper.getVehicle(vehicleId)?.let { vehicle -> bundle.putParcelable("vehicle", vehicle) }
                bundle.putParcelable("service_record", VehicleRecord.fromCursor(it))
                // Other link types get no "rating" entry.
                if (deepLink.type == DeepLinkType.RATE_SHOP || deepLink.type == DeepLinkType.EDIT_RATING) {
                    bundle.putInt("rating", deepLink.rating)
                }
                return@use bundle
            }
            return@use null
        }
    }

    suspend fun loadShop(context: Context, deepLink: DeepLink): Bundle? = withContext(Dispatchers.IO) {
        // Unlike loadRecord there is no fallback: a shop still absent after the fetch yields null.
        buildShopBundle(context, deepLink) ?: run {
            fetchShopBySlug(deepLink)
            buildShopBundle(context, deepLink)
        }
    }

    private fun buildShopBundle(context: Context, deepLink: DeepLink): Bundle? {
        // The link must carry a shop id; a null one throws here before any query runs.
        val shopId = deepLink.shopId!!
        return context.contentResolver.query(
            VehicleContentProvider.getSlugDetailUri(shopId),
            null,
            null,
            null,
            null
        )?.use {
            if (it.moveToFirst()) {
                val serviceShop: com.dranonia.entities.autovalue.ServiceShop =
                    com.dranonia.entities.autovalue.ServiceShop.fromCursor(it)
                // The cursor is read into the autovalue type and converted to the Kotlin
                // ServiceShop stored under "service_shop".
                val serviceShop2 = ServiceShop.fromAutoValue(serviceShop)
                return@use bundleOf("service_shop" to serviceShop2)
            }
            return@use null
        }
    }

    suspend fun loadVehicle(deepLink: DeepLink): Bundle? = withContext(Dispatchers.IO) {
        buildVehicleBundle(deepLink) ?: run {
            refreshAccount()
            buildVehicleBundle(deepLink)
        }
    }

    private fun buildVehicleBundle(deepLink: DeepLink): Bundle? {
        val vehicleId = deepLink.itemId
        val vehicle = vehicleDBHelper.getVehicle(vehicleId) ?: return null
        val bundle = Bundle()
        bundle.putParcelable("vehicle", vehicle)
        bundle.putLong("vehicle_id", vehicleId)
        // The tab extra is the DashboardTabType ordinal; for example, a SERVICE_SHOPS link stores
        // DashboardTabType.SERVICE_SHOPS.ordinal. Any other link type gets no
        // "extra_selected_tab".
        when (deepLink.type) {
            DeepLinkType.DASHBOARD -> {
                bundle.putInt("extra_selected_tab", DashboardTabType.DASHBOARD.ordinal)
            }
            DeepLinkType.SERVICE_HISTORY -> {
                bundle.putInt("extra_selected_tab", DashboardTabType.SERVICE_HISTORY.ordinal)
            }
            DeepLinkType.SERVICE_SHOPS -> {
                bundle.putInt("extra_selected_tab", DashboardTabType.SERVICE_SHOPS.ordinal)
            }
            else -> { }
        }
        return bundle
    }

    fun getVehicle(id: Long): Vehicle? {
        return vehicleDBHelper.getVehicle(id)
    }

    private suspend fun syncRecordWithServer(deepLink: DeepLink) {
        val refreshDeferred = accountRepo.refreshGarageAsync()
        // coroutineScope only returns once its async child finishes, so the vehicle fetch
        // completes here. Meanwhile the garage refresh started above keeps running.
        val fetchVehicleDeferred = coroutineScope {
            async { vehicleRepo.fetchVehicle(deepLink.itemId) }
        }
        // Suspends until the garage refresh has finished too; a failure in either deferred is
        // rethrown to loadRecord.
        listOf(refreshDeferred, fetchVehicleDeferred).awaitAll()
    }

    private suspend fun fetchShopBySlug(deepLink: DeepLink) {
        val shopId = deepLink.shopId
        // With no shop id the fetch is skipped, and loadShop's second build runs against unchanged
        // local data.
        shopId?.let {
            // Waits for the job's last status (its first is RUNNING, and leaving then cancels the job).
            JobManagerOnSubscribe.create(jobManager, ShopBySlugGetJob(shopId)).awaitLast()
        }
    }

    private suspend fun refreshAccount() {
        // Blocks loadVehicle's second lookup until the garage refresh completes, so a newly synced
        // vehicle can be found.
        accountRepo.refreshGarageAsync().await()
    }
}
