/*
 * Holds one row of a RecyclerView vehicle list. The constructor inflates the vehicle list item
 * without attaching it, then binds the annotated views onto the public fields. Tapping the
 * overflow view opens a popup menu. Its delete and edit entries post events carrying the holder's
 * vehicle onto a shared event bus, so vehicle must be set before the menu is used. The reorderable
 * and selected flags are only stored here.
 */
package com.dranonia.tormerex.feature.common.view.adapter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;

import com.dranonia.tormerex.bus.EventBus;
import app.core.mobile.feature.common.event.DeleteVehicleEvent;
import app.core.mobile.feature.common.event.EditVehicleEvent;
import app.events.dispatch.EventDispatcher;

public class VehicleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vehicleAlertsNumber)
    public TextView alertNumberView;

    @BindView(R.id.itemOverflow)
    public View overflowView;

    @BindView(R.id.photoProgress)
    public MaterialCircularProgress photoProgress;

    @BindView(R.id.reorderBtn)
    public ImageView reorderBtn;

    @BindView(R.id.selectedRadio)
    public RadioButton selectedRadio;

    @BindView(R.id.vehicleName)
    public TextView nameView;

    @BindView(R.id.vehiclePhoto)
    public ImageView vehiclePhoto;

    @BindView(R.id.vehicleSubname)
    public TextView subnameView;

    /**
     * A single shared dispatcher instance, so every holder posts to the same bus.
     */
    public final EventDispatcher eventBus = EventBus.INSTANCE;

    public boolean reorderable;

    public boolean selected;

    /**
     * Read when a menu item is clicked, not when the menu opens. If the holder is rebound in
     * between, the event names the newer vehicle.
     */
    public Vehicle vehicle;

    public VehicleHolder(ViewGroup parent, boolean reorderable) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle, parent, false));
        this.reorderable = reorderable;
        // Must run after super so that itemView already holds the inflated row.
        ButterKnife.bind(this, itemView);

    }

    @OnClick({R.id.itemOverflow})
    public void showContextMenu(View view) {

        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.vehicle_list_context_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                if (menuItem.getItemId() == R.id.menuVehicleDelete) {
                    eventBus.post(new DeleteVehicleEvent(vehicle));
                } else {
                    if (menuItem.getItemId() == R.id.menuVehicleEdit) {
                        eventBus.post(new EditVehicleEvent(vehicle));
                    }
                }
                // Returns true for every click, so items matching neither id are also treated as
                // handled.
                return true;
            }
        });
        popup.show();

    }

}
