/*
 * Wraps an inflated autocomplete field so the user can pick a state from one list built from the
 * state and Canadian-state resources. Construction reads the XML attributes, inflates the plain or
 * outlined layout, and wires the adapter and the item-click handler. While the view is attached to
 * a window, a text-change subscription turns typed prefixes into suggestions and opens the
 * drop-down, and detaching disposes it. selectedState holds the text last set, restored or
 * accepted, so the subscription ignores that text instead of suggesting it again.
 * selectedStateItem is set only by a click in the list, and saved state carries the field's text
 * back into selectedState.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.customview.view.AbsSavedState
import com.dranonia.entities.autovalue.StateItem
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.feature.common.view.adapter.StateSearchAdapter
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.util.region.RegionDetector
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmField
import kotlin.jvm.internal.Ref
import timber.log.Timber

class StateInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs) {

    /**
     * Created in subscribeToTextChanges and kept after disposal, so unsubscribeTextChanges checks
     * isDisposed before disposing.
     */
    private var textSubscription: Disposable? = null
    private var selectionListener: ((String) -> Unit)? = null
    private var outlined = false
    /**
     * Set only by the item-click handler; validateState and getSelectedStateName read it.
     */
    private var selectedStateItem: StateItem? = null
    private var selectedState: String? = null
    private var suggestionAdapter: StateSearchAdapter

    /**
     * Filled once in applyAttributes, with states first and Canadian states after them; every code
     * or name lookup scans it in that order, so the first match wins.
     */
    val allStates = mutableListOf<StateItem>()

    /**
     * -1 means no hint resource; applyAttributes puts a real id here outside edit mode, and
     * enableHint checks it.
     */
    var hintResId = -1
    private var hintEnabled = true
    val autoCompleteState: SearchTextView by lazy { findViewById(R.id.autoCompleteState) }
    private val autoCompleteStateLayout: TextInputLayout by lazy { findViewById(R.id.autoCompleteStateLayout) }

    /**
     * The property initialisers above run before this block, so allStates and hintResId exist
     * before applyAttributes uses them.
     */
    init {
        suggestionAdapter = StateSearchAdapter(context, R.layout.state_suggestion_item, R.id.stateText)
        applyAttributes(context, attrs)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        autoCompleteState.addTextChangedListener(textWatcher)
    }

    fun clearSelectedState() {
        selectedState = null
        suggestionAdapter.setSuggestions(listOf())
    }

    fun disableHint() {
        autoCompleteStateLayout.isHintEnabled = false
    }

    fun hideKeyboard() {
        ViewUtils.clearError(autoCompleteState)
    }

    fun enableHint() {
        // The hint comes back only when a hint resource was resolved and the hint-enabled
        // attribute did not turn it off.
        if (hintResId != -1 && hintEnabled) {
            autoCompleteStateLayout.isHintEnabled = true
        }
    }

    /**
     * Also stores the uppercased code as selectedState, so a later text change equal to it is not
     * sent to the suggestion list.
     */
    fun getSelectedStateCode(): String {
        val code = autoCompleteState.text.toString().uppercase()
        selectedState = code

        return code
    }

    fun getSelectedStateName(): String = selectedStateItem?.name() ?: ""

    /**
     * Accepts either a code or a name in the field; trimmed text that matches an item's name
     * returns that item's code. Empty text or no match gives "".
     */
    fun getStateCodeOrEmpty(): String {
        val state = ViewUtils.getTrimmedText(autoCompleteState)!!
        if (state.isEmpty()) return ""

        if (!allStates.any { it.matchesCode(state) or it.matchesName(state) }) return ""

        return allStates.find {
            it.matchesCode(state) or it.matchesName(state)
        }?.code() ?: ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout editor no child views are inflated, so the lazy field lookup must not run.
        if (isInEditMode) return

        subscribeToTextChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (isInEditMode) return

        unsubscribeTextChanges()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is StatesSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Only the text goes into selectedState; selectedStateItem is not restored, so outside
        // add-vehicle mode validateState asks for a pick from the list again.
        selectedState = state.getInitialValue()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return StatesSavedState(superState).also {
            it.setInitialValue(autoCompleteState.text.toString())
        }
    }

    fun unsubscribeTextChanges() {
        // Calling it again after disposal does nothing.
        textSubscription?.takeIf { !it.isDisposed }?.let {
            Timber.d("Unsubscribe state edittext text changes.")
            it.dispose()
        }
    }

    fun toggleSuggestions() {
        // An empty adapter means nothing is listed: fill it with every state and open the
        // drop-down; otherwise empty it, so the next call shows the full list again.
        if (suggestionAdapter.isEmpty && suggestionAdapter.count == 0) {
            selectedState = null
            suggestionAdapter.setSuggestions(allStates)
            // The drop-down opens on a later pass of this thread's looper, after the adapter holds
            // the new list; a NullPointerException from it is ignored.
            Handler().post {
                try {
                    autoCompleteState.showDropDown()
                } catch (e: NullPointerException) {
                    //ignored
                }
            }
        } else {
            suggestionAdapter.setSuggestions(listOf())
        }
    }

    fun setSelectedState(initialState: String?) {
        Timber.d("Selected state : $initialState")
        // selectedState is set before setText so the text-change subscription drops the resulting
        // event and no drop-down opens for a preset value.
        selectedState = initialState
        autoCompleteState.setText(initialState)
    }

    fun setStateSelectionListener(listener: (String) -> Unit) {
        this.selectionListener = listener
    }

    /**
     * Turns the hint on even when the hint-enabled attribute was false, and colours it with
     * text_secondary.
     */
    fun sethint(hintText: Spannable) {
        autoCompleteState.hint = hintText
        autoCompleteStateLayout.isHintEnabled = true
        autoCompleteStateLayout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_secondary))
    }

    /**
     * The result only says whether the text names a known state; the error shown also depends on
     * whether an item was picked from the list.
     */
    fun validateState(isForAddVehicle: Boolean = false): Boolean {
        val state = ViewUtils.getTrimmedText(autoCompleteState)!!
        var inlineErrorMessage: String? = null

        if (state.isEmpty()) {
            ViewUtils.showError(autoCompleteState, resources.getString(R.string.msg_no_state_filled))
            return false
        }

        val stateExists = allStates.find {
            it.matchesCode(state) or it.matchesName(state)
        } != null

        // Add-vehicle mode accepts typed text: a known code or name shows no error.
        if (isForAddVehicle) {
            inlineErrorMessage = if (stateExists) {
                null
            } else {
                resources.getString(R.string.msg_invalid_state)
            }
        } else {
            // Other callers need a pick from the list: known text without a pick asks the user to
            // select, and unknown text is invalid. For example, typing a valid code by hand shows
            // the select message yet returns true.
            inlineErrorMessage = if (stateExists && selectedStateItem == null) {
                resources.getString(R.string.msg_select_state)
            } else {
                resources.getString(R.string.msg_invalid_state)
            }
        }

        // The error clears for known text with a picked item, or when the message chosen above is
        // null.
        ViewUtils.showError(autoCompleteState, if (stateExists && selectedStateItem != null) null else inlineErrorMessage)

        return stateExists
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Edit mode stops before inflation, so the child views and the state lists stay absent.
        if (isInEditMode) return

        var dropDownAnchor = -1
        // A Ref holder lets the click lambda below read the flag that is set inside the attribute
        // block.
        val isCanadianState = Ref.BooleanRef().apply { element = false }

        hintResId = R.string.hint_state

        // Indices read here: 0 Canadian flag, 1 drop-down anchor, 2 hint, 3 outlined, 4 hint
        // enabled; recycle runs even if a read throws.
        ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.StateInputLayout)?.run {
            try {
                dropDownAnchor = getResourceId(1, -1)
                hintResId = getResourceId(2, R.string.hint_state)
                outlined = getBoolean(3, false)
                isCanadianState.element = getBoolean(0, false)
                hintEnabled = getBoolean(4, true)
            } finally {
                recycle()
            }
        }

        if (outlined) {
            Timber.d("State input round and bordered corner layout.")
            LayoutInflater.from(context).inflate(R.layout.state_input_layout_outlined, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.state_input_layout, this, true)
        }

        // -1 keeps the field's own drop-down anchor.
        if (dropDownAnchor != -1) {
            autoCompleteState.dropDownAnchor = dropDownAnchor
        }

        // The hint string is parsed as HTML, so markup in it is shown as styled text.
        hint = HtmlCompat.fromHtml(resources.getString(hintResId), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val states = StateItem.getStates(resources)
        val canadaStates = StateItem.getCanadaStates(resources)

        // Both lists must be non-null, or this line throws.
        allStates.addAll(states!!)
        allStates.addAll(canadaStates!!)

        autoCompleteState.setAdapter(suggestionAdapter)

        // The clicked row's tag must hold its StateItem. With the Canadian flag the field shows
        // the name, capitalised for the detected locale, otherwise the code; the listener always
        // gets the code.
        autoCompleteState.onItemClickListener = AdapterView.OnItemClickListener { _, view, _, _ ->
            selectedStateItem = view.tag as StateItem
            autoCompleteState.setText(
                when (isCanadianState.element) {
                    true -> selectedStateItem!!.name().capitalize(RegionDetector.getLocale())
                    else -> selectedStateItem!!.code()
                }
            )
            hideKeyboard()

            // Moves the cursor after the new text.
            autoCompleteState.setSelection(autoCompleteState.length())
            selectionListener?.invoke(selectedStateItem!!.code())
        }
    }

    fun subscribeToTextChanges() {
        Timber.d("Subscribe State input text changes.")

        // textChanges also emits the current text when subscribed. Empty text, text equal to
        // selectedState and text the adapter already matches are dropped; the rest becomes the
        // states whose text starts with the query.
        textSubscription = autoCompleteState
            .textChanges()
            .filter { it.isNotEmpty() }
            .map { it.toString() }
            .filter { it != selectedState }
            .filter { !suggestionAdapter.hasMatchingState(it) }
            .map { query -> allStates.filter { it.startsWithText(query) } }
            .subscribe(
                { states ->
                    selectedState = null
                    // selectedState was cleared just above because new text replaces the accepted
                    // value; the matches then open in the drop-down on a later looper pass, as in
                    // toggleSuggestions.
                    suggestionAdapter.setSuggestions(states)
                    Handler().post {
                        try {
                            autoCompleteState.showDropDown()
                        } catch (e: NullPointerException) {
                            //ignored
                        }
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Carries the field's text across save and restore, on top of the parent's saved state.
     */
    class StatesSavedState : AbsSavedState {

        /**
         * AbsSavedState needs a non-null parent state.
         */
        constructor(superState: Parcelable?) : super(superState!!)

        /**
         * Reads the string after the parent's fields, in the same order writeToParcel writes them.
         */
        private constructor(`in`: Parcel, loader: ClassLoader) : super(`in`, loader) {
            initialValue = `in`.readString()
        }

        private var initialValue: String? = null

        fun getInitialValue(): String? = initialValue

        fun setInitialValue(initialValue: String?) {
            this.initialValue = initialValue
        }

        override fun toString(): String {
            return "StatesSavedState{" +
                   "initialValue='" + initialValue + '\''.toString() +
                   '}'.toString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(initialValue)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<StatesSavedState> = object : Parcelable.ClassLoaderCreator<StatesSavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader): StatesSavedState {
                    return StatesSavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): StatesSavedState {
                    // Without a given loader, this class's own loader is used.
                    return StatesSavedState(source, StatesSavedState::class.java.classLoader!!)
                }

                override fun newArray(size: Int): Array<StatesSavedState?> {
                    return arrayOfNulls<StatesSavedState>(size)
                }
            }
        }

    }
}
