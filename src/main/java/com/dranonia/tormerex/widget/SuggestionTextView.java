/*
 * Auto-complete text field that lets filtering run for any amount of entered text, including none,
 * and otherwise keeps the default AutoCompleteTextView behaviour.
 */
package com.dranonia.tormerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class SuggestionTextView extends AutoCompleteTextView {

    public SuggestionTextView(Context context) {
        super(context);
    }

    public SuggestionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
