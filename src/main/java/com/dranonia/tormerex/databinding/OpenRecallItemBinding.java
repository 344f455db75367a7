/*
 * Holds the views of one open-recall row: a ConstraintLayout root with an image, a disclosure
 * indicator and four text views. inflate builds the row, adds it to the parent only on request,
 * and calls bind. bind checks the six children in alphabetical order of their ids. It either
 * returns the filled binding or throws, naming the first missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class OpenRecallItemBinding implements ViewBinding {
    public final ImageView disclosureIndicator;
    public final TextView openRecallsDate;
    public final ImageView openRecallsImg;
    public final TextView openRecallsNumber;
    public final TextView openRecallsOccurrence;
    public final TextView openRecallsTitle;
    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Two ImageViews and four TextViews share types, so swapping positional arguments compiles yet
     * binds the wrong views; follow the parameter names.
     */
    public OpenRecallItemBinding(ConstraintLayout rootView, ImageView disclosureIndicator2, TextView openRecallsDate2, ImageView openRecallsImg2, TextView openRecallsNumber2, TextView openRecallsOccurrence2, TextView openRecallsTitle2, ConstraintLayout rootLayout2) {
        this.rootView = rootView;
        this.disclosureIndicator = disclosureIndicator2;
        this.openRecallsDate = openRecallsDate2;
        this.openRecallsImg = openRecallsImg2;
        this.openRecallsNumber = openRecallsNumber2;
        this.openRecallsOccurrence = openRecallsOccurrence2;
        this.openRecallsTitle = openRecallsTitle2;
        this.rootLayout = rootLayout2;
    }

    public static OpenRecallItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout params. When it is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.holder_item_open_recall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OpenRecallItemBinding bind(View rootView) {
        // id is advanced before each lookup, so on failure it names that view. For example, a row
        // missing openRecallsImg throws with R.id.openRecallsImg, after disclosureIndicator and
        // openRecallsDate were found.
        int id = R.id.disclosureIndicator;
        ImageView disclosureIndicator2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.disclosureIndicator);
        if (disclosureIndicator2 != null) {
            id = R.id.openRecallsDate;
            TextView openRecallsDate2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.openRecallsDate);
            if (openRecallsDate2 != null) {
                id = R.id.openRecallsImg;
                ImageView openRecallsImg2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.openRecallsImg);
                if (openRecallsImg2 != null) {
                    id = R.id.openRecallsNumber;
                    TextView openRecallsNumber2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.openRecallsNumber);
                    if (openRecallsNumber2 != null) {
                        id = R.id.openRecallsOccurrence;
                        TextView openRecallsOccurrence2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.openRecallsOccurrence);
                        if (openRecallsOccurrence2 != null) {
                            id = R.id.openRecallsTitle;
                            TextView openRecallsTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.openRecallsTitle);
                            if (openRecallsTitle2 != null) {
                                // The root is cast once and reused for both root arguments. The
                                // cast throws ClassCastException if the root is another view type.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                return new OpenRecallItemBinding(constraintLayout, disclosureIndicator2, openRecallsDate2, openRecallsImg2, openRecallsNumber2, openRecallsOccurrence2, openRecallsTitle2, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // Every path that leaves the nested checks reaches this line with id set to the lookup
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
