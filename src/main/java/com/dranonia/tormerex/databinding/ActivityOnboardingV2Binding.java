/*
 * Wraps the root ConstraintLayout of the activity_onboarding_v2 layout as a ViewBinding and
 * exposes no child views. Both inflate overloads end in bind, which only checks for null and casts
 * the root.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class ActivityOnboardingV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityOnboardingV2Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: there is no parent for layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the root is added to parent only by the
        // explicit addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_onboarding_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingV2Binding bind(@NonNull View rootView) {
        // A null root throws NullPointerException naming rootView. A non-ConstraintLayout root
        // throws ClassCastException at the cast on the return line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityOnboardingV2Binding((ConstraintLayout) rootView);
    }
}
