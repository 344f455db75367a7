/*
 * Wraps an inflated screen layout whose CoordinatorLayout root holds a progress ComposeView, a
 * RecyclerView, a status TextView and a SwipeRefreshLayout, and keeps them as final fields. Both
 * inflate overloads create the view tree and hand its root to bind. bind checks each required
 * child and fails at once with the resource name of the first one it cannot find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for {@code R.layout.activity_recycler_view}.
 */
public final class ActivityRecyclerViewBinding implements ViewBinding {
    /**
     * Progress indicator hosted in a ComposeView, found under R.id.carfoxProgressBar.
     */
    @NonNull
    public final ComposeView carfoxProgressBar;

    // The root view, exposed a second time under its own name.
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    @UiThread
    public static ActivityRecyclerViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a nested check fails and control falls
        // through to the throw, it still holds the id that was not found; e.g. if screenStatusText
        // is absent, id is R.id.screenStatusText when the message is built.
        int id = R.id.carfoxProgressBar;
        ComposeView carfoxProgressBar = ViewBindings.findChildViewById(view, id);
        if (carfoxProgressBar != null) {
            // The root is cast rather than looked up; a root of another type throws
            // ClassCastException here, before recyclerView and the later children are checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.screenStatusText;
                TextView screenStatusText = ViewBindings.findChildViewById(view, id);
                if (screenStatusText != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout =
                            ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        return new ActivityRecyclerViewBinding(
                                coordinatorLayout,
                                carfoxProgressBar,
                                coordinatorLayout,
                                recyclerView,
                                screenStatusText,
                                swipeRefreshLayout);
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails; getResourceName turns the numeric
        // id into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                + missingId);
    }

    @NonNull
    public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @UiThread
    public static ActivityRecyclerViewBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewRoot,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than the parent, while
        // the parent still supplies layout params; attaching is done separately below when asked
        // for.
        View view = layoutInflater.inflate(R.layout.activity_recycler_view, viewRoot, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires viewRoot to be non-null.
            viewRoot.addView(view);
        }
        return bind(view);
    }

    /**
     * Takes the root twice, as rootLayout and as coordinatorLayout; bind passes the same
     * CoordinatorLayout in both positions.
     */
    public ActivityRecyclerViewBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ComposeView carfoxProgressBar,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView screenStatusText,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = rootLayout;
        this.carfoxProgressBar = carfoxProgressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.screenStatusText = screenStatusText;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public final TextView screenStatusText;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returned by getRoot; bind casts it from the view it was given.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
