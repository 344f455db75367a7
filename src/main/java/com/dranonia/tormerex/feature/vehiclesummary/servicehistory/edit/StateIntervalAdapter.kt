/*
 * Lists StateInterval entries in a spinner, showing each entry's intervalDescription text in both
 * the closed view and the drop-down. Setting items copies the given elements into itemList and
 * refreshes any attached view, so later changes to the caller's list are not seen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.tormerex.databinding.SpinnerItemSimpleGrayBinding
import com.dranonia.tormerex.feature.util.inflateLayout

class StateIntervalAdapter : BaseAdapter() {

    private val itemList = mutableListOf<StateInterval>()

    var items: List<StateInterval>
        get() = itemList
        set(stateIntervals) {
            itemList.clear()
            itemList.addAll(stateIntervals)
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): StateInterval {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they change whenever items is replaced.
        return position.toLong()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getDropDownView(position: Int, givenView: View?, parent: ViewGroup): View {
        // Reuses the recycled drop-down view when one is given; otherwise it inflates the platform
        // drop-down layout, whose text1 holds the label.
        val recyclerView = givenView ?: parent.inflateLayout(android.R.layout.simple_spinner_dropdown_item)
        val text: TextView = recyclerView.findViewById(android.R.id.text1)
        text.text = itemList[position].intervalDescription()
        return recyclerView
    }

    override fun getView(position: Int, givenView: View?, parent: ViewGroup): View {
        val binding = SpinnerItemSimpleGrayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.spinnerText.text = itemList[position].intervalDescription()
        return binding.root
    }

}
