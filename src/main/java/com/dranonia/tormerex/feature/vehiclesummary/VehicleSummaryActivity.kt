/*
 * Hosts a vehicle's summary screens: a navigation host fragment that a bottom navigation bar
 * switches between tabs, plus dialogs and activities opened from intent extras set by widgets,
 * notifications and the companion's intent builders. onCreate inflates the binding, wires the nav
 * controller and the bottom bar, reads launch extras only on a fresh start, and starts coroutine
 * and Rx subscriptions for fraud status, the Canadian migration, vehicle load failures,
 * favourite-shop events and service-record events. A widget click resolves to a tab, a screen or a
 * dashboard event, and each one opens after a 1500 ms delay on the main looper. A shop awaiting
 * the user's confirmation as favourite survives recreation through the saved-instance bundle and
 * is consumed by confirmOverrideFavoriteShop. Rx subscriptions share one CompositeDisposable that
 * onDestroy clears, and onDestroy also resets the tracking values that onVehicleReady sets.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.dao.TireSetDao
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ActivityVehicleSummaryBinding
import com.dranonia.tormerex.feature.dialog.CanadianMigrationDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment
import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsUtils
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.ServiceHistoryListFragment
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.application.eventemitter.subscribeEvents
import io.reactivex.disposables.CompositeDisposable
import com.dranonia.tormerex.feature.vehiclesummary.common.FavoriteShopEvents
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.VehicleRecordEvent
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.fraudwarningmessage.FraudWarningDialog
import com.dranonia.tormerex.feature.util.startActivityWithAnimation
import com.dranonia.tormerex.feature.util.DashboardState
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.Cfx4LifePopupDialog
import com.dranonia.tormerex.geofencing.GeofenceNotificationHelper
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.newrelic.agent.android.instrumentation.Instrumented
import com.iterable.iterableapi.IterableApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@Instrumented
class VehicleSummaryActivity : BaseVehicleActivity() {

    override val needsVehicleWithPrice = true

    /**
     * The repair costs tab exists only for non-Canadian accounts. The value is lazy, so the
     * account is read on first use in setupBottomNavigation rather than when the activity is
     * constructed.
     */
    val isRepairCostsEnabled: Boolean by lazy { !dranoniaAccount.isCanadian }

    private var serviceShopFilter = false

    /**
     * This must be assigned before viewModel is first read, because the factory below calls it at
     * that moment. If it is still unassigned, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: VehicleSummaryViewModel.ViewModelFactory

    /**
     * The view model is built by vmFactory from the base vehicle view model's vehicleFlow, so both
     * observe the same vehicle stream. The unchecked cast is needed because the factory returns
     * its own type whatever class is requested.
     */
    internal val viewModel: VehicleSummaryViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                vmFactory.create(vehicleViewModel.vehicleFlow) as T
        }
    }

    lateinit var database: VehicleDatabase

    /**
     * Hosted screens set this through setBackPressCondition. When it returns true, the back
     * callback registered in onCreate consumes the press and does nothing else.
     */
    private var backPressCondition: (() -> Boolean)? = null

    internal lateinit var binding: ActivityVehicleSummaryBinding

    lateinit var navController: NavController

    /**
     * This shop waits for the user to confirm that it replaces the current favourite. It is saved
     * under SHOP_TO_BE_SET_AS_FAVORITE so it survives rotation, and confirmOverrideFavoriteShop
     * clears it after use.
     */
    var pendingFavoriteShop: ServiceShop? = null

    private var shouldTrack = false

    /**
     * onVehicleReady consumes this flag. When it is set and the vehicle has cfx4Life, the popup is
     * shown once and the flag is reset.
     */
    private var showGloveboxOnLoad = false

    /**
     * Limits the migration dialog to one showing per activity instance, even when accountFlow
     * emits again.
     */
    private var canadianMigrationShown = false

    private var fraudWarningShown = false
    /**
     * The dialog is kept so that a later status other than Scam can dismiss the one shown earlier.
     */
    private var fraudWarningDialog: FraudWarningDialog? = null

    /**
     * The value is -1 when the launching intent carries no position. It is read from
     * EXTRA_VEHICLE_POSITION on a fresh start only.
     */
    var selectedVehiclePosition = -1

    val isTireFlow: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after the base onCreate, all setup is skipped. The
        // back callback at the end is still registered.
        if (!isFinishing) {
            binding = ActivityVehicleSummaryBinding.inflate(layoutInflater)
            val rootView = binding.root
            setContentView(rootView)

            // The cast requires fragmentContainerView in the layout to be a NavHostFragment.
            // navController must be set here because setupBottomNavigation and the widget handling
            // use it.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
            navController = navHostFragment.navController

            setupBottomNavigation()
            lifecycleScope.launch { launchTabVisibility(this@VehicleSummaryActivity) }
            // Launch extras are read only on a fresh start, so a recreated activity does not mark
            // the notification as seen again or re-read the position.
            if (savedInstanceState == null) {
                shouldTrack = true
                val notificationTag = intent.getStringExtra("notification_tag")
                val notificationId = intent.getIntExtra("notification_id", 0)
                selectedVehiclePosition = intent.getIntExtra(EXTRA_VEHICLE_POSITION, -1)
                // Both values must be present. The default id of 0 or a missing tag skips
                // notification handling.
                if (notificationId != 0 && notificationTag != null) {
                    handleNotification(notificationId, notificationTag)
                }
            } else {
                // On recreation, the shop awaiting confirmation is restored from the bundle
                // written in onSaveInstanceState.
                pendingFavoriteShop = savedInstanceState.getParcelable(SHOP_TO_BE_SET_AS_FAVORITE)
            }
            // The enter transition is postponed here and released by the tab-visibility collector
            // below.
            setupAnimations()

            // While the activity is at least STARTED, each tab-visibility emission releases the
            // postponed enter transition, so the transition runs only once the tabs are known.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getTabVisibility().collect {
                        supportStartPostponedEnterTransition()
                    }
                }
            }

            // The glovebox and the Cfx4Life popup are decided once per fresh launch. The extra is
            // removed before GloveboxActivity starts, so a later read of this intent does not open
            // it again.
            if (savedInstanceState == null) {
                serviceShopFilter = intent.getBooleanExtra(EXTRA_SERVICE_SHOP_FILTER, false)
                val openGlovebox = intent.getBooleanExtra(EXTRA_OPEN_GLOVEBOX, false)
                if (openGlovebox) {
                    intent.removeExtra(EXTRA_OPEN_GLOVEBOX)
                    startActivity(GloveboxActivity.createIntent(this, vehicle, focusOnOdometer = false))
                } else {
                    // Without an explicit glovebox request, the popup is armed only if the
                    // settings say it has not yet been shown for this vehicle. onVehicleReady
                    // makes the final decision.
                    if (!appSettingsLazy.get().isCfx4LifePopupShown(vehicle.id())) {
                        showGloveboxOnLoad = true
                    }
                }
                // Records this vehicle as the last one used. The back callback clears it again
                // through resetLastUsedVehicle when the user leaves.
                appSettingsLazy.get().lastUsedCar = vehicle.id()

            }

            // Every favourite-shop event goes through setFavoriteShop. The subscription is held in
            // disposables and ends in onDestroy.
            disposables.add(FavoriteShopEvents.observe().subscribe { shop ->
                setFavoriteShop(shop)
            })

            // flatMapLatest follows only the fraud status of the current account and switches when
            // the account changes. distinctUntilChanged drops repeated statuses, so the dialog is
            // not rebuilt for the same value.
            dranoniaAccountManager.accountFlow
                .flatMapLatest { it.fraudStatusFlow }
                .distinctUntilChanged()
                .onEach {
                    // The status is read from dranoniaAccount rather than taken from the emitted
                    // value. For Scam, a non-cancelable dialog is shown, and dismissing it asks
                    // the view model to remove the scam flag. Any other status dismisses a dialog
                    // that is still open.
                    if (dranoniaAccount.getFraudStatus() == FraudStatus.Scam) {
                        fraudWarningShown = true
                        fraudWarningDialog = FraudWarningDialog.newInstance("Dashboard").apply {
                            setOnDismissed {
                                viewModel.removeScam()
                                fraudWarningDialog?.dismiss()
                            }
                            isCancelable = false
                        }
                        fraudWarningDialog!!.show(this@VehicleSummaryActivity)
                    } else {
                        fraudWarningShown = false
                        fraudWarningDialog?.dismiss()
                    }
                }
                .catch { Timber.e(it) }
                .launchIn(lifecycleScope)

            // Failures from the base vehicle view state go to onError. onError chooses between the
            // auth handler, the favourite-override dialog and a generic error.
            NonCancellationFailureFlow(vehicleViewModel.viewState.filterIsInstance<AsyncResult.Failure>())
                .onEach { onError(it.exception) }
                .launchIn(lifecycleScope)

            // Shows the migration dialog for a Canadian account that has not agreed. On dismissal,
            // the agree-status update is scheduled with the application context rather than the
            // activity.
            dranoniaAccountManager.accountFlow
                .onEach { account ->
                    if (account.isCanadian && !account.agreed && !canadianMigrationShown) {
                        CanadianMigrationDialog.newInstance()
                            .setOnDismissedAction { viewModel.scheduleAgreeStatusUpdate(applicationContext) }
                            .show(this@VehicleSummaryActivity)
                        canadianMigrationShown = true
                    }
                }
                .catch { Timber.e(it) }
                .launchIn(lifecycleScope)
            GeofenceNotificationHelper(this)

            // Each VehicleRecordEvent emitted while lifecycleScope is active opens that record's
            // details screen.
            lifecycleScope.launch {
                EventEmitter.subscribeEvents<VehicleRecordEvent> { onServiceRecordEvent(it) }
            }
            // Widget extras are handled last, after navController and the subscriptions above
            // exist.
            handleWidgetClick()
        }
        // This callback is registered even when the activity is finishing. When no condition is
        // set or the condition returns false, the callback clears the last-used vehicle, disables
        // itself and dispatches the press again so the next handler runs. Without disabling
        // itself, the second dispatch would land in this callback again.
        onBackPressedDispatcher.addCallback(this) {
            if (backPressCondition?.invoke() != true) {
                resetLastUsedVehicle()
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Dispatches on the widget_click_event_type extra. MAJOR_SERVICE opens the maintenance
     * schedule tab, RECALL opens recall data, and any other value is matched against dashboard
     * event type names. Nothing happens if the widget extra or the vehicle extra is missing. Every
     * screen opens after 1500 ms on the main looper.
     */
    private fun handleWidgetClick() {
        val widgetClick = intent.getStringExtra("widget_click_event_type") ?: return

        val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")
        // Built from the account region and used only by the dashboard-event branch below.
        val dashboardState = DashboardState(dranoniaAccount.region)
        if (vehicle != null) {
            if (widgetClick == "MAJOR_SERVICE") {
                Handler(Looper.getMainLooper()).postDelayed({
                    navController.navigate(
                        DashboardTabType.MAINTENANCE_SCHEDULE.menuTabId,
                        ServiceScheduleFragment.buildArgs(vehicle, true)
                    )
                }, 1500)
            } else if (widgetClick == "RECALL") {
                // Canadian accounts get no recall data for the open-recalls makes: the info screen
                // opens instead of the recall list.
                val account = dranoniaAccount
                if (account.isCanadian && with(OpenRecallsUtils) { vehicle.make().isOpenRecallsMake() }) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        startActivityWithAnimation(
                            NoRecallDataActivity.createIntent(
                                this@VehicleSummaryActivity,
                                vehicle
                            )
                        )
                    }, 1500)
                    return
                }
                // Reads the stored vehicle once on an IO thread and navigates on the main thread.
                // If the vehicle is not in the database, no navigation happens, and errors are
                // only logged.
                Handler(Looper.getMainLooper()).postDelayed({
                    disposables.add(rxDbHelper.observeVehicle(vehicle.id())
                        .firstElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ stored ->
                            stored.orNull()?.let { currentVehicle ->
                                navController.navigate(
                                    R.id.openRecalls,
                                    OpenRecallsFragment.createArguments(
                                        currentVehicle,
                                        isLaunchFromWidgets = true
                                    )
                                )
                            }
                        },
                            { Timber.e(it) }))
                }, 1500)
            } else {
                // Dashboard events and the tire set load on the IO dispatcher, and first() takes
                // the DAO flow's current list. showDashboardEvent is called from this IO
                // coroutine, and each of its branches posts its work to the main looper.
                lifecycleScope.launch(Dispatchers.IO) {
                    val dashboardItems = vehicleDataBase.getDashboardEventDao().observeEventsByVehicle(vehicle.id())
                        .first()
                        .map { it.toDashboardEvent() }
                    val tireSetDao: TireSetDao = vehicleDataBase.getTireSetDao()
                    val tireSetValue = tireSetDao.getTireSetSuspendingFor(vehicle.id())

                    dashboardState.updateEvents(dashboardItems)
                    tireSetValue?.apply { dashboardState.applyTireSet(this) }

                    // Only the first dashboard item whose main event type name matches the widget
                    // value, ignoring case, is opened. For example, a value of "reg" matches the
                    // REG type. If there are no event states, nothing opens.
                    if (dashboardState.eventStates.values.isNotEmpty()) {
                        for (item in dashboardState.eventStates.values) {
                            if (item.mainEvent.type()?.name.equals(
                                    widgetClick,
                                    ignoreCase = true
                                )
                            ) {
                                showDashboardEvent(
                                    item,
                                    tireSetValue
                                )
                                break
                            }
                        }
                    }
                }
            }

        }
    }

    fun resetLastUsedVehicle() {
        Timber.d("resetLastUsedVehicle")
        // Clears the last-used car that onCreate stored in the settings.
        appSettingsLazy.get().clearLastUsedCar()
    }

    /**
     * Marks the notification as seen and tracks its opening.
     */
    private fun handleNotification(id: Int, tag: String) {
        // An empty tag skips both the marking and the tracking. The caller has already ruled out a
        // null tag and an id of 0.
        if (tag.isNotEmpty()) {
            NotificationService.NotificationIntentFactory.markNotificationAsSeen(this, tag, id)
            carCareTrackingHelper.trackEvent(
                "Notification",
                "",
                "notification"
            )
        }
    }

    private fun setupAnimations() {
        // The transition stays postponed until the tab-visibility collector in onCreate calls
        // supportStartPostponedEnterTransition.
        supportPostponeEnterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The safe call skips the icon when initToolbar returns null. The same icon is set again
        // in onResume.
        initToolbar()?.setNavigationIcon(R.drawable.ic_arrow_left_24dp)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        initToolbar()?.setNavigationIcon(R.drawable.ic_arrow_left_24dp)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow goes through the dispatcher, so it obeys the same
                // back-press condition as the system back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * These extras are read from the current intent on every start, not only the first one.
     */
    override fun onStart() {
        super.onStart()
        val noServiceDueFromWidget = intent.getBooleanExtra("widget_no_service_due", false)
        val notificationSourceIdHash = intent.getStringExtra("notification_source_id_hash")
        val openPushRateLoad = intent.getParcelableExtra<OpenPushRateLoad>("notification_open_rate_load")
        if (noServiceDueFromWidget) {
            carCareTrackingHelper.trackState("Dashboard","Dashboard","", mapOf("sourceid" to "appwidget|CarCare|No Services Due"))
        }
        // With any non-null hash, the push open is reported when a rate load is present, and a
        // null message id is sent as an empty string. An empty hash skips only the Dashboard state
        // tracking.
        if (notificationSourceIdHash != null) {
            Timber.d("-----------Sending tracking for notifcations----------- $openPushRateLoad $notificationSourceIdHash")
            if (notificationSourceIdHash.isNotEmpty()) {
                carCareTrackingHelper.trackState("Dashboard","Dashboard","", mapOf("sourceid" to notificationSourceIdHash))
            }
            openPushRateLoad?.let {
                IterableApi.getInstance().trackPushOpen(it.campaignId,it.templateId,it.messageId?:"")
            }
        }
        val intentRef: Intent? = intent
        if (intentRef != null) {
            val showVhr = intentRef.getBooleanExtra("show_vhr", false)
            // show_vhr arms the Cfx4Life popup and calls onVehicleReady directly with the current
            // vehicle, so the popup check runs without waiting for another vehicle load.
            if (showVhr) {
                showGloveboxOnLoad = true
                onVehicleReady(this.vehicle)
            }
        }
    }

    private fun setupBottomNavigation() {
        val bottomNavigationView = binding.bottomNavigation
        // The repair costs item is removed before setupWithNavController, so Canadian accounts
        // never see it.
        if (!isRepairCostsEnabled) {
            bottomNavigationView.menu.removeItem(DashboardTabType.REPAIR_COSTS.menuTabId)
        }
        bottomNavigationView.setDescriptionForBottomTabs(
            isRepairCostsEnabled
        )
        bottomNavigationView.setupWithNavController(navController)
        // This listener replaces the one installed by setupWithNavController, so onNavItemClicked
        // handles all tab navigation. Returning true marks the tapped item as selected.
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            this@VehicleSummaryActivity.onNavItemClicked(menuItem)
            true
        }
    }

    fun onNavItemClicked(menuItem: MenuItem) {
        // Tapping the tab already shown does nothing. The current destination's label is compared
        // with the item title, ignoring case. The current destination must not be null.
        if (navController.currentDestination!!.label
                .contentEquals(
                    menuItem.title,
                    ignoreCase = true
                )
        ) {
            return
        }

        // Single-top avoids a duplicate of the destination on top of itself, and restoreState
        // brings back a tab's state saved by the pop below.
        val builder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)

        // The current destination must have a parent graph. Activity destinations get R.anim
        // animations, and fragment destinations get R.animator animations.
        if (navController.currentDestination!!.parent!!.findNode(menuItem.itemId) is ActivityNavigator.Destination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }

        // Pop to the navigation graph's start destination in order to avoid continuously adding to
        // the back stack when the user taps the NavigationBar items.
        if ((menuItem.order and Menu.CATEGORY_SECONDARY) == 0) {
            // Items whose order has the CATEGORY_SECONDARY bit set skip this pop and stack on top.
            // saveState keeps the popped tabs' state so setRestoreState can bring it back later.
            builder.setPopUpTo(
                navController.graph.findStartDestination().id,
                inclusive = false,
                saveState = true
            )
        }

        // Each tab sends its tap event and sets trackingScreenName before its arguments are built.
        // Service history and unknown items leave trackingScreenName unchanged, and service
        // history converts the vehicle to the Kotlin entity.
        val args = when (menuItem.itemId) {
            DashboardTabType.DASHBOARD.menuTabId -> {
                trackingScreenName = "Dashboard"
                Bundle.EMPTY
            }

            DashboardTabType.SERVICE_HISTORY.menuTabId -> {
                carCareTrackingHelper.trackEvent(applicationContext, "ServiceHistoryViewed")

                val vehicle =
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
                ServiceHistoryListFragment.newInstance(
                    vehicle
                )
            }

            DashboardTabType.MAINTENANCE_SCHEDULE.menuTabId -> {
                carCareTrackingHelper.trackEvent(applicationContext, "schedule_tapped")
                trackingScreenName = "Maintenance Schedule Main"
                ServiceScheduleFragment.buildArgs(vehicle)
            }

            DashboardTabType.REPAIR_COSTS.menuTabId -> {
                carCareTrackingHelper.trackEvent(applicationContext, "costs_tapped")
                trackingScreenName = "Repair Costs Main"
                RepairCostsFragment.createArguments(vehicle = vehicle)
            }

            DashboardTabType.SERVICE_SHOPS.menuTabId -> {
                carCareTrackingHelper.trackEvent(applicationContext, "shops_tapped")
                firebaseTrackingHelper.get().trackEvent("shopsTabSelected")
                trackingScreenName = "Service Shops Main"
                ServiceShopsFragment.createArguments(map = true)
            }

            else -> {
                Bundle.EMPTY
            }
        }
        navController.navigate(menuItem.itemId, args, builder.build())
    }

    @SuppressLint("CheckResult")
    fun setFavoriteShop(shop: ServiceShop) {
        if (shop.hasPhone()) {
            viewModel.markFavoriteShop(vehicle.id(), shop.compCode())
        } else {
            pendingFavoriteShop = shop
            carCareTrackingHelper.trackEvent(
                "FavoriteShop",
                "Service Shops Main",
                "Service Shops",
                mapOf("shopinfo" to carCareTrackingHelper.buildShopInfo("Favorite: ", shop.companyName(), shop.compCode()))
            )
            firebaseTrackingHelper.get().trackEvent("FavoriteShop")
            // firstElement takes only the current favourite list, so later database changes do not
            // show the dialog again.
            disposables.add(rxDbHelper.observeFavoriteShops(vehicle.id()).map { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstElement()
                .subscribe({ hasFavorite ->
                    if (hasFavorite) {
                        ConfirmDialog.newInstanceWithMessage(
                            getString(R.string.msg_override_favorite_shop, pendingFavoriteShop!!.companyName())
                        ).setPositiveAction { confirmOverrideFavoriteShop() }
                            .show(this)
                    } else {
                        viewModel.markFavoriteShop(vehicle.id(), shop.compCode())
                    }
                },
                    { Timber.e(it) }))
        }
    }

    /**
     * Triggered by the EventEmitter subscription started in onCreate. It opens the record with the
     * vehicle held by the base view model.
     */
    private fun onServiceRecordEvent(event: VehicleRecordEvent) {
        val vehicle = vehicleViewModel.vehicle
        val serviceRecord: VehicleRecord = event.record
        startActivity(ServiceRecordDetailsActivity.createIntent(this, vehicle, serviceRecord))
    }

    /**
     * Auth errors are handled first and end processing. A message containing "change your
     * favorite" shows the override confirmation instead of an error, except while the activity is
     * finishing.
     */
    fun onError(e: Exception) {
        if (!ErrorHandler.handleAuthError(this, e)) {
            if (!TextUtils.isEmpty(e.message)) {
                val message = e.message
                if (message != null && message.contains("change your favorite")) {
                    if (!isFinishing) {
                        ConfirmDialog.newInstanceWithMessage(e.message!!)
                            .setPositiveAction { confirmOverrideFavoriteShop() }
                            .show(this)
                    }
                    return
                }
            }
            // Other errors are shown here only when md5Persistence has an md5 for every Md5Type
            // for this vehicle. If even one md5 is missing, nothing is shown here and the
            // fragments handle the error.
            if (MD5Persistence.Md5Type.values().all { md5Persistence.getMd5(vehicle.id(), it) != null }) {
                ErrorHandler.showError(this, e)
                return
            }
            Timber.d("onError - we don't have all md5s so leave fragments to treat it")
        }
    }

    fun confirmOverrideFavoriteShop() {
        Timber.d("onConfirmOverrideFavoriteShop")
        // The confirmed shop replaces the favourite. The pending shop is cleared after use; a null
        // pending shop passes a null id.
        viewModel.markFavoriteShop(vehicle.id(), pendingFavoriteShop?.compCode())
        pendingFavoriteShop = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the value that onSaveInstanceState wrote under SHOULD_TRACK.
        shouldTrack = savedInstanceState.getBoolean(SHOULD_TRACK)
        Timber.d("onRestoreInstanceState shouldTrack=$shouldTrack")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value is false when the save is for a configuration change such as rotation, and
        // true otherwise. The same value goes into the bundle together with the pending shop,
        // which may be null.
        shouldTrack = !isChangingConfigurations
        //To set the shop after rotation
        super.onSaveInstanceState(
            outState.apply {
                putAll(
                    bundleOf(
                        SHOULD_TRACK to !isChangingConfigurations,
                        SHOP_TO_BE_SET_AS_FAVORITE to pendingFavoriteShop
                    )
                )
            }
        )
    }


    override fun onDestroy() {
        // Ends every Rx subscription before the base teardown, then resets the tracked vehicle,
        // price flag and VIN that onVehicleReady set.
        disposables.clear()
        CarCareTrackingHelper.setTrackedVehicle("")
        CarCareTrackingHelper.setPriceAvailable(null)
        CarCareTrackingHelper.setTrackedVin(null)
        super.onDestroy()
    }

    /**
     * Up navigation is delegated to the nav controller's back stack.
     */
    override fun onSupportNavigateUp() = navController.navigateUp()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra gives ordinal 0. Setting selectedItemId runs the bottom bar's listener,
        // so the tab switch goes through onNavItemClicked.
        val tab = intent.getIntExtra("extra_selected_tab", 0)
        binding.bottomNavigation.selectedItemId = DashboardTabType.fromOrdinal(tab).menuTabId
    }

    fun setToolbarNavigationIcon(resId: Int) {
        initToolbar()?.setNavigationIcon(resId)
    }

    /**
     * Passing null restores normal back handling.
     */
    fun setBackPressCondition(condition: (() -> Boolean)?) {
        backPressCondition = condition
    }

    /**
     * onStart also calls this for show_vhr. The popup is shown at most once per arming, because
     * the flag is reset after showing. The tracking values come from the base view model and
     * onDestroy clears them.
     */
    override fun onVehicleReady(vehicle: Vehicle) {
        if (showGloveboxOnLoad && vehicle.cfx4Life()) {
            val cfx4DialogFragment = Cfx4LifePopupDialog.newInstance(vehicle)
            cfx4DialogFragment.show(this)
            showGloveboxOnLoad = false
        }
        lifecycleScope.launch {
            CarCareTrackingHelper.apply {
                setTrackedVehicle(vehicleViewModel.getYmmWithTrim())
                setPriceAvailable(vehicleViewModel.vehicle.hasPrice())
                setTrackedVin(vehicleViewModel.getVehicleVin())
            }
        }
    }

    /**
     * Chooses the screen for a dashboard item selected from a widget. Alert-checked items and
     * new-tires-mounted events are checked in order: details for a tire rotation with a secondary
     * event, then quick add record, then add service event, then registration for REG, and
     * otherwise tire info with the loaded tire set. Any other item opens the event details marked
     * as launched from widgets. Every branch posts its work to the main looper with a 1500 ms
     * delay.
     */
    private fun showDashboardEvent(item: DashboardItem, tireSetValue: TireSet?) {
        Timber.d("Widget Dashboard Item -- ${item.mainEvent.type().name}")
        if (item.mainEvent.isAlertChecked || item.mainEvent.type().isNewTiresMounted) {
            if (item.mainEvent.type().isTireRotation && item.secondaryEvent != null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    navController.navigate(
                        R.id.dashboardEventDetails,
                        DashboardEventDetailsFragment.createArguments(
                            vehicle,
                            item.mainEvent,
                            item.secondaryEvent,
                            "Dashboard"
                        )
                    )
                }, 1500)
            } else if (item.mainEvent.type().isEligibleForQuickAddRecord) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityWithAnimation(
                        QuickAddRecordActivity.createIntent(
                            this@VehicleSummaryActivity,
                            vehicle,
                            item.mainEvent
                        )
                    )
                }, 1500)
            } else if (item.mainEvent.type().isWithServiceType()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityWithAnimation(
                        AddServiceEventActivityRx.createIntent(
                            this,
                            vehicle,
                            item.mainEvent,
                            previousTrackState = item.mainEvent.type().trackingValue
                        )
                    )

                }, 1500)
            } else if (item.mainEvent.type() == DashboardEventType.REG) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityWithAnimation(
                        AddRegistrationActivity.createIntent(
                            this,
                            vehicle,
                            "Dashboard"
                        )
                    )

                }, 1500)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityWithAnimation(
                        createTireAddInfoIntent(
                            previousScreen = TireAddInfoPreviousScreen.DASHBOARD,
                            tireSet = tireSetValue
                        )
                    )
                }, 1500)
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                navController.navigate(
                    R.id.dashboardEventDetails,
                    DashboardEventDetailsFragment.createArguments(
                        vehicle,
                        item.mainEvent,
                        item.secondaryEvent,
                        "Dashboard",
                        isLaunchFromWidgets = true
                    )
                )
            }, 1500)
        }
    }

    companion object {
        private const val SOURCE = "source"

        /**
         * This key, EXTRA_MAJOR_SERVICE and EXTRA_OPEN_RECALL are written by the intent builders
         * below.
         */
        const val EXTRA_DASHBOARD_EVENT = "open_dashboard_event"

        const val EXTRA_MAJOR_SERVICE = "open_major_service"

        const val EXTRA_OPEN_GLOVEBOX = "extra_open_glovebox"

        /**
         * onCreate reads this on a fresh start into selectedVehiclePosition, where -1 means no
         * position.
         */
        const val EXTRA_VEHICLE_POSITION = "vehiclePosition"

        const val EXTRA_OPEN_RECALL = "open_open_recall"

        private const val EXTRA_SERVICE_SHOP_FILTER = "extra_service_shop_filter"

        private const val SHOP_TO_BE_SET_AS_FAVORITE = "shop_to_be_set_as_favorite"

        private const val SHOULD_TRACK = "should_track"
        private const val SHOW_VHR = "show_vhr"

        @JvmOverloads
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            selectedTab: DashboardTabType = DashboardTabType.DASHBOARD,
            serviceShopsFilterByMake: Boolean = false,
            selectedVehiclePosition: Int = -1
        ): Intent {
            return Intent(context, VehicleSummaryActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SOURCE to context.javaClass.simpleName,
                        "vehicle" to vehicle,
                        "extra_selected_tab" to selectedTab.ordinal,
                        EXTRA_VEHICLE_POSITION to selectedVehiclePosition,
                        EXTRA_SERVICE_SHOP_FILTER to serviceShopsFilterByMake
                    )
                )
            }
        }

        /**
         * This builder and the three below start from a Dashboard-tab intent and add one extra
         * each.
         */
        fun createDashboardEventIntent(
            context: Context,
            vehicle: Vehicle,
            dashboardEvent: DashboardEvent
        ) = createIntent(context, vehicle, DashboardTabType.DASHBOARD).apply {
            putExtras(
                bundleOf(
                    EXTRA_DASHBOARD_EVENT to dashboardEvent
                )
            )
        }

        fun createMajorServiceIntent(context: Context, vehicle: Vehicle) = createIntent(context, vehicle, DashboardTabType.DASHBOARD).apply {
            putExtras(
                bundleOf(
                    EXTRA_MAJOR_SERVICE to true
                )
            )
        }

        fun createOpenRecallIntent(context: Context, vehicle: Vehicle) =
            createIntent(context, vehicle, DashboardTabType.DASHBOARD).apply {
                putExtras(
                    bundleOf(
                        EXTRA_OPEN_RECALL to true
                    )
                )
            }

        /**
         * SHOW_VHR equals the "show_vhr" key that onStart reads to arm the Cfx4Life popup.
         */
        fun createVhrIntent(context: Context, vehicle: Vehicle) =
            createIntent(context, vehicle, DashboardTabType.DASHBOARD).apply {
                putExtras(
                    bundleOf(
                        SHOW_VHR to true
                    )
                )
            }
    }

    /**
     * onNavItemClicked updates this for each tab it names except service history, and only this
     * class can change it.
     */
    var trackingScreenName = "Dashboard"
        private set
    /**
     * Lazy, so it is created on the first add in onCreate and shared by every Rx subscription in
     * this class.
     */
    private val disposables by lazy { CompositeDisposable() }
}
