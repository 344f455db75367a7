package com.dranonia.tormerex.dataquality

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.entity.DashboardEventEntity
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationViewModel
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.RegionDetector
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * State of the data-quality wizard, shared by its activity and step fragments: the steps
 * (odometer, oil change, tire rotation), the answers given, and the save of those answers to the
 * vehicle. A wizard left part-way through resumes at the step it was left on.
 */
class DataQualityViewModel(
    private val vehicleDatabase: VehicleDatabase,
    private val settings: Settings,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val vehicleStore: VehicleStore,
    private val jobManager: JobManager,
    context: Context,
    private val vehicleRepo: VehicleRepo
) : ViewModel() {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val mutableStateFlow = MutableStateFlow(DataQualityViewState())
    val stateFlow: StateFlow<DataQualityViewState> = mutableStateFlow

    /** The dashboard events of the vehicle, read once in initialize. */
    var dashboardEvents: List<DashboardEventEntity> = emptyList()
        private set

    /** The chosen option of each step (1 yes, 2 no) and its tracking label. */
    val stepIndexes = mutableMapOf<DataQualityViewState.Step, Int>()
    val stepLabels = mutableMapOf<DataQualityViewState.Step, String?>()

    private var stepIndex = 0

    val vehicleId: Long?
        get() = stateFlow.value.vehicle?.id

    val currentStep: DataQualityViewState.Step
        get() = stateFlow.value.steps.getOrElse(stepIndex) { DataQualityViewState.Step.DoneStep }

    /** 1-based number of the current step, as the step titles show it. */
    val currentStepNumber: Int
        get() = stepIndex + 1

    /**
     * Destination of the step saved when the wizard was last left part-way, or null. The activity
     * steps the index forward once before starting there.
     */
    var stepFragmentId: Long? = null
        private set

    fun initialize(vehicle: Vehicle) {
        if (stateFlow.value.vehicle != null) return
        val steps = STEPS
        stepFragmentId = preferences.getLong(vehicle.id.toString(), 0L).takeIf { it != 0L }
        stepFragmentId?.let { saved ->
            stepIndex = (steps.indexOfFirst { destinationOf(it).toLong() == saved } - 1).coerceAtLeast(0)
        }
        dashboardEvents = vehicleDatabase.getDashboardEventDao().let { dao ->
            runBlocking(Dispatchers.IO) { dao.getEventsByVehicle(vehicle.id) }
        }
        mutableStateFlow.update {
            it.copy(vehicle = vehicle, steps = steps, totalSteps = steps.size, vehicleUpdating = AsyncResult.Idle)
        }
    }

    /** The registration step: the chosen state's intervals and the save, as on the renewal screen. */
    private val registration = AddRegistrationViewModel(jobManager, vehicleStore)
        .also { addCloseable { it.compositeDisposable.dispose() } }
    private val saveResult = PublishRelay.create<Boolean>()

    enum class EXPIRY_STATUS { NONE, DUE, OVERDUE, ALL_GOOD }

    private val registrationEvent: DashboardEventEntity?
        get() = dashboardEvents.firstOrNull { it.type == DashboardEventType.REG }

    /** Date of the last registration on record, or null when none is recorded. */
    val registrationDateMillis: Long?
        get() = registrationEvent?.lastServiceRecord?.date?.time

    /**
     * NONE with no registration on record; a due date past is OVERDUE, one within two months DUE
     * (as DashboardEvent.isDueSoon); null before initialize.
     */
    fun getRegistrationStatus(): EXPIRY_STATUS? {
        if (vehicleId == null) return null
        if (registrationDateMillis == null) return EXPIRY_STATUS.NONE
        val dueDate = registrationEvent?.nextDueDate ?: return EXPIRY_STATUS.ALL_GOOD
        val now = Calendar.getInstance()
        return when {
            dueDate.before(now.time) -> EXPIRY_STATUS.OVERDUE
            dueDate.before(now.apply { add(Calendar.MONTH, 2) }.time) -> EXPIRY_STATUS.DUE
            else -> EXPIRY_STATUS.ALL_GOOD
        }
    }

    /** Month name and year of the registration's due date. */
    fun getRegistrationDisplay(): Pair<String, String>? = registrationEvent?.nextDueDate?.let {
        val date = Utils.toCalendar(it)
        date.getDisplayName(Calendar.MONTH, Calendar.LONG, RegionDetector.getLocale())!! to date.get(Calendar.YEAR).toString()
    }

    fun selectState(stateCode: String) = registration.fetchStateIntervals(stateCode)

    fun hasChosenState(): Boolean = registration.currentStateCode() != null

    /** The record's source is the chosen state, as on the renewal screen. */
    fun sourceName(): String = registration.currentStateCode().orEmpty()

    fun observeStateIntervals(): Observable<List<StateInterval>> = registration.stateIntervalsStream()

    fun observeSaveResult(): Observable<Boolean> = saveResult

    fun saveRegistration(record: FullUserRecord, interval: StateInterval) {
        registration.init(stateFlow.value.vehicle!!.toAutoValue())
        registration.saveRegistrationRecord(record, interval.interval())
        saveResult.accept(true)
    }

    fun incrementStepIndex() {
        stepIndex++
    }

    fun decrementStepIndex() {
        if (stepIndex > 0) stepIndex--
    }

    /** True on the last step, where the next button finishes the wizard. */
    fun isStepsComplete(): Boolean = stepIndex >= stateFlow.value.steps.lastIndex

    /** Destination of the step after the current one, or null on the last step. */
    fun getGlobalNavActionId(): Int? =
        stateFlow.value.steps.getOrNull(stepIndex + 1)?.let(::destinationOf)

    fun setOdometerUpdate(odometer: Int) {
        mutableStateFlow.update { it.copy(odometerUpdate = odometer) }
    }

    /** A reading below the vehicle's last recorded odometer is not accepted. */
    fun isOdometerInvalid(odometer: Int): Boolean =
        odometer < (stateFlow.value.vehicle?.lastOdoMileage ?: 0)

    /**
     * The answer of the current service step: option code (0 none, 1 and 2 preset dates, 3 a
     * picked date) and the date of the last service.
     */
    fun setSelection(selection: Pair<Int, LocalDate?>) {
        mutableStateFlow.update {
            when (currentStep) {
                DataQualityViewState.Step.OilChangeStep -> it.copy(oilChangeUpdate = selection)
                DataQualityViewState.Step.TireRotationStep -> it.copy(tireRotationUpdate = selection)
                else -> it
            }
        }
    }

    /**
     * Tracks how the wizard ended. When it is left part-way, the current step is kept so that the
     * next start resumes there; a finished wizard forgets it.
     */
    fun trackOnboardingCancel(cancelled: Boolean) {
        val vehicleId = vehicleId ?: return
        val answers = stepLabels.entries.joinToString { (step, label) ->
            "${step.javaClass.simpleName}:${stepIndexes[step]}:${label.orEmpty()}"
        }
        carCareTrackingHelper.trackEvent(
            if (cancelled) "Onboarding Cancel" else "Onboarding Complete",
            "Onboarding",
            "Onboarding Main",
            mapOf("onboarding.steps" to answers)
        )
        preferences.edit().apply {
            if (cancelled && stepIndex > 0) {
                putLong(vehicleId.toString(), destinationOf(currentStep).toLong())
            } else {
                remove(vehicleId.toString())
            }
        }.apply()
    }

    /** Sends the answers to the server; vehicleUpdating reports the progress and the result. */
    fun updateVehicle() {
        val vehicleId = vehicleId ?: return
        mutableStateFlow.update { it.copy(vehicleUpdating = AsyncResult.Loading) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { vehicleRepo.updateVehicle(vehicleId, stateFlow.value.toUpdateVehicleData()) }
            }
            mutableStateFlow.update {
                it.copy(
                    vehicleUpdating = result.fold(
                        onSuccess = { AsyncResult.Success(Unit) },
                        onFailure = { error -> AsyncResult.Failure(error as? Exception ?: Exception(error)) }
                    )
                )
            }
        }
    }

    companion object {
        private const val PREFERENCES = "data_quality_steps"

        private val STEPS = listOf(
            DataQualityViewState.Step.OdometerStep,
            DataQualityViewState.Step.OilChangeStep,
            DataQualityViewState.Step.TireRotationStep
        )

        private fun destinationOf(step: DataQualityViewState.Step): Int = when (step) {
            DataQualityViewState.Step.OilChangeStep -> R.id.dataQualityOilChangeFragment
            DataQualityViewState.Step.TireRotationStep -> R.id.dataQualityTireRotationFragment
            else -> R.id.dataQualityOdometerFragment
        }
    }
}
