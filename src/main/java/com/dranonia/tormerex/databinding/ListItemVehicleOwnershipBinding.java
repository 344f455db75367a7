/*
 * Binds the list_item_vehicle_ownership layout: a root ConstraintLayout, a RadioGroup with two
 * RadioButtons, and a TextView. bind casts the root first, then looks up four children in order,
 * stopping at the first missing one with an error naming it. The root is reused as
 * containerLayout, so that field has no lookup of its own. inflate builds the tree and hands its
 * root to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListItemVehicleOwnershipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Set from the root when built by bind, so this refers to the same ConstraintLayout as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RadioGroup decisionGroup;

    @NonNull
    public final RadioButton deleteRadioButton;

    @NonNull
    public final RadioButton ownRadioButton;

    @NonNull
    public final TextView vehicleDescriptionText;

    /**
     * Stores the views as given; only bind ensures rootView and containerLayout are the same
     * object and that each child was found.
     */
    public ListItemVehicleOwnershipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull RadioGroup decisionGroup,
            @NonNull RadioButton deleteRadioButton, @NonNull RadioButton ownRadioButton,
            @NonNull TextView vehicleDescriptionText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.decisionGroup = decisionGroup;
        this.deleteRadioButton = deleteRadioButton;
        this.ownRadioButton = ownRadioButton;
        this.vehicleDescriptionText = vehicleDescriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemVehicleOwnershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attachment to parent happens below only when requested, and
        // with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_vehicle_ownership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemVehicleOwnershipBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with the id that was looked up last.
        int id;
        missingId: {
            // The root is cast once here, before any lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException even when children are also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups run in order (decisionGroup, deleteRadioButton, ownRadioButton,
            // vehicleDescriptionText); when several are missing, only the first one is reported.
            id = R.id.decisionGroup;
            RadioGroup decisionGroup = ViewBindings.findChildViewById(rootView, id);
            if (decisionGroup == null) {
                break missingId;
            }

            id = R.id.deleteRadioButton;
            RadioButton deleteRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteRadioButton == null) {
                break missingId;
            }

            id = R.id.ownRadioButton;
            RadioButton ownRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ownRadioButton == null) {
                break missingId;
            }

            id = R.id.vehicleDescriptionText;
            TextView vehicleDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDescriptionText == null) {
                break missingId;
            }

            // rootLayout is passed twice, filling both rootView and containerLayout with one
            // object.
            return new ListItemVehicleOwnershipBinding(rootLayout, rootLayout, decisionGroup,
                    deleteRadioButton, ownRadioButton, vehicleDescriptionText);
        }
        // The numeric id is turned into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
