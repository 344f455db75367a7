/*
 * Base activity for signed-in screens that keeps the current account, routes app events and
 * permission results, and builds the toolbar and a debug menu. While the activity is started, an
 * account subscription stores each emitted account in a local cache before calling
 * onAccountUpdate. When the account is logged out, onAccountUpdate returns to MainActivity.
 * onCreate ties the permission view model's result flow to handlePermissionResult and starts four
 * collectors on the shared event flow, each handed this activity. Every setContentView call
 * rebuilds the action bar from the layout's toolbar. When debug options are enabled, the options
 * menu adds items that flip settings, change the account's region or consent data, or open pickers
 * that override experiment variations.
 */
package com.dranonia.tormerex.feature.common.view.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.api.send.CreatePassWalletCouponData
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.core_analytics.AccessibilityHelper
import com.dranonia.core_analytics.ApptentiveManager
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.AccountPreferences
import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.OneTrustData
import com.dranonia.tormerex.feature.common.event.ServiceShopCouponEvent
import com.dranonia.tormerex.feature.common.view.PermissionsViewModel
import com.dranonia.tormerex.feature.dialog.RateCarDialog
import com.dranonia.tormerex.feature.qa.DebugAppVersionDialog
import com.dranonia.tormerex.feature.qa.DeeplinkGeneratorDialog
import com.dranonia.tormerex.feature.qa.DequeTagDialog
import com.dranonia.tormerex.feature.qa.ScamStatusDialog
import com.dranonia.tormerex.feature.qa.ServerVariantDialog
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.update.UpdateActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.EventCounter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialogData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptPhotoDialogActionType
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier
import com.dranonia.tormerex.feature.widget.WidgetPreferences
import com.dranonia.tormerex.network.job.util.JobErrorEvent
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment
import com.dranonia.tormerex.optimizely.experiments.Experiment
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes
import com.dranonia.tormerex.optimizely.variations.OilChangeLayoutVariationTypes
import com.dranonia.tormerex.optimizely.variations.VersionUpgradeVariationTypes
import com.dranonia.tormerex.service.ReceiptFileManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.service.VehicleSyncStatus
import com.dranonia.tormerex.shortcut.ShortcutUpdater
import com.dranonia.tormerex.util.PermissionHelper
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.PermissionResult
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.region.Region
import com.google.firebase.auth.FirebaseAuth
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * All Activities that require an authenticated user should extend this class
 */
abstract class BaseUserActivity : BaseActivity() {
    @Inject
    lateinit var carCareOptimizelyManager: OptimizelyManager

    /**
     * Its current variation seeds getCostEstimateVariationDialog, and that dialog's OK button
     * writes the chosen alias back through overrideVariation.
     */
    @Inject
    lateinit var costEstimateExperiment: GeneralExperiment

    /**
     * Passed to onExperimentSelected by its debug menu item; that method then reads this field,
     * not its argument, when building the picker.
     */
    @Inject
    lateinit var calendarReminderOilChangeExperiment: CalendarReminderOilChangeExperiment

    /**
     * Used the same way as the calendar reminder experiment: its menu item routes here, and its
     * current variation's ordinal and alias seed the version upgrade picker.
     */
    @Inject
    lateinit var versionUpgradeAATest: VersionUpgradeExperiment

    /**
     * Feeds getCalendarVariationDialog, whose choices are the GloveboxToSettingsVariationTypes
     * entries.
     */
    @Inject
    lateinit var gloveboxToSettingsABTest: GloveboxToSettingsExperiment

    /**
     * Feeds getOilChangeLayoutVariationDialog through onExperimentSelected.
     */
    @Inject
    lateinit var oilChangePageExperiment: OilChangeLayoutExperiment

    @Inject
    lateinit var vehicleDataBase: VehicleDatabase

    @Inject
    lateinit var widgetDataChangeNotifier: WidgetDataChangeNotifier

    @Inject
    lateinit var widgetPreferences: WidgetPreferences

    @Inject
    lateinit var optimizelyPasswordLessFeature: PasswordlessFeatureCheck

    @Inject
    lateinit var accountPrefs: AccountPreferences

    /**
     * Built by viewModels(), which takes defaultViewModelProviderFactory, overridden below to
     * return viewModelFactory; attached in onCreate and cleared in onDestroy.
     */
    val permissionsViewModel: PermissionsViewModel by viewModels()

    /**
     * Assigned anew on every onStart and disposed in onStop, so at most one account subscription
     * is live while the activity is started.
     */
    private lateinit var accountDisposable: Disposable

    /**
     * Holds the permission result subscription made in onCreate; onDestroy disposes it.
     */
    private var subscription: Disposable? = null
    private var disposable: Disposable? = null

    /**
     * Read only by handleJobError, and only has an effect when this activity is a
     * SettingsActivity.
     */
    var suppressJobErrors = false

    // Last account received from the account subscription
    private var dranoniaAccountCache: DranoniaAccount? = null

    /**
     * The toolbar last handed to setSupportActionBar; initToolbar compares against it so the same
     * view is not set twice.
     */
    private var toolbar: Toolbar? = null

    /**
     * Lazy, so the watcher is created only when the leak menu item calls get().
     */
    @Inject
    lateinit var refWatcherLazy: Lazy<leakcanary.ObjectWatcher>

    /**
     * Used only by the debug item that enables interactions and registers them with the
     * application.
     */
    @Inject
    lateinit var application: TormeRexApplication

    @Inject
    lateinit var vehicleManager: VehicleSyncStatus

    @Inject
    lateinit var photoManager: VehiclePhotoManager

    @Inject
    lateinit var fileManager: ReceiptFileManager

    @Inject
    lateinit var md5Persistence: MD5Persistence

    /**
     * Passed on to Utils.rateVehicle when a rated vehicle comes back from the rating screen.
     */
    @Inject
    lateinit var rxDbHelper: VehicleStore

    @Inject
    lateinit var vehicleWorkManager: VehicleWorkManager

    @Inject
    lateinit var stringsProvider: StringResolver

    @Inject
    lateinit var appSettingsLazy: Lazy<Settings>

    @Inject
    lateinit var shortcutManager: ShortcutUpdater

    /**
     * Falls back to accountManager.dranoniaAccount until the first emission from observeAccount
     * in onStart. After that the cached value is returned, and nothing here clears it.
     */
    var dranoniaAccount: DranoniaAccount
        get() = dranoniaAccountCache ?: dranoniaAccountManager.dranoniaAccount
        set(value) {
            // Writes only the local cache; the manager's account is not changed, but every later
            // read of dranoniaAccount returns this value.
            dranoniaAccountCache = value
        }

    /**
     * Reads through dranoniaAccount, so this can be the cached account rather than the manager's
     * current one.
     */
    val accountId: Long
        get() = dranoniaAccount.accountId

    /**
     * A utility method that handles creating an [AlertDialog] for the Glovebox to Settings A/B
     *  Experiment
     *
     * @param baseExperiment is the current Optimizely Experiment being observed
     * @param currentVariationPosition is the current Optimizely value shown in the Debug Menu
     * @param selectedVariationName is the name of the selected [GloveboxToSettingsVariationTypes] instance
     * @param title is name of experiment
     */
    fun getCalendarVariationDialog(
        baseExperiment: Experiment,
        currentVariationPosition: Int,
        selectedVariationName: String?,
        title: String,
    ) {
        // Labels are the enum entry names in declaration order, so a tapped row index equals that
        // entry's ordinal, which is what the when below matches on.
        val calendarVariationTypes =
            GloveboxToSettingsVariationTypes.entries.map { it.name }.toTypedArray()
        // Starts as the alias passed in, so pressing OK without tapping a row writes the current
        // variation back unchanged.
        var selectedVariation: String? = selectedVariationName
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        with(builder) {
            setTitle(title)

            // A position past the end of the list falls back to the first row; with four entries,
            // a position of 4 shows row 0 checked.
            setSingleChoiceItems(
                calendarVariationTypes,
                if (currentVariationPosition < calendarVariationTypes.size)
                    currentVariationPosition
                else 0,
            ) { _, which ->
                when (which) {
                    GloveboxToSettingsVariationTypes.CONTROL.ordinal -> {
                        selectedVariation = GloveboxToSettingsVariationTypes.CONTROL.alias
                    }

                    GloveboxToSettingsVariationTypes.SETTINGS.ordinal -> {
                        selectedVariation = GloveboxToSettingsVariationTypes.SETTINGS.alias
                    }

                    GloveboxToSettingsVariationTypes.GLOVEBOX.ordinal -> {
                        selectedVariation = GloveboxToSettingsVariationTypes.GLOVEBOX.alias
                    }

                    // Picking DEFAULT only logs; selectedVariation keeps whatever it held before,
                    // so OK then writes that earlier alias.
                    GloveboxToSettingsVariationTypes.DEFAULT.ordinal -> {
                        Timber.d("No variation")
                    }
                }
            }

            // Only this button applies a choice; dismissing the dialog any other way leaves the
            // experiment's variation as it was.
            setPositiveButton(getString(R.string.btn_ok)) { dialog: DialogInterface?, _ ->
                baseExperiment.overrideVariation(selectedVariation)
                dialog?.dismiss()
            }
            create()
            show()
        }
    }

    /**
     * A utility method that handles creating an [AlertDialog] for the Oil Change Layout A/B
     *  Experiment
     *
     * @param baseExperiment is the current Optimizely Experiment being observed
     * @param currentVariationPosition is the current Optimizely value shown in the Debug Menu
     * @param selectedVariationName is the name of the selected [OilChangeLayoutVariationTypes] instance
     * @param title is name of experiment
     */
    fun getOilChangeLayoutVariationDialog(
        baseExperiment: Experiment,
        currentVariationPosition: Int,
        selectedVariationName: String?,
        title: String,
    ) {
        // Same row-to-ordinal scheme as the other pickers, here over
        // OilChangeLayoutVariationTypes.
        val oilChangeLayoutVariation =
            OilChangeLayoutVariationTypes.entries.map { it.name }.toTypedArray()
        // Seeded with the current alias so an untouched dialog re-applies it on OK.
        var selectedVariation: String? = selectedVariationName
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        with(builder) {
            setTitle(title)

            // An out-of-range current position checks the first row instead of none.
            setSingleChoiceItems(
                oilChangeLayoutVariation,
                if (currentVariationPosition < oilChangeLayoutVariation.size)
                    currentVariationPosition
                else 0,
            ) { _, which ->
                when (which) {
                    OilChangeLayoutVariationTypes.CONTROL.ordinal -> {
                        selectedVariation = OilChangeLayoutVariationTypes.CONTROL.alias
                    }

                    OilChangeLayoutVariationTypes.TREATMENT.ordinal -> {
                        selectedVariation = OilChangeLayoutVariationTypes.TREATMENT.alias
                    }

                    // DEFAULT changes nothing; the alias held from the last real pick, or the
                    // initial one, is what OK passes on.
                    OilChangeLayoutVariationTypes.DEFAULT.ordinal -> {
                        Timber.d("No variation")
                    }
                }
            }

            // The override reaches the experiment only when OK is pressed.
            setPositiveButton(getString(R.string.btn_ok)) { dialog: DialogInterface?, _ ->
                baseExperiment.overrideVariation(selectedVariation)
                dialog?.dismiss()
            }
            create()
            show()
        }
    }

    /**
     * A utility method that handles creating an [AlertDialog] for the Version Upgrade A/B
     *  Experiment
     *
     * @param baseExperiment is the current Optimizely Experiment being observed
     * @param currentVariationPosition is the current Optimizely value shown in the Debug Menu
     * @param selectedVariationName is the name of the selected [VersionUpgradeVariationTypes] instance
     * @param title is name of experiment
     */
    fun getVersionUpgradeVariationDialog(
        baseExperiment: Experiment,
        currentVariationPosition: Int,
        selectedVariationName: String?,
        title: String,
    ) {
        // Row labels come from VersionUpgradeVariationTypes names; their order must match their
        // ordinals for the when below to map taps correctly, which enum entries do.
        val versionUpgradeVariationTypes =
            VersionUpgradeVariationTypes.entries.map { it.name }.toTypedArray()
        // Unchanged if the user confirms without tapping or taps only DEFAULT.
        var selectedVariation: String? = selectedVariationName
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        with(builder) {
            setTitle(title)

            setSingleChoiceItems(
                versionUpgradeVariationTypes,
                if (currentVariationPosition < versionUpgradeVariationTypes.size)
                    currentVariationPosition
                else 0,
            ) { _, which ->
                when (which) {
                    VersionUpgradeVariationTypes.UPGRADE_TREATMENT.ordinal -> {
                        selectedVariation = VersionUpgradeVariationTypes.UPGRADE_TREATMENT.alias
                    }

                    VersionUpgradeVariationTypes.UPGRADE_CONTROL.ordinal -> {
                        selectedVariation = VersionUpgradeVariationTypes.UPGRADE_CONTROL.alias
                    }

                    // Logs only, leaving the earlier selection in place for the OK button.
                    VersionUpgradeVariationTypes.DEFAULT.ordinal -> {
                        Timber.d("No variation")
                    }
                }
            }

            // Applies the selected alias to the experiment passed in, not to a field of this
            // class.
            setPositiveButton(getString(R.string.btn_ok)) { dialog: DialogInterface?, _ ->
                baseExperiment.overrideVariation(selectedVariation)
                dialog?.dismiss()
            }

        create()
        show()
        }
    }

    /**
     * A utility method that handles creating an [AlertDialog] for the Calendar Reminder A/B
     *  Experiment
     *
     * @param baseExperiment is the current Optimizely Experiment being observed
     * @param currentVariationPosition is the current Optimizely value shown in the Debug Menu
     * @param selectedVariationName is the name of the selected [CalendarReminderOilChangeVariationTypes] instance
     * @param title is name of experiment
     */
    fun getCalendarReminderVariationDialog(
        baseExperiment: Experiment,
        currentVariationPosition: Int,
        selectedVariationName: String?,
        title: String,
    ) {
        // Built from CalendarReminderOilChangeVariationTypes, so this picker has one row per
        // entry, DEFAULT included.
        val calendarVariationTypes =
            CalendarReminderOilChangeVariationTypes.entries.map { it.name }.toTypedArray()
        // The initial alias is what OK applies if no other row is tapped.
        var selectedVariation: String? = selectedVariationName
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        with(builder) {
            setTitle(title)

            setSingleChoiceItems(
                calendarVariationTypes,
                if (currentVariationPosition < calendarVariationTypes.size)
                    currentVariationPosition
                else 0,
            ) { _, which ->
                when (which) {
                    CalendarReminderOilChangeVariationTypes.CONTROL.ordinal -> {
                        selectedVariation = CalendarReminderOilChangeVariationTypes.CONTROL.alias
                    }

                    CalendarReminderOilChangeVariationTypes.REMINDER_CTA.ordinal -> {
                        selectedVariation = CalendarReminderOilChangeVariationTypes.REMINDER_CTA.alias
                    }

                    CalendarReminderOilChangeVariationTypes.CALENDAR_SECTION.ordinal -> {
                        selectedVariation = CalendarReminderOilChangeVariationTypes.CALENDAR_SECTION.alias
                    }

                    CalendarReminderOilChangeVariationTypes.CALENDAR_CTA.ordinal -> {
                        selectedVariation = CalendarReminderOilChangeVariationTypes.CALENDAR_CTA.alias
                    }

                    // Logs only; selectedVariation is not cleared, so the previous choice
                    // survives.
                    CalendarReminderOilChangeVariationTypes.DEFAULT.ordinal -> {
                        Timber.d("No variation")
                    }
                }
            }

            // Writes the last real pick through overrideVariation and closes the dialog.
            setPositiveButton(getString(R.string.btn_ok)) { dialog: DialogInterface?, _ ->
                baseExperiment.overrideVariation(selectedVariation)
                dialog?.dismiss()
            }
            create()
            show()
        }
    }

    /**
     * A utility method that handles creating an [AlertDialog] for the Cost Estimate
     *  Experiment
     */
    fun getCostEstimateVariationDialog() {
        // Labels are fixed here rather than read from the enum; the when below maps a tapped index
        // to whichever GeneralVariationTypes entry has that ordinal.
        val generalVariationTypes = arrayOf("VARIATION_1", "VARIATION_2")
        // With two rows, an ordinal of 2 or more checks row 0 instead.
        val currentPosition = costEstimateExperiment.currentVariation().ordinal
        // Read again from the experiment rather than reusing the earlier call's result; OK with no
        // tap re-applies this alias.
        var selectedVariation: String? = costEstimateExperiment.currentVariation().alias
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        with(builder) {
            setTitle(getString(R.string.txt_cost_est_variation))

            setSingleChoiceItems(
                generalVariationTypes,
                if (currentPosition < generalVariationTypes.size)
                    currentPosition
                else 0,
            ) { _, which ->
                when (which) {
                    GeneralVariationTypes.VARIATION_1.ordinal -> {
                        selectedVariation = GeneralVariationTypes.VARIATION_1.alias
                    }

                    GeneralVariationTypes.VARIATION_2.ordinal -> {
                        selectedVariation = GeneralVariationTypes.VARIATION_2.alias
                    }

                    GeneralVariationTypes.DEFAULT.ordinal -> {
                        Timber.d("No variation")
                    }
                }
            }

            // Writes straight to the injected costEstimateExperiment, which this method also read
            // from.
            setPositiveButton(getString(R.string.btn_ok)) { dialog: DialogInterface?, _ ->
                costEstimateExperiment.overrideVariation(selectedVariation)
                dialog?.dismiss()
            }
            create()
            show()
        }
    }

    /**
     * Starts four coroutines in lifecycleScope, so all are cancelled when the activity is
     * destroyed. Each filters the shared event flow down to one event type and hands every match
     * to a collector built with this activity. They collect on Dispatchers.IO, so handlers that
     * touch views must switch to the main dispatcher themselves.
     */
    private fun subscribeToEvents() {
        lifecycleScope.launch(Dispatchers.IO) {
            EventEmitter.events
                .filterIsInstance<JobErrorEvent>()
                .collect(JobErrorCollector(this@BaseUserActivity))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            EventEmitter.events
                .filterIsInstance<EventCounter>()
                .collect(VehicleSummaryCollector(this@BaseUserActivity))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            EventEmitter.events
                .filterIsInstance<ServiceShopCouponEvent>()
                .collect(ImportCouponCollector(this@BaseUserActivity))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            EventEmitter.events
                .filterIsInstance<ReceiptPhotoDialogData>()
                .collect(ReceiptPhotoDialogCollector(this@BaseUserActivity))
        }
    }

    /**
     * Registered in a field initializer, during construction, because registerForActivityResult
     * must run before the activity is started. Only RESULT_OK is acted on. If the result carries a
     * vehicle and the account has not rated the app, a rating dialog opens. If the vehicle is
     * missing or the app is already rated, a thank-you snackbar shows instead.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Null when the result has no data Intent or no "vehicle" extra, which leads to
                // the snackbar branch.
                val vehicle = result.data?.getParcelableExtra<Vehicle>("vehicle")
                if (vehicle != null && !dranoniaAccount.isAppRated) {
                    // The callback records the vehicle id twice in settings, once as the rated
                    // vehicle and once as a rate flag, before handing the rating to
                    // Utils.rateVehicle with fixed screen labels.
                    RateCarDialog.newInstance {
                        settings.get().setRatedVehicleId(vehicle.id())
                        settings.get().addRateYourCarFlag(vehicle.id())
                        Utils.rateVehicle(
                            vehicle,
                            this,
                            dranoniaAccountManager,
                            carCareTrackingHelper,
                            "Service Record Details",
                            "Dashboard",
                            rxDbHelper,
                        )
                    }.show(this)
                } else {
                    ViewUtils.showSnackbar(this, R.string.msg_thanks_review_submitted)
                }
            }
        }

    /**
     * Logs the event, then shows its error through ErrorHandler unless the suppression rule below
     * applies.
     */
    fun handleJobError(jobError: JobErrorEvent) {
        Timber.d("onJobManagerError: $jobError")
        // Errors are not shown on the settings screen while they are suppressed
        if (this is SettingsActivity && suppressJobErrors) return
        ErrorHandler.showError(this, jobError.error)
    }

    /**
     * Switches to Main because it is called from a collector launched on Dispatchers.IO, and the
     * snackbar touches views.
     */
    suspend fun onShowSnackBar(event: EventCounter) {
        withContext(Dispatchers.Main) {
            ViewUtils.showSnackbar(this@BaseUserActivity, event.messageResId)
        }
    }

    /**
     * Runs on the caller's dispatcher; only the error toast is moved to Main. With no signed-in
     * Firebase user it logs and returns before tracking anything. Otherwise it tracks the import,
     * builds the wallet pass data, and asks for a pass Uri keyed by the user's uid. A null Uri
     * shows a toast and stops; a non-null one is handed to Utils.openPassWallet.
     */
    suspend fun onImportCoupon(event: ServiceShopCouponEvent) {
        val user = FirebaseAuth.getInstance().currentUser ?: run {
            Timber.d("onCouponImportEvent: FirebaseAuth's current user is NULL -> can't generate coupon's pkpass file!!")
            return
        }
        carCareTrackingHelper.trackEvent("ImportCoupon", "", "")
        val createPassWalletCouponData = CreatePassWalletCouponData(
            event.coupon,
            event.shop,
            event.shop.getShopWebUrl(applicationContext)!!,
        )
        val couponPkPassUri =
            createPassWalletCouponData.getCouponPkPassUri(user.uid) ?: run {
                // The toast needs the main thread, since this suspend function is reached from an
                // IO collector.
                withContext(Dispatchers.Main) {
                    ViewUtils.makeToast(this@BaseUserActivity, R.string.msg_import_coupon_error, 0)
                }
                Timber.d("onCouponImportEvent: couldn't create the Uri for the coupon")
                return
            }
        Utils.openPassWallet(applicationContext, couponPkPassUri)
    }

    /**
     * Other activities return at once, so the receipt flow can only start from the vehicle summary
     * screen.
     */
    fun onReceiptDialogClick(event: ReceiptPhotoDialogData) {
        // Only handled on the vehicle summary screen
        if (this !is VehicleSummaryActivity) return

        // The when is exhaustive over the three action types. PDF maps to the documents request,
        // an existing photo to the gallery request, and a new photo to the camera request; only
        // the request code is passed on.
        val requestCode = when (event.actionType) {
            ReceiptPhotoDialogActionType.ADD_PDF -> PermissionRequest.DOCUMENTS
            ReceiptPhotoDialogActionType.ADD_EXISTING_PHOTO -> PermissionRequest.PHOTO_GALLERY
            ReceiptPhotoDialogActionType.ADD_NEW_PHOTO -> PermissionRequest.PHOTO_CAMERA
        }.requestCode

        val intent = ReceiptActivity.newIntent(
            this,
            event.vehicle,
            event.vehicleRecord,
            requestCode,
            event.receiptSource,
            event.previousTrackingPage,
        )
        // An open receipt screen on top takes the request (its onNewIntent) instead of a second one starting.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    /**
     * Makes every by-viewModels() delegate in this activity, including permissionsViewModel, use
     * the injected viewModelFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * Restarts the app from [MainActivity] once the account is no longer logged in.
     */
    open fun onAccountUpdate(dranoniaAccount: DranoniaAccount) {
        // An authenticated account needs nothing here; subclasses overriding this can still react
        // to every emission.
        if (dranoniaAccount.isAuthenticated) return

        Timber.i("Account updated to LOGOUT, restarting the app")
        // navigateUpTo brings MainActivity forward and finishes this activity, so a logged-out
        // user cannot stay on a signed-in screen.
        NavUtils.navigateUpTo(this, Intent(this, MainActivity::class.java))
    }

    /**
     * Does nothing for an account that is no longer authenticated, leaving that case to the logout
     * path in onAccountUpdate.
     */
    fun handleUnauthorized() {
        if (dranoniaAccount.isAuthenticated) {
            Timber.w("handleUnauthorized: Get new token $dranoniaAccount")
            // The snackbar's sign-in action asks the account manager to refresh credentials; no
            // refresh happens unless the user taps it.
            ViewUtils.showSnackbarActionRes(
                this,
                R.string.msg_unable_to_sign_in,
                0,
                R.string.btn_sign_in,
            ) {
                dranoniaAccountManager.refreshCredentials()
            }
        }
    }

    fun inflateDeleteMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.menu_delete, menu)
    }

    fun inflateEditMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.menu_edit, menu)
    }

    /**
     * An item with an action view does not reach onOptionsItemSelected on its own, so the inner
     * button's click is forwarded to the click callback with the item.
     */
    fun inflateSaveGloveboxMenu(menu: Menu?, click: (MenuItem) -> Unit) {
        menuInflater.inflate(R.menu.menu_glovebox_save, menu)
        val item = menu?.findItem(R.id.menuItemSaveGlovebox)
        item?.actionView
            ?.findViewById<ImageButton>(R.id.actionBtnSaveGlovebox)
            ?.setOnClickListener { click(item) }
    }

    fun inflateImageMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.menu_image, menu)
    }

    /**
     * menuItemId must exist in menuRes; findItem would otherwise return null and reading
     * actionView would throw.
     */
    fun inflateActionButtonMenu(menu: Menu, menuRes: Int, menuItemId: Int, menuTextId: Int) {
        menuInflater.inflate(menuRes, menu)
        val item = menu.findItem(menuItemId)
        val view = item.actionView?.findViewById<TextView>(R.id.actionBtn)
        view?.setText(menuTextId)
        // Routing the button through onOptionsItemSelected lets subclasses handle this action like
        // any other menu item.
        view?.setOnClickListener { onOptionsItemSelected(item) }
    }

    fun inflateSaveMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.menu_save, menu)
    }

    /**
     * Container method to kill and clean up [Disposable] objects
     */
    override fun onDestroy() {
        // Calls super first, then detaches the activity from the view model and disposes the
        // permission subscription so no result is delivered to a destroyed activity.
        super.onDestroy()
        permissionsViewModel.clearActivity()
        subscription?.dispose()
        disposable?.dispose()
    }

    /**
     * Called with the result of every permission request; subclasses may override it.
     */
    open fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) = Unit

    /**
     * Handles the Up button and every debug menu item here. Each handled branch returns true,
     * except the crash item, which throws. Unknown ids go to the superclass.
     */
    @SuppressLint("VisibleForTests")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before navigating so it does not stay open over the
                // parent screen.
                ViewUtils.hideKeyboardForActivity(this)

                // Respond to the action bar's Up/Home button
                NavUtils.getParentActivityIntent(this)?.let { upIntent ->
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        // This activity is NOT part of this app's task, so create a new task
                        // when navigating up, with a synthesized back stack.
                        TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .apply {
                                // Copy this activity's extras onto the synthesized parent intents
                                for (index in 1 until intentCount) {
                                    // Index 0 is the root of the built stack and is skipped; for a
                                    // stack of three intents, the intents at indices 1 and 2 get
                                    // this activity's extras.
                                    intent.extras?.let { extras ->
                                        editIntentAt(index)!!.putExtras(extras)
                                    }
                                }
                            }
                            .startActivities()
                        // This activity is finished because the rebuilt stack now lives in a new
                        // task.
                        finish()
                    } else {
                        // This activity is part of this app's task, so simply
                        // navigate up to the logical parent activity.
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                true
            }

            R.id.deque_enable_disable_option -> {
                // Flips the stored FAB flag, shows the new state in a toast, and logs it with the
                // stored tag and this screen's name; the `!!` reads throw if either setting is
                // unset.
                settings.get()?.apply {
                    // Toggle state
                    showFAB = !showFAB!!
                    // Display result
                    val message = "Axe deque accessibility tool " +
                            if (showFAB!!) "enabled" else "disabled"
                    ViewUtils.showToast(this@BaseUserActivity, message, 1)
                    // Log the change
                    AccessibilityHelper.logDequeToggle(
                        this@BaseUserActivity,
                        dequeTAG!!,
                        this@BaseUserActivity.screenName,
                        showFAB!!,
                    )
                }
                true
            }

            R.id.deque_change_accessibility_tag -> {
                // The tag dialog only opens; what it edits is handled inside the dialog.
                DequeTagDialog().show(this)
                true
            }

            R.id.menu_choose_server -> {
                Timber.d("Select server.")
                // The server choice is made inside the dialog; this branch only logs and opens it.
                ServerVariantDialog().show(this)
                true
            }

            R.id.menu_choose_app_version -> {
                // Opens the debug app version picker.
                DebugAppVersionDialog().show(this)
                true
            }

            R.id.menu_change_region -> {
                // Edits the account object that dranoniaAccount returns, which may be the local
                // cache rather than the manager's current account.
                val account = dranoniaAccount
                // Toggle region between US and CA
                account.region =
                    when (dranoniaAccount.region) {
                        // The when covers both Region values, so US becomes CA and CA becomes US.
                        Region.US -> Region.CA
                        Region.CA -> Region.US
                    }
                // Has the manager broadcast account changes; the toast then reads the region back,
                // so it shows the new value.
                dranoniaAccountManager.startBroadcastingAccountChanges()
                ViewUtils.showToast(this, "Region changed to ${dranoniaAccount.region}", 1)
                true
            }

            R.id.menu_toggle_canadian_migration -> {
                Timber.d("Toggle Canadian Migration")
                // Set Agree to false for Canadian accounts
                if (dranoniaAccount.region == Region.CA) {
                    dranoniaAccount.agreed = false
                    ViewUtils.showToast(
                        this,
                        "Agree changed to false for Canadian account, please close and restart app",
                        1,
                    )
                }
                true
            }

            R.id.menu_activate_apptentive -> {
                // The flag is set before registration so the interactions start out enabled.
                ApptentiveManager.interactionsEnabled = true
                application.registerApptentive()
                ViewUtils.showToast(this, "Apptentive is now active", 1)
                true
            }

            R.id.menu_force_crash -> {
                // Throws instead of returning, so this branch never completes normally.
                throw RuntimeException("This is a crash!")
            }

            R.id.menu_force_update -> {
                // Opens the update screen directly, whatever version is installed.
                startActivity(UpdateActivity.createIntent(this))
                true
            }

            R.id.menu_enableFirebaseTracking -> {
                firebaseTrackingHelper.get().enabled = true
                ViewUtils.showToast(this, "Firebase tracking enabled!", 1)
                true
            }

            R.id.menu_leakCanary -> {
                // Calling get() creates the lazily injected watcher; that is all this item does
                // before the toast.
                refWatcherLazy.get()
                ViewUtils.showToast(this, "LeakCanary enabled!", 1)
                true
            }

            R.id.menu_deeplinkGenerator -> {
                Timber.d("Debug Deeplink Generator Clicked")
                DeeplinkGeneratorDialog.newInstance().show(this)
                true
            }

            R.id.menu_change_state_to_virginia -> {
                // Stores the sample consent data as a JSON string in settings.
                settings.get().oneTrustData = OneTrustData(virginiaData().toString())
                true
            }

            R.id.menu_change_state_to_california -> {
                val settings = settings.get()
                // virginiaData builds a new object on each call, so changing it here does not
                // affect the Virginia item.
                val californiaData = virginiaData()
                // Only regionCode changes; the stored domain becomes
                // {"countryCode":"US","regionCode":"CA"}.
                californiaData.getJSONObject("domain").put("regionCode", "CA")
                settings.oneTrustData = OneTrustData(californiaData.toString())
                true
            }

            R.id.menu_invalidateToken -> {
                ViewUtils.showToast(this, "Current auth token marked as invalid!", 1)
                // Only marks the token; any follow-up happens in the account manager.
                dranoniaAccountManager.invalidateAuthToken()
                true
            }

            R.id.menu_scam_user -> {
                Timber.d("Switch users in debug menu.")
                // Opens the dialog for switching users.
                ScamStatusDialog().show(this)
                true
            }

            R.id.menu_enable_disable_datadome -> {
                settings.get()?.apply {
                    // Toggle state
                    val isEnabled = dataDomeEnabled!!
                    dataDomeEnabled = !isEnabled
                }
                true
            }

            R.id.menu_calendar_reminder_experiment -> {
                // Each experiment item goes through onExperimentSelected, which picks the matching
                // dialog by the experiment's type.
                onExperimentSelected(calendarReminderOilChangeExperiment)
                true
            }

            R.id.menu_cost_estimate_experiment -> {
                onExperimentSelected(costEstimateExperiment)
                true
            }

            R.id.menu_optimizely_upgrade_experiment -> {
                onExperimentSelected(versionUpgradeAATest)
                true
            }

            R.id.menu_glovebox_to_settings -> {
                onExperimentSelected(gloveboxToSettingsABTest)
                true
            }

            R.id.menu_oil_change_layout_experiment -> {
                onExperimentSelected(oilChangePageExperiment)
                true
            }

            // Consumes the item without doing anything else.
            R.id.menu_delete_account -> {
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Shows the debug variation picker that matches the given experiment.
     */
    fun onExperimentSelected(experiment: Experiment) {
        // Only the argument's runtime type is checked; each branch then reads the matching
        // injected field. An experiment of none of these types shows no dialog.
        when (experiment) {
            is GeneralExperiment -> getCostEstimateVariationDialog()
            is CalendarReminderOilChangeExperiment ->
                getCalendarReminderVariationDialog(
                    baseExperiment = calendarReminderOilChangeExperiment,
                    currentVariationPosition = calendarReminderOilChangeExperiment.currentVariation().ordinal,
                    selectedVariationName = calendarReminderOilChangeExperiment.currentVariation().alias,
                    title = getString(R.string.calendar_reminder_test),
                )

            is VersionUpgradeExperiment ->
                getVersionUpgradeVariationDialog(
                    baseExperiment = versionUpgradeAATest,
                    currentVariationPosition = versionUpgradeAATest.currentVariation().ordinal,
                    selectedVariationName = versionUpgradeAATest.currentVariation().alias,
                    title = getString(R.string.optimizely_upgrade_aa_test),
                )

            is GloveboxToSettingsExperiment ->
                getCalendarVariationDialog(
                    baseExperiment = gloveboxToSettingsABTest,
                    currentVariationPosition = gloveboxToSettingsABTest.currentVariation().ordinal,
                    selectedVariationName = gloveboxToSettingsABTest.currentVariation().alias,
                    title = "Glovebox to Settings Variation",
                )

            is OilChangeLayoutExperiment ->
                getOilChangeLayoutVariationDialog(
                    baseExperiment = oilChangePageExperiment,
                    currentVariationPosition = oilChangePageExperiment.currentVariation().ordinal,
                    selectedVariationName = oilChangePageExperiment.currentVariation().alias,
                    title = getString(R.string.oil_change_layout),
                )
        }
    }

    /**
     * Adds screen-name logging around the lifecycle calls and nothing else.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause for $screenName")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume for $screenName")
    }

    /**
     * Subscribes again on every start, since onStop disposes the previous subscription.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("onStart() - subscribe for current account")
        // Each emission goes into the cache before onAccountUpdate runs, so overrides already see
        // the new account through dranoniaAccount. An error is only logged; the stream ends, and no
        // updates arrive until the next onStart subscribes again.
        accountDisposable = dranoniaAccountManager.accountObservable
            .subscribe(
                { currentAccount: DranoniaAccount ->
                    Timber.d("Received account: $currentAccount")
                    dranoniaAccount = currentAccount
                    onAccountUpdate(dranoniaAccount)
                },
                { error ->
                    Timber.e(error, "Error calling onAccountUpdate!")
                },
            )
    }

    /**
     * Disposes before super.onStop so no account emission reaches onAccountUpdate once the
     * activity begins stopping.
     */
    override fun onStop() {
        accountDisposable.dispose()
        super.onStop()
    }

    /**
     * Only forwards the request; the outcome arrives later through the view model's results flow
     * and handlePermissionResult.
     */
    fun requestPermission(
        permissionRequest: PermissionRequest,
        fragmentRequestOnSuccessCallback: (() -> Unit)? = null,
    ) {
        permissionsViewModel.requestPermission(permissionRequest, fragmentRequestOnSuccessCallback)
    }

    /**
     * Launched through activityResultLauncher, so the rating screen's result goes to that
     * launcher's callback.
     */
    fun showRateScreen(vehicle: Vehicle, vehicleRecord: VehicleRecord, rating: Int, isFromDeeplink: Boolean, previousTrackState: String) {
        Timber.d("openRateScreen : rating : $rating , fromDeeplink : $isFromDeeplink, previousTrackState : $previousTrackState")
        activityResultLauncher.launch(
             RateServiceRecordActivity.createIntent(
                this,
                vehicle,
                vehicleRecord,
                rating,
                isFromDeeplink,
                previousTrackState,
            ),
        )
    }

    /**
     * [BaseUserActivity] has a common [onCreate] method - so always call the parent class first!
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs before super so the entry is written even if the superclass's onCreate fails.
        Timber.d("onCreate() call for class ${javaClass.simpleName}")
        super.onCreate(savedInstanceState)

        // Attaching comes before the subscription so requests made from results have an activity
        // to use.
        permissionsViewModel.attachActivity(this)
        // doOnNext logs every result, including ones the throttle later drops. observeOn moves
        // delivery to the main thread, and throttleFirst passes the first result in each 3-second
        // window. For results at 0 s, 1 s and 4 s, only those at 0 s and 4 s reach
        // handlePermissionResult. Errors are only logged and end the subscription.
        subscription = permissionsViewModel.results.asObservable()
            .doOnNext {
                Timber.d("Received permission result: $it")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribe(
                {
                    handlePermissionResult(it)
                },
                {
                    Timber.e(it)
                },
            )
        // Runs once per creation, so every new instance of the activity gets its own four
        // collectors.
        subscribeToEvents()
    }

    /**
     * When debug options are on, the debug menu is added and true is returned without calling
     * super.onCreateOptionsMenu; otherwise the superclass decides.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only show the debug menu when it is enabled in the settings
        if (settings.get().isDebugOptionsEnabled()) {
            menuInflater.inflate(R.menu.menu_debug, menu)
            // Set up toggle for enable/disable DataDome SDK
            settings.get()?.apply {
                // The title is set only when the flag has a value, and it names the action a tap
                // will take: the disable label while enabled, the enable label otherwise.
                val isEnabled = dataDomeEnabled
                isEnabled?.let {
                    menu.findItem(R.id.menu_enable_disable_datadome).title = (
                        if (isEnabled) {
                            getString(R.string.disable_datadome_sdk)
                        } else {
                            getString(R.string.enable_datadome_sdk)
                        }
                    )
                }
            }
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Subclasses are told first, then a granted result's callback runs. After that, only DETAILED
     * results get any UI. A rationale is shown whenever requested, even for a granted result;
     * otherwise a granted result stops, and a denied one shows the denied message.
     */
    fun handlePermissionResult(result: PermissionResult) {
        onPermissionResult(result.isGranted, result.permissionRequest)

        if (result.isGranted) {
            result.onGrantedCallback?.invoke()
        }

        if (result.requestType == PermissionResult.RequestType.DETAILED) {
            when {
                result.shouldShowRationale -> {
                    PermissionHelper.showRationale(
                        this,
                        result.permissionRequest,
                    ) {
                        // The rationale's action asks again through the detailed path, so its
                        // answer comes back through this same branch.
                        requestPermissionFromSnackbar(result)
                    }
                }

                result.isGranted -> return
                else -> PermissionHelper.showPermissionDeniedMessage(
                    this,
                    result.permissionRequest,
                )
            }
        }
    }

    private fun requestPermissionFromSnackbar(permissionResult: PermissionResult) {
        // Always asks as a detailed request, unlike requestPermission, so the reply can show a
        // rationale or the denied message again.
        permissionsViewModel.requestPermissionDetailed(permissionResult.permissionRequest)
    }

    /**
     * Sample OneTrust consent data for a US user in Virginia, used by the debug menu.
     */
    @Throws(JSONException::class)
    fun virginiaData(): JSONObject {
        // Builds a new object on each call. "domain" holds the country and region codes. "culture"
        // holds a DomainData object with display texts and a Groups array of three consent groups,
        // each with an id, description, name and status.
        return JSONObject()
            .put(
                "domain",
                JSONObject()
                    .put("countryCode", "US")
                    .put("regionCode", "VA"),
            )
            .put(
                "culture",
                JSONObject()
                    .put(
                        "DomainData",
                        JSONObject()
                            .put("MainText", "Your Privacy Choices")
                            .put(
                                "MainInfoText",
                                "AUTOFOLIO uses unique identifiers to collect, " +
                                    "store or retrieve information about your " +
                                    "device and/or browser.  Unique identifiers " +
                                    "collect information to identify your browser " +
                                    "and/or device (Unique Identifiers).  Unique " +
                                    "Identifiers do not collect information that " +
                                    "specifically identify you (for example, your " +
                                    "name, address, email address).  Unique " +
                                    "Identifiers are used to track your activity on " +
                                    "AUTOFOLIO websites or mobile device applications " +
                                    "(together, AUTOFOLIO Applications).  The information " +
                                    "collected by Unique Identifiers is considered " +
                                    "personal information under your state’s privacy " +
                                    "laws.",
                            )
                            .put("AboutText", "AUTOFOLIO Privacy Statement")
                            .put("AboutLink", "https://www.autofolio.example/company/privacy-statement")
                            .put(
                                "Groups",
                                JSONArray()
                                    .put(
                                        JSONObject()
                                            .put("OptanonGroupId", "C0009")
                                            .put(
                                                "GroupDescription",
                                                "AUTOFOLIO may share information collected" +
                                                    " through Unique Identifiers with third" +
                                                    " parties to help build a profile of your" +
                                                    " interests and show you relevant advertisements" +
                                                    " on other websites, commonly referred to as" +
                                                    " cross-context behavioral advertisements or" +
                                                    " targeted advertisements (together, Targeted " +
                                                    "Advertisements).  You have the right to opt out " +
                                                    "of sharing of your personal information for " +
                                                    "purposes of displaying Targeted Advertisements.  " +
                                                    "To exercise your right, toggle to the left so " +
                                                    "that the button above is grayed out.  If you opt" +
                                                    " out, AUTOFOLIO will not share your personal information" +
                                                    " for purposes of Targeted Advertisements. \n" +
                                                    "If you have enabled privacy controls on your browser or " +
                                                    "device (such as a plugin), we will take that as a valid " +
                                                    "request to opt out and will not use Unique Identifiers " +
                                                    "for purposes of Targeted Advertisements.",
                                            )
                                            .put(
                                                "GroupName",
                                                "OPT OUT OF SHARING PERSONAL INFORMATION FOR TARGETED " +
                                                    "ADVERTISING",
                                            )
                                            .put("Status", "active"),
                                    )
                                    .put(
                                        JSONObject()
                                            .put("OptanonGroupId", "C0001")
                                            .put(
                                                "GroupDescription",
                                                "AUTOFOLIO also uses Unique Identifiers necessary for AUTOFOLIO " +
                                                    "Applications to function as expected.  These Unique " +
                                                    "Identifiers are used in response to actions taken by " +
                                                    "you that amount to a request for services, such as setting" +
                                                    " your privacy preferences, logging in or completing forms.  " +
                                                    "Use of Unique Identifiers for this purpose cannot be toggled off.",
                                            )
                                            .put("GroupName", "Strictly Necessary")
                                            .put("Status", "always active"),
                                    )
                                    .put(
                                        JSONObject()
                                            .put("OptanonGroupId", "C0002")
                                            .put(
                                                "GroupDescription",
                                                "Finally, AUTOFOLIO also uses Unique Identifiers to count " +
                                                    "visits and traffic sources to measure and improve the " +
                                                    "performance of AUTOFOLIO Applications.  These Unique " +
                                                    "Identifiers help AUTOFOLIO to understand which pages are " +
                                                    "the most and least popular and how visitors move around " +
                                                    "the AUTOFOLIO Applications.  The information collected by " +
                                                    "these Unique Identifiers is aggregated and therefore " +
                                                    "anonymous. \n" +
                                                    "AUTOFOLIO respects your right to privacy.  More information " +
                                                    "about the collection, use, storage and disclosure of " +
                                                    "personal information and your rights is provided in the " +
                                                    "<a href=https://www.autofolio.example/company/privacy-statement>" +
                                                    "AUTOFOLIO Privacy Statement</a>.",
                                            )
                                            .put("GroupName", "Performance Measurement")
                                            .put("Status", "always active"),
                                    ),
                            ),
                    ),
            )
    }

    override fun setContentView(layoutResID: Int) {
        // The action bar is set up after the layout is inflated, because the toolbar view only
        // exists from then on.
        super.setContentView(layoutResID)
        setupActionBar()
    }

    override fun setContentView(view: View?) {
        // Same step as the resource-id overload, so either way of setting content gets the toolbar
        // and the Up button.
        super.setContentView(view)
        setupActionBar()
    }

    override fun setTitle(resourceId: Int) {
        // Goes to the action bar without calling super; with no action bar set, the call has no
        // effect.
        supportActionBar?.setTitle(resourceId)
    }

    fun setToolbarTitle(title: String?) {
        Timber.d("Toolbar title : $title")
        // A null title clears the action bar title.
        supportActionBar?.title = title
    }

    fun setCloseNavigationIcon() {
        // Only has an effect when the layout has a toolbar; the icon replaces the Up arrow that
        // setupActionBar turned on.
        initToolbar()?.setNavigationIcon(R.drawable.ic_clear_white_24dp)
    }

    fun setupActionBar() {
        initToolbar()
        // Showing home as Up makes taps on it arrive in onOptionsItemSelected as
        // android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Returns null when the layout has no R.id.toolbar, and the action bar is then left as it was.
     * The action bar is set again only for another toolbar (setting it rebuilds the options menu).
     */
    fun initToolbar(): Toolbar? =
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            // Checks identity, so calling initToolbar again with the same view does not rebuild
            // the options menu.
            if (this !== toolbar) {
                toolbar = this
                setSupportActionBar(this)
            }
        }
}
