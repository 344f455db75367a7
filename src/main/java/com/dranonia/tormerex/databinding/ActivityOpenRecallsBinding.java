/*
 * Binds the open recalls layout into typed fields: a compose view, a progress view, a recycler
 * view, a swipe-refresh layout and a status text view, with the root held twice. There is no
 * one-argument inflate, so callers pass a parent and an attach flag or call bind on a view they
 * already have. bind checks each child in declaration order and throws on the first one missing,
 * naming it in the message.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;

/**
 * View binding for the open recalls screen. layout is the root itself, and both the ComposeView
 * and the DranoniaProgressView are required.
 */
public final class ActivityOpenRecallsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Checked first in bind, so when it is missing together with later views the error names this
     * one.
     */
    @NonNull
    public final ComposeView carfoxProgressBar;

    @NonNull
    public final CoordinatorLayout layout;

    @NonNull
    public final DranoniaProgressView progressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout srLayout;

    @NonNull
    public final TextView statusListTextView;

    /**
     * Assigns the views as passed; bind is the path that checks none of them is null.
     */
    public ActivityOpenRecallsBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView carfoxProgressBar,
                                      @NonNull CoordinatorLayout layout, @NonNull DranoniaProgressView progressView,
                                      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srLayout,
                                      @NonNull TextView statusListTextView) {
        this.rootView = rootView;
        this.carfoxProgressBar = carfoxProgressBar;
        this.layout = layout;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.srLayout = srLayout;
        this.statusListTextView = statusListTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenRecallsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater always gets false; the parent, if any, only supplies layout params until
        // the optional addView below.
        View root = inflater.inflate(R.layout.activity_open_recalls, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenRecallsBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.carfoxProgressBar;
            // A view that exists under this id but is of another class makes the cast throw
            // ClassCastException rather than the missing-view error.
            ComposeView carfoxProgressBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (carfoxProgressBar == null) {
                break missingId;
            }

            // This step has no lookup and no break; a root of another type throws
            // ClassCastException here, after only the first child was checked.
            CoordinatorLayout layout = (CoordinatorLayout) rootView;

            id = R.id.progressView;
            DranoniaProgressView progressView = (DranoniaProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.srLayout;
            SwipeRefreshLayout srLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srLayout == null) {
                break missingId;
            }

            id = R.id.statusListTextView;
            TextView statusListTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusListTextView == null) {
                break missingId;
            }

            // rootView is cast again instead of reusing layout; both arguments are the same
            // object.
            return new ActivityOpenRecallsBinding((CoordinatorLayout) rootView, carfoxProgressBar, layout, progressView,
                    recyclerView, srLayout, statusListTextView);
        }
        // Builds the message from the resource name of the id that failed, then throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
