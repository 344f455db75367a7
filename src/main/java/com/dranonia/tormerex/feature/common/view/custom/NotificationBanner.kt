/*
 * Builds a dismissible banner view and inserts it as the first child of a vertical LinearLayout.
 * Callers chain the setters to supply the parent, both texts and two callbacks, then call show.
 * The view is inflated lazily from the parent's context on first use and reused after that. Banner
 * views are recognised by a tag equal to the companion object, which show and removeBanner both
 * check at index 0.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.animation.LayoutTransition
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dranonia.tormerex.databinding.AppNotificationBinding
import com.dranonia.tormerex.feature.util.appendClickableSpan
import timber.log.Timber

/**
 * Manager that assists in providing methods to add dynamically top notification banner
 * @property notificationText information for what is this notification sent
 * @property actionText text for action
 * @property mainAction main action (event) of the banner
 * @property dismissAction action specifically for dismissing the banner from View
 * @property parent is the parent view group that will have the banner added to its children
 */
class NotificationBanner {

    private lateinit var notificationText: String
    private lateinit var actionText: String
    private lateinit var mainAction: () -> Unit
    private lateinit var dismissAction: () -> Unit
    private lateinit var parent: ViewGroup

    /**
     * Reading this before setParent fails, because createBinding reads parent.context; once built,
     * every later show reuses the same root view.
     */
    private val binding: AppNotificationBinding by lazy { createBinding(this) }
    private val layoutTransition = LayoutTransition()

    companion object {

        private fun createBinding(notificationBanner: NotificationBanner): AppNotificationBinding {
            val context = notificationBanner.parent.context
            val layoutInflater = LayoutInflater.from(context)

            // Inflated with attachToRoot false so that show can place the root itself at index 0.
            return AppNotificationBinding.inflate(layoutInflater, notificationBanner.parent, false)
        }

    }

    /**
     * Only a LinearLayout is accepted here, which is the one parent type that show and
     * removeBanner handle.
     */
    fun setParent(parent: LinearLayout): NotificationBanner {
        this.parent = parent
        return this
    }

    fun setMainAction(action: () -> Unit): NotificationBanner {
        this.mainAction = action
        return this
    }

    fun setDismissAction(action: () -> Unit): NotificationBanner {
        this.dismissAction = action
        return this
    }

    fun setActionText(text: String): NotificationBanner {
        this.actionText = text
        return this
    }

    fun setNotificationText(text: String): NotificationBanner {
        this.notificationText = text
        return this
    }

    /**
     * Removes the first child only when it carries the banner tag, so a parent without a banner is
     * left unchanged; calling this before setParent throws because parent is lateinit.
     */
    fun removeBanner(animated: Boolean = false) {
        when (val parent = parent) {
            is LinearLayout -> {
                val firstView = parent.getChildAt(0)

                if (firstView?.tag == Companion) {
                    parent.removeViewAt(0)

                    if (animated) {
                        layoutTransition.removeChild(parent, firstView)
                    }
                }
            }
        }
    }

    fun show(animated: Boolean = false) {
        // All five setters must have run before show, otherwise check throws
        // IllegalStateException.
        check(::parent.isInitialized)
        check(::notificationText.isInitialized)
        check(::actionText.isInitialized)
        check(::mainAction.isInitialized)
        check(::dismissAction.isInitialized)

        when (val parent = parent) {
            is LinearLayout -> {
                with (binding) {
                    // Without LinkMovementMethod the clickable span appended below would not react
                    // to taps.
                    notificationText.movementMethod = LinkMovementMethod.getInstance()

                    // The result is the notification text, one space, then the action text as a
                    // clickable span that calls mainAction.
                    notificationText.text = SpannableStringBuilder().apply {
                        append(this@NotificationBanner.notificationText)
                        append(" ")
                        appendClickableSpan(this@NotificationBanner.actionText, 1, false, onClickListener = ::onMainActionClick)
                    }
                    closeButton.setOnClickListener(::onDismissClick)

                    // This tag is what lets show and removeBanner tell the banner apart from the
                    // parent's own children.
                    binding.root.tag = Companion
                }

                // Runs after the binding is filled in, so a horizontal parent fails only after the
                // views are configured.
                check(parent.orientation == LinearLayout.VERTICAL)

                // Replace a banner that is already shown at the top
                if (parent.getChildAt(0)?.tag == Companion) {
                    parent.removeViewAt(0)
                }

                // Index 0 puts the banner above all other children of the vertical layout.
                parent.addView(binding.root, 0)

                if (animated) {
                    layoutTransition.addChild(parent, binding.root)
                }
            }
            else -> require(false) {
                "This type of parent is not supported. Add implementation or use one of the existing ones."
            }
        }

        Timber.d("Top Banner notification shown on Service history")
    }

    private fun onMainActionClick(view: View) {
        mainAction.invoke()
    }

    /**
     * The banner is only set to GONE, not removed, so it stays at index 0 and a later show or
     * removeBanner still finds it by its tag.
     */
    private fun onDismissClick(view: View) {
        dismissAction.invoke()
        layoutTransition.hideChild(parent, binding.root, View.GONE)
        binding.root.visibility = View.GONE
    }

}
