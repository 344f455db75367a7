/*
 * Renders one shop row from three inputs: a ShopModel, a selected flag and a subtitle string. Each
 * setter stores its value, sets one bit in dirtyFlags and schedules a rebind. executeBindings
 * takes and clears the bits under the lock, reads from the shop only when the shop bit or the
 * full-invalidate bit is set, then updates just the views tied to the bits present. The shop
 * drives the favorites, name, status, rating and review views; selected decides whether the root
 * is clickable; subtitle becomes the root's content description.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public class ServiceShopBinding  extends ShopItemBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 8, 9 and 10 of the bindings array are resolved by view id through this table: the
     * badge container and the badge image and text.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.hissLifetimeDealerBadge, 8);
        viewsWithIds.put(R.id.lifeTimeDealerBadge, 9);
        viewsWithIds.put(R.id.lifeTimeDealerText, 10);
    }
    /**
     * The row root from slot 0, kept in this class and not passed to the parent class constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    // 1 = shop, 2 = selected, 4 = subtitle, 8 = invalidate all
    public long dirtyFlags = -1;
    public ServiceShopBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eleven slots, indices 0 to 10, matching the highest index read in the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));

    }
    public ServiceShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order: 5, 6, 8,
        // 1, 7, 3, 2, 4, 9, 10.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[8]

                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (RatingBar) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]

        );
        // Clears the tag of each located view; setRootTag later records this binding on the root.
        this.phoneText.setTag(null);
        this.hoursText.setTag(null);
        this.shopName.setTag(null);
        this.statusText.setTag(null);
        this.shopAddress.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewCount.setTag(null);
        // The root is taken from slot 0 after the parent constructor has run, then its tag is
        // cleared too.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 8 is inside each of the masks 9, 0xa and 12, so a full invalidate refreshes the
            // shop, selection and subtitle views together.
            dirtyFlags = 8;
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
        ShopModel shop = this.mShop;
        java.lang.Boolean selected = this.mSelected;
        java.lang.String subtitle = this.mSubtitle;
        // These defaults are used when shop is null: zero counts, zero rating, null text and
        // visibility 0, which is View.VISIBLE, so a null shop leaves the views shown with null
        // text and a zero rating.
        int shopFavoritesGainedLastWeek = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        float shopRatingRating = 0;
        int shopFavoritesCount = 0;
        int shopTotalRatings = 0;
        int shopFavoritesVisibility = 0;
        int shopRatingTextVisibility = 0;
        OpeningStatus shopHoursStatus = null;
        java.lang.String shopRatingText = null;
        java.lang.String shopName = null;
        int shopNewFavoritesVisibility = 0;
        // Mask 9 = shop (1) or full invalidate (8); e.g. setShop alone leaves the flags at 1, and
        // 1 & 9 = 1 selects this branch.
        long flag_0 = dirtyFlags & 9L;
        if (flag_0 != 0) {
            if(shop != null) {
                shopNewFavoritesVisibility = shop.getNewFavoritesVisibility();
                shopFavoritesVisibility = shop.getFavoritesVisibility();
                shopName = shop.getName();
                shopTotalRatings = shop.getNumberOfReviews();
                shopRatingRating = shop.getRating();
                // The opening status is computed from the shop's hours by the companion helper
                // rather than read directly from the model.
                shopHoursStatus = ShopModel.Companion.determineHoursStatus(shop.getHours());
                shopRatingText = shop.getRatingText();
                shopRatingTextVisibility = shop.getRatingVisibility();
                shopFavoritesCount = shop.getNumberOfFavorites();
                shopFavoritesGainedLastWeek = shop.getFavoritesGainedLastWeek();
            }
        }
        // Mask 0xa = selected (2) or full invalidate (8); safeUnbox turns a null Boolean into
        // false, so an unset selection counts as not selected.
        long flag_1 = dirtyFlags & 0xaL;
        if ((flag_1) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if ((flag_1) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 12 = subtitle (4) or full invalidate (8).
        long flag_2 = dirtyFlags & 12L;
        // All shop-derived views are set in one block; the rating visibility value also drives
        // shopAddress, ratingBar and reviewCount, so those three show or hide together, and
        // phoneText receives the favorites count while hoursText receives the favorites gained
        // last week.
        if ((flag_0) != 0) {
            this.phoneText.setVisibility(shopFavoritesVisibility);
            ShopBindingAdapters.bindFavoritesCount(this.phoneText, shopFavoritesCount);
            this.hoursText.setVisibility(shopNewFavoritesVisibility);
            ShopBindingAdapters.bindFavoritesThisWeek(this.hoursText, shopFavoritesGainedLastWeek);
            TextViewBindingAdapter.setText(this.shopName, shopName);
            ShopBindingAdapters.bindShopStatus(this.statusText, shopHoursStatus);
            TextViewBindingAdapter.setText(this.shopAddress, shopRatingText);
            this.shopAddress.setVisibility(shopRatingTextVisibility);
            RatingBarBindingAdapter.setRating(this.ratingBar, shopRatingRating);
            this.ratingBar.setVisibility(shopRatingTextVisibility);
            this.reviewCount.setVisibility(shopRatingTextVisibility);
            ShopBindingAdapters.bindReviewsCount(this.reviewCount, shopTotalRatings);
        }
        // Worked case: setSelected(true) alone gives flags 2; 2 & 9 = 0 and 2 & 12 = 0, so only
        // this step runs and the root becomes non-clickable.
        if ((dirtyFlags & 0xaL) != 0) {
            // A selected shop is no longer clickable.
            this.rootLayout.setClickable(!androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        // Only a subtitle change or a full invalidate updates the root's content description.
        if ((flag_2) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(subtitle);
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for any id other than the three listed, so the caller knows the value was
        // not taken.
        boolean variableSet = true;
        // Generated variable ids: 28 = shop, 25 = subtitle, 23 = selected
        if (28 == variableId) {
            setShop((ShopModel) variable);
        }
        else if (25 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 1, notifies observers of property 28 and schedules a rebind; the views change
     * later, in executeBindings.
     */
    public void setShop(@Nullable ShopModel Shop) {
        this.mShop = Shop;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 4 and property 25; only the content description depends on it.
     */
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 2 and property 23; only the root's clickability depends on it.
     */
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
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
