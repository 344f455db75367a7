/*
 * Feeds the onboarding pager one page per OnboardingPageType entry; each bind hands the view
 * holder the entry at that position, the string resolver and the callback given by the activity.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.OnboardingPageBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.OnboardingPageViewHolder
import com.dranonia.tormerex.util.StringResolver

class TireOnboardingAdapter(
    private val context: Context,
    private val subtitleBtnListener: () -> Unit,
    private val stringsProvider: StringResolver
) : RecyclerView.Adapter<OnboardingPageViewHolder>() {

    /**
     * The activity's dots and last-page checks use the same entries.size, so they stay in step
     * with this count.
     */
    override fun getItemCount(): Int = OnboardingPageType.entries.size

    override fun onBindViewHolder(holder: OnboardingPageViewHolder, position: Int) {
        holder.bind(OnboardingPageType.entries[position], stringsProvider, subtitleBtnListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingPageViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = OnboardingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingPageViewHolder(binding)
    }
}
