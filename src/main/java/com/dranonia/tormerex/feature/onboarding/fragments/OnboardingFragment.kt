/*
 * Runs a vehicle onboarding flow in Compose, where the user confirms zip code, odometer and yearly
 * mileage, and then shows a completion screen. The vehicle passed in the arguments seeds the view
 * model's state. The screen reads that state through flows and sends edits back through callbacks
 * that save via the view model and update its flows. Most callbacks also send analytics through
 * the tracking helpers, which share one field: the vehicle reloaded from the database, used in
 * place of the argument vehicle once it is set. Finishing opens the vehicle summary and closes the
 * host activity.
 */
package com.dranonia.tormerex.feature.onboarding.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.AccountVerificationViewModel
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.onboarding.OnBoardingContainerScreen
import com.dranonia.tormerex.feature.onboarding.OnboardingStep
import com.dranonia.tormerex.feature.onboarding.OnboardingViewModel
import com.dranonia.tormerex.feature.onboarding.YouAreAllSetScreen
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

class OnboardingFragment : BaseFragment() {

	companion object {

		/**
		 * The vehicle may be null. onCreateView reads it back under the same "newly_added_vehicle"
		 * key, so the two key strings must stay equal.
		 */
		fun newInstance(vehicle: Vehicle?, accountId: Long): OnboardingFragment {
			val fragment = OnboardingFragment()
			val args = Bundle()
			args.putParcelable("newly_added_vehicle", vehicle)
			args.putLong("account_id", accountId)
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Both view models are scoped to this fragment and built by viewModelFactory, so they outlive
	 * view recreation but not the fragment.
	 */
	private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }
	private val accountVerificationViewModel: AccountVerificationViewModel by viewModels { viewModelFactory }
	/**
	 * Set only by loadVehicleAndTrack, which writes null when given a null vehicle. The track
	 * helpers prefer it over the argument vehicle, and trackScreenView uses its nullness to choose
	 * between delayed and immediate tracking.
	 */
	private var loadedVehicle: Vehicle? = null

	// -------------------------------------------------------------------------
	// Tracking / analytics helpers
	// -------------------------------------------------------------------------

	private fun screenName(step: OnboardingStep): String =
		when (step) {
			// Each when here is an exhaustive expression with no else branch. A new OnboardingStep
			// must be added here, in trackContinue and in trackExitChoice, or the code will not
			// compile.
			OnboardingStep.ZipCodeStep -> "Onboarding - Confirm Zip"
			OnboardingStep.OdometerStep -> "Onboarding Check Your Odometer"
			OnboardingStep.MilesPerYearStep -> "Onboarding Miles Driven"
		}

	/**
	 * Suspending, so it can only run from a coroutine. The container screen calls it through the
	 * verifyZipCode callback.
	 */
	private suspend fun fetchZipValidation(context: Context, zipCode: String): ZipCodeValidation =
		viewModel.isValidZipCode(context, zipCode)

	/**
	 * The coroutine starts on lifecycleScope's main dispatcher. Only the database read moves to
	 * IO, and trackView then runs back on the main thread after loadedVehicle has been assigned.
	 */
	private fun loadVehicleAndTrack(vehicle: Vehicle?, screenName: String) {
		lifecycleScope.launch {
			loadedVehicle = if (vehicle != null)
				// blockingFirst() waits on an IO thread until the database emits the vehicle. It
				// throws if the stream completes without emitting.
				withContext(Dispatchers.IO) {
					rxDbHelper.observeVehicle(vehicle.id()).blockingFirst().orNull()
				}
			else null
			// The tracked vehicle is the reloaded one, but the year, make, model and trim string
			// is still built from the argument vehicle.
			carCareTrackingHelper.trackView(
				screenName,
				"Onboarding",
				"Onboarding Welcome",
				loadedVehicle,
				viewModel.buildYmmWithTrim(vehicle),
				accountVerificationViewModel.verified.value,
			)
		}
	}

	/**
	 * Until the first load finishes, every screen view schedules its own delayed load. For
	 * example, if two steps report within the 3000 ms window, each one reloads and tracks about 3
	 * s after it was posted. Once loadedVehicle is non-null, views are tracked at once.
	 */
	private fun trackScreenView(vehicle: Vehicle?, step: OnboardingStep) {
		val screen = screenName(step)
		if (loadedVehicle == null) {
			// The vehicle is not loaded yet; give it time before reading it and tracking
			Handler(Looper.getMainLooper()).postDelayed({
													  loadVehicleAndTrack(vehicle, screen)
												  }, 3000L)
		}
		else {
			carCareTrackingHelper.trackView(
				screen,
				"Onboarding",
				"Onboarding Welcome",
				loadedVehicle,
				viewModel.buildYmmWithTrim(vehicle),
				accountVerificationViewModel.verified.value,
			)
		}
		Timber.d("Tracking sent for DQ OnBoarding")
	}

	/**
	 * The skip click is sent with the current step's screen name. It falls back to the argument
	 * vehicle while no reload has finished.
	 */
	private fun trackSkip(vehicle: Vehicle?, step: OnboardingStep) {
		val screen = screenName(step)
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackClick(
			"Skip This For Now",
			screen,
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
		)
		Timber.d("Tracking sent for DQ OnBoarding - SKIP ")
	}

	private fun trackContinue(vehicle: Vehicle?, step: OnboardingStep, isDataCorrect: Boolean, isOdometerUnitChanged: Boolean) {
		val screen = screenName(step)
		// These are the step labels for the "onboardingstepscompleted" extra, separate from the
		// screen names that screenName returns.
		val stepText = when (step) {
			OnboardingStep.ZipCodeStep -> "zip code"
			OnboardingStep.OdometerStep -> "odometer"
			OnboardingStep.MilesPerYearStep -> "miles driven annually"
		}
		val extras = mutableMapOf(
			"onboardingstepscompleted" to stepText,
			"onboardingdq" to if (isDataCorrect) "Data Correct" else "User Corrected",
		)
		// The unit-change flag is sent only for the odometer step. For example, (OdometerStep,
		// false, true) gives onboardingstepscompleted=odometer, onboardingdq=User Corrected,
		// unitchange=true.
		if (step == OnboardingStep.OdometerStep)
			extras["unitchange"] = isOdometerUnitChanged.toString()
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackClick(
			"Continue",
			screen,
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
			extras,
		)
		Timber.d("Tracking sent for DQ OnBoarding - CONTINUE ")
	}

	private fun trackExitFlow(vehicle: Vehicle?, step: OnboardingStep) {
		val screen = screenName(step)
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackClick(
			"Onboarding - Exit Flow Click",
			screen,
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
		)
		Timber.d("Tracking sent for DQ OnBoarding - EXIT Click ")
	}

	/**
	 * The step's screen name goes in the fourth slot here, while "Exit Onboarding" is the page.
	 * isExit only chooses between the OK and Cancel click values.
	 */
	private fun trackExitChoice(vehicle: Vehicle?, step: OnboardingStep, isExit: Boolean) {
		val screen = when (step) {
			OnboardingStep.ZipCodeStep -> "Onboarding - Confirm Zip"
			OnboardingStep.MilesPerYearStep -> "Onboarding Miles Driven"
			OnboardingStep.OdometerStep -> "Onboarding Check Your Odometer"
		}
		val clickValue = if (isExit) "Exit Onboarding - OK" else "Exit Onboarding - Cancel"
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackClick(
			clickValue,
			"Exit Onboarding",
			"Onboarding",
			screen,
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
		)
		Timber.d("Tracking sent for DQ OnBoarding - EXIT Click YES/NO ")
	}

	/**
	 * The screen name is always the odometer screen, since this is reached only through the
	 * trackOdometerReadingError callback.
	 */
	private fun trackOdometerError(vehicle: Vehicle?) {
		val extras = mutableMapOf<String, String>()
		extras["error"] = "Onboarding - Odometer Reading Error"
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackView(
			"Onboarding Check Your Odometer",
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
			extras,
		)
		Timber.d("Tracking sent for DQ OnBoarding - Odometer error. ")
	}

	/**
	 * Besides the "onboarding completed" view, this sends the "onboardingConversion" event through
	 * carCareOptimizelyManager. It runs once from the LaunchedEffect when the completion screen
	 * appears.
	 */
	private fun trackComplete(vehicle: Vehicle?) {
		val extras = mutableMapOf("onboardingdq" to "onboarding completed")
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackView(
			"Onboarding Complete",
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
			extras,
		)
		carCareOptimizelyManager.trackEvent("onboardingConversion")
		Timber.d("Tracking sent for DQ OnBoarding - Complete screen")
	}

	/**
	 * Called first in finishOnboarding, so the click is tracked before the summary opens and the
	 * activity finishes.
	 */
	private fun trackCompleteOk(vehicle: Vehicle?) {
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackClick(
			"Onboarding Complete - Ok",
			"Onboarding Complete",
			"Onboarding",
			"Onboarding Miles Driven",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
		)
		Timber.d("Tracking sent for DQ OnBoarding - EXIT Click YES/NO ")
	}

	private fun trackExitPopup(vehicle: Vehicle?) {
		val v = loadedVehicle ?: vehicle
		carCareTrackingHelper.trackView(
			"Exit Onboarding",
			"Onboarding",
			"Onboarding Welcome",
			v,
			viewModel.buildYmmWithTrim(vehicle),
			accountVerificationViewModel.verified.value,
		)
		Timber.d("Tracking sent for DQ OnBoarding - Exit UI popup ")
	}

	// -------------------------------------------------------------------------
	// Navigation and fragment lifecycle
	// -------------------------------------------------------------------------

	private fun openVehicleSummary(vehicle: Vehicle?) {
		// A null vehicle yields no intent, and nothing happens. With a vehicle, the !! throws when
		// there is no context or baseActivity() returns null.
		val intent = vehicle?.let { newVehicle ->
			val activity = context?.let { ctx -> ctx.baseActivity() }
			VehicleSummaryActivity.createIntent(
				activity!!,
				newVehicle,
				DashboardTabType.DASHBOARD,
				false,
			)
		}
		intent?.let {
			context?.let { ctx -> ctx.baseActivity()?.startActivity(it) }
		}
	}

	/**
	 * Order: track the OK click, start the summary, then finish the host activity. Finishing
	 * removes onboarding from the back stack, so back from the summary does not return here.
	 */
	private fun finishOnboarding(vehicle: Vehicle?, context: Context) {
		trackCompleteOk(vehicle)
		openVehicleSummary(vehicle)
		context.baseActivity()?.finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Passing this ties the callback to the fragment lifecycle, so it only intercepts system
		// back while the fragment is started. The view model decides what back does.
		requireActivity().onBackPressedDispatcher.addCallback(this) {
			viewModel.onBackPressed()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val context = requireContext()
		// Without a vehicle, the defaults are: empty zip, odometer 0, odometer date now, miles 0,
		// and metric true.
		val vehicle: Vehicle? = arguments?.getParcelable("newly_added_vehicle")
		val isMetric = vehicle?.metric() ?: true

		// Initialise ViewModel state from vehicle data
		viewModel.setZipCode(vehicle?.postalCode() ?: "")
		// The region lookup only runs when the vehicle has a postal code. An empty zip leaves
		// adminAreaFlow as it was.
		vehicle?.postalCode()?.let { viewModel.fetchStateFromZipCode(context, it) }
		viewModel.setOdometer(vehicle?.estimatedCurrentOdometer() ?: 0)
		viewModel.setOdometerValue(vehicle?.lastOdoMileage() ?: 0)
		viewModel.setLastOdoDate(vehicle?.lastOdoDate() ?: Date())
		viewModel.setMiles(vehicle?.avgMileagePerYear() ?: 0)
		viewModel.setMetricUnit(isMetric)

		return ComposeView(context).apply {
			// The composition is disposed with the fragment's view lifecycle, not the fragment's
			// own lifecycle.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				val postalCode by viewModel.postalCodeFlow.collectAsState()
				val adminArea by viewModel.adminAreaFlow.collectAsState()
				val zipValidation by viewModel.zipCodeValidationFlow.collectAsState()
				val odometer by viewModel.odometerFlow.collectAsState()
				val odometerValue by viewModel.odometerValueFlow.collectAsState()
				val lastOdoDate by viewModel.lastOdoDateFlow.collectAsState()
				val milesPerYear by viewModel.milesFlow.collectAsState()
				val isMetricUnit by viewModel.metricUnitFlow.collectAsState()
				// Held with remember, so it resets to false whenever this composition is
				// recreated.
				var showAllSetScreen by remember { mutableStateOf(false) }

				if (showAllSetScreen) {
					// The key never changes, so trackComplete runs once each time this branch
					// enters the composition.
					LaunchedEffect(true) { trackComplete(vehicle) }
					YouAreAllSetScreen { finishOnboarding(vehicle, context) }
				}
				else {
					OnBoardingContainerScreen(
						knownZipCode = postalCode,
						knownStateProvince = adminArea,
						zipCodeValidation = zipValidation,
						knownOdometerValue = odometerValue,
						knownOdometerDate = lastOdoDate,
						knownOdometer = odometer,
						knownAvgMilesDrivenPerYear = milesPerYear,
						isMetric = isMetricUnit,
						sendOnboardingScreenLoadedTracking = { step -> trackScreenView(vehicle, step) },
						skipClickTracking = { step -> trackSkip(vehicle, step) },
						getLocationZipCode = viewModel::getLocationZipCode,
						verifyZipCode = { zipCode -> fetchZipValidation(context, zipCode) },
						submitZip = { newZip ->
							Timber.d("knownZip: $postalCode newZip: $newZip")
							if (newZip != postalCode) {
								// The save only happens when the zip differs from the collected
								// postalCode and a vehicle exists. Local state and the region
								// lookup then refresh, so the screen shows the new zip and state.
								Timber.d("Saving new postal code: $newZip")
								vehicle?.let { v ->
									viewModel.saveZip(v.id(), newZip)
									viewModel.setZipCode(newZip)
									viewModel.fetchStateFromZipCode(context, newZip)
								}
							}
						},
						submitOdometer = { newOdometer, isMetricChecked ->
							Timber.d("Saving new convertedOdometer: newOdometer: $newOdometer  knownOdometer: $odometerValue vehicleMetric : $isMetric isMetric: $isMetricChecked")
							vehicle?.let { v ->
								viewModel.saveOdometer(v, isMetricChecked, newOdometer)
								// Local state mirrors the save: the entered value, today's date
								// and the chosen unit. The unit is also persisted separately for
								// the vehicle.
								viewModel.setOdometerValue(newOdometer)
								viewModel.setLastOdoDate(Date())
								viewModel.setMetricUnit(isMetricChecked)
								viewModel.updateMetricUnit(v.id(), isMetricChecked)
							}
						},
						submitAvgMilesDrivenPerYear = { newMiles, isMiles ->
							Timber.d("Saving new average per year: $newMiles, isMiles: $isMiles")
							vehicle?.let { v -> viewModel.saveAvgMilesDrivenPerYear(v, newMiles, isMiles) }
						},
						onContactSupportClicked = {
							val baseActivity = (context.baseActivity() ?: requireActivity()) as BaseActivity
							val url = if (dranoniaAccountManagerLazy.get().dranoniaAccount.region == Region.US)
								getString(R.string.support_contact_us_url_us)
							else getString(R.string.support_contact_us_url_ca)
							Utils.openBrowser(baseActivity, url, true, false)
						},
						goToAllSetScreen = { showAllSetScreen = true },
						trackOdometerReadingError = { trackOdometerError(vehicle) },
						trackActionExitOnboardingClick = { step -> trackExitFlow(vehicle, step) },
						trackStateExitModalUI = { trackExitPopup(vehicle) },
						trackActionYesNoOnExitPopup = { step, isExit -> step?.let { trackExitChoice(vehicle, it, isExit) } },
						yesClickTracking = { step, isDataCorrect, isOdometerUnitChanged ->
							step?.let { trackContinue(vehicle, it, isDataCorrect, isOdometerUnitChanged) }
						},
						goToVehicleDashboard = { openVehicleSummary(vehicle) },
					)
				}
			}
		}
	}
}
