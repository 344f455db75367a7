/*
 * A TextInputLayout that inflates its own date field, opens a DatePickerFragment when the field is
 * tapped, and writes the picked date back as text. The pick comes back as a StringEvent on
 * EventEmitter.events, collected in the activity's lifecycleScope. Focus changes swap the floating
 * hint between two string resources and colour its "*" with the alert colour. readAttributes
 * starts the focus subscription and the event collector. onAttachedToWindow restarts them after a
 * detach, and onDetachedFromWindow stops them. pickingDate survives instance-state save and
 * restore, so a recreated layout still accepts a pending pick.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.feature.common.view.dialog.DatePickerFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StringEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.resources.highlightText
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.focusChanges
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.DateFormat
import java.util.Date

class DateInputLayout : TextInputLayout {

    /**
     * Shown while the field has focus or holds text. A missing attribute (-1) falls back to
     * defaultHintResId.
     */
    @StringRes var hintResId: Int = 0
    @StringRes var defaultHintResId: Int = 0

    /**
     * Chooses between the rounded and the plain inner layout when inflating.
     */
    private var roundedCorners: Boolean = false

    private var dateSubscription: Disposable? = null

    private var dateEventsJob: Job? = null

    /**
     * Set while a date picker this layout opened is pending, so only this layout takes its date.
     */
    private var pickingDate = false

    /**
     * Both delegates cache their first lookup, so they must not be read until readAttributes has
     * inflated the inner layout.
     */
    private val dateEditTextLayoutDelegate = lazy { findViewById<TextInputLayout>(R.id.dateEditTextLayout) }
    private val dateEditTextDelegate = lazy { findViewById<EditText>(R.id.dateEditText) }

    /**
     * Assigned only in readAttributes outside edit mode, and setDatePickerBoundaries reads it.
     * Calling that method before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    val dateString: String
        get() = dateEditText.text.toString()

    val dateEditText: EditText by dateEditTextDelegate
    val dateEditTextLayout: TextInputLayout by dateEditTextLayoutDelegate

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Always parses with the US date format; getDateValueWithFormat lets the caller supply another
     * format.
     */
    fun getDateValue(activity: FragmentActivity): Date? {
        return ViewUtils.parseDateInput(activity, dateEditText, EntitiesUtils.createUsDateFormat())
    }

    fun getDateValueWithFormat(activity: FragmentActivity, format: DateFormat): Date? {
        return ViewUtils.parseDateInput(activity, dateEditText, format)
    }

    fun hideHint() {
        dateEditTextLayout.isHintEnabled = false
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor nothing is inflated and no listeners or collectors are set up.
        if (isInEditMode) {
            return
        }
        mContext = context

        ViewUtils.obtainStyledAttributes(context, attrs, StyleableAttrs.EditInputLayout)?.let {
            try {
                // Styleable indices: 0 is the default hint, 1 is the hint and 2 is rounded
                // corners. A resource that is not set yields -1, which is resolved further down.
                hintResId = it.getResourceId(1, -1)
                defaultHintResId = it.getResourceId(0, -1)
                roundedCorners = it.getBoolean(2, false)
            } finally {
                it.recycle()
            }
        }
        if (roundedCorners) {
            Timber.d("Round corner date input . ")
            LayoutInflater.from(context).inflate(R.layout.custom_date_input_layout_rounded, this, true)
        } else
            LayoutInflater.from(context).inflate(R.layout.custom_date_input_layout, this, true)

        // A context that is not itself a FragmentActivity, such as a wrapper around one, fails
        // this cast. The field then gets no picker click listener and no event collector.
        val activity = context as? FragmentActivity
        activity?.let { fragmentActivity ->
            dateEditText.setOnClickListener {
                requestFocus()
                openDatePicker(fragmentActivity)
            }
        }

        // With neither hint attribute set, both hints become R.string.label_date.
        if (defaultHintResId == -1) {
            defaultHintResId = R.string.label_date
        }
        if (hintResId == -1) {
            hintResId = defaultHintResId
        }
        subscribeFocusChanges()

        //set layout description the same as the hint
        updateAccessibilityDelegate()

        // A StringEvent emitted while the view is attached and the activity scope is active is
        // applied here only if this layout opened the picker; other DateInputLayouts keep theirs.
        if (activity != null) {
            collectDateEvents(activity)
        }
    }

    private fun subscribeFocusChanges() {
        // If focus is lost while the text is empty, the default hint is shown; any focus or any
        // text shows hintResId. For example, leaving an empty field brings back the default label.
        dateSubscription = dateEditText.focusChanges()
                .subscribe({ hasFocus ->
                    val label = context.getString(if (!hasFocus && isDateStringEmpty()) defaultHintResId else hintResId)
                    val resources = resources
                    val theme = dateEditText.context.theme
                    dateEditTextLayout.hint = label.highlightText("*",
                            ResourcesCompat.getColor(resources, R.color.alert, theme), false)
                }, { Timber.e(it) })
    }

    private fun collectDateEvents(activity: FragmentActivity) {
        // Stops a second collector from starting when onAttachedToWindow runs after readAttributes
        // has already launched one.
        if (dateEventsJob?.isActive == true) return
        dateEventsJob = activity.lifecycleScope?.launch {
            EventEmitter.events.collect { event ->
                if (event is StringEvent && pickingDate) {
                    // Cleared before the date is applied, so further StringEvents are ignored
                    // until this layout opens the picker again.
                    pickingDate = false
                    handleDateSelected(event)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // On first attach the subscription from readAttributes is still live, so this branch only
        // runs after a detach has disposed it.
        if (dateSubscription?.isDisposed == true) subscribeFocusChanges()
        (context as? FragmentActivity)?.let { collectDateEvents(it) }
    }

    fun isDateStringEmpty(): Boolean = dateString.isEmpty()

    /**
     * Wraps the superclass state under "superState" so that onRestoreInstanceState can unwrap it.
     */
    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable("superState", super.onSaveInstanceState())
        putBoolean("pickingDate", pickingDate)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        pickingDate = (state as? Bundle)?.getBoolean("pickingDate") ?: false
        // State that is not a Bundle is passed to the superclass unchanged.
        super.onRestoreInstanceState((state as? Bundle)?.getParcelable("superState") ?: state)
    }

    override fun onDetachedFromWindow() {
        if (dateSubscription?.isDisposed != true) {
            dateSubscription?.dispose()
        }
        // A cancelled job is no longer active, so the next attach launches a fresh collector.
        dateEventsJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setDate(date: String?) {
        Timber.d("Date : $date")
        dateEditText.setText(date)
        // Null or empty text leaves any existing error on the field.
        if (date != null && date.isNotEmpty()) ViewUtils.clearError(dateEditText)

        updateAccessibilityDelegate()
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        dateEditText.addTextChangedListener(textWatcher)
    }

    fun setDatePickerBoundaries(minDateTimestamp: Long, maxDateTimestamp: Long) {
        Timber.d("setDatePickerBoundaries : " +
                "minDateTimestamp - $minDateTimestamp & maxDateTimestamp - $maxDateTimestamp ")
        // Replaces the click listener set in readAttributes, so the picker now always opens with
        // these bounds.
        dateEditText.setOnClickListener {
            requestFocus()
            openDatePicker(mContext as FragmentActivity, minDateTimestamp, maxDateTimestamp)
        }
    }

    fun handleDateSelected(event: StringEvent) {
        Timber.d("onDateSelectedEvent: event = $event")
        setDate(event.value)
    }

    fun openDatePicker(activity: FragmentActivity,
                       minDateTimestamp: Long? = null,
                       maxDateTimestamp: Long? = null) {
        Timber.d("openDatePicker : " +
                "minDateTimestamp - $minDateTimestamp & maxDateTimestamp - $maxDateTimestamp ")
        ViewUtils.hideKeyboardForActivity(activity)
        // Set before the picker is shown so the StringEvent it later emits passes the collector's
        // check.
        pickingDate = true

        if (minDateTimestamp != null && maxDateTimestamp != null) {
            // -1 tells the picker there is no initial date.
            var date = -1L
            if (!isDateStringEmpty()) {
                // Non-empty text that does not parse with the US format is treated as no date.
                date = getDateValue(activity)?.time ?: -1L
            }
            DatePickerFragment.newInstance(date, minDateTimestamp, maxDateTimestamp).addTo(activity)
        } else {
            // Same initial-date rule as the bounded branch, but the picker is created without
            // limits.
            val date = if (isDateStringEmpty()) -1L else getDateValue(activity)?.time ?: -1L
            DatePickerFragment.newInstance(date).addTo(activity)
        }
    }

    fun updateAccessibilityDelegate() {
        // With empty text the description is the required-field label, a comma, then the hint with
        // every "*" removed. Otherwise it reads " hint, text", with a leading space.
        AccessibilityUtils.setAccessibilityDelegate(dateEditTextLayout) {
            if (dateEditText.text.isEmpty()) {
                it.contentDescription = (context.getString(R.string.label_accessibility_required_field) +
                        ", " +
                        dateEditText.hint.toString().replace("*", ""))
            } else {
                it.contentDescription = " ${dateEditText.hint}, ${dateEditText.text}"
            }
        }
    }

    fun showHint() {
        dateEditTextLayout.isHintEnabled = true
    }
}
