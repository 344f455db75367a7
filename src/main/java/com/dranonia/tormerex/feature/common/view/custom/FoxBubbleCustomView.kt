/*
 * Shows a speech-bubble card with a title, a content text and a dismiss button, optionally taking
 * both texts from XML attributes at construction. Callers change the texts by resource id and
 * attach behavior through clickButtonView, which returns the button itself, and
 * setGotItActionVisible shows or hides that button.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewFoxBubbleBinding
import com.dranonia.tormerex.feature.util.ViewUtils

class FoxBubbleCustomView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: CustomViewFoxBubbleBinding

    init {
        setUp(context, attrs)
    }

    private fun setUp(context: Context, attrs: AttributeSet) {
        if (isInEditMode) return

        // The three-argument inflate attaches the inflated views to this layout immediately.
        binding = CustomViewFoxBubbleBinding.inflate(LayoutInflater.from(context), this, true)
        ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.FoxBubbleCustomView)?.apply {
            try {
                val titleResId = getResourceId(StyleableAttrs.FoxBubbleCustomView_foxBubbleTitle, -1)
                val contentResId = getResourceId(StyleableAttrs.FoxBubbleCustomView_foxBubbleContent, -1)
                // -1 means the attribute was absent, so the layout's own text is kept.
                if (titleResId != -1) {
                    binding.bubbleTitle.setText(titleResId)
                }
                if (contentResId != -1) {
                    binding.bubbleContent.setText(contentResId)
                }
            } finally {
                recycle()
            }
        }
    }

    val clickButtonView: Button
        get() = binding.gotItButton

    /**
     * text is a string resource id, resolved by TextView.setText(Int).
     */
    fun setBubbleContent(text: Int) {
        binding.bubbleContent.setText(text)
    }

    fun setBubbleTitle(text: Int) {
        binding.bubbleTitle.setText(text)
    }

    fun setGotItActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        binding.gotItButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

}
