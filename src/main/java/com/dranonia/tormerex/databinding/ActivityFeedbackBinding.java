/*
 * Holds typed references to the views of the feedback activity layout: a coordinator root, an
 * included toolbar layout wrapped in its own binding, a frame layout and a fragment container.
 * inflate builds the layout and hands its root to bind, and callers that already hold the view can
 * call bind directly. bind looks up each required child by id and throws instead of returning a
 * binding with a missing view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The same object as rootView; bind fills both from a single cast of the root.
     */
    @NonNull
    public final CoordinatorLayout rootAlias;

    /**
     * A binding rather than a view; its root is the view found under the feedback_toolbar id.
     */
    @NonNull
    public final AppbarToolbarBinding feedbackToolbar;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final FragmentContainerView navHost;

    public ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout rootAlias,
                                   @NonNull AppbarToolbarBinding feedbackToolbar, @NonNull FrameLayout mainLayout,
                                   @NonNull FragmentContainerView navHost) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.feedbackToolbar = feedbackToolbar;
        this.mainLayout = mainLayout;
        this.navHost = navHost;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater always gets false so the parent only supplies layout params, and attaching
        // is done by addView below; with attachToParent true, a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failed lookup that breaks out of
        // the labelled block leaves exactly that id for the error message.
        int id;
        missingId: {
            // Needs no lookup, but throws ClassCastException if the layout root is not a
            // CoordinatorLayout.
            CoordinatorLayout rootAlias = (CoordinatorLayout) rootView;

            id = R.id.feedback_toolbar;
            View feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackToolbar == null) {
                break missingId;
            }
            // The null check runs first, so AppbarToolbarBinding.bind is never handed a null view.
            AppbarToolbarBinding binding_feedbackToolbar = AppbarToolbarBinding.bind(feedbackToolbar);

            id = R.id.main_layout;
            FrameLayout mainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.nav_host;
            FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHost == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((CoordinatorLayout) rootView, rootAlias, binding_feedbackToolbar,
                    mainLayout, navHost);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
