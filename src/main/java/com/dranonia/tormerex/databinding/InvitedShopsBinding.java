/*
 * Binds the invited-shops screen: a LinearLayout root with an app bar and toolbar, a shop-name
 * search field, a list, an invite button and an included empty-state container. The no-parent
 * inflate delegates to the three-argument form, which inflates the layout and then calls bind.
 * bind looks up eight children in a fixed order and throws, naming the first one that is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InvitedShopsBinding implements ViewBinding {
    public final Button inviteShopBtn;
    public final ConstraintLayout invitedShopsLayout;
    public final RecyclerView invitedShopsRecyclerView;
    public final AppBarLayout appBar;
    /**
     * A nested binding for the included empty-state layout rather than a raw View.
     */
    public final ReasonContainersBinding emptyInvitedShopsLayout;
    public final TextInputEditText searchShopName;
    public final TextInputLayout searchShopNameLayout;
    public final Toolbar toolbar;
    public final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order differs from field order, so positional callers must follow this list. For
     * example, the search field's TextInputEditText and its TextInputLayout sit next to each other
     * and are easy to swap.
     */
    public InvitedShopsBinding(LinearLayout rootView, AppBarLayout appBar2, ReasonContainersBinding emptyInvitedShopsLayout2, Button inviteShopBtn2, ConstraintLayout invitedShopsLayout2, RecyclerView invitedShopsRecyclerView2, TextInputEditText searchShopName2, TextInputLayout searchShopNameLayout2, Toolbar toolbar2) {
        this.rootView = rootView;
        this.appBar = appBar2;
        this.emptyInvitedShopsLayout = emptyInvitedShopsLayout2;
        this.inviteShopBtn = inviteShopBtn2;
        this.invitedShopsLayout = invitedShopsLayout2;
        this.invitedShopsRecyclerView = invitedShopsRecyclerView2;
        this.searchShopName = searchShopName2;
        this.searchShopNameLayout = searchShopNameLayout2;
        this.toolbar = toolbar2;
    }

    /**
     * With no parent, the root gets no container layout params and is not attached, so the caller
     * must place it, for example as an activity's content view.
     */
    public static InvitedShopsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InvitedShopsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_invited_shops, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InvitedShopsBinding bind(View rootView) {
        // The field is named appBar but the layout id is R.id.appbar. If the id changes in the
        // layout, this lookup must follow, or bind throws naming appbar.
        int id = R.id.appbar;
        AppBarLayout appBar2 = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appBar2 != null) {
            id = R.id.emptyInvitedShopsLayout;
            View _emptyInvitedShopsLayout = ViewBindings.findChildViewById(rootView, R.id.emptyInvitedShopsLayout);
            if (_emptyInvitedShopsLayout != null) {
                // The empty-state binding is built before the remaining six lookups, so it exists
                // even if bind later throws for a view further down.
                ReasonContainersBinding emptyInvitedShopsLayout2 = ReasonContainersBinding.bind(_emptyInvitedShopsLayout);
                id = R.id.inviteShopBtn;
                Button inviteShopBtn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.inviteShopBtn);
                if (inviteShopBtn2 != null) {
                    id = R.id.invitedShopsLayout;
                    ConstraintLayout invitedShopsLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.invitedShopsLayout);
                    if (invitedShopsLayout2 != null) {
                        id = R.id.invitedShopsRecyclerView;
                        RecyclerView invitedShopsRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.invitedShopsRecyclerView);
                        if (invitedShopsRecyclerView2 != null) {
                            id = R.id.searchShopName;
                            TextInputEditText searchShopName2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.searchShopName);
                            if (searchShopName2 != null) {
                                id = R.id.searchShopNameLayout;
                                TextInputLayout searchShopNameLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.searchShopNameLayout);
                                if (searchShopNameLayout2 != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar2 != null) {
                                        // The cast throws ClassCastException when the screen's
                                        // root is not a LinearLayout.
                                        return new InvitedShopsBinding((LinearLayout) rootView, appBar2, emptyInvitedShopsLayout2, inviteShopBtn2, invitedShopsLayout2, invitedShopsRecyclerView2, searchShopName2, searchShopNameLayout2, toolbar2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
