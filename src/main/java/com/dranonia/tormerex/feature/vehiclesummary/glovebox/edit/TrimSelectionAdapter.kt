/*
 * Shows trim levels as a flat list of radio rows with one selection. initData must be called
 * first: it supplies the list and sets the selection. That is either the first trim matching the
 * vehicle identifier or the values restored from a Bundle written by saveState. Row clicks go
 * through selectTrim, which rebinds the previously selected row. Selection is held both as a
 * TrimLevel and as a position.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceScheduleIdentifier
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import timber.log.Timber

class TrimSelectionAdapter : RecyclerView.Adapter<TrimSelectionAdapter.TrimViewHolder>() {

    private var trimLevels: List<TrimLevel> = listOf()
    /**
     * Stays 0 when a fresh initData finds no match, and becomes -1 when a restored Bundle lacks
     * the key.
     */
    var selectedPosition: Int = 0
    var selectedTrim: TrimLevel? = null

    fun initData(
        savedInstanceState: Bundle?,
        vehicleIdentifier: ServiceScheduleIdentifier?,
        trimLevels: List<TrimLevel>
    ) {

        this.trimLevels = trimLevels

        if (savedInstanceState == null) {
            // The first matching trim wins; a later match is ignored.
            for ((index, trim) in trimLevels.withIndex()) {
                if (trim.matches(vehicleIdentifier)) {
                    selectedTrim = trim
                    selectedPosition = index
                    break
                }
            }
        } else {
            selectedTrim = savedInstanceState.getParcelable("bundle_selected_trim")
            selectedPosition = savedInstanceState.getInt("bundle_selected_position", -1)
        }

        Timber.d("initData: currentlySelectedItem=$selectedTrim & position=$selectedPosition")
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: TrimViewHolder, position: Int) {
        holder.bind(trimLevels[position])
    }

    override fun getItemCount(): Int {
        return trimLevels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrimViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.holder_item_trim_selection, parent, false)
        return TrimViewHolder(view)
    }

    /**
     * Same pattern as the state list: the old row is refreshed before the position is overwritten.
     */
    fun selectTrim(trimLevel: TrimLevel?, position: Int) {
        selectedTrim = trimLevel
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable("bundle_selected_trim", selectedTrim)
        outState.putInt("bundle_selected_position", selectedPosition)
    }

    inner class TrimViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val radioButton: RadioButton = itemView.findViewById(R.id.trimValue)
        private lateinit var trimLevel: TrimLevel

        init {
            itemView.setOnClickListener {
                radioButton.isChecked = true
                selectTrim(trimLevel, adapterPosition)
            }
        }

        fun bind(data: TrimLevel) {
            trimLevel = data

            radioButton.text = data.description()
            // The formatted description is used only when the text has "/" and "cyl"
            // (case-insensitive). Otherwise it is reset to null, so a recycled holder drops a
            // stale description.
            if (trimLevel.description().contains("/") && trimLevel.description().contains("cyl", true)) {
                radioButton.contentDescription = Utils.formatDetails(trimLevel.description())
            } else {
                radioButton.contentDescription = null
            }

            selectedTrim?.let {
                // Uses TrimLevel equality, not position.
                radioButton.isChecked = it == trimLevel
            }
        }
    }

    companion object
}
