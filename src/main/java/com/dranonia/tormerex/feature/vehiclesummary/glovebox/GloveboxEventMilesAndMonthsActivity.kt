/*
 * Shows one dashboard event's mileage and month intervals for a vehicle, along with its
 * recommended service intervals, and lets the user open an interval picker or pull to refresh the
 * vehicle. onCreate reads the event from the intent and fills in the static text. It then
 * subscribes to the database copy of that event. Each emission passes through bindEvent, which
 * replaces the event field and rewrites the values. The subscription must be disposed in
 * onDestroy. A refresh runs in lifecycleScope and toggles the Compose loading state that shows or
 * hides the progress indicator.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.MilesAndMonthsBinding
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionDialog
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxEventMilesAndMonthsActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set first from the intent and then replaced on every non-null database emission, so the
     * click listeners always pass the latest copy to the dialog.
     */
    lateinit var event: DashboardEvent

    companion object Launcher {
        fun createIntent(context: Context, vehicle: Vehicle, event: DashboardEvent) =
            Intent(context, GloveboxEventMilesAndMonthsActivity::class.java).apply {
                // The event key must match the one onCreate reads back with getParcelableExtra.
                putExtras(
                    bundleOf(
                        "vehicle" to vehicle,
                        "extra_dashboard_event" to event
                    )
                )
            }
    }

    /**
     * Assigned near the end of onCreate; onDestroy disposes it, so it relies on onCreate having
     * reached the subscription.
     */
    private lateinit var dbDisposable: Disposable

    lateinit var binding: MilesAndMonthsBinding

    /**
     * Compose state read inside the progress bar's content, so each change recomposes the
     * indicator's visibility.
     */
    private var loading by mutableStateOf(false)

    override fun onVehicleReady(vehicle: Vehicle) {
        binding.mileageLabel.text = EntitiesUtils.getDistanceUnitName(
            this,
            vehicle.metric(),
            true
        )
    }

    /**
     * A null event means the observed record is gone, so the user is sent out through the
     * out-of-sync handler and the field keeps its previous value. Otherwise the distance is
     * formatted in the vehicle's unit system and the months separately.
     */
    fun bindEvent(event: DashboardEvent?) {
        if (event == null) {
            ErrorHandler.showVehicleOutOfSyncAndExit(this)
            return
        }
        this.event = event
        binding.milesValue.text = EntitiesUtils.formatDistance(
            event.interval(),
            vehicle.metric()
        )
        binding.monthsValue.text = EntitiesUtils.formatMonths(event.intervalMonth())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MilesAndMonthsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion throws if the extra is absent, so callers should build the intent
        // with createIntent.
        event = intent.getParcelableExtra<DashboardEvent>("extra_dashboard_event")!!
        setToolbarTitle(event.getTypeLabel(this))

        binding.progressBar.setContent { CarfoxCircularProgress(Modifier, isVisible = loading) }

        binding.mileageLayout.setOnClickListener {
            // The listener reads event when it is clicked, not when it is registered, so the
            // dialog gets the most recently bound copy.
            GloveboxEventIntervalSelectionDialog.newInstance(
                vehicle,
                event,
                GloveboxEventIntervalSelectionDialog.IntervalType.MILES
            )
                .addTo(this)
        }
        binding.monthsLayout.setOnClickListener {
            GloveboxEventIntervalSelectionDialog.newInstance(
                vehicle,
                event,
                GloveboxEventIntervalSelectionDialog.IntervalType.MONTHS
            )
                .addTo(this)
        }

        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Only the oil, brake and tire types have an explanatory message; every other type sets
        // the text to null.
        binding.milesAndMonthsMsg.text = when (event.type()) {
            DashboardEventType.OIL -> getString(R.string.msg_miles_and_months_oil)
            DashboardEventType.BRAKE -> getString(R.string.msg_miles_and_months_brakes)
            DashboardEventType.TIR -> getString(R.string.msg_miles_and_months_tire)
            else -> null
        }

        // If both strings are empty the message is cleared. If only one is empty, its phrase is
        // left out: an empty recommended interval with a non-empty severe one gives phrase1 +
        // phrase2Severe.
        if (TextUtils.isEmpty(event.recommendedInterval()) && TextUtils.isEmpty(event.recommendedSevereInterval())) {
            binding.recommendedValuesMsg.text = null
        } else {
            val phrase1 = getString(R.string.msg_recommended_intervals_p1)
            // Both phrases are always formatted, even when one interval is empty, but the when
            // below appends only the ones that apply.
            val phrase2Recommended = getString(R.string.msg_recommended_intervals_normal, event.recommendedInterval())
            val phrase2Severe = getString(R.string.msg_recommended_intervals_severe, event.recommendedSevereInterval())

            binding.recommendedValuesMsg.text = when {
                TextUtils.isEmpty(event.recommendedInterval()) -> phrase1 + phrase2Severe
                TextUtils.isEmpty(event.recommendedSevereInterval()) -> phrase1 + phrase2Recommended
                else -> phrase1 + phrase2Recommended + phrase2Severe
            }
            // a11y - change regular dash '-' to comma string in text to fix accessibility of announcement
            binding.recommendedValuesMsg.contentDescription = binding.recommendedValuesMsg.text.toString().replace("-", ",")
        }

        // The query runs on the io scheduler and results arrive on the main thread because
        // bindEvent touches views. Errors are only logged, so the screen keeps its last values.
        dbDisposable = rxDbHelper.observeDashboardEvent(vehicle.id(), event.type())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bindEvent(it.orNull()) },
                { Timber.e(it) }
            )

    }

    override fun onDestroy() {
        // Disposing first stops further emissions from calling bindEvent on a destroyed activity.
        dbDisposable.dispose()
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState(
"Months and Miles", "Glovebox", "Dashboard")
    }

    override fun onStop() {
        // Clears any swipe spinner left showing when the screen leaves the foreground.
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onRefresh() {
        // The built-in swipe spinner is hidden at once; the Compose indicator driven by loading
        // shows progress instead.
        binding.swipeRefreshLayout.isRefreshing = false
        // The coroutine is tied to the activity lifecycle. This method never rebinds the views
        // itself: the shown values change only when the database subscription emits.
        lifecycleScope.launch {
            loading = true
            when (val result = vehicleViewModel.refreshVehicle(vehicle.id(), true)) {
                is Result.Success -> loading = false
                is Result.Failure -> {
                    // loading is reset on both outcomes, and a failure's exception is passed to
                    // the shared error handler.
                    loading = false
                    ErrorHandler.handleError(this@GloveboxEventMilesAndMonthsActivity, result.exception)
                }
            }
        }
    }

}
