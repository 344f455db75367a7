/*
 * Binds the item_receipt_pdf_view layout, a CardView root that holds a check box, a label and an
 * inner ConstraintLayout. inflate creates the view, attaches it if asked, then calls bind. bind
 * finds the three children by ID, throws a NullPointerException naming any that is missing, and
 * casts the root to CardView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ReceiptPdfItemBinding implements ViewBinding {

    public final CheckBox checkBox;

    /**
     * Unlike the parentLayout fields in the other bindings, this is a child found by ID under the
     * CardView, not the root itself.
     */
    public final ConstraintLayout parentLayoutConstraint;

    public final CardView root;

    public final TextView receiptImageLabel;

    public ReceiptPdfItemBinding(CardView root, CheckBox checkBox,
            ConstraintLayout parentLayoutConstraint, TextView receiptImageLabel) {
        this.root = root;
        this.checkBox = checkBox;
        this.parentLayoutConstraint = parentLayoutConstraint;
        this.receiptImageLabel = receiptImageLabel;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * The inflater always gets false and addView is called separately, so the returned binding
     * wraps the item root whether or not it is attached.
     */
    public static ReceiptPdfItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_receipt_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The CardView cast happens last, inside the constructor call, so every missing child is
     * reported before a root of the wrong type.
     */
    public static ReceiptPdfItemBinding bind(View rootView) {
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.parentLayoutConstraint;
        ConstraintLayout parentLayoutConstraint =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (parentLayoutConstraint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.receiptImageLabel;
        TextView receiptImageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (receiptImageLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ReceiptPdfItemBinding((CardView) rootView, checkBox,
                parentLayoutConstraint, receiptImageLabel);
    }
}
