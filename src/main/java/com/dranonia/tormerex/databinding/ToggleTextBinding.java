/*
 * Keeps a single label TextView in step with three nullable inputs: a flag that selects text size,
 * a flag passed to a typeface adapter, and the label string. Each setter stores its value in an
 * inherited field, sets one bit in mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the view
 * properties whose bits are set. Bit 0x8 means that everything is invalid, and it is included in
 * every mask, so it forces a full refresh.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;

public class ToggleTextBinding extends BaseLabelBinding {

    /**
     * A null id map and null include list tell mapBindings that there are no extra id-tagged views
     * or included layouts to collect.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the lock means that a setter running concurrently either
        // lands in this pass or sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The inherited values are copied once, so the whole pass works from a single snapshot.
        Boolean showIconValue = showIcon;
        Boolean showLabelValue = showLabel;
        String labelTextValue = label;

        boolean isShowIconValueTrue = false;

        // These defaults never reach the view, because each value is applied only under the same
        // mask that computed it.
        float labelFontSize = 0;
        boolean isShowLabelTrue = false;

        // dirty flag check
        if ((dirtyFlags & 9L) != 0) {
            // safeUnbox turns a null Boolean into false, so a cleared flag selects the regular
            // size.
            isShowIconValueTrue = ViewDataBinding.safeUnbox(showIconValue);
            if((dirtyFlags & 9L) != 0) {
                if(isShowIconValueTrue) dirtyFlags |= 32L;
                else dirtyFlags |= 16L;
            }
            // getDimension returns pixels. For example, true picks text_size_medium and false or
            // null picks text_size_regular.
            labelFontSize = labelView.getResources().getDimension(isShowIconValueTrue ? R.dimen.text_size_medium : R.dimen.text_size_regular);
        }

        // dirty flag check
        if ((dirtyFlags & 0xAL) != 0) {
            // Mask 0xA is the showLabel bit 0x2 plus the invalidate bit 0x8.
            isShowLabelTrue = ViewDataBinding.safeUnbox(showLabelValue);
        }

        // Mask 0xC is the label bit 0x4 plus 0x8, so the text is set only after setLabelText or
        // invalidateAll.
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(labelView, labelTextValue);
        }
        if ((0x9L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextSize(labelView, labelFontSize);
        }
        // Example: after only setShowLabel(true), the flags are 0x2. The size and text blocks are
        // skipped, and only this typeface call runs, with true.
        if ((dirtyFlags & 0xAL) != 0) {
            ShopBindingAdapters.bindTypeface(labelView, isShowLabelTrue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;

        // The ids checked here are the same ones each setter passes to notifyPropertyChanged: 24
        // for the size flag, 20 for showLabel and 10 for the label. An unknown id returns false
        // without changing anything.
        if (24 == variableId) {
            setExpandedFlag((Boolean) value);
        } else if (20 == variableId) {
            setShowLabel((Boolean) value);
        } else if (10 == variableId) {
            setLabelText((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ToggleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 1 is the number of views mapBindings collects; slot 0 becomes the label
        // TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ToggleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        // Clears the layout's tag on the label so it does not remain once bindings are attached.
        this.labelView.setTag(null);

        setRootTag(root);
        // Sets the flags to 0x8 so the first executeBindings applies text, size and typeface
        // together.
        invalidateAll();
    }
    
    public void setLabelText(@Nullable String _value) {
        this.label = _value;
        synchronized(this) {
            // The bit is OR-ed in so that changes made before the next pass accumulate instead of
            // replacing each other.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    public void setShowLabel(@Nullable Boolean _value) {
        this.showLabel = _value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * This stores into showIcon, which is the value that selects the text size in
     * executeBindings.
     */
    public void setExpandedFlag(@Nullable Boolean _value) {
        this.showIcon = _value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 right after invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Earlier individual bits are dropped because 0x8
            // already covers all three blocks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
