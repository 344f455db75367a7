/*
 * Search view for finding shops that inflates the zip code action bar layout into itself and
 * exposes that layout's switch checkbox so callers can read its state or attach listeners.
 */
package com.dranonia.tormerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.actionbarsherlock.widget.SearchView;
import com.dranonia.tormerex.R;

public class FindShopsSearchView extends SearchView {

	private CheckBox switchBtn;
	
	public FindShopsSearchView(Context context) {
        this(context, null /* attrs */);
    }

    public FindShopsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.actionbar_zipcode_search_view, this);
        
        switchBtn = (CheckBox)findViewById(R.id.switchBtn);
    }
    
    public CheckBox getSwitchBtn() {
        return switchBtn;
    }

}
