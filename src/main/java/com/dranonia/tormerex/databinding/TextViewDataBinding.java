/*
 * Binds one nullable string to a single TextView through the data binding runtime. setName stores
 * the text, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the lock and writes the text only if a relevant bit was set.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextViewDataBinding extends AbstractTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // bit 0: name changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;

    public TextViewDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view from the root with no included layouts and no extra id table, then hands
        // the array to the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public TextViewDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Clears the view's tag, then tags the root with this binding and schedules the first
        // bind.
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reset under the lock, so a concurrent setName sets its bit on the new value and
            // triggers another pass.
            this.mDirtyFlags = 0;
        }
        String namePhoneCopyData = mText;
        // 0x3 covers both bits. For example, after setName with no pending work the snapshot is
        // 0x1, and 0x1 & 0x3 is nonzero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(textView, namePhoneCopyData);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 43 is handled here; any other id returns false so the caller knows this
        // binding has no such variable.
        if (43 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public void setName(@Nullable String Name) {
        this.mText = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
}
