/*
 * Binds one onboarding page from an OnboardingPageType: the image, title and subtitle come from
 * the type, with string ids mapped through the StringResolver. The last page swaps the plain
 * subtitle for a button showing the same text, and tapping it calls the supplied listener.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.OnboardingPageBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.OnboardingPageType
import com.dranonia.tormerex.util.StringResolver
import android.widget.Button

class OnboardingPageViewHolder(val binding: OnboardingPageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(type: OnboardingPageType, stringsProvider: StringResolver, subtitleBtnListener: () -> Unit) {
        // True only when the holder's position is the last index; with three page types, only
        // position 2 qualifies. A holder with no position (-1) never shows the button.
        val showButtons = adapterPosition == OnboardingPageType.values().size - 1

        binding.onboardingImage.setImageResource(type.imgResId)
        binding.onboardingTitle.setText(stringsProvider.getStringId(type.titleResId))
        binding.onboardingSubtitle.setText(stringsProvider.getStringId(type.subtitleResId))
        binding.onboardingSubtitleBtn.setText(stringsProvider.getStringId(type.subtitleResId))
        binding.onboardingSubtitle.visibility = if (showButtons) View.GONE else View.VISIBLE
        binding.onboardingSubtitleBtn.visibility = if (showButtons) View.VISIBLE else View.GONE
        // The listener and the accessibility delegate are set on every page, even while the button
        // is hidden.
        binding.onboardingSubtitleBtn.setOnClickListener {
            subtitleBtnListener()
        }
        ViewCompat.setAccessibilityDelegate(binding.onboardingSubtitleBtn, OnboardingAccessibilityDelegate())
    }

    class OnboardingAccessibilityDelegate : AccessibilityDelegateCompat(){
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }
}
