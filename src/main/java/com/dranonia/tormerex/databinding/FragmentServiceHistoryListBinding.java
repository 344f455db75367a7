/*
 * Binds the service history list fragment layout: an app bar, a toolbar, a title text view and the
 * recycler view for history events, under a ConstraintLayout root. inflate builds the view tree
 * and passes its root to bind. bind resolves the four children by id and throws on the first one
 * missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentServiceHistoryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final RecyclerView eventHistoryRecyclerView;

    @NonNull
    public final TextView title;

    /**
     * The appcompat Toolbar class from the imports, so the cast in bind needs that class or a
     * subclass under this id.
     */
    @NonNull
    public final Toolbar toolbar;

    public FragmentServiceHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
                                             @NonNull RecyclerView eventHistoryRecyclerView, @NonNull TextView title,
                                             @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.eventHistoryRecyclerView = eventHistoryRecyclerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload, so callers always pass a parent, which may be null, and
     * an attach flag.
     */
    @NonNull
    public static FragmentServiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false; the parent only supplies layout params until the
        // optional addView.
        View root = inflater.inflate(R.layout.fragment_service_history_list, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceHistoryListBinding bind(@NonNull View rootView) {
        // id holds the current lookup's id so a break reports the missing view.
        int id;
        missingId: {
            // Each lookup searches every child subtree of the root, so a toolbar nested inside the
            // app bar is still found.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.eventHistoryRecyclerView;
            RecyclerView eventHistoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (eventHistoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after all four lookups and throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new FragmentServiceHistoryListBinding((ConstraintLayout) rootView, appbar, eventHistoryRecyclerView,
                    title, toolbar);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
