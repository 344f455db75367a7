/*
 * Shows one motor operation row and toggles its selection. toggle flips the CheckedTextView,
 * writes the new state into the wrapped MotorOperationItem, then calls the wrapper's callback.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.common.ui.holder.ViewHolderBase;
import app.core.common.feature.vehicle.history.motor.ItemWrapper;
import app.core.common.feature.vehicle.history.motor.MotorOperationItem;

public class OperationViewHolder extends ViewHolderBase {

    @BindView(android.R.id.text1)
    public TextView nameView;

    public OperationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void toggle(ItemWrapper model, View v) {
        // isChecked is the state after the flip, taken from the old state, so view and item end
        // with the same value; e.g. a checked row gives false for both.
        boolean isChecked = !((CheckedTextView) itemView).isChecked();
        ((CheckedTextView) this.itemView).setChecked(!((CheckedTextView) this.itemView).isChecked());

        // model.item must be a MotorOperationItem and itemView a CheckedTextView, or the casts
        // throw ClassCastException.
        MotorOperationItem operationItem = (MotorOperationItem) model.item;
        ((MotorOperationItem) operationItem).selected = isChecked;

        // The callback runs after the item is updated, so it sees the new selected value;
        // model.callback must be non-null.
        model.callback.call();
    }
}
