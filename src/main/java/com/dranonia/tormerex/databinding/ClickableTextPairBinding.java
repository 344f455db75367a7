/*
 * Drives two text views and the root layout's click listener from three nullable inputs held in
 * the base class. Each setter stores its value, sets one dirty bit under the object lock and
 * requests a rebind. executeBindings() later takes and clears the bits, then writes only the
 * values whose bits were set. invalidateAll() runs at the end of construction, so the first pass
 * writes all three.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Each setter sets one dirty bit, and executeBindings() updates only the views whose mask meets a set bit.
 */
public class ClickableTextPairBinding extends TextPairBaseBinding {

    /**
     * Both are null, so mapping has no included layouts and no extra views found by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ClickableTextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for three slots: index 0 becomes the root LinearLayout, and indices 2 and 1, in
        // that order, go to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ClickableTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll() must come after the views are assigned, because the pass it schedules
        // writes to all three of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits happen in one locked step. A setter that runs while the
        // views are updating then sets its bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clickableDescriptionActionButtonAccessibility = secondaryText;
        android.view.View.OnClickListener clickableDescriptionClickListener = clickListener;
        java.lang.String clickableDescriptionActionButtonLabel = primaryText;
        // Example: if only setClickableDescriptionActionButtonLabel was called, dirtyFlags is 0x4.
        // 0x4 & 0xc is non-zero, while 0x4 & 0x9 and 0x4 & 0xa are zero, so only primaryLabel is
        // rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.primaryLabel, clickableDescriptionActionButtonLabel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, clickableDescriptionActionButtonAccessibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(clickableDescriptionClickListener);
        }
    }
    // dirty flag
    // bits: 0x1 accessibility text, 0x2 click listener, 0x4 label text, 0x8 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The field starts with every bit set, so this reports pending work even before invalidateAll() first
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x8 alone. Every mask in executeBindings() includes 0x8, so the next pass
     * rebinds all three views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never leads to a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false. A value of the wrong type for a matched id fails the cast
        // with ClassCastException.
        if (49 == variableId) {
            setClickableDescriptionActionButtonAccessibility((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setClickableDescriptionClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setClickableDescriptionActionButtonLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All three setters follow the same order: store the value, set its bit under the lock, notify
     * listeners with the id that setVariable() matches, then request a rebind. Views change only
     * when executeBindings() runs, never inside the setter.
     */
    public void setClickableDescriptionActionButtonAccessibility(@Nullable java.lang.String ClickableDescriptionActionButtonAccessibility) {
        this.secondaryText = ClickableDescriptionActionButtonAccessibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setClickableDescriptionClickListener(@Nullable android.view.View.OnClickListener ClickableDescriptionClickListener) {
        this.clickListener = ClickableDescriptionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setClickableDescriptionActionButtonLabel(@Nullable java.lang.String ClickableDescriptionActionButtonLabel) {
        this.primaryText = ClickableDescriptionActionButtonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
