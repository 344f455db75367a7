/*
 * Shows the no-results state of the service shop list: two messages built from annotated string
 * resources and an invite button. For each message it copies the resource text into a builder,
 * makes the annotated range bold and then drops the annotation. For the filters message that range
 * also becomes a link that opens the filters dialog from the parent fragment. The ViewModel comes
 * from the parent fragment, so the invite intent uses the vehicle, searched city and makes already
 * held there.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentShopsNoResultBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.view.AccessibilityUtils

class ShopsNoResultFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so this shares the parent's ServiceShopsViewModel instance
     * instead of creating its own.
     */
    private val viewModel by viewModels<ServiceShopsViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Binds to the existing view, so binding can only be used after onCreateView has returned a
     * view and while that view lives.
     */
    private val binding by viewLifecycleLazy { bindView() }

    private fun bindView(): FragmentShopsNoResultBinding {
        return FragmentShopsNoResultBinding.bind(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentShopsNoResultBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // update filters message
        val updateFilterSpanned = requireContext().getText(R.string.update_filter_options)
        // getText keeps markup only when the resource has it; a plain String fails this check with
        // IllegalArgumentException.
        require(updateFilterSpanned is SpannedString)
        val updateFilterAnnotation =
            updateFilterSpanned.getSpans(0, updateFilterSpanned.length, Annotation::class.java)[0]
        val updateFilterBuilder = SpannableStringBuilder()
        with(updateFilterBuilder) {
            // Appending copies the text and its spans, so the annotation's range can be read back
            // from the builder.
            append(updateFilterSpanned)
            setSpan(
                FiltersLinkSpan(false),
                getSpanStart(updateFilterAnnotation),
                getSpanEnd(updateFilterAnnotation),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                getSpanStart(updateFilterAnnotation),
                getSpanEnd(updateFilterAnnotation),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The annotation only marks the range; removing it leaves just the link and bold
            // spans.
            removeSpan(updateFilterAnnotation)
        }
        binding.updateFiltersText.run {
            text = SpannedString(updateFilterBuilder)
            // Without a LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod()
        }

        // invite shop string
        val inviteShopSpanned = requireContext().getText(R.string.no_result_invite_shop)
        require(inviteShopSpanned is SpannedString)
        val inviteShopAnnotation =
            inviteShopSpanned.getSpans(0, inviteShopSpanned.length, Annotation::class.java)[0]
        val inviteShopBuilder = SpannableStringBuilder()
        with(inviteShopBuilder) {
            append(inviteShopSpanned)
            setSpan(
                StyleSpan(Typeface.BOLD),
                getSpanStart(inviteShopAnnotation),
                getSpanEnd(inviteShopAnnotation),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            removeSpan(inviteShopAnnotation)
        }
        binding.inviteShopsText.text = SpannedString(inviteShopBuilder)
        binding.inviteShopButton.setOnClickListener { onInviteShopClicked() }
        // The delegate callback makes accessibility services treat the invite view as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.inviteShopButton, ::applyButtonRole)
    }

    private fun onInviteShopClicked() {
        carCareTrackingHelper.trackEvent(requireContext(), "invite_shop_tapped")
        // The selected makes are joined with spaces, so [A, B] becomes "A B".
        requireContext().startActivity(
            FindShopsActivity.createInviteIntent(
                context = requireContext(),
                vehicle = viewModel.vehicle.value,
                zipCode = viewModel.searchedCity,
                shopType = viewModel.selectedMakes.joinToString(" "),
                source = "Service Shops Main"
            )
        )
    }

    inner class FiltersLinkSpan(private val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            // The dialog is added with no tag and no container to the parent's child fragment
            // manager, so the parent hosts it, not this fragment.
            with(requireParentFragment().childFragmentManager.beginTransaction()) {
                add(ServiceShopsFiltersDialog.newInstance(), null)
                commit()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps ClickableSpan's default link styling but takes the underline setting from the
            // constructor; the filters link passes false.
            ds.isUnderlineText = underline
        }
    }

    companion object {

        fun newInstance(): ShopsNoResultFragment {
            return ShopsNoResultFragment()
        }

        private fun applyButtonRole(info: AccessibilityNodeInfoCompat) {
            // Reporting the Button class name makes screen readers announce the view as a button.
            info.className = Button::class.java.name
        }
    }
}
