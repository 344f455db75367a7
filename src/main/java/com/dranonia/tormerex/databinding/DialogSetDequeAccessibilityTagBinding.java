/*
 * Wraps a dialog layout rooted at a LinearLayout that must contain one EditText, found under id
 * dequeAccessibilityTag and stored as dequeAccessibilityTagEdit. inflate builds the layout
 * unattached, optionally adds it to parent, then calls bind. bind throws with the id's resource
 * name when that EditText is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogSetDequeAccessibilityTagBinding implements ViewBinding {
    public final EditText dequeAccessibilityTagEdit;

    public final LinearLayout root;

    public DialogSetDequeAccessibilityTagBinding(LinearLayout root, EditText dequeAccessibilityTagEdit) {
        this.root = root;
        this.dequeAccessibilityTagEdit = dequeAccessibilityTagEdit;
    }

    /**
     * The field name differs from the id searched; the cast of rootView to LinearLayout runs only
     * once the EditText is found.
     */
    public static DialogSetDequeAccessibilityTagBinding bind(View rootView) {
        int id = R.id.dequeAccessibilityTag;
        EditText dequeAccessibilityTagEdit = ViewBindings.findChildViewById(rootView, id);
        if (dequeAccessibilityTagEdit != null) {
            return new DialogSetDequeAccessibilityTagBinding((LinearLayout) rootView, dequeAccessibilityTagEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogSetDequeAccessibilityTagBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    public static DialogSetDequeAccessibilityTagBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_deque_accessibility_tag, parent, false);
        // Requires a non-null parent when attachToParent is true; bind runs after the add.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
