/*
 * Auto-complete text field that offers suggestions at once: filtering is allowed for any amount of
 * typed text, and each constructor attaches the same touch listener.
 */
package com.dranonia.tormerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class InstantAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Field initializers run once the superclass constructor returns and before each constructor
     * body, so this listener already exists when setOnTouchListener is called.
     */
    View.OnTouchListener touchListener = new ShowDropDownOnTouchListener(this);

    public InstantAutoCompleteTextView(Context context) {
        super(context);
        setOnTouchListener(touchListener);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(touchListener);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(touchListener);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
