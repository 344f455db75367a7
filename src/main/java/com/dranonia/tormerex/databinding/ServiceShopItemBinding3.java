/*
 * Binds one service-shop row to a ShopModel, an identifier string and a click listener through the
 * data-binding framework. Setters store a value, mark a bit and ask for a rebind. executeBindings
 * then takes and clears the bits and applies three groups: shop data to the text, rating and
 * visibility views, the identifier to the root's content description, and the listener to the
 * root's click handler. Bit 0x8 belongs to every group, so invalidateAll and the constructor
 * refresh all of them. The flag word is read and written only under this object's lock.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

/**
 * Data-binding class for one shop row. It keeps a bitmask of pending changes and, in executeBindings(), writes
 * only the views whose inputs changed. Bit meanings are in the flag mapping at the end of the
 * class.
 */
public class ServiceShopItemBinding3 extends ServiceShopItemBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 12 and 13, so mapBindings places those views by id. The
     * constructor passes them to the superclass as the ImageView and TextView found at those
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lifeTimeDealerBadge, 12);
        sViewsWithIds.put(R.id.lifeTimeDealerText, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;

    public ServiceShopItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the size of the slot array, which the constructor below indexes from 0 to 13.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ServiceShopItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is cast out of its fixed slot, so a view of the wrong type in the layout fails
        // here with ClassCastException. Slot 0, the root, is kept separately as mboundView0.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[12]
            , (TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (RatingBar) bindings[5]
            , (TextView) bindings[9]
            );
        // Clears the tags of the views this binding writes. Slots 12 and 13, which are found
        // through sViewsWithIds, are left untouched.
        this.shopTag.setTag(null);
        this.shopDistance.setTag(null);
        this.shopLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopReviewCount.setTag(null);
        this.shopMessage.setTag(null);
        this.shopAddress.setTag(null);
        this.shopPhone.setTag(null);
        this.shopPrice.setTag(null);
        this.shopName.setTag(null);
        this.shopRatingBar.setTag(null);
        this.shopStatus.setTag(null);
        // Attaches this binding to the root view so that it can later be recovered from that view.
        setRootTag(root);
        // invalidateAll() replaces the initial all-bits value -1 with the full-rebind bit alone, so the first
        // executeBindings() pass writes every view.
        invalidateAll();
    }
    /**
     * Returns true while any bit is set, including the full-rebind bit that remains until the
     * first executeBindings pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR. Any per-variable bits are dropped because 0x8
            // alone already selects every block in executeBindings().
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    /**
     * No observable fields are registered, so the switch has no cases and every call reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * A value of the wrong type for a recognised id throws ClassCastException at the cast. Any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setShop((ShopModel) variable);
        }
        else if (25 == variableId) {
            setShopIdentifier((String) variable);
        }
        else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the value, then marks its bit under the same lock that executeBindings() uses to read
     * and clear the flags.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property callbacks on this binding with the same id that setVariable maps to
        // this setter, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setShopIdentifier(@Nullable String shopIdentifier) {
        this.mShopIdentifier = shopIdentifier;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setShop(@Nullable ShopModel shop) {
        this.mShop = shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear happen in one locked step. A setter that runs after this point sets a
        // fresh bit and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one set of inputs, even if a
        // setter replaces a field meanwhile.
        ShopModel shop = mShop;
        String shopIdentifier = mShopIdentifier;
        View.OnClickListener clickListener = mClickListener;
        // Defaults used when shop is null: texts are null, counts and rating are 0, and every
        // visibility is 0, which is View.VISIBLE. A null shop therefore leaves those views
        // visible, fed with null text and zero counts.
        java.lang.String shopModelAddress = null;
        java.lang.Float shopModelDistance = null;
        boolean localMetric = false;
        int shopModelNumberOfReviews = 0;
        com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus shopModelHoursStatus = null;
        java.lang.String shopModelName = null;
        java.lang.String shopModelRatingText = null;
        float shopModelRating = 0f;
        int shopModelRatingVisibility = 0;
        int shopModelNumberOfFavorites = 0;
        int shopModelFavoritesVisibility = 0;
        int shopModelHoursVisibility = 0;
        int shopModelAppointmentsVisibility = 0;
        int shopModelLifetimeDealerVisibility = 0;
        int shopModelCouponsVisibility = 0;

        // 0x9 is the shop bit plus the full-rebind bit. Example: after setShop alone the flags are
        // 0x1. Then 0x1 & 0x9 is nonzero, while 0x1 & 0xa and 0x1 & 0xc are zero, so only the
        // shop-driven views change.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null shop none of these getters run and the defaults above are used. Hours
            // status is derived from the shop's hours by the ShopModel companion rather than read
            // from a stored field.
            if(shop != null) {
                // read shop.address
                shopModelAddress = shop.getAddress();
                // read shop.distance
                shopModelDistance = shop.getDistance();
                // read shop.metric
                localMetric = shop.getMetric();
                // read shop.numberOfReviews
                shopModelNumberOfReviews = shop.getNumberOfReviews();
                // read shop.hoursStatus
                shopModelHoursStatus = ShopModel.Companion.determineHoursStatus(shop.getHours());
                // read shop.name
                shopModelName = shop.getName();
                // read shop.ratingText
                shopModelRatingText = shop.getRatingText();
                // read shop.rating
                shopModelRating = shop.getRating();
                // read shop.ratingVisibility
                shopModelRatingVisibility = shop.getRatingVisibility();
                // read shop.numberOfFavorites
                shopModelNumberOfFavorites = shop.getNumberOfFavorites();
                // read shop.favoritesVisibility
                shopModelFavoritesVisibility = shop.getFavoritesVisibility();
                // read shop.hoursVisibility
                shopModelHoursVisibility = shop.getHoursVisibility();
                // read shop.appointmentsVisibility
                shopModelAppointmentsVisibility = shop.getAppointmentsVisibility();
                // read shop.lifetimeDealerVisibility
                shopModelLifetimeDealerVisibility = shop.getLifetimeDealerVisibility();
                // read shop.couponsVisibility
                shopModelCouponsVisibility = shop.getCouponsVisibility();
            }
        }

        // Uses the same mask as the read block, so views are written only when their values were
        // just recomputed. Otherwise they would receive the defaults.
        if ((dirtyFlags & 0x9L) != 0) {
            this.shopTag.setVisibility(shopModelFavoritesVisibility);
            ShopBindingAdapters.bindFavoritesCount(this.shopTag, shopModelNumberOfFavorites);
            ShopBindingAdapters.bindDistance(this.shopDistance, shopModelDistance, localMetric);
            this.shopLayout.setVisibility(shopModelLifetimeDealerVisibility);
            // Review count, rating text and rating bar all take shopModelRatingVisibility, so they
            // show or hide together.
            this.shopReviewCount.setVisibility(shopModelRatingVisibility);
            ShopBindingAdapters.bindReviewsCount(this.shopReviewCount, shopModelNumberOfReviews);
            TextViewBindingAdapter.setText(this.shopMessage, shopModelRatingText);
            this.shopMessage.setVisibility(shopModelRatingVisibility);
            TextViewBindingAdapter.setText(this.shopAddress, shopModelAddress);
            this.shopPhone.setVisibility(shopModelCouponsVisibility);
            this.shopPrice.setVisibility(shopModelAppointmentsVisibility);
            TextViewBindingAdapter.setText(this.shopName, shopModelName);
            RatingBarBindingAdapter.setRating(this.shopRatingBar, shopModelRating);
            this.shopRatingBar.setVisibility(shopModelRatingVisibility);
            this.shopStatus.setVisibility(shopModelHoursVisibility);
            ShopBindingAdapters.bindShopStatusWithAlert(this.shopStatus, shopModelHoursStatus);
        }
            // 0xa is the identifier bit plus the full-rebind bit. The identifier, even if null,
            // becomes the root's content description, but only when the build SDK level is at
            // least 4.
            if ((dirtyFlags & 0xaL) != 0) {
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.mboundView0.setContentDescription(shopIdentifier);
                }
            }
        // 0xc is the listener bit plus the full-rebind bit. A null listener is applied too, which
        // replaces any earlier listener on the root.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): shopIdentifier
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
