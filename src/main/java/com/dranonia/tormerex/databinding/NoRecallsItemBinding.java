/*
 * Binds the holder_item_no_recalls layout, a ConstraintLayout row with a header title, a date and
 * an image. Only the three-argument inflate is declared, so callers supply the parent argument.
 * bind resolves the three children and throws a NullPointerException naming any one that is
 * missing.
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

public final class NoRecallsItemBinding implements ViewBinding {

    public final TextView noRecallsDate;

    public final TextView noRecallsHeaderTitle;

    public final ImageView noRecallsImg;

    /**
     * The same object as root, kept under a second name.
     */
    public final ConstraintLayout parentLayout;

    public final ConstraintLayout root;

    public NoRecallsItemBinding(ConstraintLayout root, TextView noRecallsDate,
            TextView noRecallsHeaderTitle, ImageView noRecallsImg,
            ConstraintLayout parentLayout) {
        this.root = root;
        this.noRecallsDate = noRecallsDate;
        this.noRecallsHeaderTitle = noRecallsHeaderTitle;
        this.noRecallsImg = noRecallsImg;
        this.parentLayout = parentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No overload without a parent is declared, so a parent must be passed; it may still be null
     * when attachToParent is false.
     */
    public static NoRecallsItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_item_no_recalls, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The ConstraintLayout cast comes after all three lookups, so missing children are reported
     * before a root of the wrong type.
     */
    public static NoRecallsItemBinding bind(View rootView) {
        int id = R.id.noRecallsDate;
        TextView noRecallsDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noRecallsDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.noRecallsHeaderTitle;
        TextView noRecallsHeaderTitle =
                (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noRecallsHeaderTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.noRecallsImg;
        ImageView noRecallsImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (noRecallsImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        ConstraintLayout parentLayout = (ConstraintLayout) rootView;
        return new NoRecallsItemBinding((ConstraintLayout) rootView,
                noRecallsDate, noRecallsHeaderTitle, noRecallsImg, parentLayout);
    }
}
