/*
 * Autocomplete field that filters on its current text and opens the suggestion list on every
 * touch, even when the field is empty, because enoughToFilter always returns true.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.TintTypedArray;

public class InstantAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform edit-text style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Skips the listener and the styling in the layout editor preview.
        if (isInEditMode())
            return;

        // touchListener is set by a field initializer, so it already holds its value here once
        // super() has returned.
        setOnTouchListener(touchListener);

        // Set the background
        final TintTypedArray a =
            TintTypedArray.obtainStyledAttributes(context, attrs, ATTRIBUTES, defStyleAttr, 0);

        // Reads android:background from the XML attributes and the default style, then applies it
        // to the view.
        setBackgroundDrawable(a.getDrawable(0));
        a.recycle();
    }

    public static void filterWithText(InstantAutoCompleteTextView view, CharSequence text, int delay) {
        view.performFiltering(text, delay);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    public static final int[] ATTRIBUTES = {android.R.attr.background};

    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            filterWithText(InstantAutoCompleteTextView.this, getText(), 0);
            showDropDown();
            // Returning false lets the normal touch handling, such as focus and cursor placement,
            // continue.
            return false;
        }
    };
}
