/*
 * Fills AppVersionDialog's two text fields from a view by id and clears them on unbind. Both
 * lookups are required, so a layout missing either id, or holding a view of the wrong type, fails
 * at bind time.
 */
package com.dranonia.tormerex.feature.common.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class AppVersionDialog_ViewBinding implements Unbinder {
    public AppVersionDialog target;

    public AppVersionDialog_ViewBinding(AppVersionDialog target, View source) {
        this.target = target;

        target.infoTitle = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'infoTitle'", TextView.class);
        target.infoContent = Utils.findRequiredViewAsType(source, R.id.infoContent, "field 'infoContent'", TextView.class);
    }

    @Override
    public void unbind() {
        AppVersionDialog target = this.target;
        // The target is nulled before the fields, so a second unbind call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoTitle = null;
        target.infoContent = null;
    }
}
