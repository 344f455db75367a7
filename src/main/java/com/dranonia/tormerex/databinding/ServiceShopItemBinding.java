/*
 * Data-binding class for a shop item row of three views: a LinearLayout container, a label
 * TextView and a title TextView. Four setters store values in fields inherited from
 * InputFormBinding, mark one bit in mDirtyFlags, notify the matching property id and request a
 * rebind. executeBindings later reads and clears the flags, then updates only the views whose bits
 * were set. The flag bits are shared by the setters, invalidateAll and executeBindings, so they
 * must stay consistent across all three.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;

public class ServiceShopItemBinding extends InputFormBinding {
    /**
     * Both are null, so mapBindings in the two-argument constructor receives neither included
     * layouts nor an id-to-index map.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public final LinearLayout container;
    public final TextView labelView;
    /**
     * Bit 1 marks description, 2 visibility, 4 title, 8 label, and 16 everything. Access goes
     * through synchronized blocks on this object, because setters and executeBindings may run on
     * different threads.
     */
    public long mDirtyFlags;
    public final TextView titleView;

    public ServiceShopItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for three views, which fill bindings[0] to bindings[2] as read by the
        // three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Stores into the inherited title field, sets bit 8 and notifies property id 9, the same id
     * that setVariable routes here.
     */
    public void setLabel(String Label) {
        this.title = Label;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Stores into the inherited text field, sets bit 1 and notifies property id 16.
     */
    public void setDescription(String Description) {
        this.text = Description;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Stores into the inherited subtitle field, sets bit 4 and notifies property id 17.
     */
    public void setTitle(String Title) {
        this.subtitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Stores into the inherited enabled field, sets bit 2 and notifies property id 20. A null
     * value is later unboxed by safeUnbox as false.
     */
    public void setVisible(Boolean Visible) {
        this.enabled = Visible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside every mask that executeBindings tests (17, 18, 20 and 24), so
            // the next pass refreshes all views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic variable id to its setter. Any id other than 16, 20, 17 or 9 returns
        // false, so the caller learns the variable does not belong to this layout.
        if (16 == variableId) {
            setDescription((String) variable);
            return true;
        } else if (20 == variableId) {
            setVisible((Boolean) variable);
            return true;
        } else if (17 == variableId) {
            setTitle((String) variable);
            return true;
        } else if (9 != variableId) {
            return false;
        } else {
            setLabel((String) variable);
            return true;
        }
    }

    public ServiceShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Setting all bits first is overwritten by invalidateAll below, which leaves only bit 16.
        this.mDirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        // Clearing each tag ensures the tag data binding uses to map views does not remain on
        // these views.
        this.container.setTag((Object) null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag((Object) null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Copies the flags and clears them under the lock, so a setter called during this pass sets
     * new bits for the next pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean visibleGet;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String description2 = this.text;
        Boolean Visible = this.enabled;
        String title = this.subtitle;
        String Label = this.title;
        // Each mask combines one setter's bit with bit 16. For example, after only setTitle the
        // flags are 4: the test 4 & 20 passes, while 4 & 17, 4 & 18 and 4 & 24 are all 0, so only
        // titleView's text changes.
        long j = dirtyFlags & 17;
        long visible = dirtyFlags & 18;
        if (visible != 0) {
            visibleGet = ViewDataBinding.safeUnbox(Visible);
        } else {
            visibleGet = false;
        }
        long title2 = dirtyFlags & 20;
        // Mask 24 combines bit 8 from setLabel with bit 16.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.labelView, Label);
        }
        if (visible != 0) {
            // The same visibility value is applied to both text views through the app's
            // bindTypeface adapter.
            ShopBindingAdapters.bindTypeface(this.labelView, visibleGet);
            ShopBindingAdapters.bindTypeface(this.titleView, visibleGet);
        }
        // The content description is set only when the description bit or bit 16 is set and the
        // build SDK is at least 4.
        if (j != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.titleView.setContentDescription(description2);
        }
        if (title2 != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
