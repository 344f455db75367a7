/*
 * Binds the landing layout, whose CoordinatorLayout root holds a Compose progress view, a message
 * TextView and a SwipeRefreshLayout. bind looks these up by ID in that order and throws on the
 * first one missing. inflate creates the view without attaching it before binding. The root is
 * kept as both rootView and layout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityLandingBinding implements androidx.viewbinding.ViewBinding {
    public final ComposeView carfoxProgressBar;
    public final CoordinatorLayout layout;
    public final TextView message;
    public final CoordinatorLayout rootView;
    public final SwipeRefreshLayout srLayout;

    @Override
    // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The same root arrives twice, as rootView2 and layout2, because bind passes one cast object
     * for both.
     */
    public ActivityLandingBinding(CoordinatorLayout rootView2, ComposeView carfoxProgressBar2, CoordinatorLayout layout2, TextView message2, SwipeRefreshLayout srLayout2) {
        this.rootView = rootView2;
        this.carfoxProgressBar = carfoxProgressBar2;
        this.layout = layout2;
        this.message = message2;
        this.srLayout = srLayout2;
    }

    public static ActivityLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately so bind gets the inflated root rather than parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLandingBinding bind(View rootView2) {
        int i = R.id.carfoxProgressBar;
        ComposeView carfoxProgressBar2 = (ComposeView) ViewBindings.findChildViewById(rootView2, R.id.carfoxProgressBar);
        if (carfoxProgressBar2 != null) {
            // The cast comes after the progress-bar lookup and before the rest, so a root of
            // another type fails here with a ClassCastException.
            CoordinatorLayout layout2 = (CoordinatorLayout) rootView2;
            i = R.id.message;
            TextView message2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.message);
            if (message2 != null) {
                i = R.id.srLayout;
                SwipeRefreshLayout srLayout2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView2, R.id.srLayout);
                if (srLayout2 != null) {
                    return new ActivityLandingBinding(layout2, carfoxProgressBar2, layout2, message2, srLayout2);
                }
            }
        }
        // Example: with the progress view and message present but no srLayout, i is R.id.srLayout
        // and the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
