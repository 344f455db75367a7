/*
 * Collects the six required children of a RelativeLayout-rooted layout into final fields. inflate
 * builds the tree detached, optionally adds it to a parent and passes it to bind. bind searches
 * for each child by id in order and builds the binding only when all six are found; otherwise it
 * throws, naming the first missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dranonia.tormerex.R;

public final class ActivityOnboardingBinding implements ViewBinding {
    /**
     * The rootView given to bind, cast to RelativeLayout; it is not looked up by id.
     */
    public final RelativeLayout root;

    public final LinearLayout dotsLayout;

    public final ConstraintLayout galleryBottomLayout;

    public final ImageView onboardingNextBtn;

    public final ViewPager2 onboardingViewPager;

    public final TextView rightBtn;

    public final TextView skipTextBtn;

    public ActivityOnboardingBinding(RelativeLayout root, LinearLayout dotsLayout,
            ConstraintLayout galleryBottomLayout, ImageView onboardingNextBtn,
            ViewPager2 onboardingViewPager, TextView rightBtn, TextView skipTextBtn) {
        this.root = root;
        this.dotsLayout = dotsLayout;
        this.galleryBottomLayout = galleryBottomLayout;
        this.onboardingNextBtn = onboardingNextBtn;
        this.onboardingViewPager = onboardingViewPager;
        this.rightBtn = rightBtn;
        this.skipTextBtn = skipTextBtn;
    }

    /**
     * id is reassigned before each search. If onboardingNextBtn is absent, the throw reports
     * R.id.onboardingNextBtn, and the pager and the two text buttons are never searched.
     */
    public static ActivityOnboardingBinding bind(View rootView) {
        int id = R.id.dotsLayout;
        LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
        if (dotsLayout != null) {
            id = R.id.galleryBottomLayout;
            ConstraintLayout galleryBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryBottomLayout != null) {
                id = R.id.onboardingNextBtn;
                ImageView onboardingNextBtn = ViewBindings.findChildViewById(rootView, id);
                if (onboardingNextBtn != null) {
                    id = R.id.onboardingViewPager;
                    ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
                    if (onboardingViewPager != null) {
                        id = R.id.rightBtn;
                        TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
                        if (rightBtn != null) {
                            id = R.id.skipTextBtn;
                            TextView skipTextBtn = ViewBindings.findChildViewById(rootView, id);
                            if (skipTextBtn != null) {
                                // The cast of rootView happens only after all six children are
                                // found, so a root that is not a RelativeLayout throws
                                // ClassCastException only when the layout is otherwise complete.
                                return new ActivityOnboardingBinding((RelativeLayout) rootView, dotsLayout, galleryBottomLayout, onboardingNextBtn, onboardingViewPager, rightBtn, skipTextBtn);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; getResourceName turns id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the result is the layout root; parent only provides
        // layout params here. The root is added to parent below only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
