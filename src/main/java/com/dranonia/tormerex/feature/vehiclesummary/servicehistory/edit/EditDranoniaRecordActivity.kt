/*
 * Shows an existing vehicle service record for editing. onCreate reads the vehicle and record from
 * the launching intent, has the view model load them, and renders the date, shop summary, odometer
 * and details text, with the names of already selected operations removed from that text. The two
 * subjects are handed to an OperationStreamCombiner that also backs the recycler view. Each value
 * on selectionSubject is applied as a toggle, and any value on enabledSubject opens the
 * motor-operations screen, whose result adds more selected operations. The save button is enabled
 * only while the selected operations differ from the view model's current ones, and the ui model
 * stream drives the progress dialog, error handling and closing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityEditDranoniaRecordBinding
import com.dranonia.tormerex.feature.common.uimodel.BaseUiModel
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class EditDranoniaRecordActivity : BaseUserActivity() {
    companion object {
        /**
         * Same value as View.GONE, used to hide the mileage views.
         */
        private const val VISIBILITY_GONE = 8

        /**
         * The extra keys "vehicle" and "user_record" must match the keys read in onCreate; the
         * casts pick the Parcelable overload of putExtra.
         */
        fun createIntent(context: Context, vehicle: Vehicle, userRecord: VehicleRecord): Intent {
            return Intent(context, EditDranoniaRecordActivity::class.java)
                    .putExtra("vehicle", vehicle as Parcelable)
                    .putExtra("user_record", userRecord as Parcelable)
        }
    }

    /**
     * PublishSubject does not replay, so values pushed before subscribeViewModel subscribes at the
     * end of onCreate are lost.
     */
    private val selectionSubject: PublishSubject<SelectedRecordOperation> by lazy { PublishSubject.create() }
    private val enabledSubject: PublishSubject<Boolean> by lazy { PublishSubject.create() }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Built with the base activity's viewModelFactory, so it survives configuration changes while
     * the fields below are re-read from the intent.
     */
    private val viewModel: EditDranoniaRecordViewModel by viewModels { viewModelFactory }
    private val binding: ActivityEditDranoniaRecordBinding by lazy {
        ActivityEditDranoniaRecordBinding.inflate(layoutInflater)
    }

    /**
     * Both are assigned in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var record: VehicleRecord
    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * result API requires. Each returned operation uses the vehicle id
     * as its record id, and starts selected.
     */
    private val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK is expected to carry the chosen operations under "motor_operations",
                // and the data intent is asserted non-null.
                val motorOperations = result.data!!.getParcelableArrayListExtra<MotorOperation>(
                        "motor_operations")
                viewModel.addOperations(
                        VehicleRecordOperation.fromMotorOperations(motorOperations)
                                .map {
                                    it.withRecordId(vehicle.id())
                                }

                                .map { SelectedRecordOperation(it, true) }
                )
            }
            // Any other result code falls through and is ignored.
            Activity.RESULT_CANCELED -> {
                Timber.d("onActivityResult: selected service cancelled")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.editDranoniaRecordToolbar.toolbarTitle.text = getString(R.string.title_edit_service_event)

        vehicle = intent.getParcelableExtra("vehicle")!!
        record = intent.getParcelableExtra("user_record")!!

        // Must run before selectedOperations is read below, because the name stripping works on
        // the operations this call loads.
        viewModel.loadRecord(vehicle, record, getString(R.string.most_shops_also_check_brakes))

        // A null details value becomes empty text, and the HTML is flattened to plain characters
        // so that operation names can be found by index.
        val rawRecordUnit = record.details() ?: ""
        val unitHtml: Spanned = HtmlCompat.fromHtml(rawRecordUnit, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val refinedUnit = StringBuilder(unitHtml)
        // Remove the titles of the already selected operations from the text
        val selectedOperationsNames = viewModel.selectedOperations
                .map { it.operation }
                .map { it.operationName() }
        selectedOperationsNames
                .forEach {
                    val indexOf = refinedUnit.lastIndexOf(it)
                    if (indexOf > -1) {
                        refinedUnit.delete(indexOf, indexOf + it.length)
                    }
                }

        // A zero odometer means no mileage, so the label, value and divider views are all hidden
        // instead of showing 0.
        if (record.odometer() == 0) {
            binding.mileageLabel.visibility = VISIBILITY_GONE
            binding.mileageTextview.visibility = VISIBILITY_GONE
            binding.mileageView.visibility = VISIBILITY_GONE
        } else {
            binding.mileageTextview.text = record.odometerText
        }

        binding.dateTextview.text = record.formattedDate
        binding.shopNameTextview.text = record.summarySpanned
        binding.servicesPerformedTextview.text = refinedUnit.toString().trim()

        val saveButton = binding.saveBtn
        // The toolbar save item calls performClick on this button, so both paths share this single
        // listener.
        saveButton.setOnClickListener { viewModel.save() }
        ViewMarginHelper.adjust(saveButton, AdjustmentEdge.MARGIN_BOTTOM)

        val combiner = OperationStreamCombiner(
                selectionSubject,
                enabledSubject
        )
        // startWith hands the combiner the current selection at once, before the relay emits
        // anything.
        disposables.addAll(
                combiner.bindSelectedOps(
                        viewModel.selectedOperationsRelay.startWith(viewModel.selectedOperations.toList())
                )
        )

        ViewUtils.setupRecyclerView(binding.addServiceRecyclerview, 1, combiner)
        subscribeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSaveMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription added in onCreate and subscribeViewModel, so the subjects and
        // view model streams stop reaching this destroyed activity.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            return binding.saveBtn.performClick()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleUiState(uiModel: BaseUiModel) {
        // RUNNING shows the dialog. ERROR and FINISHED both hide it, and FINISHED also closes the
        // screen, while IDLE changes nothing.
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
            JobStatus.JobProgress.IDLE -> Unit
        }
    }

    private fun updateSaveButton(operations: List<SelectedRecordOperation>) {
        // The button is enabled when the filtered list does not equal currentOperations. For
        // example, if current is [A] and B is toggled on, [A, B] differs and the button is
        // enabled; toggling B off again gives [A] and disables it.
        this.binding.saveBtn.isEnabled = operations
                .filter { it.selected } != viewModel.currentOperations
    }

    private fun subscribeViewModel() {
        val selectedRecordDisposable = selectionSubject
                .subscribe(
                        { onOperationToggled(it) },
                        { Timber.e(it) }
                )

        val saveDisposable = enabledSubject.subscribe(
                { launchMotorOperations(it) },
                { Timber.e(it) }
        )

        // The log line runs on the upstream thread. Only handleUiState is moved to the main
        // thread, because it touches dialogs and may call finish.
        val uiModelDisposable = viewModel.observeUiModel()
                .doOnNext { Timber.d(it.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { handleUiState(it) },
                        { Timber.e(it) }
                )

        // Updates the button on whatever thread the relay emits, and keeps it in sync with changes
        // that do not come through onOperationToggled, such as operations added from the launcher
        // result.
        val enabledDisposable = viewModel.selectedOperationsRelay
                .subscribe { updateSaveButton(it) }

        disposables.addAll(
                selectedRecordDisposable,
                saveDisposable,
                uiModelDisposable,
                enabledDisposable
        )
    }

    /**
     * The Boolean value is not used. The motor screen is opened with the currently selected
     * operations, plus the vehicle id and the record's local id.
     */
    private fun launchMotorOperations(ignored: Boolean) {
        resultLauncher.launch(
                MotorOperationsActivityRx.createIntent(
                        this,
                        MotorOperation.fromRecordOperations(
                                ArrayList(viewModel.selectedOperations.map { it.operation })
                        ),
                        vehicle.id(),
                        record.localId()

                )
        )
    }

    /**
     * The button state is recomputed right after applying the selection, using the view model's
     * updated list rather than waiting for the relay.
     */
    private fun onOperationToggled(operation: SelectedRecordOperation) {
        viewModel.applySelection(operation)
        updateSaveButton(viewModel.selectedOperations)
    }
}
