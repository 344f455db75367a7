/*
 * Shows the data-quality get-started screen near the end of the add-car wizard and turns its two
 * actions into wizard steps on the activity-scoped AddACarViewModel. newInstance stores the
 * returning-user flag in the arguments, and onCreateView reads it back and hosts the Compose
 * screen. The screen's callbacks set COMPLETE_DATA_QUALITY or COMPLETE_DASHBOARD. The hosting
 * activity must implement AddCarWizardListener, and on resume the fragment reports FINAL_CONFIRM
 * to it.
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
import com.dranonia.tormerex.feature.common.view.base.BaseFragment

class DataQualityGetStartedFragment(): BaseFragment(), AddCarWizardValidator {
  private val viewModel: AddACarViewModel by activityViewModels()
  companion object{
    fun newInstance(isReturningUser: Boolean): DataQualityGetStartedFragment {
      val instance = DataQualityGetStartedFragment()
      val bundle = Bundle()
      bundle.putBoolean("is_returning_user", isReturningUser)
      instance.arguments = bundle
      return instance
    }

    // The parameter is the fragment itself; the companion can reach its private viewModel field
    // because private members are visible within the class.
    private fun completeDataQuality(viewModel: DataQualityGetStartedFragment) {
      viewModel.viewModel.setStep(AddCarWizardModel.STEP.COMPLETE_DATA_QUALITY)
    }

    private fun openDashboard(viewModel: DataQualityGetStartedFragment) {
      viewModel.viewModel.setStep(AddCarWizardModel.STEP.COMPLETE_DASHBOARD)
    }
  }
  
  override fun isValid(wizardModel: AddCarWizardModel?): Boolean = true

  private var listener: AddCarWizardListener? = null
  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = try {
      // An activity that is not an AddCarWizardListener fails here at attach time, with a message
      // naming the activity.
      requireActivity() as AddCarWizardListener
    } catch (e: ClassCastException) {
      throw ClassCastException(requireActivity().toString() + " must implement AddCarWizardStepInterface")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    viewModel.setLoading(false)
    val isReturningUser = requireArguments().getBoolean("is_returning_user")
    
    
    return ComposeView(requireContext()).apply {
      // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
      // ComposeView merely detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent { renderContent(isReturningUser, this@DataQualityGetStartedFragment) }
    }
  }


  @Composable
  private fun renderContent(
    isReturningUser: Boolean,
    fragment: DataQualityGetStartedFragment
  ) {
    DataQualityGetStartedScreen(
      isReturningUser, { completeDataQuality(fragment) }, { openDashboard(fragment) }
    )
  }

  override fun onResume() {
    super.onResume()
    listener?.onStepChanged(AddCarWizardModel.STEP.FINAL_CONFIRM)
  }

  override fun onStart() {
    super.onStart()
    carCareTrackingHelper.trackEvent("Onboarding Main", "Onboarding",
      "Add Car Confirm Car"
    )
  }
}
