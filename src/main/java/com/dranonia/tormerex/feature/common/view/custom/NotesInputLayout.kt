/*
 * Provides a notes field with a floating label and a characters-left counter against a
 * 1000-character limit. At construction, the attributes supply the label and hint ids, and default
 * strings fill in any that are absent. Text and focus changes are then subscribed, so the counter
 * and the floating text follow the input. The floating text shows the hint while the field is
 * unfocused and empty, and the label otherwise. The subscriptions are disposed on detach and
 * recreated on attach, but they are only created at all when the styled attributes are non-null.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.CustomNotesInputLayoutBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.Disposable
import timber.log.Timber

class NotesInputLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var binding: CustomNotesInputLayoutBinding
    private var textSubscription: Disposable? = null
    private var focusDisposable: Disposable? = null
    /**
     * Both ids start at 0 and are set in setUp; updateHint resolves them with getString, so setUp
     * must have run first.
     */
    private var labelResId: Int = 0
    private var hintResId: Int = 0

    init {
        setUp(context, attrs)
    }

    fun updateCounterAndHint(context: Context) {
        // 1000 is the same limit that setNotes checks before moving the cursor.
        ViewUtils.updateCharactersLeft(notes, binding.notesCounter, 1000)
        // Reads the field's focus directly, because a text change carries no focus state.
        updateHint(context, binding.notesValue.hasFocus(), isInputEmpty())
    }

    fun setUp(context: Context, attrs: AttributeSet) {
        if (isInEditMode) return

        binding = CustomNotesInputLayoutBinding.inflate(LayoutInflater.from(context), this)

        ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.EditInputLayout)?.apply {
            try {
                labelResId = getResourceId(StyleableAttrs.EditInputLayout_inputLabel, -1)
                hintResId = getResourceId(StyleableAttrs.EditInputLayout_hintLabel, -1)
                // Absent attributes (-1) fall back to the default label and hint strings.
                if (labelResId == -1) labelResId = R.string.label_private_notes
                if (hintResId == -1) hintResId = R.string.hint_enter_notes
                // Runs after the ids are set, so the counter and hint are correct before any
                // typing.
                updateCounterAndHint(context)
                // Both subscriptions are made at construction, disposed in onDetachedFromWindow
                // and renewed in onAttachedToWindow.
                subscribeToInput(context)
            } finally {
                recycle()
            }
        }
    }

    private fun subscribeToInput(context: Context) {
        // textChanges emits the current text on subscribe, so the counter and hint refresh at
        // once; the mapped string is unused, since updateCounterAndHint rereads the field.
        textSubscription = binding.notesValue
                .textChanges()
                .map { it.toString() }
                .subscribe({ updateCounterAndHint(context) }, { Timber.e(it) })
        focusDisposable = binding.notesValue
                .focusChanges()
                .subscribe({ hasFocus -> updateHint(context, hasFocus, isInputEmpty()) }, { Timber.e(it) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the text disposable is checked, since detach disposes both together; on the first
        // attach the construction-time subscriptions are still live and are kept.
        if (textSubscription?.isDisposed == true) {
            subscribeToInput(context)
        }
    }

    override fun onDetachedFromWindow() {
        textSubscription?.takeIf { !it.isDisposed }?.dispose()
        focusDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onDetachedFromWindow()
    }

    fun setNotes(notes: String) {
        binding.notesValue.setText(notes)
        // The cursor moves to the end only for non-empty notes of at most 1000 characters, so
        // longer notes skip setSelection.
        if (notes.isNotEmpty() && notes.length <= 1000) {
            binding.notesValue.setSelection(notes.length)
        }
    }

    fun isInputEmpty() = notes.isEmpty()

    fun updateHint(context: Context, hasFocus: Boolean, isEmptyInput: Boolean) {
        // e.g. unfocused and empty gives hintResId, while focused, or unfocused with text, gives
        // labelResId.
        binding.notesInputLayout.hint = context.getString(if (!hasFocus && isEmptyInput) hintResId else labelResId)
    }

    val notes: String
        get() = binding.notesValue.text.toString()

    // Notes without leading and trailing characters <= ' '
    val trimmedNotes: String
        get() {
            // Works in two phases: first skips leading chars <= ' ', then hasProcessedFirst
            // switches to moving last back over trailing ones; e.g. "  ab \n" stops first at 2 and
            // last at 3, giving "ab".
            var first = 0
            var last = notes.length - 1
            var hasProcessedFirst = false
            // All-whitespace input moves first past last and gives an empty string; empty notes
            // give last = -1 and subSequence(0, 0).
            while (first <= last) {
                val ch = notes[if (hasProcessedFirst) last else first]
                val isWhiteSpace = ch <= ' '
                if (!hasProcessedFirst) {
                    if (!isWhiteSpace) {
                        hasProcessedFirst = true
                        continue
                    }
                    first++
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else {
                        last--
                    }
                }
            }
            return notes.subSequence(first, last + 1).toString()
        }

    companion object {
        const val DEFAULT_LINES = 8
    }
}
