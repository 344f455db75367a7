/*
 * Binds a checkable list row by pushing four variables (content description, checked state, click
 * listener and text) onto the CheckedTextView checkedLabel. Each setter stores its value, ORs its
 * own bit into dirtyFlags, notifies the property and requests a rebind. executeBindings later
 * takes a snapshot of the flags, clears them and touches only the view properties whose bits are
 * set. Bit 0x10 means "rebind everything", and every per-view mask includes it, so a full
 * invalidation refreshes all four properties at once.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;

public class CheckableItemBinding2 extends CheckableItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only sub_content is looked up by ID, into slot 2. Slot 0 is the root and slot 1 is
        // checkedLabel, so the array needs three entries.
        sViewsWithIds.put(R.id.sub_content, 2);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootView;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CheckedTextView) bindings[1]
            );
        // The root LinearLayout and checkedLabel have their tags reset to null once mapBindings
        // has located them.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.checkedLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x10 alone already satisfies the 0x12, 0x11,
                // 0x14 and 0x18 tests in executeBindings.
                dirtyFlags = 0x10L;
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
        // Unknown variable IDs leave every field untouched and return false.
        if (46 == variableId) {
            setContentDescription((String) variable);
        }
        else if (21 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (29 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(Boolean Checked) {
        // The checked value is kept in the field named selected, and executeBindings reads it from
        // there.
        this.selected = Checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setContentDescription(String ContentDescription) {
        this.contentDescription = ContentDescription;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during binding
            // sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentDescription = this.contentDescription;
        Boolean selected = this.selected;
        View.OnClickListener clickListener = this.clickListener;
        String text = this.text;
        // read Boolean.TRUE.equals(Checked)
        boolean selectedBoolean = (dirtyFlags & 0x12L) != 0 ? ViewDataBinding.safeUnbox(selected) : false;

        // A null checked value unboxes to false, so the label shows as unchecked.
        if ((dirtyFlags & 0x12L) != 0) {
            this.checkedLabel.setChecked(selectedBoolean);
        }
        // The content description is applied only when getBuildSdkInt() is at least 4.
        if ((dirtyFlags & 0x11L) != 0 && getBuildSdkInt() >= 4) {
            this.checkedLabel.setContentDescription(contentDescription);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.checkedLabel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.checkedLabel, text);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

}
