/*
 * Lets the user adjust a vehicle's sale type, condition, zip code, odometer, trim and trim
 * options, shows a recalculated value, and saves it. Two VehiclePriceTemp copies drive the screen.
 * initialPriceData stays as received, while the input listeners edit currentPriceData in place and
 * send it to DranoniaValueViewModel through submitPriceUpdate. Results come back on the view
 * model's uiModel stream, and handleUiModel routes them either to the preview path
 * (handlePriceInfo) or to the save path (handleSaveStatus). Inputs are bound first by
 * bindPriceData and renderOptions, and only then does setupListeners attach listeners.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.api.send.UpdateVehiclePriceData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.PriceInfo
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.PriceTrimOption
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.autovalue.VehiclePriceTemp
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityDranoniaValueBinding
import com.dranonia.tormerex.databinding.ListItemCheckableBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView
import com.dranonia.tormerex.feature.common.view.dialog.ValueInfoDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.job.util.JobStatus.JobProgress
import com.dranonia.tormerex.network.job.util.JobStatusWithValue
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Expects the intent built by createIntent: onCreate dereferences the vehicle-with-price and
 * trade-in link extras with !!, so starting it without them throws. State that must survive
 * recreation is written in onSaveInstanceState and read back in onCreate. The restored values are
 * rebound in onRestoreInstanceState rather than in onCreate.
 */
class DranoniaValueActivity : ZipSearchActivity(), BaseActivity.ActivityListener {

    private lateinit var binding: ActivityDranoniaValueBinding
    /**
     * Holds the uiModel subscription made in onCreate; it is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * These lists sort the current trim's options by category and are refilled by
     * sortOptionsByType on every renderOptions call. Listeners replace entries here and in the
     * trim's options array together, and they find entries by equality.
     */
    private var exteriorColors: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Receives the options flagged isSeats. With two or more it shows seatsSpinner; with exactly
     * one it shows a checkbox row.
     */
    private var installedOptions: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Receives the options flagged isTransmission. With two or more it shows transmissionSpinner;
     * with exactly one it shows a checkbox row.
     */
    private var wheelOptions: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Receives the options flagged isDriveType, shown in driveTypeSpinner only when there are two
     * or more.
     */
    private var packageOptions: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Receives the options flagged isBedLength, shown in bedLengthSpinner only when there are two
     * or more.
     */
    private var interiorOptions: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Receives the options flagged isFeature; each one becomes a checkbox row in carFeaturesZone.
     */
    private var otherOptions: MutableList<PriceTrimOption> = ArrayList()
    /**
     * Every color listed for the vehicle, sorted in onCreate and handed to the exterior color
     * adapter next to the trim's own colors.
     */
    private lateinit var otherColors: Array<String>
    /**
     * Feature names of the rendered trim, or an empty list when the trim has none.
     */
    private var featureList: List<String> = ArrayList()

    private lateinit var exteriorColorAdapter: ExteriorColorAdapter
    /**
     * The odometer TextWatcher currently attached. setupListeners runs more than once, so it
     * removes this watcher before adding a new one; otherwise watchers would stack.
     */
    private var odometerWatcher: EditTextWatcher? = null

    /**
     * Snapshot of the values as received. It is compared with currentPriceData by equality to
     * decide whether the save bar shows, and by isSameCategory to decide whether the save dialog
     * is needed.
     */
    private lateinit var initialPriceData: VehiclePriceTemp
    /**
     * Working copy that the listeners mutate in place and submit. It is rebuilt from the intent
     * only after a non-network load error.
     */
    private lateinit var currentPriceData: VehiclePriceTemp

    /**
     * Price from the latest displayable load result. Together with its formatted text and display
     * status, it feeds VehiclePrice.fromTemp on save, and all three are kept across recreation.
     */
    private var currentPrice = 0
    private var currentFormattedPrice: String? = null
    private var currentDisplayStatus: String? = null

    internal lateinit var valueViewModel: DranoniaValueViewModel

    /**
     * Zip and trim of the last request that produced a displayable price. handlePriceInfo puts
     * them back when the server rejects the zip or reports a null trim index.
     */
    private var lastValidZip: String? = null
    private var lastValidTrim: FullPriceTrim? = null

    /**
     * May be empty. In that case the sell banner's button fetches the link instead of opening it.
     */
    internal lateinit var tradeInLink: String
    internal lateinit var initialVehicleWithPrice: VehicleWithPrice

    /**
     * Reads state, creates the view model, fills labels and spinners, then binds values and
     * attaches listeners. On a fresh start both price copies are built from the intent as separate
     * instances. On recreation everything comes from the bundle, and binding plus listener setup
     * is left to onRestoreInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        if (isFinishing) {
            return
        }
        binding = ActivityDranoniaValueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.valueItemHeader.vertical.visibility = View.GONE

        if (savedInstanceState == null) {
            initialVehicleWithPrice = intent.getParcelableExtra(EXTRA_VEHICLE_WITH_PRICE)!!
            tradeInLink = intent.getStringExtra(EXTRA_TRADE_IN_LINK)!!
            initialPriceData = VehiclePriceTemp(
                initialVehicleWithPrice.vehicle,
                initialVehicleWithPrice.priceTrims
            )
            currentPriceData = VehiclePriceTemp(
                initialVehicleWithPrice.vehicle,
                initialVehicleWithPrice.priceTrims
            )
            // The starting zip and trim count as the last valid ones until a load succeeds, so a
            // first rejected request can fall back to them.
            lastValidZip = currentPriceData.zipCode

            lastValidTrim = currentPriceData.fullPriceTrim
        } else {
            initialVehicleWithPrice =
                savedInstanceState.getParcelable(SAVESTATE_INITIAL_VEHICLE_WITH_PRICE)!!
            tradeInLink = savedInstanceState.getString(SAVESTATE_TRADE_IN_LINK)!!
            // The price copies are stored as Serializable, and the vehicle and trim as Parcelable.
            // Keys and types here must match those written in onSaveInstanceState.
            currentPriceData =
                savedInstanceState.getSerializable(SAVESTATE_CURRENT_PRICE_DATA) as VehiclePriceTemp
            initialPriceData =
                savedInstanceState.getSerializable(SAVESTATE_INITIAL_PRICE_DATA) as VehiclePriceTemp
            currentPrice = savedInstanceState.getInt(SAVESTATE_CURRENT_PRICE)
            currentFormattedPrice = savedInstanceState.getString(SAVESTATE_CURRENT_FORMATTED_PRICE)
            currentDisplayStatus = savedInstanceState.getString(SAVESTATE_CURRENT_DISPLAY_STATUS)
            lastValidZip = savedInstanceState.getString(SAVESTATE_LAST_VALID_ZIP)
            lastValidTrim = savedInstanceState.getParcelable(SAVESTATE_LAST_VALID_TRIM)
        }
        val vehicle = initialVehicleWithPrice.vehicle
        valueViewModel = ViewModelProvider(
            this@DranoniaValueActivity,
            viewModelFactory
        )
            .get(DranoniaValueViewModel::class.java)
        // The view model is tied to this vehicle id before the uiModel subscription further down.
        valueViewModel.init(vehicle.id())
        otherColors = initialVehicleWithPrice.allColors
        // Sorted in place, so the full color list reaches the adapter in natural String order.
        otherColors.sort()

        if (vehicle.isTradeInLeadEligible()) {
            val tradeInRoot = binding.sellYourCarBanner.root
            tradeInRoot.visibility = View.VISIBLE
            binding.sellYourCarBanner.sellYourCarGetOffersButton.setOnClickListener {
                // With a known link the tap opens the browser. With an empty link the tap only
                // fetches the link on the IO dispatcher and stores it, so a later tap is needed to
                // open it.
                if (tradeInLink.isNotEmpty()) {
                    val baseActivity = tradeInRoot.context.baseActivity()
                        ?: return@setOnClickListener
                    Utils.openBrowser(baseActivity, tradeInLink, true)
                } else {
                    // No link known yet, load it in the background
                    lifecycleScope.launch(Dispatchers.IO) {
                        tradeInLink = valueViewModel.fetchTradeInLink(vehicle)
                    }
                }
            }
        }

        binding.valueItemHeader.heading.text = vehicle.price().formattedPrice()
        val saleType = vehicle.price().typeOfSale()
        if (saleType != null) {
            binding.valueItemHeader.label.setText(saleType.cfxValueLabelResId)
        }

        // The hint and spoken label follow the vehicle's metric flag, the same flag
        // validateOdometer uses for units.
        binding.inputOdometer.hint =
            getString(if (vehicle.metric()) R.string.label_mileage_km else R.string.label_mileage)
        binding.inputOdometer.contentDescription =
            getString(
                if (vehicle.metric())
                    R.string.label_mileage_km
                else
                    R.string.label_mileage
            )

        exteriorColorAdapter = ExteriorColorAdapter(this@DranoniaValueActivity)

        setupSpinners()

        // Values are bound before listeners are attached, so the initial setText and setSelection
        // calls run while those views have no listener set.
        if (savedInstanceState == null) {
            bindPriceData(currentPriceData, true)
            setupListeners()
        }

        // currentFormattedPrice is null on a fresh start, so the preview text stays empty until
        // the first load result. After recreation it shows the restored value.
        binding.currentValue.text = vehicle.price().formattedPrice()
        binding.valueWithChanges.text = currentFormattedPrice

        updateContentDescription()

        // Focus and the pane title go to the header, so accessibility services start at the value
        // heading.
        binding.valueItemHeader.heading.requestFocus()
        ViewCompat.setAccessibilityPaneTitle(
            binding.valueItemHeader.root,
            binding.valueItemHeader.label.text.toString()
        )

        binding.valueItemHeader.root.contentDescription =
            getString(
                R.string.content_desc_history_based_value_section,
                binding.valueItemHeader.heading.text
            )

        binding.saleTypeInfoBtn.setOnClickListener { showTypeOfSaleInfo() }
        binding.currentConditionInfoBtn.setOnClickListener { showConditionInfo() }
        binding.saveBtn.setOnClickListener { onSaveClicked() }

        val bottomPadding = binding.bottomView
        ViewMarginHelper.adjust(bottomPadding, AdjustmentEdge.PADDING_BOTTOM)

        // The info icons in both feature headers open explanation dialogs.
        binding.carFeaturesHeader.binding.headerRightIcon.visibility = View.VISIBLE
        binding.carFeaturesHeader.binding.headerRightIcon.setOnClickListener { showOptionalFeaturesInfo() }
        binding.installedFeaturesHeader.binding.headerRightIcon.visibility = View.VISIBLE
        binding.installedFeaturesHeader.binding.headerRightIcon.setOnClickListener { showInstalledFeaturesInfo() }

        binding.showLessInstalledFeatures.setOnClickListener { onShowLessFeatures(it) }

        // Each ui model is logged on the emitting thread and then handled on the main thread. A
        // stream error goes to logError and ends this subscription.
        disposables.add(valueViewModel.uiModel()
            .doOnNext { logUiModel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleUiModel(it) },
                { logError(it) }))

        // Both feature toggles are reported to accessibility services as buttons.
        AccessibilityUtils.setAccessibilityDelegate(binding.showMoreInstalledFeatures) { addShowMoreRole(it) }
        AccessibilityUtils.setAccessibilityDelegate(binding.showLessInstalledFeatures) { addShowLessRole(it) }

        setupZipInput()

        // Back presses go through onBackPressedCallback, which tracks the event before the default
        // back handling runs.
        onBackPressedDispatcher.addCallback(this) { onBackPressedCallback(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dranonia_value_disclaimer, menu)
        return true
    }

    /**
     * Clearing disposes the uiModel subscription, so no further ui models are handled once the
     * activity is destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The up button is tracked and then handled by the superclass. The disclaimer item opens a
     * dialog stamped with the current date and with the time in the device's time format.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                carCareTrackingHelper.trackEvent(applicationContext, "tradein_value_back")
                return super.onOptionsItemSelected(item)
            }
            R.id.menu_value_disclaimer -> {
                val now = Calendar.getInstance().time
                ValueInfoDialog.newInstance(
                    getString(R.string.label_history_based_value),
                    stringsProvider.getFormattedString(
                        R.string.msg_cfx_value_disclaimer,
                        now.formatDateOrEmpty(),
                        DateFormat.getTimeFormat(this@DranoniaValueActivity).format(now)
                    )
                )
                    .addTo(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs after onStart on recreation. Passing setZip false leaves the zip field alone, so the
     * text the view restored stays. Listeners are attached after the rebind, and the save bar
     * returns if the restored edits differ from the initial values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bindPriceData(currentPriceData, false)
        setupListeners()
        setSaveProgressVisible(currentPriceData != initialPriceData)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Writes every field that onCreate reads back on recreation; a key added here needs a matching
     * read there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(SAVESTATE_INITIAL_VEHICLE_WITH_PRICE, initialVehicleWithPrice)
        outState.putString(SAVESTATE_TRADE_IN_LINK, tradeInLink)
        outState.putSerializable(SAVESTATE_CURRENT_PRICE_DATA, currentPriceData)
        outState.putSerializable(SAVESTATE_INITIAL_PRICE_DATA, initialPriceData)
        outState.putInt(SAVESTATE_CURRENT_PRICE, currentPrice)
        outState.putString(SAVESTATE_CURRENT_FORMATTED_PRICE, currentFormattedPrice)
        outState.putString(SAVESTATE_CURRENT_DISPLAY_STATUS, currentDisplayStatus)
        outState.putString(SAVESTATE_LAST_VALID_ZIP, lastValidZip)
        outState.putParcelable(SAVESTATE_LAST_VALID_TRIM, lastValidTrim)
        super.onSaveInstanceState(outState)
    }

    /**
     * The toolbar shows the vehicle's display title once the vehicle is ready.
     */
    override fun onVehicleReady(vehicle: Vehicle) {
        setToolbarTitle(vehicle.getDisplayTitle())
    }

    /**
     * Reports the screen state with the vehicle's dashboard strength each time the activity
     * starts, including returns from the background.
     */
    override fun onStart() {
        super.onStart()
        val dashboardStrength: Int = initialVehicleWithPrice.vehicle.dashboardStrength()
        val params = mapOf("dashboardstrength" to dashboardStrength)
        carCareTrackingHelper.trackState(
            "History-Based Value",
            "Dashboard",
            "Dashboard",
            params
        )
    }

    /**
     * Sends a save of currentPriceData through the view model; the outcome arrives in
     * handleSaveStatus. onSaveClicked calls it directly, and it is also ValueSaveDialog's save
     * listener.
     */
    internal fun onValueSaveChangesClicked(priceData: VehiclePriceTemp) {
        carCareTrackingHelper.trackEvent("ValuePageEditSave", "History-Based Value", "Dashboard")
        Timber.d("onValueSaveChangesClicked: $priceData")
        valueViewModel.saveVehiclePrice(UpdateVehiclePriceData(currentPriceData))
    }

    /**
     * Detaches the listeners that setupListeners attaches, so bindPriceData can reset the inputs
     * without them. The trim check mirrors setupListeners, which only sets a trim listener when
     * there are several trims. The odometer TextWatcher is not removed here, because
     * setupListeners swaps it itself.
     */
    private fun clearListeners() {
        binding.autoCompleteZip.onFocusChangeListener = null
        binding.autoCompleteZip.setOnEditorActionListener(null)
        binding.editTextOdometer.onFocusChangeListener = null
        binding.editTextOdometer.setOnEditorActionListener(null)
        binding.saleTypeSpinner.setOnItemSelectedListener(null)
        binding.currentConditionSpinner.setOnItemSelectedListener(null)
        if (initialVehicleWithPrice.priceTrims.size > 1) {
            binding.trimLevelSpinner.setOnItemSelectedListener(null)
        }
        binding.exteriorColorSpinner.setOnItemSelectedListener(null)
        binding.seatsSpinner.setOnItemSelectedListener(null)
        binding.transmissionSpinner.setOnItemSelectedListener(null)
    }

    /**
     * Save requests and all other requests share one stream; requestType picks the handler.
     */
    private fun handleUiModel(uiModel: DranoniaValueUiModel) {
        val jobStatus = uiModel.jobStatus
        if (uiModel.requestType == DranoniaValueUiModel.RequestType.SAVE) {
            handleSaveStatus(jobStatus)
        } else {
            handleLoadStatus(jobStatus)
        }
    }

    /**
     * Returns the position of the first trim in the intent's list that isSameTrim as the given
     * one, or -1 when none matches. That position is the trim spinner's item position, because
     * setupSpinners fills the spinner from the same list in the same order.
     */
    private fun findTrimIndex(selectedTrim: FullPriceTrim): Int {
        for (index in initialVehicleWithPrice.priceTrims.indices) {
            val fullPriceTrim: FullPriceTrim = initialVehicleWithPrice.priceTrims[index]
            if (fullPriceTrim.priceTrim.isSameTrim(selectedTrim.priceTrim)) {
                return index
            }
        }
        return -1
    }

    /**
     * Shows or hides the bottom view, whose description names the current and preview values. The
     * first time it is shown, a centered long toast also appears and the settings flag is set, so
     * later calls never show the toast again.
     */
    private fun setSaveProgressVisible(visible: Boolean) {
        if (visible && !settings.get().isDranoniaValueToastShown()) {
            settings.get().setDranoniaValueToastShown()
            Toast.makeText(
                this@DranoniaValueActivity, R.string.msg_value_toast, Toast.LENGTH_LONG
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
        binding.bottomView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * While a load runs, this swaps the preview values for a progress bar and disables save. It
     * does nothing once the activity is finishing or destroyed, since results can still arrive
     * then.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        binding.linearLayoutValuePreview.visibility =
            if (visible) View.GONE else View.VISIBLE
        binding.progressBarValuePreview.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.saveBtn.isEnabled = !visible
    }

    /**
     * The sale type and condition spinners use fixed string arrays. setupListeners turns a
     * position into an enum with valueOf(position), and bindPriceData turns it back into a
     * position with ordinal, so the arrays must keep the enums' order. The trim spinner is hidden
     * when the intent holds exactly one trim.
     */
    private fun setupSpinners() {
        val saleTypeAdapter = PromptSpinnerAdapter(this)
        saleTypeAdapter.setItems(resources.getStringArray(R.array.type_of_sale))
        binding.saleTypeSpinner.setAdapter(saleTypeAdapter)

        val conditionAdapter =
            PromptSpinnerAdapter(this)
        conditionAdapter.setItems(resources.getStringArray(R.array.condition))
        binding.currentConditionSpinner.setAdapter(conditionAdapter)

        if (initialVehicleWithPrice.priceTrims.size == 1) {
            binding.trimLevelSpinner.visibility = View.GONE
        } else {
            binding.trimLevelSpinner.visibility = View.VISIBLE
            val trimLevelAdapter =
                PromptSpinnerAdapter(this)
            trimLevelAdapter.setItems(initialVehicleWithPrice.priceTrims
                .map { it.priceTrim.getFullName() }.toTypedArray())
            binding.trimLevelSpinner.setAdapter(trimLevelAdapter)
        }
    }

    /**
     * Called once from onCreate rather than from setupListeners, so this watcher is never cleared
     * and rebuilt with the other listeners.
     */
    private fun setupZipInput() {
        binding.autoCompleteZip.addTextChangedListener(ZipTextWatcher(binding.autoCompleteZip, this))

        // When the field has text, the spoken description is the normalized zip followed by the
        // zip code label. With empty text the default description stays.
        AccessibilityUtils.setAccessibilityDelegate(binding.autoCompleteZip) { info ->
            if (binding.autoCompleteZip.text.toString().isNotEmpty()) {
                info.setContentDescription(
                    " " + Utils.normalizeText(binding.autoCompleteZip.text.toString()) +
                            " " + getString(R.string.label_zip_code)
                )
            }
        }
    }

    /**
     * Attaches every edit listener, and each one writes into currentPriceData and submits. This
     * runs from onCreate, from onRestoreInstanceState and after a load error. The setters replace
     * earlier listeners, and the odometer watcher is removed explicitly.
     */
    private fun setupListeners() {
        // The zip is validated when the field loses focus, not on each keystroke.
        binding.autoCompleteZip.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateZipCode(binding.autoCompleteZip)
            }
        }

        binding.autoCompleteZip.setOnEditorActionListener { view, actionId, event ->
            onZipEditorAction(binding.autoCompleteZip, view, actionId, event)
        }

        odometerWatcher?.let { binding.editTextOdometer.removeTextChangedListener(it) }
        val odometerTextWatcher = EditTextWatcher(binding.editTextOdometer)
        binding.editTextOdometer.addTextChangedListener(odometerTextWatcher)
        odometerWatcher = odometerTextWatcher

        binding.editTextOdometer.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateOdometer(
                        binding.editTextOdometer,
                        initialVehicleWithPrice.vehicle.metric()
                    )
                }
            }

        binding.editTextOdometer.setOnEditorActionListener { view, actionId, event ->
            onMileageEditorAction(binding.editTextOdometer, view, actionId, event)
        }

        binding.saleTypeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                currentPriceData.typeOfSale = VehicleSaleType.valueOf(position)
                submitPriceUpdate(currentPriceData)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })

        binding.currentConditionSpinner.setOnItemSelectedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    currentPriceData.condition = VehicleCondition.valueOf(position)
                    submitPriceUpdate(currentPriceData)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            })

        // Matches clearListeners: only a vehicle with several trims gets a trim listener.
        if (initialVehicleWithPrice.priceTrims.size > 1) {
            binding.trimLevelSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val trim = initialVehicleWithPrice.priceTrims[position]
                    Timber.d("Trim selected: $trim")
                    // A request goes out only when the picked trim differs from the current one.
                    // The options are re-rendered from currentPriceData's trim in either case.
                    if (!currentPriceData.matchesTrim(trim.priceTrim)) {
                        currentPriceData.fullPriceTrim = trim
                        submitPriceUpdate(currentPriceData)
                    }
                    val data = currentPriceData
                    renderOptions(data.fullPriceTrim)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            })
        }
        binding.exteriorColorSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The placeholder row expands the color list and reopens the dropdown instead of
                // selecting a color.
                if (exteriorColorAdapter.isPlaceholderItem(position)) {
                    exteriorColorAdapter.showMoreColors()
                    binding.exteriorColorSpinner.performClick()
                    return
                }
                val selectedColor = exteriorColorAdapter.getItemText(position)
                // The prompt text is ignored, and a request goes out only when selectExteriorColor
                // reports a change.
                if (selectedColor != getString(R.string.select_color) && selectExteriorColor(
                        selectedColor
                    )
                ) {
                    submitPriceUpdate(currentPriceData)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })

        // installedOptions was filled by the renderOptions call inside bindPriceData, which runs
        // before this method, so the count reflects the bound trim.
        if (installedOptions.size > 1) {
            binding.seatsSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    for (i in installedOptions.indices) {
                        // Only the picked position becomes enabled. Each new option replaces the
                        // old one both in the trim's options array (found by equality) and in
                        // installedOptions.
                        val newOption = installedOptions[i].withEnabled(i == position)!!
                        val options = currentPriceData.fullPriceTrim.options!!
                        options[options.indexOf(installedOptions[i])] = newOption
                        installedOptions[i] = newOption
                        submitPriceUpdate(currentPriceData)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            })
        }

        if (wheelOptions.size > 1) {
            binding.transmissionSpinner.setOnItemSelectedListener(
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Only the picked position becomes enabled in wheelOptions.
                        for (i in wheelOptions.indices) {
                            wheelOptions[i] = wheelOptions[i].withEnabled(i == position)
                            submitPriceUpdate(currentPriceData)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                })
        }
    }

    /**
     * Returns true when the zip is acceptable. A valid zip that differs from the current one is
     * stored and submitted; an equal zip sends nothing. An empty field is accepted only while the
     * current data also has no zip; otherwise the no-zip error shows. Any other message is shown
     * and rejects the input.
     */
    internal fun validateZipCode(zipInput: EditText): Boolean {
        val zip = zipInput.text.toString()
        when (val error = Utils.validateZipCode(zip, this)) {
            null -> {
                ViewUtils.clearError(zipInput)
                if (zip != currentPriceData.zipCode) {
                    Timber.d("validateZipCode: new zip code = $zip")
                    currentPriceData.zipCode = zip
                    submitPriceUpdate(currentPriceData)
                } else {
                    Timber.d("validateZipCode: SAME zip code value")
                }
            }
            // This branch matches by comparing the returned error with the no-zip message text.
            resources.getText(R.string.msg_no_zip_filled) -> {
                if (!TextUtils.isEmpty(currentPriceData.zipCode)) {
                    ViewUtils.showInputError(zipInput, error, false)
                    return false
                }
            }
            else -> {
                ViewUtils.showInputError(zipInput, error, false)
                return false
            }
        }
        return true
    }

    /**
     * Returns true for a valid reading; ViewUtils.validateMileageSinceLastOdo returns -1 to
     * reject. A valid reading is rewritten in formatted form with the cursor at the end. The
     * change check uses the display unit. For a metric vehicle a changed value goes through
     * EntitiesUtils.convertOdometer before it is stored as a string and submitted.
     */
    internal fun validateOdometer(mileageInput: EditText, isMetric: Boolean): Boolean {
        val previousOdometer = currentPriceData.getOdometerValue(isMetric)
        var newOdometer = ViewUtils.validateMileageSinceLastOdo(mileageInput, vehicle)
        if (newOdometer != -1) {
            ViewUtils.clearError(mileageInput)
            val formatted = EntitiesUtils.formatOdometer(newOdometer)
            mileageInput.setText(formatted)
            mileageInput.setSelection(formatted.length)

            if (newOdometer != previousOdometer) {
                newOdometer = when (isMetric) {
                    true -> EntitiesUtils.convertOdometer(newOdometer, false)
                    false -> newOdometer
                }
                currentPriceData.odometer = newOdometer.toString()
                submitPriceUpdate(currentPriceData)
            } else {
                Timber.d("validateOdometer: SAME odometer value")
            }
        }
        return newOdometer != -1
    }

    /**
     * Returning true consumes the Done action, so an invalid zip keeps it from being handled
     * further. A valid zip returns false, and the default handling, such as closing the keyboard,
     * goes on.
     */
    private fun onZipEditorAction(
        zipInput: SearchTextView,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return !validateZipCode(zipInput)
        }
        return false
    }

    /**
     * Same rule as onZipEditorAction: an invalid reading consumes Done, and a valid one lets it
     * through.
     */
    private fun onMileageEditorAction(
        mileageInput: TextInputEditText,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return !validateOdometer(mileageInput, initialVehicleWithPrice.vehicle.metric())
        }
        return false
    }

    /**
     * Rebuilt after each new preview, so the spoken summary reads the current value label and
     * value, then the preview label and value.
     */
    private fun updateContentDescription() {
        binding.bottomView.contentDescription = "${getString(R.string.label_current_value)} is, " +
            "${binding.currentValue.text}, and ${getString(R.string.label_preview_with_changes)}, " +
            binding.valueWithChanges.text
    }

    /**
     * Pushes a VehiclePriceTemp into the inputs in this order: the zip (only when setZip is true),
     * the odometer in the vehicle's unit, the enum spinners by ordinal, the trim through
     * findTrimIndex, then the option widgets through renderOptions. If the given trim is null, the
     * initial trim is selected instead.
     */
    private fun bindPriceData(priceData: VehiclePriceTemp, setZip: Boolean) {
        if (setZip) {
            binding.autoCompleteZip.setText(priceData.zipCode)
        }
        binding.editTextOdometer.setText(
            priceData.getFormattedOdometer(initialVehicleWithPrice.vehicle.isMetric())
        )
        binding.saleTypeSpinner.setSelectionAnimated(priceData.typeOfSale.ordinal, false)
        binding.currentConditionSpinner.setSelectionAnimated(priceData.condition.ordinal, false)

        // Also runs with a single trim, where the spinner is hidden.
        if (initialVehicleWithPrice.priceTrims.isNotEmpty()) {
            binding.trimLevelSpinner.setSelection(
                findTrimIndex(
                    (priceData.fullPriceTrim ?: initialPriceData.fullPriceTrim)!!
                )
            )
        }

        renderOptions(priceData.fullPriceTrim)
    }

    /**
     * Rebuilds every option widget for a trim. Each spinner category shows a spinner only with two
     * or more choices and preselects the last default one. Single seats and transmission options,
     * plus all feature options, become checkbox rows. The feature list is then reset and rendered.
     */
    private fun renderOptions(fullPriceTrim: FullPriceTrim) {

        val priceTrimOptions = fullPriceTrim.options
        sortOptionsByType(priceTrimOptions)

        val exteriorColorSpinner = binding.exteriorColorSpinner
        // The adapter receives the trim's colors, already sorted by sortOptionsByType, plus the
        // full color list. The last color marked default is selected.
        exteriorColorAdapter.setColors(exteriorColors.map { it.component() }.toTypedArray(), otherColors)
        exteriorColorSpinner.setAdapter(exteriorColorAdapter)
        exteriorColors.lastOrNull { it.componentDefault() }?.let {
            exteriorColorSpinner.setSelection(exteriorColorAdapter.indexOfColor(it.component()))
        }

        val interiorColorSpinner = binding.seatsSpinner
        if (installedOptions.size > 1) {
            interiorColorSpinner.visibility = View.VISIBLE
            val adapter =
                PromptSpinnerAdapter(this)
            adapter.setItems(installedOptions.map { it.component() }.toTypedArray())
            interiorColorSpinner.setAdapter(adapter)
            // lastOrNull finds the last default option and lastIndexOf gives its position. With no
            // default option these give null and -1.
            interiorColorSpinner.setSelection(
                installedOptions.lastIndexOf(
                    installedOptions.lastOrNull { it.componentDefault() }
                )
            )
        } else {
            interiorColorSpinner.visibility = View.GONE
        }

        val interiorTypeSpinner = binding.bedLengthSpinner
        if (interiorOptions.size > 1) {
            interiorTypeSpinner.visibility = View.VISIBLE
            val adapter =
                PromptSpinnerAdapter(this)
            adapter.setItems(interiorOptions.map { it.component() }.toTypedArray())
            interiorTypeSpinner.setAdapter(adapter)
            interiorTypeSpinner.setSelection(
                interiorOptions.lastIndexOf(
                    interiorOptions.lastOrNull { it.componentDefault() }
                )
            )
        } else {
            interiorTypeSpinner.visibility = View.GONE
        }

        val packageSpinner = binding.driveTypeSpinner
        if (packageOptions.size > 1) {
            packageSpinner.visibility = View.VISIBLE
            val adapter =
                PromptSpinnerAdapter(this)
            adapter.setItems(packageOptions.map { it.component() }.toTypedArray())
            packageSpinner.setAdapter(adapter)
            packageSpinner.setSelection(
                packageOptions.lastIndexOf(
                    packageOptions.lastOrNull { it.componentDefault() }
                )
            )
        } else {
            packageSpinner.visibility = View.GONE
        }

        val transmissionSpinner = binding.transmissionSpinner
        if (wheelOptions.size > 1) {
            transmissionSpinner.visibility = View.VISIBLE
            val adapter =
                PromptSpinnerAdapter(this)
            adapter.setItems(wheelOptions.map { it.component() }.toTypedArray())
            transmissionSpinner.setAdapter(adapter)
            transmissionSpinner.setSelection(
                wheelOptions.lastIndexOf(
                    wheelOptions.lastOrNull { it.componentDefault() }
                )
            )
        } else {
            transmissionSpinner.visibility = View.GONE
        }

        // Only single seats and single transmission options join the checkbox rows; a single
        // bed-length or drive-type option gets no widget.
        val filteredOptions: MutableList<PriceTrimOption> = ArrayList()
        if (installedOptions.size == 1) {
            filteredOptions.add(installedOptions[0])
        }
        if (wheelOptions.size == 1) {
            filteredOptions.add(wheelOptions[0])
        }
        filteredOptions.addAll(otherOptions)

        binding.carFeaturesZone.removeAllViews()

        binding.carFeaturesHeader.visibility =
            if (filteredOptions.isEmpty()) View.GONE else View.VISIBLE

        for (option in filteredOptions) {
            val optionBinding = ListItemCheckableBinding.inflate(
                LayoutInflater.from(binding.root.context), null, false
            )
            optionBinding.setLabel(option.component())
            optionBinding.setChecked(option.componentDefault())
            // The row's tag holds its option, so onOptionToggled can tell which option was tapped.
            optionBinding.root.tag = option
            optionBinding.setClickListener { v: View? -> onOptionToggled(optionBinding, v!!) }
            binding.carFeaturesZone.addView(optionBinding.root)
        }

        // Old feature rows are removed before renderFeatures adds the first batch again.
        featureList = fullPriceTrim.priceTrim.features ?: ArrayList()

        binding.installedFeaturesZone.removeAllViews()

        binding.installedFeaturesHeader.visibility =
            if (featureList.isEmpty()) View.GONE else View.VISIBLE

        renderFeatures()
    }

    /**
     * Sorts the options into the category lists. Each option goes to the first category it matches
     * in this order, and an option that matches none is left out. Exterior colors are then ordered
     * by their component text with String.compareTo, which is case-sensitive: for example, 'Blue'
     * comes before 'black'.
     */
    private fun sortOptionsByType(priceTrimOptions: Array<PriceTrimOption>) {
        exteriorColors.clear()
        wheelOptions.clear()
        installedOptions.clear()
        otherOptions.clear()
        interiorOptions.clear()
        packageOptions.clear()

        for (option in priceTrimOptions) {
            when {
                option.isExteriorColor -> {
                    exteriorColors.add(option)
                }
                option.isSeats -> {
                    installedOptions.add(option)
                }
                option.isBedLength -> {
                    interiorOptions.add(option)
                }
                option.isDriveType -> {
                    packageOptions.add(option)
                }
                option.isTransmission -> {
                    wheelOptions.add(option)
                }
                option.isFeature -> {
                    otherOptions.add(option)
                }
            }
        }

        exteriorColors.sortWith { o1, o2 -> o1.component().compareTo(o2.component()) }
    }

    /**
     * Enables the color whose text equals selectedColor and disables every other color. Each newly
     * selected or deselected color is copied into the trim's options array, replacing the old
     * option found there by equality. Returns true when the chosen color was not already the
     * default, or was not among the trim's colors. In that second case the array is replaced by a
     * copy one slot longer: 7 options become 8, with the new color at index 7.
     */
    private fun selectExteriorColor(selectedColor: String): Boolean {
        var found = false
        var changed = false
        for ((index, option) in exteriorColors.withIndex()) {
            val wasSelected = option.isExteriorColor && option.componentDefault()
            val isSelected = option.component() == selectedColor
            if (isSelected && !option.componentDefault()) {
                changed = true
            }
            val newOption = option.withEnabled(isSelected)
            found = found or isSelected
            exteriorColors[index] = newOption!!
            // Keep the trim's option array in sync with the newly selected and deselected color
            if (changed && isSelected || !isSelected && wasSelected) {
                val count = currentPriceData.fullPriceTrim.options.size
                for (i in 0 until count) {
                    val trimOption = currentPriceData.fullPriceTrim.options[i]
                    if (trimOption.isExteriorColor && trimOption == option) {
                        currentPriceData.fullPriceTrim.options[i] = newOption
                        break
                    }
                }
            }
        }
        if (!found) {
            // Color not offered by the trim: append it as a new option
            val options = currentPriceData.fullPriceTrim.options
            val newOptions = options.copyOf(options.size + 1)
            val customColor = PriceTrimOption.createExteriorColor(selectedColor)
            newOptions[options.size] = customColor
            exteriorColors.add(customColor!!)
            currentPriceData.fullPriceTrim.options = newOptions
            return true
        }
        return changed
    }

    /**
     * Flips the checkbox and replaces the option, in its category list and in the trim's options
     * array, with a copy carrying the new state, then submits. The tag is updated last because
     * lookups use indexOf by equality, and the next toggle must search for the new option.
     */
    private fun onOptionToggled(layout: ListItemCheckableBinding, view: View) {
        val checkedTextView = view as CheckedTextView
        checkedTextView.isChecked = !checkedTextView.isChecked
        val option = checkedTextView.tag as PriceTrimOption
        val newOption = option.withEnabled(checkedTextView.isChecked)
        when {
            option.isSeats -> {
                installedOptions[installedOptions.indexOf(option)] = newOption!!
            }
            option.isTransmission -> {
                wheelOptions[wheelOptions.indexOf(option)] = newOption!!
            }
            option.isFeature -> {
                otherOptions[otherOptions.indexOf(option)] = newOption!!
            }
        }
        val options = currentPriceData.fullPriceTrim.options!!
        options[options.indexOf(option)] = newOption
        submitPriceUpdate(currentPriceData)
        ViewUtils.hideKeyboard(applicationContext, layout.root)
        checkedTextView.tag = newOption
    }

    private fun logUiModel(uiModel: DranoniaValueUiModel) {
        Timber.d(uiModel.toString())
    }

    /**
     * RUNNING shows progress and ERROR shows the error. FINISHED either offers an indefinite retry
     * snackbar when the result carries an error, or completes the save. A null status or any other
     * progress is ignored.
     */
    private fun handleSaveStatus(jobStatus: JobStatus?) {
        when (jobStatus?.getProgress()) {
            JobProgress.RUNNING -> {
                showProgress(true)
            }
            JobProgress.ERROR -> {
                showSaveError(jobStatus!!.error)
            }
            JobProgress.FINISHED -> {
                if (jobStatus is JobStatusWithValue<*>) {
                    when {
                        jobStatus.hasError() -> {
                            ViewUtils.showSnackbarActionRes(
                                this@DranoniaValueActivity, R.string.msg_oops, Snackbar.LENGTH_INDEFINITE,
                                R.string.btn_retry
                            ) { _: View ->
                                valueViewModel.saveVehiclePrice(UpdateVehiclePriceData(currentPriceData))
                            }
                        }
                        else -> {
                            onSaveSuccess()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stores the accepted result before closing. It inserts the preview price built from
     * currentPriceData and the last load values, updates the vehicle row's postalCode and
     * odoMileage, and overwrites the vehicle's history MD5 entry. It also launches a vehicle
     * refresh in the account manager's scope. The provider insert is skipped when getProvider
     * returns null.
     */
    private fun onSaveSuccess() {
        showProgress(false)
        Timber.d("save price success")
        VehicleContentProvider.getProvider(
            applicationContext
        )?.insertVehiclePrice(
            initialVehicleWithPrice.vehicle.id(),
            VehiclePrice.fromTemp(
                currentPriceData,
                currentPrice,
                currentFormattedPrice,
                currentDisplayStatus
            ),
            arrayOf(currentPriceData.fullPriceTrim),
            initialVehicleWithPrice.allColors
        )
        val cv = ContentValues()
        cv.put("postalCode", currentPriceData.zipCode)
        cv.put("odoMileage", currentPriceData.odometer)
        applicationContext.contentResolver.update(
            ContentUris.withAppendedId(
                VehicleContentProvider.vehicleUri, initialVehicleWithPrice.vehicle.id()
            ),
            cv,
            null,
            null
        )
        md5Persistence.setMd5(
            initialVehicleWithPrice.vehicle.id(),
            MD5Persistence.Md5Type.HISTORY_MD5,
            ""
        )
        dranoniaAccountManager.coroutineScope.launch {
            vehicleViewModel.refreshVehicle(vehicle.id())
        }
        finish()
    }

    /**
     * Hides progress, reports the error through ErrorHandler, moves the view model to idle and
     * logs the failure. The edits in currentPriceData are kept.
     */
    private fun showSaveError(error: Throwable) {
        showProgress(false)
        ErrorHandler.handleError(this@DranoniaValueActivity, error)
        valueViewModel.showIdle()
        Timber.e(error, "save price failure")
    }

    /**
     * RUNNING shows the progress bar and ERROR goes to showSaveErrorOrNetwork. A FINISHED value
     * that is a PriceInfo goes to handlePriceInfo. Other values and statuses are ignored.
     */
    private fun handleLoadStatus(jobStatus: JobStatus?) {
        when (jobStatus?.getProgress()) {
            JobProgress.RUNNING -> {
                setProgressVisible(true)
            }
            JobProgress.ERROR -> {
                showSaveErrorOrNetwork(jobStatus!!.error)
            }
            JobProgress.FINISHED -> {
                if (jobStatus is JobStatusWithValue<*>) {
                    val value = jobStatus.value
                    if (value is PriceInfo) {
                        handlePriceInfo(value)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * For a displayable status, takes the price for the current condition, matching map keys
     * without regard to case: condition GOOD matches key 'good'. FSBO sales use fsboPrice, other
     * sale types use wholesalePrice, and any missing step gives 0. An invalid-zip status restores
     * the last valid zip, and a null-trim-index status restores the last valid trim. Any other
     * status offers a retry.
     */
    private fun handlePriceInfo(priceUpdateResponse: PriceInfo) {
        setProgressVisible(false)
        if (EntitiesUtils.isDisplayable(priceUpdateResponse.displayStatus)) {
            val prices: Int = if (currentPriceData.typeOfSale == VehicleSaleType.FSBO) {
                priceUpdateResponse.pricesForConditions?.
                    filterKeys {
                        it.lowercase(Locale.ROOT) ==
                            currentPriceData.condition.name.lowercase(Locale.ROOT)
                    }?.asSequence()?.firstOrNull()?.value?.fsboPrice ?: 0
            } else {
                priceUpdateResponse.pricesForConditions?.
                    filterKeys {
                        it.lowercase(Locale.ROOT) ==
                            currentPriceData.condition.name.lowercase(Locale.ROOT)
                    }?.asSequence()?.firstOrNull()?.value?.wholesalePrice ?: 0
            }
            // Only a displayable result moves the last valid zip and trim forward.
            lastValidZip = currentPriceData.zipCode
            lastValidTrim = currentPriceData.fullPriceTrim
            currentPrice = prices
            // Formats in the default locale, so where the grouping separator is a comma, 12500
            // becomes $12,500.
            currentFormattedPrice = String.format(Locale.getDefault(), "$%,d", prices)
            currentDisplayStatus = priceUpdateResponse.displayStatus

            binding.currentValue.text = initialVehicleWithPrice.vehicle.price().formattedPrice()
            binding.valueWithChanges.text = currentFormattedPrice

            updateContentDescription()

            // The preview text scales from 1.5 times its size back to normal around its center
            // over 500 ms, overshooting slightly.
            val animation: Animation = ScaleAnimation(
                1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = OvershootInterpolator()
                duration = 500
            }
            binding.valueWithChanges.startAnimation(animation)

        } else if (Utils.isNonDisplayableInvalidZip(priceUpdateResponse.displayStatus)) {
            showMessage(getString(R.string.msg_invalid_zip, currentPriceData.zipCode))
            // Both the field and currentPriceData go back to the last accepted zip, so the next
            // request uses it.
            binding.autoCompleteZip.setText(lastValidZip)
            binding.autoCompleteZip.setSelection(lastValidZip?.length ?: 0)
            currentPriceData.zipCode = lastValidZip
        } else if (Utils.isNonDisplayableTrimIndexNull(priceUpdateResponse.displayStatus)) {
            showMessage(getString(R.string.msg_trim_index_null))
            if (initialVehicleWithPrice.priceTrims.isNotEmpty()) {
                // The spinner, the option widgets and currentPriceData all return to the last trim
                // that produced a price.
                binding.trimLevelSpinner.setSelection(findTrimIndex(lastValidTrim!!))
            }
            renderOptions(lastValidTrim!!)
            currentPriceData.fullPriceTrim = lastValidTrim
        } else {
            showRetrySnackbar(R.string.msg_oops)
        }
    }

    /**
     * A network error keeps the edits and offers a retry. Any other error hides the save bar,
     * reports the error and discards the edits. currentPriceData is rebuilt from the intent's
     * vehicle and rebound with listeners detached, then the listeners are attached again.
     */
    private fun showSaveErrorOrNetwork(error: Throwable) {
        setProgressVisible(false)
        if (ErrorHandler.isNetworkError(this@DranoniaValueActivity, error)) {
            showRetrySnackbar(R.string.msg_network_error)
        } else {
            setSaveProgressVisible(false)
            ErrorHandler.handleError(this@DranoniaValueActivity, error)
            currentPriceData = VehiclePriceTemp(
                initialVehicleWithPrice.vehicle,
                initialVehicleWithPrice.priceTrims
            )
            clearListeners()
            bindPriceData(currentPriceData, true)
            setupListeners()
        }
    }

    /**
     * Adds up to MAX_VISIBLE_FEATURES rows to installedFeaturesZone; the caller clears that zone
     * first. With more features, the view-all link names the total: 8 features show 5 rows and a
     * link naming 8. Otherwise the expand and collapse views are all hidden.
     */
    private fun renderFeatures() {
        for (feature in featureList.take(MAX_VISIBLE_FEATURES)) {
            (
                LayoutInflater.from(this@DranoniaValueActivity).inflate(
                    android.R.layout.simple_list_item_1, null, false
                ) as TextView
                ).apply {
                    text = feature
                    binding.installedFeaturesZone.addView(this)
                }
        }
        if (featureList.size > MAX_VISIBLE_FEATURES) {
            binding.moreInstalledFeatures.visibility = View.VISIBLE
            binding.showMoreInstalledFeatures.apply {
                visibility = View.VISIBLE
                text = getString(R.string.view_all_features, featureList.size.toString())
                setOnClickListener { _ -> showAllFeatures() }
            }
        } else {
            binding.moreInstalledFeatures.visibility = View.GONE
            binding.showMoreInstalledFeatures.visibility = View.GONE
            binding.showLessInstalledFeatures.visibility = View.GONE
        }
    }

    /**
     * Appends the features after the first MAX_VISIBLE_FEATURES below the rows already shown, such
     * as rows 6 to 8 of 8. It then swaps the view-all link for the show-less one and moves
     * accessibility focus to the list.
     */
    private fun showAllFeatures() {
        for (feature in featureList.slice(MAX_VISIBLE_FEATURES..featureList.lastIndex)) {
            (
                LayoutInflater.from(this@DranoniaValueActivity).inflate(
                    android.R.layout.simple_list_item_1, null, false
                ) as TextView
                ).apply {
                    text = feature
                    binding.installedFeaturesZone.addView(this)
                }
        }
        binding.showMoreInstalledFeatures.visibility = View.GONE
        binding.showLessInstalledFeatures.visibility = View.VISIBLE

        binding.installedFeaturesZone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Hides the save bar and shows an indefinite snackbar whose action resends the current preview
     * request.
     */
    private fun showRetrySnackbar(message: Int) {
        setSaveProgressVisible(false)
        ViewUtils.showSnackbarActionRes(
            this@DranoniaValueActivity, message, Snackbar.LENGTH_INDEFINITE,
            R.string.btn_retry
        ) { view: View -> retrySave(view) }
    }

    /**
     * Resends currentPriceData through submitUpdate, the same request submitPriceUpdate makes, and
     * shows the save bar and the progress bar again.
     */
    private fun retrySave(view: View) {
        setSaveProgressVisible(true)
        setProgressVisible(true)
        valueViewModel.submitUpdate(UpdateVehiclePriceData(currentPriceData))
    }

    /**
     * Every edit path goes through here. The save bar shows only while currentPriceData differs
     * from initialPriceData by equality, and the preview switches to progress. The result arrives
     * as a load status in handleLoadStatus.
     */
    private fun submitPriceUpdate(priceData: VehiclePriceTemp) {
        setSaveProgressVisible(priceData != initialPriceData)
        setProgressVisible(true)
        valueViewModel.submitUpdate(UpdateVehiclePriceData(priceData))
        carCareTrackingHelper.trackEvent("ValuePageEdit", "History-Based Value", "Dashboard")
    }

    /**
     * When no preview price has been received yet, the save bar is hidden before the snackbar
     * appears.
     */
    private fun showMessage(message: String) {
        if (TextUtils.isEmpty(currentFormattedPrice)) {
            setSaveProgressVisible(false)
        }
        ViewUtils.showSnackbarText(this@DranoniaValueActivity, message)
    }

    /**
     * Hides the keyboard first. When isSameCategory says the initial and current values share a
     * category, it saves directly. Otherwise ValueSaveDialog shows both versions and the preview
     * price, and its save listener calls onValueSaveChangesClicked.
     */
    private fun onSaveClicked() {
        carCareTrackingHelper.trackEvent("ValuePagePreviewSave", "History-Based Value", "Dashboard")
        ViewUtils.hideKeyboardForActivity(this)
        if (!initialPriceData.isSameCategory(currentPriceData)) {
            ValueSaveDialog.newInstance(
                initialPriceData,
                currentPriceData,
                currentFormattedPrice,
                initialVehicleWithPrice.vehicle.isMetric()
            ).setOnSaveListener(::onValueSaveChangesClicked)
                .addTo(this@DranoniaValueActivity)
        } else {
            onValueSaveChangesClicked(currentPriceData)
        }
    }

    private fun showOptionalFeaturesInfo() {
        ValueInfoDialog.newInstanceFromRes(
            R.string.header_optional_features,
            R.string.optional_features_info
        ).addTo(this)
    }

    private fun showInstalledFeaturesInfo() {
        ValueInfoDialog.newInstanceFromRes(
            R.string.header_installed_features,
            R.string.installed_features_info
        ).addTo(this)
    }

    private fun showTypeOfSaleInfo() {
        ValueInfoDialog.newInstanceFromRes(
            R.string.type_of_sale_title,
            R.string.type_of_sale_message
        ).addTo(this)
    }

    private fun showConditionInfo() {
        ValueInfoDialog.newInstanceFromRes(R.string.condition_title, R.string.condition_message)
            .addTo(this)
    }

    /**
     * The callback disables itself before dispatching back again. If it stayed enabled, the
     * dispatcher would call it again instead of running the default back handling.
     */
    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        carCareTrackingHelper.trackEvent(this, "tradein_value_back")
        callback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Collapses the list by clearing it and rendering the first batch again, which also shows the
     * view-all link again.
     */
    private fun onShowLessFeatures(view: View) {
        binding.installedFeaturesZone.removeAllViews()
        renderFeatures()
        view.visibility = View.GONE
    }

    /**
     * Reports the view to accessibility services as a Button so it is announced as one.
     */
    private fun addShowMoreRole(info: AccessibilityNodeInfoCompat) {
        info.className = Button::class.java.name
    }

    private fun addShowLessRole(info: AccessibilityNodeInfoCompat) {
        info.className = Button::class.java.name
    }

    /**
     * Holds the intent extra keys, the saved-state keys and the number of features shown before
     * the list is expanded.
     */
    companion object {
        private const val EXTRA_VEHICLE = "vehicle"
        private const val EXTRA_VEHICLE_WITH_PRICE = "full_vehicle"
        private const val EXTRA_TRADE_IN_LINK = "trade_in_link"

        private const val SAVESTATE_INITIAL_VEHICLE_WITH_PRICE = "initial_full_vehicle"
        private const val SAVESTATE_TRADE_IN_LINK = "initial_trade_in_link"
        private const val SAVESTATE_CURRENT_PRICE = "current_price"
        private const val SAVESTATE_CURRENT_FORMATTED_PRICE = "current_formatted_price"
        private const val SAVESTATE_CURRENT_DISPLAY_STATUS = "current_display_status"
        private const val SAVESTATE_CURRENT_PRICE_DATA = "current_price_data"
        private const val SAVESTATE_INITIAL_PRICE_DATA = "initial_price_data"
        private const val SAVESTATE_LAST_VALID_ZIP = "last_valid_zip"
        private const val SAVESTATE_LAST_VALID_TRIM = "last_valid_trim"

        private const val MAX_VISIBLE_FEATURES = 5

        /**
         * Builds the intent that onCreate expects. It carries the vehicle under its own key, next
         * to the vehicle-with-price and the trade-in link.
         */
        fun createIntent(
            context: Context,
            vehicleWithPrice: VehicleWithPrice,
            tradeInLink: String
        ): Intent =
            Intent(context, DranoniaValueActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_VEHICLE to vehicleWithPrice.vehicle as Parcelable,
                        EXTRA_VEHICLE_WITH_PRICE to vehicleWithPrice,
                        EXTRA_TRADE_IN_LINK to tradeInLink
                    )
                )
            }
    }
}
