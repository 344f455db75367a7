/*
 * Binds the search compound view's two input layouts, their two text fields and a result text
 * view. inflate merges the layout straight into a required parent and binds that parent, so the
 * parent becomes the root. bind runs five ordered lookups and throws with the first missing id's
 * name.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSearchCompoundViewBinding implements ViewBinding {
    /**
     * The parent given to inflate, or the view passed to bind; it is never cast, so any View type
     * works.
     */
    @NonNull
    public final View rootView;

    /**
     * Found under R.id.searchLocationEditText, as a custom SearchTextView rather than a
     * TextInputEditText.
     */
    @NonNull
    public final SearchTextView searchLocationText;

    @NonNull
    public final TextInputLayout searchLocationInput;

    /**
     * Found under R.id.searchNameEditText.
     */
    @NonNull
    public final TextInputEditText searchNameText;

    @NonNull
    public final TextInputLayout searchNameInput;

    /**
     * Found under R.id.search_result_box_textView.
     */
    @NonNull
    public final TextView searchResultTextView;

    public LayoutSearchCompoundViewBinding(@NonNull View rootView, @NonNull SearchTextView searchLocationText,
            @NonNull TextInputLayout searchLocationInput, @NonNull TextInputEditText searchNameText,
            @NonNull TextInputLayout searchNameInput, @NonNull TextView searchResultTextView) {
        this.rootView = rootView;
        this.searchLocationText = searchLocationText;
        this.searchLocationInput = searchLocationInput;
        this.searchNameText = searchNameText;
        this.searchNameInput = searchNameInput;
        this.searchResultTextView = searchResultTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchCompoundViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The layout's views go straight into parent, so parent is required and a null one throws
        // before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent; its return value is not kept because bind
        // searches parent directly.
        inflater.inflate(R.layout.layout_search_compound_view, parent);
        // bind searches everything under parent, so views with these ids already present there can
        // be bound instead of the newly inflated ones.
        return bind(parent);
    }

    @NonNull
    public static LayoutSearchCompoundViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Search order is location text, location input, name text, name input, result text;
            // with the name field and the result text both absent, the error names
            // searchNameEditText.
            id = R.id.searchLocationEditText;
            SearchTextView searchLocationText = ViewBindings.findChildViewById(rootView, id);
            if (searchLocationText == null) {
                break missingId;
            }

            id = R.id.searchLocationInput;
            TextInputLayout searchLocationInput = ViewBindings.findChildViewById(rootView, id);
            if (searchLocationInput == null) {
                break missingId;
            }

            id = R.id.searchNameEditText;
            TextInputEditText searchNameText = ViewBindings.findChildViewById(rootView, id);
            if (searchNameText == null) {
                break missingId;
            }

            id = R.id.searchNameInput;
            TextInputLayout searchNameInput = ViewBindings.findChildViewById(rootView, id);
            if (searchNameInput == null) {
                break missingId;
            }

            id = R.id.search_result_box_textView;
            TextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTextView == null) {
                break missingId;
            }

            return new LayoutSearchCompoundViewBinding(rootView, searchLocationText, searchLocationInput,
                    searchNameText, searchNameInput, searchResultTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
