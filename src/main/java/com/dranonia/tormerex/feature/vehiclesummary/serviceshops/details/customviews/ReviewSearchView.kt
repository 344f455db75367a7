/*
 * Provides the header above a shop's reviews: a search field, a line reporting how many reviews
 * match the query, and a sort spinner. Callers drive it through settable properties: resultCount
 * and the field's text together build the result line, sortOptionsList fills the spinner, and the
 * callback properties report sort choices, text changes and taps on the field. Each setter pushes
 * its value straight into the inflated binding, so the shown views match the last value assigned.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EpoxyHolderShopSortBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.util.setOnSpinnerItemSelected

/**
 *
 * Layout for Search Reviews for shop
 *
 */

class ReviewSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = EpoxyHolderShopSortBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.content_background, context.theme))
        val paddingStart = 0;
        val paddingTop = resources.getDimension(R.dimen.keyline_1_minus_8dp).toInt()
        val paddingEnd = 0
        val paddingBottom = resources.getDimension(R.dimen.keyline_1).toInt()
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * Strips click and long-click from the node it is set on, so screen readers do not announce
     * the content layout as actionable; the second init block installs it on contentLayout.
     */
    class SearchAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isClickable = false
            info.isLongClickable = false
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK)
        }

    }

    /**
     * Setting the count rewrites the result line at once with the field's current text but leaves
     * its visibility alone; only afterTextChanged shows or hides the line.
     */
    var resultCount : Int = 0
        set(value) {
            field = value
            binding.searchResultTextView.text = buildResultCountText(value, binding.searchEditText.text.toString())
        }

    var sortItemSelected: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // The spinner's selection handler is replaced on every assignment of this property.
            binding.sortOptions.setOnSpinnerItemSelected(value)
        }
    var afterSearchTextChanged : ((Editable?) -> Unit)? = null
    var searchTextClicked : (() -> Unit)? = null

    init {
        with(binding) {
            searchEditText.addTextChangedListener(object : TextWatcher{

                override fun afterTextChanged(s: Editable?) {
                    // An empty query hides and blanks the result line; otherwise resultCount 3
                    // with query brake shows: 3 reviews mentioning "brake", with the quoted part
                    // bold.
                    if(s.toString().isEmpty()) {
                        searchResultTextView.visibility = GONE
                        searchResultTextView.text = ""
                    } else {
                        searchResultTextView.visibility = VISIBLE
                        searchResultTextView.text= buildResultCountText(resultCount , s.toString())
                    }

                    // Called after the result line is updated, for empty text too; a caller that
                    // sets resultCount from here rewrites the line once more.
                    afterSearchTextChanged?.invoke(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
        // Click this view first, then report the search text click shortly after
        binding.searchEditText.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                performClick()
                // Posted 200 ms later on the main looper, so searchTextClicked fires after this
                // touch has been handled.
                Handler(Looper.getMainLooper()).postDelayed({
                    searchTextClicked?.invoke()
                }, 200)
            }
            // Returning false leaves the touch to the EditText's own handling, so focus and cursor
            // still work.
            false
        }
        ViewCompat.setAccessibilityDelegate(binding.contentLayout, SearchAccessibilityDelegate())
    }

    var sortOptionsList: List<String> = listOf()
        set(value) {
            field = value
            // A new PromptSpinnerAdapter replaces the previous one on every assignment.
            val adapter = PromptSpinnerAdapter(context)
            adapter.setItems(value.toTypedArray())
            binding.sortOptions.adapter = adapter
        }


    var itemContentDescription = ""
        set(value) {
            field = value
            binding.contentLayout.contentDescription = value
        }


    /**
     * Puts the count and fixed words in plain style, then the query wrapped in double quotes; the
     * bold span runs from the opening quote to the end, so both quotes are bold, and the result is
     * returned as an immutable SpannedString.
     */
    private fun buildResultCountText(numberOfResults: Int, searchText: String) : SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("$numberOfResults reviews mentioning ")

        val resultStart = spannableStringBuilder.length
        val typefaceSpan =  StyleSpan(Typeface.BOLD)

        spannableStringBuilder.append("\"$searchText\"")

        spannableStringBuilder.setSpan(typefaceSpan, resultStart, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(spannableStringBuilder);
    }

}
