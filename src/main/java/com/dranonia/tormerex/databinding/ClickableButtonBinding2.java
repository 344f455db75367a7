/*
 * Binds a single button to two values, a click listener and a text, and applies only the ones that
 * changed. Each setter stores its value, sets its bit in dirtyFlags and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and reapplies the listener, the text,
 * or both. setVariable routes values that arrive by variable id to the same setters.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableButtonBinding2  extends ClickableButtonBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view needs lookup by id; the one slot holds the root, which is the button itself.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }

    // 1 = listener, 2 = text, 4 = invalidate all
    public long dirtyFlags = -1;
    public ClickableButtonBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot, filled with the root button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));

    }
    public ClickableButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]

        );
        // Clears the button's tag once it has been located, before this binding is recorded on the
        // root.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone stands for everything: executeBindings' masks 5 and 6 both contain it,
            // so a full invalidate reapplies both listener and text.
            dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter running meanwhile leaves its bit
        // for the next pass instead of having it cleared unapplied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.mClickListener;
        String text = this.mText;
        // Mask 6 is text or invalidate-all, and mask 5 is listener or invalidate-all; e.g. after
        // setText alone the flags are 2, so 2 & 6 = 2 sets the text and 2 & 5 = 0 leaves the
        // listener untouched.
        long flag_0 = dirtyFlags & 6L;
        long flag_1 = dirtyFlags & 5L;
        if ((flag_1 != 0)) {
            button.setOnClickListener(listener);
        }
        if ((flag_0 != 0)) {
            TextViewBindingAdapter.setText(this.button, text);
        }
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Generated variable ids: 6 = listener, 45 = text
        if (6 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            // Any other id is reported as not handled, so the caller knows the value was not
            // taken.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 1, notifies observers of property 6 and schedules a rebind;
     * the button itself changes only when executeBindings runs.
     */
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mClickListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Same pattern as setListener, using bit 2 and property 45.
     */
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field-change report is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
