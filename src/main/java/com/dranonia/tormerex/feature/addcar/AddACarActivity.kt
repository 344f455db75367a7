/*
 * Hosts a step-by-step wizard for adding a vehicle or confirming one passed in the intent, with
 * the view model's state flow deciding which step's fragment is on screen. Forward and cancel
 * events from EventEmitter, the system back button and the toolbar arrow all act on the current
 * step. Forward moves first ask the current fragment to accept the shared AddCarWizardModel, then
 * start a lookup or an add/confirm request. Lookup and vehicle results switch the loading flag and
 * route errors, while request-queue callbacks, registered only between onStart and onStop, end the
 * loading state of the add/confirm request. When the intent carries reveal data, the screen opens
 * with a circular reveal and closes with the reverse one.
 */
package com.dranonia.tormerex.feature.addcar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleAddType
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityAddCarBinding
import com.dranonia.tormerex.feature.addcar.AddCarWizardModel.STEP
import com.dranonia.tormerex.feature.common.event.EmptyEvent
import com.dranonia.tormerex.feature.common.event.FlagEvent
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ComposeProgressDialog
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.onboarding.fragments.OnboardingFragment
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.network.error.InvalidVinException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.application.eventemitter.subscribeEvents
import com.bradalor.rest.queue.NetworkNotAvailableException
import com.bradalor.rest.queue.RequestQueue
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import timber.log.Timber

class AddACarActivity : BaseUserActivity(), AddCarWizardListener, RequestQueue.RequestCallback {
    companion object {
        /**
         * A non-null vehicle makes onCreate start at CONFIRM_CAR, where confirm and back act on
         * that vehicle instead of adding a new one; isReturningUser defaults to true here, but the
         * lazy reader defaults to false when the extra is absent.
         */
        fun createIntent(
            context: Context,
            vehicle: Vehicle? = null,
            isReturningUser: Boolean = true
        ): Intent {
            return Intent(context, AddACarActivity::class.java).apply {
                putExtra("added_vehicle", vehicle as Parcelable?)
                putExtra("is_returning_user", isReturningUser)
            }
        }

        /**
         * The reveal centre is the horizontal middle of the view's top edge in screen coordinates:
         * a 200x48 view at (100, 400) gives cx 200, cy 400 and a starting radius of 200. With a
         * null view, no animation_data is written, so neither the entry reveal nor the exit reveal
         * runs.
         */
        fun createRevealIntent(
            activity: Activity,
            animateFromView: View?
        ): Intent {
            val intent = createIntent(activity)

            if (animateFromView != null) {
                val location = IntArray(2)
                animateFromView.getLocationOnScreen(location)

                val cx = location[0] + animateFromView.width / 2
                val cy = location[1]

                intent.putExtra("animation_data", true)
                intent.putExtra("view_radius", maxOf(animateFromView.height, animateFromView.width))
                intent.putExtra("animation_x", cx)
                intent.putExtra("animation_y", cy)
                // Turns off the calling activity's default transition so the reveal is the only
                // visible animation.
                activity.overridePendingTransition(0, 0)
            }

            return intent
        }
    }

    /**
     * Holds the step, loading flag, lookup results and vehicle result that every collector in
     * onCreate renders from.
     */
    private val viewModel: AddACarViewModel by viewModels { viewModelFactory }
    /**
     * Null means a brand-new car is being added; non-null means an existing vehicle only needs its
     * trim confirmed.
     */
    private val addedVehicle: Vehicle? by lazy { intent.getParcelableExtra("added_vehicle") }
    private val isReturningUser: Boolean by lazy { intent.getBooleanExtra("is_returning_user", false) }

    /**
     * Shared with the step fragments through isValid; onCreate creates it fresh or restores it
     * from the saved bundle before any event can reach it.
     */
    private lateinit var wizardModel: AddCarWizardModel
    private lateinit var binding: ActivityAddCarBinding

    /**
     * True only on first creation; openVehicleSummary clears it so finish skips the reverse
     * reveal.
     */
    private var shouldAnimateEntry = false
    /**
     * Set once the add/confirm request is sent from CONFIRM_CAR and saved across recreation, so
     * onResult or onError can end that request's loading state exactly once.
     */
    private var isVehicleTrimRequestStarted = false
    /**
     * Raised by switchToVinEvents and consumed by resetPlateOrVin on the next back-stack change.
     */
    private var needsPlateOrVinReset = false

    override fun onStepChanged(step: STEP) {
        Timber.d("setStep: step = $step")

        // The step collector in onCreate reacts to the new step and calls showStep.
        viewModel.setStep(step)
    }

    override fun onWizardCancelled() {
        // A wizard cancel goes through the same validated forward path as a navigation event; the
        // null event is never read there.
        handleNavigationEvent(null)
    }

    override fun onResult(concurrentKey: Any?, started: Boolean) {
        // started == false means a request ended; loading is cleared only for the trim request
        // this activity sent, and not while finishing.
        if (isVehicleTrimRequestStarted && !started && !isFinishing) {
            isVehicleTrimRequestStarted = false
            viewModel.setLoading(false)
        }
    }

    /**
     * Two separate checks run in turn: a network-unavailable error during the trim request first
     * opens the vehicle summary, then also falls into the second block, which reports it and
     * changes the progress dialog's message. Errors that are neither network-unavailable nor from
     * the trim request are only logged.
     */
    override fun onError(concurrentKey: Any?, error: Exception) {
        if (isVehicleTrimRequestStarted) {
            isVehicleTrimRequestStarted = false
            viewModel.setLoading(false)
            if (error is NetworkNotAvailableException) {
                openVehicleSummary()
            } else {
                ErrorHandler.handleError(this, error)
            }
        }

        if (error is NetworkNotAvailableException) {
            ErrorHandler.handleError(this, error)
            val progressDialog = supportFragmentManager.findFragmentByTag(ComposeProgressDialog.className) as ComposeProgressDialog?
            progressDialog?.updateMessage(resources.getString(R.string.msg_waiting_for_network))
            return
        }
        Timber.d("Unidentified type of exception: $error")
    }

    private fun showStep(step: STEP) {
        // Fragments are tagged with the step name by showFragment.
        val existing = supportFragmentManager.findFragmentByTag(step.name)
        if (existing != null) {
            // If the step's fragment is already in the stack but not on top, one entry is popped,
            // which lands on it only when it sits directly beneath the current fragment, e.g.
            // going back from CONFIRM_CAR to TRIM_LEVELS.
            if (existing !== supportFragmentManager.findFragmentById(R.id.content)) {
                supportFragmentManager.popBackStack()
            }
            return
        }
        when (step) {
            STEP.TRIM_LEVELS -> {
                // Only the trim step uses the push-from-the-left animation.
                showFragment(SelectYourTrimFragment(), step, true, 2)
            }
            STEP.CONFIRM_CAR -> {
                showFragment(AddCarConfirmV2Fragment.newInstance(addedVehicle), step, true, 0)
            }
            STEP.FINAL_CONFIRM -> {
                showFragment(DataQualityGetStartedFragment.newInstance(isReturningUser), step, true, 0)
            }
            STEP.COMPLETE_DATA_QUALITY -> {
                showFragment(
                    OnboardingFragment.newInstance(
                        viewModel.stateFlow.value.vehicleAsync.getOrThrow(),
                        viewModel.getAccountId()
                    ),
                    step,
                    true,
                    0
                )
            }
            STEP.PLATE_OR_VIN -> {
                // Left off the back stack, so it stays as the base fragment the later steps pop
                // back to.
                showFragment(AddCarVINOrPlateFragment(), step, false, 0)
            }
            STEP.COMPLETE_DASHBOARD -> {
                // Leaves the wizard without showing a fragment.
                openVehicleSummary()
            }
        }
    }

    private fun handleNavigationEvent(event: FlagEvent?) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content)
        // The current fragment must be a AddCarWizardValidator, since the cast throws otherwise, and
        // it must accept the wizard model before the wizard moves on.
        if (currentFragment == null || !(currentFragment as AddCarWizardValidator).isValid(wizardModel)) {
            return
        }
        ViewUtils.hideKeyboardForActivity(this)
        when (viewModel.stateFlow.value.step) {
            STEP.CONFIRM_CAR -> {
                // For a new car, the type follows wizardModel: no VIN gives BY_PLATE; a VIN with
                // scannedVin gives BY_SCAN_VIN; otherwise BY_MANUAL_VIN.
                viewModel.setLoading(true)
                if (addedVehicle == null) {
                    val type = when {
                        // With no VIN the car is added by plate; a VIN counts as scanned only
                        // while scannedVin is set.
                        wizardModel.vin == null -> VehicleAddType.BY_PLATE
                        wizardModel.scannedVin -> VehicleAddType.BY_SCAN_VIN
                        else -> VehicleAddType.BY_MANUAL_VIN
                    }
                    var description: String? = null
                    if (type == VehicleAddType.BY_PLATE) {
                        val remoteConfig = remoteConfig.get()
                        // Only plate additions get a description, built from the state and plate
                        // with the remote-config separator.
                        description = Vehicle.joinWithSeparator(remoteConfig, wizardModel.state, wizardModel.licensePlate)
                    }
                    // Uses !! on submittedLookupVehicle, so a successful lookup must have stored
                    // it before CONFIRM_CAR is reached.
                    viewModel.addNewVehicle(viewModel.stateFlow.value.submittedLookupVehicle!!, type, description)
                } else {
                    val trim = viewModel.stateFlow.value.submittedLookupVehicle?.trimLevel
                    // With an existing vehicle but no trim chosen, nothing is sent, yet the
                    // loading flag and the started flag below are still set.
                    if (addedVehicle != null && trim != null) {
                        viewModel.confirmTrimLevel(addedVehicle!!, trim)
                    }
                }
                // Lets the request-queue callbacks clear the loading state when this request
                // finishes or fails.
                isVehicleTrimRequestStarted = true
                return
            }
            STEP.PLATE_OR_VIN -> {
                viewModel.setLoading(true)
                val job = viewModel.lookupVehicle(
                    wizardModel.vin ?: "",
                    wizardModel.licensePlate ?: "",
                    wizardModel.state ?: ""
                )
                // The completion handler is attached before start(); if the job was not created
                // lazily, start() just returns false and the handler still runs on completion.
                job.invokeOnCompletion { viewModel.setLoading(false) }
                job.start()
            }
            else -> return
        }

    }

    override fun finish() {
        // Runs the reveal backwards, from the full layout size down to the original view's radius,
        // then hides the root and calls the real finish with a short fade-out; recreated
        // activities and exits through the summary skip it.
        if (shouldAnimateEntry && intent.hasExtra("animation_data")) {
            val cx = intent.getIntExtra("animation_x", 0)
            val cy = intent.getIntExtra("animation_y", 0)
            val viewRadius = intent.getIntExtra("view_radius", 0)
            val width = binding.rootLayout.width
            val finalRadius = maxOf(width, binding.rootLayout.height)

            val anim = ViewAnimationUtils.createCircularReveal(binding.rootLayout, cx, cy, finalRadius.toFloat(), viewRadius.toFloat())
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.rootLayout.visibility = View.INVISIBLE
                    super@AddACarActivity.finish()
                    overridePendingTransition(0, R.anim.fadeout_short)
                }
            })
            anim.duration = 250L
            anim.start()
        } else {
            super.finish()
        }
    }

    /**
     * Cancel steps the wizard back, except FINAL_CONFIRM, which leaves for the summary, and
     * COMPLETE_DATA_QUALITY, which ignores it.
     */
    private fun handleCancelEvent(event: EmptyEvent?) {
        ViewUtils.hideKeyboardForActivity(this)
        val state = viewModel.stateFlow.value
        when(state.step) {
            STEP.TRIM_LEVELS -> {
                viewModel.goBack(viewModel.stateFlow.value.step)
            }
            STEP.CONFIRM_CAR -> {
                // Clearing scannedVin means a VIN re-entered after going back counts as manual
                // unless scanned again.
                wizardModel.scannedVin = false
                viewModel.goBack(viewModel.stateFlow.value.step)
            }
            STEP.FINAL_CONFIRM -> {
                openVehicleSummary()
            }
            STEP.COMPLETE_DATA_QUALITY -> { }
            else -> {
                viewModel.goBack(viewModel.stateFlow.value.step)
            }
        }
    }

    fun handleError(exception: Exception) {
        // A ServerException with isScam set first navigates up to MainActivity as single-top, and
        // the error is still passed to ErrorHandler afterwards.
        if (exception is ServerException) {
            if (exception.isScam) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                NavUtils.navigateUpTo(this, intent)
            }
        }
        ErrorHandler.handleError(this, exception)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the step collector starts, so its first emission already shows the confirm
        // step for an existing vehicle.
        if (addedVehicle != null) {
            viewModel.setStep(STEP.CONFIRM_CAR)
        }
        // Every back-stack change gives a pending VIN-mode switch a chance to apply to the
        // plate/VIN fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            resetPlateOrVin()
        }
        if (savedInstanceState == null) {
            wizardModel = AddCarWizardModel()
        } else {
            // onSaveInstanceState always writes this key, so a restored bundle has it.
            wizardModel = savedInstanceState.getParcelable("bundle_wizard_model")!!
            isVehicleTrimRequestStarted = savedInstanceState.getBoolean("bundle_vehicle_trim_req_started")
        }
        NotificationService.NotificationIntentFactory.cancelAddACarNotification(this)
        shouldAnimateEntry = savedInstanceState == null
        if ((savedInstanceState == null) && intent.hasExtra("animation_data")) {
            // Waits for the first layout so the root's size is known; the listener removes itself
            // so the reveal runs once, with the window background painted primary during the
            // animation and transparent afterwards.
            binding.rootLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    applyRootColor(R.color.primary, view)
                    val cx = intent.getIntExtra("animation_x", 0)
                    val cy = intent.getIntExtra("animation_y", 0)
                    val viewRadius = intent.getIntExtra("view_radius", 0)
                    val finalRadius = maxOf(view.width, view.height)
                    val anim: Animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, viewRadius.toFloat(), finalRadius.toFloat())
                    anim.duration = 250L
                    anim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            applyRootColor(android.R.color.transparent, view)
                        }
                    })
                    view.visibility = View.VISIBLE
                    anim.start()
                }
            })
        }

        // Each collector fires only when its own field changes, so a loading-flag change alone
        // never re-shows a step or re-reports an error.
        lifecycleScope.launch {
            viewModel.stateFlow.distinctUntilChangedBy { it.lookupResultsAsync }
                .collect{ renderLookupState(it.lookupResultsAsync) }
        }

        lifecycleScope.launch {
            viewModel.stateFlow.distinctUntilChangedBy { it.vehicleAsync }
                .collect{ renderVehicleState(it.vehicleAsync) }
        }

        lifecycleScope.launch {
            viewModel.stateFlow.distinctUntilChangedBy { it.step }
                .collect{ showStep(it.step) }
        }

        lifecycleScope.launch {
            EventEmitter.subscribeEvents<FlagEvent>().collect { handleNavigationEvent(it) }
        }

        lifecycleScope.launch {
            EventEmitter.subscribeEvents<EmptyEvent>().collect { handleCancelEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.switchToVinEvents.collect { needsPlateOrVinReset = true }
        }

        // Registered with this activity as owner, so it is active only while the activity is at
        // least started.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupToolbarMenu()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("bundle_wizard_model", wizardModel)
        outState.putBoolean("bundle_vehicle_trim_req_started", isVehicleTrimRequestStarted)
    }

    protected override fun onStart() {
        super.onStart()
        // The callback is registered only while started, with a null concurrent key, so request
        // results that arrive while stopped don't reach this activity.
        requestQueue.queue.registerCallback(null, this)
    }

    protected override fun onStop() {
        requestQueue.queue.unregisterCallback(this)
        super.onStop()
    }

    private fun renderLookupState(lookupResultsAsync: AsyncResult<LookupResults>) {
        when (lookupResultsAsync) {
            is AsyncResult.Loading -> {}
            is AsyncResult.Idle -> viewModel.setLoading(true)
            is AsyncResult.Success -> viewModel.setLoading(false)
            is AsyncResult.Failure -> {
                viewModel.setLoading(false)
                when(val e = lookupResultsAsync.exception) {
                    is InvalidVinException -> lifecycleScope.launch { emitLookupError(e) }
                    is AddACarViewState.AlreadyInGarageException -> ViewUtils.showSnackbar(this, R.string.error_conflict_vin_msg)
                    else -> handleError(e)
                }
            }
        }
    }


    private fun renderVehicleState(vehicleAsync: AsyncResult<out Vehicle>) {
        when(vehicleAsync) {
            is AsyncResult.Loading -> Unit
            is AsyncResult.Idle -> viewModel.setLoading(true)
            is AsyncResult.Success -> viewModel.setLoading(false)
            is AsyncResult.Failure -> {
                viewModel.setLoading(false)
                handleError(vehicleAsync.exception)
            }
        }
    }

    internal fun applyRootColor(@ColorRes colorRes: Int, view: View) {
        // Only colours the window's root view, and does nothing when the view passed in is itself
        // the root.
        val rootView = view.rootView
        if (rootView !== view) {
            rootView.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        }
    }

    /**
     * The toolbar's back arrow steps the wizard back, the same as the system back.
     */
    private fun setupToolbarMenu() {
        binding.toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationContentDescription(R.string.navigate_up)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    fun setContentDescriptionText(text: String) {
        binding.toolbar.toolbar.contentDescription = text
    }

    // animation: 1 = fade, 2 = push from the left, anything else = none
    fun showFragment(fragment: Fragment, step: STEP, addToBackStack: Boolean, animation: Int) {
        // Does nothing once the activity is finishing, so late step emissions don't commit
        // transactions.
        if (isFinishing) {
            return
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (animation == 1) {
            transaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        } else if (animation == 2) {
            transaction.setCustomAnimations(
                R.anim.push_left_in, 0,
                R.anim.push_right_in, 0)
        }
        // The step name is both the fragment tag and the back-stack name, which is what showStep
        // and resetPlateOrVin look up.
        transaction.replace(R.id.content, fragment, step.name)
        if (addToBackStack) {
            ViewUtils.hideKeyboardForActivity(this)
            transaction.addToBackStack(step.name)
        }
        transaction.commit()
    }

    fun openVehicleSummary() {
        // Uses getOrThrow on the vehicle result, so this must only run once a vehicle is
        // available.
        val intent: Intent = VehicleSummaryActivity.createIntent(this, viewModel.stateFlow.value.vehicleAsync.getOrThrow())
        startActivity(intent)
        // Cleared before finish so the reverse reveal is skipped while the summary screen opens.
        shouldAnimateEntry = false
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun resetPlateOrVin() {
        // The literal tag matches STEP.PLATE_OR_VIN.name as set by showFragment.
        val fragment = supportFragmentManager.findFragmentByTag("PLATE_OR_VIN")
        if (fragment != null && needsPlateOrVinReset) {
            (fragment as AddCarVINOrPlateFragment).selectVinMode()
            needsPlateOrVinReset = false
        }
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        when (viewModel.stateFlow.value.step) {
            // The trim step and a new car's confirm step step back through coroutines that run
            // emitEmptyEvent1 and emitEmptyEvent3.
            STEP.TRIM_LEVELS -> lifecycleScope.launch { emitEmptyEvent1() }
            STEP.CONFIRM_CAR -> {
                wizardModel.scannedVin = false
                // With an existing vehicle there is no earlier step, so back closes the wizard.
                if (addedVehicle != null) {
                    finish()
                } else {
                    lifecycleScope.launch { emitEmptyEvent3() }
                }
            }
            STEP.FINAL_CONFIRM -> openVehicleSummary()
            // Back is ignored during the data-quality step.
            STEP.COMPLETE_DATA_QUALITY -> { }
            else -> {
                // Disables this callback and re-dispatches so the default back runs (popping the
                // stack or finishing); nothing in this class turns the callback back on.
                callback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
