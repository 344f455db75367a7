/*
 * Binds the vehicle-odometer help screen: a ScrollView root holding mileage text fields, a choice
 * between two radio buttons, two action buttons and a nested help footer. inflate creates the view
 * tree and passes it to bind. bind resolves thirteen children in alphabetical order of their ids
 * and wraps the footer in its own HelpFooterBinding. It returns a binding only when every child
 * exists. Callers read the public final fields directly, and each bind call does a fresh lookup of
 * every child.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class HelpVehicleOdometerBinding implements ViewBinding {
    public final TextView currentVehicleAvgMileage;
    public final TextView currentVehicleAvgMileageLabel;
    public final RadioGroup estimatesGroup;
    public final CenteredIconButton goBackButton;
    public final RadioButton letCfxEstimateBtn;
    public final LinearLayout myEstimateLayout;
    public final TextInputEditText myEstimateValue;
    public final TextInputLayout myEstimateValueInputLayout;
    /**
     * The whole form lives under this ScrollView root, and getRoot returns it.
     */
    public final ScrollView rootView;
    public final CenteredIconButton saveChangesBtn;
    /**
     * This is a nested binding for the footer layout rather than a plain View, and the footer's
     * children are reached through its own fields.
     */
    public final HelpFooterBinding stillNeedHelpHolder;
    public final RadioButton useMyEstimateBtn;
    public final TextInputEditText vehicleMileageValue;
    public final TextInputLayout vehicleMileageValueInputLayout;

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The fourteen arguments run in a fixed order: the root, then the thirteen children
     * alphabetically by name. Swapping two of the same type compiles but mis-wires the fields, for
     * example the two CenteredIconButtons, the two RadioButtons or the two TextInputEditTexts.
     */
    public HelpVehicleOdometerBinding(ScrollView rootView, TextView currentVehicleAvgMileage2, TextView currentVehicleAvgMileageLabel2, RadioGroup estimatesGroup2, CenteredIconButton goBackButton2, RadioButton letCfxEstimateBtn2, LinearLayout myEstimateLayout2, TextInputEditText myEstimateValue2, TextInputLayout myEstimateValueInputLayout2, CenteredIconButton saveChangesBtn2, HelpFooterBinding stillNeedHelpHolder2, RadioButton useMyEstimateBtn2, TextInputEditText vehicleMileageValue2, TextInputLayout vehicleMileageValueInputLayout2) {
        this.rootView = rootView;
        this.currentVehicleAvgMileage = currentVehicleAvgMileage2;
        this.currentVehicleAvgMileageLabel = currentVehicleAvgMileageLabel2;
        this.estimatesGroup = estimatesGroup2;
        this.goBackButton = goBackButton2;
        this.letCfxEstimateBtn = letCfxEstimateBtn2;
        this.myEstimateLayout = myEstimateLayout2;
        this.myEstimateValue = myEstimateValue2;
        this.myEstimateValueInputLayout = myEstimateValueInputLayout2;
        this.saveChangesBtn = saveChangesBtn2;
        this.stillNeedHelpHolder = stillNeedHelpHolder2;
        this.useMyEstimateBtn = useMyEstimateBtn2;
        this.vehicleMileageValue = vehicleMileageValue2;
        this.vehicleMileageValueInputLayout = vehicleMileageValueInputLayout2;
    }

    public static HelpVehicleOdometerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because the view is then added with addView.
        View root = inflater.inflate(R.layout.fragment_help_vehicle_odometer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HelpVehicleOdometerBinding bind(View rootView) {
        // id tracks the lookup in progress, so the single throw at the end can name whichever view
        // was missing first. For example, a layout without saveChangesBtn leaves id at
        // R.id.saveChangesBtn and stops before the footer is ever examined.
        int id = R.id.currentVehicleAvgMileage;
        TextView currentVehicleAvgMileage2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentVehicleAvgMileage);
        if (currentVehicleAvgMileage2 != null) {
            id = R.id.currentVehicleAvgMileageLabel;
            TextView currentVehicleAvgMileageLabel2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentVehicleAvgMileageLabel);
            if (currentVehicleAvgMileageLabel2 != null) {
                id = R.id.estimatesGroup;
                RadioGroup estimatesGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.estimatesGroup);
                if (estimatesGroup2 != null) {
                    id = R.id.goBackButton;
                    CenteredIconButton goBackButton2 = (CenteredIconButton) ViewBindings.findChildViewById(rootView, R.id.goBackButton);
                    if (goBackButton2 != null) {
                        id = R.id.letCfxEstimateBtn;
                        RadioButton letCfxEstimateBtn2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.letCfxEstimateBtn);
                        if (letCfxEstimateBtn2 != null) {
                            id = R.id.myEstimateLayout;
                            LinearLayout myEstimateLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.myEstimateLayout);
                            if (myEstimateLayout2 != null) {
                                id = R.id.myEstimateValue;
                                TextInputEditText myEstimateValue2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.myEstimateValue);
                                if (myEstimateValue2 != null) {
                                    id = R.id.myEstimateValueInputLayout;
                                    TextInputLayout myEstimateValueInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.myEstimateValueInputLayout);
                                    if (myEstimateValueInputLayout2 != null) {
                                        id = R.id.saveChangesBtn;
                                        CenteredIconButton saveChangesBtn2 = (CenteredIconButton) ViewBindings.findChildViewById(rootView, R.id.saveChangesBtn);
                                        if (saveChangesBtn2 != null) {
                                            id = R.id.stillNeedHelpHolder;
                                            // The footer is found as a plain View and handed to
                                            // HelpFooterBinding.bind before the last three lookups
                                            // run. Its binding is therefore built even if a later
                                            // child turns out to be missing and this method then
                                            // throws.
                                            View _stillNeedHelpHolder = ViewBindings.findChildViewById(rootView, R.id.stillNeedHelpHolder);
                                            if (_stillNeedHelpHolder != null) {
                                                HelpFooterBinding stillNeedHelpHolder2 = HelpFooterBinding.bind(_stillNeedHelpHolder);
                                                id = R.id.useMyEstimateBtn;
                                                RadioButton useMyEstimateBtn2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.useMyEstimateBtn);
                                                if (useMyEstimateBtn2 != null) {
                                                    id = R.id.vehicleMileageValue;
                                                    TextInputEditText vehicleMileageValue2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.vehicleMileageValue);
                                                    if (vehicleMileageValue2 != null) {
                                                        id = R.id.vehicleMileageValueInputLayout;
                                                        TextInputLayout vehicleMileageValueInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.vehicleMileageValueInputLayout);
                                                        if (vehicleMileageValueInputLayout2 != null) {
                                                            // Casting the root throws ClassCastException if the
                                                            // layout's root is not a ScrollView.
                                                            return new HelpVehicleOdometerBinding((ScrollView) rootView, currentVehicleAvgMileage2, currentVehicleAvgMileageLabel2, estimatesGroup2, goBackButton2, letCfxEstimateBtn2, myEstimateLayout2, myEstimateValue2, myEstimateValueInputLayout2, saveChangesBtn2, stillNeedHelpHolder2, useMyEstimateBtn2, vehicleMileageValue2, vehicleMileageValueInputLayout2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception is a NullPointerException even though the cause is a layout that lacks the
        // expected id, and the message carries the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
