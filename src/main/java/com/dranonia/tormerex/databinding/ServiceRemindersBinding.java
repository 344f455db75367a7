/*
 * Binds the fragment_help_svc_reminders layout, a LinearLayout root whose only bound child is a
 * RecyclerView. inflate builds the view and attaches it if asked. bind finds the list and throws a
 * NullPointerException naming its resource if it is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ServiceRemindersBinding implements ViewBinding {

    public final RecyclerView serviceRemindersList;

    public final LinearLayout root;

    public ServiceRemindersBinding(LinearLayout root, RecyclerView serviceRemindersList) {
        this.root = root;
        this.serviceRemindersList = serviceRemindersList;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ServiceRemindersBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_help_svc_reminders, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The resource ID is written out in both the lookup and the error message rather than kept in
     * an id variable, so both places must change together if the ID is renamed.
     */
    public static ServiceRemindersBinding bind(View rootView) {
        RecyclerView serviceRemindersList =
                (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.serviceRemindersList);
        if (serviceRemindersList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.serviceRemindersList)));
        }
        return new ServiceRemindersBinding((LinearLayout) rootView,
                serviceRemindersList);
    }
}
