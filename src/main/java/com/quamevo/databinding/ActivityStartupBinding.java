/*
 * Binds the startup layout to typed fields. inflate builds the view tree from
 * LayoutRes.activity_startup and passes its root to bind, which finds the toolbar include and
 * three ComposeViews by id and hands them to the constructor. The toolbar is bound through
 * ToolbarBinding.bind, so its children are checked too. A missing view ends bind with a
 * NullPointerException naming the id that failed.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStartupBinding implements ViewBinding {
    public final ConstraintLayout root;


    public final ComposeView deletePopUpDialog;

    public final ComposeView notificationPermissionsRationale;

    public final ComposeView progressView;

    public final ToolbarBinding toolbarBinding;

    public ActivityStartupBinding(ConstraintLayout a, ToolbarBinding b, ComposeView c,
         ComposeView d, ComposeView e) {
        this.root = a;
        this.toolbarBinding = b;
        this.deletePopUpDialog = c;
        this.notificationPermissionsRationale = d;
        this.progressView = e;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityStartupBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is inflated without parent layout params and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    public static ActivityStartupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than parent,
        // which is what bind needs; the root is then added by hand. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(com.quamevo.LayoutRes.activity_startup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStartupBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = com.quamevo.IdRes.auth0ActionBar;
        // ToolbarBinding.bind runs before the other lookups, so a toolbar missing its own child
        // throws naming that child's id, even if views further down are also missing.
        View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBinding != null) {
            ToolbarBinding toolbarBindingBind = ToolbarBinding.bind(toolbarBinding);
            id = com.quamevo.IdRes.deletePopUpDialog;
            ComposeView deletePopUpDialog = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (deletePopUpDialog != null) {
                id = com.quamevo.IdRes.notificationPermissionsRationale;
                ComposeView notificationPermissionsRationale = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (notificationPermissionsRationale != null) {
                    id = com.quamevo.IdRes.progressView;
                    ComposeView progressView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                    if (progressView != null) {
                        return new ActivityStartupBinding((ConstraintLayout) rootView,
                            toolbarBindingBind,
                            deletePopUpDialog,
                            notificationPermissionsRationale,
                            progressView);
                    }
                }
            }
        }
        // id is set just before each lookup, so it names the first view that came back null. If
        // only progressView is missing, the message carries the resource name for
        // IdRes.progressView.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
