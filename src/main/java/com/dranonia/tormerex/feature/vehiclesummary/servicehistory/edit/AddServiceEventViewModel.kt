/*
 * Holds the form state for adding a service record or editing an existing one, seeds it once in
 * initialize, and writes it through VehicleRepo. Two BehaviorRelays keep the shown operations and
 * their selection. After initialize, only addOperations and subscribeSelections change them, and
 * selectedOperations turns the selected ones into rows for the save. initialize snapshots the form
 * into initialState so isCurrentStepDirty can compare later edits against it. saveState and
 * restoreState carry the date, odometer, notes and DIY flag across recreation, but not the shop or
 * the operations. saveRecord chooses create or update by whether a record was passed to
 * initialize.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.dranonia.CarCareNetwork.api.send.VehicleRecordOperationData
import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.database.datamodel.ShopRepository
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.UserRecordSource
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Add or edit a user service record: date, odometer, shop or DIY, services performed and notes.
 */
class AddServiceEventViewModel(
    private val shopRepository: ShopRepository,
    private val databaseUtil: VehicleStore,
    private val workManager: VehicleRecordWorkManager,
    private val vehicleRepo: VehicleRepo,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : ViewModel() {

    /**
     * Set only in initialize. Members that read it, such as saveRecord and observeVehicleShops,
     * throw if they are called before initialize.
     */
    lateinit var vehicle: Vehicle
        private set
    var vehicleRecord: VehicleRecord? = null
        private set
    private var event: DashboardEvent? = null
    /**
     * Guards initialize, so any call after the first changes nothing, even with different
     * arguments.
     */
    private var initialized = false

    val isNewRecord: Boolean get() = vehicleRecord == null

    var selectedShop: ServiceShop? = null
    var diy = false
    var notes: String? = null
    var dateText: String = ""
    var odometer: Int = 0
        private set

    /**
     * A snapshot taken at the end of initialize, after any restored state. Restored edits
     * therefore count as the starting point, not as changes.
     */
    private var initialState: List<Any?> = emptyList()

    val operationSubject: PublishSubject<SelectedRecordOperation> = PublishSubject.create()
    private val operationsRelay = BehaviorRelay.createDefault(emptyList<VehicleRecordOperation>())
    private val selectedRelay = BehaviorRelay.createDefault(emptyList<SelectedRecordOperation>())
    /**
     * Receives the event's own operation when a new record starts from a dashboard event. Nothing
     * in this class clears it afterwards.
     */
    val disabledItemsObservable: BehaviorRelay<List<VehicleRecordOperation>> = BehaviorRelay.createDefault(emptyList())

    /**
     * Returns null for text that does not parse strictly in the US date format. For example, a day
     * 30 in February gives null instead of rolling over into March.
     */
    val date: Date?
        get() = runCatching { EntitiesUtils.createUsDateFormat().apply { isLenient = false }.parse(dateText) }.getOrNull()

    val effectiveShop: ServiceShop? get() = selectedShop

    val sourceLabel: String? get() = vehicleRecord?.recordSource?.toDisplayString()

    /**
     * Compares the form as a list of values, so each entry must stay in the same position in
     * currentState. The shop is compared by its toString, and the operations by the selected ones
     * only.
     */
    val isCurrentStepDirty: Boolean get() = currentState() != initialState

    fun initialize(
        context: Context,
        vehicle: Vehicle,
        userRecord: VehicleRecord?,
        readOnly: Boolean,
        event: DashboardEvent?,
        savedInstanceState: Bundle?,
        isWithRecommendedService: Boolean
    ) {
        if (initialized) return
        initialized = true
        this.vehicle = vehicle
        this.vehicleRecord = userRecord
        this.event = event
        Timber.d("initialize: vehicle=${vehicle.id()} record=$userRecord event=${event?.type()} readOnly=$readOnly recommended=$isWithRecommendedService")

        // A new record starts at today's date and the vehicle's estimated odometer. If it comes
        // from an event whose type maps to an operation, that operation is shown, selected and put
        // in the disabled list.
        if (userRecord == null) {
            dateText = EntitiesUtils.createUsDateFormat().format(Date())
            odometer = vehicle.estimatedCurrentOdometer()
            event?.type()?.recordOperation?.withRecordId(vehicle.id())?.let { operation ->
                operationsRelay.accept(listOf(operation))
                selectedRelay.accept(listOf(SelectedRecordOperation(operation, true)))
                disabledItemsObservable.accept(listOf(operation))
            }
        } else {
            // A record without an event date leaves the date text empty, so date stays null until
            // the user enters one.
            dateText = userRecord.eventDate?.let { EntitiesUtils.createUsDateFormat().format(it) }.orEmpty()
            odometer = userRecord.severity
            notes = userRecord.description
            // A record synced from the server has no stored shop columns, only its source name ("DIY" or the shop's).
            val source = userRecord.recordSource ?: userRecord.summary?.let { UserRecordSource.fromShop(ServiceShop.ofNameAndCity(it, null, null)) }
            // diy and selectedShop both come from the source. A source with a shop name becomes
            // the fixed DIY entry when it is DIY, and otherwise a shop made from the record title
            // and the source text. A source without a shop name leaves selectedShop null, even
            // when it is DIY.
            diy = source?.isDiy == true
            selectedShop = source?.takeIf { it.hasShopName() }?.let {
                if (it.isDiy) ServiceShop.ofNameAndCity(DIY_SHOP_NAME, null, null)
                else ServiceShop.ofNameAndAddress(userRecord.title, it.toDisplayString())
            }
            // blockingFirst waits on the calling thread for the first operation list, so
            // initialize blocks until the database emits.
            val operations = databaseUtil.observeRecordOperations(vehicle.id(), userRecord.vehicleId).blockingFirst()
            operationsRelay.accept(operations)
            selectedRelay.accept(operations.map { SelectedRecordOperation(it, true) })
        }
        // Restored values overwrite the ones just seeded, before the snapshot below is taken.
        savedInstanceState?.let { restoreState(it) }
        initialState = currentState()
    }

    private fun currentState(): List<Any?> =
        listOf(dateText, odometer, selectedShop?.toString(), diy, notes, selectedRelay.value?.filter { it.selected }?.map { it.operation })

    fun setOdometer(value: Int) {
        odometer = value
    }

    /**
     * True when the record title is set and does not start with "manual_". A new record has no
     * vehicleRecord, so the result is false.
     */
    fun hasNetworkShop(): Boolean {
        val compCode = vehicleRecord?.title
        return !compCode.isNullOrEmpty() && !compCode.startsWith("manual_")
    }

    fun observeOperations(): Observable<List<VehicleRecordOperation>> = operationsRelay

    fun observeSelectedOperations(): Observable<List<SelectedRecordOperation>> = selectedRelay

    fun getSelectedCount(): Int = selectedRelay.value?.count { it.selected } ?: 0

    /**
     * Operations returned by the services picker: each is shown and selected; ones already shown
     * keep their place.
     */
    fun addOperations(operations: List<VehicleRecordOperation>) {
        // Example: shown [A, B] with B deselected, and the picker returns [B, C]. Shown becomes
        // [A, B, C], B is set selected again in its place, and C is appended as selected.
        val shown = operationsRelay.value.orEmpty().toMutableList()
        val selected = selectedRelay.value.orEmpty().toMutableList()
        operations.forEach { operation ->
            if (operation !in shown) shown += operation
            val existing = selected.firstOrNull { it.operation == operation }
            if (existing == null) selected += SelectedRecordOperation(operation, true) else existing.selected = true
        }
        operationsRelay.accept(shown)
        selectedRelay.accept(selected)
    }

    /**
     * Each click removes any entry for the same operation and appends a new one carrying the
     * clicked selection and note. A clicked operation therefore moves to the end of the selected
     * list. The caller owns the returned Disposable.
     */
    fun subscribeSelections(selections: Observable<SelectedRecordOperation>): Disposable =
        selections.subscribe({ clicked ->
            val selected = selectedRelay.value.orEmpty().toMutableList()
            selected.removeAll { it.operation == clicked.operation }
            selected += SelectedRecordOperation(clicked.operation, clicked.selected, clicked.note)
            selectedRelay.accept(selected)
        }, { Timber.e(it) })

    fun observeVehicleShops(): Observable<List<ServiceShop>> = shopRepository.getRecentShops(vehicle.id())

    fun observeVehicleShop(): Observable<Optional<ServiceShop>> = databaseUtil.observeFavoriteShop(vehicle.id())

    /**
     * Runs on the IO scheduler and only logs the outcome. The caller owns the returned Disposable.
     */
    fun addShop(shop: ServiceShop): Disposable =
        shopRepository.saveShopForVehicle(shop, vehicle.id())
            .subscribeOn(Schedulers.io())
            .subscribe({ Timber.d("addShop: stored=$it") }, { Timber.e(it) })

    /** The picker's operations carry no vehicle; a stored operation row needs it (withRecordId sets the vehicle slot). */
    private fun selectedOperations(): Array<VehicleRecordOperation> =
        selectedRelay.value.orEmpty().filter { it.selected }.map { it.operation.withRecordId(vehicle.id()) }.toTypedArray()

    /** The selected operations as sent in a record update. */
    fun toOperationDataList(): List<VehicleRecordOperationData> =
        selectedOperations().map { VehicleRecordOperationData(it.vtfId(), it.operationName()) }

    suspend fun saveRecord() {
        // DIY takes precedence over any chosen shop. With diy set, the record uses the fixed DIY
        // shop and the DIY provider; otherwise it uses the chosen shop, which may be null, and the
        // SHOP provider.
        val shop = if (diy) ServiceShop.ofNameAndCity(DIY_SHOP_NAME, null, null) else effectiveShop
        val source = shop?.let { UserRecordSource.fromShop(it) }
        val provider = if (diy) ServiceProviderType.DIY else ServiceProviderType.SHOP
        val record = FullUserRecord(
            vehicle.id(),
            VehicleRecordType.service,
            date,
            odometer,
            source,
            selectedOperations(),
            notes,
            Calendar.getInstance().time,
            true,
            provider.name
        )
        val existing = vehicleRecord
        // A new record is created with the event type, if any. An edit is sent as an update
        // instead.
        val result = if (existing == null) {
            vehicleRepo.createUserRecord(
                vehicle.id(),
                record,
                event?.type(),
                provider
            )
        } else {
            // The edit keeps the stored record's user record id (the server's id the update is sent to) and local row; its comp
            // code names the provider (DIY or SHOP), as the update reads it, and its source carries the shop.
            record.userRecord = VehicleRecord.create(vehicle.id(), existing.userRecordId(), VehicleRecordType.service, odometer, record.userRecord.details(),
                record.userRecord.source(), provider.name, source, notes, record.userRecord.loadDate(), date, date, null, null, 0).withLocalId(existing.localId())
            vehicleRepo.updateUserRecord(vehicle.id(), record)
        }
        Timber.d("saveRecord: $result")
        // saveRecord does not change vehicleRecord, so isNewRecord still tells which mode the
        // screen opened in.
        carCareTrackingHelper.trackEvent("Service Record", if (isNewRecord) "Add Service Record Page" else "Edit Service Record Page", "Saved")
    }

    /**
     * Saving a safety or emission record means the user tracks that event again.
     */
    suspend fun enableTrackingIfDisabled() {
        val kotlinVehicle = com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
        // Example: a SAFETY event on a vehicle whose safetyTrackingDisabled is true sends
        // safetyTrackingDisabled = false. If the flag is false or null, or the event is of another
        // type or absent, the method returns without a request.
        val update = when (event?.type()) {
            DashboardEventType.SAFETY -> RemoteUpdateVehicleData(safetyTrackingDisabled = false)
                .takeIf { kotlinVehicle.safetyTrackingDisabled == true }
            DashboardEventType.EMISSION -> RemoteUpdateVehicleData(emissionTrackingDisabled = false)
                .takeIf { kotlinVehicle.emissionTrackingDisabled == true }
            else -> null
        } ?: return
        vehicleRepo.updateRemoteVehicle(vehicle.id(), update)
    }

    suspend fun deleteUserRecord() {
        // Does nothing for a new record. Otherwise it passes the record's vehicleId and odometer
        // fields to the work manager.
        val record = vehicleRecord ?: return
        workManager.deleteUserRecord(vehicle.id(), record.vehicleId, record.odometer)
    }

    /**
     * Only these four plain fields are saved. The shop and the operation choices are not written
     * to the bundle.
     */
    fun saveState(outState: Bundle) {
        outState.putString(KEY_DATE, dateText)
        outState.putInt(KEY_ODOMETER, odometer)
        outState.putString(KEY_NOTES, notes)
        outState.putBoolean(KEY_DIY, diy)
    }

    private fun restoreState(state: Bundle) {
        dateText = state.getString(KEY_DATE, dateText)
        odometer = state.getInt(KEY_ODOMETER, odometer)
        notes = state.getString(KEY_NOTES, notes)
        diy = state.getBoolean(KEY_DIY, diy)
    }

    companion object {
        /**
         * The name of the shop entry built for DIY records, both when a record is loaded and when
         * one is saved.
         */
        const val DIY_SHOP_NAME = "Self-Service (DIY)"
        private const val KEY_DATE = "add_service_event_date"
        private const val KEY_ODOMETER = "add_service_event_odometer"
        private const val KEY_NOTES = "add_service_event_notes"
        private const val KEY_DIY = "add_service_event_diy"
    }
}
