/*
 * Search view with a spinner of states. The state list is loaded from resources and shown through
 * a StateItemAdapter. Selections are converted between spinner positions and state codes by
 * indexing into the same array the adapter was built from, so the two must stay in the same order.
 */
package com.dranonia.tormerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.actionbarsherlock.widget.SearchView;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.domain.StateItem;

import java.util.Arrays;

public class FindSuggestedShopsSearchView extends SearchView {
	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("FindSuggestedShopsSearchView");

	private IcsSpinner stateSpinner;
	/**
	 * This initializer runs after the superclass constructor returns, so getResources() is already
	 * usable here; both the adapter and the code lookups read this array.
	 */
	StateItem[] itemList = StateItem.getAllStateItems(getResources());
	
	public FindSuggestedShopsSearchView(Context context) {
        this(context, null /* attrs */);
    }

    public FindSuggestedShopsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.actionbar_city_state_search_view);
        
        logger.debug("constructor: states items list = {} ", Arrays.asList(itemList));
        
        stateSpinner = (IcsSpinner)findViewById(R.id.stateSpinner);

        ArrayAdapter<StateItem> spinnerAdapter = new StateItemAdapter(this, context, R.layout.spinner_item_simple_gray, android.R.id.text1, itemList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_gray);
        stateSpinner.setAdapter(spinnerAdapter);
	}

	public void setOnItemSelectedListener(IcsAdapterView.OnItemSelectedListener listener) {
		stateSpinner.setOnItemSelectedListener(listener);
	}

	public String getSelectedStateCode() {
		return itemList[stateSpinner.getSelectedItemPosition()].code;
	}

	/**
	 * Codes are compared with equals, so the first exact, case-sensitive match wins; an unknown
	 * code passes position -1 to setSelection.
	 */
	public void setSelectedState(String code) {
		stateSpinner.setSelection(getStatePosition(code));
	}

	private int getStatePosition(String code) {
		for (int i = 0 ; i < itemList.length; i++) {
			if (itemList[i].code.equals(code)) {
				return i;
			}
		}
		return -1;
	}
}
