/*
 * Binds an app bar layout that contains a toolbar and a text view, pushing no values into them.
 * The toolbar and text are located by id and the root app bar goes to the parent class
 * constructor. dirtyFlags only records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarToolbarBinding3  extends AppBarToolbarWithTextBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array, the toolbar to slot 1 and the text to slot 2;
     * slot 0 is cast to AppBarLayout in the constructor.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.atwt_toolbar, 1);
        viewsWithIds.put(R.id.atwt_text, 2);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets it to 1.
     */
    public long dirtyFlags = -1;
    public AppBarToolbarBinding3(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Collects three view slots from the root, then delegates to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));

    }
    public AppBarToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[0]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]

        );
        // Clears the app bar's tag after it has been located; setRootTag then records this binding
        // on the root view.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        // There is nothing to push into views, so running the bindings only marks them clean under
        // the same lock the other methods use.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
