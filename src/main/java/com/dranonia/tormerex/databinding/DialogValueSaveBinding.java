/*
 * Holds typed references to a dialog layout with a LinearLayout for the list of changes and a
 * TextView for the resulting value. bind finds both by id and throws a NullPointerException naming
 * the first one missing. The only inflate takes an explicit parent and attach flag.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogValueSaveBinding implements ViewBinding {
    public final LinearLayout changesList;
    public final TextView valueWithChanges;
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout to fill it.
     */
    public final LinearLayout rootView;

    public DialogValueSaveBinding(LinearLayout rootView,
                                  LinearLayout changesList,
                                  TextView valueWithChanges) {
        this.rootView = rootView;
        this.changesList = changesList;
        this.valueWithChanges = valueWithChanges;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogValueSaveBinding bind(View rootView) {
        // Updated before each lookup so the exception names changesList or valueWithChanges,
        // whichever is checked first and found absent.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            id = R.id.changesList;
            LinearLayout changesList = ViewBindings.findChildViewById(rootView, id);
            if (changesList == null) {
                break missingId;
            }

            id = R.id.valueWithChanges;
            TextView valueWithChanges = ViewBindings.findChildViewById(rootView, id);
            if (valueWithChanges == null) {
                break missingId;
            }

            return new DialogValueSaveBinding((LinearLayout) rootView, changesList,
                    valueWithChanges);
        }
        // Builds the message from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogValueSaveBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attachment happens through addView when
        // asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_value_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
