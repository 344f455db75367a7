/*
 * A two-button dialog where the dismiss button only closes it. The confirm button runs the action
 * given through setConfirmAction and then closes it. Width is set in onResume through the base
 * class's applyWidthRatio.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dranonia.tormerex.databinding.DialogOnboardingCancelBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

class OnboardingCancelDialog : BaseDialogFragment() {

    /**
     * Held only in this instance, not in the arguments, so a fragment recreated by the system has
     * null here and confirm then just closes.
     */
    private var confirmAction: (() -> Unit)? = null

    private val binding: DialogOnboardingCancelBinding by lazy { DialogOnboardingCancelBinding.bind(requireView()) }

    companion object {
        fun newInstance(): OnboardingCancelDialog {
            val dialog = OnboardingCancelDialog()

            return dialog
        }
    }

    /**
     * Returns the dialog so it can be chained after newInstance.
     */
    fun setConfirmAction(savedAction: () -> Unit) = apply {
        confirmAction = savedAction
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogOnboardingCancelBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        applyWidthRatio(0.86f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dismissButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            // The action runs before dismiss, while the fragment is still attached.
            confirmAction?.invoke()
            dismiss()
        }

        Timber.d("Creating InfoDialog.")
    }
}
