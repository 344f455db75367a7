/*
 * Shows an existing service record and lets the user change its performed operations, then sends
 * the update. onCreate reads the record and vehicle extras, fills the header and sets up
 * AddServiceEventViewModel. It then builds the operations list adapter from that model's
 * operationSubject and favouriteToggleSubject. The update button sends UpdateVehicleRecordData
 * through UpdateVehicleServiceRecordViewModel. Rx subscriptions are made in onResume and cleared
 * in onPause, so reactions happen only while the screen is resumed. Each emission of
 * favouriteToggleSubject opens the motor operations screen, whose result adds operations to the
 * model. The update model's progress drives a progress dialog and closes the screen on completion.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ActivityUpdateServiceRecordBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber

class UpdateVehicleServiceRecordActivity : BaseVehicleActivity() {

    private lateinit var addServiceEventViewModel: AddServiceEventViewModel
    private lateinit var updateVehicleRecordViewModel: UpdateVehicleServiceRecordViewModel

    private lateinit var binding: ActivityUpdateServiceRecordBinding

    /**
     * Signal from the adapter to open the motor operations picker. Only the fact that it emitted
     * matters, not the Boolean.
     */
    private val favouriteToggleSubject: PublishSubject<Boolean> = PublishSubject.create()

    private lateinit var servicesAdapter: ServicesPerformedAdapterRx

    /**
     * Holds every subscription made in subscribeToViewModels so that onPause can drop them
     * together.
     */
    private var disposables = CompositeDisposable()

    /**
     * The Activity Result API needs registration before the activity reaches STARTED, and a field
     * initializer meets that.
     */
    private val motorOperationsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResultReceived(it)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdateServiceRecordBinding.inflate(layoutInflater).also { setContentView(it.root) }

        val record = intent.getParcelableExtra<VehicleRecord>("user_record")
        // The vehicle is read, and the !! applied, before the record check, so a missing vehicle
        // extra throws even when the record is also missing.
        val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")!!
        // Without a record there is nothing to edit, so the screen closes before any view or view
        // model is set up.
        if (record == null) {
            finish()
            return
        }

        with(binding) {
            updateServiceHeaderLabel.text = getString(R.string.update_service_record_header_label, record.summary)
            shopName.text = record.summary
            dateValue.text = record.formattedDate
            // A reading of 0 hides both mileage views. Otherwise the label follows the vehicle's
            // metric setting.
            if (record.odometer == 0L) {
                mileageLabel.isGone = true
                mileageValue.isGone = true
            } else {
                mileageLabel.text = if (vehicle.metric())
                    getString(R.string.label_mileage_km)
                else
                    getString(R.string.label_mileage)
                mileageValue.text = record.odometerText
            }
        }

        // Must be set up before the adapter below, which takes this model's operationSubject.
        addServiceEventViewModel =
            ViewModelProvider(this, viewModelFactory)[AddServiceEventViewModel::class.java].apply {
                initialize(
                    binding.mileageLabel.context,
                    vehicle,
                    record,
                    true,
                    null,
                    savedInstanceState,
                    false
                )
            }

        servicesAdapter =
            ServicesPerformedAdapterRx(addServiceEventViewModel.operationSubject, favouriteToggleSubject)
        ViewUtils.setupRecyclerView(binding.recyclerView, 1, servicesAdapter)

        updateVehicleRecordViewModel =
            ViewModelProvider(this, viewModelFactory)[UpdateVehicleServiceRecordViewModel::class.java]

        with(binding.updateButton) {
            setOnClickListener {
                // Sends the record's stored notes (the !! throws if they are null) and date, with
                // the model's current operations. The outcome comes back through observeUiModels,
                // subscribed in onResume.
                updateVehicleRecordViewModel.updateRecord(
                    vehicle.id(),
                    record.recordId,
                    UpdateVehicleRecordData(
                        record.notes!!,
                        record.date.formatDateOrEmpty(),
                        addServiceEventViewModel.toOperationDataList()
                    )
                )
                trackServiceUpdate()
            }
            ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
        }

        // Only an active shop record gets the primary colour and a working click. For other
        // records the click does nothing.
        val isShopActive = record.isActiveShopRecord
        val color = if (isShopActive) R.color.primary else R.color.text_primary
        binding.shopName.apply {
            setTextColor(ContextCompat.getColor(this@UpdateVehicleServiceRecordActivity, color))
            setOnClickListener {
                if (isShopActive) {
                    // Builds a shop from the record's compCode and summary, converts it and the
                    // vehicle to the kotlin entity types, and opens its details.
                    startActivity(
                        ShopDetailsActivity.newIntent(
                            this@UpdateVehicleServiceRecordActivity,
                            com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(
                                ServiceShop.ofNameAndAddress(
                                    record.compCode(),
                                    record.summary
                                )!!
                            ),
                            com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
                        )
                    )
                }
            }
        }
    }

    override fun onVehicleReady(vehicle: Vehicle) = Unit

    private fun logUiModel(model: UpdateVehicleServiceRecordUiModel) = Timber.d(model.toString())

    private fun handleUiModelChange(model: UpdateVehicleServiceRecordUiModel) = applyUiModel(model)

    private fun onActivityResultReceived(result: ActivityResult) {
        // The chosen operations are converted and added to the model. The list then scrolls to the
        // position equal to the size of the first list observeOperations emits, read synchronously
        // with blockingFirst on the main thread. Result codes other than OK and CANCELED are
        // ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedMotoOperations =
                result.data!!.getParcelableArrayListExtra<MotorOperation>("motor_operations")
            Timber.d("onActivityResult: selectedMO = $selectedMotoOperations")
            val selectedOps = VehicleRecordOperation.fromMotorOperations(selectedMotoOperations)
            addServiceEventViewModel.addOperations(selectedOps)
            binding.recyclerView.scrollToPosition(
                addServiceEventViewModel
                    .observeOperations()
                    .blockingFirst()
                    .size
            )
        } else if (result.resultCode == Activity.RESULT_CANCELED)
            Timber.d("onActivityResult: selected service cancelled")
    }

    private fun subscribeToViewModels() {
        // All four subscriptions are made fresh on each onResume, since onPause clears the
        // previous set.
        val optionSelectionSubscription = addServiceEventViewModel.subscribeSelections(
            addServiceEventViewModel.operationSubject
        )

        // take(1) inside flatMap turns each toggle into a single snapshot of the current
        // operations, so each emission launches the picker once with that list.
        val motorOperationsSubscription = favouriteToggleSubject
            .flatMap { isFavourite -> provideSelectionSource(isFavourite) }
            .subscribe({ launchMotorOperations(it) }, { logMotorOperationsError(it) })

        val selectedOpsSubscription = servicesAdapter.setData(addServiceEventViewModel.observeSelectedOperations())

        val updateSubscription = updateVehicleRecordViewModel
            .observeUiModels()
            .doOnNext { logUiModel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleUiModelChange(it) }, { logUpdateError(it) })

        // clear, not dispose, is used in onPause, so the composite stays usable for the adds made
        // on the next onResume.
        disposables.add(updateSubscription)
        disposables.add(optionSelectionSubscription)
        disposables.add(motorOperationsSubscription)
        disposables.add(selectedOpsSubscription)
    }

    private fun provideSelectionSource(@Suppress("UNUSED_PARAMETER") isFavourite: Boolean) =
        addServiceEventViewModel.observeOperations().take(1)

    private fun logUpdateError(e: Throwable) = Timber.e(e)

    private fun launchMotorOperations(selectedOptions: List<VehicleRecordOperation>) {
        val motorOperations = MotorOperation.fromRecordOperations(ArrayList(selectedOptions))
        val vehicleId = addServiceEventViewModel.vehicle.id()
        // Falls back to -1 when the model holds no record.
        val recordId = addServiceEventViewModel.vehicleRecord?.vehicleId ?: -1L
        motorOperationsLauncher.launch(
            MotorOperationsActivityRx.createIntent(
                this,
                motorOperations,
                vehicleId,
                recordId
            )
        )
        carCareTrackingHelper.trackEvent(
            "AddOtherServiceRecord",
            "Add Service Record Page",
            "User Input"
        )
    }

    private fun logMotorOperationsError(e: Throwable) = Timber.e(e)

    /**
     * Sends one event when at least one current operation matches the oil change or tire rotation
     * text. The collected names themselves are not sent.
     */
    private fun trackServiceUpdate() {
        val trackList = mutableListOf<String>()
        addServiceEventViewModel.toOperationDataList().forEach {
            when (it.name) {
                VehicleRecordOperation.oilAndFilterChange.textOrEmpty -> trackList.add("Oil Change")
                VehicleRecordOperation.tireRotation.textOrEmpty -> trackList.add("Tire Rotation")
            }
        }
        if (trackList.isNotEmpty()) {
            carCareTrackingHelper.trackEvent(
                "UpdateServiceRecord",
                "Update Service Record Page",
                "User Input"
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSaveMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: disposing here stops update results and picker launches from
        // reaching a paused screen.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        subscribeToViewModels()
    }

    override fun onStart() {
        super.onStart()
        // The previous page comes from the prev_page extra and is empty when absent.
        carCareTrackingHelper.trackState(
            "Update Service Record Page",

            "User Input",
            intent.getStringExtra("prev_page").orEmpty()
        )
    }

    /**
     * RUNNING shows the progress dialog. ERROR hides it and leaves the user on the screen.
     * FINISHED hides it and closes the screen. Any other progress is ignored.
     */
    private fun applyUiModel(uiModel: UpdateVehicleServiceRecordUiModel) = when (uiModel.jobProgress) {
        JobStatus.JobProgress.RUNNING -> showProgressDialog(R.string.msg_progress_requesting)
        JobStatus.JobProgress.ERROR -> hideProgressDialog()
        JobStatus.JobProgress.FINISHED -> {
            hideProgressDialog()
            finish()
        }
        else -> Unit
    }
}
