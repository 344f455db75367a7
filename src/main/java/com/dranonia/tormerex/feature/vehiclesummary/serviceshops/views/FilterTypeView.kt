/*
 * A ConstraintLayout that inflates a title and subtitle pair into itself and exposes both texts as
 * read-write properties; when built from XML it seeds them from styled attributes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewFilterTypeBinding

class FilterTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: CustomViewFilterTypeBinding = CustomViewFilterTypeBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    var subtitle: CharSequence
        get() = binding.subtitleTextView.text
        set(value) {
            binding.subtitleTextView.text = value
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableAttrs.FilterTypeView, 0, 0)
            // Styleable indices are positional: index 1 fills the title and index 0 the subtitle;
            // an absent attribute yields null.
            binding.titleTextView.text = typedArray.getString(1)
            binding.subtitleTextView.text = typedArray.getString(0)
            // The TypedArray must be recycled once read.
            typedArray.recycle()
        }
    }
}
