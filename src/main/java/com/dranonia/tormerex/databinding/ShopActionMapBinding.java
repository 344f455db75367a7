/*
 * Binds a map-and-action row layout in which only one text view is driven by a variable; the map,
 * icon and name views are located once and then left alone. setNotes stores the text, marks bit
 * 0x1 and requests a rebind, and executeBindings writes the text when that bit or the full-refresh
 * bit 0x2 is set. The constructor's invalidateAll makes sure the text is applied on the first
 * pass.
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
import com.google.android.gms.maps.MapView;

public class ShopActionMapBinding extends EpoxyHolderGetDirectionsBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are found by id and put into binding slots 2 to 4; slots 0 and 1 are absent from
     * this table, so those two views are located by their layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.shopActionIcon, 2);
        sViewsWithIds.put(R.id.shopActionName, 3);
        sViewsWithIds.put(R.id.hisaMapView, 4);
    }

    public ShopActionMapBinding(DataBindingComponent bindingComponent, View root) {
        // The array has five slots, matching the highest mapped index (4) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ShopActionMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MapView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Only the two views located by tag have their tags cleared; the views found by id never
        // carried binding tags.
        this.containerLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is handled; any other id returns false so the caller knows this
        // layout lacks it.
        if (35 == variableId) {
            setNotes((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotes(java.lang.String Notes) {
        this.address = Notes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Notes = this.address;

        // Mask 0x3 combines the notes bit and the full-refresh bit, so the text is written after
        // setNotes and on the first pass; a null value is handed to setText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, Notes);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which the text update's mask includes, so a full
                // refresh rewrites the subtitle.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
