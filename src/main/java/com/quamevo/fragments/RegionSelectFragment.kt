/*
 * Shows a Compose screen in a fragment where the user picks one Region from a list of cards and
 * then signs in for that region. The selected region lives in the activity-scoped view model's
 * regionState. A remembered visibility flag hides the whole content while the login request runs.
 * Pressing the button hides the content and calls loginForRegion. On success it logs analytics and
 * then either navigates to the account-created screen or finishes the activity; on failure the
 * content shows again.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dranonia.core_analytics.BranchEventType
import com.dranonia.core_analytics.BranchTracker
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.util.region.Region
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.getDranoniaButtonColors
import com.quamevo.IdRes
import com.quamevo.StringIds
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.theme.DranoniaRadioButton
import com.quamevo.theme.CountryFlag
import com.quamevo.viewmodels.QuameVoViewModel
import timber.log.Timber
import java.util.Locale

class RegionSelectFragment : InstrumentedBaseFragment() {
    /**
     * Scoped to the hosting activity, so other fragments that get the same view model through
     * activityViewModels see the same region and login state.
     */
    private val viewModel: QuameVoViewModel by activityViewModels()


    @Composable
    fun RegionSelectCompose(selected: MutableState<Region>, isVisible: MutableState<Boolean>) {
        // Reading selected.value here makes this composable recompose on each selection change,
        // which pushes the new region to the view model again. Because the call runs during
        // composition, it can also run more than once for the same region.
        viewModel.setRegion(selected.value)
        Surface {
            RegionSelectContent(isVisible, selected)
        }
    }

    @Composable
    private fun RegionSelectContent(
        isVisible: MutableState<Boolean>,
        selected: MutableState<Region>
    ) {
        // Content is hidden while a sign-up request is running.
        if (isVisible.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 40.dp, end = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = getString(StringIds.quamevo_choose_country),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = getString(StringIds.quamevo_select_experience),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp),
                    softWrap = true,
                    style = MaterialTheme.typography.subtitle2
                )
                // Builds one card per Region constant, in the enum's declaration order; onEach is
                // used only for its side effect.
                Region.values().onEach { region ->
                    RegionSelector(region, selected)
                }
                Text(
                    text = getString(StringIds.quamevo_region_select_warning),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp),
                    color = MaterialTheme.colors.error,
                    softWrap = true,
                    style = MaterialTheme.typography.body2
                )
                // The content is hidden before the request starts, so the button cannot be pressed
                // twice while a login is in flight; onSignUpError is the path that shows it again.
                TextButton(
                    onClick = {
                        isVisible.value = false
                        val activity = requireActivity() as QuameVoMainActivity
                        viewModel.loginForRegion(
                            activity = activity,
                            region = selected.value,
                            onSuccess = {
                                onSignUpSuccess(activity, it)
                            },
                            onFail = {
                                onSignUpError(isVisible, it)
                            }
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 10.dp)
                        .height(48.dp),
                    colors = getDranoniaButtonColors()
                ) {
                    NextButton()
                }
            }
        }
    }

    /**
     * Both outcomes log an analytics event, track the log-in action and end with RESULT_OK. The
     * flag (a new account) chooses the analytics event and whether "account created" shows first.
     */
    private fun onSignUpSuccess(activity: QuameVoMainActivity, success: Boolean){
        if (success) {
            viewModel.eventLogger.trackSignUp(FirebaseTrackingHelper.Param.EMAIL)
        } else {
            viewModel.eventLogger.trackLogin(FirebaseTrackingHelper.Param.EMAIL)
        }

        BranchTracker
            .trackEvent(
                eventType = BranchEventType.ACTION_LOG_IN,
                context = activity.applicationContext
            )

        // The result is set before either branch, so the caller receives RESULT_OK whether the
        // activity finishes here or later from the account-created screen.
        activity.setResult(Activity.RESULT_OK)
        // A new account is shown "account created" first, which then closes the activity.
        if (success) findNavController().navigate(IdRes.accountCreatedSuccessActionFromRegionSelect)
        else activity.finish()
    }

    private fun onSignUpError(
        isVisible: MutableState<Boolean>,
        it: String
    ) {
        // Showing the content again lets the user retry. The chosen region is kept because it
        // lives in the view model, not in this flag.
        isVisible.value = true
        // Only a fixed message is written to the log here.
        Timber.e("Error occurred during sign-up.")
    }

    @Composable
    private fun RowScope.NextButton() {
        Text(
            text = getString(StringIds.quamevo_next).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * The toggled value is ignored and the region is always assigned. Tapping the card that is
     * already selected therefore keeps it selected instead of clearing it, which gives
     * radio-button behaviour across the list.
     */
    private fun selectRegion(selected: MutableState<Region>, region: Region, value: Boolean) {
        selected.value = region
    }

    @Composable
    private fun RegionSelectorItem(
        region: Region,
        text: String,
        selected: MutableState<Region>
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CountryFlag(region)
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.body1
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This radio button only displays the state; taps are handled by the toggleable
                // modifier on the enclosing Card.
                DranoniaRadioButton(checked = selected.value == region)
            }
        }
    }

    @Composable
    private fun RegionSelector(region: Region, selected: MutableState<Region>) {
        val text = getString(viewModel.getCountryNameRes(region))
        // Computed from shared state on each recomposition, so exactly the one card whose region
        // equals the selection shows as checked.
        val isSelected = selected.value == region
        // toggleable with Role.RadioButton makes the whole card the touch target and lets
        // accessibility services announce it as a radio button.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = isSelected,
                    enabled = true,
                    role = Role.RadioButton,
                    onValueChange = { value ->
                        selectRegion(selected, region, value)
                    },
                )
                .padding(top = 10.dp, bottom = 10.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.onSurface)
        ) {
            RegionSelectorItem(region, text, selected)
        }
    }

    @Composable
    private fun composeRoot() {
        DranoniaTheme {
            composeRootState()
        }
    }

    @Composable
    private fun composeRootState() {
        // remember keeps the flag across recompositions but not across a new ComposeView. A
        // recreated fragment view therefore always starts with the content visible.
        val isVisible = remember { mutableStateOf(true) }
        // Taken from the activity-scoped view model rather than remembered locally, so the
        // selection survives view recreation and configuration changes.
        val selectedRegion = viewModel.regionState
        RegionSelectCompose(selectedRegion, isVisible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the superclass is discarded; this fragment's view is always the
        // ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).also {
            // All UI is drawn by Compose inside this view, wrapped in the app theme by
            // composeRoot.
            it.setContent {
                composeRoot()
            }
        }
    }
}
