/*
 * Lets the user pick a trim for the vehicle already looked up in the wizard and writes that choice
 * back into the activity-scoped AddACarViewModel. onCreateView reads the lookup vehicle and hosts
 * the SelectYourTrim screen. The screen's callbacks either apply the chosen trim and pop back, or
 * just pop back. On resume the fragment reports TRIM_LEVELS to the hosting activity, which
 * onAttach requires to be an AddCarWizardListener.
 */
package com.dranonia.tormerex.feature.addcar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import timber.log.Timber

class SelectYourTrimFragment() : BaseFragment(), AddCarWizardValidator {
  private val viewModel: AddACarViewModel by activityViewModels()

  companion object Factory{

    @Composable
    private fun renderContent(lookupVehicle: LookupVehicle?, fragment: SelectYourTrimFragment) {
      // With no lookup vehicle nothing is composed, and neither callback is wired.
      lookupVehicle?.let { SelectYourTrim(it, {
        fragment.onTrimSelected(it)
      }, {
        fragment.onBackPressed()
      }) }
    }

    
  }

  private fun onTrimSelected(trimLevel: TrimLevel) {
    carCareTrackingHelper.trackEvent("Select Trim", "Add Car", "Add Car Page")
    // If the view model has no lookup vehicle, selectedVehicle is null: the pending lookup is set
    // to null and no update is made.
    val selectedVehicle = (viewModel.getLookupVehicle())?.withTrimLevel(
      trimLevel)
    viewModel.setPendingLookup(selectedVehicle)
    selectedVehicle?.let { viewModel.updateLookupVehicle(it) }

    // Pops back through the dispatcher, so the log below runs after the back navigation has been
    // dispatched.
    requireActivity().onBackPressedDispatcher.onBackPressed()
    Timber.d("selectedLookupVehicle: ${viewModel.getLookupVehicle()}")
  }

  private fun onBackPressed() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  /**
   * Reports every wizard model as valid, including null.
   */
  override fun isValid(wizardModel: AddCarWizardModel?): Boolean = true


  private var listener: AddCarWizardListener? = null
  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = try {
      requireActivity() as AddCarWizardListener
    } catch (e: ClassCastException) {
      throw ClassCastException(requireActivity().toString() + " must implement AddCarWizardStepInterface")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewModel.setLoading(false)
    return ComposeView(requireContext()).apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      // The vehicle is read once when the view is created, not on every recomposition
      val lookupVehicle = viewModel.getLookupVehicle()
      setContent { renderContent(lookupVehicle, this@SelectYourTrimFragment) }
    }
  }


  override fun onResume() {
    super.onResume()
    listener?.onStepChanged(AddCarWizardModel.STEP.TRIM_LEVELS)
  }

   override fun onStart() {
    super.onStart()
    carCareTrackingHelper.trackEvent(
      "Add Car Confirm Trim", "Add Car", "Add Car Confirm Car")
  }
}
