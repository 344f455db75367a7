/*
 * Holds typed references to the find-shops screen's views. inflate builds the layout tree, then
 * bind looks up each required child by id and either builds this holder or throws. The root must
 * be a LinearLayout because bind casts it. The list status child is wrapped in its own
 * ListStatusBinding so its inner views are reachable too. Every field is final and points into the
 * one inflated tree.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFindShopsBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ListStatusBinding listStatus;
    public final EpoxyRecyclerView recyclerView;
    /**
     * Filled from the view whose id is searchBarsLayout.
     */
    public final SearchCompoundView searchBars;
    public final MaterialToolbar toolbar;
    /**
     * The same object getRoot returns; if the view passed to bind is not a LinearLayout, the cast
     * throws ClassCastException.
     */
    public final LinearLayout rootView;

    public ActivityFindShopsBinding(LinearLayout rootView,
                                    AppBarLayout appBar,
                                    ListStatusBinding listStatus,
                                    EpoxyRecyclerView recyclerView,
                                    SearchCompoundView searchBars,
                                    MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.listStatus = listStatus;
        this.recyclerView = recyclerView;
        this.searchBars = searchBars;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindShopsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is created detached and gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityFindShopsBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for the parent's type; addView then attaches only on request. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_find_shops, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFindShopsBinding bind(View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found.
        // Checks run in the order appbar, listStatus, recyclerView, searchBarsLayout, toolbar, so
        // only the first missing view is reported.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.listStatus;
            View listStatus = ViewBindings.findChildViewById(rootView, id);
            if (listStatus == null) {
                break missingId;
            }
            // Wraps the found include root so its inner views get their own typed holder.
            ListStatusBinding binding_listStatus = ListStatusBinding.bind(listStatus);

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchBarsLayout;
            SearchCompoundView searchBarsLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarsLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityFindShopsBinding((LinearLayout) rootView, appBar,
                    binding_listStatus, recyclerView, searchBarsLayout, toolbar);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
