package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Basic custom AutoCompleteTextView that shows all suggestions.
 */
public class SuggestionTextView extends AutoCompleteTextView {

    /**
     * Attributes read for the view background.
     */
    public static final int[] ATTRS =
            {
                    android.R.attr.background
            };

    /**
     * Uses editTextStyle as the default style attribute when none is given.
     */
    public SuggestionTextView(Context context) {
        this(context, null, android.R.attr.editTextStyle);
    }

    public SuggestionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SuggestionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor the attribute read below is skipped and the default background is
        // kept.
        if (this.isInEditMode()) return;

        TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(context, attrs, ATTRS, defStyle, 0);
        // Index 0 refers to android.R.attr.background, the only entry in ATTRS, so reordering
        // ATTRS changes which attribute is read.
        setBackgroundDrawable(tintArray.getDrawable(0));
        tintArray.recycle();
    }

    /**
     * Always allows filtering, so the full list of suggestions can be shown
     * without any text typed.
     *
     * @return always true
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
