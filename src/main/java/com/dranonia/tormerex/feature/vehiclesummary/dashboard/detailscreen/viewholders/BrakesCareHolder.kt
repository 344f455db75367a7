/*
 * A RecyclerView view holder for the brakes care card. Tapping the card opens a fixed blog article
 * in the browser. Accessibility delegates make the card announce itself as a button and read the
 * disclaimer aloud without asterisks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.BrakesCareBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils

class BrakesCareHolder(binding: BrakesCareBinding): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.cardView.setOnClickListener {
            openBrakesArticle(binding, it)
        }

        // Reporting the Button class name makes accessibility services present the clickable card
        // as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.cardView) { info ->
            info.className = Button::class.java.name
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.disclaimerText) { info ->
            info.contentDescription = binding.root.context.getString(R.string.brakes_disclaimer_tracking).replace("*", " ")
        }
    }

    companion object {
        /**
         * The root view's context must be a BaseActivity; any other context makes the cast throw
         * ClassCastException.
         */
        fun openBrakesArticle(binding: BrakesCareBinding, it: View) {
            Utils.openBrowser(
                binding.root.context as BaseActivity, "https://www.vehicle-history.example/blog/squeaky-brakes", true
            )
        }
    }
}
