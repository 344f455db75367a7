/*
 * Resolves InfoDialog's title and body text views by id from a view and nulls them on unbind. Both
 * lookups are required, so a layout lacking either id fails when binding.
 */
package com.dranonia.tormerex.feature.common.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class InfoDialog_ViewBinding implements Unbinder {
    public InfoDialog target;

    public InfoDialog_ViewBinding(InfoDialog target, View source) {
        this.target = target;

        target.infoTitle = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'infoTitle'", TextView.class);
        target.infoContent = Utils.findRequiredViewAsType(source, R.id.infoContent, "field 'infoContent'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoDialog target = this.target;
        // Reading the target into a local lets the field be cleared first, so any later unbind
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoTitle = null;
        target.infoContent = null;
    }
}
