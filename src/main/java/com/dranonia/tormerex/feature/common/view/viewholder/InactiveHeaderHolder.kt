/*
 * Renders a fixed section header for inactive vehicles, set up once in the constructor and never
 * changed per bind.
 */
package com.dranonia.tormerex.feature.common.view.viewholder

import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListItemHeaderBinding

class InactiveHeaderHolder(binding: ListItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Converts 16dp to whole pixels for the screen's density; at density 2.0 this gives 32px.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            itemView.resources.displayMetrics
        ).toInt()
        // Bottom padding is half the rest, so with 32px sides the bottom gets 16px.
        binding.textHeader.setPadding(padding, padding, padding, padding / 2)
        binding.textHeader.text = itemView.context.getText(R.string.label_inactive_cars)
        // The text color set next replaces whatever color this appearance style carries.
        TextViewCompat.setTextAppearance(binding.textHeader, R.style.TextAppearance_TormeRex_DashboardItem_Header)
        binding.textHeader.setTextColor(
            ResourcesCompat.getColor(
                itemView.context.resources,
                R.color.text_primary,
                itemView.context.theme
            )
        )
    }
}
