/*
 * Provides a place search bar with a query field and a city field with a suggestion dropdown,
 * switching between hidden, editing and one-line summary states through the mode property. Setting
 * mode drives all visibility, focus and keyboard changes, and Searching also records the chosen
 * city. Each city text change is pushed to the view model as a query; its UI models flow back to
 * fill the dropdown adapter and sync the city text. setViewModel must run once, while a parent
 * scope exists, before any city text changes, because the text watcher reads the lateinit
 * viewModel.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.LayoutSearchCompoundViewBinding
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.common.SearchPopupAdapter
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.resources.resolveThemeColour
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class SearchCompoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * The three display states; Searching carries an optional city to preselect and an optional
     * query to prefill.
     */
    sealed class SearchMode {
        object HiddenMode : SearchMode()
        data class Searching(val searchedCity: SearchedCity? = null, val query: String? = null) : SearchMode()
        object ResultsMode : SearchMode()
    }

    private lateinit var viewModel: PlaceSuggestionViewModel
    /**
     * The setter reconfigures the view on every assignment, even when the same state is assigned
     * again.
     */
    var mode: SearchMode = SearchMode.HiddenMode
        set(value) {
            field = value
            when (value) {
                is SearchMode.Searching -> {
                    visibility = View.VISIBLE
                    binding.searchResultTextView.visibility = View.GONE

                    binding.searchNameInput.visibility = View.VISIBLE
                    binding.searchLocationInput.visibility = View.VISIBLE

                    // Stored before the focus choice so the check below sees the new value; a
                    // Searching without a city clears any earlier one.
                    searchedCity = value.searchedCity
                    value.query?.let { query ->
                        binding.searchNameText.setText(query)
                    }

                    // With a known city, focus goes to the query field and the city text is
                    // filled; otherwise the user starts in the city field.
                    if (searchedCity != null) {
                        binding.searchNameText.requestFocus()
                        // setText fires the city text watcher, so this also sends the description
                        // to the view model.
                        binding.searchLocationText.setText(value.searchedCity?.description())
                    } else {
                        binding.searchLocationText.requestFocus()
                    }

                    // The keyboard is requested for the query field even when the city field took
                    // focus.
                    ViewUtils.showSoftInput(context, binding.searchNameText)
                    binding.searchNameText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                is SearchMode.ResultsMode -> {
                    visibility = View.VISIBLE

                    binding.searchResultTextView.visibility = View.VISIBLE
                    binding.searchNameInput.visibility = View.GONE
                    binding.searchLocationInput.visibility = View.GONE

                    // Builds the summary: query, a space, then the city description in the
                    // secondary colour. Example: query "tyres" and city "Leeds" give "tyres Leeds"
                    // with only "Leeds" greyed.
                    val searchResultsTextBuilder = SpannableStringBuilder()

                    // Any non-null query is appended with its trailing space, even when empty.
                    binding.searchNameText.text?.let { text ->
                        searchResultsTextBuilder.append(text.toString())
                        searchResultsTextBuilder.append(" ")
                    }

                    searchedCity?.let { city ->
                        val greySpanColor = ForegroundColorSpan(context.resolveThemeColour(R.attr.text_secondary))
                        // The span starts where the city begins, so only the description is
                        // coloured.
                        val greySpanStart = searchResultsTextBuilder.length
                        searchResultsTextBuilder.append(city.description())
                        searchResultsTextBuilder.setSpan(greySpanColor, greySpanStart, searchResultsTextBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // Copied into an immutable SpannedString, detached from the builder.
                    binding.searchResultTextView.text = SpannedString(searchResultsTextBuilder)
                    binding.searchResultTextView.visibility = View.VISIBLE
                }
                SearchMode.HiddenMode -> {
                    visibility = View.GONE
                    // The summary stays VISIBLE here, but the whole view is GONE, so nothing
                    // shows.
                    binding.searchResultTextView.visibility = View.VISIBLE

                    binding.searchNameInput.visibility = View.GONE
                    binding.searchLocationInput.visibility = View.GONE
                    ViewUtils.hideKeyboard(context, binding.searchNameText)
                }
            }
        }

    /**
     * Each non-null city installs an accessibility delegate on the city field that announces that
     * city's formatted description; assigning null keeps the previous delegate.
     */
    private var searchedCity: SearchedCity? = null
        set(value) {
            field = value
            value?.let {
                AccessibilityUtils.setAccessibilityDelegate(binding.searchLocationText) { info ->
                    setCityAccessibilityDescription(it, info)
                }
            }
        }
    /**
     * Selections are discarded until setSuggestionListener replaces this default.
     */
    private var suggestionListener: (SearchSuggestion) -> Unit = ::ignoreSuggestion
    val binding: LayoutSearchCompoundViewBinding

    init {
        // Inflated with this as parent, so the layout's views become children of this
        // LinearLayout.
        binding = LayoutSearchCompoundViewBinding.inflate(LayoutInflater.from(context), this)
        // Animates the visibility changes made by the mode setter.
        layoutTransition = LayoutTransition()
        orientation = VERTICAL
        val padding = resources.getDimension(R.dimen.elements_spacing_small).toInt()
        setPadding(0, padding, 0, padding)
        setupCityField()

        binding.searchNameInput.setEndIconOnClickListener {
            clearQueryText()
        }

        binding.searchLocationInput.setEndIconOnClickListener {
            clearCityText()
        }
        // The keyboard follows focus on the root view.
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                ViewUtils.showSoftInput(context, view)
            } else {
                ViewUtils.hideKeyboard(context, view)
            }
        }
    }

    fun setQueryEditorActionListener(action: (View, Int, KeyEvent?) -> Boolean): Unit = binding.searchNameText.setOnEditorActionListener { v, actionId, event ->
        action(v, actionId, event)
    }

    fun setCityEditorActionListener(action: (View, Int, KeyEvent?) -> Boolean): Unit = binding.searchLocationText.setOnEditorActionListener { v, actionId, event ->
        action(v, actionId, event)
    }

    fun setResultClickListener(action: (View) -> Unit): Unit = binding.searchResultTextView.setOnClickListener(action)

    fun setSuggestionListener(action: (SearchSuggestion) -> Unit) {
        // The caller's action is wrapped so focus returns to the query field after each selection.
        suggestionListener = { notifySuggestionSelected(action, it) }
    }

    private fun setupCityField() {
        val cityTextView: SearchTextView = binding.searchLocationText
        val adapterTwo = SearchPopupAdapter(
            cityTextView.context,
            R.layout.spinner_item_city,
            R.id.description,
            false
        )

        cityTextView.setAdapter(adapterTwo)
        // Touching the city field opens its suggestion dropdown.
        cityTextView.setOnDownTouch { showSearchDropDown(cityTextView) }
        cityTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Every city edit, including programmatic setText, becomes the view model's new
                // query; viewModel must already be set.
                s?.toString()?.let { viewModel.setQuery(it) }
            }
        })

        cityTextView.setOnItemClickListener { _, _, position, _ -> onSuggestionItemClick(adapterTwo, position) }
    }

    private fun setCityAccessibilityDescription(city: SearchedCity, info: AccessibilityNodeInfoCompat) {
        info.setContentDescription(Utils.formatSearchInput(city.description()))
    }

    private fun showCityDropDown() {
        binding.searchLocationText.showDropDown()
    }

    private fun clearQueryText() {
        binding.searchNameText.text = null
        binding.searchNameText.requestFocus()
    }

    private fun clearCityText() {
        binding.searchLocationText.text = null
        binding.searchLocationText.requestFocus()

        // The dropdown opens 50 ms later instead of right away.
        postDelayed({
            showCityDropDown()
        }, 50)
    }

    private fun showSearchDropDown(view: SearchTextView) {
        view.showDropDown()
    }

    private fun onSuggestionItemClick(adapter: SearchPopupAdapter, position: Int) {
        // A position with no item ends the click with no effect.
        val item = adapter.getItem(position) ?: return
        when (item.code) {
            // A "-1" code is not a selectable suggestion
            "-1" -> {
                // Picking it empties the adapter's suggestions instead of notifying the listener.
                adapter.clearSuggestions()
            }
            else -> {
                suggestionListener.invoke(item)
            }
        }
    }

    private fun ignoreSuggestion(@Suppress("UNUSED_PARAMETER") suggestion: SearchSuggestion) {
        //do nothing
    }

    private fun notifySuggestionSelected(action: (SearchSuggestion) -> Unit, suggestion: SearchSuggestion) {
        action(suggestion)
        // Return focus to the query field.
        binding.searchNameText.requestFocus()
    }

    /**
     * Blank text hides the bar; any other text, or null, shows the summary. Example: "  " gives
     * HiddenMode, "brakes" gives ResultsMode.
     */
    fun updateModeFromQuery() {
        val queryText = binding.searchNameText.text?.toString()
        mode = when {
            queryText?.isBlank() == true -> SearchMode.HiddenMode
            else -> SearchMode.ResultsMode
        }
    }

    fun setViewModel(vm: PlaceSuggestionViewModel) {
        // Only the first view model is accepted, so the subscription is made once; later calls are
        // ignored.
        if (!::viewModel.isInitialized) {
            viewModel = vm

            vm.getUiModels().asFlow()
                .onEach {
                    // UI models without a query are skipped, leaving the adapter unchanged.
                    val query = it.query ?: return@onEach
                    (binding.searchLocationText.adapter as SearchPopupAdapter).setSuggestions(it.searchSuggestions.orEmpty())
                    // setText would fire the text watcher and call setQuery again, so the text is
                    // only rewritten when it differs.
                    if (query != binding.searchLocationText.text.toString()) {
                        binding.searchLocationText.setText(query)
                    }
                }
                .catch { Timber.e(it) }
                .launchIn(parentScope()!!)
        }
    }
}
