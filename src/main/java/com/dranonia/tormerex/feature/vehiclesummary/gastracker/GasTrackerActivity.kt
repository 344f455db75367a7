/*
 * Shows a vehicle's fuel fill-up history as two swipeable tabs, a log list and a chart, under a
 * header with fuel efficiency and the last fill-up date. onCreate reads the vehicle and launch
 * extras from the intent, builds the pager and tab titles, initializes the view model, then
 * subscribes to its UI model stream. Each model is rendered by applyModel on the main thread.
 * Pull-to-refresh forwards to the view model and works only on the list tab, while a Compose
 * progress indicator follows the refreshing state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GasTrackerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.formatOneDecimal
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class GasTrackerActivity : BaseUserActivity(), SwipeRefreshLayout.OnRefreshListener {
  companion object ActivityLauncher {

    /**
     * Puts the vehicle, the previous page label and the widget flag under the keys that onCreate
     * and the lazy fields read back; "widget_id" and "widget_add_new_fillup" are not set here.
     */
    fun createIntent(
      context: Context,
      vehicle: Vehicle,
      previousPage: String = "Glovebox",
      isFromWidget: Boolean = false
    ): Intent {
      val intent = Intent(context, GasTrackerActivity::class.java)
      // The cast picks the Parcelable overload of putExtra, so Vehicle must implement Parcelable
      // or this throws ClassCastException.
      intent.putExtra("vehicle", vehicle as android.os.Parcelable)
      intent.putExtra("previous_page", previousPage)
      intent.putExtra("is_from_widget", isFromWidget)

      return intent
    }
  }
  //region VARIABLES for ui elements
  private lateinit var binding: GasTrackerBinding

  //endregion

  //region VARIABLES declaration
  private lateinit var viewModel: GasTrackerViewModel
  private val disposables = CompositeDisposable()
  /**
   * AppWidgetManager.INVALID_APPWIDGET_ID is 0, so a nonzero value means the launching intent
   * carried a real widget id.
   */
  private var widgetId: Int = 0
  /**
   * Only the home/up menu item sets this to true, and the back callback sets it to false; finish
   * reads it to decide whether to start a task from the intent extras.
   */
  private var navigatedUp: Boolean = false
  /**
   * Lazy, so the intent is first read when the property is used rather than while the activity is
   * being constructed.
   */
  private val previousPage: String by lazy { intent.getStringExtra("previous_page") ?: "" }
  private val fromWidget: Boolean by lazy { intent.getBooleanExtra("is_from_widget", false) }
  /**
   * Compose state, so the progress composable set up in onCreate recomposes whenever applyModel
   * changes this value.
   */
  private var refreshing: Boolean by mutableStateOf(false)

  //endregion

  private enum class TAB {
    LIST, CHART;

    companion object {
      /**
       * Index lookup into values(), so a position outside 0..1 throws; the adapter's item count
       * equals values().size, which keeps pager positions in range.
       */
      fun fromOrdinal(ordinal: Int): TAB {
        return values()[ordinal]
      }
    }
  }

  override fun finish() {

    // Both conditions must hold: the screen was opened from a widget and left with the up button.
    if (widgetId != 0 && navigatedUp) {
      ViewUtils.startTaskWithExtras(this, intent.extras)
    }
    super.finish()
  }

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = GasTrackerBinding.inflate(layoutInflater)
    setContentView(binding.getRoot())
    setTitle(stringsProvider.getStringId(R.string.title_gas_tracker))

    widgetId = intent.getIntExtra("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)

    // setup swipe refresh
    ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
    binding.swipeRefreshLayout.setOnRefreshListener(this)
    binding.carfoxProgressBar.setContent {
      CarfoxCircularProgress(Modifier, isVisible = refreshing)
    }

    // Position 0 (LIST) enables swipe-to-refresh and position 1 (CHART) disables it.
    binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        binding.swipeRefreshLayout.isEnabled = (TAB.fromOrdinal(position) == TAB.LIST)
      }
    })

    binding.contentPager.adapter = TabPagerAdapter(supportFragmentManager, lifecycle)

    TabLayoutMediator(binding.slidingTabs, binding.contentPager) { tab, position ->
      tab.text =
        when (TAB.fromOrdinal(position)) {
          TAB.LIST -> getString(stringsProvider.getStringId(R.string.tab_gas_log))
          else -> getString(stringsProvider.getStringId(R.string.tab_chart))
        }
    }.attach()

    // setup model & viewModel
    val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")
    // Whenever a widget id is present, the vehicle extra must be there, because the !! throws on
    // null.
    if (widgetId != 0) {
      // when launched from the widget, refresh the vehicle first
      requestQueue.refreshVehicle(vehicle!!.id())
    }
    viewModel =
      ViewModelProvider(this, viewModelFactory)[GasTrackerViewModel::class.java]
    // The second argument is true only on first creation, not when the activity is recreated from
    // saved state.
    viewModel.initialize(vehicle, (savedInstanceState == null))

    // default the current page on first use
    if (savedInstanceState == null) {
      // This runs only on first creation, so a recreated pager keeps the tab it restored.
      binding.contentPager.currentItem = TAB.LIST.ordinal
    }

    // render the model
    disposables.add(viewModel.observeUiModels()
      .doOnNext { Timber.d("renderUiModel: $it") }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { model -> applyModel(model) },
        { t: Throwable ->
          Timber.e(
            t,
            "onCreate: error before rendering ui model"
          )
        }))

    // setup others
    if (savedInstanceState == null && intent.getBooleanExtra("widget_add_new_fillup", false)) {
      // The widget shortcut opens the fill-up editor straight away, and only on first creation, so
      // a rotation does not open it again.
      startActivity(ManageGasFillUpActivity.createIntent(this, vehicle, null))
    }

    binding.fab.setOnClickListener { openManageFillUp() }
    ViewMarginHelper.adjust(binding.fab,
      AdjustmentEdge.MARGIN_BOTTOM,
      AdjustmentEdge.MARGIN_RIGHT)

    binding.addFillUpHeaderButton.setOnClickListener { openManageFillUp() }
    binding.noFillUpsView.addFillUpGreenButton.apply {
      setOnClickListener { openManageFillUp() }
      ViewMarginHelper.adjust(this,
        AdjustmentEdge.MARGIN_BOTTOM)
    }
    binding.noFillUpsView.trackGasFillups.text = stringsProvider.getString(R.string.label_track_fillUps)
    binding.noFillUpsView.trackerReason1.text = stringsProvider.getString(R.string.label_tracker_reason_1)

    setupAccessibility()
    // The callback is registered disabled and is tied to this activity's lifecycle. While it is
    // enabled, back clears navigatedUp before finishing, so finish skips the widget task start.
    onBackPressedDispatcher.addCallback(this, false) {
      navigatedUp = false
      finish()
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // The reset item is shown only when debug options are on; otherwise it keeps its inflated
    // visibility.
    if (settings.get().isDebugOptionsEnabled()) {
      menu.findItem(R.id.menu_reset_got_it).isVisible = true
    }

    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        navigatedUp = true
        finish()
        true
      }
      R.id.menu_reset_got_it -> {
        // Stores 0 as the missed fill-up "got it" value for the current vehicle.
        settings.get().setMissedFillUpGotIt(viewModel.vehicle.id(), 0)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onDestroy() {
    // Clearing disposes the UI model subscription, so applyModel is not called after the activity
    // is destroyed.
    disposables.clear()
    binding.swipeRefreshLayout.isEnabled = false
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // The "sourceid" attribute is sent only when the screen was launched from the widget.
    carCareTrackingHelper.trackState("Gas Mileage Tracker",
      "GasTracker",
      previousPage,
      if (fromWidget) mapOf("sourceid" to "appwidget|CarCare|Fuel Tracker") else null)
  }

  override fun onStop() {
    // Stops any running swipe spinner, so it is not left spinning when the screen is shown again.
    binding.swipeRefreshLayout.isRefreshing = false
    super.onStop()
  }

  override fun onRefresh() {
    viewModel.refresh()
  }

  //region METHODS user actions
  private fun openManageFillUp() {
    // isFromDashboard is true only when the previous page label is exactly "Dashboard".
    startActivity(ManageGasFillUpActivity.createIntent(
      this,
      viewModel.vehicle,
      null,
      isFromDashboard = previousPage == "Dashboard"))
  }

  @SuppressLint("SetTextI18n")
  private fun applyModel(model: GasTrackerUiModel) {

    // With no vehicle, the out-of-sync handler runs and the rest of the rendering is skipped.
    if (model.hasNoVehicle()) {
      ErrorHandler.showOutOfSyncAndExit(this)
      return
    }

    val vehicle = model.vehicle
    val noFillUps = model.hasNoFillUps()

    val rated = vehicle.hasRating()

    // last fill-up date / reason why not rated msg
    var heading: String? = if (rated) null else
      getString(stringsProvider.getStringId(if (noFillUps) R.string.msg_no_fillUps_yet else R.string.msg_not_enough_fillUps_yet))
    // The heading is chosen case by case. Not rated with no fill-ups gives the "no fill-ups yet"
    // message. Not rated with some fill-ups gives "not enough fill-ups". Rated with fill-ups gives
    // the last fill-up date taken from firstFillUp. Rated with no fill-ups leaves it null, which
    // hides the view.
    if (heading == null && !noFillUps) {
      heading = getString(stringsProvider.getStringId(R.string.msg_last_fillup_date),
        model.firstFillUp.date().formatDateOrEmpty())
    }

    binding.lastFillUpValue.text = heading
    binding.lastFillUpValue.visibility = if (heading == null) View.GONE else View.VISIBLE

    // fuel efficiency
    binding.fuelEfficiencyLabel.setText(R.string.label_fuel_efficiency)
    // The value and unit texts are set only when the vehicle is rated; otherwise the whole layout
    // is hidden below. The unit is litres per 100 km for metric vehicles and miles per gallon
    // otherwise.
    if (rated) {
      binding.fuelEfficiencyValue.text = vehicle.fuelEfficiency().formatOneDecimal()
      binding.fuelEfficiencyValue.contentDescription =
        getString(R.string.content_desc_gas_tracker_efficiency) + " " + vehicle.fuelEfficiency().formatOneDecimal()
      binding.fuelEfficiencyUnit.setText(if (vehicle.metric()) R.string.label_litres_per_100km else R.string.label_average_miles_per_gallon)
      binding.fuelEfficiencyUnit.contentDescription =
        getString(if (vehicle.metric()) R.string.text_litres_per_100km else R.string.text_miles_per_gallon)
    }
    binding.fuelEfficiencyLayout.visibility = if (rated) View.VISIBLE else View.GONE

    // The header add button appears only for unrated vehicles. The FAB is hidden when there are no
    // fill-ups, and the empty-state view's own add button is shown instead.
    binding.addFillUpHeaderButton.visibility = if (rated) View.GONE else View.VISIBLE
    binding.fab.visibility = if (noFillUps) View.GONE else View.VISIBLE

    binding.contentLayout.visibility = if (noFillUps) View.GONE else View.VISIBLE
    binding.noFillUpsView.root.visibility = if (noFillUps) View.VISIBLE else View.GONE

    // loading progress
    binding.swipeRefreshLayout.isRefreshing = false
    // The swipe spinner is always stopped, and loading is shown only through the Compose indicator
    // driven by isShowProgress.
    refreshing = model.isShowProgress

    // An error turns off both progress indicators before ErrorHandler shows it, and the view model
    // is then asked to clear it.
    if (model.hasError()) {
      binding.swipeRefreshLayout.isRefreshing = false
      refreshing = false

      // show error
      ErrorHandler.handleError(this, model.error)
      viewModel.clearError()
    }

  }

  // announces the header view as a button for accessibility services
  private class AccessibilityButtonDelegate : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View,
                                                   info: AccessibilityNodeInfoCompat) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      // Reporting the Button class name makes accessibility services announce the header view as a
      // button.
      info.className = Button::class.java.name
    }

  }

  private fun setupAccessibility() {
    ViewCompat.setAccessibilityDelegate(binding.addFillUpHeaderButton, AccessibilityButtonDelegate())
  }

  //endregion

  //region CLASS TabPagerAdapter

  private inner class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * One page for each TAB value, so there are two pages.
     */
    override fun getItemCount(): Int {
      return TAB.values().size
    }

    /**
     * CHART gets the chart fragment. Every other position gets the log list, which is passed the
     * debug-options flag and whether the previous page was the dashboard.
     */
    override fun createFragment(position: Int): Fragment {
      return when (TAB.fromOrdinal(position)) {
        TAB.CHART -> GasTrackerChartFragment.newInstance()
        else -> GasLogListFragment.newInstance(settings.get().isDebugOptionsEnabled(),
          previousPage == "Dashboard")
      }
    }
  }

  //endregion

}
