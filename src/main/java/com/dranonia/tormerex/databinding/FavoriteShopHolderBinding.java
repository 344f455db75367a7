/*
 * Declares the bindable views and variables of a favourite-shop item layout: name, icon, distance,
 * hours, phone, address, action icons and a nested detail binding. The class is abstract. The
 * concrete subclass comes from the data binding library through inflateInternal and implements the
 * setters that store the shop, region, open state, favourite flag and category. Callers inflate,
 * set these variables, and let the binding library push them into the views.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.R;
import com.dranonia.util.region.Region;

public abstract class FavoriteShopHolderBinding extends ViewDataBinding {
    public final TextView nameView;
    public final ImageView iconView;
    public final ConstraintLayout rowLayout;
    public final ConstraintLayout detailsLayout;
    public final TextView distanceView;
    /**
     * Holder for the nested shop detail layout, passed in already bound by the constructor's
     * caller.
     */
    public final ServiceShopDetailBinding actionsBinding;
    public final View divider;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final ImageView callIcon;
    public Region mRegion;
    public final TextView hoursView;
    public final TextView phoneView;
    public final ConstraintLayout container;
    public final TextView addressView;
    /** The empty card's "add a favourite shop" link. */
    public TextView addFavoriteShopText;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mOpen;
    /**
     * An ObservableBoolean, so a change to its value can be observed after it is set.
     */
    public ObservableBoolean mFavorite;
    /**
     * Stored by the subclass's setShop and read back through getShop.
     */
    public ServiceShop mShop;
    public ShopProfileCoupon mShopCategory;

    /**
     * _localFieldCount tells ViewDataBinding how many observable variables this binding tracks.
     * The views arrive already found, in the order listed.
     */
    public FavoriteShopHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView nameView, ImageView iconView,
                                     ConstraintLayout rowLayout, ConstraintLayout detailsLayout,
                                     TextView distanceView, ServiceShopDetailBinding actionsBinding,
                                     View divider, ImageView favoriteIcon, ImageView shareIcon,
                                     ImageView callIcon, TextView hoursView, TextView phoneView,
                                     ConstraintLayout container, TextView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.detailsLayout = detailsLayout;
        this.distanceView = distanceView;
        this.actionsBinding = actionsBinding;
        this.divider = divider;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.callIcon = callIcon;
        this.hoursView = hoursView;
        this.phoneView = phoneView;
        this.container = container;
        this.addressView = addressView;
    }

    public static FavoriteShopHolderBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default binding component when the caller has none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteShopHolderBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent,
                                                    Object component) {
        // Looks up the binding class mapped to holder_item_favorite_shop and inflates through it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.holder_item_favorite_shop, parent, attachToParent, component);
    }

    public abstract void setRegion(Region region);

    public abstract void setOpen(Boolean open);

    public abstract void setFavorite(ObservableBoolean favorite);

    /**
     * Returns whatever setShop last stored, or null before any shop is set.
     */
    public ServiceShop getShop() {
        return mShop;
    }

    public abstract void setShop(ServiceShop shop);

    public abstract void setShopCategory(ShopProfileCoupon shopCategory);
}
