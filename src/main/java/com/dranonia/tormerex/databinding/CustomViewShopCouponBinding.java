/*
 * Binds the shop coupon view, whose layout is inflated straight into a given parent instead of
 * under a root of its own. inflate adds the layout's views to that parent and then binds the
 * parent itself, so rootView is the parent and is typed only as View. bind requires twelve
 * children (image views, text views and two relative layouts), looks them up in declaration order
 * and throws naming the first one absent. A caller that already holds a filled parent can call
 * bind directly.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewShopCouponBinding implements ViewBinding {
    /**
     * The parent handed to inflate, not a view defined by this layout; left as View because bind
     * casts nothing at the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView couponCfxLogo;

    @NonNull
    public final TextView couponCode;

    @NonNull
    public final TextView couponDisclaimer;

    @NonNull
    public final TextView couponDiscount;

    @NonNull
    public final TextView couponService;

    @NonNull
    public final TextView couponShopAddress;

    @NonNull
    public final TextView couponShopName;

    /**
     * Found by id like the other children; it is not the root.
     */
    @NonNull
    public final RelativeLayout couponView;

    @NonNull
    public final ImageView fox;

    @NonNull
    public final RelativeLayout importCoupon;

    @NonNull
    public final ImageView shopActionIcon;

    @NonNull
    public final TextView shopActionName;

    /**
     * Takes the twelve views in the same order bind finds them.
     */
    public CustomViewShopCouponBinding(@NonNull View rootView, @NonNull ImageView couponCfxLogo,
                                       @NonNull TextView couponCode, @NonNull TextView couponDisclaimer,
                                       @NonNull TextView couponDiscount, @NonNull TextView couponService,
                                       @NonNull TextView couponShopAddress, @NonNull TextView couponShopName,
                                       @NonNull RelativeLayout couponView, @NonNull ImageView fox,
                                       @NonNull RelativeLayout importCoupon, @NonNull ImageView shopActionIcon,
                                       @NonNull TextView shopActionName) {
        this.rootView = rootView;
        this.couponCfxLogo = couponCfxLogo;
        this.couponCode = couponCode;
        this.couponDisclaimer = couponDisclaimer;
        this.couponDiscount = couponDiscount;
        this.couponService = couponService;
        this.couponShopAddress = couponShopAddress;
        this.couponShopName = couponShopName;
        this.couponView = couponView;
        this.fox = fox;
        this.importCoupon = importCoupon;
        this.shopActionIcon = shopActionIcon;
        this.shopActionName = shopActionName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewShopCouponBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at run time, so this check fails early with
        // the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become children of
        // parent and the returned view is not needed.
        inflater.inflate(R.layout.custom_view_shop_coupon, parent);
        // Binds parent itself, because the coupon views now sit under it rather than under a
        // separate root.
        return bind(parent);
    }

    @NonNull
    public static CustomViewShopCouponBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so a failure reports the right view.
        int id;
        missingId: {
            // Twelve lookups follow in field order; the first null ends the block and leaves the
            // rest unsearched.
            id = R.id.couponCfxLogo;
            ImageView couponCfxLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (couponCfxLogo == null) {
                break missingId;
            }

            id = R.id.couponCode;
            TextView couponCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponCode == null) {
                break missingId;
            }

            id = R.id.couponDisclaimer;
            TextView couponDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponDisclaimer == null) {
                break missingId;
            }

            id = R.id.couponDiscount;
            TextView couponDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponDiscount == null) {
                break missingId;
            }

            id = R.id.couponService;
            TextView couponService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponService == null) {
                break missingId;
            }

            id = R.id.couponShopAddress;
            TextView couponShopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponShopAddress == null) {
                break missingId;
            }

            id = R.id.couponShopName;
            TextView couponShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponShopName == null) {
                break missingId;
            }

            id = R.id.couponView;
            RelativeLayout couponView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponView == null) {
                break missingId;
            }

            id = R.id.fox;
            ImageView fox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fox == null) {
                break missingId;
            }

            id = R.id.importCoupon;
            RelativeLayout importCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (importCoupon == null) {
                break missingId;
            }

            id = R.id.shopActionIcon;
            ImageView shopActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shopActionIcon == null) {
                break missingId;
            }

            id = R.id.shopActionName;
            TextView shopActionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shopActionName == null) {
                break missingId;
            }

            // rootView goes in uncast, as its field type is View.
            return new CustomViewShopCouponBinding(rootView, couponCfxLogo, couponCode, couponDisclaimer,
                    couponDiscount, couponService, couponShopAddress, couponShopName, couponView, fox, importCoupon,
                    shopActionIcon, shopActionName);
        }
        // Converts the failed id into its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
