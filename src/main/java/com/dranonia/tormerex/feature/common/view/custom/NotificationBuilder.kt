/*
 * Builds a dismissible text banner and places it as the first child of a vertical LinearLayout.
 * Callers chain the setters to supply the parent, message, action label and both callbacks, then
 * call show. show checks that all five were set, inflates the banner from the parent's context and
 * fills it with text whose action part is clickable. The close button runs the dismiss callback
 * and hides the banner. The companion object is the view tag that lets show and removeBanner
 * recognise the banner at index 0.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.animation.LayoutTransition
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dranonia.tormerex.databinding.NotificationBannerBinding
import com.dranonia.tormerex.feature.util.appendClickableSpan
import timber.log.Timber

class NotificationBuilder {

    private lateinit var parent: ViewGroup

    private lateinit var notificationText: String

    private lateinit var actionText: String

    private lateinit var mainAction: () -> Unit

    private lateinit var dismissAction: () -> Unit

    /**
     * Lazy, so parent must be set before the first access. The view is inflated without attaching
     * because show inserts it at index 0 itself, and later show calls reuse this same view.
     */
    private val binding: NotificationBannerBinding by lazy {
        NotificationBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * One transition is shared by show, the close button and removeBanner. It is only called by
     * hand here and is never assigned to the parent.
     */
    private val layoutTransition = LayoutTransition()

    /**
     * Must be called before show or removeBanner, because both read the lateinit parent.
     */
    fun setParent(parent: LinearLayout) = apply {
        this.parent = parent
    }

    fun setMainAction(action: () -> Unit) = apply { mainAction = action }

    fun setDismissAction(action: () -> Unit) = apply { dismissAction = action }

    fun setActionText(text: String) = apply { actionText = text }

    fun setNotificationText(text: String) = apply { notificationText = text }

    /**
     * Removes only a child at index 0 that carries the Companion tag, so other children are never
     * touched.
     */
    fun removeBanner(animated: Boolean = false) {
        parent.let { parent ->
            when (parent) {
                is LinearLayout -> {
                    val toRemove = parent.getChildAt(0)
                    if (toRemove?.tag == Companion) {
                        parent.removeViewAt(0)
                        if (animated) {
                            // The shared transition is told about the view only after it has
                            // already been removed from the parent.
                            layoutTransition.removeChild(parent, toRemove)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    fun show(animated: Boolean = false) {
        // Each check throws IllegalStateException if the matching setter was never called.
        check(::parent.isInitialized)
        check(::notificationText.isInitialized)
        check(::actionText.isInitialized)
        check(::mainAction.isInitialized)
        check(::dismissAction.isInitialized)

        parent.let { parent ->
            when (parent) {
                is LinearLayout -> {
                    // Without this movement method, taps on the clickable span would not reach its
                    // listener.
                    binding.bannerText.movementMethod = LinkMovementMethod.getInstance()

                    // For example, "Update ready" with action "Install" gives "Update ready
                    // Install", where only "Install" runs mainAction.
                    SpannableStringBuilder().run {
                        append(notificationText)
                        append(" ")
                        appendClickableSpan(
                            actionText,
                            1,
                            false,
                            onClickListener = { mainAction() }
                        )

                        binding.bannerText.text = this
                    }

                    // The dismiss callback runs first. The banner is then set to GONE rather than
                    // removed, so it keeps its tag at index 0 for a later show or removeBanner.
                    binding.closeButton.setOnClickListener {
                        dismissAction()
                        layoutTransition.hideChild(parent, binding.root, View.GONE)
                        binding.root.visibility = View.GONE
                    }

                    binding.root.tag = Companion

                    parent.run {
                        // A parent that is not vertical throws IllegalStateException before
                        // anything is added.
                        check(orientation == LinearLayout.VERTICAL)
                        // Replacing an existing tagged banner keeps at most one banner at the top,
                        // even when the same view is shown again.
                        if (getChildAt(0)?.tag == Companion) {
                            removeViewAt(0)
                        }

                        addView(binding.root, 0)
                        if (animated) {
                            layoutTransition.addChild(this, binding.root)
                        }
                    }

                    Timber.d("Top Banner notification shown on Service history")
                }
                else -> throw(IllegalArgumentException("This type of parent is not supported. Add implementation or use one of the existing ones."))
            }
        }
    }

    // Serves as the tag that marks the banner view inside its parent.
    companion object
}
