package com.dranonia.tormerex.feature.vehiclesummary.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.dranonia.entities.autovalue.SearchSuggestion

/**
 * Drop-down of place, city or zip suggestions for an auto-complete field. The suggestions come
 * from a look-up already made for the typed text, so the filter passes them through unchanged.
 */
class SearchPopupAdapter(
    private val context: Context,
    @LayoutRes private val resourceLayoutId: Int,
    @IdRes private val descriptionViewId: Int,
    private val showZipIcon: Boolean
) : BaseAdapter(), Filterable {

    /**
     * Backing list read by every adapter method. setSuggestions replaces its whole content rather
     * than appending, so passing an empty list clears the drop-down.
     */
    private val suggestions = mutableListOf<SearchSuggestion>()

    fun setSuggestions(newSuggestions: List<SearchSuggestion>) {
        suggestions.clear()
        suggestions.addAll(newSuggestions)
        notifyDataSetChanged()
    }

    fun clearSuggestions() = setSuggestions(emptyList())

    /**
     * Compares using SearchSuggestion's equals, and a null argument is always false.
     */
    fun containsSuggestion(suggestion: SearchSuggestion?): Boolean = suggestion != null && suggestion in suggestions

    /** True when the text is the label of a shown suggestion, i.e. the user has just picked it. */
    fun hasSuggestion(text: String): Boolean = suggestions.any { it.label == text }

    override fun getCount(): Int = suggestions.size

    /**
     * Out-of-range positions give null instead of throwing, and getView then shows an empty label.
     */
    override fun getItem(position: Int): SearchSuggestion? = suggestions.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resourceLayoutId, parent, false)
        val description = view.findViewById<TextView>(descriptionViewId)
        description.text = getItem(position)?.label
        // Because showZipIcon is fixed for the adapter, a recycled row already carries the same
        // icon setting as a freshly inflated one.
        if (showZipIcon) {
            description.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_mylocation, 0, 0, 0)
        }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                // Filter runs this off the main thread. toList copies the current list so the
                // results do not alias the mutable backing list, and the typed constraint is
                // ignored.
                values = suggestions.toList()
                count = suggestions.size
            }

        // The results are not read back: the list is already current, so notifying is enough for
        // the popup to redraw.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        // This is the text written into the field when a row is chosen; anything that is not a
        // SearchSuggestion becomes the empty string.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? SearchSuggestion)?.label ?: ""
    }
}
