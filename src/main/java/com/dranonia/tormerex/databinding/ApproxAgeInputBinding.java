/*
 * Holds typed references to the views of an approximate-age input layout whose root is a
 * ConstraintLayout, so callers can reach each child without repeated lookups. The static bind
 * method is the class's only factory. It takes a root that is already inflated, resolves nine
 * children by resource ID and passes them, with the root, to the constructor. If any child cannot
 * be found, binding stops with a NullPointerException that names the missing resource, so a
 * returned instance has every field set. No inflate method is declared, so the caller must inflate
 * the layout before calling bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ApproxAgeInputBinding implements ViewBinding {

    public final DateInputLayout approxDateInputLayout;

    public final TextInputLayout approxMileageInputLayout;

    public final TextInputEditText approxMileageValue;

    public final DateInputLayout exactDayInputLayout;

    public final TextView oldAsVehicleLabel;

    public final TextView orBottomLabel;

    public final TextView orLabel;

    /**
     * A ConstraintLayout Group refers to other views by ID rather than containing them, so
     * changing its visibility changes all the views it refers to together.
     */
    public final Group tireGroup;

    public final CheckBox tiresCheckbox;

    /**
     * This is the same object as root, because bind assigns the cast rootView to both fields.
     */
    public final ConstraintLayout parentLayout;

    public final ConstraintLayout root;

    /**
     * Stores the views as given, without checks; only bind guarantees that none of them is null.
     */
    public ApproxAgeInputBinding(ConstraintLayout root, ConstraintLayout parentLayout,
            DateInputLayout approxDateInputLayout,
            TextInputLayout approxMileageInputLayout,
            TextInputEditText approxMileageValue,
            DateInputLayout exactDayInputLayout, TextView oldAsVehicleLabel,
            TextView orBottomLabel, TextView orLabel, Group tireGroup,
            CheckBox tiresCheckbox) {
        this.root = root;
        this.parentLayout = parentLayout;
        this.approxDateInputLayout = approxDateInputLayout;
        this.approxMileageInputLayout = approxMileageInputLayout;
        this.approxMileageValue = approxMileageValue;
        this.exactDayInputLayout = exactDayInputLayout;
        this.oldAsVehicleLabel = oldAsVehicleLabel;
        this.orBottomLabel = orBottomLabel;
        this.orLabel = orLabel;
        this.tireGroup = tireGroup;
        this.tiresCheckbox = tiresCheckbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The cast to ConstraintLayout happens first, so a root of another type fails with
     * ClassCastException before any child lookup. Each later lookup reuses the id variable, so the
     * error message names the exact resource that was missing.
     */
    public static ApproxAgeInputBinding bind(View rootView) {
        ConstraintLayout parentLayout = (ConstraintLayout) rootView;
        int id = R.id.approxDateInputLayout;
        DateInputLayout approxDateInputLayout = (DateInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (approxDateInputLayout == null) {
            // getResourceName turns the numeric ID into its package:type/name form, so the message
            // ends in id/approxDateInputLayout, which is the name to search for in the layout XML.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.approxMileageInputLayout;
        TextInputLayout approxMileageInputLayout =
                (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (approxMileageInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.approxMileageValue;
        TextInputEditText approxMileageValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (approxMileageValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.exactDayInputLayout;
        DateInputLayout exactDayInputLayout =
                (DateInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (exactDayInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.oldAsVehicleLabel;
        TextView oldAsVehicleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (oldAsVehicleLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.orBottomLabel;
        TextView orBottomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orBottomLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.orLabel;
        TextView orLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tireGroup;
        Group tireGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (tireGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tiresCheckbox;
        CheckBox tiresCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (tiresCheckbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is cast again here instead of reusing parentLayout; both refer to the same
        // ConstraintLayout.
        return new ApproxAgeInputBinding((ConstraintLayout) rootView,
                parentLayout, approxDateInputLayout, approxMileageInputLayout,
                approxMileageValue, exactDayInputLayout, oldAsVehicleLabel,
                orBottomLabel, orLabel, tireGroup, tiresCheckbox);
    }
}
