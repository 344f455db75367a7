package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.interactions.Interaction
import apptentive.com.android.feedback.engagement.interactions.InteractionType

/**
 * An interaction that allows the user to open a url link or deeplink in the app or external application.
 * @param url represents the url link or deeplink in our case with a uri scheme
 */
internal class NavigateToLinkInteraction(
    id: String,
    val url: String,
    val target: Target
) : Interaction(id, InteractionType.Companion.getNavigateToLink()) {
    enum class Target {
        `new`, self;

        companion object {
            /**
             * Null or unrecognized input falls back to `new`. valueOf is case-sensitive, so "New"
             * or "SELF" also fall back.
             */
            fun parse(value: String?): Target =
                try {
                    value?.let { Target.valueOf(it) } ?: `new`
                } catch (e: Exception) {
                    `new`
                }
        }
    }

    /**
     * Equality compares only url and target, not id, so two interactions with different ids can be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToLinkInteraction) return false

        if (url != other.url) return false
        return target == other.target

    }

    /**
     * The hash uses the same two fields as equals, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + target.hashCode()

    override fun toString(): String =
        "${NavigateToLinkInteraction::class.java.simpleName}(id=$id, url=\"$url\", target=$target)"
}
