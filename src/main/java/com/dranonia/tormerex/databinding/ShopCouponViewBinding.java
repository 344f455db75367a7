/*
 * Feeds four nullable inputs (a selection flag, a shop, a region and a coupon) into a single
 * coupon custom view. Each setter stores its input in a base-class field, sets one dirty bit and
 * requests a rebind. executeBindings() clears the bits and, when any bit is set, passes all four
 * current values to DataBindingAdapters.bindCoupon in one call. Construction ends with
 * invalidateAll(), so the first pass binds even if no setter is ever called.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.common.view.custom.ShopCouponCustomView;
import com.dranonia.tormerex.util.databindingadapters.DataBindingAdapters;

public class ShopCouponViewBinding extends ShopCouponBaseBinding {

    /**
     * Both are null, so mapping has no included layouts and no extra views found by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // bits: 0x1 selected, 0x2 shop, 0x4 region, 0x8 coupon, 0x10 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
    public ShopCouponViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for two slots: index 0 is the root ConstraintLayout and index 1 the
        // ShopCouponCustomView, passed to the base constructor in reverse order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ShopCouponViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShopCouponCustomView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.couponView.setTag(null);
        this.containerLayout.setTag(null);

        // invalidateAll() must come last, after the base fields hold the views, because the pass
        // it schedules writes to couponView.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits happen in one locked step. A setter that runs during
        // binding then sets its bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setSelected writes couponEnabled, setShop serviceShop, setRegion region and setCoupon
        // shopInfo; these locals read them back.
        java.lang.Boolean selected = couponEnabled;
        com.dranonia.entities.kotlin.ServiceShop serviceShop = this.serviceShop;
        com.dranonia.util.region.Region region = this.region;
        com.dranonia.entities.kotlin.ShopProfileCoupon coupon = shopInfo;
        // 0x1f covers all five bits (0x1|0x2|0x4|0x8|0x10). Any one changed input, or the rebind
        // bit set by invalidateAll(), passes every current value to bindCoupon, nulls included.
        if ((dirtyFlags & 0x1fL) != 0) {

            DataBindingAdapters.bindCoupon(this.couponView, coupon, serviceShop, selected, region);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means work is waiting, including the all-ones start value the field
        // begins with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits instead of adding to them; any non-zero value leads to the
            // same single bindCoupon call.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false. A value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setShop((com.dranonia.entities.kotlin.ServiceShop) variable);
        }
        else if (32 == variableId) {
            setRegion((com.dranonia.util.region.Region) variable);
        }
        else if (8 == variableId) {
            setCoupon((com.dranonia.entities.kotlin.ShopProfileCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, sets bit 0x1, notifies listeners under id 5, then requests a rebind.
     * Setting the same value twice still marks it dirty and rebinds; the other three setters
     * follow the same steps with their own bit and id.
     */
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.couponEnabled = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCoupon(@Nullable com.dranonia.entities.kotlin.ShopProfileCoupon Coupon) {
        this.shopInfo = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setRegion(@Nullable com.dranonia.util.region.Region Region) {
        this.region = Region;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setShop(@Nullable com.dranonia.entities.kotlin.ServiceShop Shop) {
        this.serviceShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
