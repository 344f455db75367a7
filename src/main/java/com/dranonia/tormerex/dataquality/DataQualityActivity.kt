/*
 * Drives a multi-step data quality flow for one vehicle, hosting its step fragments in a
 * navigation graph. onCreate loads the vehicle from the launching intent into the view model,
 * picks the graph's start destination, then starts watching the view model's save state. Back
 * presses and the toolbar home button either step back through the graph or leave for the vehicle
 * summary. A save goes through updateVehicle, and its Loading, Success or Failure comes back
 * through stateFlow to renderViewState. The view model's step index moves with navigation: it is
 * decremented on each pop and incremented when a stored step is resumed.
 */
package com.dranonia.tormerex.dataquality

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DataQualityBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.SavedActionDialog
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.util.resources.resolveThemeColour
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import android.view.View

class DataQualityActivity : BaseUserActivity() {
    private val viewModel: DataQualityViewModel by viewModels { viewModelFactory }

    lateinit var navController: NavController
        private set
    /**
     * Inflated by hand in onCreate so its start destination can be changed before it is handed to
     * navController.
     */
    private lateinit var navGraph: NavGraph

    internal val binding: DataQualityBinding by lazy { DataQualityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_TormeRex)
        setContentView(binding.root)
        window.statusBarColor = resolveThemeColour(R.attr.status_bar_color)

        navController = findNavController(R.id.nav_host_fragment_data_quality)
        navGraph = navController.navInflater.inflate(R.navigation.nav_graph_data_quality)

        // The vehicle extra is required; checkNotNull throws IllegalStateException with this
        // message when the intent lacks it.
        viewModel.initialize(checkNotNull(intent.getParcelableExtra<Vehicle>(EXTRA_VEHICLE)) {
            "Vehicle cannot be null"
        })

        // Only changes to vehicleUpdating pass through, so other state updates do not re-show the
        // progress dialog, reopen the summary or repeat the snackbar. Collection is tied to
        // lifecycleScope, and an error is logged instead of being rethrown.
        viewModel.stateFlow
            .distinctUntilChangedBy { it.vehicleUpdating }
            .onEach(::renderViewState)
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)

        val skipGetStarted = intent.getBooleanExtra(EXTRA_SKIP_GET_STARTED, false)
        // With the skip flag set, the flow resumes at the step fragment stored in the view model
        // when there is one. Otherwise, and whenever the flag is false, it starts at the odometer
        // step.
        if (skipGetStarted) {
            val stepFragmentId = viewModel.stepFragmentId
            if (stepFragmentId != null) {
                // Counts the resumed step so that later back presses, which decrement, stay
                // aligned with the back stack.
                viewModel.incrementStepIndex()
                // Add argument to retain previous track state if it exists.
                val previousTrackState = intent.getStringExtra(EXTRA_PREVIOUS_TRACK_STATE)
                navGraph.addArgument(
                    "previous_track_state",
                    NavArgument.Builder()
                        .setDefaultValue(previousTrackState ?: "")
                        .setType(NavType.StringType)
                        .build()
                )
                navGraph.setStartDestination(stepFragmentId.toInt())
            } else {
                navGraph.setStartDestination(R.id.dataQualityOdometerFragment)
            }
        } else {
            navGraph.setStartDestination(R.id.dataQualityOdometerFragment)
        }
        // Must come after the start destination is chosen, because assigning the graph builds the
        // back stack from it.
        navController.graph = navGraph

        onBackPressedDispatcher.addCallback(this) { handleBackPress() }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // When the controller has no destination to navigate up to, this fallback listener
        // finishes the activity.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(::onNavigateUpClicked)
            .build()
        binding.toolbar.toolbar.apply {
            setupWithNavController(navController, appBarConfiguration)
        }
    }

    /*
       UI state rendering
    */

    private fun renderViewState(viewState: DataQualityViewState) {
        // Idle draws nothing. A failed save leaves an indefinite snackbar whose action retries the
        // same update.
        when (val vehicleUpdating = viewState.vehicleUpdating) {
            is AsyncResult.Idle -> Unit
            is AsyncResult.Loading -> showProgressDialog(R.string.label_saving_changes)
            is AsyncResult.Success -> {
                hideProgressDialog()
                openVehicleSummary()
            }
            is AsyncResult.Failure -> {
                hideProgressDialog()
                ViewUtils.showSnackbarActionRes(
                    this,
                    R.string.label_failed_saving_changes,
                    BaseTransientBottomBar.LENGTH_INDEFINITE,
                    R.string.invalid_odo_try_again,
                    ::onSaveRetryClicked
                )
            }
        }
    }

    /**
     * Runs as the discard dialog's saved action. The outcome of updateVehicle returns through
     * renderViewState, which opens the summary on success.
     */
    private fun saveChanges() {
        viewModel.trackOnboardingCancel(true)
        viewModel.decrementStepIndex()
        viewModel.updateVehicle()
    }

    internal fun showDiscardDialog() {
        SavedActionDialog.newInstance()
            .setSavedAction(::saveChanges)
            .addTo(this)
    }

    private fun openVehicleSummary() {
        // Throws if the state holds no vehicle at this point.
        val vehicle = viewModel.stateFlow.value.vehicle!!
        startActivity(VehicleSummaryActivity.createIntent(this, vehicle.toAutoValue()).apply {
            // CLEAR_TOP removes any activities above an existing summary in the task, and finish
            // then closes this flow.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }

    /**
     * On the odometer step, back leaves the flow for the summary. On any other step the step index
     * drops by one with each pop. NavHostController pops are routed through New Relic's
     * NavigationController wrapper.
     */
    private fun handleBackPress() = when (navController.currentDestination?.id) {
        R.id.dataQualityOdometerFragment -> openVehicleSummary()
        else -> {
            viewModel.decrementStepIndex()
            with(navController) {
                if (this is NavHostController) {
                    NavigationController.popBackStack(this)
                } else {
                    popBackStack()
                }
            }
        }
    }

    /*
        Click events
    */

    private fun onSaveRetryClicked(view: View) {
        viewModel.updateVehicle()
    }

    private fun onNavigateUpClicked(): Boolean {
        finish()
        return true
    }

    /*
        Menu override
    */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home button does not pop a step. It shows the dialog that offers to save
                // before leaving.
                showDiscardDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_VEHICLE = "vehicle"
        private const val EXTRA_SKIP_GET_STARTED = "skip_get_started"
        private const val EXTRA_PREVIOUS_TRACK_STATE = "previous_track_state"

        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            skipGetStarted: Boolean
        ) = Intent(context, DataQualityActivity::class.java)
            .putExtra(EXTRA_VEHICLE, vehicle)
            .putExtra(EXTRA_SKIP_GET_STARTED, skipGetStarted)
    }
}
