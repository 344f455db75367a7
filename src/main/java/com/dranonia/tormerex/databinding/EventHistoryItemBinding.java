/*
 * Holds direct references to the six child views of one event-history item, all found once under a
 * ConstraintLayout root so callers avoid repeated lookups. inflate builds the item view, adds it
 * to the parent only when asked, and hands it to bind. bind checks each required child in a fixed
 * order. It either returns a fully filled binding or throws, naming the first missing child.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.card.MaterialCardView;

public final class EventHistoryItemBinding implements ViewBinding {
    public final MaterialCardView itemCardView;
    public final TextView historyItemDate;
    public final TextView historyItemTitle;
    public final ImageView openBtn;
    public final TextView secondaryContent;
    public final TextView secondaryTitle;
    public final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the alphabetical order of the views, not the order the fields are declared
     * in. Four of them are TextViews, so a positional swap compiles but wires the wrong views.
     */
    public EventHistoryItemBinding(ConstraintLayout rootView, TextView historyItemDate2, TextView historyItemTitle2, MaterialCardView itemCardView2, ImageView openBtn2, TextView secondaryContent2, TextView secondaryTitle2) {
        this.rootView = rootView;
        this.itemCardView = itemCardView2;
        this.historyItemDate = historyItemDate2;
        this.historyItemTitle = historyItemTitle2;
        this.openBtn = openBtn2;
        this.secondaryContent = secondaryContent2;
        this.secondaryTitle = secondaryTitle2;
    }

    public static EventHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params even when the view is not attached. When attachToParent
        // is true it must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.holder_event_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventHistoryItemBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup fails control falls through to the throw
        // with that id. For example, if historyItemDate and historyItemTitle are found but
        // itemCardView is missing, id is R.id.itemCardView and the message names that view.
        int id = R.id.historyItemDate;
        TextView historyItemDate2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.historyItemDate);
        if (historyItemDate2 != null) {
            id = R.id.historyItemTitle;
            TextView historyItemTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.historyItemTitle);
            if (historyItemTitle2 != null) {
                id = R.id.itemCardView;
                MaterialCardView itemCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.itemCardView);
                if (itemCardView2 != null) {
                    id = R.id.openBtn;
                    ImageView openBtn2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.openBtn);
                    if (openBtn2 != null) {
                        id = R.id.secondaryContent;
                        TextView secondaryContent2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondaryContent);
                        if (secondaryContent2 != null) {
                            id = R.id.secondaryTitle;
                            TextView secondaryTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondaryTitle);
                            if (secondaryTitle2 != null) {
                                // The cast throws ClassCastException if the item's root is not a
                                // ConstraintLayout.
                                return new EventHistoryItemBinding((ConstraintLayout) rootView, historyItemDate2, historyItemTitle2, itemCardView2, openBtn2, secondaryContent2, secondaryTitle2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package, type and entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
