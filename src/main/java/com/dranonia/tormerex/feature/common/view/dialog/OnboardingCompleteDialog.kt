/*
 * Shows an onboarding success dialog whose title and body come from string resource ids passed in
 * its arguments. In `onViewCreated` it fills the texts, reads the previous tracking page and
 * starts the check animation. `onStart` then reports a tracking state using that page. The
 * dashboard button records an event, runs an optional caller-supplied action and dismisses.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.dranonia.tormerex.databinding.DialogFragmentOnboardingCompleteBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

class OnboardingCompleteDialog : BaseDialogFragment() {

    companion object {
        private const val TITLE_RES = "title_res"
        private const val MESSAGE_RES = "message_res"
        private const val PREVIOUS_TRACK_STATE = "previous_track_state"

        fun newInstance(@StringRes titleRes: Int, @StringRes messageRes: Int, previousPage: String) = OnboardingCompleteDialog().apply {
            arguments = bundleOf(TITLE_RES to titleRes, MESSAGE_RES to messageRes, PREVIOUS_TRACK_STATE to previousPage)
        }
    }

    /**
     * Binds lazily to the already inflated root, so it may be read only after `onCreateView` has
     * returned a view.
     */
    val binding: DialogFragmentOnboardingCompleteBinding by lazy { DialogFragmentOnboardingCompleteBinding.bind(requireView()) }

    private lateinit var previousTrackingPage: String

    /**
     * Held only in memory, not in arguments, so a recreated fragment has no action and the click
     * skips it.
     */
    private var dismissedAction: (() -> Unit)? = null

    /**
     * Returns the dialog so it can be chained after `newInstance`.
     */
    fun setDismissedAction(dismissedAction: () -> Unit): OnboardingCompleteDialog {
        this.dismissedAction = dismissedAction

        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogFragmentOnboardingCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the width ratio still holds after the window is rebuilt.
        applyWidthRatio(0.86F)
    }

    override fun onStart() {
        super.onStart()
        // Relies on `previousTrackingPage` set in `onViewCreated`, which the fragment lifecycle
        // runs before `onStart`.
        carCareTrackingHelper.trackState(
            "Onboarding Congratulations",
            "Onboarding",
            previousTrackingPage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing page becomes an empty string, keeping the lateinit value initialised.
        previousTrackingPage = requireArguments().getString(PREVIOUS_TRACK_STATE).orEmpty()

        binding.run {
            textView.text = resources.getString(requireArguments().getInt(TITLE_RES))
            subtextView.text = resources.getString(requireArguments().getInt(MESSAGE_RES))
            goToDashboardButton.setOnClickListener {
                carCareTrackingHelper.trackEvent(requireContext(), "added_car_success")
                dismissedAction?.invoke()
                dismiss()
            }

            successCheckAnim.playAnimation()
        }
        Timber.d("Creating OnboardingCompleteDialog.")
    }
}
