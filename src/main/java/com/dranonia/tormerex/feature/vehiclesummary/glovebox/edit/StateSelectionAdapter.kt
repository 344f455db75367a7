/*
 * Shows US states and Canadian entries as radio rows under two header rows, with at most one
 * selection. Positions run: 0 is the US header, 1 to usSize are US items, usSize+1 is the Canada
 * header, and Canada items follow. The selection starts from the lpStateCode match or is restored
 * from a Bundle that saveState fills. A substring filter narrows both sections and recomputes the
 * selected position. Clicking a row records the choice and rebinds the row that was selected
 * before.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.StateItem
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import java.util.Locale
import timber.log.Timber

class StateSelectionAdapter(
    private val context: Context,
    savedInstanceState: Bundle?,
    lpStateCode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val usStates = StateItem.getStates(context.resources)
    private val canadaStates = StateItem.getCanadaStates(context.resources)
    /**
     * A code in this set shows its letter marker only while its section is unfiltered.
     */
    private val firstLetterCodes = StateItem.getStateCodesFirstForLetter(context.resources)
    /**
     * Both init branches assign these before the adapter can be queried; the restore branch does
     * it through updateFilter.
     */
    private lateinit var usStatesFiltered: List<StateItem>
    private lateinit var canadaStatesFiltered: List<StateItem>
    /**
     * Adapter position, header rows included. It stays 0 (the US header) when nothing matches at
     * start, and is -1 when the selected item is not among the filtered rows.
     */
    private var selectedPosition: Int = 0
    /**
     * Matched against lowercased code and name, so only a lowercase filter can match letters.
     */
    var filter = ""
    var selectedState: StateItem?

    init {
        // On a fresh start the lists are unfiltered and US is searched before Canada. If no code
        // matches, selectedState is null and selectedPosition stays 0.
        if (savedInstanceState == null) {
            usStatesFiltered = usStates.asList()
            canadaStatesFiltered = canadaStates.asList()
            selectedState = usStatesFiltered.firstOrNull { item ->
                item.matchesCode(lpStateCode)
            }?.also {
                // The +1 skips the US header: the third US item (index 2) is at position 3.
                selectedPosition = (usStatesFiltered.indexOf(it)) + 1
            }

            if (selectedState == null) {
                selectedState = canadaStatesFiltered.firstOrNull { item ->
                    item.matchesCode(lpStateCode)
                }?.also {
                    // The +2 skips both headers. With 3 US items, rows are header 0, US 1–3,
                    // Canada header 4, so Canada index 0 lands at 0+3+2=5.
                    selectedPosition =  (canadaStatesFiltered.indexOf(it)) + usStatesFiltered.size + 2
                }
            }
        } else {
            selectedState = savedInstanceState.getParcelable("bundle_selected_state")
            selectedPosition = savedInstanceState.getInt("bundle_selected_position", -1)
            filter = savedInstanceState.getString("bundle_current_filter", "")
            // updateFilter then derives selectedPosition afresh from the restored item and filter.
            // notify is false because nothing is displayed yet.
            updateFilter(filter, false)
        }
        Timber.d("constructor: currentlySelectedItem=$selectedState & position=$selectedPosition")
    }

    override fun getItemCount(): Int {
        // Two extra rows for the category headers
        return usStatesFiltered.size + canadaStatesFiltered.size + 2
    }

    /**
     * With 3 US items: 0 is CATEGORY_HEADER_US, 1–3 are ITEM_US, 4 is CATEGORY_HEADER_CANADA, and
     * 5 and later are ITEM_CANADA.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            CATEGORY_HEADER_US
        } else if (position < usStatesFiltered.size + 1) {
            ITEM_US
        } else if (position == usStatesFiltered.size + 1) {
            CATEGORY_HEADER_CANADA
        } else {
            ITEM_CANADA
        }
    }

    fun applyFilter(filter: String) {
        updateFilter(filter, true)
    }

    private fun updateFilter(filter: String, andNotify: Boolean) {
        this.filter = filter

        // An empty filter restores the full lists; otherwise a row is kept when its code or name
        // contains the filter.
        if (filter.isEmpty()) {
            usStatesFiltered = usStates.asList()
            canadaStatesFiltered = canadaStates.asList()
        } else {
            usStatesFiltered = ArrayList()
            for (s in usStates) {
                if (s.code().lowercase(Locale.ROOT).contains(filter) ||
                    s.name().lowercase(Locale.ROOT).contains(filter)
                ) {
                    (usStatesFiltered as ArrayList<StateItem>).add(s)
                }
            }

            canadaStatesFiltered = ArrayList()
            for (s in canadaStates) {
                if (s.code().lowercase(Locale.ROOT).contains(filter) ||
                    s.name().lowercase(Locale.ROOT).contains(filter)
                ) {
                    (canadaStatesFiltered as ArrayList<StateItem>).add(s)
                }
            }
        }

        // The selection is found by code, not by instance, so it survives refiltering. It becomes
        // -1 when filtered out, which stops selectItem from notifying a stale row.
        val selectedCode = selectedState?.code()
        val usIndex = usStatesFiltered.indexOfFirst { it.code() == selectedCode }
        val canadaIndex = canadaStatesFiltered.indexOfFirst { it.code() == selectedCode }
        selectedPosition = when {
            selectedCode == null -> -1
            usIndex != -1 -> usIndex + 1
            canadaIndex != -1 -> canadaIndex + usStatesFiltered.size + 2
            else -> -1
        }

        if (andNotify) {
            // The whole set is refreshed because the row count and every position can change.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CATEGORY_HEADER_CANADA -> {
                // An empty header text makes setCategory hide the header; the row still counts in
                // getItemCount.
                val value = if (canadaStatesFiltered.isNotEmpty()) {
                    context.getString(R.string.label_canada)
                } else {
                    ""
                }
                (holder as CategoryViewHolder).setCategory(value)
            }
            ITEM_CANADA -> {
                // Subtracting the US rows and both headers gives the Canada list index.
                val stateItem = canadaStatesFiltered[position - usStatesFiltered.size - 2]
                val showLetter = canadaStatesFiltered.size == canadaStates.size
                        && firstLetterCodes.contains(stateItem.code())
                (holder as StateViewHolder).bind(stateItem, showLetter)
            }
            CATEGORY_HEADER_US -> {
                val value = if (usStatesFiltered.isNotEmpty()) {
                    context.getString(R.string.label_united_states)
                } else {
                    ""
                }
                (holder as CategoryViewHolder).setCategory(value)
            }
            ITEM_US -> {
                val stateItem = usStatesFiltered[position - 1]
                val showLetter = usStatesFiltered.size == usStates.size
                        && firstLetterCodes.contains(stateItem.code())
                (holder as StateViewHolder).bind(stateItem, showLetter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CATEGORY_HEADER_US || viewType == CATEGORY_HEADER_CANADA) {
            val view = inflater.inflate(R.layout.holder_item_state_category, parent, false)
            CategoryViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.holder_item_state_selection, parent, false)
            StateViewHolder(view)
        }
    }

    /**
     * The previously selected row is rebound so its radio unchecks. The clicked row was already
     * checked directly by its click listener.
     */
    private fun selectItem(stateItem: StateItem?, position: Int) {
        selectedState = stateItem

        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
    }

    /**
     * These keys must match the ones read in init.
     */
    fun saveState(outState: Bundle) {
        outState.putParcelable("bundle_selected_state", selectedState)
        outState.putInt("bundle_selected_position", selectedPosition)
        outState.putString("bundle_current_filter", filter)
    }

    inner class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val letterText: TextView = itemView.findViewById(R.id.stateLetterValue)
        private val radioButton: RadioButton = itemView.findViewById(R.id.stateValue)
        private lateinit var stateItem: StateItem

        init {
            itemView.setOnClickListener {
                radioButton.isChecked = true
                selectItem(stateItem, adapterPosition)
            }
        }

        fun bind(data: StateItem, showLetter: Boolean) {
            stateItem = data
            letterText.text = data.firstLetter
            letterText.visibility = if (showLetter) View.VISIBLE else View.INVISIBLE
            radioButton.text = context.getString(R.string.value_state_full, data.code(), data.name())
            radioButton.contentDescription = Utils.normalizeText(data.code()) + " , " + data.name()

            // Codes are compared, not instances. A null selection leaves the radio's checked state
            // as it is.
            selectedState?.let {
                radioButton.isChecked = data.code() == it.code()
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val categoryText: TextView

        init {
            categoryText = itemView.findViewById(R.id.stateCategoryValue)
        }

        fun setCategory(category: String) {
            categoryText.text = category
            // GONE, rather than INVISIBLE, so an empty section's header takes no space.
            categoryText.visibility = if (category.isEmpty()) View.GONE else View.VISIBLE
        }

    }

    companion object {
        /**
         * View types; both header types share CategoryViewHolder, and both item types share
         * StateViewHolder.
         */
        private const val CATEGORY_HEADER_US = 0
        private const val ITEM_US = 1
        private const val CATEGORY_HEADER_CANADA = 2
        private const val ITEM_CANADA = 3
    }
}
