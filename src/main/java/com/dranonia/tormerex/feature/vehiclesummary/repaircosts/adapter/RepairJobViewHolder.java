/*
 * View holder for one repair job row. It binds repairItemText, and when onJobClicked is called it
 * posts a RepairJobClickEvent for that job on the bus, so subscribers of the bus, not the holder,
 * react to the click.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.RepairJob;

import app.common.core.feature.vehicle.repaircosts.events.RepairJobClickEvent;
import com.dranonia.tormerex.bus.EventBus;

public class RepairJobViewHolder extends RecyclerView.ViewHolder {

  /**
   * This holds the static EventBus.bus instance, so every holder posts to the same bus.
   */
  public final com.squareup.otto.Bus bus;

  @BindView(R.id.repairItemText) public TextView repairItemText;

  public RepairJobViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The field is final, so a holder keeps posting to whatever EventBus.bus held when the holder
    // was built.
    bus = EventBus.bus;
  }

  public void onJobClicked(RepairJob job, View v) {
    bus.post(new RepairJobClickEvent(job));
  }
}
