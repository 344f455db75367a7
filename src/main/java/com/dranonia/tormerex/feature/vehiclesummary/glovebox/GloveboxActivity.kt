/*
 * Shows one vehicle's glovebox as a vertical RecyclerView list, driven by GloveboxRecyclerAdapter,
 * together with a rate-vehicle button. onCreate builds the adapter, and two Rx database streams
 * then keep it supplied with dashboard events and trim levels until onDestroy clears them. Pulling
 * to refresh hides the stock spinner, shows a Compose progress indicator through loadingState and
 * refreshes the vehicle in a coroutine, sending failures to ErrorHandler. Intent extras set by the
 * companion builders decide whether the mileage screen opens straight away and whether this car is
 * stored as the last one used.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxBinding
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.openCustomTab
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import com.dranonia.entities.autovalue.TrimLevel
import timber.log.Timber
import javax.inject.Inject

class GloveboxActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener, SwitchPositionListener {
    @Inject
    lateinit var vehicleRepo: VehicleRepo

    /**
     * Holds the tracking page name of the screen that opened this one, read once on first use; an
     * absent extra becomes an empty string.
     */
    private val previousPage by lazy { intent.getStringExtra(PREVIOUS_PAGE) ?: "" }
    private lateinit var binding: GloveboxBinding
    private lateinit var recyclerAdapter: GloveboxRecyclerAdapter

    /**
     * Holds the Rx database subscriptions started in onCreate, which are cleared in onDestroy so
     * they stop delivering to a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * This Compose state is read inside the progress indicator's content, so each setLoading call
     * recomposes its visibility.
     */
    private val loadingState = mutableStateOf(false)

    private fun setLoading(isLoading: Boolean){
        loadingState.value = isLoading
    }
    private fun isLoading() = loadingState.value


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GloveboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays INVALID_APPWIDGET_ID unless a widget id was passed. It is handed to the adapter
        // and the mileage screen, and below it decides whether this car becomes the last used one.
        val widgetId = intent.getIntExtra("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
        val shouldFocusOdometer = intent.getBooleanExtra(FOCUS_ODOMETER, false)

        // setup the SwipeRefreshLayout
        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // This Compose progress indicator takes the place of the SwipeRefreshLayout spinner, which
        // onRefresh hides at once.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(modifier = Modifier, isVisible = isLoading())
        }

        // The activity is passed as both the first and the last argument; it implements
        // SwitchPositionListener, whose onPositionChanged moves focus within this list.
        recyclerAdapter = GloveboxRecyclerAdapter(
            this,
            remoteConfig,
            md5Persistence,
            carCareTrackingHelper,
            dranoniaAccountManager,
            vehicleRepo, widgetId, this)

        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter

        // The adapter receives the current vehicle before the database streams below start feeding
        // it events and trim levels.
        recyclerAdapter.setVehicle(vehicle)
        recyclerAdapter.setWindowStickerClickListener(::openUrl)

        val titleWithServiceType = vehicle.titleWithServiceType

        binding.rateVehicleBtn.text = getString(R.string.btn_rate_vehicle, titleWithServiceType)
        binding.rateVehicleBtn.contentDescription = getString(R.string.desc_rate_vehicle)
        binding.rateVehicleLayout.setOnClickListener(::onRateVehicleClick)

        // Each query runs on the IO scheduler and its results arrive on the main thread, where the
        // adapter may be touched. An error is only logged, and under RxJava it also ends that
        // stream.
        disposables.add(
            rxDbHelper.observeDashboardEvents(vehicle.id(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    recyclerAdapter.setDashboardEvents(it)
                }) { e ->
                    logSubscribeError(e)
                })

        disposables.add(rxDbHelper.observeTrimLevels(vehicle.id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateRecords, ::logFetchError))

        val isFromGarage = intent.getBooleanExtra(FROM_GARAGE, false)
        val isFromNotification = intent.getBooleanExtra(FROM_NOTIFICATION, false)
        // Only a launch from the garage, a notification or a widget records this vehicle as the
        // last used car; a plain createIntent launch leaves that setting unchanged.
        if (isFromGarage || isFromNotification || widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            settings.get().lastUsedCar = vehicle.id()
        }

        // This is skipped when the activity is recreated with saved state, so the mileage screen
        // opens once per launch and not again after, for example, a rotation.
        if (savedInstanceState == null && shouldFocusOdometer) {
            startActivity(GloveboxMileageActivity.newIntent(this, vehicle, widgetId, true))
        }

        // Accounts in the CA region get no rate-vehicle entry.
        if (dranoniaAccountManager.dranoniaAccount.region == Region.CA) {
            binding.rateVehicleLayout.visibility = View.GONE
        }

        ViewCompat.setAccessibilityDelegate(binding.rateVehicleBtn, ButtonAccessibilityDelegate())
        updateActionBarTitle()
        ViewMarginHelper.adjust(binding.rateVehicleLayout, AdjustmentEdge.MARGIN_BOTTOM)
    }

    override fun onDestroy() {
        // Subscriptions are cleared before super.onDestroy, and the swipe gesture is switched off
        // for the departing view.
        disposables.clear()
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Glovebox", "Glovebox", previousPage, mapOf("gloveboxzip" to (vehicle.postalCode() ?: "")))
    }

    override fun onStop() {
        // Resets the refresh spinner so it is not left showing when the activity comes back.
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    public override fun onVehicleUpdated(vehicle: Vehicle) {
        recyclerAdapter.setVehicle(vehicle)
    }

    override fun onPositionChanged(position: Int) {
        // Focus moves after a 500 ms delay. Until then the row at that position may not have a
        // view holder, and focusItemAt does nothing when it has none.
        Utils.runDelayed(500, vehicleViewModel) {
            focusItemAt(position)
        }
    }

    private fun focusItemAt(adapterPosition: Int) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, for
        // example one scrolled off screen, in which case neither the focus request nor the
        // accessibility event is sent.
        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)
        viewHolder?.run {
            itemView.requestFocus()
            itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }


    private fun updateActionBarTitle() {
        // Only the SETTINGS variation changes the title; GLOVEBOX, CONTROL and DEFAULT all keep
        // the glovebox title.
        when (gloveboxToSettingsABTest.currentVariation()) {
            GloveboxToSettingsVariationTypes.SETTINGS -> {
                supportActionBar?.title = getString(R.string.title_settings_ab_test)
            }

            GloveboxToSettingsVariationTypes.GLOVEBOX,
            GloveboxToSettingsVariationTypes.CONTROL,
            GloveboxToSettingsVariationTypes.DEFAULT -> {
                supportActionBar?.title = getString(R.string.title_glovebox)
            }
        }
    }

    override fun onRefresh() {
        // The built-in spinner is hidden at once, and progress is shown by the Compose indicator
        // through loadingState instead.
        binding.swipeRefreshLayout.isRefreshing = false
        // refresh the vehicle asynchronously while the progress indicator is shown
        lifecycleScope.launch {
            setLoading(true)
            // Both outcomes clear the loading flag, and only a failure's exception is passed on to
            // ErrorHandler.
            when (val result = vehicleViewModel.refreshVehicle(vehicle.id(), true)) {
                is Result.Success -> {
                    setLoading(false)
                }

                is Result.Failure -> {
                    setLoading(false)
                    ErrorHandler.handleError(this@GloveboxActivity, result.exception)

                }
            }
        }
    }

    private fun updateRecords(trimLevels: List<TrimLevel>) {
        recyclerAdapter.setTrimLevels(trimLevels)
    }

    private fun logSubscribeError(e: Throwable) {
        Timber.e(e)
    }

    private fun logFetchError(e: Throwable) {
        Timber.e(e)
    }

    private fun openUrl(url: String) {
        openCustomTab(Uri.parse(url))
    }


    private fun onRateVehicleClick(v: View) {
        // Passes "Glovebox" for both tracking names, the same pair that onStart sends to
        // trackState.
        Utils.rateVehicle(vehicle, this, dranoniaAccountManager, carCareTrackingHelper, "Glovebox", "Glovebox", rxDbHelper)

    }

    // Announces the view as a button to accessibility services
    class ButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reporting Button as the class name makes accessibility services announce the
            // rate-vehicle text as a button, even though the click listener sits on its enclosing
            // layout.
            info.setClassName(Button::class.java.name)
        }
    }


    /**
     * These extra keys are shared by the intent builders below and the reads in onCreate.
     */
    companion object {
        private const val FROM_GARAGE = "started_from_garage"
        private const val FROM_NOTIFICATION = "started_from_notification"
        private const val FOCUS_ODOMETER = "focus_odometer"
        private const val PREVIOUS_PAGE = "previous_page"
        private const val CURRENT_VEHICLE = "vehicle"

        fun createIntent(context: Context,
                         vehicle: Vehicle,
                         focusOnOdometer: Boolean,
                         previousPage: String = "Dashboard"): Intent {
            // bundleOf stores the vehicle as an extra, so Vehicle must be a type a Bundle can
            // hold, such as Parcelable or Serializable.
            val bundle = bundleOf(CURRENT_VEHICLE to vehicle,
                                  FOCUS_ODOMETER to focusOnOdometer, PREVIOUS_PAGE to previousPage)

            return Intent(context, GloveboxActivity::class.java).apply { putExtras(bundle) }
        }

        /**
         * Garage launches never jump to the odometer, and the extra makes onCreate store this
         * vehicle as the last used car.
         */
        fun createGarageIntent(context: Context, vehicle: Vehicle) =
            createIntent(context, vehicle, focusOnOdometer = false).apply {
                putExtra(FROM_GARAGE, true)
            }

        /**
         * Notification launches open the mileage screen on top straight away and also record the
         * vehicle as the last used car.
         */
        fun createNotificationIntent(context: Context, vehicle: Vehicle) =
            createIntent(context, vehicle, focusOnOdometer = true).apply {
                putExtra(FROM_NOTIFICATION, true)
            }
    }
}
