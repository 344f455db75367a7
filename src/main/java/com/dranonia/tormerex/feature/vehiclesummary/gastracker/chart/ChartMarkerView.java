package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dranonia.tormerex.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Custom implementation of the MarkerView, which draws our own label for the value.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    public final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.chartMarkerContent);
    }

    // Update content based on selected entry.
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Only real fill-up entries carry the value-with-unit string. For entries without data,
        // the previous text stays shown.
        Object data = entry.getData();
        if (data != null) {
            contentView.setText(data.toString());
        }
        super.refreshContent(entry, highlight);
    }

    // Offsets for rendering, so it can be positioned exactly where we want.
    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and places it entirely above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
