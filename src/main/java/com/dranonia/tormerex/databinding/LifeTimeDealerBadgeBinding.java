/*
 * Holds a badge image and its text inside a ConstraintLayout root, and is built only through bind,
 * since no inflate method is offered. bind finds the badge, casts the root, then finds the text,
 * throwing with the resource name of whichever child is missing. The root is stored twice, as
 * rootLayout, which getRoot returns, and as containerLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class LifeTimeDealerBadgeBinding implements ViewBinding {

    // The root view, exposed a second time under its own name.
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView lifeTimeDealerBadge;

    @NonNull
    public final TextView lifeTimeDealerText;

    /**
     * Returned by getRoot; refers to the same view as containerLayout when built by bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    /**
     * Parameters come in root, badge, container, text order; bind passes the root for both the
     * root and the container.
     */
    public LifeTimeDealerBadgeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView lifeTimeDealerBadge,
            @NonNull ConstraintLayout containerLayout,
            @NonNull TextView lifeTimeDealerText) {
        this.rootLayout = rootView;
        this.lifeTimeDealerBadge = lifeTimeDealerBadge;
        this.containerLayout = containerLayout;
        this.lifeTimeDealerText = lifeTimeDealerText;
    }

    @NonNull
    public static LifeTimeDealerBadgeBinding bind(@NonNull View rootView) {
        int viewId;

        // The badge is checked first, so when both children are missing the message names
        // R.id.lifeTimeDealerBadge.
        viewId = R.id.lifeTimeDealerBadge;
        ImageView lifeTimeDealerBadge = ViewBindings.findChildViewById(rootView, viewId);
        if (lifeTimeDealerBadge == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast sits between the two lookups: a root of the wrong type throws
        // ClassCastException even when the text view is missing, while a missing badge is reported
        // before the type is checked.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;

        // viewId is reassigned so a failure here names R.id.lifeTimeDealerText.
        viewId = R.id.lifeTimeDealerText;
        TextView lifeTimeDealerText = ViewBindings.findChildViewById(rootView, viewId);
        if (lifeTimeDealerText == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LifeTimeDealerBadgeBinding(containerLayout, lifeTimeDealerBadge,
                containerLayout, lifeTimeDealerText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
