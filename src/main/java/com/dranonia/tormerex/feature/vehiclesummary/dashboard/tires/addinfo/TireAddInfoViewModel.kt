package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle
import android.util.Pair
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.lifecycle.compositeDisposable
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.util.ContextHelper
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.DateDialogFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordViewModel
import com.dranonia.tormerex.network.job.TireSetCreateEditJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import io.reactivex.Observable
import timber.log.Timber
import java.util.HashMap
import javax.inject.Inject

/**
 * ViewModel for adding and editing a TireSet.
 * Handles navigation and setting preferences
 *
 * UI updates for this viewModel are handled through a single mainUiModelRelay
 * Other entities wanting to retrieve updates can do so with the observeUiModel
 */
class TireAddInfoViewModel @Inject constructor(
    private val jobManager: JobManager,
    private val rxDbHelper: VehicleStore,
    private val resourceProvider: ContextHelper,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val baseSchedulerProvider: BaseSchedulerProvider,
    private val tireLocalDataSource: TireSetRepository
) : QuickAddRecordViewModel() {

  companion object {
    private const val MAX_TIRES = 8
  }

  lateinit var tireSet: TireSet
    private set
  private lateinit var navController: NavController
  var navigationId: Int = 0
    private set

  //attached is what guards initialization
  //if a ViewModel has been attached or not
  private var attached = false
  var remainingTires: Int = 0
    private set
  private var recordId: Long = 0
  private var originalTireSet: TireSet? = null
  var vehicleRecord: VehicleRecord? = null
    private set

  lateinit var warrantyState: TireWarrantyState
  lateinit var reminderState: SpinnerSelectionHelper

  //UI Rx chain for requests status
  private val requestsStatusRelay = BehaviorRelay.create<RequestsStatusUiModel>()

  //UI Rx chain
  private val mainUiModelRelay = BehaviorRelay.create<TireMainStateModel>()

  private val mainUiModel = TireMainStateModel()

  private val screenNavigator = TireAddInfoNavigator()
  private var previousScreen = TireAddInfoPreviousScreen.DASHBOARD

  /**
   * Flow indicator
   */
  enum class ScreenState(
      @IdRes val fragmentId: Int,
      @NavigationRes val navigationId: Int,
      val pointsPerScreen: Int,
      val trackingState: String
  ) {
    DATE_MILEAGE(
        R.id.fragment_tire_date_mileage_number,
        R.navigation.nav_graph_tire_mileage,
        20,
        "New Tires - Purchase Date"
    ),
    TIRES_NUMBER (
        R.id.fragment_tire_number,
        R.navigation.nav_graph_tire_number,
        20,
        "New Tires - How Many"
    ),
    WARRANTY (
        R.id.fragment_tire_warranty,
        R.navigation.nav_graph_tire_warranty,
        40,
        "New Tires - Warranty"
    ),
    REMINDER (
        R.id.fragment_tread_life_reminder,
        R.navigation.nav_graph_tire_warranty,
        10,
        "New Tires - Tread Life Reminder"
    )
  }

  // <editor-fold defaultstate="collapsed" desc="Navigation">

  fun handleBack(): Boolean {
    // When there is no previous screen, false is returned so the caller handles the back press
    // itself.
    if (!screenNavigator.previous()) {
      return false
    }

    val isWarrantyScreen = screenNavigator.currentScreen === ScreenState.WARRANTY
    val isNoWarranty = warrantyState.selection === TireWarrantyState.ButtonSelection.NO

    //when we go back NO button will be selected and we may not have mileage
    //if the user selects YES next will be enabled
    mainUiModel.nextBtnEnabled = !isWarrantyScreen || tireSet.isIncomplete
        || isNoWarranty

    //only on warranty screen Skip is allowed
    mainUiModel.skipBtnVisible = isWarrantyScreen

    //prevent user from going back before first screen
    mainUiModel.backBtnVisible = !screenNavigator.isLastScreen()

    //when going back the progress depends on the current screen
    mainUiModel.progress = if (isWarrantyScreen && tireSet.isIncomplete || isNoWarranty) {
      getPointsUpTo(screenNavigator.selectedIndex)
    } else if (isWarrantyScreen) {
      // A YES on the warranty screen counts only the previous screens plus the 10 points for the
      // YES. For example, at index 2 that is 40 + 10 = 50.
      getPointsUpTo(screenNavigator.selectedIndex - 1) + 10
    } else {
      getPointsUpTo(screenNavigator.selectedIndex)
    }

    //clear any selections from previous screen
    //reminder is a validation screen so doesn't have any selections to clear
    //but we need to modify ui so next button can be enabled
    when (screenNavigator.currentScreen) {
      // Returning to the first screen drops the chosen tire count.
      ScreenState.DATE_MILEAGE -> tireSet = tireSet.withCount(0)
      ScreenState.TIRES_NUMBER -> clearWarrantyYears()
      ScreenState.WARRANTY -> if (!tireSet.isIncomplete && !isNoWarranty) {
        clearWarrantyYears()
      }
      ScreenState.REMINDER -> {}
    }

    emitUiModel()
    // The ui model is emitted before navigating up, so the previous screen observes the restored
    // button and progress state.
    return NavigationController.navigateUp(navController)
  }

  fun onCheckedChanged(checked: Boolean) {
    mainUiModel.nextBtnEnabled = checked
    emitUiModel()
  }

  /**
   * Advances to the next screen, or persists the tire set when there is no next screen
   */
  fun navigateToNextScreen() {
    // On the last screen nothing is navigated; the set is saved and job status arrives through
    // observeRequestsStatus.
    if (!screenNavigator.next()) {
      persistTireSet()
      return
    }

    mainUiModel.backBtnVisible = true

    //when going next the next button is only enabled on
    //Reminder screen, cause it doesn't have any selections to make
    mainUiModel.nextBtnEnabled = screenNavigator.currentScreen === ScreenState.REMINDER

    mainUiModel.skipBtnVisible = screenNavigator.currentScreen === ScreenState.WARRANTY

    // addTenPoints also emits, which publishes the button flags set above.
    addTenPoints()

    val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .build()
    navController.navigate(screenNavigator.currentScreen.fragmentId, null, navOptions)
  }

  /**
   * Resets the warranty selection and advances to the next screen
   */
  fun performCount() {
    // Progress is reset to the points through the current screen, and navigateToNextScreen then
    // adds 10. For example, at index 1 that is 40, then 50.
    mainUiModel.progress = getPointsUpTo(screenNavigator.selectedIndex)
    clearWarrantyYears()
    navigateToNextScreen()
  }

  fun selectTiresNumber(tireNr: Int) {
    tireSet = tireSet.withCount(tireNr)
  }

  /**
   * Called when a direct advanced is triggered by an action on a subsequent screen
   */
  fun performWarranty(yesSelected: Boolean) {
    //reset any previous warranty selection
    clearWarrantyYears()
    warrantyState.setYesSelected(yesSelected)

    // With YES, progress becomes the previous screens plus 10, and addTenPoints adds 10 more. At
    // index 2 that is 50, then 60. With NO it is 80, and next is enabled.
    mainUiModel.progress = if (yesSelected) {
      getPointsUpTo(screenNavigator.selectedIndex - 1) + 10
    } else {
      getPointsUpTo(screenNavigator.selectedIndex)
    }

    mainUiModel.nextBtnEnabled = !yesSelected

    if (yesSelected) {
      addTenPoints()
    } else {
      emitUiModel()
    }
  }

  // </editor-fold defaultstate="collapsed">

  /**
   * Helper Method for the uiModelChain
   *
   * Handles Rx termination and Job Status
   *
   * @param jobStatus received from the jobManager
   */
  private fun publishJobStatus(jobStatus: JobStatus) {
    val progress = jobStatus.progress
    Timber.d("publishJobStatus(): $jobStatus")
    if (progress == JobStatus.JobProgress.ERROR) {
      Timber.e(jobStatus.error)
    }

    //when the job finishes or fails the vehicleRecord is reloaded
    if (progress == JobStatus.JobProgress.FINISHED || progress == JobStatus.JobProgress.ERROR) {
      //before emitting requestStatus model need to reload vehicleRecord
      compositeDisposable.add(rxDbHelper.observeRecord(recordId)
          .subscribeOn(baseSchedulerProvider.io())
          .observeOn(baseSchedulerProvider.ui())
          .subscribe(
              {
                vehicleRecord = it
                emitRequestsStatus(jobStatus)
              },
              { Timber.e(it) }
          ))
    } else {
      emitRequestsStatus(jobStatus)
    }
  }

  fun emitRequestsStatus(jobStatus: JobStatus) {
    requestsStatusRelay.accept(RequestsStatusUiModel(
        jobStatus.isRunning,
        jobStatus.error, jobStatus.progress)
    )
  }

  fun emitUiModel() {
    mainUiModelRelay.accept(mainUiModel)
  }

  fun clearWarrantyYears() {
    // -1 is the cleared value for warranty mileage, notify mileage and years.
    tireSet = tireSet.withOptionalPair(-1, -1).withOptionalThird(-1)
    warrantyState.reset()
    recalculateReminder()
  }

  /**
   * Saves a new tire set together with its record
   */
  fun saveTireSet() {
    val uiModel = super.uiModel
    val newRecord = FullUserRecord.createTireRecord(
        tireSet.numberOfTires(),
        vehicle.id(),
        uiModel.approxMonthYearDate,
        uiModel.odometer)

    // The pair holds the tire set id first and the record id second. The ids are stored before the
    // job is built, so the job receives the saved set.
    compositeDisposable.add(Observable.create<Pair<Long, Long>> { emitter -> emitter.onNext(tireLocalDataSource.saveTireSetWithRecord(tireSet, newRecord)) }
        .doOnNext { pair ->
          recordId = pair.second
          tireSet = tireSet.withLongValue(pair.first).withId(recordId)
        }
        .switchMap {
          JobManagerOnSubscribe.create(
              jobManager,
              TireSetCreateEditJob(vehicle.id(), originalTireSet, tireSet, true)
          )
        }
        .subscribeOn(baseSchedulerProvider.io())
        .observeOn(baseSchedulerProvider.ui())
        .subscribe(
            { this.publishJobStatus(it) },
            { Timber.e(it) }
        ))
  }

  fun getPreviousScreenTrackingValue(): String {
    return previousScreen.trackingValue
  }

  fun selectReminder(selectedSpinnerPosition: Int) {
    val miPair = reminderState.selectMileage(selectedSpinnerPosition)
    tireSet = tireSet.withPair(miPair.first, miPair.second)

  }

  fun selectReminderYears(selectedSpinnerPosition: Int) {
    val years = reminderState.selectYears(selectedSpinnerPosition)
    tireSet = tireSet.withYears(years)
  }

  fun selectWarranty(selectedSpinnerPosition: Int) {
    // Only the first valid mileage selection adds points, so changing the choice later does not
    // inflate progress.
    if (!warrantyState.hasValidMileage()) {
      addTenPoints()
    }

    val miPair = warrantyState.selectMileage(selectedSpinnerPosition)
    tireSet = tireSet.withOptionalPair(miPair.first, miPair.second)
    recalculateReminder()

    // Next is enabled only once both mileage and years are valid.
    if (warrantyState.hasValidSelection()) {
      enableAndEmit()
    }
  }

  fun selectWarrantyYears(selectedSpinnerPosition: Int) {
    // Only the first year selection adds points.
    if (!warrantyState.hasSelectedYears()) {
      addTenPoints()
    }

    val years = warrantyState.selectYears(selectedSpinnerPosition)
    tireSet = tireSet.withOptionalThird(years)
    recalculateReminder()

    if (warrantyState.hasValidSelection()) {
      enableAndEmit()
    }
  }

  /**
   * When a tire set changes set a new default for the reminder
   * based on the previous selection plus warranty limits
   * 80k and 4 years or greater from the warranty
   */
  fun recalculateReminder() {
    var yr = 4
    var mi = 50000
    var wrrtyMi = 80000

    // Warranty values only raise the reminder when isIncomplete is true. Otherwise the defaults of
    // 4 years, 80000 and 50000 apply.
    if (tireSet.isIncomplete) {

      val warrantyYear = tireSet.warrantyYears()
      if (warrantyYear != null) {
        val intYr = warrantyYear
        if (intYr > yr) {
          yr = intYr
        }
      }

      val warrantyMi = tireSet.warrantyKm()
      if (warrantyMi != null) {
        val intMi = warrantyMi
        if (intMi > 80000) {
          wrrtyMi = intMi
          // This throws if the warranty mileage is above 80000 but no notify mileage is set. For
          // example, a 6-year, 100000-mile warranty yields a reminder of 6 years and 100000 miles.
          mi = tireSet.warrantyMiles()!!
        }
      }
    }

    tireSet = tireSet.withYears(yr).withPair(wrrtyMi, mi)
    reminderState.applyTireSet(tireSet)
  }

  fun applyDateLimit() {
    // Without a vehicle year, the odometer default is left unchanged.
    val latestMileage = (vehicle.year() ?: return).toInt()
    val manufacturerYear = DateDialogFragment.currentYear
    // The default is the current year minus 5. A later vehicle year replaces it below.
    val defMileage = manufacturerYear - 5
    odometer = defMileage

    if (latestMileage > odometer) {
      odometer = latestMileage
    }
  }

  //if a screen enables next button manually
  //the screen should increment progress by 10 points
  fun enableAndAdvance() {
    // This is a no-op when next is already enabled, so the 10 points are never added twice.
    if (mainUiModel.nextBtnEnabled) {
      return
    }

    mainUiModel.nextBtnEnabled = true
    addTenPoints()
  }

  /**
   * If a screen doesn't cause an advance progress but does enable next button
   * we need to emit the changes right away
   */
  fun enableAndEmit() {
    // This returns early when next is already enabled, so nothing is re-emitted.
    if (mainUiModel.nextBtnEnabled) {
      return
    }

    mainUiModel.nextBtnEnabled = true
    emitUiModel()
  }

  /**
   * Observable of the uiModel changes, logging each emission
   *
   * @return an Rx chain that publishes every uiModel update
   */
  fun observeMainUiModel(): Observable<TireMainStateModel> {
    return mainUiModelRelay.doOnNext { Timber.d("Emitting uiModel $it") }
  }

  fun persistTireSet() {
    if (originalTireSet == null) {
      //a new tire set is saved together with its record
      saveTireSet()
      return
    }

    compositeDisposable.add(Observable.create<Long> { emitter -> emitter.onNext(tireLocalDataSource.insertOrUpdateTireSet(tireSet)) }
        .switchMap { tireSetId ->
          tireSet = tireSet.withLongValue(tireSetId)

          JobManagerOnSubscribe.create(
              jobManager,
              TireSetCreateEditJob(vehicle.id(), originalTireSet, tireSet, true)
          )
        }
        .subscribeOn(baseSchedulerProvider.io())
        .observeOn(baseSchedulerProvider.ui())
        .subscribe(
            { this.publishJobStatus(it) },
            { Timber.e(it) }
        ))
  }

  // <editor-fold defaultstate="collapsed" desc="Getters">

  fun getPointsUpTo(screenIndex: Int): Int {
    // Sums the points of screens 0 through screenIndex inclusive. With DATE_MILEAGE, TIRES_NUMBER,
    // WARRANTY and REMINDER, index 2 gives 20 + 20 + 40 = 80, and index -1 gives 0.
    return screenNavigator.screens.subList(0, screenIndex + 1)
        .sumBy { it.pointsPerScreen }
  }

  /**
   * Built in Rx protection
   * We don't want to respond to two identical updates
   *
   * @return an Rx chain that will publish an status update for the requests
   */
  fun observeRequestsStatus(): Observable<RequestsStatusUiModel> {
    // Deduplication depends on RequestsStatusUiModel equality.
    return requestsStatusRelay
        .distinctUntilChanged()
        .doOnNext { Timber.d("Emitting requestsStatusModel $it") }
  }

  // </editor-fold defaultstate="collapsed">

  fun addTenPoints() {
    mainUiModel.progress = mainUiModel.progress + 10
    emitUiModel()
  }

  fun initScreens() {
    screenNavigator.buildScreens(originalTireSet)
    warrantyState.applyTireSet(tireSet)
    navigationId = screenNavigator.screens[0].navigationId

    var pointsProgress = 0
    for (amenity in screenNavigator.screens) {
      pointsProgress += amenity.pointsPerScreen
    }
    //selecting a warranty adds 10 more points
    //so they are reserved in the max progress
    pointsProgress += 10

    // The warranty selection's 10 points are reserved up front. With all four screens the maximum
    // is 20 + 20 + 40 + 10 + 10 = 100.
    mainUiModel.maxProgress = pointsProgress
  }

  // <editor-fold defaultstate="collapsed" desc="Android Lifecycle methods">
  /**
   * Helper method used to set all required vars for the ViewModel
   *
   * @param veh to which this record belongs
   * @param navController used to navigate between the screens
   * @param previousScreen screen the flow was opened from, used for tracking
   */
  fun start(veh: Vehicle, tireSetDb: TireSet?, navController: NavController, savedInstanceState: Bundle?, previousScreen: TireAddInfoPreviousScreen) {
    this.navController = navController
    // The controller is replaced before the guard, so a recreated view always navigates with its
    // current controller even when the rest of start is skipped.
    if (attached) {
      return
    }
    attached = true
    this.previousScreen = previousScreen
    super.initialize(veh, savedInstanceState)
    warrantyState = TireWarrantyState(resourceProvider, isVehicleAvailable)
    reminderState = SpinnerSelectionHelper(resourceProvider, isVehicleAvailable, State.REMINDER)
    mainUiModel.progress = 10

    // This must run after warrantyState and reminderState are created, because it restores them
    // too. It must also run before the isInitialized check, so a restored tire set wins over
    // tireSetDb.
    restoreState(savedInstanceState)

    // A null original marks a new tire set. persistTireSet then saves it together with a new
    // record.
    this.originalTireSet = tireSetDb
    // This is skipped when restoreState already set tireSet, so the user's edits survive
    // recreation.
    if (!::tireSet.isInitialized) {
      if (tireSetDb != null) {
        tireSet = tireSetDb
        // recordId is kept so publishJobStatus reloads the record tied to this set.
        recordId = tireSet.recordLocalId()
      } else {
        // a set added here is the one now on the car
        tireSet = TireSet.createDefaults(veh.id()).withFlag(true)
      }
    }

    applyDateLimit()
    // buildScreens depends on originalTireSet, so this has to follow its assignment.
    initScreens()
    emitUiModel()

    compositeDisposable.add(tireLocalDataSource.countMountedTireSets(this.vehicle.id())
        .subscribeOn(baseSchedulerProvider.io())
        .observeOn(baseSchedulerProvider.ui())
        .subscribe(
            {
              Timber.d("vehicle existing tires number=$it")
              // Each mounted set counts as two of the MAX_TIRES, leaving room for MAX_TIRES / 2
              // sets. For example, 3 mounted sets give 4 - 3 = 1, and 5 would give -1, which is
              // clamped to 0.
              remainingTires = MAX_TIRES / 2 - it
              if (remainingTires < 0) {
                remainingTires = 0
              }
            },
            { Timber.e(it) }
        ))
  }

  override fun saveState(outState: Bundle) {
    super.saveState(outState)
    // This key must match the one read in restoreState.
    outState.putParcelable("bundle_tire_set", tireSet)
    mainUiModel.saveState(outState)
    screenNavigator.saveState(outState)
    warrantyState.saveState(outState)
    reminderState.saveState(outState)
  }

  fun restoreState(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      val bundleTireSet = savedInstanceState.getParcelable<TireSet>("bundle_tire_set")
      // This throws if the saved bundle holds no tire set under this key.
      tireSet = bundleTireSet!!
      mainUiModel.restoreState(savedInstanceState)
      screenNavigator.restoreState(savedInstanceState)
      warrantyState.restoreState(savedInstanceState)
      reminderState.restoreState(savedInstanceState)
    }
  }
  // </editor-fold defaultstate="collapsed">

  /**
   * Tracking
   */
  fun trackScreenView() {
    var tabletParams: HashMap<String, String>? = null
    // The extra parameter is sent only when isLastScreen is true. Otherwise null is passed.
    if (screenNavigator.isLastScreen()) {
      tabletParams = HashMap(1)
      tabletParams["newtires"] = previousScreen.trackingValue
    }

    carCareTrackingHelper.trackState(screenNavigator.currentScreen.trackingState, "Dashboard", previousScreen.trackingValue, tabletParams)
  }
}
