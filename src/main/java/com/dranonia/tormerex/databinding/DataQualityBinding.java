/*
 * Gives typed access to the activity_data_quality layout, a ConstraintLayout root whose only
 * required child is the included toolbar with ID dataQualityToolbar. bind wraps that child in a
 * nested AppBarToolbarWithTextBinding and throws a NullPointerException naming the ID when it is
 * absent. Both inflate variants create the root and delegate to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DataQualityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarToolbarWithTextBinding toolbar;

    public DataQualityBinding(ConstraintLayout root, AppBarToolbarWithTextBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static DataQualityBinding bind(View view) {
        View toolbar = ViewBindings.findChildViewById(view, R.id.dataQualityToolbar);
        // Only descendants are searched, so a root that is not a ViewGroup also ends in this
        // exception.
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(R.id.dataQualityToolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppBarToolbarWithTextBinding appBarToolbarWithTextBinding = AppBarToolbarWithTextBinding.bind(toolbar);
        return new DataQualityBinding((ConstraintLayout) view, appBarToolbarWithTextBinding);
    }

    public static DataQualityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DataQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets a non-null parent supply layout params while bind still receives
        // the layout root. attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.activity_data_quality, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
