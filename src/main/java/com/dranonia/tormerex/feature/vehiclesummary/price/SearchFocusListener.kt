/*
 * When the field loses focus, asks the activity to validate the zip code, skipping text equal to
 * what was last validated; the first loss of focus always validates.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.view.View
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView

class SearchFocusListener(
    private val view: SearchTextView,
    private val activity: DranoniaValueActivity
) :

    View.OnFocusChangeListener {
    private var lastText: String? = null

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (lastText == null || lastText != view.text.toString()) {
                lastText = view.text.toString()
                activity.validateZipCode(view)
            }
        }
    }
}
