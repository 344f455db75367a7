/*
 * Sends the user to the right screen when the app is opened from an app shortcut or from a link
 * handled through Branch. A shortcut is handled wholly in onCreate: it looks up the vehicle,
 * builds a task stack, logs analytics and finishes. For a link, onCreate only sets up the
 * listener; onStart starts the Branch session with it. The listener then follows the short link's
 * redirect, parses a DeepLink and calls handleDeepLink or startLoginProcess. handleDeepLink fills
 * a Bundle through the view model, and launchTargetActivity picks the target, falling back to a
 * broader screen when a needed bundle key is missing.
 */
package com.dranonia.tormerex.feature.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.LoginResult
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityLandingBinding
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.deeplink.DeepLinkNavigator.getVehicleFromExtras
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.shortcut.ShortcutType
import com.dranonia.tormerex.util.Settings
import com.contentsquare.android.error.analysis.network.ErrorAnalysisInterceptor
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.fragments.CarfoxCircularProgress
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber

/**
 * This is the Landing Activity for any deep
 * link URI that is intended to be used with this app
 */
class LandingActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set up in onCreate. onDestroy and the retry message helpers use it.
     */
    private lateinit var binding: ActivityLandingBinding

    /**
     * Created lazily through viewModelFactory on first access. Supplies the vehicle, record, shop
     * and dashboard-event data that the routing methods put into bundles.
     */
    private val viewModel: LandingActivityViewModel by viewModels { viewModelFactory }


    /**
     * Assigned only on the link path of onCreate and read in onStart. The shortcut path calls
     * finish inside onCreate, so Android skips onStart and this field is never read before it is
     * set.
     */
    lateinit var listener: Branch.BranchReferralInitListener

    /**
     * Stays null until the Branch callback parses a link. startLoginProcess treats null the same
     * as an unsupported link.
     */
    private var deepLink: DeepLink? = null
    /**
     * Compose state, so the progress composable set up in onCreate redraws whenever setBusy
     * changes it.
     */
    private var isBusy by mutableStateOf(false)
    /**
     * Set only when resolving or parsing the link throws. startLoginProcess then shows the generic
     * error text instead of the not-supported text.
     */
    private var deepLinkError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate: savedInstanceState = $savedInstanceState")
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.setupSwipeRefreshColors(binding.srLayout)
        binding.srLayout.setOnRefreshListener(this)

        // isBusy is read inside the composable lambda, so writes to it trigger recomposition of
        // the spinner.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                modifier = Modifier,
                isVisible = isBusy
            )
        }

        // We don't need pull to refresh
        binding.srLayout.isEnabled = false

        // If the app is opened from an App Action then start the appropriate activity
        if (intent.hasExtra("shortcut_key")) {
            // -1L is passed when the id extra is missing. If no vehicle is found, nothing is
            // launched, but the activity still finishes below.
            val vehicle: Vehicle? = viewModel.getVehicle(intent.getLongExtra("vehicle_id", -1L))
            vehicle?.let {
                val shortcutTypeName: String? =
                    intent.getStringExtra("shortcut_key")
                // A null or unrecognised key gives null, which skips the launch the same way a
                // missing vehicle does.
                ShortcutType.findByKey(shortcutTypeName)?.let { type ->
                    val taskStackBuilder = type.getTaskStackBuilder(this@LandingActivity, vehicle)

                    // Track shortcut analytics
                    val dranoniaAnalyticsTracker = carCareTrackingHelper
                    dranoniaAnalyticsTracker.trackState(
                        "App Quick Actions",
                        "Quick Actions",
                        "Main Page"
                    )
                    dranoniaAnalyticsTracker.trackEvent(
                        type.action,
                        "App Quick Actions",
                        "Quick Actions"
                    )
                    // Starts every activity in the shortcut's task stack at once, so Back leads
                    // through the stack it built.
                    taskStackBuilder.startActivities()
                }
            }
            // The landing screen closes with a fade, so the shortcut target appears without a
            // slide transition; a shortcut whose car is gone closes it too.
            finish()
            // Must come right after finish() so the fade replaces the default close animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }

        // Branch calls this once the session in onStart is set up. On an error only a log line is
        // written and no navigation starts. When both arguments are null, nothing happens either.
        listener = Branch.BranchReferralInitListener { referringParams: JSONObject?, error: BranchError? ->
            if (error != null) {
                Timber.e("BRANCH ERROR: " + error.message)
            } else if (referringParams != null) {
                Timber.d("BRANCH PARAMS: $referringParams")

                // activityIntent is the same object as intent, not a copy, so setting its data
                // below also changes this activity's intent.data.
                val originalIntent = intent.data
                var activityIntent: Intent = intent
                lifecycleScope.launch {
                try {
                    // The host is lowercased so the match ignores case. Matching on
                    // ".links.example" accepts subdomains. For example, "go.links.example"
                    // matches, while "golinks.example" does not, because of the leading dot.
                    val linkHost = originalIntent?.host?.lowercase()
                    if (originalIntent != null && linkHost != null &&
                        (linkHost == "links.example" || linkHost.endsWith(".links.example"))
                    ) {
                        // Resolve the short link to its redirect target without following it
                        val url = withContext(Dispatchers.IO) {
                            // Redirects are turned off, so the response is the redirect itself and
                            // its Location header gives the real target. use closes the response.
                            // The call runs on the IO dispatcher because execute blocks, and any
                            // network exception lands in the catch below.
                            OkHttpClient.Builder()
                                .addInterceptor(ErrorAnalysisInterceptor())
                                .followRedirects(false)
                                .build()
                                .newCall(
                                    Request.Builder().url(intent.data!!.toString()).build()
                                )
                                .execute()
                                .use { it.header("Location") }
                        }
                        Timber.d(url)
                        activityIntent = intent
                        activityIntent.data = Uri.parse(url)
                    }
                    // The et_id parameter marks an email link. Its tracking ids are applied before
                    // the email link is parsed.
                    deepLink = if (hasEtId(referringParams)) {
                        DeepLink.applyTrackingIds(referringParams)
                        DeepLink.fromEmailLink(activityIntent, referringParams)
                    } else {
                        // App links are parsed against the server host from settings.
                        DeepLink.fromAppLink(activityIntent, settings.get().serverHost, referringParams)
                    }
                    lifecycleScope.launch {
                        // A password-reset link skips the routing below. It opens the account
                        // activity for the current Auth0 id and closes this screen.
                        if (deepLink?.type == DeepLinkType.RESET_PASSWORD) {
                            startActivity(
                                QuameVoMainActivity.createIntent(
                                    dranoniaAccountManager.dranoniaAccount.auth0Id
                                )
                            )
                            finish()
                        // Check if logged in user is the account the deeplink is for, if not relogin as the correct account
                        } else if (deepLink?.sourceType == DeepLinkSourceType.APP || deepLink?.sourceType == DeepLinkSourceType.EMAIL) {
                            // An add-vehicle link without a signed-in user is downgraded to
                            // LAUNCH_APP, so the main screen opens instead of the add-car flow.
                            if (deepLink?.type == DeepLinkType.ADD_VEHICLE && !dranoniaAccountManager.isUserLoggedIn()) {
                                deepLink!!.type = DeepLinkType.LAUNCH_APP
                            } else {
                                deepLink!!.type = deepLink!!.type
                            }
                            handleDeepLink(deepLink!!)
                        } else {
                            // Any other source type goes through the account check in
                            // startLoginProcess before routing.
                            startLoginProcess()
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // With the flag set, startLoginProcess shows the generic error toast and
                    // finishes instead of routing.
                    deepLinkError = true
                    startLoginProcess()
                }
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start with the current intent data. Results arrive through listener, which
        // onCreate must already have assigned.
        Branch.sessionBuilder(this)
            .withCallback(listener)
            .withData(this.intent?.data)
            .init()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        binding.srLayout.isEnabled = false
        super.onDestroy()
    }

    /**
     * Pull-to-refresh is turned off in onCreate. If a refresh still fires, this just clears the
     * indicator.
     */
    override fun onRefresh() {
        binding.srLayout.isRefreshing = false
    }

    /**
     * The message view is made clickable only in showErrorState, so a tap here retries the account
     * check and routing.
     */
    override fun onClick(v: View) {
        startLoginProcess()
    }

    /**
     * Runs in lifecycleScope, so loading is tied to the activity's lifecycle. Each group of types
     * picks the loader that fills the bundle, and types without a loader pass null. type must be
     * non-null, or the !! throws.
     */
    fun handleDeepLink(deepLink: DeepLink) {
        var extra: Bundle? = null
        lifecycleScope.launch {
            when (deepLink.type!!) {
                DeepLinkType.DASHBOARD, DeepLinkType.SERVICE_HISTORY,
                DeepLinkType.RECALLS, DeepLinkType.ADD_SERVICE_RECORD,
                DeepLinkType.SERVICE_SHOPS, DeepLinkType.REG, DeepLinkType.OIL, DeepLinkType.TIR,
                DeepLinkType.BRAKE, DeepLinkType.SAFETY, DeepLinkType.EMISSION, DeepLinkType.MAJOR,
                DeepLinkType.RECALL, DeepLinkType.VHR -> {
                    extra = viewModel.loadVehicle(deepLink)
                }

                DeepLinkType.SERVICE_RECORD, DeepLinkType.RATE_SHOP, DeepLinkType.EDIT_RATING -> {
                    extra = viewModel.loadRecord(applicationContext, deepLink)
                }

                DeepLinkType.SHOP_DETAILS -> {
                    extra = viewModel.loadShop(applicationContext, deepLink)
                }

                // The toast is shown and then the GARAGE route below opens MainActivity.
                DeepLinkType.GARAGE -> {
                    Toast.makeText(
                        this@LandingActivity,
                        R.string.msg_deep_link_not_supported,
                        Toast.LENGTH_LONG
                    ).show()
                }

                DeepLinkType.ADD_VEHICLE -> {}
                DeepLinkType.LAUNCH_APP -> {}
                DeepLinkType.RESET_PASSWORD -> {}
            }
            // referrer is only written to the log line in launchTargetActivity.
            launchTargetActivity(deepLink.type!!, extra, 0, deepLink.referrer)
        }
    }

    /**
     * @return true if parameters includes et_id tracking parameter
     */
    private fun hasEtId(referringParams: JSONObject): Boolean {
        // Only checks that the key exists; its value is not looked at.
        return referringParams.has("et_id")
    }

    /**
     * Picks the target Intent for a type. When required bundle data is missing, it calls itself
     * with a broader type and returns, because that inner call has already started the fallback
     * and finished. An errorMessageId of 0 means no toast.
     */
    fun launchTargetActivity(
        deepLinkType: DeepLinkType, extra: Bundle?,
        errorMessageId: Int, referrer: String? = null
    ) {
        Timber.d(
            "launchTargetActivity: androidDeeplink ${deepLinkType.name.lowercase()} ${
                if (referrer.isNullOrEmpty()) "" else "[$referrer]"
            }"
        )
        var activity: Intent? = null
        when (deepLinkType) {
            // These types all open the vehicle summary, so the bundle needs a vehicle. Without one
            // the garage opens with a not-found message.
            DeepLinkType.DASHBOARD, DeepLinkType.SERVICE_HISTORY, DeepLinkType.SERVICE_SHOPS -> {
                // make sure bundle contains "vehicle"
                activity = if (extra != null && extra.containsKey("vehicle")) {
                    Intent(this, VehicleSummaryActivity::class.java)
                } else {
                    // Return at once, because the nested call has already started MainActivity and
                    // finished this activity.
                    launchTargetActivity(
                        DeepLinkType.GARAGE, extra,
                        R.string.msg_vehicle_not_found
                    )
                    return
                }
            }
            DeepLinkType.RECALLS -> {
                // make sure bundle contains "vehicle"
                activity = if (extra != null && extra.containsKey("vehicle")) {
                    VehicleSummaryActivity.createOpenRecallIntent(this, extra.getVehicleFromExtras()!!)
                } else {
                    launchTargetActivity(
                        DeepLinkType.GARAGE, extra,
                        R.string.msg_vehicle_not_found
                    )
                    return
                }
            }
            DeepLinkType.RECALL -> {
                // The builder may launch a fallback itself and return null. In that case this call
                // starts nothing and only finishes.
                activity = buildDeepLinkIntent(extra, DeepLinkType.RECALL)
            }
            DeepLinkType.VHR -> {
                activity = buildDeepLinkIntent(extra, DeepLinkType.VHR)
            }
            DeepLinkType.OIL -> {
                // Dashboard-event types need a stored event of the matching kind for the vehicle;
                // otherwise the builder falls back to the dashboard.
                activity = buildDashboardEventIntent(extra, DashboardEventType.OIL)
            }
            DeepLinkType.TIR -> {
                activity = buildDashboardEventIntent(extra, DashboardEventType.TIR)
            }
            DeepLinkType.BRAKE -> {
                activity = buildDashboardEventIntent(extra, DashboardEventType.BRAKE)
            }
            DeepLinkType.SAFETY -> {
                activity = buildDashboardEventIntent(extra, DashboardEventType.SAFETY)
            }
            DeepLinkType.EMISSION -> {
                activity = buildDashboardEventIntent(extra, DashboardEventType.EMISSION)
            }
            DeepLinkType.MAJOR -> {
                activity = buildDeepLinkIntent(extra, DeepLinkType.MAJOR)
            }
            DeepLinkType.REG -> {
                activity = buildDashboardEventIntent(extra, DashboardEventType.REG)
            }
            DeepLinkType.SERVICE_RECORD, DeepLinkType.RATE_SHOP, DeepLinkType.EDIT_RATING -> {
                // make sure bundle contains "service_record"
                if (extra != null && extra.containsKey("service_record")) {
                    extra.putBoolean("from_deeplink", true)
                    activity = Intent(this, ServiceRecordDetailsActivity::class.java)
                } else {
                    // The same bundle is passed on. If it holds a vehicle, the summary opens; if
                    // not, the DASHBOARD case falls back again to GARAGE.
                    launchTargetActivity(
                        DeepLinkType.DASHBOARD, extra,
                        R.string.msg_service_record_not_found
                    )
                    return
                }
            }
            DeepLinkType.SHOP_DETAILS -> {
                // make sure bundle contains "service_shop"
                activity = if (extra != null && extra.containsKey("service_shop")) {
                    Intent(this, ShopDetailsActivity::class.java)
                } else {
                    // Fallback chain example: a shop link whose shop was not found but whose
                    // record was goes to SERVICE_RECORD. With no record either, it goes on to
                    // DASHBOARD. With no vehicle, it ends at GARAGE, which opens MainActivity.
                    // Each step shows its own message.
                    launchTargetActivity(
                        DeepLinkType.SERVICE_RECORD, extra,
                        R.string.msg_service_shop_not_found
                    )
                    return
                }
            }
            DeepLinkType.ADD_VEHICLE -> {
                activity = Intent(this, AddACarActivity::class.java)
            }
            DeepLinkType.ADD_SERVICE_RECORD -> {
                // make sure bundle contains "vehicle"
                activity = if (extra != null && extra.containsKey("vehicle")) {
                    Intent(this, AddServiceEventActivityRx::class.java)
                } else {
                    launchTargetActivity(
                        DeepLinkType.GARAGE, extra,
                        R.string.msg_vehicle_not_found
                    )
                    return
                }
            }
            DeepLinkType.GARAGE, DeepLinkType.LAUNCH_APP -> {
                activity = Intent(this, MainActivity::class.java)
                // Brings an existing MainActivity to the top and clears anything above it, instead
                // of stacking a new one.
                activity.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            // Leaves activity null, so only the toast and finish below run.
            DeepLinkType.RESET_PASSWORD -> {}
        }

        // The toast comes from the fallback call's message id, so it explains why a broader screen
        // opened.
        if (errorMessageId != 0) {
            Toast.makeText(
                this,
                errorMessageId, Toast.LENGTH_LONG
            )
                .show()
        }

        activity?.let { act ->
            val settings = settings.get()
            // Clears the saved last-used car before opening the link's target.
            settings.clearLastUsedCar()

            extra?.let { act.putExtras(extra) }

            // Email links are opened with a built back stack. VHR, MAJOR and RECALL pass false as
            // the last argument, and every other type uses the default. This reads the field, not
            // the type passed in, so fallback calls still follow the original link's source.
            if (deepLink?.sourceType == DeepLinkSourceType.EMAIL) {
                if (listOf(
                        DeepLinkType.VHR,
                        DeepLinkType.MAJOR,
                        DeepLinkType.RECALL
                    ).contains(deepLink?.type)
                ) {
                    DeepLinkNavigator.launchWithBackStack(this, act, extra, false)
                } else {
                    DeepLinkNavigator.launchWithBackStack(this, act, extra)
                }
            } else {
                startActivity(act)
            }
        }

        // Runs on every path, including when no activity was built, so this screen never stays
        // open after routing.
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Needs a parsed link with no error, and the link must carry an account, or the !! throws. If
     * the signed-in email differs from the link's account, Auth0 credentials are fetched first.
     * Success then routes the link, and failure shows the retry message.
     */
    fun startLoginProcess() {
        if (!deepLinkError && deepLink != null) {
            Timber.d("Deeplink Starting login process.")
            // Hides the message and removes its click handler, so it can't be tapped again while
            // signing in.
            fadeButton(0f)
            binding.message.setOnClickListener(null)
            val account: DeepLinkAccount = deepLink!!.account!!
            val authenticationManager = dranoniaAccountManager
            if (!authenticationManager.isSameEmail(account.getOneAccountEmail())) {
                Timber.w(
                    "Deeplink is for another account: ${account.getOneAccountEmail()}, " +
                            "logged in user is: ${dranoniaAccountManager.dranoniaAccount.email}"
                )

                lifecycleScope.launch {
                    val authenticator =
                        Auth0Authenticator(this@LandingActivity)
                    val loginResult = authenticator.getCredentialsSuspending()
                    when (loginResult) {
                        is LoginResult.Success -> {
                            handleDeepLink(deepLink!!)
                        }
                        is LoginResult.Failure -> {
                            showError(loginResult.exception)
                        }
                    }
                }

            } else {
                handleDeepLink(deepLink!!)
            }
        } else {
            Toast.makeText(
                this,
                getString(
                    if (deepLinkError) R.string.msg_generic_error
                    else R.string.msg_deep_link_not_supported
                ), Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    /**
     * Returns the intent for RECALL, VHR or MAJOR. When it returns null, it has already launched a
     * fallback. A RECALL link for a vehicle with 0 recall records goes to DASHBOARD, which opens
     * the vehicle summary with no message. Any other type also goes to DASHBOARD.
     */
    fun buildDeepLinkIntent(
        extraBundle: Bundle?, deepLinkType: DeepLinkType
    ): Intent? {
        var activity: Intent? = null
        val vehicle: Vehicle? = extraBundle.getVehicleFromExtras()
        // The let block's result is Unit and never null, so the elvis branch below runs only when
        // there is no vehicle in the bundle.
        vehicle?.let {
            activity = when (deepLinkType) {
                DeepLinkType.RECALL -> {
                    if (vehicle.numberOfRecallRecords() > 0) {
                        VehicleSummaryActivity.createOpenRecallIntent(
                            this,
                            vehicle
                        )
                    } else {
                        launchTargetActivity(
                            DeepLinkType.DASHBOARD, extraBundle,
                            0
                        )
                        return null
                    }
                }

                DeepLinkType.VHR -> {
                    VehicleSummaryActivity.createVhrIntent(
                        this,
                        vehicle
                    )
                }

                DeepLinkType.MAJOR -> {
                    VehicleSummaryActivity.createMajorServiceIntent(this, vehicle)
                }

                else -> {
                    launchTargetActivity(
                        DeepLinkType.DASHBOARD, extraBundle,
                        0
                    )
                    return null
                }
            }
        } ?: launchTargetActivity(
            DeepLinkType.GARAGE, extraBundle,
            R.string.msg_vehicle_not_found
        )

        return activity
    }

    /**
     * Looks up the stored dashboard event of the given kind for the bundled vehicle. With no
     * event, it opens the dashboard with no message and returns null. With no vehicle, it opens
     * the garage with the not-found message, and activity stays null.
     */
    fun buildDashboardEventIntent(
        extraBundle: Bundle?, dashboardEventType: DashboardEventType
    ): Intent? {
        var activity: Intent? = null
        val vehicle: Vehicle? = extraBundle.getVehicleFromExtras()
        vehicle?.let {
            val record = viewModel.getDashboardEvent(vehicle.id(), dashboardEventType)
            if (record != null) {
                activity =
                    VehicleSummaryActivity.createDashboardEventIntent(
                        this,
                        vehicle, record
                    )
            } else {
                launchTargetActivity(DeepLinkType.DASHBOARD, extraBundle, 0)
                return null
            }
        } ?: launchTargetActivity(
            DeepLinkType.GARAGE, extraBundle,
            R.string.msg_vehicle_not_found
        )
        return activity
    }

    private fun fadeButton(alpha: Float) {
        // An alpha of 0 hides the message and 1 shows it. These are the only values the callers
        // use.
        binding.message.animate().alpha(alpha).start()
    }

    /**
     * Delays the error state by 500 ms, and skips it entirely if the screen is already closing.
     */
    private fun showError(throwable: Throwable) {
        if (isFinishing) return

        binding.message.postDelayed({ showErrorState(throwable) }, 500L)
    }

    private fun showErrorState(e: Throwable) {
        // Checked again because the activity may have started finishing during the delay.
        if (isFinishing) return

        setBusy(false)

        val error = ErrorHandler.getErrorText(this@LandingActivity, e)

        // Puts the error text into the retry message and shows it. The click listener added next
        // makes the message act as a retry button through onClick.
        binding.message.text = String.format(getString(R.string.landing_retry), error)
        fadeButton(1.0f)

        binding.message.setOnClickListener(this@LandingActivity)
    }

    /**
     * A property named isBusy gets a JVM setter called setBusy, so this function needs a different
     * JVM name to avoid a signature clash.
     */
    @JvmName("updateBusy")
    private fun setBusy(busy: Boolean) {
        isBusy = busy
    }
}
