/*
 * Data binding for a layout with one TextView, label, and no variables. The constructor maps the
 * root's views, stores the label, clears its tag and tags the root. It then calls invalidateAll(),
 * which sets the dirty flag and requests a rebind. executeBindings() only clears the flag, so
 * after each pass hasPendingBindings() returns false until invalidateAll() runs again.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLabelBinding extends BindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView label;

    /**
     * The constructor's call to invalidateAll() overwrites this with 1. Bit 1 is the only bit used.
     */
    public long mDirtyFlags = -1L;
    public SingleLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to mapBindings sizes the array to one view, which the second constructor
        // reads as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SingleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after the tags are set, so the rebind it requests comes after
        // setup is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings() reports pending work while this stays non-zero.
            mDirtyFlags = 1L;
        }
        // The flag is set before requestRebind(), so a pass scheduled by that request sees pending
        // work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, yet this returns true for every variableId and ignores the
            // value.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the label; the pass only resets mDirtyFlags to zero.
            mDirtyFlags = 0;
        }
    }
}
