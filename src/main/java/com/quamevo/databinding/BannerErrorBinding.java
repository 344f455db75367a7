/*
 * Binds an error banner whose root is a LinearLayout holding a message TextView, a close ImageView
 * and an icon ImageView. It offers bind but no inflate, so it works on a view that is already in a
 * tree; FragmentChangePasswordBinding binds its errorBanner view through it.
 */
package com.quamevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerErrorBinding implements ViewBinding {
    public final LinearLayout root;


    public final TextView bannerErrorTxt;

    public final ImageView closeErrorBtn;

    public final ImageView errorIcon;

    public BannerErrorBinding(LinearLayout a, TextView b, ImageView c, ImageView d) {
        this.root = a;
        this.bannerErrorTxt = b;
        this.closeErrorBtn = c;
        this.errorIcon = d;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static BannerErrorBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = com.quamevo.IdRes.bannerErrorTxt;
        TextView bannerErrorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bannerErrorTxt != null) {
            id = com.quamevo.IdRes.closeErrorBtn;
            ImageView closeErrorBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeErrorBtn != null) {
                id = com.quamevo.IdRes.errorIcon;
                ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (errorIcon != null) {
                    // The root is cast to LinearLayout only after all three children are found; a
                    // root of another type throws ClassCastException, not the missing-view
                    // exception.
                    return new BannerErrorBinding((LinearLayout) rootView, bannerErrorTxt,
                        closeErrorBtn, errorIcon);
                }
            }
        }
        // id names the first of the three lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
