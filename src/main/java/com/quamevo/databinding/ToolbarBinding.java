/*
 * Binds a toolbar layout whose root is an AppBarLayout holding a Toolbar and an ImageView. The
 * root is cast first, then the two children are found by id. ActivityStartupBinding.bind calls
 * this for its auth0ActionBar view.
 */
package com.quamevo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding implements ViewBinding {
    public final AppBarLayout root;


    public final AppBarLayout appBarLayout;

    public final Toolbar toolbar;

    public final ImageView toolbarImage;

    public ToolbarBinding(AppBarLayout a, AppBarLayout b, Toolbar c, ImageView d) {
        this.root = a;
        this.appBarLayout = b;
        this.toolbar = c;
        this.toolbarImage = d;
    }

    @Override
    public AppBarLayout getRoot() {
        return this.root;
    }

    public static ToolbarBinding bind(View rootView) {
        // This cast runs before any lookup, so a root of another type throws ClassCastException
        // rather than the missing-view message.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        // id holds the view currently looked up, so a missing one can be reported
        int id = com.quamevo.IdRes.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = com.quamevo.IdRes.toolbarImage;
            ImageView toolbarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage != null) {
                // The same AppBarLayout fills both root and appBarLayout, so a binding built here
                // has both fields pointing to one object.
                return new ToolbarBinding(appBarLayout, appBarLayout,
                    toolbar, toolbarImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
