/*
 * Binds a vehicle row's views onto the VehicleHolder fields and attaches three listeners, each
 * built with this binding and the holder. The overflow view gets a click listener. The whole
 * vehicle view gets both a click and a long-press listener. Both views are also kept here so
 * unbind can detach those listeners. Unbind nulls every holder field and throws if called twice.
 */
package com.dranonia.tormerex.feature.common.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;

import app.core.mobile.feature.common.view.adapter.OverflowClickListener;
import app.core.mobile.feature.common.view.adapter.VehicleClickListener;
import app.core.mobile.feature.common.view.adapter.VehicleLongClickListener;

public class VehicleHolder_ViewBinding implements Unbinder {
    public VehicleHolder target;

    public View overflowButton;

    public View vehicleView;

    public VehicleHolder_ViewBinding(final VehicleHolder holder, View source) {
        target = holder;
        holder.vehiclePhoto = Utils.findRequiredViewAsType(source, R.id.vehiclePhoto, "field 'vehiclePhoto'",
                ImageView.class);
        holder.photoProgress = Utils.findRequiredViewAsType(source, R.id.photoProgress, "field 'photoProgress'",
                MaterialCircularProgress.class);
        holder.alertNumberView = Utils.findRequiredViewAsType(source, R.id.vehicleAlertsNumber,
                "field 'alertNumberView'", TextView.class);
        holder.nameView = Utils.findRequiredViewAsType(source, R.id.vehicleName, "field 'nameView'", TextView.class);
        holder.subnameView = Utils.findRequiredViewAsType(source, R.id.vehicleSubname, "field 'subnameView'",
                TextView.class);
        // One lookup serves both as the holder's overflowView field and as the host of the
        // showContextMenu click listener.
        View view = Utils.findRequiredView(source, R.id.itemOverflow,
                "field 'overflowView' and method 'showContextMenu'");
        holder.overflowView = view;
        overflowButton = view;
        view.setOnClickListener(new OverflowClickListener(this, holder));
        holder.selectedRadio = Utils.findRequiredViewAsType(source, R.id.selectedRadio, "field 'selectedRadio'",
                RadioButton.class);
        holder.reorderBtn = Utils.findRequiredViewAsType(source, R.id.reorderBtn, "field 'reorderBtn'",
                ImageView.class);
        // This view has no holder field; only this binding keeps it, so its click and long-press
        // listeners can be removed later.
        View view2 = Utils.findRequiredView(source, R.id.vehicleView,
                "method 'onVehicleSelected' and method 'onVehicleLongPress'");
        vehicleView = view2;
        view2.setOnClickListener(new VehicleClickListener(this, holder));
        view2.setOnLongClickListener(new VehicleLongClickListener(this, holder));
    }

    @Override
    public void unbind() {
        VehicleHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        holder.vehiclePhoto = null;
        holder.photoProgress = null;
        holder.alertNumberView = null;
        holder.nameView = null;
        holder.subnameView = null;
        // The holder loses its reference here, but the click listener stays on the view until
        // overflowButton is cleared below.
        holder.overflowView = null;
        holder.selectedRadio = null;
        holder.reorderBtn = null;
        overflowButton.setOnClickListener(null);
        overflowButton = null;
        vehicleView.setOnClickListener(null);
        // The long-press listener must be cleared on its own, because setOnClickListener(null)
        // leaves it in place.
        vehicleView.setOnLongClickListener(null);
        vehicleView = null;
    }
}
