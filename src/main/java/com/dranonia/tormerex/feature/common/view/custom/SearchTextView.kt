/*
 * An autocomplete search field that lets callers hook the back key before the keyboard sees it, as
 * well as the keyboard's Done action and touch-down. On API 26 and later it opts itself and its
 * children out of autofill.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.dranonia.tormerex.R

class SearchTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.autoCompleteTextViewStyle) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var onBackPressed: (() -> Unit)? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    /**
     * With a callback set, a back key runs it and false is returned, so the keyboard still handles
     * the key; without a callback the default handling applies.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        onBackPressed?.let {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                it()
            }
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnBackPressed(action: () -> Unit) {
        this.onBackPressed = action
    }

    /**
     * Replaces any earlier editor listener; returning false leaves default Done handling in place.
     */
    fun setOnDoneAction(action: () -> Unit) {
        setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                action()
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnDownTouch(action: () -> Unit) {
        // Returning false lets the touch continue, so normal focus and cursor handling still run.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                action()
            }
            false
        }
    }
}
