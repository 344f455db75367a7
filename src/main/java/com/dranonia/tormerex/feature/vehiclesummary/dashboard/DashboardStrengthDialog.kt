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
 * Header, message and button text are all optional. A null header or button name keeps the
 * layout's own text. A null message falls back to the HTML info string. The texts are kept in the
 * arguments, so a re-created dialog shows them again.
 */
class DashboardStrengthDialog :
    BaseDialogFragment() {

    private val gotItButtonName: String? get() = arguments?.getString("got_it_button_name")
    /**
     * Kept only in memory, not in arguments. If the fragment is recreated this is null and the
     * button only dismisses.
     */
    private var gotItButtonOnClickHandler: (() -> Unit)? = null
    private val dialogHeader: String? get() = arguments?.getString("dialog_header")
    private val dialogMessage: String? get() = arguments?.getString("dialog_message")

    /**
     * Binds the view returned by onCreateView. requireView() throws outside the view's lifetime,
     * so read this only between onViewCreated and view destruction.
     */
    private val binding: DialogDashboardStrengthBinding by lazy { DialogDashboardStrengthBinding.bind(requireView()) }

    companion object {
        fun newInstance(
            gotItButtonName: String? = null,
            gotItButtonOnClickHandler: (() -> Unit)? = null,
            dialogHeader: String? = null,
            dialogMessage: String? = null
        ) = DashboardStrengthDialog().apply {
            this.gotItButtonOnClickHandler = gotItButtonOnClickHandler
            arguments = Bundle().apply {
                putString("got_it_button_name", gotItButtonName)
                putString("dialog_header", dialogHeader)
                putString("dialog_message", dialogMessage)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogDashboardStrengthBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (dialogHeader != null) {
            binding.ddsHeaderText.text = dialogHeader
        }
        if (dialogMessage != null) {
            binding.ddsInfoText.text = dialogMessage
            // A caller-supplied message is centred. The built-in HTML text below is start-aligned.
            binding.ddsInfoText.gravity = Gravity.CENTER
        } else {
            binding.ddsInfoText.text =
                HtmlCompat.fromHtml(getString(R.string.label_dashboard_strength_info), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.ddsInfoText.gravity = Gravity.START
        }

        if (gotItButtonName != null) {
            binding.ddsGotItBtn.text = gotItButtonName
        }
        binding.ddsGotItBtn.setOnClickListener { onGotItClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        applyWidthRatio(0.86f)
    }

    /**
     * Order is tracking, then the caller's handler, then dismiss, so the handler runs while the
     * dialog is still showing.
     */
    private fun onGotItClicked(view: View) {
        carCareTrackingHelper.trackEvent(requireContext(), "DB_strength_got_it_tapped")
        gotItButtonOnClickHandler?.invoke()
        dismiss()
    }
}
