/*
 * Holds the views of the fragment_schedule layout: a LinearLayout root and seven required
 * children. These cover the app bar, the progress indicators, the swipe-refresh container, a
 * sub-content frame and the toolbar with its text. inflate inflates the layout, optionally
 * attaches it, then calls bind; callers may also call bind directly on an existing view tree. The
 * public constructor does no checks of its own, so only bind guarantees that every field holds a
 * found view.
 */
package com.dranonia.tormerex.databinding;

import com.dranonia.tormerex.R;

/**
 * View binding for the schedule fragment layout. Every child view is required, and bind fails if
 * any is absent.
 */
public final class FragmentScheduleBinding implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot returns this same LinearLayout, so the field and getRoot always agree.
     */
    public final android.widget.LinearLayout rootView;

    /**
     * Several field names differ from the ids used in bind: appBar/appbar,
     * composeProgressBar/carfoxProgressBar, swipeRefreshLayout/srLayout, subContent/subcontent and
     * toolbarText/toolbar_text. Renaming an id in the layout therefore means editing bind, not
     * just the field.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.compose.ui.platform.ComposeView composeProgressBar;
    public final com.dranonia.tormerex.feature.widget.DranoniaProgressView progressView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.FrameLayout subContent;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarText;

    /**
     * Takes the views as given, with no null or type checks, so a caller that skips bind must
     * supply the found views itself.
     */
    public FragmentScheduleBinding(android.widget.LinearLayout rootView,
            com.google.android.material.appbar.AppBarLayout appBar,
            androidx.compose.ui.platform.ComposeView composeProgressBar,
            com.dranonia.tormerex.feature.widget.DranoniaProgressView progressView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            android.widget.FrameLayout subContent,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView toolbarText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.composeProgressBar = composeProgressBar;
        this.progressView = progressView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.subContent = subContent;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent. To inflate detached, pass null with attachToParent
     * false.
     */
    public static FragmentScheduleBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand, so parent only supplies layout params. parent may
        // be null only when attachToParent is false.
        android.view.View root = inflater.inflate(com.dranonia.tormerex.R.layout.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentScheduleBinding bind(android.view.View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out reports the first missing view.
        // Lookups run in field order.
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // This is the same carfoxProgressBar id that the repair and schedule_il bindings look
            // up. Since the lookup searches only under this rootView, it finds the view from this
            // layout.
            id = R.id.carfoxProgressBar;
            androidx.compose.ui.platform.ComposeView composeProgressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (composeProgressBar == null) {
                break missingId;
            }

            id = R.id.progressView;
            com.dranonia.tormerex.feature.widget.DranoniaProgressView progressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.srLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view under this id that is not a FrameLayout
            // makes the assignment throw ClassCastException instead of breaking out.
            id = R.id.subcontent;
            android.widget.FrameLayout subContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_text;
            android.widget.TextView toolbarText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new FragmentScheduleBinding((android.widget.LinearLayout) rootView, appBar,
                    composeProgressBar, progressView, swipeRefreshLayout, subContent, toolbar,
                    toolbarText);
        }
        // Example: if the layout has appbar and carfoxProgressBar but no progressView, id holds
        // R.id.progressView here and the message names that resource. srLayout and the later ids
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException naming the resource, never as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
