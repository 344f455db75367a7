/*
 * Builds the onboarding welcome screen in Compose. WelcomeScreen reads two flags from
 * OnboardingViewModel, calls its page-view tracking once, and hands the flags to
 * WelcomeScreenContent. WelcomeScreenContent owns a visibility flag that starts false and turns
 * true after a delay. WelcomeColumn shares that one flag with every block it wraps in
 * AnimateAppearance, so the heading, image, text blocks and button all start entering together. A
 * tap on the button goes through onButtonClick, which calls either the get-started callback or the
 * back callback depending on shouldShowWelcome.
 */
package com.dranonia.tormerex.feature.onboarding

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import com.dranonia.util.theme.DranoniaTheme
import com.quamevo.theme.AppLogo
import kotlinx.coroutines.delay

/**
 * Lays out the scrollable welcome column. Each child's modifier is built from the caller's
 * modifier, so anything the caller sets is repeated on every child as well as on the column.
 */
@Composable
private fun WelcomeColumn(
    modifier: Modifier,
    hasAccount: Boolean,
    visibleState: MutableState<Boolean>,
    shouldShowWelcome: Boolean,
    onGetStarted: () -> Unit,
    onBack: (Activity) -> Unit,
    activity: Activity,
) {
    // Reading the state through this delegate makes the column recompose when WelcomeScreenContent
    // flips the flag, which starts every AnimatedVisibility below.
    val visible by visibleState

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.primary))
            .padding(top = 40.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Users with an account get the small logo. The logo itself is not animated, so it shows
        // before the delayed entrance.
        AppLogo(
            modifier = modifier,
            small = hasAccount,
        )
        AnimateAppearance(
            modifier = modifier.padding(vertical = 16.dp),
            visible = visible,
            slideIn = true,
            withScale = false,
        ) {
            Text(
                text = stringResource(R.string.onboarding_welcome_welcome_to_car_care),
                modifier = modifier,
                color = colorResource(R.color.icon_on_fab),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // This is the only block that both slides and scales in.
        AnimateAppearance(
            modifier = modifier.padding(start = 19.dp, top = 32.dp, end = 19.dp, bottom = 11.dp),
            visible = visible,
            slideIn = true,
            withScale = true,
        ) {
            Image(
                painter = painterResource(id = R.drawable.onboarding_welcome_image),
                contentDescription = null,
                modifier = modifier,
            )
        }
        AnimateAppearance(
            modifier = modifier.padding(horizontal = 25.dp),
            visible = visible,
            slideIn = true,
            withScale = false,
            content = WelcomeScreenSingletons.manageTextContent,
        )
        AnimateAppearance(
            modifier = modifier.padding(horizontal = 22.dp).padding(top = 8.dp, bottom = 35.dp),
            visible = visible,
            slideIn = true,
            withScale = false,
            content = WelcomeScreenSingletons.recallAlertsContent,
        )
        // The button only fades in. It has no slide, so it stays put while the text above moves
        // into place.
        AnimateAppearance(
            modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
            visible = visible,
            slideIn = false,
            withScale = false,
            content = {
                GetStartedButton(
                    shouldShowWelcome,
                    onGetStarted,
                    onBack,
                    activity,
                    modifier
                )
            }
        )
    }
}

@Composable
private fun GetStartedButton(
    shouldShowWelcome: Boolean,
    onGetStarted: () -> Unit,
    onBack: (Activity) -> Unit,
    activity: Activity,
    modifier: Modifier
) {
    // The click lambda is rebuilt only when one of the four keys changes, so the button sees a
    // stable onClick across unrelated recompositions.
    val onClick: () -> Unit = remember(
        shouldShowWelcome, onGetStarted, onBack, activity
    ) {
        { onButtonClick(shouldShowWelcome, onGetStarted, onBack, activity) }
    }

    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
    ) {
        GetStartedLabel(modifier)
    }
}

private fun onButtonClick(
    shouldShowWelcome: Boolean,
    onGetStarted: () -> Unit,
    onBack: (Activity) -> Unit,
    activity: Activity
) {
    // The label reads "get started" in both cases. When the welcome should not be shown, the tap
    // hands the current activity to onBack instead.
    if (shouldShowWelcome) {
        onGetStarted()
    } else {
        onBack(activity)
    }
}

@Composable
private fun GetStartedLabel(modifier: Modifier) {
    Text(
        text = stringResource(R.string.onboarding_welcome_get_started),
        modifier = modifier.padding(vertical = 12.dp),
        color = colorResource(R.color.primary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Wraps content in AnimatedVisibility with an enter transition picked by the two flags. Nothing
 * here sets an exit transition, so AnimatedVisibility uses its own default exit.
 */
@Composable
fun AnimateAppearance(
    modifier: Modifier,
    visible: Boolean,
    slideIn: Boolean,
    withScale: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    val density = LocalDensity.current
    // Content always slides in from a fixed 35dp offset
    val slideOffset: (Int) -> Int = remember(density) {
        { offset -> with(density) { 35.dp.roundToPx() } }
    }
    // The lambda ignores the full-width argument it is given. At a density of 2.0, 35dp rounds to
    // 70px, so content starts 70px to the right of its final place.
    val slide = slideInHorizontally(initialOffsetX = slideOffset)
    // The combined case is checked first. If it came after the single-flag cases, slide-plus-scale
    // would never be reached. Example: slideIn=false, withScale=true gives fadeIn plus scaleIn.
    val enter: EnterTransition = when {
        slideIn && withScale -> fadeIn() + slide + scaleIn()
        slideIn -> fadeIn() + slide
        withScale -> fadeIn() + scaleIn()
        else -> fadeIn()
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        content = content
    )
}

@Composable
fun WelcomeScreen(
    viewModel: OnboardingViewModel,
    modifier: Modifier = Modifier,
    onBack: (Activity) -> Unit = {},
    onGetStarted: () -> Unit = {}
) {
    // Keyed on a constant, so tracking runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        viewModel.trackHomepageView()
    }
    // Both flags are read during composition. They update only when something else causes this
    // function to recompose.
    val hasAccount = viewModel.hasAccountFlag()
    val shouldShowWelcome = viewModel.shouldShowWelcome()
    // The get-started tap is tracked (and onboarding marked done) before the caller's action.
    WelcomeScreenContent(
        modifier, onBack, { viewModel.onGetStarted(); onGetStarted() }, hasAccount, shouldShowWelcome
    )
}

@Composable
fun WelcomeScreenContent(
    modifier: Modifier = Modifier,
    onBack: (Activity) -> Unit = {},
    onGetStarted: () -> Unit = {},
    hasAccount: Boolean = false,
    shouldShowWelcome: Boolean = true
) {
    // Plain remember is not saved across activity recreation. The flag therefore resets to false,
    // and the entrance animation plays again.
    val visibleState = remember {
        mutableStateOf(false)
    }
    // The composition must be hosted directly by an Activity, since this cast throws for any other
    // Context, for example a ContextWrapper.
    val activity = LocalContext.current as Activity

    // Short pause before the entrance animations start
    LaunchedEffect(true) {
        delay(350L)
        visibleState.value = true
    }
    DranoniaTheme {
        WelcomeColumn(
            modifier = modifier,
            hasAccount = hasAccount,
            visibleState = visibleState,
            shouldShowWelcome = shouldShowWelcome,
            onGetStarted = onGetStarted,
            onBack = onBack,
            activity = activity,
        )
    }
}
