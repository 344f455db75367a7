/*
 * Wraps an existing view tree whose root is a ConstraintLayout and exposes its label, progress
 * bar, unit text, value text and the LinearLayout around the value. Only bind is offered, so the
 * caller must supply an already inflated view. bind resolves the five children in order and throws
 * with the first missing id's resource name.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView progressBarLabelView;

    @NonNull
    public final ProgressBar progressBarView;

    @NonNull
    public final TextView progressUnitView;

    /**
     * Holds the LinearLayout found under R.id.progressValueLayout. It is looked up separately from
     * progressValueView, so both ids must exist.
     */
    @NonNull
    public final LinearLayout progressValueLayout;

    @NonNull
    public final TextView progressValueView;

    /**
     * Fields are filled from arguments by position. The three TextView arguments are
     * interchangeable to the compiler.
     */
    public ProgressBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
                              @NonNull ProgressBar progressBar, @NonNull TextView textView2,
                              @NonNull LinearLayout linearLayout, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.progressBarLabelView = textView;
        this.progressBarView = progressBar;
        this.progressUnitView = textView2;
        this.progressValueLayout = linearLayout;
        this.progressValueView = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id records the current one. For
     * example, if progressUnitView is missing, the label and bar are found, the third lookup
     * fails, and the exception names progressUnitView.
     */
    @NonNull
    public static ProgressBarBinding bind(@NonNull View view) {
        int id = R.id.progressBarLabelView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.progressBarView;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.progressUnitView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.progressValueLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.progressValueView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root is cast to ConstraintLayout only here, after every child is
                            // found.
                            return new ProgressBarBinding((ConstraintLayout) view, textView, progressBar, textView2, linearLayout, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
