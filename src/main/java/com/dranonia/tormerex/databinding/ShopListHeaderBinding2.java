package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader;
import com.dranonia.tormerex.util.databindingadapters.DataBindingAdapters;

/**
 * Binds a ShopListHeader to titleText. Dirty bit 0x1 means the header changed, and 0x2 means invalidateAll()
 * asked for a full rebind.
 */
public class ShopListHeaderBinding2 extends ShopListHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's call to invalidateAll() overwrites this with 2 before any binding pass.
     */
    public long mDirtyFlags = -1L;
    public ShopListHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 matches the single view, titleText, read from bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ShopListHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending header bit folds into the full-rebind
            // bit. executeBindings() treats both alike through the 0x3 mask.
            mDirtyFlags = 2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHeader(@Nullable ShopListHeader Header) {
        this.shopListHeader = Header;
        // The bit is set under the lock because executeBindings() reads and clears the flags under the same
        // lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        // 15 is the only variable id accepted. Any other id returns false and leaves the binding
        // unchanged.
        case 15 :
            setHeader((ShopListHeader) variable);
        return true;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together, so a setHeader arriving mid-pass marks the binding
        // dirty again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getTitle returns an int, so setText below treats it as a string resource id.
        int headerTitle = 0;
        ShopListHeader header = shopListHeader;
        int headerDrawableValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (header != null) {
                    // read Header.drawable
                    headerDrawableValue = header.getDrawable();
                    // read Header.title
                    headerTitle = header.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.setCompoundDrawableStart(this.titleText, headerDrawableValue);
            this.titleText.setText(headerTitle);
        }
    }
}
