/*
 * Runs the garage screen, which shows the signed-in account's vehicles as a reorderable list and
 * keeps the banners, dialogs and menu around that list in step with view-model state. onCreate
 * wires the views and the GarageVehicleAdapter, then starts collectors: the main view model's
 * state is combined with the verification flag and passed through renderViewState to
 * renderVehicleList on the main thread, while separate collectors drive the update prompt, the
 * fraud notice and the pending-verification flag. Edit mode is shared by the adapter, the
 * swipe-refresh layout and the options menu, and every switch of it goes through applyEditMode.
 * Permission results are sorted by request code: 111 and 222 lead to location and geofences, and
 * 555 handles notifications. onStart clears the shared tracking session and, for a logged-in user,
 * reports screen state and identifies the user to Iterable and New Relic.
 */
package com.dranonia.tormerex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.core_analytics.FacebookEventTracker
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.formatDateLong
import com.dranonia.tormerex.account.AccountVerificationViewModel
import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.MainActivityBinding
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.common.view.adapter.GarageVehicleAdapter
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.dialog.ChangeOwnershipDialog
import com.dranonia.tormerex.feature.dialog.SingleVehicleOwnershipDialog
import com.dranonia.tormerex.feature.fraudwarningmessage.FraudWarningDialog
import com.dranonia.tormerex.feature.sidemenu.AboutActivity
import com.dranonia.tormerex.feature.sidemenu.DrawerItemCustomView.DrawerItemType
import com.dranonia.tormerex.feature.sidemenu.NavigationDrawerFragment
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.DeleteVehicleSuccessDialogFragment
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.update.UpdateActivity
import com.dranonia.tormerex.feature.util.appendClickableSpan
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.geofencing.GeofenceClient
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.UnverifiedAccountComposable
import com.dranonia.tormerex.login.LoginActivity
import com.dranonia.tormerex.optimizely.variations.VersionUpgradeVariationTypes
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.getMaintenanceBanner
import com.dranonia.util.region.RegionDetector
import com.dranonia.util.theme.DranoniaTheme
import com.contentsquare.android.Contentsquare
import com.quamevo.fragments.CarfoxCircularProgress
import com.quamevo.fragments.NotificationsPromptRationaleDialog
import com.iterable.iterableapi.IterableApi
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * Garage activity that also serves as the navigation drawer's selection callback and as the
 * pull-to-refresh listener for its own SwipeRefreshLayout.
 */
class MainActivity : BaseUserActivity(),
    NavigationDrawerFragment.NavigationDrawerCallbacks,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Found by id and set up in onCreate. onRestoreInstanceState and onOptionsItemSelected read
     * it, so they depend on onCreate having reached that point.
     */
    private lateinit var mNavigationDrawerFragment: NavigationDrawerFragment

    /**
     * Built in onCreate after the list view is configured. It holds the displayed vehicles, the
     * edit-mode flag and the order before editing, and the render, menu and save-state methods all
     * read it.
     */
    private lateinit var recyclerAdapter: GarageVehicleAdapter

    /**
     * While true, renderVehicleList returns before touching any view and onCreateOptionsMenu adds
     * neither the edit item nor the save item.
     */
    private var isRenderPaused: Boolean = false

    /**
     * The fraud dialog currently shown, if any, kept so that the next fraud status can dismiss it
     * before deciding again; null when no notice is up.
     */
    private var fraudWarningHandler: FraudWarningDialog? = null

    /**
     * Set to true the first time showChangeOfOwnership opens a dialog, and the shown code never
     * resets it, so each activity instance shows the ownership popup at most once.
     */
    private var isOwnershipPopupShown: Boolean = false
    /**
     * Holds the latest pending value from the verification view model, written by the collector
     * started in onCreate.
     */
    private var isVerificationPending = false

    private lateinit var binding: MainActivityBinding

    private lateinit var facebookAnalyticsTracking: FacebookEventTracker

    private val mainViewModel: MainActivityViewModel by viewModels()
    private val accountVerificationViewModel: AccountVerificationViewModel by viewModels()
    /**
     * Lazy, so the authenticator is built only on first access, which in onCreate happens only
     * when the build's remember-me default is true.
     */
    private val auth0Authenticator: Auth0Authenticator by lazy { Auth0Authenticator(this) }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. A missing result intent or extra counts as false, so
     * the welcome sequence starts only for RESULT_OK together with show_welcome_screen set to
     * true.
     */
    private val loginActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val showWelcomeScreen = it.data?.getBooleanExtra("show_welcome_screen", false) ?: false
            Timber.d("showWelcomeScreen: $showWelcomeScreen")

            if (it.resultCode == RESULT_OK && showWelcomeScreen) {
                lifecycleScope.launch {
                    showWelcomeSequence()
                }
            }
        }

    /**
     * Compose state behind the unverified-account dialog; the dialog content set in
     * showUnverifiedAccountInfo reads it, so flipping it shows or hides the dialog without
     * rebuilding the views.
     */
    private val _showUnverifiedDialog = mutableStateOf(false)
    /**
     * Observable state read by the progress composable set up in onCreate, so assigning it
     * recomposes that indicator.
     */
    private var refreshing by mutableStateOf(false)

    /**
     * Guests always get an empty list, so no popup appears for them. Otherwise the adapter's
     * ordered list is narrowed by the view model to pending vehicles. Example: three vehicles with
     * two pending open ChangeOwnershipDialog with two entries, while one pending vehicle opens
     * SingleVehicleOwnershipDialog. An empty candidate list or an already-shown popup does
     * nothing.
     */
    fun showChangeOfOwnership() {
        val vehicles = if (!dranoniaAccount.isGuest) {
            mainViewModel.filterPendingVehicles(recyclerAdapter.getOrderedVehicleList())
        } else {
            emptyList()
        }
        if (vehicles.isNotEmpty() && !isOwnershipPopupShown) {
            isOwnershipPopupShown = true
            carCareTrackingHelper.trackEvent("Change of Ownership Pop Up", "User Input", "Garage")
            if (vehicles.size > 1) {
                // newInstance takes an ArrayList, so the filtered list is copied into one. The
                // spread operator below passes each submitted item to handleEvents as a separate
                // vararg argument.
                ChangeOwnershipDialog.newInstance(ArrayList(vehicles))
                    .setOnSubmitted {
                        mainViewModel.handleEvents(*it.toTypedArray())
                    }
                    .show(supportFragmentManager, null)
            } else {
                SingleVehicleOwnershipDialog.newInstance(vehicles.first())
                    .setOnSubmitted { mainViewModel.handleEvents(it) }
                    .show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Without remote banner data the method returns at once and leaves the banner's current
     * visibility as it is. A user close or a false shouldShowBanner hides it, and otherwise the
     * message is picked by language.
     */
    fun showMaintenanceBanner() {
        val data = remoteConfig.get().getMaintenanceBanner() ?: return

        if (appSettingsLazy.get().isMaintenanceBannerClosedByUser || !data.shouldShowBanner) {
            hideMaintenanceBanner()
        } else {
            // The checks use Locale equality, which compares language, country and variant. A
            // locale of plain "fr" or "fr_CA" gets the French text, while other locales, including
            // French ones with a different country, get the English text.
            val localeBasedMessage =
                if (RegionDetector.getLocale() == Locale.FRENCH ||
                    RegionDetector.getLocale() == Locale.CANADA_FRENCH) {
                    data.msg?.french
                } else {
                    data.msg?.english
                }

            // If the chosen language has no message, the banner is hidden rather than shown empty.
            if (localeBasedMessage != null) {
                binding.maintenanceBanner.errorText.text = localeBasedMessage
                // The close choice is stored in app settings. Since every render calls
                // showMaintenanceBanner, storing it keeps the banner hidden on later renders.
                binding.maintenanceBanner.closeButton.setOnClickListener {
                    appSettingsLazy.get().isMaintenanceBannerClosedByUser = true
                    hideMaintenanceBanner()
                }
                binding.maintenanceBanner.root.visibility = View.VISIBLE
            } else {
                hideMaintenanceBanner()
            }
        }
    }

    fun hideMaintenanceBanner() {
        binding.maintenanceBanner.root.visibility = View.GONE
    }

    private fun hideVerificationBanner() {
        binding.unverifiedAccGarageBanner.root.visibility = View.GONE
    }

    fun hideUnverifiedDialog() {
        _showUnverifiedDialog.value = false
    }

    /**
     * Only an account that is not authenticated starts login. The is_account_deleted extra from
     * this activity's own intent, false when absent, is forwarded to LoginActivity, and the result
     * comes back through loginActivityResult.
     */
    override fun onAccountUpdate(dranoniaAccount: DranoniaAccount) {
        Timber.d("Received account update: $dranoniaAccount")
        if (!dranoniaAccount.isAuthenticated) {
            Timber.d("Used not logged in, starting login sequence")

            val isAccountDeleted = intent.getBooleanExtra("is_account_deleted", false)

            loginActivityResult.launch(
                LoginActivity.newIntent(this)
                    .putExtra("is_account_deleted", isAccountDeleted)
            )
        }
    }

    /**
     * The list is sorted with VehicleComparator before the adapter gets it. An empty list toggles
     * the empty-garage and progress views, and a non-empty one sets up the add button, the
     * ownership popup and the verification banner. Unless rendering is paused, both paths end by
     * refreshing the maintenance banner and invalidating the menu, so the edit items follow the
     * new count.
     */
    private fun renderVehicleList(vehicles: List<Vehicle>, accountVerified: Boolean) {
        if (isRenderPaused) return
        recyclerAdapter.updateVehicles(vehicles.sortedWith(VehicleComparator()))
        // The launcher shortcuts follow the synced garage.
        lifecycleScope.launch(Dispatchers.IO) { shortcutManager.updateShortcuts() }

        val vehicleListIsEmpty = vehicles.isEmpty()
        if (vehicleListIsEmpty) {
            Timber.d("renderVehicleList vehicle list is empty")
            // Any non-guest account counts as having a garage here, so an empty list for such an
            // account shows the empty-garage view.
            val hasGarage = !dranoniaAccount.isGuest

            Timber.d("hasGarage = $hasGarage")

            binding.addACarFab.hide()

            // If there are no cars in the garage but the account has been previously registered
            // then garage has been disassociated
            binding.emptyGarage.root.visibility = if (hasGarage) View.VISIBLE else View.GONE
            // A guest with no vehicles keeps the progress view visible, and the empty-garage view
            // stays hidden.
            binding.progressView.visibility = if (!hasGarage) View.VISIBLE else View.GONE

            // Open the add-vehicle flow once for a garage without vehicles
            if (hasGarage && appSettingsLazy.get().isAddACarVersionEstablished().not()) {
                // performClick runs the listener attached in onCreate, which calls openAddACar.
                // The settings flag is written right after, so a later empty render for a
                // non-guest does not reopen the flow.
                binding.emptyGarage.addCarBtn.performClick()
                appSettingsLazy.get().setAddACarVersionEstablished(true)
            }
        } else {
            Timber.d("renderVehicleList vehicle list data count = ${vehicles.size}")
            binding.progressView.visibility = View.GONE
            binding.emptyGarage.root.visibility = View.GONE

            // The add button needs the count below MAX_VEHICLE_COUNT, and either a verified
            // account or a count below maxRetries. Example: with a maxRetries of 2, an unverified
            // account with one vehicle sees the button and one with two does not, while a verified
            // account keeps it until the maximum.
            if ((vehicles.size < DranoniaAccount.MAX_VEHICLE_COUNT) &&
                ((vehicles.size < accountVerificationViewModel.maxRetries) || accountVerified)) {
                binding.addACarFab.show()
            } else {
                binding.addACarFab.hide()
            }

            // Runs on every non-empty render, but isOwnershipPopupShown lets it open a dialog only
            // once.
            showChangeOfOwnership()

            if (!accountVerified) {
                // The banner is built from the current view-model values read at this moment. A
                // later change to those values shows up only when the next render calls this
                // again.
                showUnverifiedAccountInfo(
                    accountVerificationViewModel.verificationEmailSentState.value,
                    accountVerificationViewModel.shouldShowVerification(),
                    accountVerificationViewModel.email.value.orEmpty()
                )
            } else {
                hideVerificationBanner()
            }
        }
        showMaintenanceBanner()
        invalidateOptionsMenu()
    }

    /**
     * Called from a collector running on Dispatchers.IO. Any state other than AsyncResult.Success
     * returns early, and the view work is then moved to the main thread, since views may only be
     * touched there.
     */
    private suspend fun renderViewState(viewState: MainActivityViewState, accountVerified: Boolean) {
        // Only a loaded list is drawn; while the garage refreshes the last list stays on screen.
        val vehicles = (viewState.vehicles as? AsyncResult.Success<List<Vehicle>>)?.data ?: return
        withContext(Dispatchers.Main) {
            renderVehicleList(vehicles, accountVerified)
        }
    }

    /**
     * GARAGE does nothing because this screen is already the garage. Every other item leaves edit
     * mode with the reorder discarded, and the method always returns false.
     */
    override fun onNavigationDrawerItemSelected(
        navigationDrawerItem: DrawerItemType
    ): Boolean {
        when (navigationDrawerItem) {
            DrawerItemType.GARAGE -> {}

            DrawerItemType.SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java))

            DrawerItemType.ABOUT -> startActivity(Intent(this, AboutActivity::class.java))

            DrawerItemType.FEEDBACK -> {
                carCareTrackingHelper.trackEvent("tormeRexFeedback", "Garage", "Dashboard")
                startActivity(FeedbackActivity.feedbackIntent(this))
            }

            DrawerItemType.HELP -> {
                carCareTrackingHelper.trackEvent(applicationContext, "help_tapped")

                startActivity(FeedbackActivity.helpIntent(this))
            }

            DrawerItemType.CONSUMER_APP ->
                {
                    carCareTrackingHelper.trackEvent("UCLMenu", "Garage", "Dashboard")
                    Utils.openCarCareApp(this, "com.dranonia.consumer")
                }
        }

        if (navigationDrawerItem != DrawerItemType.GARAGE) {
            exitEditModeIfActive()
        }

        return false
    }

    /**
     * Returns true only when edit mode was actually left, with canceled set so the adapter drops
     * the unsaved order. The back callback relies on that result to decide whether back was
     * consumed.
     */
    fun exitEditModeIfActive(): Boolean {
        if (recyclerAdapter.isInEditMode()) {
            applyEditMode(inEditMode = false, canceled = true)
            return true
        }
        return false
    }

    /**
     * Request code 555 matches the notification branch of onRequestPermissionsResult.
     */
    fun requestNotificationPermission() {
        val permissionArray = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        ActivityCompat.requestPermissions(this,
            permissionArray,
            555)
    }

    /**
     * Requests the given permissions under the given request code. The outcome arrives in
     * onRequestPermissionsResult under that code, where 222 is handled as the background-location
     * request.
     */
    fun requestPermissionWithRationale(permissionArray: Array<String>, permission: String, requestCode: Int) {
        val permissionSystemDialogVisibility = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            permission
        )

        when (permissionSystemDialogVisibility) {
            true -> {
                ActivityCompat.requestPermissions(
                    this, permissionArray, requestCode)
            }

            false -> {
                ActivityCompat.requestPermissions(
                    this, permissionArray, requestCode)
            }
        }
    }

    /**
     * Identifies the Iterable user by the account email, stores the auth0Id as userId in the
     * profile, and then registers for push. onStart calls it on every start while the user is
     * logged in.
     */
    fun identifyIterableUser() {
        IterableApi.getInstance().setEmail(dranoniaAccount.email)
        IterableApi.getInstance().updateUser(
            JSONObject(mapOf("userId" to dranoniaAccount.auth0Id)))
        IterableApi.getInstance().registerForPush()
    }

    /**
     * Swipe-to-refresh is turned off for the whole time the list is in edit mode. canceled tells
     * the adapter whether leaving edit mode should throw away the new order.
     */
    private fun applyEditMode(inEditMode: Boolean, canceled: Boolean) {
        binding.srLayout.setEnabled(!inEditMode)
        recyclerAdapter.setEditMode(inEditMode, canceled)
        invalidateOptionsMenu() // adds/removes menu items from edit mode or normal mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because everything below, including the early-finish path,
        // reaches views through it.
        binding = MainActivityBinding.inflate(layoutInflater)

        // Keep the user signed in when this build enables it
        if (BuildConfig.DEFAULT_REMEMBER_ME == true) {
            auth0Authenticator.keepSignedIn = true
        }

        binding.progressView.visibility = View.VISIBLE

        facebookAnalyticsTracking = FacebookEventTracker.getOrCreateInstance(this)

        // Reset the last used car when started as a fresh task
        if (intent.flags == Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            appSettingsLazy.get().lastUsedCar = -1L
        }

        trackWidgetSource()
        // A second copy of this activity opened from the launcher, on top of an existing task,
        // finishes at once. The return skips all remaining setup.
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        // While the lifecycle is at least CREATED, a true prompt value sends the user to the
        // update screen and closes this one.
        lifecycleScope.launch {
            mainViewModel.getPromptState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { update ->
                    navigateToUpdate(update)
                }
        }

        setContentView(binding.root)

        // The cast throws if the fragment at that id is not a NavigationDrawerFragment.
        mNavigationDrawerFragment = supportFragmentManager.findFragmentById(
            R.id.navigation_drawer
        ) as NavigationDrawerFragment
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, binding.drawerLayout)

        // The floating button passes itself as the view, while the empty-garage button relies on
        // the default null.
        binding.addACarFab.setOnClickListener { openAddACar(it) }

        binding.emptyGarage.addCarBtn.setOnClickListener { openAddACar() }

        ViewUtils.setupSwipeRefreshColors(binding.srLayout)
        binding.srLayout.setOnRefreshListener(this)

        // The composable reads refreshing, so it redraws whenever onRefresh or onPause assigns
        // that state.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, refreshing)
        }

        binding.vehicleListRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.vehicleListRecyclerView.layoutManager = layoutManager
        binding.vehicleListRecyclerView.itemAnimator = DefaultItemAnimator()
        // The custom divider is applied only when the drawable resolves. If it is null, the
        // decoration keeps its default divider.
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.divider_vertical,
                    binding.vehicleListRecyclerView.context.theme
                )?.let { setDrawable(it) }
            }
        binding.vehicleListRecyclerView.addItemDecoration(dividerItemDecoration)
        recyclerAdapter = GarageVehicleAdapter(
            photoManager.photoCache,
            vehicleWorkManager,
            mainViewModel,
            rxDbHelper,
            requestQueue,
            carCareTrackingHelper
        )
        // Edit mode and order are restored into the adapter before it is attached to the list.
        if (savedInstanceState != null) {
            recyclerAdapter.restoreState(savedInstanceState)
        }
        recyclerAdapter.attachToRecyclerView(binding.vehicleListRecyclerView)
        binding.vehicleListRecyclerView.adapter = recyclerAdapter

        // combine emits a new pair when either flow emits, pairing it with the other flow's latest
        // value. flowWithLifecycle collects only while RESUMED, and collectLatest cancels a render
        // still in progress when a newer pair arrives. Example: a Success list arrives while
        // verified is false, so the banner shows, and when verified then turns true the same list
        // renders again with the banner hidden.
        lifecycleScope.launch(Dispatchers.IO) {
            combine(
                mainViewModel.stateFlow,
                accountVerificationViewModel.verified
            ) { viewState, accountVerified -> viewState to accountVerified }
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { (viewState, accountVerified) ->
                    renderViewState(viewState, accountVerified)
                }
        }

        setTitle(R.string.title_garage)

        if (savedInstanceState != null) {
            // In case the ActionMode was active and then restored, reflect that
            // on the SwipeRefreshLayout
            binding.srLayout.setEnabled(!recyclerAdapter.isInEditMode())
        } else if (appSettingsLazy.get().lastUsedCar > 0L) {
            // Only on a fresh create with a stored car id above 0. blockingFirst waits on the main
            // thread for the first database emission, and an absent vehicle starts nothing.
            rxDbHelper.observeVehicle(appSettingsLazy.get().lastUsedCar)
                .blockingFirst()
                .orNull()
                ?.let { vehicle ->
                    startActivity(
                        VehicleSummaryActivity.createIntent(this, vehicle)
                    )
                }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // flatMapLatest follows the fraud status of whichever account was emitted most
            // recently. distinctUntilChanged keeps a repeated identical status from dismissing and
            // recreating the dialog.
            dranoniaAccountManager.accountFlow.flatMapLatest { it.fraudStatusFlow }
                .distinctUntilChanged()
                .collect { status ->
                    withContext(Dispatchers.Main) {
                        // A scam account gets the blocking notice; any other status closes it.
                        fraudWarningHandler?.dismiss()
                        // The dialog cannot be cancelled with back or an outside tap. Its dismiss
                        // callback clears the scam state in the view model.
                        fraudWarningHandler = if (status.isScam) {
                            FraudWarningDialog.newInstance("Garage")
                                .setOnDismissed {
                                    mainViewModel.removeScam()
                                    fraudWarningHandler?.dismiss()
                                }
                                .also {
                                    it.isCancelable = false
                                    it.addTo(this@MainActivity)
                                }
                        } else {
                            null
                        }
                    }
                }
        }
        binding.srLayout.setRefreshing(false)
        // Stores the pending flag while the activity is resumed. collectLatest drops an older pair
        // when a newer one arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            combine(
                accountVerificationViewModel.verified,
                accountVerificationViewModel.pendingState
            )
            { verified, pending -> verified to pending }
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { (verified, pending) ->
                    isVerificationPending = pending
                }
        }

        // Reports the user's A/A test group to analytics as an optimizely attribute. The DEFAULT
        // variation reports nothing.
        when (versionUpgradeAATest.currentVariation()) {
            VersionUpgradeVariationTypes.UPGRADE_TREATMENT ->
                carCareTrackingHelper.trackAttributes(
                    mapOf(
                        "optimizely" to "aa_treatment"
                    )
                )
            VersionUpgradeVariationTypes.UPGRADE_CONTROL ->
                carCareTrackingHelper.trackAttributes(
                    mapOf(
                        "optimizely" to "aa_control"
                    )
                )
            VersionUpgradeVariationTypes.DEFAULT -> {}
        }

        // hide verification error email from content square
        Contentsquare.mask(binding.unverifiedAccGarageBanner.message)

        // Back first closes an open drawer and then leaves edit mode. Only when neither applies
        // does the callback disable itself and dispatch back again, so the next handler, normally
        // the one that finishes the activity, receives it.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else if (!exitEditModeIfActive()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * A known widget source adds a sourceid to the tracked state, while an unknown source is still
     * tracked, with an empty map. A missing extra tracks nothing.
     */
    private fun trackWidgetSource() {
        val widgetSource = intent.getStringExtra("extra_from_widget_to_main")
        if (widgetSource != null) {
            val map = mutableMapOf<String, String>()

            when (widgetSource) {
                "ADD_CAR" -> map["sourceid"] = "appwidget|CarCare|Add Car"
                "LOGIN" -> map["sourceid"] = "appwidget|CarCare|Login"
                "NO_SERVICE_DUE" -> map["sourceid"] = "appwidget|CarCare|No Services Due"
            }

            carCareTrackingHelper.trackState("Garage", "Garage", "", map)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The drawer fragment's menu is visible only while the drawer is closed.
        mNavigationDrawerFragment.setMenuVisible(!mNavigationDrawerFragment.isDrawerOpen)
    }

    /**
     * Reordering needs at least two vehicles, no paused rendering and no inactive vehicles. Edit
     * mode then decides between the save item and the edit item. Example: a single vehicle gets
     * neither item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (recyclerAdapter.itemCount > 1 && !isRenderPaused) {
            // Reordering is not offered while vehicles are still inactive
            if (!recyclerAdapter.hasInactiveVehicles()) {
                if (recyclerAdapter.isInEditMode()) {
                    inflateSaveMenu(menu)
                } else {
                    inflateEditMenu(menu)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        when {
            // The region item is made visible when debug options are on, and it is never hidden
            // here.
            appSettingsLazy.get().isDebugOptionsEnabled() -> menu?.findItem(R.id.menu_change_region)?.isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        binding.srLayout.setEnabled(false)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                mNavigationDrawerFragment.toggleDrawer()
                return true
            }

            R.id.menuEdit -> {
                applyEditMode(inEditMode = true, canceled = false)

                return true
            }

            // An order that has changed is sent to the view model as the new and the original id
            // lists. Either way the list leaves edit mode with canceled false, so the adapter
            // keeps the order as it is.
            R.id.menu_save -> {
                if (!recyclerAdapter.isOrderUnchanged()) {
                    val recyclerAdapterOrderedVehicleIds = recyclerAdapter.getOrderedVehicleIds()
                    val recyclerAdapterVehicleIdsBeforeEdit = recyclerAdapter.getVehicleIdsBeforeEdit()

                    mainViewModel.changeVehicleOrder(recyclerAdapterOrderedVehicleIds, recyclerAdapterVehicleIdsBeforeEdit)
                }
                applyEditMode(inEditMode = false, canceled = false)

                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * A false value does nothing. A true value starts the update screen and finishes this
     * activity.
     */
    private fun navigateToUpdate(update: Boolean) {
        if (update) {
            // The update screen replaces the task, so Back cannot return here.
            startActivity(
                UpdateActivity.createIntent(this)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    /**
     * Both refresh indicators are cleared and the pending email is handed to the verification view
     * model before the activity pauses.
     */
    override fun onPause() {
        binding.srLayout.setRefreshing(false)
        refreshing = false
        accountVerificationViewModel.addPendingEmail()
        super.onPause()
    }

    /**
     * Codes 111 and 222 cover location, and 555 covers notifications. For 111 and 222, a grant
     * while background location is still missing on Android 10 or later requests background
     * location under 222, and otherwise geofences are added on IO. Example: 111 granted on API 30
     * with background denied leads to a 222 request, and 222 then granted adds the geofences.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            111,
            222 -> {
                // Android delivers an empty results array when the request was interrupted, so
                // that case is reported as not granted, like a denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val message = when (requestCode) {
                        111 -> {
                            Timber.e("Location permissions not granted")
                            "Location permission not granted."
                        }
                        222 -> {
                            Timber.e("Background permissions not granted")
                            "All time location tracking permission not granted."
                        }
                        else -> {
                            Timber.e("Location/Background permissions not granted")
                            return
                        }
                    }
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissionWithRationale(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        222)
                } else {
                    // Location is granted: watch the favourite shops for their coupon alerts.
                    lifecycleScope.launch(Dispatchers.IO) { GeofenceClient(this@MainActivity).addGeofences(rxDbHelper) }
                }
            }
            555 -> {
                // An empty result is ignored. A denial with rationale available stops the prompt
                // and tracks the opt-out, while a denial without it keeps the prompt enabled. A
                // grant stops the prompt and tracks the opt-in.
                if (grantResults.isNotEmpty()) {
                    when (grantResults.first()) {
                        PackageManager.PERMISSION_DENIED -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                mainViewModel.setShowPrompt(false)
                                carCareTrackingHelper.trackEvent("notificationoptoutclick",
                                    "Notification Opt In Pop Up",
                                    "Homepage",
                                    mapOf("linkname" to "notificationoptoutclick"))
                            } else {
                                mainViewModel.setShowPrompt(true)
                            }
                        }
                        PackageManager.PERMISSION_GRANTED -> {
                            mainViewModel.setShowPrompt(false)
                            carCareTrackingHelper.trackEvent("notificationoptinclick",
                                "Notification Opt In Pop Up",
                                "Homepage",
                                mapOf("linkname" to "notificationoptinclick"))
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        carCareTrackingHelper.trackEvent(applicationContext, "GarageDisplayed")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter's edit state is stored before super, so the same bundle reaches the
        // restoreState call in onCreate.
        recyclerAdapter.saveState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // The tracking helper is used as a shared object, so these resets clear the page name,
        // source, sub-source, campaign and tab name for every later tracking call in the app.
        val trackingSession = CarCareTrackingHelper

        trackingSession.apply {
            setPageName("")
            setSourceId(null)
            setSubSource(null)
            setCampaign(null)
            setTabName(null)
        }


        if (dranoniaAccountManager.isUserLoggedIn()) {
            val fromPage = intent.getStringExtra("from_page")

            // The from_page extra is compared with simple class names. A missing or unknown value
            // gives an empty tab name.
            val tabName = when (fromPage) {
                NextDueDetailsActivity::class.java.simpleName -> "Next Due Details"
                DeleteVehicleSuccessDialogFragment::class.java.simpleName -> "Feedback Remove Cars"
                DashboardFragment::class.java.simpleName -> "Dashboard"
                else -> ""
            }

            // The label reflects the verification value cached at this moment, before
            // checkAccountVerified runs below.
            val map = mutableMapOf(
                "emailverification" to if (accountVerificationViewModel.verified.value) "email verification not required" else "email verification required",
            )
            carCareTrackingHelper.trackState(
                "Garage",
                "Garage",
                tabName,
                map
            )
            accountVerificationViewModel.checkAccountVerified()
            identifyIterableUser()

            // On Android 13 or later, the rationale dialog shows while the local flag is true and
            // the view model still wants the prompt. Accepting clears the flag so the dialog
            // closes, requests permission under code 555 and tracks the tap with this start's tab
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.notificationPermissionsRationale.setContent {
                    DranoniaTheme {
                        var enablePrompt by remember { mutableStateOf(true) }
                        val isPromptRequired = enablePrompt && mainViewModel.shouldShowNotificationPrompt()

                        NotificationsPromptRationaleDialog(isPromptRequired) {
                            enablePrompt = false
                            requestNotificationPermission()
                            carCareTrackingHelper.trackEvent("Notification Opt In Pop Up",
                                "Homepage",
                                tabName)
                        }
                    }
                }
            }

            // Update New Relic attributes
            with(dranoniaAccountManager.dranoniaAccount) {
                // Null email and account origin are sent as empty strings. The verified attribute
                // is taken from loggedInFlow's current value.
                NewRelic.setAttribute("user_email", email ?: "")
                NewRelic.setAttribute("user_one_account_id", oneAccountId)
                NewRelic.setAttribute("user_account_origin_type", accountOrigin ?: "")
                NewRelic.setAttribute("user_account_verified", loggedInFlow.value)
                NewRelic.setAttribute("user_account_verification_sent", verificationSent)
                NewRelic.setAttribute("user_account_creation_date", creationDate.formatDateLong())
                NewRelic.setAttribute("user_vehicle_count", vehicleCount.toString())
                NewRelic.setAttribute("user_is_first_login", firstLogin)
            }
        }
    }

    /**
     * The platform spinner is cleared at once, and the custom indicator is driven through
     * refreshing around the view model's forced refresh.
     */
    override fun onRefresh() {
        binding.srLayout.setRefreshing(false)

        refreshing = true
        mainViewModel.refresh(true)
        refreshing = false
    }

    /** After the first sign-in: the welcome and onboarding screens. */
    private fun showWelcomeSequence() {
        startOnboarding(this)
    }

    fun showUnverifiedDialog() {
        _showUnverifiedDialog.value = true
    }

    /**
     * Shows a check icon tinted with the success colour and the verified-account text in the
     * garage banner.
     */
    private fun showVerifiedState() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_check_circle_blue_24dp)?.apply {
            setTint(ContextCompat.getColor(this@MainActivity, R.color.success))
        }
        binding.unverifiedAccGarageBanner.icon.setImageDrawable(drawable)
        binding.unverifiedAccGarageBanner.message.text = getString(R.string.you_have_verified_account)
    }

    /**
     * The banner always becomes visible. With no verification sent and no first login, the link
     * sends a check request. Otherwise, the message names the email and the link resends
     * verification. Both links also open the dialog, whose content is rebuilt on each call with
     * these argument values.
     */
    private fun showUnverifiedAccountInfo(
        isAccountVerificationSent: Boolean,
        isFirstLogin: Boolean,
        email: String
    ) {
        binding.unverifiedAccGarageBanner.root.visibility = View.VISIBLE
        if (!isAccountVerificationSent && !isFirstLogin) {
            // Example: with a maxRetries of 2, two or more active vehicles show the text saying
            // verification is needed to add vehicles, and fewer show the plain not-verified text.
            val cancelMessage = if (recyclerAdapter.getActiveVehicleList().size >= accountVerificationViewModel.maxRetries) {
                getString(R.string.verify_account_to_add_vehicles)
            } else {
                getString(R.string.your_email_has_not_been_verified)
            }

            binding.unverifiedAccGarageBanner.message.text = SpannableStringBuilder(cancelMessage)
                .appendClickableSpan(
                    "\n${getString(R.string.verify_account)} >",
                    0,
                    false,
                    color = ContextCompat.getColor(this, R.color.primary)
                ) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        accountVerificationViewModel.sendCheckRequest()
                    }
                    showUnverifiedDialog()
                }
            binding.unverifiedAccGarageBanner.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_info_outline_primary)?.apply {
                setTint(ContextCompat.getColor(this@MainActivity, R.color.primary))
            })
        } else {
            val message = getString(R.string.we_sent_verification, email)

            binding.unverifiedAccGarageBanner.message.text = SpannableStringBuilder(message)
                .appendClickableSpan(
                    "\n${getString(R.string.resend_verification)} >",
                    0,
                    false,
                    color = ContextCompat.getColor(this, R.color.primary)
                ) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        accountVerificationViewModel.sendVerificationEmail()
                    }
                    showUnverifiedDialog()
                }
        }
        // LinkMovementMethod is needed for the TextView to pass taps on to the clickable spans
        // added above.
        binding.unverifiedAccGarageBanner.message.movementMethod = LinkMovementMethod.getInstance()
        // The dialog is composed only while _showUnverifiedDialog is true. Both the dismiss
        // request and the close button clear that state through hideUnverifiedDialog.
        binding.unverifiedAccountDialog.setContent {
            DranoniaTheme {
                if (_showUnverifiedDialog.value) {
                    Dialog(
                        onDismissRequest = { hideUnverifiedDialog() }
                    ) {
                        UnverifiedAccountComposable(
                            context = this@MainActivity,
                            isAccountVerificationSent = isAccountVerificationSent,
                            email = email,
                            verifyEmailClickListener = {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    accountVerificationViewModel.sendVerificationEmail()
                                }
                            },
                            showCloseButton = true,
                            isFirstLogin = isFirstLogin,
                            closeButtonClickListener = { hideUnverifiedDialog() },
                        )
                    }
                }
            }
        }
    }

    /**
     * Edit mode is left with the reorder discarded before the add-car screen starts, and the
     * Facebook add-car event is logged each time.
     */
    fun openAddACar(button: View? = null) {
        exitEditModeIfActive()
        Timber.d("doAddACar: start AddACar activity")
        facebookAnalyticsTracking.logAddCarButtonClick()

        startActivity(
            AddACarActivity.createIntent(this)
        )
    }

    companion object {
        /**
         * The from_page extra chooses the tab name that onStart tracks, and is_account_deleted is
         * forwarded to login by onAccountUpdate.
         */
        fun createIntent(
            context: Context,
            fromPage: String,
            isAccountDeleted: Boolean = false
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("from_page", fromPage)
                putExtra("is_account_deleted", isAccountDeleted)
            }
        }
    }
}
