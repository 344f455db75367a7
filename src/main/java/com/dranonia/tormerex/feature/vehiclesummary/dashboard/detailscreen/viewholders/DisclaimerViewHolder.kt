/*
 * Shows the brakes disclaimer and passes a tap on its close control to the caller's
 * onDisclaimerClose callback; the holder keeps no other state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.BrakesDisclaimerBinding

class DisclaimerViewHolder(
    binding: BrakesDisclaimerBinding,
    onDisclaimerClose: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.brakesInspectionConfirmationClose.setOnClickListener {
            onDisclaimerClose()
        }
    }
}
