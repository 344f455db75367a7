/*
 * Concrete data binding whose layout has a single view, the root, and no variables. It only tracks
 * whether a rebind is pending. Every flag access takes the instance lock, and executeBindings
 * clears the flag without touching the view.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding extends BaseViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because the root is the only view bound, so mapBindings needs no id table.
        sViewsWithIds = null;
    }

    /**
     * The root view itself, taken from slot 0 of the bindings array.
     */
    public final View mboundView0;

    public long mDirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Requests a one-slot bindings array, enough for the root alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count passed to the superclass is 0, since nothing here is observable.
     */
    public ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id without storing anything, because the layout has no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that hasPendingBindings and invalidateAll use keeps the flag reads and writes consistent
        // across threads.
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
            // Sets a pending flag, so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int rebindIndex) {
        // Always false, since no observable fields are registered.
        return false;

    }
}
