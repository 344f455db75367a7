/*
 * Data-binding class that pushes one String into a single TextView. setText stores the value, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later copies the stored title into the
 * inherited titleText. The dirty bits are shared state guarded by the object's lock, and
 * invalidateAll runs at construction so the first pass always writes.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextValueBinding extends TextViewBinding {

    /**
     * Null because no included layouts or id-only views are mapped beyond the single tagged view.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // 0x1: title changed, 0x2: whole binding invalidated
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects one bound view, which the next constructor expects at bindings[0] as
     * the TextView.
     */
    public TextValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public TextValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Clears the bound view's tag once it has been mapped. setRootTag links the root to this
        // binding, and invalidateAll schedules the first pass.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted. Any other id returns false so callers can tell it was
        // ignored, and a non-String value throws ClassCastException.
        if (50 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(java.lang.String Text) {
        this.title = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A setText that runs after this step
        // leaves its bit set for the next pass. Example: after a lone setText the flags are 0x1,
        // and 0x1 & 0x3 is nonzero, so the text is applied.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 has every bit set, so a new binding reports pending work
            // until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, replacing earlier bits with 0x2, which executeBindings
            // still treats as a reason to write the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
