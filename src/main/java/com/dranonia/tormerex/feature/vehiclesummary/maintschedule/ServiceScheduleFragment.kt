/*
 * Shows a vehicle's maintenance schedule by placing one of three child list fragments in the
 * subcontent container, chosen by the schedule type read from an activity-scoped view model.
 * onViewCreated restores the last type, requests a refresh if nothing is synced yet, then starts
 * two collectors. The first turns each schedule emission into progress or empty-message state and
 * a child swap. The second turns request status into the syncing flag behind the Compose spinner.
 * scheduleType is shared by restore, swap and save, and needsDataRefresh carries a deferred
 * tracking event until data is synced.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.entities.common.type.ServiceScheduleType.INDICATOR_LIGHT
import com.dranonia.entities.common.type.ServiceScheduleType.MILEAGE_INTERVAL
import com.dranonia.entities.common.type.ServiceScheduleType.TRIM_LEVEL
import com.dranonia.entities.common.type.ServiceScheduleType.UNKNOWN
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentScheduleBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult.Failure
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult.Idle
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult.Loading
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult.Success
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsListFragment
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelListFragment
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.util.fragment.viewLifecycleLazy
import com.quamevo.fragments.CarfoxCircularProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceScheduleFragment : BaseSummaryFragment() {

  private val binding by viewLifecycleLazy { FragmentScheduleBinding.bind(requireView()) }
  /**
   * Lazily read and forced non-null, so the arguments must hold a Vehicle under "vehicle", as
   * buildArgs provides; otherwise the first access throws.
   */
  private val vehicle by lazy { requireArguments().getParcelable<Vehicle>("vehicle")!! }

  override val swipeRefreshLayout: SwipeRefreshLayout by lazy { binding.swipeRefreshLayout }
  override val progressView: DranoniaProgressView by lazy { binding.progressView }
  /**
   * Compose state written by setSyncing and read through isLoading inside setContent, so each
   * change recomposes the spinner.
   */
  private val loadingState = mutableStateOf(false)

  private val viewModel by activityViewModels<ServiceScheduleViewModel> { viewModelFactory }
  /**
   * Type of the child currently in subcontent. It starts as UNKNOWN, so the first known type
   * always triggers a transaction.
   */
  private var scheduleType = UNKNOWN

  /**
   * Synced means vehicleManager holds a schedule checksum for this vehicle's id.
   */
  override val isDataSynced: Boolean get() = vehicleManager.hasScheduleMd5(vehicle.id())

  /**
   * Hides the pull-to-refresh indicator at once; later progress comes through the view state
   * collector setting syncing.
   */
  override fun reload() {
    with(binding) {
      swipeRefreshLayout.setRefreshing(false)
      viewModel.refreshServiceSchedule(vehicle.id())
    }
  }

  @Suppress("MagicNumber", "LongMethod")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Restoring the saved ordinal keeps swapScheduleFragment from replacing a child that the
    // fragment manager has already restored.
    savedInstanceState?.also {
      scheduleType = ServiceScheduleType.valueOf(
        it.getInt(SCHEDULE_TYPE, 0)
      )
    }

    // A restored child already shows content, so the progress view is hidden.
    if (childFragmentManager.findFragmentById(R.id.subcontent) != null) {
      progressView.isGone = true
    }

    binding.toolbar.title = ""
    binding.composeProgressBar.setContent {
      CarfoxCircularProgress(Modifier, isLoading())
    }

    // A schedule never synced for this vehicle is fetched when the tab opens. This first use of
    // the view model is on the main thread, before the IO collectors below read it.
    if (!isDataSynced) viewModel.refreshServiceSchedule(vehicle.id())

    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      viewModel.observeServiceSchedule(vehicle.id()).collectLatest { schedule ->
        withContext(Dispatchers.Main) {
          if (schedule == null) {
            progressView.isVisible = true
            // A null schedule after a sync means the sync finished with nothing stored, so the
            // empty message replaces the spinner.
            if (isDataSynced) run {
              setSyncing(false)
              progressView.errorState.value = getString(R.string.msg_empty_service_schedule)
            }
          } else {
            if (schedule.type() == UNKNOWN) {
              // An UNKNOWN type that has a trim value before any sync keeps the progress view up,
              // since real data may still arrive.
              if (!isDataSynced && schedule.trimValue != null) {
                progressView.isVisible = true
              } else {
                // data has been synced, but no schedule came back.
                if (isDataSynced) {
                  progressView.errorState.value =
                    getString(R.string.msg_empty_service_schedule)
                } else {
                  progressView.isVisible = true
                }
              }
            }

            // Called for every non-null emission. An UNKNOWN type that differs from the current
            // one removes the existing child.
            swapScheduleFragment(schedule.type())

            // Sends the tracking event that trackIfVisible deferred, with 1 for a known type and 0
            // for UNKNOWN.
            if (binding.root.isVisible && needsDataRefresh && isDataSynced) {
              trackScheduleView(dataCount = if (schedule.type() != UNKNOWN) 1 else 0)
            }
          }
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      viewModel.stateFlow.collectLatest {
        withContext(Dispatchers.Main) {
          handleViewState(viewState = it)
        }
      }
    }

    trackIfVisible()
  }

  /**
   * Commits a transaction only when the type changes. For example, going from MILEAGE_INTERVAL to
   * TRIM_LEVEL replaces the child under tag "TRIM_LEVEL" and hides the progress view, while a
   * repeated TRIM_LEVEL does nothing.
   */
  private fun swapScheduleFragment(type: ServiceScheduleType) {
    if (type != scheduleType) {
      scheduleType = type
      val currentFragment = createScheduleFragment(type)

      val transaction = childFragmentManager.beginTransaction()
      when {
        currentFragment != null -> {
          transaction.replace(
            R.id.subcontent,
            currentFragment ,
            scheduleType.name
          )
          progressView.isGone = true
        }
        else -> {
          childFragmentManager.findFragmentById(R.id.subcontent).let {
            if (it != null) {
              transaction.remove(it)
            }
          }
        }
      }
      transaction.commit()
    } else {
      scheduleType = type
    }
  }

  private fun createScheduleFragment(type: ServiceScheduleType): Fragment? =
    when (type) {
      MILEAGE_INTERVAL -> MileageIntervalsListFragment.newInstance(vehicle)
      // This list is built from the vehicle id alone, while the other two receive the whole
      // Vehicle.
      INDICATOR_LIGHT -> IndicatorLightsListFragment.newInstance(vehicle.id())
      TRIM_LEVEL -> TrimLevelListFragment.newInstance(vehicle)
      else -> null
    }

  //update UI elements
  private suspend fun handleViewState(viewState: ServiceScheduleViewState) {
    // Success and Loading both pass false to onSync, Idle passes true and sets syncing, and
    // Failure stops syncing before handing the exception to both error paths.
    when (val requestStatus = viewState.requestStatus) {
      is Success -> {
        setSyncing(false)
        onSync(false)
      }
      is Loading -> {
        setSyncing(true)
        onSync(false)
      }
      is Failure -> {
        setSyncing(false)
        handleSyncError(requestStatus.exception)
        ErrorHandler.handleError(requireActivity() as BaseUserActivity, requestStatus.exception)
      }
      is Idle -> {
        setSyncing(true)
        onSync(true)
      }
    }
  }

  private fun isLoading(): Boolean {
    return loadingState.value
  }

  override fun setSyncing(isSyncing: Boolean) {
    loadingState.value = isSyncing
  }

  /* <----------------> Tracking Methods <-----------------------> */
  private var needsDataRefresh = false

  /**
   * Tracks now only when the fragment is attached and data is synced. Otherwise it sets
   * needsDataRefresh so the schedule collector sends the event later.
   */
  private fun trackIfVisible() {
    if (isAdded && isDataSynced) {
      val hasServiceSchedule = childFragmentManager.findFragmentById(R.id.subcontent) != null
      trackScheduleView(dataCount = if (hasServiceSchedule) 1 else 0)
    } else {
      needsDataRefresh = true
    }
  }

  private fun trackScheduleView(dataCount: Int) {
    // A dataCount of 0 gives "Maintenance No Schedule", and any other value gives "Maintenance
    // Schedule Main".
    val eventName = if (dataCount == 0) "Maintenance No Schedule" else "Maintenance Schedule Main"
    // The cast requires the hosting activity to be a VehicleSummaryActivity.
    val screenClass = (activity as VehicleSummaryActivity).trackingScreenName
    val extras = HashMap<String, String>().apply {
      // The source id is added only when buildArgs was called with isLaunchFromWidgets true.
      val launchedFromWidget = requireArguments().getBoolean("is_launch_from_widget")
      if (launchedFromWidget) {
        put("sourceid", "appwidget|CarCare|Services Due")
      }
    }
    carCareTrackingHelper.trackEvent(eventName, "Maintenance Schedule", screenClass, extras)
    needsDataRefresh = false
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Saved as an ordinal and turned back into a type by the restore in onViewCreated.
    outState.putInt(SCHEDULE_TYPE, scheduleType.ordinal)
    super.onSaveInstanceState(outState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Only the root is returned here; the binding field binds again from requireView when it is
    // first used.
    return FragmentScheduleBinding.inflate(inflater,container, false).root
  }

  companion object {
    /**
     * The keys here must match those read by the vehicle field and by trackScheduleView.
     */
    fun buildArgs(vehicle: Vehicle, isLaunchFromWidgets: Boolean = false) = bundleOf(
      "vehicle" to vehicle,
      "is_launch_from_widget" to isLaunchFromWidgets,
    )
  }
}

/**
 * Bundle key shared by onSaveInstanceState and the restore in onViewCreated.
 */
internal const val SCHEDULE_TYPE = "schedule_type"
