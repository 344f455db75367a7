/*
 * Renders one fill-up row in a RecyclerView and sends user actions on it to the edit and delete
 * callbacks given by the caller. A tap on the row calls edit, while a long press or a tap on the
 * overflow view opens a popup menu whose Edit and Delete items call the matching callback. Every
 * path reads fillUp when the click happens, so the code that binds a row must assign fillUp first.
 * This class writes nothing into its text views.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.GasFillUp;

import app.mobile.core.util.ItemCallback;

public class GasFillUpHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fillUpDate) public TextView fillUpDate;
    @BindView(R.id.fillUpMpg) public TextView fillUpMpg;
    @BindView(R.id.fillUpCost) public TextView fillUpCost;
    @BindView(R.id.fillUpQuantity) public TextView fillUpQuantity;
    @BindView(R.id.itemOverflow) public View itemOverflow;

    public ItemCallback<GasFillUp> editListener;
    public ItemCallback<GasFillUp> deleteListener;

    /**
     * Read by the click handlers at click time, so a reused holder reports whatever was last
     * assigned here; if never set, the callbacks receive null.
     */
    public GasFillUp fillUp;
    public Context context;

    public GasFillUpHolder(View v, ItemCallback<GasFillUp> editListener, ItemCallback<GasFillUp> deleteListener) {
        super(v);
        ButterKnife.bind(this, v);

        context = v.getContext();
        this.editListener = editListener;
        this.deleteListener = deleteListener;

        // The lambda captures the constructor parameter, not the field, so reassigning
        // this.editListener later changes the menu's Edit target but not the row-tap target.
        v.setOnClickListener(view -> editListener.call(fillUp));
        v.setOnLongClickListener(view -> {
            // The menu is anchored at the overflow view, not the pressed row; returning true
            // consumes the long press so no ordinary click follows it.
            showContextMenu(itemOverflow);
            return true;
        });
    }

    /**
     * Reached from the generated binding's click listener on the overflow view as well as from the
     * long-press handler above.
     */
    @OnClick(R.id.itemOverflow)
    public void showContextMenu(View v) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.item_menu_gas_fillup, popup.getMenu());
        // Returning true marks the item as handled; any other id returns false so the menu's
        // default handling proceeds.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuEdit:
                    editListener.call(fillUp);
                    return true;
                case R.id.menuDelete:
                    deleteListener.call(fillUp);
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }
}
