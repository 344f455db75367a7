/*
 * Shows a Compose confirmation screen once an account exists and closes the hosting activity with
 * RESULT_OK when the user leaves it. onCreateView returns a ComposeView whose content is
 * AccountCreatedScreen, which applies the theme, fills a Surface and lays out a title,
 * region-dependent body text and a continue button. The button and the system back gesture both
 * end in the same two steps: set RESULT_OK on the activity, then finish it. The region is read
 * from a view model owned by the activity, so it holds what other fragments of that activity
 * stored there.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.dranonia.util.region.Region
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.Dimens
import com.quamevo.StringIds
import com.quamevo.viewmodels.QuameVoViewModel

/**
 * A Fragment that is shown to the user after successfully creating a new Quamevo account
 */
class AccountCreatedSuccessFragment : InstrumentedBaseFragment() {
    /**
     * activityViewModels resolves the activity's instance lazily, so the first read must happen
     * while the fragment is attached or it throws.
     */
    private val viewModel: QuameVoViewModel by activityViewModels()

    @Composable
    fun AccountCreatedScreen() = DranoniaTheme { themedScreen() }

    @Composable
    private fun themedScreen() = Surface(modifier = Modifier.fillMaxSize()) { accountCreatedContent() }

    @Composable
    private fun accountCreatedContent() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // requireContext throws if the fragment is detached; composition only runs inside the
            // view built in onCreateView.
            val titleText = requireContext().getString(StringIds.quamevo_account_created)
            Text(
                text = titleText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(10.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            // The information text differs for Canadian users
            val bodyText = canadianResources.getString(
                StringIds.quamevo_account_created_information,
                viewModel.region == Region.CA
            )
            // The flag passed above is true only when the view model's region equals Region.CA, so
            // every other region gets the same text.
            Text(
                text = bodyText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(Dimens.defaultPadding),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // fillMaxWidth is applied after the padding, so the button spans the width minus the
            // padding on each side, and defaultMinSize only raises the width if that space is
            // smaller than the minimum touch target.
            Button(
                onClick = {
                    finishWithSuccess()
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(Dimens.defaultPadding)
                    .fillMaxWidth()
                    .defaultMinSize(minWidth = Dimens.minTouchTarget)
            ) {
                navigateButtonContent()
            }
        }
    }

    @Composable
    private fun RowScope.navigateButtonContent() {
        val buttonText = requireContext().getString(StringIds.quamevo_navigate_to_app_button_text)
        Text(text = buttonText)
    }

    /**
     * The result is set before finish so the launching activity receives RESULT_OK when this
     * activity closes.
     */
    private fun finishWithSuccess() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * This runs the same steps as finishWithSuccess, so backing out of this screen also reports
     * success rather than returning to an earlier screen.
     */
    fun handleBackPressed(callback: OnBackPressedCallback) {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed, and while active it
        // replaces the activity's default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) { handleBackPressed(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { AccountCreatedScreen() }
        }
    }

}
