/*
 * Shows one dashboard event of a vehicle, picked by the type passed in the intent, with its
 * expiration date, a tracking switch, a disclaimer and a one-item interval spinner. onCreate takes
 * the event from the intent. Once the vehicle is ready, the recommended intervals from the view
 * model and the vehicle's stored dashboard events from the database each call bindEvent again, so
 * the screen redraws whenever either source emits. Turning the switch for safety or emission sends
 * the opposite disabled flag to the remote vehicle, and tapping the spinner opens the interval
 * list screen instead of a dropdown.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxEditIntervalBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class GloveboxEventIntervalSelectionActivity : BaseVehicleActivity() {
    /**
     * Inflated on first use, which is setContentView in onCreate; every later bindEvent works on
     * this same instance.
     */
    private val binding: ActivityGloveboxEditIntervalBinding by lazy {
        ActivityGloveboxEditIntervalBinding.inflate(layoutInflater)
    }
    private val viewModel: GloveboxViewModel by viewModels()
    /**
     * Read on first access; the cast throws if the extra is missing or of another type.
     */
    private val eventType: DashboardEventType by lazy { readEventTypeExtra() }
    /**
     * Holds the intent's copy after onCreate and is replaced by the database copy in
     * selectEventAndBind; the intervals collector binds whichever copy is current.
     */
    private lateinit var dashboardEvent: DashboardEvent
    /**
     * Assigned only by the intervals collector, and selectEventAndBind reads it, so it must be set
     * before the database emits.
     */
    private lateinit var recommendedIntervals: List<Pair<Int, String>>
    /**
     * Keeps repeat onVehicleReady calls from starting a second collector and subscription and
     * overwriting disposable.
     */
    private var vehicleLoaded = false
    private lateinit var disposable: Disposable

    companion object {
        /**
         * The keys here must match the ones read by readEventTypeExtra and onCreate.
         */
        fun createIntent(
            context: Context,
            eventType: DashboardEventType,
            event: DashboardEvent,
            vehicle: Vehicle
        ): Intent {
            val intent = Intent(context, GloveboxEventIntervalSelectionActivity::class.java)
            intent.putExtra("extra_event_type", eventType)
            intent.putExtra("extra_event", event)
            intent.putExtra("vehicle", vehicle as Parcelable)
            return intent
        }
    }

    private fun readEventTypeExtra() = intent.extras?.getSerializable("extra_event_type") as DashboardEventType

    private fun selectEventAndBind(list: List<DashboardEvent>) {
        // first throws NoSuchElementException when no event in the list has this type.
        val event = list.first { it.type() == eventType }
        dashboardEvent = event
        bindEvent(eventType, event, recommendedIntervals)
    }

    override fun onVehicleReady(vehicle: Vehicle) {
        if (vehicleLoaded) {
            return
        } else {
            vehicleLoaded = true
        }
        // Asks for the intervals of this vehicle and type; the results come back through the
        // intervals flow collected below.
        viewModel.loadIntervals(vehicle.id(), eventType)
        viewModel.intervals
            .onEach { list ->
                recommendedIntervals = list
                // Binds the current dashboardEvent, so a database update that arrived earlier is
                // kept.
                bindEvent(eventType, dashboardEvent, list)
            }
            .catch { e ->
                Timber.e(e)
            }
            .launchIn(lifecycleScope)

        // Reads on the io scheduler and delivers on the main thread, since selectEventAndBind
        // touches views.
        disposable = rxDbHelper.observeDashboardEvents(vehicle.id(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::selectEventAndBind, this::logError)
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The non-null assertion throws if the extra is absent; this event is what the intervals
        // collector binds until the database emits.
        dashboardEvent = intent.extras?.getParcelable<DashboardEvent>("extra_event")!!
    }

    override fun onDestroy() {
        // Stops the database subscription so no further binds reach the destroyed views.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * bindEvent runs on every emission, but the switch's starting state is set only on the first
     * run, so later rebinds keep the user's choice.
     */
    private var switchInitialized = false

    @SuppressLint("ClickableViewAccessibility")
    private fun bindEvent(
        eventType: DashboardEventType,
        event: DashboardEvent,
        recommendedIntervals: List<Pair<Int, String>>
    ) {
        with(binding) {
            // Despite its name this holds the title text; types other than the three listed give
            // an empty title.
            val strResId: String =
                when (eventType) {
                    DashboardEventType.SAFETY -> getString(R.string.interval_change_disclaimer_safety)
                    DashboardEventType.EMISSION -> getString(R.string.interval_change_disclaimer_emission)
                    DashboardEventType.REG -> getString(R.string.registration)
                    else -> ""
                }
            appBar.toolbar.title = (strResId).capitalizeWords()
            expirationDate.hint = getText(R.string.expiration_date)
            // Formatted as two-digit month, two-digit day and four-digit year with slashes, or the
            // not set text when there is no due date.
            val expirationDateString = event.nextDueDate()
                ?.let { SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(it) }
                ?: getString(R.string.not_set)
            expirationDate.setText(expirationDateString)

            trackingText.text =
                when (event.type()) {
                    DashboardEventType.SAFETY -> getString(R.string.safety_inspection_tracking)
                    DashboardEventType.EMISSION -> getString(R.string.emission_inspection_tracking)
                    else -> getString(R.string.label_service_interval, event.getTypeLabel(binding.root.context))
                }

            // On text click toggle switch position
            trackingText.setOnClickListener {
                trackingToggle.isChecked = !trackingToggle.isChecked
            }

            // Safety and emission fill one shared template with their lowercased label;
            // registration has its own text and other types get none.
            val disclaimerString: String =
                when (eventType) {
                    DashboardEventType.SAFETY -> String.format(
                        Locale.ROOT,
                        getString(R.string.interval_change_disclaimer),
                        getString(R.string.interval_change_disclaimer_safety).lowercase(Locale.ROOT)
                    )
                    DashboardEventType.EMISSION -> String.format(
                        Locale.ROOT,
                        getString(R.string.interval_change_disclaimer),
                        getString(R.string.interval_change_disclaimer_emission).lowercase(Locale.ROOT)
                    )
                    DashboardEventType.REG -> getString(R.string.interval_change_disclaimer_registration)
                    else -> ""
                }
            disclaimer.text = disclaimerString

            // Set on every bind, replacing the previous listener; each change both updates the
            // remote flag and swaps the spinner and disclaimer for the not-recommended text.
            trackingToggle.setOnCheckedChangeListener { _, isChecked ->
                updateDisabledState(eventType, isChecked)
                if (isChecked) {
                    intervalSpinner.visibility = View.VISIBLE
                    disclaimer.visibility = View.VISIBLE
                    notRecommendedText.visibility = View.GONE
                    // Resets to the single item the adapter holds.
                    intervalSpinner.setSelection(0)
                } else {
                    intervalSpinner.visibility = View.GONE
                    disclaimer.visibility = View.GONE
                    notRecommendedText.visibility = View.VISIBLE
                }
            }

            // Gives the switch the same spoken label as the text beside it.
            trackingToggle.contentDescription = trackingText.text

            if (!switchInitialized) {
                switchInitialized = true
                // Checked only for emission or safety whose tracking is not disabled, or for
                // registration. Emission with emissionTrackingDisabled false fails the first
                // clause, so the switch is on; an unlisted type passes all three clauses, so it is
                // off. The listener is already attached, so a change here also sends the remote
                // update.
                trackingToggle.isChecked =
                    if ((eventType != DashboardEventType.EMISSION || vehicle.emissionTrackingDisabled()) &&
                        (eventType != DashboardEventType.SAFETY || vehicle.safetyTrackingDisabled()) &&
                        eventType != DashboardEventType.REG
                    ) {
                        false
                    } else {
                        true
                    }
            }

            val spinnerAdapter = PromptSpinnerAdapter(binding.root.context)
            val intervalText =
                event.getIntervalText(
                    intervalSpinner.context,
                    vehicle.metric()
                )
            // The short interval text is compared against the label half of each recommended pair;
            // on a match the long text gets the recommended suffix.
            val finalString =
                if (recommendedIntervals.map {
                    it.second
                }.contains(intervalText)
                ) {
                    event.getIntervalLongText(
                        intervalSpinner.context,
                        vehicle.metric()
                    ) + " (" + intervalSpinner.context.getString(R.string.recommended) + ")"
                } else {
                    event.getIntervalLongText(
                        intervalSpinner.context,
                        vehicle.metric()
                    )
                }
            val capitalizedString = finalString.capitalizeWords()
            spinnerAdapter.setItems(
                arrayOf(
                    capitalizedString
                )
            )

            intervalSpinner.setAdapter(spinnerAdapter)
            // Every touch is consumed, so the spinner's own dropdown never opens; only the release
            // starts the intervals screen.
            @SuppressLint("ClickableViewAccessibility")
            intervalSpinner.setOnTouchListener(
                View.OnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        startActivity(
                            GloveboxEventIntervalSelectionIntervalsActivity.createIntent(
                                this@GloveboxEventIntervalSelectionActivity,
                                eventType,
                                event,
                                vehicle,
                                viewModel.intervalList,
                                recommendedIntervals
                            )
                        )
                    }
                    return@OnTouchListener true
                }
            )
            // Registration has no tracking switch, so its text and toggle are hidden.
            if (eventType == DashboardEventType.REG) {
                trackingText.visibility = View.GONE
                trackingToggle.visibility = View.GONE
            }
        }
    }

    /**
     * Only safety and emission map to a remote field, which is sent as the inverse of the switch;
     * any other type gives null and nothing is sent.
     */
    private fun updateDisabledState(eventType: DashboardEventType, isChecked: Boolean) {
        when (eventType) {
            DashboardEventType.SAFETY ->
                RemoteUpdateVehicleData(
                    safetyTrackingDisabled = !isChecked
                )
            DashboardEventType.EMISSION ->
                RemoteUpdateVehicleData(
                    emissionTrackingDisabled = !isChecked
                )
            else -> null
        }?.let {
            // Runs in the account manager's coroutine scope, not in lifecycleScope.
            dranoniaAccountManager.coroutineScope.launch {
                vehicleViewModel.updateRemoteVehicle(vehicle.id(), it)
            }
        }
    }
}
