/*
 * Gathers the views of the custom_view_basic_svc_record layout, a ConstraintLayout root with
 * service-record text, two image views and a shop logo, into one object. inflate builds the layout
 * from resources, attaches it if asked, then calls bind, which resolves ten children by ID and
 * builds the binding. bind can also be called directly on a view that was inflated elsewhere. A
 * missing child stops binding with a NullPointerException that names the resource, so every public
 * field of a returned binding is non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class BasicSvcRecordBinding implements ViewBinding {

    public final ImageView itemDetailsBtn;

    public final TextView lastServiceSelfReported;

    public final TextView serviceDateOdometer;

    public final TextView serviceDetails;

    public final TextView serviceSource;

    public final TextView servicesCompleted;

    public final LinearLayout selfReportedView;

    public final TextView shopInvited;

    /**
     * A Fresco image view, so the logo is shown by giving the view an image URI or controller
     * rather than a bitmap.
     */
    public final SimpleDraweeView shopLogo;

    /**
     * This is the root itself, not a child; bind assigns the same cast rootView to this field and
     * to root.
     */
    public final ConstraintLayout parentLayout;

    public final ImageView userIconView;

    public final ConstraintLayout root;

    /**
     * The parameter order differs from the field declaration order, and bind passes its arguments
     * in this constructor order, so changing this list means updating the call at the end of bind.
     */
    public BasicSvcRecordBinding(ConstraintLayout root, ImageView itemDetailsBtn,
            TextView lastServiceSelfReported, LinearLayout selfReportedView,
            TextView serviceDateOdometer, TextView serviceDetails,
            TextView serviceSource, TextView servicesCompleted,
            TextView shopInvited, SimpleDraweeView shopLogo,
            ConstraintLayout parentLayout, ImageView userIconView) {
        this.root = root;
        this.itemDetailsBtn = itemDetailsBtn;
        this.lastServiceSelfReported = lastServiceSelfReported;
        this.selfReportedView = selfReportedView;
        this.serviceDateOdometer = serviceDateOdometer;
        this.serviceDetails = serviceDetails;
        this.serviceSource = serviceSource;
        this.servicesCompleted = servicesCompleted;
        this.shopInvited = shopInvited;
        this.shopLogo = shopLogo;
        this.parentLayout = parentLayout;
        this.userIconView = userIconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with attachToParent false so the inflater returns the new view rather than the
     * parent, while parent is still used to build layout params; the view is then added by hand.
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static BasicSvcRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.custom_view_basic_svc_record, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws for a missing child,
            // the view stays in parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Children are looked up in a fixed order, and the first missing one is the one reported.
     */
    public static BasicSvcRecordBinding bind(View rootView) {
        int id = R.id.itemDetailsBtn;
        ImageView itemDetailsBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemDetailsBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.lastServiceSelfReported;
        TextView lastServiceSelfReported = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lastServiceSelfReported == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selfReportedView;
        LinearLayout selfReportedView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (selfReportedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.serviceDateOdometer;
        TextView serviceDateOdometer = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (serviceDateOdometer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.serviceDetails;
        TextView serviceDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (serviceDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.serviceSource;
        TextView serviceSource = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (serviceSource == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.servicesCompleted;
        TextView servicesCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (servicesCompleted == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shopInvited;
        TextView shopInvited = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (shopInvited == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shopLogo;
        SimpleDraweeView shopLogo =
                (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (shopLogo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // This cast sits after nine lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all of those children have been found.
        ConstraintLayout parentLayout = (ConstraintLayout) rootView;
        id = R.id.userIconView;
        ImageView userIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (userIconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new BasicSvcRecordBinding((ConstraintLayout) rootView,
                itemDetailsBtn, lastServiceSelfReported, selfReportedView,
                serviceDateOdometer, serviceDetails, serviceSource,
                servicesCompleted, shopInvited, shopLogo, parentLayout,
                userIconView);
    }
}
