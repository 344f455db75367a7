/*
 * Custom RelativeLayout that inflates a dot-indicator overlay into itself. setDotsCount hands the
 * dots container to ErrorMessages.showDotIndicators to fill, and selectDot marks one of its
 * children.
 */
package com.quamevo.fragments

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quamevo.databinding.ViewDotIndicatorOverlayBinding
import com.quamevo.utils.ErrorMessages

class DotsIndicator : RelativeLayout {

    private val binding =
        ViewDotIndicatorOverlayBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    fun selectDot(position: Int) {
        val dotsCount = binding.dotsLayout.childCount
        for (i in 0 until dotsCount) {
            val view = binding.dotsLayout.getChildAt(i)
            // Exactly one dot is selected when position is in range; a negative or too-large
            // position clears every dot.
            view.isSelected = i == position
        }
    }

    fun setDotsCount(dotsCount: Int) {
        ErrorMessages.showDotIndicators(binding.dotsLayout, dotsCount)
    }

}
