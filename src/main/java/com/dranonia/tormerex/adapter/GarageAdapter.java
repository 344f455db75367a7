/*
 * Feeds the garage list: one row per vehicle, then at most one extra row asking to add a car or
 * log in on the phone. Vehicle rows show a cached photo or a placeholder, and a cache miss posts
 * an ImageRequestEvent on the default EventBus so another component can load the image. Every row
 * reports taps by posting an ItemClickedEvent with its position. getItemCount reads the two show
 * flags on each call, so set them before the list is laid out or refreshed.
 */
package com.dranonia.tormerex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.cache.ImageCache;
import com.dranonia.tormerex.event.ImageRequestEvent;
import com.dranonia.tormerex.event.ItemClickedEvent;
import com.dranonia.tormerex.view.CarItemLayout;
import com.dranonia.tormerex.view.OpenItemLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GarageAdapter extends RecyclerView.Adapter {

    private static final int MAX_CARS = 8;
    private static final int TYPE_CAR = 1;
    private static final int TYPE_OPEN = 2;

    private final Context context;
    private final List<WearVehicle> data;
    private boolean showAddACar;
    private boolean showLogin;

    public GarageAdapter(Context context, List<WearVehicle> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the vehicle list are the extra row; e.g. with 3 vehicles, position 3 is
        // TYPE_OPEN.
        if (data.size() > position) {
            return TYPE_CAR;
        } else {
            return TYPE_OPEN;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(viewType == TYPE_CAR ? R.layout.item_car : R.layout.item_open, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the inflated root's class, so item_car and item_open need
        // CarItemLayout and OpenItemLayout roots, or neither branch binds the row.
        if (holder.itemView instanceof CarItemLayout) {
            CarItemLayout layout = (CarItemLayout) holder.itemView;
            WearVehicle vehicle = data.get(position);

            // The key is the decimal vehicle id, so a hit needs MobileService to have cached the
            // image under a path ending in that id; a miss shows the placeholder.
            Drawable drawable = ImageCache.INSTANCE.getDrawable(String.valueOf(vehicle.id));
            if (drawable == null) {
                if (vehicle.photoServerId != 0) {
                    EventBus.getDefault().post(new ImageRequestEvent(vehicle.id));
                }
                layout.imageViewCar.setImageResource(R.drawable.car_photo);
            } else {
                layout.imageViewCar.setImageDrawable(drawable);
            }
            layout.imageViewCar.setBackgroundResource(0);
            layout.textViewName.setText(vehicle.hasNickname() ? vehicle.nickname : vehicle.getYMM());
            layout.textViewOdometer.setText(String.format(context.getResources().getString(vehicle.metric ? R.string.odometer_km : R.string.odometer_miles), vehicle.estimatedCurrentOdometer));
        } else if (holder.itemView instanceof OpenItemLayout) {
            OpenItemLayout layout = (OpenItemLayout) holder.itemView;
            layout.imageViewIcon.setImageResource(R.drawable.ic_phone_android_black_24px);
            layout.textViewDescription.setText(R.string.open_on_phone);
            layout.textViewTitle.setText(showAddACar ? R.string.add_a_car : R.string.login);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows later moves of the row.
                EventBus.getDefault().post(new ItemClickedEvent(holder.getAdapterPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        int count = data.size();
        // Example: 3 vehicles with either flag set give 4 rows; 8 vehicles give 8, so the extra
        // row disappears at the cap.
        if (showAddACar || showLogin) {
            return count < MAX_CARS ? count + 1 : count;
        } else {
            return count;
        }
    }

    public void setCanShowAddACar(boolean showAddACar) {
        this.showAddACar = showAddACar;
    }

    public void setCanShowLogin(boolean showLogin) {
        this.showLogin = showLogin;
    }

    public boolean canShowAddACar() {
        return showAddACar;
    }

    public boolean canShowLogin() {
        return showLogin;
    }
}
