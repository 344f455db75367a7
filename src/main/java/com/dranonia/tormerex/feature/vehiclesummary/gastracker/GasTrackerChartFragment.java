/*
 * Shows a fuel-efficiency chart for one vehicle, together with a hint bubble and a missing-data
 * message, whenever the base fragment delivers a vehicle with its fill-ups. onCreateView inflates
 * the layout and binds the four views that onFillUpsLoaded later updates. onFillUpsLoaded prepares
 * the list and then picks one of three states: chart with the bubble hidden, chart with an "add
 * another" bubble, or a cleared chart with the missing message and an "add more" bubble.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.layout.LayoutUtils;

import butterknife.BindView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart.ChartCustomView;

import app.mobile.core.feature.vehicle.gastracker.BaseGasTrackerFragment;
import app.mobile.core.feature.vehicle.gastracker.util.GasFillUpUtils;

import java.util.List;

public class GasTrackerChartFragment extends BaseGasTrackerFragment {
    @BindView(R.id.chartMissingFillups) public TextView chartMissingFillups;
    @BindView(R.id.chartFoxBubble) public FoxBubbleCustomView foxBubble;
    @BindView(R.id.chart) public ChartCustomView gasFillUpsChart;
    @BindView(R.id.chartFoxBubbleParentLayout) public RelativeLayout foxBubbleParentLayout;

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onFillUpsLoaded(Pair<Vehicle, List<GasFillUp>> vehicleAndFillUps) {
        Vehicle vehicle = vehicleAndFillUps.first;
        List<GasFillUp> fillUps = vehicleAndFillUps.second;
        // The prepared list replaces the raw one, so the emptiness and completeness checks below
        // test the prepared list.
        fillUps = GasFillUpUtils.prepareFillUps(fillUps);

        // Both conditions are needed to draw; a vehicle with fuel efficiency but an empty prepared
        // list still takes the else branch.
        if (vehicle.hasFuelEfficiency() && !fillUps.isEmpty()) {
            gasFillUpsChart.setData(vehicle, fillUps);
            chartMissingFillups.setVisibility(View.GONE);

            // The chart is drawn, but an incomplete set of fill-ups still prompts the user to add
            // another.
            if (!GasFillUpUtils.isComplete(fillUps)) {
                foxBubble.setBubbleTitle(R.string.fillups_add_another_bubble_title);
                foxBubble.setBubbleContent(R.string.fillups_add_another_bubble_content);
                foxBubble.setVisibility(View.VISIBLE);
            } else {
                foxBubble.setVisibility(View.GONE);
            }
        } else {
            // The old chart is cleared so data from an earlier load is not left on screen beside
            // the missing-data message.
            gasFillUpsChart.clear();
            chartMissingFillups.setVisibility(View.VISIBLE);
            foxBubble.setBubbleTitle(R.string.fillups_add_more_bubble_title);
            foxBubble.setBubbleContent(R.string.fillups_add_more_bubble_content);
            foxBubble.setVisibility(View.VISIBLE);
        }
        // Runs after every branch, so on tablets the bubble's parent is hidden even when the
        // bubble itself was just made visible.
        foxBubbleParentLayout.setVisibility(LayoutUtils.isTablet(getContext()) ? View.GONE : View.VISIBLE );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; this fragment returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework attaches the view.
        View rootView = inflater.inflate(R.layout.fragment_gas_tracker_chart, container, false);
        bindViews(this, rootView);
        return rootView;
    }
}
