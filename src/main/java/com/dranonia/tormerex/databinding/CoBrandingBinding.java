/*
 * Binds a co-branding banner that has no variables. The five identified child views are handed to
 * the base class, and nothing is ever written to them during binding. Because nothing can set a
 * dirty bit except invalidateAll, each binding pass only clears the flag.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;

public class CoBrandingBinding extends CoBrandingBannerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each ID gets a fixed slot from 1 to 5. The constructor passes them to the base class in
        // the order 5, 1, 4, 2, 3.
        sViewsWithIds.put(R.id.coBrandingFoxIcon, 1);
        sViewsWithIds.put(R.id.coBrandingTitle1, 2);
        sViewsWithIds.put(R.id.coBrandingTitle2, 3);
        sViewsWithIds.put(R.id.coBrandingShop, 4);
        sViewsWithIds.put(R.id.coBrandingFavIcon, 5);
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public CoBrandingBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CoBrandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough, since no variable needs its own flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ID and value are ignored, and true is returned for every call.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, so hasPendingBindings reports false after the
            // first pass.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
