/*
 * Binds four values onto a single CheckedTextView: a checked state, a click listener, a label
 * shown as its text and a second label used as its content description. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies the property id and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and touches only the view
 * properties whose bit is set. The bits are 0x1 for the second label, 0x2 for checked, 0x4 for the
 * click listener, 0x8 for the label and 0x10 for everything.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckedTextBindingImpl extends ListItemCheckableBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    /**
     * Starts with every bit set, so the binding reports pending work before its first pass; the
     * constructor's invalidateAll then replaces this with 0x10.
     */
    public long mDirtyFlags = -1L;

    public CheckedTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes a view count of 1 because the only bound view is the root CheckedTextView itself,
        // which mapBindings places in bindings[0].
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public CheckedTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[0]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.checkView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x11, 0x12, 0x14, 0x18),
                // so one pass after this rewrites all four properties.
                mDirtyFlags = 0x10L;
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
        // No observable fields are registered (the local field count is 0), so no field change
        // ever reaches this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, telling the caller that the variable does not
        // belong to this layout.
        if (46 == variableId) {
            setLabel2((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (29 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setLabel2(@Nullable java.lang.String Label2) {
        this.mDescription = Label2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label2 = mDescription;
        java.lang.Boolean checkedBooleanFalse = mChecked;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String label = mLabel;
        long dirtyFlagsContentDescriptionJavaLangStringCheckViewGetContextGetStringRandomAccessibilityNo = dirtyFlags & 0x11L;
        long dirtyFlagsCheckedJavaLangBooleanFalseCheckedBooleanFalse = dirtyFlags & 0x12L;
        boolean checkedBooleanFalseCheckedJavaLangBooleanFalse = false;
        long dirtyFlagsCLICKABLECLICKABLE = dirtyFlags & 0x14L;
        long dirtyFlagsLABELVISIBLEGONE = dirtyFlags & 0x18L;

        if (dirtyFlagsCheckedJavaLangBooleanFalseCheckedBooleanFalse != 0) {
                    // safeUnbox turns a null Boolean into false, so setChecked(null) leaves the
                    // view unchecked instead of throwing.
                    checkedBooleanFalseCheckedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(checkedBooleanFalse);
        }
        if (dirtyFlagsCheckedJavaLangBooleanFalseCheckedBooleanFalse != 0) {
            this.checkView.setChecked(checkedBooleanFalseCheckedJavaLangBooleanFalse);
        }
        if (dirtyFlagsContentDescriptionJavaLangStringCheckViewGetContextGetStringRandomAccessibilityNo != 0) {
            // For example, after setLabel2("x") only bit 0x1 is set, so 0x11 is nonzero and just
            // the content description is written, and only when the build SDK level is 4 or
            // higher.
            if(getBuildSdkInt() >= 4) {
                this.checkView.setContentDescription(label2);
            }
        }
        if (dirtyFlagsCLICKABLECLICKABLE != 0) {
            this.checkView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsLABELVISIBLEGONE != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkView, label);
        }
    }
}
