/*
 * Base class for the data-quality onboarding fragments, which share one activity-scoped
 * DataQualityViewModel and the host DataQualityActivity's toolbar. When a subclass calls
 * onTrackStateChanged and the view model supplies a next global navigation action, the step index
 * is advanced and the fragment navigates there, passing the finished track state. When no action
 * is left, a completion dialog appears instead, and dismissing it updates the vehicle.
 * setupToolBar restyles the shared title and navigation icon for each step, and onViewCreated
 * resets the title whenever a view is created. Toolbar and discard access cast the activity to
 * DataQualityActivity, so a different host throws ClassCastException.
 */
package com.dranonia.tormerex.dataquality

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.dialog.OnboardingCompleteDialog
import com.dranonia.util.application.applyNightMode

abstract class BaseDataQualityFragment : com.dranonia.tormerex.feature.common.view.base.BaseFragment() {

    companion object

    /**
     * Reset to 0 in onViewCreated; nothing else in this class changes it.
     */
    @VisibleForTesting
    protected var currentIndex = 0

    /**
     * Scoped to the host activity, so every fragment on that activity shares one instance,
     * including its step index and state flow.
     */
    protected val viewModel: DataQualityViewModel by activityViewModels { viewModelFactory() }

    /**
     * Resolved on first use, so it must not be read before the fragment is attached to a
     * navigation host.
     */
    private val navController: NavController by lazy { findNavController() }

    protected val isViewModelReady: Boolean
        get() {
            return viewModel.isStepsComplete()
        }

    @VisibleForTesting
    fun onProgressDismissed() {
        viewModel.updateVehicle()
    }

    fun onTrackStateChanged( currentTrackState: String ) {
        // When the action id is null, the run branch tracks a cancel with false and shows the
        // completion dialog instead of navigating. The step index is advanced only on the
        // navigation path.
        viewModel.getGlobalNavActionId()?.toInt()?.let { nextGlobalActionId ->
            viewModel.incrementStepIndex()
            val vinBundle = Bundle()
            vinBundle.putString( "previous_track_state", currentTrackState )
            navController.navigate( nextGlobalActionId, vinBundle )
        } ?: run {
            viewModel.trackOnboardingCancel( false )
            val onboardDialog =
                OnboardingCompleteDialog.newInstance(
                    R.string.label_congratulations,
                    R.string.label_msg_made_great_progress,
                    currentTrackState
                )
                    .setDismissedAction {
                        onProgressDismissed()
                    }
            // Dismissing the dialog calls onProgressDismissed, which asks the shared view model to
            // update the vehicle.
            onboardDialog.addTo( requireActivity() )
        }
    }

    /**
     * Gravity is applied both to the title text and to its Toolbar.LayoutParams. Because the width
     * is WRAP_CONTENT, the layout gravity places the title: for example, Gravity.CENTER centers it
     * within the toolbar.
     */
    protected fun setupToolBar(
        textToDisplay: String,
        gravityId: Int,
        showCancel: Boolean = true,
        textContentDescription: String
    ) {
        ( requireActivity() as DataQualityActivity ).binding.toolbar.apply {
            title.apply {
                text = textToDisplay
                gravity = gravityId
                val params = Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT
                )
                params.gravity = gravityId
                layoutParams = params
                contentDescription = textContentDescription
            }
            with( toolbar ) {
                // With showCancel true, the clear icon opens the activity's discard dialog; with
                // false, the navigation icon is removed.
                if( showCancel ) {
                    setNavigationIcon( R.drawable.ic_clear_white_24dp )
                    setNavigationContentDescription(
                        R.string.navigate_up
                    )
                    setNavigationOnClickListener {
                        onNavigationClick( it )
                    }
                } else {
                    navigationIcon = null
                }
            }
        }
    }

    private fun onNavigationClick( view: View ) {
        ( requireActivity() as DataQualityActivity ).showDiscardDialog()
    }

    protected fun navigateToOdometerInvalidDialog() {
        // The vehicle is read from the state flow's current value when this is called.
        navController.navigate( R.id.action_dataQualityOdometerFragment_to_dataQualityOdometerInvalidDialog, Bundle().apply {
            putParcelable( "vehicle", viewModel.stateFlow.value.vehicle)
        } )
    }

    override fun onResume() {
        super.onResume()
        // Night mode is applied again on every resume, not only when the fragment is created.
        requireActivity().applicationContext.applyNightMode()
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )
        // This runs on every view creation. Subclasses that call setupToolBar must do so after
        // super.onViewCreated, or this "get started" title replaces theirs.
        currentIndex = 0
        ( requireActivity() as DataQualityActivity ).binding.toolbar.title.apply {
            text = resources.getString( R.string.btn_get_started )
            gravity = Gravity.CENTER
            val params = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            layoutParams = params
        }
    }
}
