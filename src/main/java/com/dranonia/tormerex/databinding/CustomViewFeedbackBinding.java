/*
 * Binds the feedback row's emoji text, item text and right icon views. inflate merges the layout's
 * views into a required parent and then binds that parent, so the root is the caller's container
 * rather than a new view. bind also works on any view already holding the three children.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewFeedbackBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final EmojiTextView emojiTextView;

    @NonNull
    public final TextView itemTextView;

    @NonNull
    public final ImageView rightIcon;

    public CustomViewFeedbackBinding(@NonNull View rootView, @NonNull EmojiTextView emojiTextView,
            @NonNull TextView itemTextView, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.emojiTextView = emojiTextView;
        this.itemTextView = itemTextView;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewFeedbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The layout goes straight into the parent, so a missing parent is rejected up front with
        // an exception naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.custom_view_feedback, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomViewFeedbackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.emojiTextView;
            EmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
            if (emojiTextView == null) {
                break missingId;
            }

            id = R.id.itemTextView;
            TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemTextView == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            return new CustomViewFeedbackBinding(rootView, emojiTextView, itemTextView, rightIcon);
        }
        // id still holds the lookup that failed, so the message names the first missing view in
        // search order; with both the item text and the icon absent, only itemTextView is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
