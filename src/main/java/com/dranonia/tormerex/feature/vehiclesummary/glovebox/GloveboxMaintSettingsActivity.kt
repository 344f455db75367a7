/*
 * Lists a vehicle's dashboard events and lets the user force a server refresh of that vehicle.
 * onCreate builds the adapter from the database helper and the account region, then gives it the
 * vehicle. It then subscribes to the database's dashboard-event stream, reading on the io
 * scheduler and pushing each emitted list into the adapter on the main thread. Later vehicle
 * values reach the adapter through onVehicleReady. Pull-to-refresh drives a Compose progress
 * indicator through refreshingState while refreshVehicle runs in lifecycleScope. onDestroy
 * disposes the subscription.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.databinding.ActivityGloveboxMaintSettingsBinding
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxMaintSettingsActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Compose state read inside the progress indicator's content, so assigning its value
     * recomposes the indicator.
     */
    private val refreshingState = mutableStateOf(false)

    private val isRefreshing
        get() = refreshingState.value

    val binding by lazy {
        ActivityGloveboxMaintSettingsBinding.inflate(layoutInflater)
    }

    private lateinit var recyclerAdapter: GloveboxEventsAdapter
    /**
     * Assigned at the end of onCreate; onDestroy disposes it, which needs onCreate to have reached
     * the subscription.
     */
    private lateinit var dbDisposable: Disposable

    // region BaseVehicleActivity overrides

    override fun onVehicleReady(vehicle: Vehicle) {
        // The adapter also gets the starting vehicle in onCreate; this passes on each vehicle the
        // base activity later reports as ready.
        recyclerAdapter.setVehicle(vehicle)
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate: vehicle=${vehicle.id()}")

        setContentView(binding.root)
        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // isRefreshing is read during composition, so the indicator shows and hides as
        // setRefreshingState changes refreshingState.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                modifier = Modifier,
                isVisible = isRefreshing
            )
        }

        binding.recyclerView.setupVerticalList()

        recyclerAdapter = GloveboxEventsAdapter(this, rxDbHelper, dranoniaAccountManager.dranoniaAccount.region)

        binding.recyclerView.adapter = recyclerAdapter
        recyclerAdapter.setVehicle(vehicle)

        // Each emitted list replaces the adapter's events on the main thread; an error is only
        // logged, and after it the stream delivers no more lists.
        dbDisposable = rxDbHelper.observeDashboardEvents(vehicle.id(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { serviceEntries: List<DashboardEvent> -> recyclerAdapter.updateEvents(serviceEntries) },
                        { e: Throwable -> Timber.e(e) })
    }

    override fun onDestroy() {
        dbDisposable.dispose()
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // A missing "prev_page" extra is tracked as an empty string.
        carCareTrackingHelper.trackState("Maintenance Settings", "Glovebox", intent.getStringExtra("prev_page").orEmpty())
    }

    override fun onStop() {
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onRefresh() {
        // The layout's own spinner is stopped at once; progress is shown by the Compose indicator
        // instead.
        binding.swipeRefreshLayout.isRefreshing = false
        lifecycleScope.launch {
            setRefreshingState(true)
            // Both outcomes clear the refreshing state; only a failure is also passed to
            // ErrorHandler.
            when (val response = vehicleViewModel.refreshVehicle(vehicle.id(), forceFetch = true)
) {
                is Result.Success -> {
                    setRefreshingState(false)
                }

                is Result.Failure -> {
                    setRefreshingState(false)
                    ErrorHandler.handleError(this@GloveboxMaintSettingsActivity, response.exception)
                }
            }
        }
    }

    private fun setRefreshingState(refreshing: Boolean) {
        refreshingState.value = refreshing
    }

    companion object MaintSettingsLauncher {

        /**
         * Builds activity Intent for starting the Glovebox Maint Settings screen
         */
        fun newIntent(context: Context, vehicle: Vehicle, prevPage: String): Intent {
            // "prev_page" is read back in onStart for tracking, and "vehicle" is under the key the
            // activity receives its vehicle from.
            return Intent(context, GloveboxMaintSettingsActivity::class.java).apply {
                putExtras(
                        bundleOf(
                                "vehicle" to vehicle,
                                "prev_page" to prevPage
                        )
                )
            }
        }
    }
}
