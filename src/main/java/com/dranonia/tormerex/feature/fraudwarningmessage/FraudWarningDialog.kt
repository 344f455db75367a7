/*
 * Shows an account check screen with links to outside web pages, a business-account contact link
 * and a way back to the garage. newInstance stores the name of the page the user came from, and
 * onViewCreated reads it and sends it with a state-tracking call. onViewCreated then fills in the
 * texts and wires each link to open the browser through openUrl. For accounts in the CA region it
 * hides the resource links and the business-account section. Leaving is reported to the caller
 * through the callback registered with setOnDismissed.
 */
package com.dranonia.tormerex.feature.fraudwarningmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogFraudWarningMessageBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region

class FraudWarningDialog : BaseDialogFragment() {

    /**
     * Stays null unless setOnDismissed is called; in that case the back button only tracks events
     * and leaves the dialog open.
     */
    private var onDismissed: (() -> Unit)? = null
    private lateinit var binding: DialogFraudWarningMessageBinding
    private lateinit var previousPage: String

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        fun newInstance(
            previousPage: String,
        ): FraudWarningDialog = FraudWarningDialog().apply {
            arguments = Bundle().apply {
                putString("previous_state", previousPage)
            }
        }
    }

    private fun onCarsForSaleClick(view: View) {
        openUrl("https://www.autohistory.example/cars-for-sale")
    }

    private fun onValueClick(view: View) {
        openUrl("https://www.autohistory.example/value/")
    }

    private fun onHistoryReportsClick(view: View) {
        openUrl("https://www.autohistory.example/vehicle-history-reports/")
    }

    private fun onBackToGarageClick(view: View) {
        // One tap makes two tracking calls: a named event that takes the context, and a
        // categorised event for the commercial-use screen.
        carCareTrackingHelper.trackEvent(requireContext(), "back_to_garage_tapped")
        carCareTrackingHelper.trackEvent(
            "CommercialUseGarage",
            "Commercial Use - Check Your Account",
            "Add Car"
        )
        // The dialog does not dismiss itself here; closing is left to the registered callback.
        onDismissed?.invoke()
    }

    private fun onBusinessContactClick(view: View) {
        carCareTrackingHelper.trackEvent(
            "CommercialUseBusinessAccount",
            "Commercial Use - Check Your Account",
            "Add Car"
        )

        openUrl("https://www.fleetaccounts.example/contact/form")
    }

    fun setOnDismissed(dismissedAction: () -> Unit) = apply { onDismissed = dismissedAction }

    private fun openUrl(url: String){
        // The host activity must be a BaseActivity, otherwise the cast throws a
        // ClassCastException.
        Utils.openBrowser(requireActivity() as BaseActivity, url, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogFraudWarningMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty string when the argument is missing, so the tracking call below
        // still receives a value.
        previousPage = requireArguments().getString("previous_state", "")
        carCareTrackingHelper.trackState(
            "Commercial Use - Check Your Account",
            "Add Car",
            previousPage
        )
        // The safe calls skip the animation when the fragment has no dialog, for example when it
        // is shown as an embedded fragment.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        binding.toolbarTop.title.text = getString(R.string.title_check_your_account)
        binding.fraudWarningBusinessAccountTxt.text =
            stringsProvider.getString(R.string.fraud_message_business_account)
        // Parsed as HTML so that markup in the string resource is rendered instead of shown as
        // text; legacy mode separates block elements with blank lines.
        binding.fraudWarningSubHeader.text =
            HtmlCompat.fromHtml(
                stringsProvider.getString(R.string.fraud_warning_message_sub_header),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        binding.apply {
            carShoppingLink.setOnClickListener {
                onCarsForSaleClick(it)
            }
            carValuesLink.setOnClickListener {
                onValueClick(it)
            }
            vehicleHistoryLink.setOnClickListener {
                onHistoryReportsClick(it)
            }
            goBackButton.setOnClickListener {
                onBackToGarageClick(it)
            }
            requestBusinessAccountBtn.setOnClickListener {
                onBusinessContactClick(it)
            }
        }

        // Only the CA region hides these views; every other region keeps the layout's default
        // visibility.
        if (dranoniaAccountManager.dranoniaAccount.region == Region.CA) {
            binding.fraudWarningAvailableResourcesTxt.visibility = GONE_VISIBILITY
            binding.carShoppingLink.visibility = GONE_VISIBILITY
            binding.carValuesLink.visibility = GONE_VISIBILITY
            binding.vehicleHistoryLink.visibility = GONE_VISIBILITY
            binding.fraudWarningBusinessAccountTxt.visibility = GONE_VISIBILITY
            binding.requestBusinessAccountBtn.visibility = GONE_VISIBILITY
        }
    }

    /**
     * Returning the app theme makes the dialog window use it in place of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }
}
