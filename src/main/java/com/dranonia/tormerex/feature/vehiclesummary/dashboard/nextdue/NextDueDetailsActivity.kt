/*
 * Shows the details of one dashboard event for a vehicle as a list, either as a service reminder
 * in the help flow or as a next-due entry with an optional service shop. onCreate reads the event,
 * shop and help-flow flag from the intent that createIntent builds, fills the adapter at once from
 * that data, then subscribes to the view model's UI models and refills the adapter from each one
 * on the main thread. Pull-to-refresh asks the view model to refresh, and a Compose progress
 * indicator follows isRefreshing. onStart sends a tracking state that depends on the flow, and
 * onDestroy clears the subscription.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ActivityNextDueDetailsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class NextDueDetailsActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener,
    BaseActivity.ActivityListener {
    /**
     * Created lazily on first access, which is the setContentView call in onCreate, so every later
     * use of binding sees the same inflated views.
     */
    val binding by lazy { inflateBinding(this) }
    private val disposables = CompositeDisposable()
    private lateinit var viewModel: NextDueDetailsViewModel
    private var isHelpFlow = false
    private lateinit var recyclerAdapter: NextDueDetailsRecyclerAdapter

    /**
     * Held as Compose state so that renderContent recomposes the progress indicator whenever this
     * value changes.
     */
    private var isRefreshing by mutableStateOf(false)

    override fun onVehicleUpdated(vehicle: Vehicle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The event extra is required: the non-null assertion throws if it is missing, and
        // createIntent always puts it.
        val event: DashboardEvent = intent.getParcelableExtra<DashboardEvent>("event")!!
        val serviceShop: ServiceShop? = intent.getParcelableExtra("svc_shop")
        // Must be read before the adapter is built and before updateAdapter runs, because both
        // branch on this flag.
        isHelpFlow = intent.getBooleanExtra("is_help_flow", false)
        if (isHelpFlow) {
            setToolbarTitle(event.getTypeLabel(this))
        } else {
            setToolbarTitle(resources.getString(com.dranonia.tormerex.R.string.label_next_service_reminder))
        }
        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.progressBar.setContent {
            renderContent()
        }
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setupVerticalList()
        recyclerAdapter = NextDueDetailsRecyclerAdapter(
            context = this,
            carCareTrackingHelper = carCareTrackingHelper,
            isHelpFlow = isHelpFlow,
            stringsProvider = stringsProvider,
            carcareOptimizelyManager = carCareOptimizelyManager,
        )
        binding.recyclerView.adapter = recyclerAdapter
        ViewMarginHelper.adjust(binding.swipeRefreshLayout, AdjustmentEdge.MARGIN_BOTTOM)
        recyclerAdapter.launchEmailClientAction = { onRegionAction() }
        // Fills the list from intent data right away, with hasMoreIntervals false, so it is not
        // empty while the view model has not yet emitted.
        updateAdapter(vehicle, event, serviceShop, false)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(NextDueDetailsViewModel::class.java)
        // The last argument is true only on a fresh start, not when the activity is recreated with
        // saved state.
        viewModel.initialize(vehicle, event, savedInstanceState == null)

        // Logging runs on the emitting thread before the switch to the main thread. An error ends
        // the subscription and is only logged.
        disposables.add(viewModel.observeUiModels()
            .doOnNext { logUiModel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyUiModel(it) }, { logRenderError(it) })
        )
    }

    override fun onDestroy() {
        binding.swipeRefreshLayout.isEnabled = false
        disposables.clear()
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
        // A missing previous_page extra is tracked as an empty string.
        val previousPage: String = intent.getStringExtra("previous_page") ?: ""
        val data2Map: HashMap<String, Any?> = hashMapOf("dashboardstrength" to vehicle.dashboardStrength())
        if (!isHelpFlow) {
            // Shop info is added only outside the help flow and only when the adapter currently
            // holds a shop.
            recyclerAdapter.serviceShop?.let { shop ->
                data2Map["shopinfo"] = carCareTrackingHelper.buildShopInfo("", shop.companyName(), shop.compCode())
            }
        }
        // The help flow takes its tracking state from the event type, while the normal flow always
        // reports the fixed next-due state.
        if (isHelpFlow) {
            carCareTrackingHelper.trackState(
                state = recyclerAdapter.event.type().helpSvcReminderTrackingState,
                department = "Feedback - Help - Service Reminders",
                previousPage = previousPage,
                contextData = data2Map
            )
        } else {
            carCareTrackingHelper.trackState(
                state = "Next Due Details",
                department = "Dashboard",
                previousPage = previousPage,
                contextData = data2Map
            )
        }
    }

    override fun onStop() {
        // Stops the swipe spinner so it is not still showing when the user returns to this screen.
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    fun updateAdapter(
        vehicle: Vehicle,
        event: DashboardEvent,
        serviceShop: ServiceShop?,
        hasMoreIntervals: Boolean
    ) {
        if (isHelpFlow) {
            recyclerAdapter.setUpServiceReminder(vehicle, event, hasMoreIntervals)
        } else {
            recyclerAdapter.setUpNextDue(vehicle, event, serviceShop, hasMoreIntervals)
        }
    }

    /**
     * A UI model without a vehicle or without an event closes the screen. Otherwise the list is
     * refilled, and an error overrides showProgress by hiding the indicator, is shown, and is then
     * cleared in the view model.
     */
    fun applyUiModel(uiModel: NextDueDetailsUiModel) {
        when {
            uiModel.vehicle == null -> finish()
            uiModel.event == null -> finish()
            else -> {
                updateAdapter(uiModel.vehicle, uiModel.event, uiModel.serviceShop, uiModel.hasMoreIntervals)
                // The swipe spinner stops on every emission, while the Compose indicator follows
                // the model's showProgress flag instead.
                binding.swipeRefreshLayout.isRefreshing = false
                isRefreshing = uiModel.showProgress
                if (uiModel.error != null) {
                    isRefreshing = false
                    ErrorHandler.handleError(this, uiModel.error)
                    viewModel.clearError()
                }
            }
        }
    }

    companion object {
        private fun inflateBinding(activity: NextDueDetailsActivity) =
            ActivityNextDueDetailsBinding.inflate(activity.layoutInflater)

        @Composable
        private fun NextDueDetailsActivity.renderContent() {
            CarfoxCircularProgress(Modifier, isRefreshing)
        }

        // Opens the email client for the user's region.
        private fun NextDueDetailsActivity.onRegionAction() {
            // Set in onCreate as the adapter's launchEmailClientAction, so the adapter triggers
            // this without knowing the account or region.
            val region: Region = dranoniaAccount.region
            Utils.openCarCareSupport(region, this)
        }

        private fun logUiModel(uiModel: NextDueDetailsUiModel) =
            Timber.d("renderUiModel: $uiModel")

        private fun logRenderError(throwable: Throwable) =
            Timber.e(throwable, "onCreate: error before rendering ui model")

        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            event: DashboardEvent,
            serviceShop: ServiceShop?,
            isHelpFlow: Boolean,
            prevPage: String
        ) = Intent(context, NextDueDetailsActivity::class.java).apply {
            putExtra("event", event)
            // The casts select the Parcelable overload of putExtra. A null shop is stored as null
            // and read back as null in onCreate. These keys must match the ones read in onCreate
            // and onStart.
            putExtra("svc_shop", serviceShop as Parcelable?)
            putExtra("is_help_flow", isHelpFlow)
            putExtra("vehicle", vehicle as Parcelable)
            putExtra("previous_page", prevPage)
        }
    }
}
