/*
 * Holds typed references to the quick-add-record screen. inflate creates the layout, and bind
 * checks each required child in turn, reporting the first missing id in a NullPointerException.
 * The included approximate age input is wrapped in its own ApproxAgeInputBinding. The root must be
 * a CoordinatorLayout, and it also serves as contentLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityQuickAddRecordBinding implements ViewBinding {
    public final LinearLayout addRecordLayout;
    public final Button continueButton;
    /**
     * Not a separate child: bind assigns the root view itself here, so contentLayout and rootView
     * are the same CoordinatorLayout.
     */
    public final CoordinatorLayout contentLayout;
    public final Button forgotButton;
    public final TextView quickAddInfo;
    public final TextView quickAddQuestion;
    /**
     * Typed holder for the included approximate age input. It is found under id
     * quick_add_record_holder_approx_date_mileage.
     */
    public final ApproxAgeInputBinding approxDateMileage;
    public final CoordinatorLayout rootView;

    public ActivityQuickAddRecordBinding(CoordinatorLayout rootView,
                                         LinearLayout addRecordLayout,
                                         Button continueButton,
                                         CoordinatorLayout contentLayout,
                                         Button forgotButton,
                                         TextView quickAddInfo,
                                         TextView quickAddQuestion,
                                         ApproxAgeInputBinding approxDateMileage) {
        this.rootView = rootView;
        this.addRecordLayout = addRecordLayout;
        this.continueButton = continueButton;
        this.contentLayout = contentLayout;
        this.forgotButton = forgotButton;
        this.quickAddInfo = quickAddInfo;
        this.quickAddQuestion = quickAddQuestion;
        this.approxDateMileage = approxDateMileage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityQuickAddRecordBinding inflate(LayoutInflater inflater) {
        // Creates the layout detached with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    public static ActivityQuickAddRecordBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachment waits for addView. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_quick_add_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQuickAddRecordBinding bind(View rootView) {
        // Each lookup first stores its id, so a break leaves id naming the first absent view.
        // Later views are not checked once one is missing.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId:
        {
            id = R.id.addRecordLayout;
            LinearLayout addRecordLayout = ViewBindings.findChildViewById(rootView, id);
            if (addRecordLayout == null) {
                break missingId;
            }

            // Layout ids differ from field names here: continueBtn fills continueButton and
            // forgotLastChangeBtn fills forgotButton.
            id = R.id.continueBtn;
            Button continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            // No lookup and no id change, so this step never breaks out. A root that is not a
            // CoordinatorLayout throws ClassCastException instead of the missing-view exception.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = R.id.forgotLastChangeBtn;
            Button forgotLastChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (forgotLastChangeBtn == null) {
                break missingId;
            }

            id = R.id.quickAddInfo;
            TextView quickAddInfo = ViewBindings.findChildViewById(rootView, id);
            if (quickAddInfo == null) {
                break missingId;
            }

            id = R.id.quickAddQuestion;
            TextView quickAddQuestion = ViewBindings.findChildViewById(rootView, id);
            if (quickAddQuestion == null) {
                break missingId;
            }

            id = R.id.quick_add_record_holder_approx_date_mileage;
            View quickAddRecordHolderApproxDateMileage = ViewBindings.findChildViewById(rootView, id);
            if (quickAddRecordHolderApproxDateMileage == null) {
                break missingId;
            }
            // Binds the include's root so its inner views are reachable through approxDateMileage.
            ApproxAgeInputBinding binding_quickAddRecordHolderApproxDateMileage = ApproxAgeInputBinding
                    .bind(quickAddRecordHolderApproxDateMileage);

            return new ActivityQuickAddRecordBinding((CoordinatorLayout) rootView, addRecordLayout,
                    continueBtn, contentLayout, forgotLastChangeBtn, quickAddInfo, quickAddQuestion,
                    binding_quickAddRecordHolderApproxDateMileage);
        }
        // Converts the failing int id to its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
