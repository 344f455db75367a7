/*
 * Fills the trim-level fragment's listView on construction and nulls it on unbind. A second unbind
 * throws because target is cleared first.
 */
package com.dranonia.tormerex.feature.addcar;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddCarTrimLevelsFragment_ViewBinding implements Unbinder {
    public AddCarTrimLevelsFragment target;

    public AddCarTrimLevelsFragment_ViewBinding(AddCarTrimLevelsFragment fragment, View source) {
        this.target = fragment;

        // Looks the list up by the platform's android.R.id.list rather than an app id, so the
        // layout must declare that id or the lookup throws.
        fragment.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        AddCarTrimLevelsFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.listView = null;
    }
}
