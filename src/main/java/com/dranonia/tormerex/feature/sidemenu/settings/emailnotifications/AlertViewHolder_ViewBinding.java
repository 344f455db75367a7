/*
 * Looks up the three views of an alert row by id and stores them in the AlertViewHolder fields,
 * then clears them on unbind. Each lookup is required and type-checked, so a layout lacking one of
 * the ids fails at construction.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class AlertViewHolder_ViewBinding implements Unbinder {
    public AlertViewHolder target;

    public AlertViewHolder_ViewBinding(AlertViewHolder target, View source) {
        this.target = target;

        target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", TextView.class);
        target.alertSubtitle = Utils.findRequiredViewAsType(source, R.id.alertSubtitle, "field 'alertSubtitle'", TextView.class);
        target.alertSwitch = Utils.findRequiredViewAsType(source, R.id.alertSwitch, "field 'alertSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        AlertViewHolder target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertTitle = null;
        target.alertSubtitle = null;
        target.alertSwitch = null;
    }
}
