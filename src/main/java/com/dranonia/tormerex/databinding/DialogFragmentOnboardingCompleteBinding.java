/*
 * Binds the onboarding-complete dialog layout: a LinearLayout root with a Lottie animation, a
 * button, an icon and two text views. bind finds the five children by ID in a fixed order and
 * throws on the first one missing. inflate creates the layout detached before binding it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranonia.tormerex.R;

public final class DialogFragmentOnboardingCompleteBinding implements androidx.viewbinding.ViewBinding {
    public final Button goToDashboardButton;
    public final ImageView checkIcon;
    public final LinearLayout rootView;
    public final TextView subtextView;
    public final LottieAnimationView successCheckAnim;
    public final TextView textView;

    @Override
    // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * After the root, successCheckAnim comes first, following bind's lookup order rather than the
     * field order.
     */
    public DialogFragmentOnboardingCompleteBinding(LinearLayout rootView2, LottieAnimationView successCheckAnim2, Button goToDashboardButton2, ImageView checkIcon2, TextView subtextView2, TextView textView2) {
        this.rootView = rootView2;
        this.successCheckAnim = successCheckAnim2;
        this.goToDashboardButton = goToDashboardButton2;
        this.checkIcon = checkIcon2;
        this.subtextView = subtextView2;
        this.textView = textView2;
    }

    public static DialogFragmentOnboardingCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so the inflated root, not parent, reaches bind.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_onboarding_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentOnboardingCompleteBinding bind(View rootView2) {
        // The first lookup uses anim_success_check while the rest use dfoc_ IDs. No field name
        // matches its ID, so search by ID when editing the layout.
        int i = R.id.anim_success_check;
        LottieAnimationView successCheckAnim2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView2, R.id.anim_success_check);
        if (successCheckAnim2 != null) {
            i = R.id.dfoc_go_to_dashboard_button;
            Button goToDashboardButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.dfoc_go_to_dashboard_button);
            if (goToDashboardButton2 != null) {
                i = R.id.dfoc_iv_check;
                ImageView checkIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.dfoc_iv_check);
                if (checkIcon2 != null) {
                    i = R.id.dfoc_tv_subtext;
                    TextView subtextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.dfoc_tv_subtext);
                    if (subtextView2 != null) {
                        i = R.id.dfoc_tv_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.dfoc_tv_text);
                        if (textView2 != null) {
                            // The LinearLayout cast runs after every lookup, so a missing child is
                            // reported before a wrong root type.
                            return new DialogFragmentOnboardingCompleteBinding((LinearLayout) rootView2, successCheckAnim2, goToDashboardButton2, checkIcon2, subtextView2, textView2);
                        }
                    }
                }
            }
        }
        // Example: if the animation and button are found but dfoc_iv_check is not, i is
        // R.id.dfoc_iv_check and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
