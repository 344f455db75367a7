/*
 * Runs the screen for adding or editing one vehicle service record: the shop or self-service
 * choice, the service date, the mileage, notes and the performed operations. onCreate reads the
 * intent extras into AddServiceEventViewModel, and each UI edit is pushed back into that view
 * model. Its observable streams are subscribed in onResume and cleared in onPause. Operation
 * picking makes a round trip: a refreshSubject emission opens the motor operations picker, and the
 * picked items come back through a result launcher. Save validates, writes on the IO dispatcher
 * and finishes; the result code tells the caller cancel, OK (recommended service) or
 * RESULT_FIRST_USER (deleted).
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityAddServiceEventBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.util.helper.OdometerParser
import com.dranonia.util.resources.highlightText
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.dranonia.util.view.AccessibilityUtils
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Acts as the shop spinner's item-selected listener, but it is only attached once the first shop
 * list has loaded.
 */
class AddServiceEventActivityRx : BaseUserActivity(), BaseActivity.ActivityListener, AdapterView.OnItemSelectedListener {

    /**
     * Built with the activity so it exists before onCreate binds it; its selectedPosition is where
     * the spinner returns after the find row or a cancelled search.
     */
    private val shopsAdapter = RecordServiceShopsAdapter()
    private lateinit var viewModel: AddServiceEventViewModel
    private lateinit var adapter: OperationStreamCombiner

    /**
     * The last spinner pick, kept so that switching the DIY toggle off can restore it to the view
     * model.
     */
    private var selectedShop: Any? = null
    /**
     * Cleared, not disposed, in onPause so the same container can be refilled by
     * subscribeToViewModel on the next onResume.
     */
    private var disposables = CompositeDisposable()
    /**
     * Handed to OperationStreamCombiner; each emission reads the current operation list once and
     * opens the operations picker.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()

    private var dateUserModified = false
    /**
     * Once true, a newly entered date no longer overwrites the mileage field with an estimate.
     */
    private var mileageUserModified = false
    /**
     * Set when combineShops appends a favorite shop, and never reset here; it is passed to the
     * adapter on every shop update.
     */
    private var favoriteShopAdded = false
    /**
     * Assigned in onCreate before onStart reads it for tracking.
     */
    private lateinit var previousTrackingPage: String

    private val binding by lazy { ActivityAddServiceEventBinding.inflate(layoutInflater) }

    /**
     * On OK the returned shop is converted to the entity type, stored and selected. On cancel the
     * spinner goes back to its previous position so the find row is not left showing.
     */
    private val findShopsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result is expected to carry data; a missing shop extra yields null, which
                // selectShop treats as a reset of the selection.
                val shop = result.data!!.getParcelableExtra<com.dranonia.entities.kotlin.ServiceShop>("result_shop")?.toAutoValue()
                viewModel.selectedShop = shop
                selectShop(shop)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                binding.shopInputLayout.setSelection(shopsAdapter.selectedPosition)
            }
        }

    private val motorOperationsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked motor operations are converted to record operations and appended in
                // the view model.
                val parcelableArrayListExtra = result.data!!.getParcelableArrayListExtra<MotorOperation>("motor_operations")
                Timber.d("onActivityResult: selectedMO = $parcelableArrayListExtra")
                val list = VehicleRecordOperation.fromMotorOperations(parcelableArrayListExtra)
                viewModel.addOperations(list)
                // blockingFirst reads the operation list synchronously, and the list is scrolled
                // to the position equal to its size.
                binding.aaseServicesRecyclerView.smoothScrollToPosition(viewModel.observeOperations().blockingFirst().size)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                Timber.d("onActivityResult: selected service cancelled")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        setContentView(binding.root)
        // The default result, so any exit other than a save with recommended service or a delete
        // reports a cancel.
        setResult(Activity.RESULT_CANCELED)
        savedInstanceState?.let {
            dateUserModified = it.getBoolean("bundle_date_was_user_modified", false)
            mileageUserModified = it.getBoolean("bundle_mileage_was_user_modified", false)
        }
        previousTrackingPage = intent.getStringExtra("previous_track_state") ?: ""
        // Both companion intent builders put a vehicle, so it is treated as required.
        val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")!!
        // Only createIntentForRecord supplies a record, and only createIntent supplies an event;
        // the other stays null.
        val userRecord = intent.getParcelableExtra<VehicleRecord>("user_record")
        val event = intent.getParcelableExtra<DashboardEvent>("event")
        val isWithRecommendedService = intent.getBooleanExtra("is_with_recommended_service", false)
        // The view model outlives configuration changes; initialize also receives the saved state
        // to restore form values.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(AddServiceEventViewModel::class.java)
        viewModel.initialize(binding.aaseNotesLayout.context, vehicle, userRecord, false, event, savedInstanceState, isWithRecommendedService)

        // The recommended-service title wins and shows the estimated current odometer; otherwise
        // the view model's new-record flag picks add or edit.
        binding.aaseToolbar.toolbarTitle.text = when {
            isWithRecommendedService -> getString(
                R.string.major_service_add_recommended_maint_header,
                EntitiesUtils.formatMileageSimple(this, vehicle.estimatedCurrentOdometer(), vehicle.metric())
            )
            viewModel.isNewRecord -> getString(R.string.title_add_service_event)
            else -> getString(R.string.title_edit_service_event)
        }

        // Editing an existing record without recommended service hides the notes input and its
        // description.
        if (!isWithRecommendedService && !viewModel.isNewRecord) {
            binding.aaseNotesLayout.visibility = View.GONE
            binding.aaseNotesEditText.visibility = View.GONE
            binding.aseNotesDescription.visibility = View.GONE
        }

        adapter = OperationStreamCombiner(viewModel.operationSubject, refreshSubject)
        ViewUtils.setupRecyclerView(binding.aaseServicesRecyclerView, RecyclerView.VERTICAL, adapter)
        binding.shopInputLayout.setAdapter(shopsAdapter)
        binding.shopInputLayout.setFloatingLabelVisibility(if (viewModel.effectiveShop == null) View.INVISIBLE else View.VISIBLE)

        // For an existing record the toggle and picker are set from the stored shop: a network
        // shop hides the picker, a DIY shop turns the toggle on, and any other shop is preselected
        // by its label.
        if (!viewModel.isNewRecord) {
            // A record with a network shop keeps that shop (the prefilled one, with its comp code);
            // the shop picker is hidden.
            if (viewModel.hasNetworkShop()) {
                binding.diySwitch.isChecked = false
                viewModel.diy = false
                binding.shopInputLayout.visibility = View.GONE
            } else {
                if (viewModel.effectiveShop?.isDiy ?: false) {
                    binding.diySwitch.isChecked = true
                    viewModel.diy = true
                    binding.shopInputLayout.visibility = View.GONE
                } else {
                    binding.diySwitch.isChecked = false
                    viewModel.diy = false
                    binding.shopInputLayout.selectShop(viewModel.sourceLabel.orEmpty())
                }
            }
        }
        // Registered after the programmatic isChecked calls above, so restoring the initial state
        // does not run onSelfServiceToggled.
        binding.diySwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSelfServiceToggled(buttonView, isChecked) }

        binding.aaseSaveBtn.setOnClickListener { onSaveClicked(isWithRecommendedService, it) }
        // Recommended services and BRAKE events get the add-record label; everything else gets the
        // save label.
        binding.aaseSaveBtn.setText(getString(if (isWithRecommendedService || event?.type() == DashboardEventType.BRAKE) R.string.label_add_record else R.string.btn_save))
        ViewMarginHelper.adjust(binding.aaseSaveBtn, AdjustmentEdge.MARGIN_BOTTOM)

        binding.aaseDeleteBtn.visibility = if (!viewModel.isNewRecord) View.VISIBLE else View.GONE
        binding.aaseDeleteBtn.setOnClickListener { onDeleteClicked(it) }
        ViewMarginHelper.adjust(binding.aaseDeleteBtn, AdjustmentEdge.MARGIN_BOTTOM)

        // highlightText colours the asterisk with the alert colour to mark required fields.
        binding.mileageValue.hint = getString(R.string.hint_miles_at_service).highlightText("*",
            ResourcesCompat.getColor(resources, R.color.alert, theme), false)
        binding.aseLabelServicePerformed.text = getString(R.string.label_svc_performed).highlightText("*",
            ResourcesCompat.getColor(resources, R.color.alert, theme), false)

        binding.dateInput.setDate(viewModel.dateText)

        // An odometer of zero or less counts as unset, which leaves the field empty and the
        // description hint-only.
        if (viewModel.odometer > 0) {
            binding.mileageInput.setText(EntitiesUtils.formatOdometer(viewModel.odometer))
            setMileageContentDescription(binding.mileageInput.text.toString())
        } else {
            setMileageContentDescription()
        }
        // Added after the prefill so setText does not send the formatted value back through the
        // parser.
        binding.mileageInput.addTextChangedListener(EditTextWatcher(binding.mileageInput) { onMileageTextChanged(it) })
        binding.mileageInput.setOnFocusChangeListener { v, hasFocus -> onMileageFocusChanged(v, hasFocus) }

        AccessibilityUtils.setAccessibilityDelegate(binding.aseLabelServicePerformed) { appendRequiredHint(it) }

        // With unsaved changes a discard dialog appears. Otherwise the callback disables itself
        // before re-dispatching, so the default back handling runs instead of this callback
        // catching the event again.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isCurrentStepDirty) {
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this@AddServiceEventActivityRx)
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * The save menu comes from the base activity helpers; the save item is routed to the save
     * button below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSaveMenu(menu)
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The row type decides the outcome: HINT hides the floating label, FIND restores the previous
     * selection and opens shop search, and SHOP clears any shop error.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val itemType = shopsAdapter.getItemType(position)
        selectedShop = shopsAdapter.getItem(position)
        viewModel.selectedShop = selectedShop as ServiceShop?
        binding.shopInputLayout.setFloatingLabelVisibility(if (itemType == RecordServiceShopsAdapter.ItemType.HINT) View.INVISIBLE else View.VISIBLE)
        when (itemType) {
            RecordServiceShopsAdapter.ItemType.FIND -> {
                binding.shopInputLayout.setSelection(shopsAdapter.selectedPosition)
                findShopsLauncher.launch(
                    FindShopsActivity.createIntent(
                        this,
                        com.dranonia.entities.kotlin.Vehicle.fromAutoValue(viewModel.vehicle),
                        if (viewModel.isNewRecord) "Add Service Record Page" else "Edit Service Record Page"
                    )
                )
            }
            RecordServiceShopsAdapter.ItemType.SHOP -> ViewUtils.clearError(binding.shopInputLayout)
            else -> Unit
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Up navigation asks to discard dirty changes first. When the parent must be rebuilt in a new
     * task, this activity's extras plus the service-history tab index are copied into each stacked
     * intent above the root; with three intents, indices 1 and 2 are edited.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            ViewUtils.hideKeyboardForActivity(this)
            if (viewModel.isCurrentStepDirty) {
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this)
            } else {
                val parentIntent: Intent = NavUtils.getParentActivityIntent(this)!!
                if (NavUtils.shouldUpRecreateTask(this, parentIntent)) {
                    val taskStackBuilder = TaskStackBuilder.create(this)
                    taskStackBuilder.addNextIntentWithParentStack(parentIntent)
                    val intentCount = taskStackBuilder.intentCount
                    // Every intent above the root opens on the service history tab
                    for (i in 1 until intentCount) {
                        val extras = intent.extras!!
                        extras.putInt("extra_selected_tab", DashboardTabType.SERVICE_HISTORY.ordinal)
                        val editIntentAt = taskStackBuilder.editIntentAt(i)!!
                        editIntentAt.putExtras(extras)
                    }
                    taskStackBuilder.startActivities()
                    finish()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            true
        }
        // Delegating to the button keeps one validation and save path for both the menu and the
        // button.
        R.id.menu_save -> binding.aaseSaveBtn.performClick()
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Drops all view-model subscriptions while the screen is not in the foreground.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Resubscribes each time the screen returns, since onPause cleared the subscriptions.
        subscribeToViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its form state into the same bundle that onCreate later passes to
        // initialize.
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The page name depends on whether the record is new, and is tracked on every start.
        carCareTrackingHelper.trackState(if (viewModel.isNewRecord) "Add Service Record Page" else "Edit Service Record Page",
            "User Input", previousTrackingPage)
    }

    /**
     * Turning DIY on hides the picker and stores a name-only placeholder shop. Turning it off
     * restores the last spinner pick, or null if that pick is not a ServiceShop.
     */
    private fun onSelfServiceToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.shopInputLayout.visibility = View.GONE
            viewModel.selectedShop = ServiceShop.ofNameAndCity("Self-Service (DIY)", null, null)
        } else {
            binding.shopInputLayout.visibility = View.VISIBLE
            viewModel.selectedShop = selectedShop as? ServiceShop
        }
        viewModel.diy = isChecked
    }

    /**
     * Nothing happens beyond error display unless the form validates. Blank notes leave the view
     * model's notes unchanged. Saving and enabling tracking run on IO, and finish follows only
     * after both return.
     */
    private fun onSaveClicked(isWithRecommendedService: Boolean, view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isFormValid()) {
                if (!binding.aaseNotesEditText.text.toString().isBlank()) {
                    viewModel.notes = binding.aaseNotesEditText.text.toString()
                }
                carCareTrackingHelper.trackEvent(this@AddServiceEventActivityRx.applicationContext, "add_service_record_save")
                carCareTrackingHelper.trackEvent("addServiceRecord", "")
                withContext(Dispatchers.IO) {
                    viewModel.saveRecord()
                    viewModel.enableTrackingIfDisabled()
                }
                if (isWithRecommendedService) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }
    }

    private fun onDeleteClicked(view: View) {
        ConfirmDialog.newInstance(R.string.msg_confirm_delete_user_record)
            .setPositiveAction { confirmDeleteRecord() }
            .addTo(this)
    }

    /**
     * RESULT_FIRST_USER tells the caller that the record was deleted rather than saved or
     * cancelled.
     */
    private fun confirmDeleteRecord() {
        lifecycleScope.launch(Dispatchers.Main) {
            Timber.d("onConfirmDeleteUserRecord")
            viewModel.deleteUserRecord()
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * An edit counts as the user's only while the field has focus, so the date-driven fill in
     * onDateEntered does not set the flag; the parsed value reaches the view model on every
     * change.
     */
    private fun onMileageTextChanged(it: String) {
        if (binding.mileageInput.hasFocus()) {
            mileageUserModified = true
        }
        viewModel.setOdometer(OdometerParser.parseOdometer(it))
        setMileageContentDescription(binding.mileageInput.text.toString())
    }

    /**
     * Gaining focus shows the keyboard and moves the cursor to the end of the current text.
     */
    private fun onMileageFocusChanged(v : View, hasFocus : Boolean) {
        if (hasFocus) {
            ViewUtils.showSoftInput(applicationContext, v)
            binding.mileageInput.setSelection(binding.mileageInput.text.toString().length)
        } else {
            ViewUtils.hideKeyboard(applicationContext, v)
        }
    }

    /**
     * Screen readers hear the required hint, after a comma, in place of the asterisk in the label.
     */
    private fun appendRequiredHint(info: AccessibilityNodeInfoCompat) {
        info.setContentDescription(binding.aseLabelServicePerformed.text.toString().replace("*", ", ${getString(R.string.hint_required)}", false))
    }

    /**
     * A fresh delegate is set on each call, capturing the given text; with null only the hint is
     * announced.
     */
    private fun setMileageContentDescription(milesAtService: String? = null) {
        binding.mileageValue.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val hint = resources.getString(R.string.content_desc_hint_miles_at_service)
                if (milesAtService != null) {
                    info.contentDescription = "$hint, $milesAtService"
                } else {
                    info.contentDescription = hint
                }
            }
        }
    }

    /**
     * A named shop at adapter position 0 is treated as not listed, so it is handed to
     * viewModel.addShop and false is returned without selecting it. A null or nameless shop
     * restores the adapter's current selection and clears the shop error.
     */
    private fun selectShop(serviceShop: ServiceShop?): Boolean {
        if (serviceShop != null && serviceShop.hasName()) {
            val shopPosition = shopsAdapter.positionOfShop(serviceShop)
            if (shopPosition == 0) {
                disposables.add(viewModel.addShop(serviceShop))
                return false
            }
            binding.shopInputLayout.setSelection(shopPosition)
        } else {
            binding.shopInputLayout.setSelection(shopsAdapter.selectedPosition)
            ViewUtils.clearError(binding.shopInputLayout)
        }
        return true
    }

    /**
     * Builds five subscriptions, all added to disposables so onPause can release them together.
     */
    private fun subscribeToViewModel() {
        // Re-emits whenever either the vehicle's shops or its favorite shop changes, merging them
        // into one list for the adapter.
        val shopDisposable = Observable.combineLatest(
            viewModel.observeVehicleShops(),
            viewModel.observeVehicleShop(),
            BiFunction<List<ServiceShop>, Optional<ServiceShop>, List<ServiceShop>> { serviceShops, favoriteShopOptional ->
                combineShops(serviceShops, favoriteShopOptional)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onShopsLoaded(it)
            }, {
                Timber.e(it)
            })

        // Each operation emission also hides the "nothing selected" error that isFormValid may
        // have shown.
        val selectedDisposable = viewModel.subscribeSelections(
            viewModel.operationSubject.doOnNext { binding.aaseErrorMessage.visibility = View.GONE }
        )

        val bindDisposable = adapter.bindCombinedOps(
            viewModel.observeOperations(),
            viewModel.observeSelectedOperations(),
            viewModel.disabledItemsObservable
        )
        // textChanges emits the current text on subscribe; the filter drops it when it equals
        // viewModel.dateText, so resuming does not count as a user date edit.
        val dateInput = binding.dateInput.dateEditText.textChanges()
            .map { it.toString() }
            .filter { isDateChanged(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onDateEntered(it)
            }, {
                Timber.e(it)
            })

        // Takes one snapshot of the operations per refresh, so the picker opens once for each
        // emission.
        val showDisposable = refreshSubject
            .flatMap { viewModel.observeOperations().take(1) }
            .subscribe({
                openMotorOperations(it)
            }, {
                Timber.e(it)
            })

        disposables.addAll(shopDisposable, selectedDisposable, dateInput, showDisposable, bindDisposable)
    }

    /**
     * The favorite shop, when present, is appended after the vehicle's shops; otherwise the list
     * passes through unchanged.
     */
    private fun combineShops(
        serviceShops: List<ServiceShop>,
        favoriteShopOptional: Optional<ServiceShop>
    ): List<ServiceShop> {
        if (favoriteShopOptional.isPresent) {
            val list = serviceShops.toMutableList()
            favoriteShopAdded = true
            list += favoriteShopOptional.get()
            return list
        }
        return serviceShops
    }

    /**
     * New records and non-DIY records select the effective shop, while DIY or shopless records
     * reset the spinner. The listener is attached only after this first selection is made.
     */
    private fun onShopsLoaded(list: List<ServiceShop>) {
        shopsAdapter.updateShops(list, favoriteShopAdded)
        selectShop((if (viewModel.isNewRecord || viewModel.effectiveShop?.isDiy == false) {
            viewModel.effectiveShop
        } else {
            null
        }))
        binding.shopInputLayout.setOnItemSelectedListener(this@AddServiceEventActivityRx)

    }

    private fun isDateChanged(enteredDate: String) = enteredDate != viewModel.dateText

    /**
     * While mileage has not been typed by the user and the date parses, the mileage is estimated
     * from the vehicle for that date, shown with the cursor at the end, and stored.
     */
    private fun onDateEntered(date: String) {
        viewModel.dateText = date
        dateUserModified = true
        if (!mileageUserModified) {
            if (viewModel.date != null) {
                val milesRemaining = viewModel.vehicle.calculateMilesRemaining(viewModel.date)
                binding.mileageInput.setText(EntitiesUtils.formatOdometer(milesRemaining))
                with(binding.mileageInput) { setSelection(text.toString().length) }
                setMileageContentDescription(binding.mileageInput.text.toString())
                viewModel.setOdometer(milesRemaining)
            }
        }
    }

    /**
     * The record's current operations are converted so the picker opens with them preselected.
     */
    private fun openMotorOperations(list: List<VehicleRecordOperation?>) {
        val selectedMO = MotorOperation.fromRecordOperations(ArrayList(list))
        val vehicleId = viewModel.vehicle.id()
        val recordId = viewModel.vehicleRecord?.vehicleId ?: -1L
        val intent = MotorOperationsActivityRx.createIntent(this, selectedMO, vehicleId, recordId)
        motorOperationsLauncher.launch(intent)
    }

    /**
     * The mileage and date checks are called for the errors they show; the result itself comes
     * from the view model. Example: DIY on, a valid date and odometer 12000, but no selected
     * operation, shows the error message and returns false.
     */
    private fun isFormValid(): Boolean {
        ViewUtils.validateMileage(binding.mileageInput, -1, viewModel.vehicle.metric())
        binding.dateInput.getDateValue(this)
        if (!viewModel.hasNetworkShop()) {
            if (viewModel.effectiveShop == null)
                ViewUtils.showError(binding.shopInputLayout, getString(R.string.msg_select_shop))
        }
        // A shop counts as present when DIY is on, or when DIY is off and the view model has an
        // effective shop.
        val isContainsShop = binding.diySwitch.isChecked || (!binding.diySwitch.isChecked && viewModel.effectiveShop != null)
        if (!isContainsShop) {
            ViewUtils.showError(binding.shopInputLayout, getString(R.string.msg_select_shop))
        } else {
            ViewUtils.clearError(binding.shopInputLayout)
        }
        var validData = (viewModel.date != null) && (viewModel.odometer > 0) && isContainsShop
        Timber.d("onNext validData=$validData")
        if (viewModel.getSelectedCount() == 0) {
            binding.aaseErrorMessage.visibility = View.VISIBLE
            validData = false
        }
        return validData
    }

    companion object {
        /**
         * Builds the intent for a new record, optionally tied to a dashboard event or a
         * recommended service; it never includes a user record.
         */
        fun createIntent(context: Context, vehicle: Vehicle, event: DashboardEvent? = null,
                         isWithRecommendedService: Boolean = false, previousTrackState: String): Intent {
            val intent = Intent(context, AddServiceEventActivityRx::class.java)
            // The Parcelable cast picks the Parcelable putExtra overload, matching
            // getParcelableExtra in onCreate.
            intent.putExtra("vehicle", vehicle as Parcelable)
            event?.let { intent.putExtra("event", it) }
            intent.putExtra("is_with_recommended_service", isWithRecommendedService)
            intent.putExtra("previous_track_state", previousTrackState)
            return intent
        }

        /**
         * Builds the intent for editing an existing record; the recommended-service flag stays at
         * its false default.
         */
        fun createIntentForRecord(context: Context, vehicle: Vehicle, userRecord: VehicleRecord, previousTrackState: String): Intent {
            val intent = Intent(context, AddServiceEventActivityRx::class.java)
            intent.putExtra("vehicle", vehicle as Parcelable)
            intent.putExtra("user_record", userRecord as Parcelable)
            intent.putExtra("previous_track_state", previousTrackState)
            return intent
        }
    }
}
