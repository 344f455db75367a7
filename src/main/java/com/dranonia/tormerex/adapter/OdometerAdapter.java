/*
 * Builds a one-row horizontal pager for a single vehicle: one odometer page per supplied layout
 * id, then a final action page whose confirm button posts an UpdateOdometerEvent with the vehicle
 * id. Each odometer page starts at the vehicle's estimated current odometer, and the last page's
 * label shows the text passed in. Pages are added to the container when instantiated and removed
 * when destroyed, and the page view itself serves as the pager's key object.
 */
package com.dranonia.tormerex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.wearable.view.ActionPage;
import android.support.wearable.view.GridPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.event.UpdateOdometerEvent;
import com.dranonia.tormerex.view.OdometerLayout;

import de.greenrobot.event.EventBus;

public class OdometerAdapter extends GridPagerAdapter {

    private final int[] views;
    private final LayoutInflater inflater;
    private final WearVehicle vehicle;
    private final String text;

    public OdometerAdapter(Context context, int[] views, WearVehicle vehicle, String text) {
        inflater = LayoutInflater.from(context);
        this.views = views;
        this.vehicle = vehicle;
        this.text = text;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int row) {
        return views.length + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, int column) {
        // Example: with three layout ids, columns 0 to 2 are odometer pages and column 3 is the
        // action page; each id must inflate to an OdometerLayout root or the cast throws.
        if (column < views.length) {
            OdometerLayout view = (OdometerLayout) inflater.inflate(views[column], null);
            view.setOdometer(vehicle.estimatedCurrentOdometer);
            viewGroup.addView(view);
            return view;
        } else {
            ActionPage page = new ActionPage(viewGroup.getContext());
            Context context = viewGroup.getContext();
            page.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary_dark));
            page.getButton().setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dranonia_fuchsia)));
            page.getButton().setRippleColor(ContextCompat.getColor(context, R.color.dranonia_grey_transparent));
            page.getButton().setImageResource(R.drawable.ic_done_white_24px);
            page.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new UpdateOdometerEvent(vehicle.id));
                }
            });
            page.getLabel().setText(text);
            page.getLabel().setTextColor(ContextCompat.getColor(context, R.color.white));
            viewGroup.addView(page);
            return page;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int row, int column, Object object) {
        // This works because instantiateItem returns the added view itself, which isViewFromObject
        // also compares against.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
