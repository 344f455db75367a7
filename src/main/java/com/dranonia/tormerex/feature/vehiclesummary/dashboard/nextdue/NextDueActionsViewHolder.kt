/*
 * Wires the two footer buttons of the next-due list once, in init, because nothing here depends on
 * bound data. One button returns to MainActivity and the other opens feedback.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity

class NextDueActionsViewHolder(
    private val context: Context,
    itemView: View,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.apply {
            // Method references fit View.OnClickListener because each handler takes the tapped
            // View, which it ignores.
            findViewById<CenteredIconButton>(R.id.goBackButton).setOnClickListener(::onGoBackClicked)
            findViewById<CenteredIconButton>(R.id.moreFeedbackBtn).setOnClickListener(::onMoreFeedbackClicked)
        }
    }

    private fun onGoBackClicked(ignored: View) {
        carCareTrackingHelper.trackEvent(context, "back_to_garage_tapped")
        val serviceMainActivity: String = NextDueDetailsActivity::class.java.simpleName
        val intent = MainActivity.createIntent(context, serviceMainActivity)
        // Assigning flags replaces any flags that createIntent set. CLEAR_TOP closes the
        // activities above an existing MainActivity in the task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    private fun onMoreFeedbackClicked(ignored: View) {
        val intent = FeedbackActivity.feedbackIntent(context)
        // The same replacement applies to the feedback intent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }
}
