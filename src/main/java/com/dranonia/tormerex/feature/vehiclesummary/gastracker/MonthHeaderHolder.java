/*
 * Holds one month header row in the fill-up list and binds its single text view when constructed.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;

public class MonthHeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.headerMonth) public TextView monthView;

    public MonthHeaderHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
