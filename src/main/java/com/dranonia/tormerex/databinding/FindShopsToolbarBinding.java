/*
 * Concrete data binding for the find-shops toolbar layout, with three views: the root app bar, the
 * toolbar and the search bars. It declares no variables. mDirtyFlags only tracks whether a rebind
 * is pending, and executeBindings just clears it. All flag reads and writes take the instance
 * lock.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class FindShopsToolbarBinding extends SearchToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: the toolbar goes to 1 and searchBarsLayout to
     * 2, and the root fills slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.searchBarsLayout, 2);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work until executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    public FindShopsToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the view tree, using sViewsWithIds to place
        // each id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 3, sIncludes, sViewsWithIds));
    }

    public FindShopsToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by type: 0 is the root app bar, 2 the search bars and 1 the toolbar, in
        // the order the superclass expects.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], (SearchCompoundView) bindings[2],
                (MaterialToolbar) bindings[1]);
        // Clears the root's tag before setRootTag stores this binding on it.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so nothing is stored; it returns true for any id.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending before requestRebind schedules one.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;

    }
}
