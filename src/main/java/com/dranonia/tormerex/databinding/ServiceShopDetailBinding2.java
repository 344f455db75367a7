/*
 * Binds a service-shop detail card from four variables: a ServiceShop, a ShopProfileCoupon, a
 * show-coupon Boolean and a Region. Each setter ORs in one dirty bit (shop 0x1, details 0x2,
 * show-coupon 0x4, region 0x8), and 0x10 marks a full invalidation. executeBindings snapshots and
 * clears these bits, then works out texts and visibilities from the shop and coupon and applies
 * them in three groups. The shop views update on 0x11, the coupon view's visibility on 0x12, and
 * the bindCoupon call runs when any of the five bits is set.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.local_jcenter_dependencies.main.arrow.strings.Strings;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ShopCouponCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters;
import com.dranonia.tormerex.util.databindingadapters.DataBindingAdapters;
import com.dranonia.util.region.Region;
import com.google.android.material.button.MaterialButton;

public class ServiceShopDetailBinding2 extends ServiceShopDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // IDs take slots 10 to 17. Slots 1 to 9 are the views that executeBindings writes to, and
        // slot 0 is the root, giving 18 entries.
        sViewsWithIds.put(R.id.lifetime_dealer_badge, 10);
        sViewsWithIds.put(R.id.save_as_fav_button, 11);
        sViewsWithIds.put(R.id.callButton, 12);
        sViewsWithIds.put(R.id.hoursLabel, 13);
        sViewsWithIds.put(R.id.ratingLayout, 14);
        sViewsWithIds.put(R.id.actionButton, 15);
        sViewsWithIds.put(R.id.viewDetailsButton, 16);
        sViewsWithIds.put(R.id.courtesyLayout, 17);
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ServiceShopDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ServiceShopDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The lifetime dealer badge in slot 10 is wrapped with LifeTimeDealerBadgeBinding.bind
        // only when the view was found, otherwise null is passed.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , bindings[10] != null ? LifeTimeDealerBadgeBinding.bind((View) bindings[10]) : null
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[12]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[7]
            , (ShopCouponCustomView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (RatingBar) bindings[3]
            );
        this.titleText.setTag(null);
        this.favoriteButton = (View) bindings[11];
        this.hoursLabel = (TextView) bindings[13];
        // Unlike the badge, slot 14 is passed to CoBrandingRatingBinding.bind without a null
        // check.
        this.ratingLayout = CoBrandingRatingBinding.bind((View) bindings[14]);
        this.actionButton = (MaterialButton) bindings[15];
        this.viewDetailsButton = (View) bindings[16];
        this.courtesyLayout = (View) bindings[17];
        // couponBanner and headerBinding end up referring to the same object.
        this.couponBanner = this.headerBinding;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.directionsButton.setTag(null);
        this.hoursText.setTag(null);
        this.couponView.setTag(null);
        this.nameText.setTag(null);
        this.distanceText.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 satisfies the 0x11, 0x12 and 0x1f masks, so a full invalidation runs all
                // three update groups.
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
        // Unknown IDs return false, and no field is stored for them.
        if (13 == variableId) {
            setServiceShop((ServiceShop) variable);
        }
        else if (8 == variableId) {
            setShopDetails((ShopProfileCoupon) variable);
        }
        else if (5 == variableId) {
            setShowCoupon((Boolean) variable);
        }
        else if (32 == variableId) {
            setRegion((Region) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowCoupon(Boolean CouponVisible) {
        this.mShowCoupon = CouponVisible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShopDetails(ShopProfileCoupon ShopDetails) {
        this.mShopDetails = ShopDetails;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setServiceShop(ServiceShop ServiceShop) {
        this.mServiceShop = ServiceShop;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRegion(Region Region) {
        this.mRegion = Region;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once, after the flags are cleared, so one pass works from a single
        // set of values.
        ServiceShop serviceShop = this.mServiceShop;
        ShopProfileCoupon shopDetails = this.mShopDetails;
        Boolean showCoupon = this.mShowCoupon;
        Region region = this.mRegion;
        float serviceShopRating = 0.0f;
        String ratingText = null;
        // couponVisibility defaults to 0 (VISIBLE). It becomes GONE only when the coupon check
        // runs and fails.
        int couponVisibility = 0;
        int addressVisibility;
        String serviceShopName;
        String serviceShopPhoneText;
        int ratingVisibility;
        String serviceShopAddress;
        int phoneVisibility;
        int favoritesCountVisibility;
        int serviceShopFavoritesCount;
        int serviceShopReviewsCount;
        int reviewsCountVisibility;

        // 0x1f covers all four variable bits plus the full-invalidate bit. If none of them is set,
        // the final else branch supplies unused defaults.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // A null shop gives null texts, zero counts and a rating of 0. Every flag below
                // then resolves to hidden, so rating, favorites, reviews, phone and address all
                // become GONE.
                if (serviceShop != null) {
                    serviceShopRating = serviceShop.getAverageRating();
                    serviceShopName = serviceShop.getCompanyName();
                    serviceShopFavoritesCount = serviceShop.getFavoritesToday();
                    serviceShopPhoneText = serviceShop.getPhoneNumber();
                    serviceShopReviewsCount = serviceShop.getNumberOfReviews();
                    serviceShopAddress = serviceShop.getAddress();
                } else {
                    serviceShopName = null;
                    serviceShopPhoneText = null;
                    serviceShopAddress = null;
                    serviceShopFavoritesCount = 0;
                    serviceShopReviewsCount = 0;
                    serviceShopRating = 0.0f;
                }
                boolean serviceShop_HasRating = serviceShopRating > 0.0f;
                // The rating is formatted with String.valueOf, so 4.5f becomes "4.5". A rating of
                // 0 still becomes "0.0", but the rating views are then hidden.
                ratingText = String.valueOf(serviceShopRating);
                boolean serviceShop_HasFavorites = serviceShopFavoritesCount > 0;
                boolean serviceShop_IsPhoneEmpty = Strings.isNullOrEmpty(serviceShopPhoneText);
                boolean serviceShop_HasReviews = serviceShopReviewsCount > 0;
                boolean serviceShop_IsAddressEmpty = Strings.isNullOrEmpty(serviceShopAddress);
                // These checks record which branch each condition took by setting higher bits
                // (0x20 up to 0x10000) in the local snapshot only. The field was already cleared,
                // so these bits never carry over to the next pass.
                if((dirtyFlags & 0x11L) != 0) {
                    if(serviceShop_HasRating) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(serviceShop_HasFavorites) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(serviceShop_IsPhoneEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(serviceShop_HasReviews) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(serviceShop_IsAddressEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read serviceShop.getAverageRating() > 0 ? (View.VISIBLE) : (View.GONE)
                ratingVisibility = serviceShop_HasRating ? 0 : 8;
                // 8 is View.GONE and 0 is View.VISIBLE. For example, a phone of "" or null gives 8
                // and hides both the phone text and the directions button.
                phoneVisibility = serviceShop_IsPhoneEmpty ? 8 : 0;
                reviewsCountVisibility = serviceShop_HasReviews ? 0 : 8;
                addressVisibility = serviceShop_IsAddressEmpty ? 8 : 0;
                favoritesCountVisibility = serviceShop_HasFavorites ? 0 : 8;
            } else {
                // Reached when only the details, show-coupon or region bit is set. These values
                // are never applied, because the shop views update only under 0x11.
                serviceShopName = null;
                serviceShopPhoneText = null;
                serviceShopAddress = null;
                ratingText = null;
                ratingVisibility = 0;
                favoritesCountVisibility = 0;
                serviceShopFavoritesCount = 0;
                serviceShopReviewsCount = 0;
                reviewsCountVisibility = 0;
                phoneVisibility = 0;
                addressVisibility = 0;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                boolean serviceShopHasCoupon;
                // The coupon counts as present only when the details object is non-null and
                // isUnexpired() returns true.
                if (shopDetails != null) {
                    // read shopDetails.hasCoupon()
                    serviceShopHasCoupon = shopDetails.isUnexpired();
                } else {
                    serviceShopHasCoupon = false;
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(serviceShopHasCoupon) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read shopDetails.hasCoupon() ? (View.VISIBLE) : (View.GONE)
                if (!serviceShopHasCoupon) {
                    // Only the GONE case needs assigning, because couponVisibility already starts
                    // at VISIBLE.
                    couponVisibility = 8;
                }
            }
        } else {
            // Nothing is dirty here, so none of these defaults reaches a view. The blocks below
            // are skipped as well.
            serviceShopAddress = null;
            addressVisibility = 0;
            ratingVisibility = 0;
            phoneVisibility = 0;
            couponVisibility = 0;
            serviceShopFavoritesCount = 0;
            favoritesCountVisibility = 0;
            serviceShopReviewsCount = 0;
            reviewsCountVisibility = 0;
            serviceShopName = null;
            serviceShopPhoneText = null;
        }
        // View names differ from the data they receive. titleText shows the favorites count,
        // addressText shows the reviews count, phoneText shows the rating text, hoursText shows
        // the address and distanceText shows the phone number.
        if ((dirtyFlags & 0x11L) != 0) {
            ShopBindingAdapters.bindFavoritesCount(this.titleText, serviceShopFavoritesCount);
            this.titleText.setVisibility(favoritesCountVisibility);
            ShopBindingAdapters.bindReviewsCount(this.addressText, serviceShopReviewsCount);
            this.addressText.setVisibility(reviewsCountVisibility);
            TextViewBindingAdapter.setText(this.phoneText, ratingText);
            this.phoneText.setVisibility(ratingVisibility);
            // The directions button has no data of its own and follows the phone's visibility.
            this.directionsButton.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.hoursText, serviceShopAddress);
            this.hoursText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.nameText, serviceShopName);
            TextViewBindingAdapter.setText(this.distanceText, serviceShopPhoneText);
            this.distanceText.setVisibility(phoneVisibility);
            // The rating bar and phoneText share ratingVisibility, so both hide when the average
            // rating is 0 or below.
            RatingBarBindingAdapter.setRating(this.ratingBar, serviceShopRating);
            this.ratingBar.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // This runs when the details or full-invalidate bit is set, and it happens before
            // bindCoupon receives the view below.
            this.couponView.setVisibility(couponVisibility);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // bindCoupon receives all four variables, including showCoupon and region. It
            // therefore also runs when only the show-coupon or region bit changed.
            DataBindingAdapters.bindCoupon(this.couponView, shopDetails, serviceShop, showCoupon, region);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside ServiceShop or ShopProfileCoupon
        // reach the views only through the setters.
        return false;
    }

}
