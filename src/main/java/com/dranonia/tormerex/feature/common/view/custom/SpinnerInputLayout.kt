/*
 * A ConstraintLayout that wraps a spinner with a floating label, an error message, a single-value
 * text and a progress view, inflating one of two layout variants picked by the paddedLayout XML
 * attribute. Callers pass an adapter to setAdapter, which checks its type against a fixed set,
 * attaches it to the spinner and, for most types, watches data changes so that a one-item list can
 * be shown as plain text instead of a dropdown. The error, label and progress methods update
 * whichever binding was inflated, and setError also retints the spinner background. The selected
 * position and column name are saved to a Bundle and restored from it.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.cursoradapter.widget.CursorAdapter
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.CustomSpinnerInputLayoutBinding
import com.dranonia.tormerex.databinding.CustomSpinnerInputLayoutPaddedBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.price.ExteriorColorAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.RecordServiceShopsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StateIntervalAdapter
import timber.log.Timber

class SpinnerInputLayout(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * After init at most one of binding and bindingPadded is non-null; in edit mode both stay
     * null.
     */
    private var binding: CustomSpinnerInputLayoutBinding? = null
    private var bindingPadded: CustomSpinnerInputLayoutPaddedBinding? = null

    // Resolved from whichever layout variant was inflated
    val spinner: AppCompatSpinner? by lazy {
        // Lazy, so the value is fixed on first access; initView touches it right after inflation,
        // but in edit mode it caches null and every spinner!! call afterwards throws.
        binding?.root?.findViewById<AppCompatSpinner>(R.id.spinner) ?:
        bindingPadded?.root?.findViewById<AppCompatSpinner>(R.id.spinner)
    }

    /**
     * Loaded from abc_tint_spinner on first read and reused; setError applies it when the error is
     * cleared.
     */
    private var colorStateList: ColorStateList? = null
        get() {
            if (field == null)
                field = ContextCompat.getColorStateList(context, R.color.abc_tint_spinner)
            return field
        }

    private var colorErrorStateList: ColorStateList? = null
        get() {
            // This is derived from the error text colour of whichever layout was inflated.
            if (field == null) {
                (binding?.errorMessage ?: bindingPadded?.errorMessage)?.let {
                    // Cached after the first read, so later changes to the error text colour do
                    // not reach the tint; with no binding it stays null and is retried on the next
                    // read.
                    field = ColorStateList.valueOf(it.currentTextColor)
                }
            }
            return field
        }

    private var adapter: BaseAdapter? = null

    internal var paddedLayout = false

    internal var dontShowAsSingleValue = false

    private var columnName: String? = null

    /**
     * Reads the text of the adapter's first item; the first matching branch wins. It throws for
     * any other adapter, which is why setAdapter never registers the observer for
     * RecordServiceShopsAdapter.
     */
    private val singleValue: String
        get() {
            return when (adapter) {
                is ExteriorColorAdapter -> (adapter as ExteriorColorAdapter).getItemText(0)
                is StateIntervalAdapter -> (adapter as StateIntervalAdapter).getItem(0).intervalDescription()
                is PromptSpinnerAdapter -> (adapter as PromptSpinnerAdapter).getFirstText()!!
                is CursorAdapter -> {
                    (adapter as CursorAdapter).getItem(0).let {
                        val cursor = it as Cursor
                        // columnName is only set by the two-argument setAdapter or by restored
                        // state, so a cursor adapter passed through the plain overload fails here.
                        if (TextUtils.isEmpty(columnName)) {
                            throw RuntimeException("Column name should be provided when using SimpleCursorAdapter!!! Verify you are using the correct setAdapter method.")
                        }
                        // Reads the named column from the cursor that getItem(0) returns.
                        cursor.getString(cursor.getColumnIndexOrThrow(this.columnName))!!
                    }
                }
                is ArrayAdapter<*> -> (adapter as ArrayAdapter<*>).getItem(0).toString()
                else -> throw RuntimeException("This adapter is not handled for single values!!!Add support for your adapter in this method and checkIfAdapterSupported.")
            }
        }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // In the layout preview nothing is inflated, so every binding stays null.
        if (isInEditMode) {
            return
        }

        val styledAttributes = ViewUtils.obtainStyledAttributes(context, attrs, R.styleable.SpinnerInputLayout)

        // -1 marks a missing resource id. `use` recycles the TypedArray. If no attributes are
        // obtained, both ids fall back to -1 and paddedLayout stays false.
        val hintResId = styledAttributes?.use {
            val hint = it.getResourceId(R.styleable.SpinnerInputLayout_inputHint, -1)
            val errorMessage = it.getResourceId(R.styleable.SpinnerInputLayout_errorText, -1)

            paddedLayout = it.getBoolean(R.styleable.SpinnerInputLayout_paddedLayout, false)
            Pair(hint, errorMessage)
        } ?: Pair(-1, -1)

        // paddedLayout must be read before this point because it decides which binding gets
        // inflated.
        if (paddedLayout) {
            bindingPadded = CustomSpinnerInputLayoutPaddedBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            binding = CustomSpinnerInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }

        val (hintId, errorTextId) = hintResId
        // A missing hint (-1) hides the floating label.
        setFloatingLabel(hintId)
        if (errorTextId != -1) {
            binding?.run {
                errorMessage.setText(errorTextId)
            }
            bindingPadded?.run {
                errorMessage.setText(errorTextId)
            }
        }
        spinner?.run {
            // Returning false lets the spinner still handle the touch and open its dropdown; the
            // keyboard is hidden only when the finger lifts. An override of setOnTouchListener
            // later replaces this listener.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    ViewUtils.hideKeyboard(v.context.applicationContext, v)
                }
                false
            }
        }
    }

    /**
     * This and the next method throw if setAdapter has not been called yet.
     */
    fun isAdapterEmpty() = adapter!!.isEmpty

    fun getAdapter() = adapter!!

    fun getCount(): Int {
        // PromptSpinnerAdapter reports itemCount instead of count. The single-value checks in the
        // data observer and in setProgressVisibility use this number, so a count of 1 means one
        // item in those terms.
        return if (adapter is PromptSpinnerAdapter) {
            (adapter as PromptSpinnerAdapter).itemCount
        } else {
            adapter!!.count
        }
    }

    /**
     * The spinner's position is used directly as the adapter index.
     */
    fun getSelectedItem(): Any = adapter!!.getItem(getSelectedItemPosition())

    fun getSelectedItemPosition() = spinner!!.selectedItemPosition

    fun checkIfAdapterSupported(adapter: BaseAdapter) {
        val isSupported = adapter is RecordServiceShopsAdapter ||
                adapter is ExteriorColorAdapter ||
                adapter is StateIntervalAdapter ||
                adapter is PromptSpinnerAdapter ||
                adapter is CursorAdapter ||
                adapter is ArrayAdapter<*>

        if (isSupported) {
            Timber.d("The provided adapter is supported :)")
        } else {
            throw RuntimeException("This adapter is not supported!!!")
        }
    }

    /**
     * Posted, so it runs after pending work on the spinner. The cast needs the spinner's adapter
     * to be a RecordServiceShopsAdapter.
     */
    fun selectShop(shopName: String) {
        spinner?.post {
            val shopsAdapter = spinner?.adapter as RecordServiceShopsAdapter
            setSelection(shopsAdapter.positionOfShopName(shopName))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        var restoredState: Parcelable? = state
        // Only a Bundle unpacks the saved fields; any other state goes straight to super. The
        // selection is posted, so it applies after this call returns.
        if (state is Bundle) {
            columnName = state.getString("column_name")
            spinner?.post {
                spinner?.setSelection(state.getInt("selected_position"))
            }
            restoredState = state.getParcelable("super_state")
        }
        super.onRestoreInstanceState(restoredState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable("super_state", superState)
            // Throws if no spinner was inflated.
            putInt("selected_position", spinner!!.selectedItemPosition)
            putString("column_name", columnName)
        }
    }

    /**
     * Clicking the layout opens the spinner's dropdown.
     */
    override fun performClick() = spinner!!.performClick()

    fun setAdapter(adapter: BaseAdapter) {
        checkIfAdapterSupported(adapter)
        this.adapter = adapter
        // Both lines run, but only the inflated binding gets the adapter.
        binding?.spinner?.adapter = adapter
        bindingPadded?.spinner?.adapter = adapter

        // The observer fires on each notifyDataSetChanged. Example: count becomes 1,
        // dontShowAsSingleValue is false and the layout is not padded, so the spinner is hidden
        // and the first item's text is shown. Each call adds another observer.
        if (this.adapter !is RecordServiceShopsAdapter) {
            this.adapter!!.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    val adapterIsSingle = getCount() == 1
                    val shouldHideSpinner = !dontShowAsSingleValue
                            && adapterIsSingle
                            && !paddedLayout

                    // singleValue is read whenever the count is 1, even when the spinner stays
                    // visible, so its exceptions can still surface in padded or
                    // dontShowAsSingleValue mode.
                    val value =
                            if (adapterIsSingle) {
                                singleValue
                            } else {
                                null
                            }

                    showValueText(shouldHideSpinner, value)
                }
            })
        }
    }

    fun setAdapter(adapter: CursorAdapter, columnName: String) {
        // Set before setAdapter so that singleValue can find the column when the observer fires.
        this.columnName = columnName
        setAdapter(adapter)
    }

    fun setError(error: CharSequence?) {
        // run ends in an assignment and returns Unit, so the ?: branch runs only when the padded
        // binding is absent.
        bindingPadded?.run {
            errorMessage.text = error
            errorMessage.visibility = if (error != null) View.VISIBLE else View.GONE
        } ?: binding?.run {
            errorMessage.text = error
            errorMessage.visibility = if (error != null) View.VISIBLE else View.GONE
        }
        // The error tint follows the error text colour; passing null restores the default spinner
        // tint.
        val tintList = if (error != null) colorErrorStateList else colorStateList
        spinner?.let {
            it.supportBackgroundTintList = tintList
        } ?: spinner?.let { ViewCompat.setBackgroundTintList(it, tintList) }
    }

    fun setFloatingLabel(labelResource: Int) {
        // Sets the text but does not make a previously hidden label visible again.
        if (labelResource != -1) {
            bindingPadded?.run {
                floatingLabel.setText(labelResource)
            } ?: binding?.run {
                floatingLabel.setText(labelResource)
            }
        } else {
            setFloatingLabelVisibility(View.GONE)
        }
    }

    fun setFloatingLabel(newLabel: SpannableString) {
        // A blank label hides the label rather than showing empty text.
        if (!newLabel.isBlank()) {
            binding?.run {
                floatingLabel.text = newLabel
            } ?: bindingPadded?.run {
                floatingLabel.text = newLabel
            }
        } else {
            setFloatingLabelVisibility(View.GONE)
        }
    }

    fun setFloatingLabelVisibility(visibility: Int) {
        binding?.run {
            floatingLabel.visibility = visibility
        } ?: bindingPadded?.run {
            floatingLabel.visibility = visibility
        }
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        spinner?.let { it.onItemSelectedListener = listener }
    }

    /**
     * Forwards the listener to the spinner, replacing the keyboard-hiding listener set in
     * initView.
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        spinner!!.setOnTouchListener(l)
    }

    fun setProgressVisibility(visible: Boolean) {
        binding?.run {
            if (visible) {
                // Showing progress also clears any error and hides both the spinner and the value
                // text.
                setError(null)
                spinner.visibility = View.GONE
                singleItemValue.visibility = View.GONE
                progressView.visibility = View.VISIBLE
            } else {
                // Reuses the text already in singleItemValue instead of reading the adapter again.
                val adapterIsSingle = !dontShowAsSingleValue && getCount() == 1
                showValueText(adapterIsSingle, singleItemValue.text.toString())
                progressView.visibility = View.GONE
            }
        }

        bindingPadded?.run {
            if (visible) {
                setError(null)
                spinner.visibility = View.GONE
                singleItemValue.visibility = View.GONE
                progressView.visibility = View.VISIBLE
            } else {
                val adapterIsSingle = !dontShowAsSingleValue && getCount() == 1
                // showValueText only acts on the non-padded binding, so here it has no effect and
                // the spinner is made visible explicitly on the next line.
                showValueText(adapterIsSingle, singleItemValue.text.toString())
                spinner.visibility = View.VISIBLE
                progressView.visibility = View.GONE
            }
        }
    }

    fun setSelection(position: Int) {
        spinner?.setSelection(position)
    }

    fun setSelectionAnimated(position: Int, animate: Boolean) {
        spinner?.setSelection(position, animate)
    }

    /**
     * Only the non-padded binding is changed. INVISIBLE keeps the spinner's space in the layout,
     * whereas GONE would remove it.
     */
    fun showValueText(show: Boolean, value: String?) {
        binding?.run {
            if (show) {
                spinner.visibility = View.INVISIBLE
                singleItemValue.text = value
                singleItemValue.visibility = View.VISIBLE
            } else {
                singleItemValue.visibility = View.GONE
                spinner.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
