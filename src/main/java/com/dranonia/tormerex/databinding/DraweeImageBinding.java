/*
 * Binds two string variables onto one SimpleDraweeView: the description value becomes the view's
 * content description, and the first text is passed to ShopBindingAdapters.bindImage. Each setter
 * stores its value, sets its dirty bit under the lock, notifies the property id and requests a
 * rebind. executeBindings snapshots and clears the flags under the same lock and applies only the
 * parts whose bits are set.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;
import com.facebook.drawee.view.SimpleDraweeView;

public class DraweeImageBinding extends ImageTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks the content description, bit 2 the first text and bit 4 a full invalidation; -1
     * sets them all until the first pass.
     */
    public long mDirtyFlags = -1;

    public DraweeImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setContentDescription(String contentDescription) {
        // Stored in the inherited secondText field, which executeBindings reads as the
        // description.
        this.secondText = contentDescription;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String sValue = this.secondText;
        String imageLink = this.firstText;
        // Mask 5 covers bits 1 and 4: flags 1 give 1 and the description is applied, while flags 2
        // give 0 and it is skipped.
        long descriptionDirty = 5 & dirtyFlags;
        if (!(descriptionDirty == 0 || ViewDataBinding.getBuildSdkInt() < 4)) {
            this.imageView.setContentDescription(sValue);
        }
        // Mask 6 covers bits 2 and 4, so a setFirstText call or invalidateAll rebinds the image,
        // while a description-only change does not.
        if ((dirtyFlags & 6) != 0) {
            ShopBindingAdapters.bindImage(this.imageView, imageLink);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 18 and 19 are the ids the two setters notify; any other id returns false so the caller
        // knows it was not handled.
        if (18 == variableId) {
            setContentDescription((String) variable);
            return true;
        } else if (19 != variableId) {
            return false;
        } else {
            setFirstText((String) variable);
            return true;
        }
    }

    public DraweeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[0]);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
