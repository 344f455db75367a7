/*
 * Binds the activity_shop_more_info screen: a CoordinatorLayout root with a progress indicator
 * hosted by Compose, a swipe-to-refresh container and an Epoxy recycler view. Both inflate
 * overloads end in bind. bind resolves the three children by ID, throws a NullPointerException
 * naming the first one missing, and returns a binding whose root and parentLayout are the same
 * view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;

public final class ShopMoreInfoBinding implements ViewBinding {

    public final ComposeView progressBar;

    public final CoordinatorLayout parentLayout;

    /**
     * EpoxyRecyclerView is a RecyclerView from the Epoxy library that can build its rows from
     * Epoxy models instead of a hand-written adapter.
     */
    public final EpoxyRecyclerView recyclerView;

    public final CoordinatorLayout root;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public ShopMoreInfoBinding(CoordinatorLayout root, ComposeView progressBar,
            CoordinatorLayout parentLayout,
            EpoxyRecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.parentLayout = parentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Passes a null parent, so the inflater drops the root's layout_ attributes from XML.
     */
    public static ShopMoreInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShopMoreInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_shop_more_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * progressBar is looked up under an ID whose name differs from the field's, the same ID that
     * MilesAndMonthsBinding uses for its progress view.
     */
    public static ShopMoreInfoBinding bind(View rootView) {
        int id = R.id.carfoxProgressBar;
        ComposeView progressBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast sits after the first lookup, so a root that is not a CoordinatorLayout throws
        // ClassCastException only once the progress view has been found.
        CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;
        id = R.id.recyclerView;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ShopMoreInfoBinding((CoordinatorLayout) rootView,
                progressBar, parentLayout, recyclerView, swipeRefreshLayout);
    }
}
