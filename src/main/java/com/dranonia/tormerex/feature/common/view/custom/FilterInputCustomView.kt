/*
 * Wraps a filter text input and republishes each text change as a FilterEvent on
 * filterTextChangedEvent. Each event carries the text and this view's id. setUp inflates the
 * layout and wires the cancel icon to clear the input. From XML it can set a hint and make the
 * field read-only, so that clicks land on the surrounding layout instead. The text-change
 * subscription exists only while the view is attached: onAttachedToWindow creates it and
 * onDetachedFromWindow disposes it. The relay outlives these cycles, and as a relay it never
 * completes or errors.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomViewFilterInputBinding
import com.dranonia.tormerex.feature.common.event.FilterEvent
import com.dranonia.tormerex.feature.util.ViewUtils
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable
import timber.log.Timber

class FilterInputCustomView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var disposable: Disposable? = null
    private lateinit var binding: CustomViewFilterInputBinding

    /**
     * Events emitted while nobody is subscribed are dropped, as a PublishRelay keeps no history.
     */
    val filterTextChangedEvent: PublishRelay<FilterEvent> = PublishRelay.create()
    /**
     * Reads the current input text on every access.
     */
    val filterText: String
        get() = binding.filterInput.text.toString()

    init {
        setUp(context, attrs)
    }

    fun setUp(context: Context, attrs: AttributeSet) {
        if (isInEditMode) return

        binding = CustomViewFilterInputBinding.inflate(LayoutInflater.from(context), this)
        // Clearing the text emits an empty-string event through the attached subscription, which
        // also hides this icon.
        binding.cancelIcon.setOnClickListener { binding.filterInput.setText("") }

        val styleableAttributes = ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.FilterInputCustomView)
        styleableAttributes?.apply {
            try {
                val hintResId = getResourceId(StyleableAttrs.FilterInputCustomView_filterHintLabel, -1)
                if (hintResId != -1) {
                    binding.filterInput.setHint(hintResId)
                    // The hint is mirrored as the input layout's content description for
                    // accessibility.
                    binding.filterInputLayout.contentDescription = context.getString(hintResId)
                }
                val isEnabled = getBoolean(StyleableAttrs.FilterInputCustomView_filterEditable, true)
                // In read-only mode the input can neither take focus nor accept typing, and the
                // outer layout becomes the focusable, clickable target; setOnClickListener sets
                // the listener on both.
                if (!isEnabled) {
                    binding.filterInput.apply {
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isClickable = false
                        inputType = InputType.TYPE_NULL
                    }
                    binding.filterLayout.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        isClickable = true
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    fun isFilterEmpty() = filterText.isEmpty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow: subscribe to text changes")
        // The log line runs even in edit mode; only the subscription is skipped, since binding is
        // unset there.
        if (isInEditMode) return
        // textChanges emits the current text as soon as it is subscribed, so each attach publishes
        // one event with the present text.
        disposable = binding.filterInput.textChanges()
                .doOnNext {
                    // The cancel icon shows only while the text is non-empty.
                    binding.cancelIcon.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }
                .map { it.toString() }
                .subscribe({ filterTextChangedEvent.accept(FilterEvent(it, id)) },
                        { Timber.e(it, "onError caught") })
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow: unsubscribe from text changes")
        // Disposes only if still active; the next attach replaces the disposable.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        super.onDetachedFromWindow()
    }

    /**
     * The listener is set on the inner layout and the input instead of this FrameLayout, and null
     * clears both.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.filterLayout.setOnClickListener(l)
        binding.filterInput.setOnClickListener(l)
    }

    /**
     * super is not called, so only the inner layout changes visibility while this FrameLayout
     * keeps its own.
     */
    override fun setVisibility(visibility: Int) {
        binding.filterLayout.visibility = visibility
    }
}
