package com.dranonia.tormerex.feature.addcar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dranonia.tormerex.R

/** Applies the default background color to [view] once the animation ends. */
class BackgroundColorListener(private val activity: AddACarActivity, private val view: View) : AnimatorListenerAdapter() {

    /**
     * The framework calls onAnimationEnd after onAnimationCancel too, so a cancelled animation
     * also gets the default color.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.applyRootColor(R.color.background, view)
    }
}
