/*
 * Binds the activity_vehicle_vhr layout: a CoordinatorLayout root holding two text views, a
 * LinearLayout and a WebView. Both inflate overloads build a detached hierarchy and pass it to
 * bind. bind casts the root, finds four children in order and throws with the first missing id's
 * name.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class VehicleVhrBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Not a child lookup: bind stores the root itself here, so it is the same object as rootView.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final TextView vhrCourtesyShop;

    @NonNull
    public final TextView vhrPaidBy;

    @NonNull
    public final LinearLayout vhrTitleInfo;

    @NonNull
    public final WebView vhrView;

    public VehicleVhrBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout container,
            @NonNull TextView vhrCourtesyShop, @NonNull TextView vhrPaidBy, @NonNull LinearLayout vhrTitleInfo,
            @NonNull WebView vhrView) {
        this.rootView = rootView;
        this.container = container;
        this.vhrCourtesyShop = vhrCourtesyShop;
        this.vhrPaidBy = vhrPaidBy;
        this.vhrTitleInfo = vhrTitleInfo;
        this.vhrView = vhrView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleVhrBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes have no parent to resolve against and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleVhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; a true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_vehicle_vhr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleVhrBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a CoordinatorLayout fails with
            // ClassCastException even if all children exist.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            // Search order is courtesy shop, paid by, title info, web view; with the last two
            // missing, the error names vhrTitleInfo.
            id = R.id.vhrCourtesyShop;
            TextView vhrCourtesyShop = ViewBindings.findChildViewById(rootView, id);
            if (vhrCourtesyShop == null) {
                break missingId;
            }

            id = R.id.vhrPaidBy;
            TextView vhrPaidBy = ViewBindings.findChildViewById(rootView, id);
            if (vhrPaidBy == null) {
                break missingId;
            }

            id = R.id.vhrTitleInfo;
            LinearLayout vhrTitleInfo = ViewBindings.findChildViewById(rootView, id);
            if (vhrTitleInfo == null) {
                break missingId;
            }

            id = R.id.vhrView;
            WebView vhrView = ViewBindings.findChildViewById(rootView, id);
            if (vhrView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root fills both rootView and
            // container.
            return new VehicleVhrBinding((CoordinatorLayout) rootView, container, vhrCourtesyShop, vhrPaidBy,
                    vhrTitleInfo, vhrView);
        }
        // id still holds the failed lookup, e.g. R.id.vhrView when only the WebView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
