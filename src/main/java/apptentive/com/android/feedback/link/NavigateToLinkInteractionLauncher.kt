/*
 * Runs link-navigation interactions by posting a task to the engagement context's main executor;
 * that task logs the target URL and the interaction, then hands them and the Android context to
 * LinkNavigator.
 */
package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.EngagementContext
import apptentive.com.android.feedback.engagement.interactions.InteractionLauncher
import apptentive.com.android.util.Log
import apptentive.com.android.util.LogTags

internal class NavigateToLinkInteractionLauncher: InteractionLauncher<NavigateToLinkInteraction> {
    override fun launchInteraction(
        engagementContext: EngagementContext,
        interaction: NavigateToLinkInteraction
    ) {
        // All work, logging included, runs later on the main executor, so this method returns
        // before navigation takes place.
        engagementContext.executors.main.execute {
            Log.i(LogTags.interactions, "Navigation attempt to URL/Deep Link: ${interaction.url}")
            Log.v(LogTags.interactions, "Navigate to URL/Deep Link interaction data: $interaction")
            LinkNavigator.navigate(
                engagementContext,
                engagementContext.context,
                interaction
            )
        }
    }
}
