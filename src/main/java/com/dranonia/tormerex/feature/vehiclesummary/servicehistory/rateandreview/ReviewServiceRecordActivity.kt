/*
 * Screen for reviewing one vehicle service record. It reads the record and vehicle from the
 * launching intent and loads them into EditDranoniaRecordViewModel. It then shows the shop, date,
 * odometer and the description text that is left once the names of already selected operations are
 * removed. OperationStreamCombiner feeds two PublishSubjects: chosen operations go to the view
 * model's applySelection, and a Boolean on the other opens the motor operations picker, whose
 * result is added back to the view model. Saving goes through the view model, whose UI model
 * stream drives the progress dialog, error reporting and closing the screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ReviewServiceBinding
import com.dranonia.tormerex.feature.common.uimodel.BaseUiModel
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.OperationStreamCombiner
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.SelectedRecordOperation
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx
import com.dranonia.tormerex.network.job.util.JobStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ReviewServiceRecordActivity : BaseUserActivity() {

    companion object

    private lateinit var binding: ReviewServiceBinding
    private lateinit var record: VehicleRecord
    private lateinit var vehicle: Vehicle

    private lateinit var editDranoniaRecordViewModel: EditDranoniaRecordViewModel
    /**
     * PublishSubjects replay nothing, so anything emitted into them before bindViewModel
     * subscribes is lost.
     */
    private val operationSubject = PublishSubject.create<SelectedRecordOperation>()
    private val checkedSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val motorOperationsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picker's Parcelable list comes back as record operations, each wrapped as
            // selected (true) before being handed to the view model.
            val repairedListFromOperations = VehicleRecordOperation.fromMotorOperations(
                result.data!!.getParcelableArrayListExtra("motor_operations")
            )
            val selectedRecordOperations = repairedListFromOperations.map {
                SelectedRecordOperation(
                    it.withOperationId(record.localId()).withRecordId(vehicle.id()), true
                )
            }
            editDranoniaRecordViewModel.addOperations(selectedRecordOperations)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            Timber.i("onActivityResult: selected service cancelled")
        }
    }

    private fun onSaveClicked(view: View) {
        editDranoniaRecordViewModel.save()
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * RUNNING shows the progress dialog, ERROR and FINISHED both hide it, and only FINISHED closes
     * the screen, so a successful save ends the review.
     */
    private fun handleUiModel(uiModel: BaseUiModel) {
        when (uiModel.jobProgress) {
            JobStatus.JobProgress.RUNNING -> showProgressDialog(R.string.msg_progress_requesting)
            JobStatus.JobProgress.ERROR -> {
                hideProgressDialog()
                ErrorHandler.handleError(this, uiModel.error)
            }
            JobStatus.JobProgress.FINISHED -> {
                hideProgressDialog()
                finish()
            }
            JobStatus.JobProgress.IDLE -> {
                // Nothing to do while idle
            }
        }
    }

    private fun bindViewModel() {
        disposables.addAll(
            operationSubject.subscribe(
                { operation: SelectedRecordOperation ->
                    editDranoniaRecordViewModel.applySelection(
                        operation
                    )
                }
            ) { throwable: Throwable -> Timber.w(throwable) },
            checkedSubject.subscribe(
                { enabled: Boolean -> launchMotorOperations(enabled) }
            ) { throwable: Throwable -> Timber.w(throwable) },
            editDranoniaRecordViewModel.observeUiModel()
                .doOnNext { uiModel: BaseUiModel ->
                    Timber.i(
                        uiModel.toString()
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { uiModel: BaseUiModel ->
                        handleUiModel(
                            uiModel
                        )
                    }
                ) { throwable: Throwable -> Timber.e(throwable) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReviewServiceBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Both extras are required, and a missing one makes onCreate throw.
        record = intent.getParcelableExtra("vehicle_record")
            ?: throw IllegalStateException("Record cannot be null")
        vehicle = intent.getParcelableExtra("vehicle")
            ?: throw IllegalStateException("Vehicle cannot be null")
        val viewModelFactory = viewModelFactory
        editDranoniaRecordViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[EditDranoniaRecordViewModel::class.java]
        // The record is loaded before selectedOperations is read below, so the stripping step
        // works only with whatever that list holds at that point.
        editDranoniaRecordViewModel.loadRecord(
            vehicle,
            record
        )

        // The HTML is turned into plain text first so that operation names can be matched without
        // markup in the way. A null state becomes an empty string, and nothing is stripped from
        // it.
        val state = HtmlCompat.fromHtml(
            record.state ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()

        // Strip the texts of the already selected operations from the record description
        val mutableString = StringBuilder(state)
        editDranoniaRecordViewModel.selectedOperations.map { it.operation.operationName() }
.forEach {
            // Only the last occurrence of each name is removed. With "Oil change, Oil change" and
            // one selected "Oil change", the text becomes "Oil change, " and then "Oil change,"
            // after trim.
            val index = mutableString.lastIndexOf(it)
            if (index > -1) {
                mutableString.delete(
                    index,
                    index + it.length
                )
            }
        }
        binding.reviewServiceShopName.text = record.summarySpanned
        binding.reviewServiceDate.text = record.formattedDate

        binding.reviewServiceDate.contentDescription = "Date, ${record.formattedDate}"
        binding.reviewServiceOdometer.text = record.odometerText
        binding.reviewServiceOdometer.contentDescription = "Odometer reading, ${record.odometerText}"
        binding.reviewServiceServicesPerformed.text = mutableString.trim()
        // The combiner is bound to the selected operations relay and used as the adapter, so it
        // drives the list and pushes user actions into the two subjects.
        OperationStreamCombiner(operationSubject, checkedSubject).apply {
            this.bindSelectedOps(editDranoniaRecordViewModel.selectedOperationsRelay)
            ViewUtils.setupRecyclerView(
                binding.reviewServiceServicesPerformedRecyclerView,
                1,
                this
            )
        }
        // The subscriptions are made after the adapter is set up, but before any click can reach
        // the subjects.
        bindViewModel()
        binding.reviewServiceUpdateRecord.setOnClickListener { v -> onSaveClicked(v) }
        binding.reviewServiceLooksRight.setOnClickListener { v -> onCancelClicked(v) }
    }

    override fun onDestroy() {
        // Clearing the subscriptions stops UI models from reaching handleUiModel after the views
        // are gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden before any menu action, including leaving via home.
        ViewUtils.hideKeyboardForActivity(this)
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun launchMotorOperations(enabled: Boolean) {
        // The currently selected operations are passed to the picker as motor operations, so it
        // opens with them already chosen.
        val selectedRecordOperations =
            editDranoniaRecordViewModel.selectedOperations.map { it.operation }
        val motorOperations = MotorOperation.fromRecordOperations(
            ArrayList(selectedRecordOperations)
        )
        val intent = MotorOperationsActivityRx.createIntent(
            context = this,
            alreadySelectedMotorOperations = motorOperations,
            vehicleId = vehicle.id(),
            userRecordLocalId = record.vehicleId
        )
        motorOperationsLauncher.launch(intent)
    }
}
