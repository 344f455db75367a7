package com.dranonia.tormerex.databinding;

import com.dranonia.tormerex.R;

/**
 * A view binding class for the layout {@code R.layout.item_add_other_service}.
 */
public final class AddOtherServiceItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root view of this layout.
     */
    public final android.widget.LinearLayout rootView;

    /**
     * A view binding field which references the view with ID
     * {@code R.id.addOtherServiceBtn}.
     */
    public final android.widget.TextView addOtherServiceButton;

    public AddOtherServiceItemBinding(android.widget.LinearLayout rootView,
            android.widget.TextView addOtherServiceButton) {
        this.rootView = rootView;
        this.addOtherServiceButton = addOtherServiceButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind a new instance of this layout.
     *
     * @param inflater The inflater used to inflate the root view.
     * @param parent The parent for the root view.
     * @param attachToParent Whether to add the root view to the parent.
     */
    public static AddOtherServiceItemBinding inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when requested. parent may be null only when
        // attachToParent is false.
        android.view.View root = inflater.inflate(R.layout.item_add_other_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to an instance of this layout.
     */
    public static AddOtherServiceItemBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            // id keeps the id being looked up so the exception below can name it.
            id = R.id.addOtherServiceBtn;
            android.widget.TextView addOtherServiceButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addOtherServiceButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, else ClassCastException.
            return new AddOtherServiceItemBinding((android.widget.LinearLayout) rootView, addOtherServiceButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing button surfaces as a NullPointerException with the resource name, never as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
