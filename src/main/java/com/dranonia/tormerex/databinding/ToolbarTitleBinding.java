/*
 * Extends AppbarToolbarMultilinedBinding over a layout whose root is an AppBarLayout holding a
 * Toolbar and a title TextView. The constructor maps three slots, gives the views to the
 * superclass, clears the root's tag and marks the binding dirty. There are no variables to bind,
 * so executeBindings only clears the dirty flag and the rest of the overrides are fixed answers.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public class ToolbarTitleBinding extends AppbarToolbarMultilinedBinding  {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the toolbar id to slot 1 and the title id to slot 2; slot 0 is the root AppBarLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports work until the first executeBindings
     * pass.
     */
    public long mDirtyFlags = -1L;

    public ToolbarTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the slot count, covering indices 0 to 2 used in the casts of the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[0]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
        );
        // Clears the tag that mapBindings used to find the root, then stores this binding on the
        // root.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; setting it makes hasPendingBindings true until the next
                // pass runs.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so calling setVariable has no effect
        // on the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (0 was passed to the superclass), so no change is ever
        // handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound here. The pass only clears the dirty bit, so hasPendingBindings() reports no pending
            // work.
            mDirtyFlags = 0;
        }
    }
}
