/*
 * After every edit, installs an accessibility delegate on the zip field so its content description
 * includes the current text. The other two TextWatcher callbacks do nothing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils

class ZipTextWatcher(
    private val view: SearchTextView,
    private val activity: DranoniaValueActivity
) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Installs a new delegate on each edit; the delegate reads the view's text when it is queried,
     * not the Editable passed here.
     */
    override fun afterTextChanged(s: Editable?) {
        AccessibilityUtils.setAccessibilityDelegate(
            view
        ) { info: AccessibilityNodeInfoCompat ->
            applyZipAccessibility(
                view,
                activity,
                info
            )
        }
    }


    companion object {
        private fun applyZipAccessibility(
            view: SearchTextView,
            activity: DranoniaValueActivity,
            info: AccessibilityNodeInfoCompat
        ) {
            // Empty text leaves the content description unchanged; otherwise it becomes the
            // normalized text followed by the zip code label, padded with spaces.
            if (view.text.toString().length > 0) {
                info.setContentDescription(
                    " " + Utils.normalizeText(view.text.toString()) + " " + activity.getString(
                        R.string.label_zip_code
                    )
                )
            }
        }
    }
}
