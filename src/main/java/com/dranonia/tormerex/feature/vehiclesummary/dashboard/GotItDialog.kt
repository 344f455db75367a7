/*
 * Shows a dashboard info dialog with a header, a message and a got-it button, filled from texts
 * that newInstance stores in the fragment arguments. onCreateView inflates the layout,
 * onViewCreated overwrites the header, message and button label where a text was given, and
 * onResume sets the window width ratio. A tap on the button logs a tracking event, runs the
 * in-memory click handler if one is set, and then dismisses the dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogDashboardStrengthBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

/**
 * Every argument is optional; a null value keeps the layout's text or the default strength info.
 * The texts are kept in the arguments, so a re-created dialog shows them again.
 */
class GotItDialog : BaseDialogFragment() {

    private val gotItButtonName: String? get() = arguments?.getString("got_it_button_name")
    /**
     * Kept only in memory, not in arguments. If the fragment is recreated this is null and the
     * button only dismisses.
     */
    private var gotItButtonOnClickHandler: (() -> Unit)? = null
    private val dialogHeader: String? get() = arguments?.getString("dialog_header")
    private val dialogMessage: String? get() = arguments?.getString("dialog_message")

    companion object {
        fun newInstance(
            gotItButtonName: String? = null,
            gotItButtonOnClickHandler: (() -> Unit)? = null,
            dialogHeader: String? = null,
            dialogMessage: String? = null
        ) = GotItDialog().apply {
            this.gotItButtonOnClickHandler = gotItButtonOnClickHandler
            // putString with a null value leaves the getters returning null, so that text falls
            // back to the layout or the default.
            arguments = Bundle().apply {
                putString("got_it_button_name", gotItButtonName)
                putString("dialog_header", dialogHeader)
                putString("dialog_message", dialogMessage)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogDashboardStrengthBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the 0.86 width ratio is applied again each time the dialog
        // comes back.
        applyWidthRatio(0.86f)
    }

    /**
     * Binds to the view returned by onCreateView on first use. requireView throws before a view
     * exists, which is why the first access happens in onViewCreated.
     */
    private val binding: DialogDashboardStrengthBinding by lazy { DialogDashboardStrengthBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogHeader?.let { binding.ddsHeaderText.text = it }
        // A custom message is shown as plain text and centered. Otherwise the strength info
        // resource is parsed as legacy HTML and aligned to the start.
        if (dialogMessage != null) {
            binding.ddsInfoText.text = this.dialogMessage
            binding.ddsInfoText.gravity = Gravity.CENTER
        }
        else {
            binding.ddsInfoText.text = HtmlCompat.fromHtml(
                getString(R.string.label_dashboard_strength_info),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.ddsInfoText.gravity = Gravity.START
        }
        gotItButtonName?.let { binding.ddsGotItBtn.text = it }
        binding.ddsGotItBtn.setOnClickListener { onGotItClicked(it) }
    }

    private fun onGotItClicked(view: View) {
        // The same event name is logged whichever texts were given, and it is logged before the
        // handler runs and the dialog is dismissed.
        carCareTrackingHelper.trackEvent(requireContext(), "DB_strength_got_it_tapped")
        gotItButtonOnClickHandler?.invoke()
        dismiss()
    }
}
