/*
 * Filterable adapter for StateItem suggestions that keeps its own states list instead of
 * ArrayAdapter's storage. setSuggestions swaps in a new list, with null becoming empty, and
 * refreshes the view; getItem, getCount and getView all read that list. Its filter narrows
 * nothing: it only reports the current count and publishes nothing, so the rows shown are exactly
 * those last passed to setSuggestions.
 */
package com.dranonia.tormerex.feature.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dranonia.entities.autovalue.StateItem;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.util.Utils;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class StateSearchAdapter extends ArrayAdapter<StateItem> {
    /**
     * Starts as the shared immutable empty list, so counting and lookups work before any
     * suggestions arrive.
     */
    public List<StateItem> states = Collections.EMPTY_LIST;

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // Only the size is reported and no values are set; publishResults ignores the
                // result, so typed text never changes the list.
                results.count = states.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {}

        };
    }

    public StateSearchAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    @Override
    public StateItem getItem(int position) {
        // Positions index the states list directly; a position at or past its size throws.
        return states.get(position);
    }

    @Override
    public int getCount() {
        Timber.d("Result items %s", states.size());
        return states.size();
    }

    public boolean hasMatchingState(String stateSearchKey) {
        Timber.d("Search Key: %s", stateSearchKey);
        for (StateItem state : states) {
            // Exact, case-sensitive comparison against either code or name, so a key that differs
            // from a state's code only in letter case returns false.
            if(state.getCode().equals(stateSearchKey) || state.getName().equals(stateSearchKey)) {
                return true;
            }
        }
        return false;
    }

    public void setSuggestions(List<StateItem> suggestions) {
        if(suggestions == null) {
            suggestions = Collections.EMPTY_LIST;
        }

        states = suggestions;
        Timber.d("setSearchSuggestions: %s", suggestions.size());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row from the resource given to the constructor;
        // the lines below then fill in the state name and code views.
        View row = super.getView(position, convertView, parent);
        StateItem state = states.get(position);
        ((TextView) row.findViewById(R.id.stateText)).setText(state.getName());
        ((TextView) row.findViewById(R.id.stateCode)).setText(state.getCode());
        ((TextView) row.findViewById(R.id.stateCode)).setContentDescription(Utils.spellOut(state.getCode()));
        // The row keeps its StateItem as a tag, so the state can be read back from the view.
        row.setTag(state);
        return row;
    }
}
