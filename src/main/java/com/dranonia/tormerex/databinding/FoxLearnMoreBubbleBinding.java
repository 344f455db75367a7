/*
 * Binds the label TextView inside a ConstraintLayout root to a click listener and a CharSequence,
 * and hands the label, image and divider views to IconTextClickBinding. Each setter stores its
 * value in an inherited field, sets a dirty bit and requests a rebind. executeBindings snapshots
 * and clears the bits under the object lock and updates only the label. The image and divider
 * never receive bound values here.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;

public class FoxLearnMoreBubbleBinding extends IconTextClickBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray views = new SparseIntArray();

    static {
        // Maps the image and divider ids to slots 2 and 3 of the bindings array; the constructor
        // reads the root from slot 0 and the label from slot 1.
        views.put(R.id.foxLearnMoreBubbleImage, 2);
        views.put(R.id.foxLearnMoreBubbleDivider, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout root;

    public FoxLearnMoreBubbleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 through 3, all of which the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views));
    }

    public FoxLearnMoreBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[2],
                (TextView) bindings[1]
        );
        // Clears the binding marker tags on the label and the root before setRootTag links this
        // binding to the root.
        this.label.setTag(null);
        //noinspection SuspiciousNameCombination
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, which overwrites the all-ones initial value during
            // construction; both masks in executeBindings include 0x4, so the next pass applies
            // the listener and the text together.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The click handler arrives under variable id 6 here, not 29 as in ClickableTextBinding2,
        // so a caller passing 29 gets false back.
        if (6 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (45 == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setText(@Nullable CharSequence Text) {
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
        // Snapshotting and clearing under the lock lets a setter that runs during the updates
        // below mark a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener ClickHandler = clickListener;
        CharSequence Text = text;
        // After setClickHandler alone the flags are 0x1; 0x1 & 0x5 is 1, so the listener is
        // reapplied, and 0x1 & 0x6 is 0, so the label text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.label.setOnClickListener(ClickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, Text);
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
