/*
 * Shows the feedback home screen with two actions: one moves to the help screen through the
 * navigation controller, and the other composes a feedback email and records a tracking event. The
 * binding is created in onCreateView and must exist before onViewCreated attaches the click
 * listeners.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentFeedbackBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.deviceData
import com.dranonia.util.region.Region

class FeedbackFragment : VehicleFeedbackFragment() {

    override val title by lazy { getString(R.string.btn_feedback) }
    override val screenName get() = "Feedback Home"
    override val category get() = "Feedback"
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFeedbackBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = FragmentFeedbackBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpLayout.setOnClickListener { goToHelp(it) }
        binding.tipLayout.setOnClickListener { sendFeedbackEmail(it) }
    }

    private fun goToHelp(view: View) {
        navController.navigate(R.id.action_fragment_feedback_to_fragment_help)
    }

    private fun sendFeedbackEmail(view: View) {
        val baseActivity = activity as BaseActivity
        // Only US accounts use the feedback address; every other region falls back to the shared
        // support address.
        val emailTo = if (dranoniaAccountManagerLazy.get().dranoniaAccount.region == Region.US) {
            resources.getString(R.string.feedback_email_address)
        } else {
            resources.getString(R.string.can_support_email)
        }
        val emailSubject = getString(R.string.feedback_email_subject)
        // deviceData goes in the argument where HelpFragment passes the email body.
        Utils.sendEmail(baseActivity, emailTo, emailSubject, requireActivity().deviceData)
        // The event labels match this fragment's screenName and category.
        carCareTrackingHelper.trackEvent("SuggestionFeedback", "Feedback Home", "Feedback")
    }

}
