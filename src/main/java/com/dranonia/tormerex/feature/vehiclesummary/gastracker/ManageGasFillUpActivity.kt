/*
 * Provides the screen for adding a gas fill-up, or for editing the one passed in the intent
 * extras, for the vehicle supplied by the base activity. onCreate builds the form, fills it from
 * the existing fill-up only on a fresh start, and subscribes to the vehicle's stored fill-ups so
 * mileage can be checked against history. The back key, the up button and both save controls all
 * go through checkAllValues, which compares the form with the original values. Unchanged forms
 * simply close; changed ones either ask to discard or, when saving, build a GasFillUp for the view
 * model. The shouldSetResult flag decides whether finish also calls ViewUtils.startTaskWithExtras.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import androidx.activity.addCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.EntitiesUtils.FirebaseRemoteParams.MAX_COST
import com.dranonia.entities.utils.EntitiesUtils.FirebaseRemoteParams.MAX_GALLONS
import com.dranonia.entities.utils.EntitiesUtils.FirebaseRemoteParams.MAX_LITRES
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ManageGasFillupBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.common.view.dialog.InfoDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.addDecimalFilter
import com.dranonia.tormerex.feature.util.roundOnFocusLoss
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.formatThreeDecimals
import com.dranonia.tormerex.util.formatTwoDecimals
import com.dranonia.util.resources.highlightText
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import timber.log.Timber

class ManageGasFillUpActivity : BaseVehicleActivity() {

    /**
     * Read lazily from the FILL_UP_EXTRA extra; a null value means add mode, and isEditMode is
     * derived from it.
     */
    val fillUp: GasFillUp? by lazy { readFillUpExtra() }
    /**
     * Replaced wholesale on each database emission; it is kept unsorted and sorted by date only
     * when handed to mileage validation.
     */
    private val fillUpList = mutableListOf<GasFillUp>()
    /**
     * Litres for metric vehicles, gallons otherwise; used in the quantity hint and in the
     * empty-quantity message.
     */
    val unitLabel: String by lazy { createUnitLabel() }
    val isEditMode: Boolean by lazy { hasExistingFillUp() }
    /**
     * Typed as nullable, but the reader uses getBooleanExtra with a false default, so callers
     * compare against true.
     */
    val isFromDashboard: Boolean? by lazy { readIsFromDashboard() }
    val isFromWidget: Boolean? by lazy { readIsFromWidget() }

    /**
     * Set only by the up button (and cleared again when the screen came from the dashboard); the
     * back callback always resets it to false.
     */
    private var shouldSetResult = false
    /**
     * Holds the fill-up subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    lateinit var binding: ManageGasFillupBinding
    lateinit var viewModel: GasTrackerViewModel

    override fun onVehicleLoaded(vehicle: Vehicle) = Unit

    /**
     * When shouldSetResult is set, the intent's own extras are passed to
     * ViewUtils.startTaskWithExtras before the activity closes.
     */
    override fun finish() {
        if (shouldSetResult) {
            ViewUtils.startTaskWithExtras(this, intent.extras)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ManageGasFillupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[GasTrackerViewModel::class.java]
        // The second argument is true only on first creation, not after a configuration change.
        viewModel.initialize(vehicle, savedInstanceState == null)
        // Each emission of the vehicle's fill-ups, read on the io scheduler, replaces fillUpList
        // on the main thread; errors are only logged.
        rxDbHelper
            .observeGasFillUps(vehicle.id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dbList -> updateFillUpList(dbList) },
                { e -> logError(e) })
            .addTo(disposables)

        setTitle(if (isEditMode) R.string.label_edit_fillUp else R.string.label_add_fillUp)

        // Edit mode shows a plain save label; add mode prefixes the add label with "+ ".
        binding.nextBtn.text = if (isEditMode) {
            getString(R.string.btn_save)
        } else {
            "+ " + getString(R.string.label_add_fillUp)
        }

        binding.btnDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        ViewMarginHelper.adjust(binding.btnDelete, AdjustmentEdge.MARGIN_BOTTOM)

        val unitText = getString(R.string.label_quantity_added, unitLabel)
        // The "*" in the quantity label is tinted with the alert color; the accessibility
        // delegates later replace that star with a spoken "required" phrase.
        binding.quantityInputLayout.hint =
            unitText.highlightText(
                "*",
                ResourcesCompat.getColor(resources, R.color.alert, theme),
                false
            )
        binding.odometerInputLayout.hint = getString(R.string.label_reading_At_fillup)
        binding.fullTankBtn.contentDescription = stringsProvider.getString(R.string.label_full_tank)

        binding.odometerInput.addTextChangedListener(EditTextWatcher(binding.odometerInput))
        // Quantity allows three decimals and cost two, matching the formatThreeDecimals and
        // formatTwoDecimals used when pre-filling.
        limitDecimals(binding.quantityInput, 3)
        limitDecimals(binding.costInput, 2)

        binding.costInput.setOnEditorActionListener { view, keyCode, event ->
            onCostEditorAction(view, keyCode, event)
        }
        binding.costInputLayout.hint = getString(R.string.label_fillup_total_cost)

        // Fields are filled from the fill-up or today's date only on a fresh start, so recreation
        // does not overwrite what the user typed.
        if (savedInstanceState == null) {
            val date: Date
            var isNotPartial = true

            if (isEditMode) {
                fillUp!!.run {
                    date = date()
                    isNotPartial = !partialTank()

                    // A focused odometer field gets the raw number so it can be edited directly;
                    // otherwise the formatted reading is shown.
                    val odometerText = if (binding.odometerInput.hasFocus()) {
                        mileage().toString()
                    } else {
                        EntitiesUtils.formatOdometer(mileage())
                    }
                    binding.odometerInput.setText(odometerText)

                    binding.quantityInput.setText(quantity().formatThreeDecimals())
                    binding.costInput.setText(cost().formatTwoDecimals())
                }
            } else {
                date = Calendar.getInstance().time
            }

            binding.dateInput.setDate(date.formatDateOrEmpty())
            // The full-tank switch is the inverse of partialTank; add mode starts with it checked.
            binding.fullTankBtn.isChecked = isNotPartial
        }

        binding.imageTankInfo.setOnClickListener { view -> showFillUpTypeInfo(view) }
        binding.nextBtn.setOnClickListener { view -> onSaveClicked(view) }
        ViewMarginHelper.adjust(binding.nextBtn, AdjustmentEdge.MARGIN_BOTTOM)

        setupInputDescriptions()
        binding.btnDelete.setOnClickListener { view -> onDeleteClicked(view) }

        // Back clears shouldSetResult and runs the change check without submitting, so edits
        // trigger the discard prompt instead of closing silently.
        onBackPressedDispatcher.addCallback(this) {
            shouldSetResult = false
            checkAllValues(false)
        }
    }

    /**
     * The also block inflates the save menu and sets up the action bar; the true it wraps is
     * discarded and super's result is returned.
     */
    override fun onCreateOptionsMenu(menu: Menu) = true.also {
        inflateSaveMenu(menu)
        setupActionBar()
    }.run { super.onCreateOptionsMenu(menu) }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Up and menu save share checkAllValues; only the save item passes true, which validates
     * strictly and persists.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            shouldSetResult = true
            if (isFromDashboard == true) {
                shouldSetResult = false
            }
            checkAllValues(false)
            true
        }

        R.id.menu_save -> {
            checkAllValues(true)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The previous page is empty for widget launches, "Dashboard" for dashboard launches, and
        // "Gas Mileage Tracker" otherwise; only widget launches add the sourceid context data.
        carCareTrackingHelper.trackState(
            state = "Gas Tracker Add Fill-Up",
            department = "GasTracker",
            previousPage = when {
                isFromWidget == true -> ""
                isFromDashboard == true -> "Dashboard"
                else -> "Gas Mileage Tracker"
            },
            contextData = if (isFromWidget == true)
                mapOf("sourceid" to "appwidget|CarCare|Fuel Tracker")
            else null
        )
    }

    /**
     * Installs accessibility delegates on the three required inputs and their layouts, so screen
     * readers announce a "required" phrase instead of the visual star.
     */
    private fun setupInputDescriptions() {

        // The when inside compares the receiver against the binding's layout instances, so only
        // these three layouts get a description.
        fun TextInputLayout.triggerAccessibilityDescription() {
            AccessibilityUtils.setAccessibilityDelegate(this) { info ->

                fun requiredDescription() = getString(R.string.hint_required)

                when (this) {
                    binding.costInputLayout -> {
                        // Empty cost reads as "Total cost in dollars, <required>"; with "12.50"
                        // entered it reads "12.50, Total cost in dollars, <required>".
                        val (content, required) = when (binding.costInput.text.toString()
                            .isEmpty()) {
                            true -> "Total cost in dollars" to requiredDescription()
                            false -> binding.costInput.text to "Total cost in dollars, ${requiredDescription()}"
                        }
                        info.contentDescription = "$content, $required"
                    }
                    // Any "*" in the layout hint becomes ", <required>"; a hint without a star is
                    // announced unchanged.
                    binding.odometerInputLayout -> info.contentDescription =
                        this.hint
                            .toString()
                            .replace("*", ", ${requiredDescription()}")
                    binding.quantityInputLayout -> info.contentDescription =
                        this.hint
                            .toString()
                            .replace("*", ", ${requiredDescription()}")
                }
            }
        }

        binding.costInputLayout.triggerAccessibilityDescription()
        binding.odometerInputLayout.triggerAccessibilityDescription()
        binding.quantityInputLayout.triggerAccessibilityDescription()

        // The same idea for the edit texts, but setting the node's hint text from the field's own
        // hint.
        fun TextInputEditText.triggerAccessibilityDescription() {
            AccessibilityUtils.setAccessibilityDelegate(this) { info ->

                val requiredDescription = ", " + getString(R.string.hint_required)

                when (this) {
                    binding.costInput ->
                        info.hintText = binding.costInput.hint.toString().replace("*", requiredDescription)

                    binding.odometerInput ->
                        info.hintText =
                            binding.odometerInput.hint.toString().replace("*", requiredDescription)

                    binding.quantityInput ->
                        info.hintText =
                            binding.quantityInput.hint.toString().replace("*", requiredDescription)
                }
            }
        }

        binding.costInput.triggerAccessibilityDescription()
        binding.odometerInput.triggerAccessibilityDescription()
        binding.quantityInput.triggerAccessibilityDescription()
    }

    private fun hasExistingFillUp() = fillUp != null

    private fun readIsFromDashboard() = intent.getBooleanExtra("is_from_dashboard", false)
    private fun readIsFromWidget() = intent.getBooleanExtra("is_from_widget", false)

    /**
     * Clear then addAll keeps the same list instance that checkAllValues sorts a copy of.
     */
    private fun updateFillUpList(dbList: List<GasFillUp>) {
        fillUpList.clear()
        fillUpList.addAll(dbList)
    }

    /**
     * Adds an input filter limiting decimal places and rounds to that many places when the field
     * loses focus.
     */
    fun limitDecimals(editText: EditText, maxDecimals: Int) {
        editText.addDecimalFilter(maxDecimals)
        editText.roundOnFocusLoss(maxDecimals)
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    private fun showFillUpTypeInfo(view: View) {
        InfoDialog.newInstance(R.string.info_fill_up_type).addTo(this)
    }

    /**
     * Compares date, cost, quantity, mileage and tank type with the originals (today, 0 or full
     * tank in add mode); andSubmit separates a save attempt from leaving the screen.
     */
    private fun checkAllValues(andSubmit: Boolean) {
        val firebaseRC = remoteConfig.get()

        ViewUtils.hideKeyboardForActivity(this)

        // In add mode the original date is today, so a date left on today counts as unchanged.
        val originalDate = if (isEditMode) fillUp!!.date() else Calendar.getInstance().time
        val dateChanged = !(binding.dateInput.dateString == originalDate.formatDateOrEmpty())

        val costChanged: Boolean
        // Upper bounds come from remote config, converted from Double to Float.
        val maxCost = firebaseRC.getDouble(MAX_COST.key).toFloat()
        val originalCost = if (isEditMode) fillUp!!.cost() else 0f
        // andSubmit is passed through, so validation may treat a save attempt differently from
        // leaving the screen.
        val newCost = ViewUtils.validateFloatInRange(
            binding.costInput,
            maxCost,
            getString(R.string.msg_no_cost_filled),
            getString(R.string.msg_cost_invalid, maxCost),
            andSubmit
        )

        // Exact Float comparison: entering 20.00 for a stored 20.0 counts as unchanged.
        costChanged = !(originalCost == newCost)

        val maxLitres = firebaseRC.getDouble(MAX_LITRES.key).toFloat()
        val maxGallons = firebaseRC.getDouble(MAX_GALLONS.key).toFloat()
        // Quantity limit follows the vehicle's unit: litres for metric, gallons otherwise.
        val maxQuantity = if (vehicle.metric()) maxLitres else maxGallons

        val originalQuantity: Float
        val quantityChanged: Boolean
        val newQuantity = ViewUtils.validateFloatInRange(
            binding.quantityInput, maxQuantity,
            getString(R.string.msg_no_quantity_filled, unitLabel.lowercase(Locale.ROOT)),
            getString(R.string.msg_quantity_invalid, maxQuantity),
            andSubmit
        )

        // In edit mode the original is liters for metric vehicles and gallons otherwise. Add
        // mode compares against 0.
        originalQuantity = if (isEditMode) {
            if (vehicle.metric()) {
                fillUp!!.liters()
            } else {
                fillUp!!.gallons()
            }
        } else {
            0f
        }
        quantityChanged = !(originalQuantity == newQuantity)

        // Read before the mileage check because history validation needs the fill-up's date.
        val dateMillis = binding.dateInput.getDateValue(this)

        val originalMileage: Int
        val mileageChanged: Boolean
        val newMileage: Int
        // In edit mode the original is km for metric vehicles and mi otherwise.
        // Add mode compares against 0.
        originalMileage = if (isEditMode) {
            fillUp!!.run {
                if (vehicle.metric()) {
                    km()
                } else {
                    mi()
                }
            }
        } else {
            0
        }
        // On save, the odometer is checked against the original value, the unit and the
        // date-sorted history for that date; when leaving, it is only parsed for the change
        // comparison.
        newMileage = if (andSubmit) {
            ViewUtils.validateMileageWithHistory(
                binding.odometerInput,
                originalMileage,
                vehicle.metric(),
                fillUpList.sortedWith(GasFillUpDateComparator()),
                dateMillis
            )
        } else {
            EntitiesUtils.parseOdometer(binding.odometerInput.text.toString())
        }

        mileageChanged = !(originalMileage == newMileage)

        val partialFuelTank = if (isEditMode) fillUp!!.partialTank() else false
        val partialTankChecked = !binding.fullTankBtn.isChecked
        val partialTankChanged = !(partialFuelTank == partialTankChecked)

        // All five values equal the originals, so there is nothing to save or discard and the
        // screen closes at once.
        if (!mileageChanged && quantityChanged.not() and costChanged.not() and
            dateChanged.not() and partialTankChanged.not()
        ) {
            Timber.d("checkAllValues: NOTHING changed -> exit")
            finish()
            return
        }

        // Leaving with changes asks for confirmation; only the dialog's positive action closes the
        // screen.
        if (andSubmit.not()) {
            Timber.d("checkAllValues: something changed -> show discard msg")
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction {
                    finish()
                }
                .addTo(this)
            return
        }

        // Each of mileage, quantity and cost must be positive; a cost of 0 leaves the screen open
        // with nothing saved.
        val shouldSave = newMileage > 0 && newQuantity > 0f && newCost > 0f

        when {
            shouldSave -> {
                if (newMileage <= 0) {
                    Timber.d("checkAllValues: mileage still not valid")
                    return
                }

                val newFillUp: GasFillUp

                if (isEditMode) {
                    fillUp!!.apply {
                        // If the chosen day matches the stored day, the original Date is kept with
                        // its time of day; e.g. a fill-up stored at 14:30 keeps 14:30 when only
                        // the cost is edited.
                        val finalDate = if (Utils.compareDatesWithoutTime(dateMillis, date()) == 0) {
                            date()
                        } else {
                            dateMillis
                        }

                        // Every stored value not edited here is copied from the existing fill-up,
                        // and the result keeps its localId.
                        newFillUp = GasFillUp.createFull(
                            serverId(),
                            vehicle.id(),
                            newMileage,
                            newQuantity,
                            newCost,
                            finalDate,
                            partialTankChecked,
                            null,
                            fuelEfficiency(),
                            missedFillUp(),
                            km(),
                            mi(),
                            mpg(),
                            kmpl(),
                            lp100km(),
                            gallons(),
                            liters()
                        ).withId(this.localId())
                    }

                    Timber.d(
                        "checkAllValues: mileageChanged=$mileageChanged & " +
                                "quantityChanged=$quantityChanged & " +
                                "costChanged=$costChanged & " +
                                "dateChanged=$dateChanged" +
                                " & partialTankChanged=$partialTankChanged"
                    )
                    Timber.d("checkAllValues: EDITED fillUp=$newFillUp")


                } else {
                    // Add mode builds a fill-up without a local id from the entered values; the
                    // tracking event is sent only for new fill-ups.
                    newFillUp =
                        GasFillUp.create(vehicle.id(), newMileage, newQuantity, newCost, dateMillis, partialTankChecked, null)
                    carCareTrackingHelper.trackEvent(
                        "GasTrackerFillUp",
                        "Gas Tracker Add Fill-Up",
                        "GasTracker"
                    )
                    Timber.d("checkAllValues: ADD NEW fillUp=$newFillUp")
                }

                // The view model receives the edit flag and the unit so it can update or insert;
                // widgets are notified before closing.
                viewModel.manageFillUp(vehicle, newFillUp, isEditMode, vehicle.metric())
                widgetDataChangeNotifier.sendUpdateToWidgets()
                finish()
            }

            else -> {
                Timber.d("checkAllValues: something changed but there are some invalid values")
            }
        }
    }

    /**
     * Returns null when the extra is absent, which is how add mode is signalled.
     */
    private fun readFillUpExtra() = intent.getParcelableExtra<GasFillUp>(FILL_UP_EXTRA)
    private fun createUnitLabel() = if (vehicle.metric()) {
        getString(R.string.label_litres)
    } else {
        getString(R.string.label_gallons)
    }

    /**
     * The next action on cost moves focus off the inputs and opens the date picker; returning true
     * consumes the action, other actions fall through.
     */
    private fun onCostEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (ViewUtils.isNextAction(actionId, keyEvent)) {
            binding.fillUpLinLayout.requestFocus()
            binding.dateInput.openDatePicker(this)
            return true
        }
        return false
    }

    private fun onSaveClicked(view: View) {
        checkAllValues(true)
    }

    /**
     * Deletion happens only after confirmation and passes the current fill-up with the view
     * model's vehicle before closing.
     */
    private fun onDeleteClicked(view: View) {
        ConfirmDialog.newInstance(R.string.msg_confirm_delete_fill_up)
            .setPositiveAction {
                val fillUp = fillUp
                viewModel.deleteFillUps(listOf(fillUp), viewModel.getVehicle())
                finish()
            }
            .addTo(this)
    }

    /**
     * Orders fill-ups by date in milliseconds, earliest first.
     */
    class GasFillUpDateComparator : Comparator<GasFillUp> {
        override fun compare(o1: GasFillUp, o2: GasFillUp): Int {
            return compareValues(o1.date().time, o2.date().time)
        }
    }

    companion object IntentFactory {
        private const val FILL_UP_EXTRA = "fillUp"

        /**
         * Builds the launch intent with the vehicle, the optional fill-up (null for add mode) and
         * the two origin flags under the keys the readers above use.
         */
        fun createIntent(
            context: Context, vehicle: Vehicle, fillUp: GasFillUp?,
            isFromDashboard: Boolean = false, isFromWidget: Boolean = false
        ) = Intent(context, ManageGasFillUpActivity::class.java).putExtra("vehicle", vehicle as android.os.Parcelable)
            .putExtra(FILL_UP_EXTRA, fillUp as android.os.Parcelable?)
            .putExtra("is_from_dashboard", isFromDashboard)
            .putExtra("is_from_widget", isFromWidget)

    }
}
