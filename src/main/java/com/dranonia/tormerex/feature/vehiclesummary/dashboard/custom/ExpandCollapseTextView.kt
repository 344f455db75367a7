/*
 * Builds a clickable row from the ShowMoreLessBinding layout that toggles between a "more" state
 * and a "less" state. Each click swaps the label and trailing arrow on showMoreText and runs the
 * matching callback. setButtonTexts supplies both labels and callbacks and resets the row to the
 * "more" state. It must run before the first click, because the listener reads lateinit fields
 * that would otherwise throw.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ShowMoreLessBinding

class ExpandCollapseTextView(context: Context) :
    LinearLayout(context) {
    /**
     * False means the row shows the "more" label, so the next click runs onMoreClickAction and
     * switches to the "less" label.
     */
    private var expanded = false
    private lateinit var binding: ShowMoreLessBinding
    /**
     * Reads the flag before flipping it. From false, a click shows btnTextLess with the
     * expand-less icon, calls onMoreClickAction and ends with expanded = true.
     */
    private val clickListener = OnClickListener {
        if (expanded) {
            binding.showMoreText.apply {
                text = btnTextMore
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_more_blue_24dp,
                    0
                )
            }
            onLessClickAction()
        } else {
            binding.showMoreText.apply {
                text = btnTextLess
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_less_blue_24dp,
                    0
                )
            }
            onMoreClickAction()
        }
        // The flag is flipped only after the callback has run.
        expanded = !expanded
    }

    init {
        initView(context, null)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout. The
        // listener is set on the whole view, so a click anywhere inside toggles.
        binding = ShowMoreLessBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        setOnClickListener(clickListener)
    }

    private lateinit var btnTextMore: String
    private lateinit var btnTextLess: String
    private lateinit var onMoreClickAction: () -> Unit
    private lateinit var onLessClickAction: () -> Unit

    /**
     * first is the "more" label and second the "less" label. The callbacks are stored for the
     * shared click listener.
     */
    fun setButtonTexts(
        btnTextMoreLess: Pair<String, String>,
        onMoreClickAction: () -> Unit,
        onLessClickAction: () -> Unit
    ) {
        btnTextMore = btnTextMoreLess.first
        btnTextLess = btnTextMoreLess.second
        this.onMoreClickAction = onMoreClickAction
        this.onLessClickAction = onLessClickAction
        // The button starts with the "more" text; the expanded flag is reset to match.
        expanded = false
        binding.showMoreText.apply {
            text = btnTextMore
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_expand_more_blue_24dp,
                0
            )
        }
    }
}
