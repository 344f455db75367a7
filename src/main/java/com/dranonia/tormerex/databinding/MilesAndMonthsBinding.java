/*
 * Binds the activity_glovebox_miles_and_months screen, whose CoordinatorLayout root holds a
 * swipe-to-refresh container, a progress indicator hosted by Compose, and mileage and month labels
 * and values. The one-argument inflate passes no parent, and the three-argument inflate inflates
 * the layout and attaches it if asked; both end in bind. bind resolves nine children by ID in a
 * fixed order and throws a NullPointerException naming the first one missing. Otherwise it returns
 * a binding whose fields are all non-null, with root and parentLayout referring to the same view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class MilesAndMonthsBinding implements ViewBinding {
    public final TextView mileageLabel;

    public final LinearLayout mileageLayout;

    public final TextView milesAndMonthsMsg;

    public final TextView milesValue;

    public final LinearLayout monthsLayout;

    public final TextView monthsValue;

    public final TextView recommendedValuesMsg;

    /**
     * A ComposeView, so the progress indicator is drawn by the Compose content set on it, not by a
     * ProgressBar widget. bind finds it under an ID whose name differs from this field's name.
     */
    public final ComposeView progressBar;

    /**
     * The same view as root; bind casts rootView for both.
     */
    public final CoordinatorLayout parentLayout;

    public final CoordinatorLayout root;

    /**
     * SwipeRefreshLayout reports a pull gesture through its refresh listener and keeps showing its
     * own spinner until setRefreshing(false) is called.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The arguments come in the order root, progressBar, parentLayout, then the rest, which
     * matches the call at the end of bind rather than the field order.
     */
    public MilesAndMonthsBinding(CoordinatorLayout root, ComposeView progressBar,
            CoordinatorLayout parentLayout, TextView mileageLabel,
            LinearLayout mileageLayout, TextView milesAndMonthsMsg,
            TextView milesValue, LinearLayout monthsLayout,
            TextView monthsValue, TextView recommendedValuesMsg,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.parentLayout = parentLayout;
        this.mileageLabel = mileageLabel;
        this.mileageLayout = mileageLayout;
        this.milesAndMonthsMsg = milesAndMonthsMsg;
        this.milesValue = milesValue;
        this.monthsLayout = monthsLayout;
        this.monthsValue = monthsValue;
        this.recommendedValuesMsg = recommendedValuesMsg;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * For callers with no parent: passing null means the root's layout_ attributes from XML are
     * dropped by the inflater.
     */
    public static MilesAndMonthsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MilesAndMonthsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root even when a parent is given; the view
        // is attached below only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.activity_glovebox_miles_and_months, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The CoordinatorLayout cast follows the first lookup, so a missing progress view is reported
     * before a root of the wrong type.
     */
    public static MilesAndMonthsBinding bind(View rootView) {
        int id = R.id.carfoxProgressBar;
        ComposeView progressBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;
        id = R.id.mileageLabel;
        TextView mileageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (mileageLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.mileageLayout;
        LinearLayout mileageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (mileageLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.milesAndMonthsMsg;
        TextView milesAndMonthsMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (milesAndMonthsMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.milesValue;
        TextView milesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (milesValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.monthsLayout;
        LinearLayout monthsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (monthsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.monthsValue;
        TextView monthsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (monthsValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recommendedValuesMsg;
        TextView recommendedValuesMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (recommendedValuesMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is cast again for root; parentLayout already holds the same reference.
        return new MilesAndMonthsBinding((CoordinatorLayout)
        rootView, progressBar, parentLayout, mileageLabel, mileageLayout,
                milesAndMonthsMsg, milesValue, monthsLayout, monthsValue,
                recommendedValuesMsg, swipeRefreshLayout);
    }
}
