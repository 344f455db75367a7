/*
 * Shows a title and an info text taken from string resource ids, plus a button that closes the
 * dialog. newInstance stores the ids and an optional button label in the arguments. onCreateView
 * inflates the layout, and onViewCreated binds it and fills the texts from those arguments.
 * onResume passes 0.86 to the base class's applyWidthRatio.
 */
package com.dranonia.tormerex.feature.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogInfoGotItBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class InfoGotItDialog : BaseDialogFragment() {

    /**
     * Binds to requireView lazily, so it is valid only once onCreateView has returned the view. It
     * is first read in onViewCreated.
     */
    private val binding: DialogInfoGotItBinding by lazy { DialogInfoGotItBinding.bind(requireView()) }

    companion object {
        fun newInstance(titleRes: Int, infoRes: Int, buttonText: String?): InfoGotItDialog {
            val dialog = InfoGotItDialog()

            val args = Bundle()
            args.putInt("title_res", titleRes)
            args.putInt("info_res", infoRes)
            // A null label is stored as is and leaves the button's layout text in place.
            args.putString("button_text", buttonText)

            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogInfoGotItBinding.inflate(inflater, container, false)
            .root
    }

    override fun onResume() {
        super.onResume()
        applyWidthRatio(0.86f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key falls back to the default resource id. With no arguments at all, the text
        // is set to null.
        binding.digiTitleText.text = arguments?.let { getString(it.getInt("title_res", R.string.search_for_other_cars)) }
        binding.digiInfoText.text = arguments?.let {
            getString(it.getInt("info_res", R.string.search_for_other_cars_info))
        }
        // A null or blank label keeps the button text defined in the layout.
        arguments?.getString("button_text")?.let {
            if (!it.isBlank()) {
                binding.digiGotItButton.text = it
            }
        }

        binding.digiGotItButton.setOnClickListener {
            dismiss()
        }
    }
}
