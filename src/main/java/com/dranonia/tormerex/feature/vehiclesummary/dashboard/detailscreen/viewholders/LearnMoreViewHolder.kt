/*
 * Shows a learn-more row for one dashboard event type, sets its text once in init and opens a web
 * page on tap. On each tap the click listener builds a new handler through onLearnMoreClick and
 * calls it at once with the tapped view. Text and pages cover the same seven event types, and any
 * other type gets empty text and opens nothing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.FoxLearnMoreBinding
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.util.Utils

class LearnMoreViewHolder(
    binding: FoxLearnMoreBinding,
    fragmentActivity: FragmentActivity,
    eventType: DashboardEventType,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The trailing (it) invokes the returned lambda; without it a tap would only build the
            // handler and drop it.
            onLearnMoreClick(fragmentActivity, this, eventType)(it)
        }
        with(binding.learnMoreText) {
            // RECALL uses its own sentence. The other six named types fill the learn_more_about
            // template with a topic string; for example, OIL fills it with the oil_changes string.
            text = when (eventType) {
                DashboardEventType.OIL -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.oil_changes))
                DashboardEventType.TIR -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.tire_maintenance))
                DashboardEventType.BRAKE -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.brake_maintenance))
                DashboardEventType.RECALL -> fragmentActivity.getString(R.string.why_getting_recalls_fixed_important)
                DashboardEventType.EMISSION -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.emission_inspection))
                DashboardEventType.SAFETY -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.safety_inspections))
                DashboardEventType.REG -> fragmentActivity.getString(R.string.learn_more_about,
                    fragmentActivity.getString(R.string.registration_requirements))
                else -> ""
            }
        }
    }

    /**
     * Logs the click with the event type's tracking value as the page name and Dashboard as the
     * source.
     */
    private fun trackBlogClick(pageName: String) {
        carCareTrackingHelper.trackEvent("Blog Click", pageName, "Dashboard")
    }

    companion object {

        /**
         * If baseActivity() gives null, the click neither tracks nor opens anything. Otherwise
         * tracking runs first, even for types that have no URL below.
         */
        private fun onLearnMoreClick(
            activity: FragmentActivity,
            holder: LearnMoreViewHolder,
            eventType: DashboardEventType
        ) = { _: View ->
            activity.baseActivity()?.let { baseActivity ->
                holder.trackBlogClick(eventType.trackingValue)
                // Each named type reads its page address from a string resource, except BRAKE,
                // whose address is a literal in the call.
                when (eventType) {
                    DashboardEventType.OIL -> {
                        val url = activity.getString(R.string.when_to_change_oil_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    DashboardEventType.TIR -> {
                        val url = activity.getString(R.string.when_to_tire_rotation_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    DashboardEventType.BRAKE -> Utils.openBrowser(
                        baseActivity, "https://www.autoreports.example/blog/squeaky-brakes", true
                    )
                    DashboardEventType.RECALL -> {
                        val url = activity.getString(R.string.why_getting_recall_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    DashboardEventType.EMISSION -> {
                        val url = activity.getString(R.string.when_to_check_emission_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    DashboardEventType.SAFETY -> {
                        val url = activity.getString(R.string.when_to_safety_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    DashboardEventType.REG -> {
                        val url = activity.getString(R.string.car_registration_requirements_url)
                        Utils.openBrowser(baseActivity, url, true)
                    }
                    else -> {}
                }
            }
        }
    }
}
