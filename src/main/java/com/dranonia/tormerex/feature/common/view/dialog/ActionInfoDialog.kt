/*
 * Shows a dialog with a title, an info text and one button that closes it. newInstance stores two
 * string resource ids and an optional button label in the arguments, and onViewCreated reads them
 * back into the inflated layout. The view is inflated in onCreateView and bound again lazily
 * through requireView, so the binding is only usable once the view exists.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogInfoGotItBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class ActionInfoDialog : BaseDialogFragment() {
    /**
     * requireView throws if this is read before onCreateView has returned a view; the first access
     * here is in onViewCreated.
     */
    private val binding by lazy { DialogInfoGotItBinding.bind(requireView()) }

    companion object {
        /**
         * Creates a new instance of [ActionInfoDialog]
         *
         * @return New instance of [ActionInfoDialog]
         */
        fun newInstance(
            @StringRes titleRes: Int,
            @StringRes infoRes: Int,
            buttonText: String?
        ) = ActionInfoDialog()
            .apply {
                // The key names written here must match the ones read in onViewCreated.
                arguments = Bundle().apply {
                    putInt("title_res", titleRes)
                    putInt("info_res", infoRes)
                    putString("button_text", buttonText)
                }
            }
    }

    private fun onButtonClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogInfoGotItBinding
        .inflate(inflater, container, false)
        .root

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the width ratio is reapplied each time the dialog comes back to
        // the front.
        applyWidthRatio(0.86f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let {
            // A missing key falls back to the default resource, but if arguments is null the text
            // is set to null.
            it.digiTitleText.text = arguments?.let { args ->
                getString(args.getInt("title_res", R.string.search_for_other_cars))
            }
            it.digiInfoText.text = arguments?.let { args ->
                getString(args.getInt("info_res", R.string.search_for_other_cars_info))
            }

            // A null or blank label keeps the button text from the layout.
            arguments?.getString("button_text")?.let {  buttonText ->
                if (buttonText.isNotBlank()) {
                    it.digiGotItButton.text = buttonText
                }
            }

            it.digiGotItButton.setOnClickListener(::onButtonClick)

        }


    }
}
