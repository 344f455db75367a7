/*
 * Gives typed access to the activity_no_recall_data layout, a LinearLayout root holding four
 * TextViews and an included toolbar. bind looks up the children in a fixed order and turns the
 * included view into a nested AppbarToolbarBinding as soon as it is found. It builds the binding
 * only when all five are present; otherwise it throws a NullPointerException naming the first
 * missing ID. Both inflate variants create the root and delegate to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class NoRecallDataBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView additionalInfoText;
    /**
     * A nested binding for the included toolbar rather than a view, built from the child with ID
     * include.
     */
    public final AppbarToolbarBinding include;
    public final TextView manufacturerSiteText;
    public final TextView noRecallDataHeaderText;
    public final TextView vehicleText;

    public NoRecallDataBinding(LinearLayout root, TextView additionalInfoText, AppbarToolbarBinding include, TextView manufacturerSiteText, TextView noRecallDataHeaderText, TextView vehicleText) {
        this.root = root;
        this.additionalInfoText = additionalInfoText;
        this.include = include;
        this.manufacturerSiteText = manufacturerSiteText;
        this.noRecallDataHeaderText = noRecallDataHeaderText;
        this.vehicleText = vehicleText;
    }

    public static NoRecallDataBinding bind(View view) {
        // i holds the ID being searched, so after a failed check it names the missing view. If
        // manufacturerSiteText is absent, i is R.id.manufacturerSiteText when control reaches the
        // throw.
        int i = R.id.additionalInfoText;
        TextView additionalInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.additionalInfoText);
        if (additionalInfoText != null) {
            i = R.id.include;
            View include = ViewBindings.findChildViewById(view, R.id.include);
            if (include != null) {
                AppbarToolbarBinding bind = AppbarToolbarBinding.bind(include);
                i = R.id.manufacturerSiteText;
                TextView manufacturerSiteText = (TextView) ViewBindings.findChildViewById(view, R.id.manufacturerSiteText);
                if (manufacturerSiteText != null) {
                    i = R.id.noRecallDataHeaderText;
                    TextView noRecallDataHeaderText = (TextView) ViewBindings.findChildViewById(view, R.id.noRecallDataHeaderText);
                    if (noRecallDataHeaderText != null) {
                        i = R.id.vehicleText;
                        TextView vehicleText = (TextView) ViewBindings.findChildViewById(view, R.id.vehicleText);
                        if (vehicleText != null) {
                            // The root cast throws ClassCastException if the layout's root is not
                            // a LinearLayout.
                            return new NoRecallDataBinding((LinearLayout) view, additionalInfoText, bind, manufacturerSiteText, noRecallDataHeaderText, vehicleText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static NoRecallDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoRecallDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation lets a non-null parent supply layout params while bind receives the
        // layout root itself.
        View view = inflater.inflate(R.layout.activity_no_recall_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
