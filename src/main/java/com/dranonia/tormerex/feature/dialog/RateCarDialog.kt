/*
 * Shows a prompt with a rate button and a later button; rate runs the action passed to newInstance
 * and then dismisses, later only dismisses.
 */
package com.dranonia.tormerex.feature.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.databinding.DialogRateCarAfterServiceReviewPromptBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class RateCarDialog : BaseDialogFragment() {

    private lateinit var binding: DialogRateCarAfterServiceReviewPromptBinding
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment the system recreates
     * through its no-argument constructor has no action; onRateClick checks isInitialized for that
     * case and then just dismisses.
     */
    private lateinit var rateCarClick: () -> Unit


    companion object {
        fun newInstance(
            rateCarClick: () -> Unit
        ): RateCarDialog =
            RateCarDialog().apply { this.rateCarClick = rateCarClick }
    }

    private fun onRateClick(view: View) {
        if (::rateCarClick.isInitialized) rateCarClick()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogRateCarAfterServiceReviewPromptBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because binding is only assigned in onCreateView, which runs
        // before this method.
        binding.apply {
            rateCarButton.setOnClickListener {
                onRateClick(it)
            }
            laterButton.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

}
