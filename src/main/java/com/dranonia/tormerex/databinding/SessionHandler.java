/*
 * Binds one favorite-shop row. With a shop set, it shows the shop row and the company name;
 * without one, it shows the empty container instead. A favorite flag expands a details area and
 * flips the expand icon. Values arrive through the setters or setVariable, and each marks a dirty
 * bit and requests a rebind; the favorite flag is an ObservableBoolean whose later changes also
 * mark its bit. executeBindings takes the bits, works out the visibilities, hands shop, category,
 * region and the open flag to the included ServiceShopDetailBinding, and finally runs that nested
 * binding in the same pass.
 */
package com.dranonia.tormerex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.R;
import com.dranonia.util.region.Region;

public class SessionHandler extends FavoriteShopHolderBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // The 15 covers every view slot; the include inside slot 5 is placed in slot 7, which the
        // constructor casts to ServiceShopDetailBinding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(5, new String[]{"fragment_co_branding_service_shop"}, new int[]{7}, new int[]{R.layout.fragment_co_branding_service_shop});
        // These ids get slots 8 to 14; slots 0 to 6 are found by the layout tags that the
        // constructor later clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.expandable_favorite_shop_icon, 8);
        viewsWithIds.put(R.id.favorite_shop_title, 9);
        viewsWithIds.put(R.id.favorite_shop_edit_icon, 10);
        viewsWithIds.put(R.id.favorite_shop_divider, 11);
        viewsWithIds.put(R.id.favorite_shop_icon, 12);
        viewsWithIds.put(R.id.no_favorite_shop_title, 13);
        viewsWithIds.put(R.id.add_favorite_shop_text, 14);
    }
    // bits: 0x1 detail layout, 0x2 favorite, 0x4 shop, 0x8 shop category, 0x10 open, 0x20 region, 0x40 all
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public SessionHandler(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    public SessionHandler(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 is the included binding and slot 1 is the favorite
        // ObservableBoolean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.dranonia.tormerex.databinding.ServiceShopDetailBinding) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.rowLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.addressView.setTag(null);
        // Registers the included binding so that the changes it reports come back through
        // onFieldChange as local field 0.
        setContainedBinding(this.actionsBinding);
        this.iconView.setTag(null);
        this.addFavoriteShopText = (android.widget.TextView) bindings[14];
        this.nameView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the initial -1 with 0x40 keeps the high bits clear, so derived bits
                // such as 0x100 appear only when executeBindings computes them.
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes its own views.
        this.actionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work that is queued only in the nested binding still counts as pending for this row.
        if (this.actionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts shop 13, category 8, open 5, region 32 and favorite 12; other ids return false
        // and leave the state unchanged.
        if (13 == variableId) {
            setShop((com.dranonia.entities.kotlin.ServiceShop) variable);
        }
        else if (8 == variableId) {
            setShopCategory((com.dranonia.entities.kotlin.ShopProfileCoupon) variable);
        }
        else if (5 == variableId) {
            setOpen((Boolean) variable);
        }
        else if (32 == variableId) {
            setRegion((com.dranonia.util.region.Region) variable);
        }
        else if (12 == variableId) {
            setFavorite((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpen(@Nullable Boolean Open) {
        this.mOpen = Open;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setShopCategory(@Nullable com.dranonia.entities.kotlin.ShopProfileCoupon ShopCategory) {
        this.mShopCategory = ShopCategory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setFavorite(@Nullable androidx.databinding.ObservableBoolean Favorite) {
        // Moves the observer to the new ObservableBoolean, so toggling it later marks bit 0x2
        // through onChangeFavoriteEditable without calling this setter again.
        updateRegistration(1, Favorite);
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setShop(@Nullable com.dranonia.entities.kotlin.ServiceShop Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setRegion(@Nullable com.dranonia.util.region.Region Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((com.dranonia.tormerex.databinding.ServiceShopDetailBinding) object, fieldId);
            case 1 :
                return onChangeFavoriteEditable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedLayout(com.dranonia.tormerex.databinding.ServiceShopDetailBinding IncludedLayout, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the dirty bits
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFavoriteEditable(androidx.databinding.ObservableBoolean FavoriteEditable, int fieldId) {
        // Only field id 0 counts; it marks the same favorite bit, 0x2, that setFavorite sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ServiceShop shop = mShop;
        ShopProfileCoupon shopCategory = mShopCategory;
        Boolean open = mOpen;
        Region region = mRegion;
        ObservableBoolean favorite = mFavorite;
        // 0x40, the invalidate-all bit, appears in every mask below, so after invalidateAll each
        // section recomputes and writes its views.
        long shopDirtyFlags = dirtyFlags & 0x44L;
        java.lang.String shopCompanyName;
        int shopLayoutVisibility;
        int noShopLayoutVisibility;
        boolean shopNotNull;

        // When the shop bits are clear, the two visibilities default to 0 and the name to null;
        // these defaults are never written, because the matching view updates test the same 0x44
        // mask.
        if (shopDirtyFlags != 0L) {
            boolean shopNull = shop == null;
            shopNotNull = shop != null;
            if (shopDirtyFlags != 0L) {
                if (shopNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (shopNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // For example, a non-null shop gives rowLayout VISIBLE and container GONE; a null shop
            // swaps the two and leaves the name text null.
            shopCompanyName = shop != null ? shop.getCompanyName() : null;
            shopLayoutVisibility = shopNotNull ? View.VISIBLE : View.GONE;
            noShopLayoutVisibility = shopNull ? View.VISIBLE : View.GONE;
        }
        else {
            shopCompanyName = null;
            noShopLayoutVisibility = 0;
            shopNotNull = false;
            shopLayoutVisibility = 0;
        }
        long shopCategoryDirtyFlags = dirtyFlags & 0x48L;
        int shopCategoryVisibility;
        if (shopCategoryDirtyFlags != 0L) {
            boolean shopCategoryNotNull = shopCategory != null;
            if (shopCategoryDirtyFlags != 0L) {
                if (shopCategoryNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // A non-null category shows the address view; a null category hides it and is still
            // passed on to the nested binding as null.
            shopCategoryVisibility = shopCategoryNotNull ? View.VISIBLE : View.GONE;
        }
        else {
            shopCategoryVisibility = 0;
        }
        long favoriteDirtyFlags = dirtyFlags & 0x46L;
        boolean favoriteValue;
        Drawable expandDrawable;
        if (favoriteDirtyFlags != 0L) {
            // A null ObservableBoolean reads as false, which means collapsed.
            favoriteValue = favorite != null ? favorite.get() : false;
            if (favoriteDirtyFlags != 0L) {
                if (favoriteValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (favoriteValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // The drawable is loaded only when the favorite bit or the all bit is set; if only the
            // shop changed, it stays null and the icon update below is skipped by the same 0x42
            // check.
            expandDrawable = (dirtyFlags & 0x42L) != 0
                    ? AppCompatResources.getDrawable(this.iconView.getContext(),
                    favoriteValue ? R.drawable.ic_expand_less_gray_24dp : R.drawable.ic_expand_more_gray_24dp)
                    : null;
        }
        else {
            expandDrawable = null;
            favoriteValue = false;
        }
        // Bit 0x100 was set above only when the favorite section ran with a true value, so
        // shopNotNull is recomputed from the shop even when the shop bits were clear and the shop
        // section left it false.
        if ((dirtyFlags & 0x100L) != 0) {
            // the expanded layout needs the shop as well
            boolean expandedShopNotNull = shop != null;
            if ((dirtyFlags & 0x44L) != 0) {
                if (expandedShopNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            shopNotNull = expandedShopNotNull;
        }
        long expandedDirtyFlags = dirtyFlags & 0x46L;
        int expandableLayoutVisibility;
        if (expandedDirtyFlags != 0L) {
            // Forces the details area hidden when the row is not a favorite, whatever the shop.
            // For example, favorite true with a null shop leaves the details GONE, while favorite
            // true with a shop makes them VISIBLE.
            if (!favoriteValue) {
                shopNotNull = false;
            }
            if (expandedDirtyFlags != 0L) {
                if (shopNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            expandableLayoutVisibility = shopNotNull ? View.VISIBLE : View.GONE;
        }
        else {
            expandableLayoutVisibility = 0;
        }
        // The row, the name, the empty container and the nested binding's shop all follow bit 0x4
        // or 0x40 and are updated in one step.
        if ((dirtyFlags & 0x44L) != 0) {
            this.rowLayout.setVisibility(shopLayoutVisibility);
            this.actionsBinding.setServiceShop(shop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, shopCompanyName);
            this.container.setVisibility(noShopLayoutVisibility);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // detailsLayout follows both the shop bit and the favorite bit, since its visibility
            // needs both values.
            this.detailsLayout.setVisibility(expandableLayoutVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.addressView.setVisibility(shopCategoryVisibility);
            this.actionsBinding.setShopDetails(shopCategory);
        }
        // Region and the open flag go straight to the nested binding without any derivation; the
        // masks 0x60 and 0x50 pair each bit with the invalidate-all bit.
        if ((dirtyFlags & 0x60L) != 0) {
            this.actionsBinding.setRegion(region);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.actionsBinding.setShowCoupon(open);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, expandDrawable);
        }
        // Runs last so the nested binding applies the shop, details, region and coupon values
        // passed to it earlier in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.actionsBinding);
    }
}
