/*
 * Shows the brakes disclaimer as a dialog fragment whose whole content is a Compose InfoDialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.brakes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.util.theme.InfoDialog

class BrakesDisclaimerDialog : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Returns a ComposeView in place of an inflated layout. Its content reads both strings
        // through getString and dismisses the fragment when the button is clicked.
        return ComposeView(requireContext()).apply {
            setContent {
                InfoDialog(
                    bodyText = getString(R.string.brakes_disclaimer),
                    buttonText = getString(R.string.btn_ok_gotit),
                    onclick = { dismiss() })
            }
        }
    }
}
