/*
 * Wraps an inflated reason row whose root must be a LinearLayout and exposes its tvReason TextView
 * as reasonText.
 */
package com.dranonia.tormerex.databinding;

import com.dranonia.tormerex.R;

public final class ReasonItemBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.TextView reasonText;

    public ReasonItemBinding(android.widget.LinearLayout rootView,
            android.widget.TextView reasonText) {
        this.rootView = rootView;
        this.reasonText = reasonText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The labelled block lets a missing view break out to a single error path. That path turns the
     * numeric ID into its resource name for the NullPointerException message.
     */
    public static ReasonItemBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.tvReason;
            android.widget.TextView reasonText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            // The root is cast directly, so a root of any other type throws ClassCastException.
            return new ReasonItemBinding((android.widget.LinearLayout) rootView, reasonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
