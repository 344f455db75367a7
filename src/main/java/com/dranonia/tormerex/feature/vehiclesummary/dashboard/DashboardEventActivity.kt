/*
 * Shows a vehicle's dashboard event, or a main/secondary pair shown under a tires title, as a
 * swipe-to-refresh list driven by DashboardEventViewModel. onCreate reads the events from the
 * intent, gives the adapter its row callbacks, loads the view model and subscribes to its state
 * and refresh streams on the main thread. Each state goes through handleState, which may close the
 * screen, rebuild the menu or cancel a notification before handing the state to the adapter.
 * Between onStart and onStop the activity also receives row clicks from the Otto bus and sends a
 * tracking event for each next-due shop emission.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shared.core.bus.BusProvider
import app.shared.core.feature.common.refresh.RefreshState
import app.shared.core.feature.push.SendPushDialogFragment
import app.shared.core.feature.vehicle.dashboard.DashboardEventState
import app.shared.core.feature.vehicle.dashboard.DashboardEventViewModel
import app.shared.core.feature.vehicle.dashboard.EventPair
import app.shared.core.feature.vehicle.dashboard.base.BaseDashboardActivity
import app.shared.core.feature.vehicle.dashboard.click.DashboardEventClick
import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.common.FullTireSet
import com.dranonia.tormerex.entity.common.type.DashboardEventType
import com.dranonia.tormerex.entity.domain.DashboardEvent
import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.entity.domain.TireSet
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.event.EventItemType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.TireArrangementsActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.notification.pushwoosh.PushWooshMessagePayload
import com.squareup.otto.Subscribe
import helpers.ui.ActivityHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Implementing OnRefreshListener routes the swipe gesture to onRefresh; the resulting RefreshState
 * comes back through handleRefreshState, not as a return value.
 */
class DashboardEventActivity : BaseDashboardActivity(), SwipeRefreshLayout.OnRefreshListener, BaseActivity.SlideBackActivity {
    private val eventBus = BusProvider.bus

    private var optionsMenuItem: MenuItem? = null

    private lateinit var viewModel: DashboardEventViewModel
    /**
     * Holds the state and refresh subscriptions for the activity's whole life; they are cleared
     * only in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set anew in every onStart and disposed in every onStop, so this subscription exists only
     * while the screen is started; onStop relies on onStart having run first.
     */
    private lateinit var nextDueShopDisposable: Disposable
    private lateinit var recyclerAdapter: DashboardEventActivityRecyclerAdapter

    /**
     * Cached copy of whether previous tire sets exist, so handleState rebuilds the menu only when
     * the value flips; onCreateOptionsMenu reads it.
     */
    private var hasTireSets = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycler_view)

        // The main event is required and !! throws if it is absent; newIntent always puts it.
        val mainEvent = intent.getParcelableExtra<DashboardEvent>(EXTRA_MAIN_EVENT)!!
        val secondaryEvent = intent.getParcelableExtra<DashboardEvent>(EXTRA_SECONDARY_EVENT)

        // A secondary event is present only when newIntent received a non-null one, and then the
        // screen gets the generic tires title instead of the event's own label.
        if (secondaryEvent != null) {
            setScreenTitle(getString(R.string.tires_label))
        } else {
            setScreenTitle(mainEvent.label())
        }

        ActivityHelpers.styleSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)

        // The action lambdas passed below are property initializers further down, so they are
        // already set by the time onCreate runs.
        val recyclerAdapterObject = DashboardEventActivityRecyclerAdapter(this, vehicle, trackingHelper)
        recyclerAdapter = recyclerAdapterObject
        recyclerAdapterObject.setEventActions(serviceShopAction(), addRecordAction, diyAction(), editIntervalAction(),
                ActivityHelpers.descriptionAction(this, true), incorrectDataAction)
        recyclerAdapterObject.setTireActions(missingInfoAction, tireDetailsAction(), updateArrangementsAction, addTiresAction, learnMoreAction)

        ActivityHelpers.setupRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerAdapterObject

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardEventViewModel::class.java)

        val eventPair = EventPair(mainEvent, secondaryEvent)

        // The last argument is true only on a fresh start and false when the activity is recreated
        // from saved state.
        viewModel.load(vehicle, eventPair, savedInstanceState == null)

        // States are logged on the upstream thread and only then moved to the main thread before
        // they touch views; an error is only logged and ends that stream.
        disposables.addAll(viewModel.states()
                .doOnNext { Timber.d("states: $it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleState(it) }, { Timber.e(it) }),

                viewModel.refreshStates()
                        .doOnNext { Timber.d("updateStates: $it") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ handleRefreshState(it) }, { Timber.e(it) }))

        apptentiveEngagement.engage(this, mainEvent.type().apptentiveKey)
    }

    private val incorrectDataAction: (DashboardEvent) -> Unit = { dashboardEvent ->
        handleIncorrectDataClick(dashboardEvent)
    }

    private fun handleIncorrectDataClick(dashboardEvent: DashboardEvent) {
        trackingHelper.trackAction("DDHelp")
        // Passes the view model's current next-due data so the details screen shows the same
        // numbers as this list.
        startActivity(NextDueDetailsActivity.newIntent(this, vehicle, dashboardEvent, viewModel.nextDueData(), false))
    }

    private val addRecordAction: (DashboardEvent) -> Unit = { event ->
        if (event.type()?.isWithServiceType() == true) {
            startActivity(AddServiceEventActivityRx.newIntent(this, vehicle, event))
        } else {
            startActivity(AddRegistrationActivity.newIntent(this, vehicle))
        }
    }

    /**
     * Opens the add-info flow with this row's tire set, unlike the menu and top-row paths, which
     * pass no set.
     */
    private val missingInfoAction: (FullTireSet) -> Unit = { fullTireSet ->
        addTires(fullTireSet.tireSet)
    }

    private val updateArrangementsAction: () -> Unit = {
        startActivity(TireArrangementsActivity.newIntent(this, vehicle))
    }

    private val addTiresAction: () -> Unit = {
        addTires()
    }

    private val learnMoreAction: () -> Unit = {
        startActivity(TireOnboardingActivity.newIntent(this, vehicle))
    }

    override fun onDestroy() {
        // The swipe gesture is disabled first so no refresh can be started while the subscriptions
        // are being cleared.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        disposables.clear()

        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()

        eventBus.register(this)

        // Each emission is a pair of event and shop, both possibly null; trackEvent ignores a pair
        // whose event is null.
        nextDueShopDisposable = viewModel
                .nextDueServiceShop()
                .subscribeOn(Schedulers.io())
                .doOnNext { Timber.d("nextDueShop: $it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ nextDueShop ->
                    trackEvent(nextDueShop.first, nextDueShop.second)
                }, { Timber.e(it, "Error getting service shop") })
    }

    public override fun onStop() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        nextDueShopDisposable.dispose()
        eventBus.unregister(this)

        super.onStop()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Every handled item needs the current main event; if the view model has none yet, any item
     * shows a toast and returns true before the when, so super is not reached.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val dashboardEvent = viewModel.currentEventPair()?.mainEvent

        if (dashboardEvent == null) {
            ActivityHelpers.showToast(this, resources.getText(R.string.msg_oops), 1)
            return true
        }
        when (item.itemId) {
            R.id.menuAddRecord -> {
                addRecordAction(dashboardEvent)
                return true
            }
            R.id.menu_sendPush -> {
                handleSendPush(dashboardEvent)
                return true
            }
            R.id.menuViewPreviousTires -> {
                startActivity(TirePreviousSetsActivity.newIntent(this, vehicle))
                return true
            }
            R.id.menuEditInterval -> {
                editIntervalAction().invoke(dashboardEvent)
                return true
            }
            R.id.menuAddTires -> {
                trackingHelper.trackAction("AddTireMenu")
                // Passing null starts the add-tires flow with no tire set.
                addTires(null)

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Registration events send the renew URL only when the event has one; other events send the
     * view model's shop phone number only when that shop has one. Only one of the two keys is put,
     * and the value may be null.
     */
    private fun handleSendPush(dashboardEvent: DashboardEvent) {
        val isRegistration = dashboardEvent.type() == DashboardEventType.REG
        val renewNowUrl: String? = if (isRegistration && dashboardEvent.hasRenewNowUrl()) {
            dashboardEvent.url()
        } else null
        val favoriteShopPhoneNo: String? = if (!isRegistration) {
            val serviceShop = viewModel.serviceShop()
            if (serviceShop != null && serviceShop.hasPhoneNumber()) serviceShop.phoneNumber() else null
        } else null
        val account = dranoniaAccountManager.dranoniaAccount
        val ownerAccountId: Long = account.oneAccountId
        val vehicleId = vehicle.id()
        val sendPushWooshDialog = SendPushDialogFragment().apply {
            arguments = Bundle().apply {
                putLong("oneAccountId", ownerAccountId)
                putLong("vehicleId", vehicleId)
                // Enum ordinals are sent as ints, so the receiver depends on the order of these
                // enum constants.
                putInt("type", PushWooshMessagePayload.NotificationType.event.ordinal)
                putInt("eventType", dashboardEvent.type().ordinal)
                if (isRegistration) {
                    putString("renewNowURL", renewNowUrl)
                } else {
                    putString("favoriteShopPhoneNo", favoriteShopPhoneNo)
                }
                // The due date goes as epoch milliseconds, with 0 when the event has no date.
                putLong("nextDueDate", dashboardEvent.nextDueDate()?.time ?: 0L)
                putInt("nextDueOdometer", dashboardEvent.nextDueOdometer())
            }
        }
        sendPushWooshDialog.showDialog(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard_event, menu)
        // The null-safe chain falls back to false, so tire items stay hidden until the view model
        // has an event.
        menu.findItem(R.id.menuAddTires).isVisible = viewModel.currentEventPair()?.mainEvent?.type()?.isTireRotation() ?: false
        val addRecordBtnLabel = viewModel.currentEventPair()?.mainEvent?.getAddBtnLabel(this)
        menu.findItem(R.id.menuAddRecord).apply { title = addRecordBtnLabel }
        menu.findItem(R.id.menuEditInterval).title = viewModel.currentEventPair()?.mainEvent?.getEditIntervalBtnLabel(this)
        // Elvis binds tighter than &&: a tire rotation event with no previous sets gives true &&
        // false, so the item is hidden.
        menu.findItem(R.id.menuViewPreviousTires).isVisible = viewModel.currentEventPair()?.mainEvent?.type()?.isTireRotation() ?: false && hasTireSets
        return super.onCreateOptionsMenu(menu)
    }

    private fun handleState(state: DashboardEventState) {
        // A state without a vehicle or a main event is handed to the helper and nothing is
        // rendered.
        val vehicle = state.vehicle ?: run {
            ActivityHelpers.handleMissingVehicle(this)
            return
        }

        val eventPair = state.eventPair
        val event = eventPair?.mainEvent ?: run {
            ActivityHelpers.handleMissingEvent(this)
            return
        }

        // Trackable events are treated as missing unless their type is tire rotation.
        if (event.trackable() && !event.type().isTireRotation) {
            ActivityHelpers.handleMissingEvent(this)
            return
        }

        val previousTireSets = state.previousTireSets
        // True only for a non-null, non-empty list; a first state with two sets flips false to
        // true and redraws the menu once.
        val hasTireSets = previousTireSets != null && !previousTireSets.isEmpty()
        if (this.hasTireSets != hasTireSets) {
            this.hasTireSets = hasTireSets
            invalidateOptionsMenu()
        }

        val vehicleId = vehicle.id()
        // Clears any posted notification for this event type on this vehicle, using the vehicle id
        // converted to Int as the notification id.
        val notificationTag = NotificationService.eventNotificationTags[event.type()]
        if (notificationTag != null) {
            ActivityHelpers.cancelNotification(this, notificationTag, vehicleId.toInt())
        }

        optionsMenuItem?.apply {
            isVisible = event.type().isWithMilesAndMonths() || state.menuItemVisible
        }

        recyclerAdapter.setData(state)
    }

    /**
     * The spinner follows isRefreshing; on an error it is forced off, the error is shown and the
     * view model is told it was shown.
     */
    private fun handleRefreshState(result: RefreshState) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = result.isRefreshing
        if (result.hasError) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            ActivityHelpers.showError(this, result.error)
            viewModel.onErrorShown()
        }
    }

    private fun addTires(tireSet: TireSet? = null) {
        // Every add-tires path marks tire rotation as the previous screen; only the tire set
        // varies.
        startActivity(createTireAddInfoIntent(TireAddInfoPreviousScreen.TIRE_ROTATION, tireSet))
    }

    /**
     * Otto delivers these clicks only while the activity is registered, from onStart to onStop.
     */
    @Subscribe
    fun onDashboardEventClicked(event: DashboardEventClick) {
        if (event.itemType == EventItemType.PRIMARY) {
            handlePrimaryEventItemTypeClick(event = event)
        } else {
            // For non-primary rows only a secondary event of warranty type is acted on; any other
            // click is ignored.
            val dashboardEvent = event.eventPair.secondaryEvent
            if (dashboardEvent != null && dashboardEvent.type().isWarranty) {
                handleTireRotationClick(event = dashboardEvent, tireSet = event.tireSet)
            }
        }
    }

    private fun handlePrimaryEventItemTypeClick(event: DashboardEventClick) {
        val mainEvent = event.eventPair.mainEvent
        // Quick add opens only when the type allows it and the event is trackable; otherwise the
        // click does nothing.
        if (mainEvent.type().isEligibleForQuickAddRecord && mainEvent.trackable()) {
            startActivity(QuickAddRecordActivity.newIntent(this, vehicle, mainEvent))
        }
    }

    private fun handleTireRotationClick(event: DashboardEvent, tireSet: TireSet?) {
        // A trackable event starts adding tires; an overdue one with a known set opens the tire
        // check; any other case does nothing.
        if (event.trackable()) {
            trackingHelper.trackAction("AddTires - Top")
            addTires(null)
        } else if (event.isOverdue && tireSet != null) {
            startActivity(CheckTiresActivity.newIntent(this, vehicle, tireSet))
        }
    }

    private fun trackEvent(dashboardEvent: DashboardEvent?, serviceShop: ServiceShop?) {
        if (dashboardEvent == null) {
            return
        }

        // Extra properties are sent only for events that are due soon, otherwise null.
        val additionalInfo =
            if (dashboardEvent.isDueSoon) trackingHelper.eventProperties(dashboardEvent, serviceShop, false)
            else null
        val trackingValue = dashboardEvent.type()?.trackingValue
        trackingHelper.trackEvent(trackingValue, "Dashboard", additionalInfo)
    }

    companion object {
        private const val EXTRA_MAIN_EVENT = "extra_main_event"
        private const val EXTRA_SECONDARY_EVENT = "extra_secondary_event"

        fun newIntent(context: Context, vehicle: Vehicle, mainEvent: DashboardEvent, secondaryEvent: DashboardEvent?): Intent {
            val activity = Intent(context, DashboardEventActivity::class.java).putExtra(EXTRA_MAIN_EVENT, mainEvent)
            // Leaving the extra out makes onCreate read null and title the screen with the main
            // event's label.
            if (secondaryEvent != null) {
                activity.putExtra(EXTRA_SECONDARY_EVENT, secondaryEvent)
            }
            // The cast selects the Parcelable overload of putExtra for the vehicle.
            activity.putExtra("vehicle", vehicle as Parcelable)
            return activity
        }
    }
}
