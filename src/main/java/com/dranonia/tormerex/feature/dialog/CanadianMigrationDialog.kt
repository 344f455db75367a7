/*
 * Shows a dialog whose body text carries two tappable links, one opening the terms screen with the
 * "Canadian Version" argument and one opening a privacy URI, both placed over annotation spans
 * from a string resource. onCreateView inflates the binding, then onViewCreated fills the text,
 * wires the toolbar arrow to log the user out and wires the continue button to close the dialog. A
 * caller may attach a callback with setOnDismissedAction before showing it. The callback runs only
 * when continue is tapped, just before dismiss, and not on the other routes that close the dialog.
 */
package com.dranonia.tormerex.feature.dialog

import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogCanadianMigrationBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.sidemenu.TermsOfUseActivity

class CanadianMigrationDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and the click handlers read it only after that.
     */
    private lateinit var binding: DialogCanadianMigrationBinding

    /**
     * Kept in a plain field, not in the arguments bundle; when it is null, continue only
     * dismisses.
     */
    private var dismissedAction: (() -> Unit)? = null

    companion object {
        fun newInstance() = CanadianMigrationDialog()
    }

    override fun getTheme() = R.style.Theme_TormeRex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogCanadianMigrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            termsAndPrivacy.apply {
                text = buildTermsText()
                // Without LinkMovementMethod the ClickableSpan and URLSpan added by buildTermsText
                // would be drawn but would not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            // The dialog is null until the fragment creates it; the safe call skips the animation
            // in that case.
            dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
            binding.toolbarTop.toolbar.apply {
                setNavigationOnClickListener {
                    // The back arrow does not close the dialog itself: it calls logout on the
                    // account manager with the current context, and dismissedAction is not
                    // invoked.
                    onSignInClick()
                }
                setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left_24dp))
            }
            binding.toolbarTop.image.setImageResource(R.drawable.ic_logo_dranonia_canada)
            continueButton.setOnClickListener {
                onDismissClick()
            }
        }
    }

    private fun onSignInClick() = run {
        dranoniaAccountManager.logout(context = requireContext())
    }

    private fun onDismissClick() = run {
        dismissedAction?.invoke()
        dismiss()
    }

    fun setOnDismissedAction(dismissedAction: () -> Unit) : CanadianMigrationDialog {
        this.dismissedAction = dismissedAction
        // Returns this so the call chains, e.g. newInstance().setOnDismissedAction { ... } before
        // showing.
        return this
    }

    private fun buildTermsText(): SpannableString {
        // getText keeps the resource's annotation markup as Annotation spans; the cast needs the
        // resource to contain markup, because a plain string comes back as String and the cast
        // would throw.
        val text = requireContext().getText(R.string.canadian_migration_terms_and_policy) as SpannedString
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        // SpannableString copies the text together with its spans, which gives a mutable copy that
        // still holds the Annotation spans marking where the links go.
        val spannableBuilder = SpannableString(text)

        annotations?.apply {
            // Annotations whose value matches neither key get no span, and their text stays plain.
            forEach { annotation ->
                if (annotation.value == "TERMS_KEY") {
                    spannableBuilder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(
                                    TermsOfUseActivity.createIntent(
                                        requireContext(),
                                        "Canadian Version"
                                    )
                                )
                            }

                            // Keeps the default link drawing, then switches the colour to the
                            // theme's primary colour and removes the underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ResourcesCompat.getColor(
                                    requireContext().resources,
                                    R.color.primary,
                                    requireContext().theme
                                )
                                ds.isUnderlineText = false
                            }
                        },
                        text.getSpanStart(annotation), spannableBuilder.getSpanEnd(annotation),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (annotation.value == "PRIVACY_KEY") {
                    // A PRIVACY_KEY annotation becomes a URLSpan over the privacy URI string
                    // resource; on tap, URLSpan fires an ACTION_VIEW intent for that URI.
                    spannableBuilder.setSpan(
                        object : URLSpan(
                            requireContext().getString(R.string.canadian_quamevo_privacy_uri)
                        ) {
                            // Uses the same styling as the terms link, so both links look alike.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ResourcesCompat.getColor(
                                    requireContext().resources,
                                    R.color.primary,
                                    requireContext().theme
                                )
                                ds.isUnderlineText = false
                            }
                        },
                        text.getSpanStart(annotation), spannableBuilder.getSpanEnd(annotation),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return spannableBuilder
    }
}
