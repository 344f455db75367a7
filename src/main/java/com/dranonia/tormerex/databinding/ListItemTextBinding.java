/*
 * Data binding for a text list item that fills two inherited text views from three CharSequence
 * variables. Each setter stores its value in an inherited field, sets its dirty bit under the
 * object's lock, notifies listeners and requests a rebind. executeBindings later reads the flags,
 * resets them to zero and pushes only the dirty values to the views. Bit 0x8 stands for a full
 * rebind: invalidateAll sets it and every mask in executeBindings includes it, so after
 * construction all three values are applied once.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemTextBinding extends TextPairBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit 0x8.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * mapBindings collects the three bound views into an array: index 0 is the root LinearLayout,
     * 1 and 2 are the two text views handed to the parent constructor.
     */
    public ListItemTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ListItemTextBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Zero local fields are declared, which is why onFieldChange has nothing to report and
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags the data binding library used to mark the bound views, after they have
        // been mapped.
        this.mboundView0.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Each id matches one setter, and those setters pass the same id to notifyPropertyChanged;
        // an unknown id returns false so the caller knows the variable is not part of this
        // binding.
        if (47 == variableId) {
            setPrimaryText((CharSequence) value);
        } else if (11 == variableId) {
            setContentDescription((CharSequence) value);
        } else if (48 == variableId) {
            setSecondaryText((CharSequence) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value becomes the content description of secondTextView, under bit 0x2.
     */
    public void setContentDescription(CharSequence contentDescription) {
        this.thirdValue = contentDescription;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * The value ends up in secondTextView through secondValue, under bit 0x1.
     */
    public void setPrimaryText(CharSequence primaryText) {
        this.secondValue = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * The value ends up in firstTextView through firstValue, under bit 0x4.
     */
    public void setSecondaryText(CharSequence secondaryText) {
        this.firstValue = secondaryText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence primaryText = this.secondValue;
        CharSequence contentDescription = this.thirdValue;
        CharSequence secondaryText = this.firstValue;

        // Each mask is one variable's bit plus 0x8; right after invalidateAll the flags are 0x8
        // and all three tests pass, while after only setPrimaryText they are 0x1 and only the 0x9
        // test passes.
        boolean dirtyPrimary = (dirtyFlags & 0x9L) != 0;
        boolean dirtyContentDescription = (dirtyFlags & 0xaL) != 0;
        boolean dirtySecondary = (dirtyFlags & 0xcL) != 0;
        if (dirtySecondary) {
            TextViewBindingAdapter.setText(this.firstTextView, secondaryText);
        }
        // Besides its dirty bit, this step also requires the build SDK level reported by
        // ViewDataBinding to be at least 4.
        if (dirtyContentDescription && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.secondTextView.setContentDescription(contentDescription);
        }
        if (dirtyPrimary) {
            TextViewBindingAdapter.setText(this.secondTextView, primaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a setter or invalidateAll ran after the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
