/*
 * Inflates a feedback row into this ConstraintLayout. When XML attributes are present, it copies
 * two styleable strings into the row's emoji and item text views.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewFeedbackBinding

class FeedbackCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: CustomViewFeedbackBinding

    init {
        // Passing this as the parent attaches the inflated views to this layout, and binding is
        // ready before the attributes are applied.
        binding = CustomViewFeedbackBinding.inflate(LayoutInflater.from(context), this)
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, StyleableAttrs.FeedbackCustomView, 0, 0)
            // Styleable index 0 holds the emoji, index 1 the item text
            val emoji = styledAttrs.getString(0)
            binding.emojiTextView.text = emoji
            val text = styledAttrs.getString(1)
            binding.itemTextView.text = text
            // The TypedArray is recycled only after both strings have been read from it.
            styledAttrs.recycle()
        }
    }
}
