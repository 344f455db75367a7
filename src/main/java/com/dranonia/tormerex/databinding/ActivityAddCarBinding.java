/*
 * Binds the add-car layout. inflate creates the view tree without attaching it and calls bind.
 * bind requires a FrameLayout with ID content and a toolbar view whose own binding comes from
 * AppbarToolbarBinding.bind. The root serves as both rootView and rootLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityAddCarBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout content;
    public final CoordinatorLayout rootLayout;
    public final AppbarToolbarBinding toolbar;

    @Override
    // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public ActivityAddCarBinding(CoordinatorLayout rootView2, FrameLayout content2, CoordinatorLayout rootLayout2, AppbarToolbarBinding toolbar2) {
        this.rootView = rootView2;
        this.content = content2;
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
    }

    public static ActivityAddCarBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any parent,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAddCarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use it for layout params while the attach
        // happens on the next line. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_a_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddCarBinding bind(View rootView2) {
        int i = R.id.content;
        FrameLayout content2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.content);
        if (content2 != null) {
            // The cast comes before the toolbar lookup, so a root that is not a CoordinatorLayout
            // throws here even when the toolbar is present.
            CoordinatorLayout rootLayout2 = (CoordinatorLayout) rootView2;
            View toolbarView = ViewBindings.findChildViewById(rootView2, R.id.toolbarAddCarActivity);
            if (toolbarView != null) {
                return new ActivityAddCarBinding((CoordinatorLayout) rootView2, content2, rootLayout2, AppbarToolbarBinding.bind(toolbarView));
            }
            // i is set only after the toolbar lookup fails. If content was missing, i still holds
            // R.id.content when the exception below is built.
            i = R.id.toolbarAddCarActivity;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
