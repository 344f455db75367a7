package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.OfflineModeBinding

/**
 * Default ViewHolder without content
 */
class EmptyViewHolder(binding: OfflineModeBinding) : RecyclerView.ViewHolder(binding.root)
