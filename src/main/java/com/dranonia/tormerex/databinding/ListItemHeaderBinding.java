/*
 * Holds a header layout with a text view and an add button of type CenteredIconButton under a
 * ConstraintLayout root. The inflate overloads create the layout and hand it to bind. bind checks
 * both children inside a labelled block and sends any failure down one shared path that names the
 * missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;

/**
 * View binding for {@code R.layout.list_item_header}.
 */
public final class ListItemHeaderBinding implements ViewBinding {
    /**
     * The only reference to the root kept here; getRoot returns it.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CenteredIconButton addTiresButton;

    @NonNull public final TextView textHeader;

    public ListItemHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CenteredIconButton addTiresButton,
            @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.addTiresButton = addTiresButton;
        this.textHeader = textHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the header root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the header root itself; attaching, when
        // requested, happens below and needs a non-null parent.
        View view = inflater.inflate(R.layout.list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        // break missingId skips the return and jumps to the shared throw with id left at the
        // lookup that failed; e.g. a missing textHeader leaves id = R.id.textHeader.
        missingId: {
            id = R.id.addTiresButton;
            CenteredIconButton addTiresButton = ViewBindings.findChildViewById(rootView, id);
            if (addTiresButton == null) {
                break missingId;
            }

            id = R.id.textHeader;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            // The root is cast only after both children are found; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ListItemHeaderBinding((ConstraintLayout) rootView, addTiresButton, textHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
