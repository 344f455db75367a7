/*
 * Wraps the about layout, whose root is a CoordinatorLayout, and exposes the nested about-screen
 * binding beside it. Both inflate overloads build the view tree and then call bind. Only bind
 * looks up children, and it fails fast when the one required child is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class AboutBinding implements ViewBinding {
    public final AboutScreenBinding aboutLayout;
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout rootLayout;

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public AboutBinding(CoordinatorLayout rootView, AboutScreenBinding aboutLayout2, CoordinatorLayout rootLayout2) {
        this.rootView = rootView;
        this.aboutLayout = aboutLayout2;
        this.rootLayout = rootLayout2;
    }

    /**
     * With no parent, the root gets no layout params from a container and is never attached, so
     * the caller must place the returned root itself.
     */
    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and any attaching is done on the next
        // lines. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        View _aboutLayout = ViewBindings.findChildViewById(rootView, R.id.about_layout);
        if (_aboutLayout != null) {
            AboutScreenBinding aboutLayout2 = AboutScreenBinding.bind(_aboutLayout);
            // The same root object fills both rootView and rootLayout, so the two fields always
            // refer to one view.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            return new AboutBinding(coordinatorLayout, aboutLayout2, coordinatorLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.about_layout)));
    }
}
