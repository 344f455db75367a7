/*
 * Fills one settings row with an alert's title, optional subtitle, indent and switch state, and
 * passes switch toggles on to the wrapper's callback. bind must run again each time the holder
 * shows another item. It detaches the old listener before setting the checked state, so that reset
 * cannot fire a stale callback.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;

import app.shared.core.ui.adapter.ViewHolderBase;
import app.shared.core.feature.sidemenu.settings.model.AlertModel;
import app.shared.core.feature.vehicle.list.item.ItemWrapper;

import java.util.Locale;

public class AlertViewHolder extends ViewHolderBase {

    @BindView(R.id.alertTitle) public TextView alertTitle;
    @BindView(R.id.alertSubtitle) public TextView alertSubtitle;
    @BindView(R.id.alertSwitch) public SwitchCompat alertSwitch;

    public AlertViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the three @BindView fields from itemView; they stay null until
        // this runs.
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, ItemWrapper<AlertModel> wrapper) {
        AlertModel alertModel = wrapper.data;
        // Clearing the listener first keeps the setChecked below from firing the previous item's
        // callback when this holder is reused.
        alertSwitch.setOnCheckedChangeListener(null);
        alertSwitch.setChecked(alertModel.enabled);
        Resources res = context.getResources();
        // PRODUCT_ALERT rows use keyline_1_x2 and every other type uses keyline_1; the same left
        // padding goes to title and subtitle so the two line up.
        int padding = res.getDimensionPixelSize(alertModel.type == AlertType.PRODUCT_ALERT ? R.dimen.keyline_1_x2 : R.dimen.keyline_1);
        alertTitle.setPadding(padding, 0, 0, 0);
        alertTitle.setAllCaps(alertModel.type == AlertType.PRODUCT);

        alertSubtitle.setPadding(padding, 0, 0, 0);
        boolean emailValue = alertModel.type == AlertType.EMAIL;
        alertTitle.setText(emailValue ?
                res.getString(R.string.mails_from_dranonia) :
                alertModel.title);
        // For EMAIL rows the fixed string takes the title slot, and the model's title moves to the
        // subtitle, lower-cased with Locale.US so the result does not depend on device locale; a
        // null or empty title hides the subtitle.
        if (emailValue && !TextUtils.isEmpty(alertModel.title)) {
            alertSubtitle.setText(alertModel.title.toLowerCase(Locale.US));
            alertSubtitle.setVisibility(View.VISIBLE);
        } else {
            alertSubtitle.setVisibility(View.GONE);
        }
        // The lambda ignores isChecked and only signals the callback, so the receiver must read
        // the new state elsewhere.
        alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> wrapper.callback.call());
    }
}
