/*
 * Binds the views of one inflated layout whose root is a CoordinatorLayout into typed final
 * fields, and fails fast if any required child is absent. inflate turns the layout resource into a
 * detached view tree, optionally adds it to a parent, and hands it to bind. bind looks up fourteen
 * children by id in a fixed order and wraps the included toolbar in its own
 * AppbarToolbarMultilinedBinding. It calls the constructor only after every lookup succeeds, and
 * getRoot returns that same root view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * Holds the views of the activity_edit_dranonia_record layout. Every field is set once by bind and
 * is non-null after a successful bind.
 */
public final class ActivityEditDranoniaRecordBinding implements ViewBinding {
    /**
     * Holds the same object as coordinatorLayout: both are the rootView given to bind, cast to
     * CoordinatorLayout.
     */
    public final CoordinatorLayout root;

    public final RecyclerView addServiceRecyclerview;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView dateLabel;

    public final TextView dateTextview;

    public final View dateView;

    /**
     * Not a view but the binding made by AppbarToolbarMultilinedBinding.bind from the child found
     * under id editDranoniaRecordToolbar.
     */
    public final AppbarToolbarMultilinedBinding editDranoniaRecordToolbar;

    public final TextView mileageLabel;

    public final TextView mileageTextview;

    public final View mileageView;

    public final Button saveBtn;

    public final NestedScrollView scrollView;

    public final TextView servicesPerformedTextview;

    public final TextView shopNameLabel;

    public final TextView shopNameTextview;

    public final View shopNameView;

    /**
     * Stores the references as given, with no lookup or null check, so a caller who skips bind
     * must itself pass views from one inflated layout.
     */
    public ActivityEditDranoniaRecordBinding(CoordinatorLayout root, RecyclerView addServiceRecyclerview,
            CoordinatorLayout coordinatorLayout, TextView dateLabel, TextView dateTextview, View dateView,
            AppbarToolbarMultilinedBinding editDranoniaRecordToolbar, TextView mileageLabel,
            TextView mileageTextview, View mileageView, Button saveBtn, NestedScrollView scrollView,
            TextView servicesPerformedTextview, TextView shopNameLabel, TextView shopNameTextview,
            View shopNameView) {
        this.root = root;
        this.addServiceRecyclerview = addServiceRecyclerview;
        this.coordinatorLayout = coordinatorLayout;
        this.dateLabel = dateLabel;
        this.dateTextview = dateTextview;
        this.dateView = dateView;
        this.editDranoniaRecordToolbar = editDranoniaRecordToolbar;
        this.mileageLabel = mileageLabel;
        this.mileageTextview = mileageTextview;
        this.mileageView = mileageView;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.servicesPerformedTextview = servicesPerformedTextview;
        this.shopNameLabel = shopNameLabel;
        this.shopNameTextview = shopNameTextview;
        this.shopNameView = shopNameView;
    }

    /**
     * Each step assigns id first and then searches. When a lookup returns null, control falls out
     * of the nested ifs with id naming that view, and no later view is searched. For example, if
     * date_label is absent, id equals R.id.date_label at the throw, the message ends with that
     * id's full resource name, and the toolbar and later children are never looked up.
     */
    public static ActivityEditDranoniaRecordBinding bind(View rootView) {
        int id = R.id.add_service_recyclerview;
        RecyclerView addServiceRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (addServiceRecyclerview != null) {
            // The cast runs as soon as the first child is found, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException rather than with the
            // missing-view message.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.date_label;
            TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel != null) {
                id = R.id.date_textview;
                TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
                if (dateTextview != null) {
                    id = R.id.date_view;
                    View dateView = ViewBindings.findChildViewById(rootView, id);
                    if (dateView != null) {
                        id = R.id.editDranoniaRecordToolbar;
                        View editDranoniaRecordToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (editDranoniaRecordToolbar != null) {
                            // The included toolbar view is bound at once through data binding
                            // against the appbar_toolbar_multilined layout, before the mileage and
                            // later lookups run.
                            AppbarToolbarMultilinedBinding editDranoniaRecordToolbarBinding = AppbarToolbarMultilinedBinding.bind(editDranoniaRecordToolbar);
                            id = R.id.mileage_label;
                            TextView mileageLabel = ViewBindings.findChildViewById(rootView, id);
                            if (mileageLabel != null) {
                                id = R.id.mileage_textview;
                                TextView mileageTextview = ViewBindings.findChildViewById(rootView, id);
                                if (mileageTextview != null) {
                                    id = R.id.mileage_view;
                                    View mileageView = ViewBindings.findChildViewById(rootView, id);
                                    if (mileageView != null) {
                                        id = R.id.saveBtn;
                                        Button saveBtn = ViewBindings.findChildViewById(rootView, id);
                                        if (saveBtn != null) {
                                            id = R.id.scrollView;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.services_performed_textview;
                                                TextView servicesPerformedTextview = ViewBindings.findChildViewById(rootView, id);
                                                if (servicesPerformedTextview != null) {
                                                    id = R.id.shop_name_label;
                                                    TextView shopNameLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (shopNameLabel != null) {
                                                        id = R.id.shop_name_textview;
                                                        TextView shopNameTextview = ViewBindings.findChildViewById(rootView, id);
                                                        if (shopNameTextview != null) {
                                                            id = R.id.shop_name_view;
                                                            View shopNameView = ViewBindings.findChildViewById(rootView, id);
                                                            if (shopNameView != null) {
                                                                // rootView is passed twice, filling both root and
                                                                // coordinatorLayout.
                                                                return new ActivityEditDranoniaRecordBinding((CoordinatorLayout) rootView, addServiceRecyclerview, coordinatorLayout, dateLabel, dateTextview, dateView, editDranoniaRecordToolbarBinding, mileageLabel, mileageTextview, mileageView, saveBtn, scrollView, servicesPerformedTextview, shopNameLabel, shopNameTextview, shopNameView);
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
        }
        // Reached only when some lookup returned null; id then holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever receives a binding with unset views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityEditDranoniaRecordBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attaches nowhere, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    public static ActivityEditDranoniaRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so that inflate returns the layout's own root, which bind
        // requires; a given parent only supplies layout params for that root here.
        View root = inflater.inflate(R.layout.activity_edit_dranonia_record, parent, false);
        // Attaching by hand keeps the same root for bind; parent must be non-null when
        // attachToParent is true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already
        // attached to parent.
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Covariant override of ViewBinding.getRoot returning the CoordinatorLayout.
        return root;
    }
}
