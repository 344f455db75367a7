/*
 * Shows a two-button dialog in which one button just closes it and the other runs a stored
 * callback and then closes. setSavedAction stores the callback, which can be set after
 * newInstance. The click handlers are attached in onViewCreated through a binding taken lazily
 * from requireView.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.databinding.DialogFragmentOnboardingCancelBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import timber.log.Timber

class SavedActionDialog : BaseDialogFragment() {

    private val binding by lazy { DialogFragmentOnboardingCancelBinding.bind(requireView()) }

    /**
     * Held only in memory and not in the arguments, so a dialog recreated by the system has no
     * callback and saving then only dismisses.
     */
    private var savedAction: (() -> Unit)? = null
    companion object {
        /**
         * Creates a new instance of [SavedActionDialog]
         *
         * @returns New instance of [SavedActionDialog]
         */
        fun newInstance() = SavedActionDialog()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still attached.
     */
    private fun onSaveClick(view: View) {
        savedAction?.invoke()
        dismiss()
    }

    fun setSavedAction(savedAction: () -> Unit) = apply {
        this.savedAction = savedAction
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogFragmentOnboardingCancelBinding
            .inflate(inflater, container, false)
            .root

    override fun onResume() {
        super.onResume()

        applyWidthRatio(0.86f)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let {
            it.dfocStayButton.setOnClickListener(::onCloseClick)
            it.dfocSaveButton.setOnClickListener(::onSaveClick)
        }
        Timber.d("Creating InfoDialog.")
    }
}
