/*
 * Binds a layout made of an AppBarLayout root and one Toolbar child through data binding, with no
 * variables or observed fields, so its bind pass only clears the dirty flag. The two-argument
 * constructor maps the root's views into a two-slot array and passes it to the three-argument one.
 * That constructor hands both views to the superclass, tags the root and calls invalidateAll to
 * schedule the first pass.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppbarToolbarBindingImpl extends AppbarToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings runs.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 of the mapped array gets the toolbar and slot 0 gets the root, which matches the
        // casts in the three-argument constructor.
        sparseIntArray.put(R.id.toolbar, 1);
    }

    public AppbarToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public AppbarToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], (Toolbar) bindings[1]);
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
