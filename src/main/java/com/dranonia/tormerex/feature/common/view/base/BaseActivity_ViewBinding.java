/*
 * Binds the base activity's coordinatorLayout field, looking it up as optional so a layout without
 * that id leaves the field null instead of failing. Unbind nulls the field and throws if called
 * again. Subclass bindings call this constructor and this unbind through super.
 */
package com.dranonia.tormerex.feature.common.view.base;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity activity, View source) {
        this.target = activity;
        activity.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout,
                "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        BaseActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.coordinatorLayout = null;
    }
}
