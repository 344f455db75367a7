/*
 * Binds a single TextView, which is also the layout root, to a click listener and a string, and
 * uses dirty bits to push only what changed. Each setter stores its value in a field inherited
 * from TextClickBinding, sets a bit and requests a rebind. executeBindings later snapshots and
 * clears the bits under the object lock, then applies the listener and the text to the view.
 * setVariable is the generic entry that routes variable ids to those setters.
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

public class ClickableTextBinding2 extends TextClickBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray views = null;
    // views
    @NonNull
    public final TextView textView;

    public ClickableTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a one-slot array because the only bound view is the root; with no includes and
        // no id map, slot 0 is that root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views));
    }
    public ClickableTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        //noinspection SuspiciousNameCombination
        this.textView = (TextView) bindings[0];
        // Clears the tag that marked the view for binding and links this binding to the root, so
        // invalidateAll makes the first executeBindings apply both the listener and the text.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, which also overwrites the all-ones
            // field initializer during construction; because both masks in executeBindings include
            // 0x4, both updates run on the next pass.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding does not hold that variable;
        // a value of the wrong type throws ClassCastException at the cast.
        if (29 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // view updates below sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener ClickHandler = clickListener;
        String Text = text;
        // 0x5 is the ClickHandler bit plus invalidate-all; after only setText the flags are 0x2,
        // so 0x2 & 0x5 is 0 and the listener is not reset, while 0x2 & 0x6 is 2 and the text is
        // applied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setOnClickListener(ClickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, Text);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ClickHandler
        flag 1 (0x2L): Text
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
