/*
 * Holds typed references to a ConstraintLayout screen with an app bar, a toolbar and a
 * ComposeView. The ComposeView is a bridge into Jetpack Compose content. bind checks appbar,
 * composeView and toolbar in that order and throws a NullPointerException naming the first one
 * missing. Inflation uses the fragment_driving_conditions layout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DrivingConditionsBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * The ComposeView from the layout; callers put Compose UI into it.
     */
    public final ComposeView composeView;
    public final Toolbar toolbar;
    public final ConstraintLayout rootView;

    public DrivingConditionsBinding(ConstraintLayout rootView,
                                    AppBarLayout appBar, ComposeView composeView,
                                    Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DrivingConditionsBinding bind(View rootView) {
        // Holds the id being checked, so a break reports exactly the view that was not found.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DrivingConditionsBinding((ConstraintLayout) rootView, appBar, composeView,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DrivingConditionsBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the view comes back detached.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Named inflateWithParent rather than inflate, so callers with a container must use this name.
     */
    public static DrivingConditionsBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; addView runs when attachToParent is true, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_driving_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
