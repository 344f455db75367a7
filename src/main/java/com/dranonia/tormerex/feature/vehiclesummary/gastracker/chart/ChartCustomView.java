/*
 * A fuel-efficiency line chart that plots a vehicle's fill-ups, or random grey sample data in
 * placeholder mode, and switches its x axis between month and week units as the user pinches.
 * setVehicleData and setPlaceholderMode both clear the shared fields and call configureChart,
 * which runs updateZoomLevel, configureAxes, updateChartData, updateAverageLine and updateViewport
 * in that order. The zoom level picked first decides the formatter built in configureAxes, and
 * updateChartData then sets that formatter's reference date to the same root the entries are
 * measured from. onChartScale swaps the zoom level at zoomThreshold, installs a fresh formatter
 * and rebuilds the entries.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.util.AppExtensionsKt;
import com.dranonia.util.resources.ThemeColorsKt;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartCustomView extends LineChart implements OnChartGestureListener, OnChartValueSelectedListener {
    public ZoomLevel zoomLevel = ZoomLevel.WEEKLY;
    public AxisDateFormatter axisFormatter;
    /**
     * Scale that onChartScale compares the current x scale against; updateViewport sets it only in
     * monthly mode.
     */
    public float zoomThreshold;
    public boolean isPlaceholderMode;
    public boolean isMetric;
    public List<GasFillUp> gasFillUps;
    /**
     * Y position of the average limit line, in the same units as the plotted values.
     */
    public float averageMileage;
    public float lastEntryValue;

    public ChartCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In placeholder mode the delegate and hover listener are removed so the sample data is not
     * announced; otherwise a helper reads each entry through getEntryDescription.
     */
    private void setAccessibilityOnEntries(@NonNull List<Entry> entries) {
        if (isPlaceholderMode) {
            ViewCompat.setAccessibilityDelegate(this, null);
            setOnHoverListener(null);
            return;
        }

        ChartAccessibilityHelper accessibilityHelper = new ChartAccessibilityHelper<>(
                this, entries, this::getEntryDescription
        );
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        setOnHoverListener((view, event) -> accessibilityHelper.dispatchHoverEvent(event));
    }

    /**
     * Entry 0 is the leading padding entry, so the entry at position n describes fill-up n - 1.
     * Position 0 and positions beyond the fill-up count, which is where the trailing padding entry
     * sits, get an empty string. With 3 fill-ups there are 5 entries: position 2 describes fill-up
     * 1 and position 4 returns "".
     */
    public final String getEntryDescription(com.github.mikephil.charting.charts.Chart<?> e, @NonNull List<? extends Entry> entries, Entry entry) {
        final SimpleDateFormat df = new SimpleDateFormat("MMMM, d", Locale.getDefault());
        int position = entries.indexOf(entry);
        if (position == 0 || position > gasFillUps.size()) {
            return "";
        }
        String date = df.format(gasFillUps.get(position - 1).date());
        Float ratio = entry.getY();
        int resId = isMetric
                ? R.string.content_desc_gas_tracker_chart_entry_metric
                : R.string.content_desc_gas_tracker_chart_entry_imperial;
        return getContext().getString(resId, ratio, date);
    }

    /**
     * fillUps must not be empty, because its first and last elements are read as the start and end
     * of the span and as the chart's root.
     */
    public void setVehicleData(@NonNull Vehicle vehicle, @NonNull List<GasFillUp> fillUps) {
        resetState();
        this.gasFillUps = fillUps;
        this.averageMileage = vehicle.gasTrackerFuelEfficiency();
        this.isMetric = vehicle.isMetric();
        configureChart();
    }

    public void setPlaceholderMode() {
        resetState();
        this.isPlaceholderMode = true;
        configureChart();
    }

    /**
     * Only the data fields are cleared; zoomLevel, zoomThreshold and lastEntryValue keep their
     * values until configureChart recomputes them.
     */
    public final void resetState() {
        isPlaceholderMode = false;
        isMetric = false;
        gasFillUps = null;
        averageMileage = 0.0f;
    }

    public final void configureChart() {
        if (isPlaceholderMode) {
            // With touch disabled, no gesture or selection callbacks reach the placeholder chart.
            setTouchEnabled(false);
        } else {
            setTouchEnabled(true);
            setPinchZoom(true);
            setScaleXEnabled(true);
            setScaleYEnabled(false);
            setOnChartGestureListener(this);
            setOnChartValueSelectedListener(this);
        }

        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        // updateZoomLevel must run before configureAxes, which builds the formatter with the
        // current zoom level, and updateChartData needs that formatter to exist.
        updateZoomLevel();
        configureAxes();
        updateChartData();
        updateAverageLine();
        updateViewport();
    }

    public final void updateAverageLine() {
        if (isPlaceholderMode) {
            getAxisLeft().removeAllLimitLines();
            return;
        }

        // The line is drawn in the success colour when more than one fill-up is not a partial
        // tank, otherwise in the alert colour.
        boolean hasMultipleUnflagged = ChartUtils.hasMultipleUnflagged(gasFillUps);
        int trendLineColor = ThemeColorsKt.resolveThemeColour(getContext(), hasMultipleUnflagged ? R.attr.success : R.attr.alert);

        // Build label for average derived from mileage
        String derivedUnits = isMetric ? getContext().getString(R.string.label_litres_per_100km) : getContext().getString(R.string.label_miles_per_gallon);
        String value = getContext().getString(R.string.fuel_qty_value_with_unit, AppExtensionsKt.formatOneDecimal(averageMileage), derivedUnits);
        String label = getContext().getString(R.string.average_mileage, value);

        LimitLine avgLine = new LimitLine(averageMileage, label);
        avgLine.setLineWidth(3f);
        avgLine.setLineColor(trendLineColor);
        avgLine.setTextColor(trendLineColor);
        avgLine.setTextSize(13f);

        AxisBase leftAxis = getAxisLeft();
        // Old limit lines are removed first, so repeated configureChart calls leave one average
        // line.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(avgLine);
        leftAxis.setDrawLimitLinesBehindData(true);
    }

    public final void configureAxes() {
        float axisTextSizeSp = getResources().getDimension(R.dimen.chart_axis_text_size);
        float density = getResources().getDisplayMetrics().density;
        // getDimension returns pixels, while the library's setTextSize takes a dp value and
        // converts it again, so the value is divided by density first.
        int axisTextSize = (int) (axisTextSizeSp / density);
        axisFormatter = new AxisDateFormatter(zoomLevel);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.colorPrimary));
        xAxis.setTextColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.text_primary));
        xAxis.setTextSize(axisTextSize);
        xAxis.setAvoidFirstLastClipping(true);
        // A granularity of 1 keeps labels on whole units, matching the integer cast in the
        // formatter.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(axisFormatter);
        // The custom renderer lets the "\n" in January labels show as a second line.
        setXAxisRenderer(new MultiLineXAxisRenderer(getViewPortHandler(), getXAxis(), getTransformer(YAxis.AxisDependency.LEFT)));

        YAxis yAxis = getAxisLeft();
        yAxis.setAxisLineColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.primary));
        yAxis.setTextColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.text_primary));
        yAxis.setTextSize(axisTextSize);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(1f);
        yAxis.setAxisLineWidth(1f);
        if (isPlaceholderMode) {
            // Forcefully placing the chart at the bottom of the screen
            yAxis.setAxisMaximum(25f);

            // Hiding views by placing them on the background
            xAxis.setGridColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.content_background));
            yAxis.setGridColor(ThemeColorsKt.resolveThemeColour(getContext(), R.attr.content_background));
        } else {
            // Add some padding at the top to account for labels and average line
            float maxValue = ChartUtils.maxValue(gasFillUps, isMetric);
            // For example, a top value of 30 gives padding 12 and an axis maximum of 42.
            float padding = maxValue * 0.4f;
            yAxis.setAxisMaximum((int) (maxValue + padding));
        }

        getAxisRight().setEnabled(false);

        // Prevents labels from getting cut off at bottom of chart
        setExtraBottomOffset(12f);

        // Chart render animation
        animateXY(500, 500);
    }

    public final void updateChartData() {
        // The placeholder root is one month before now, the same root createPlaceholderEntries
        // measures from, so the labels line up with its x values.
        Date originDate = isPlaceholderMode
                ? ChartUtils.previousMonth(Calendar.getInstance().getTime())
                : ChartUtils.startOfPeriod(gasFillUps.get(0).date(), zoomLevel);
        // This must happen before the chart draws any label, because formatLabel reads the
        // reference date.
        axisFormatter.setReferenceDate(originDate);
        List<Entry> entries = isPlaceholderMode
                ? ChartUtils.createPlaceholderEntries(getContext())
                : ChartUtils.buildEntries(gasFillUps, zoomLevel, isMetric, getContext());
        // The trailing entry's x value, which onValueSelected compares against.
        lastEntryValue = entries.get(entries.size() - 1).getX();

        LineDataSet dataSet = new LineDataSet(entries, "Average");
        dataSet.setLineWidth(2f);
        dataSet.setColor(isPlaceholderMode
                ? ThemeColorsKt.resolveThemeColour(this.getContext(), R.attr.tapped_background)
                : ThemeColorsKt.resolveThemeColour(this.getContext(), R.attr.primary));
        dataSet.setCircleColor(Color.TRANSPARENT);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false); // Hide values on chart, only show darker gradient background below line

        // Fade down fill background
        Drawable drawable = ContextCompat.getDrawable(
                getContext(), isPlaceholderMode
                        ? R.drawable.chart_gradient_gray
                        : R.drawable.chart_gradient_blue
        );
        dataSet.setFillDrawable(drawable);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false); // Hide values on chart, only show darker gradient background below line
        setData(lineData);

        // Position on the penultimate point and attach the value marker
        if (!isPlaceholderMode) {
            // Index size - 2 is the last real fill-up, because the final entry is trailing
            // padding; with one fill-up there are 3 entries and the view moves to index 1.
            moveViewToX(entries.get(entries.size() - 2).getX());
            // The marker shows the text each real entry carries as data; padding entries carry
            // none.
            ChartMarkerView markerView = new ChartMarkerView(this.getContext(), R.layout.custom_marker_view);
            markerView.setChartView(this);
            setMarker(markerView);
        }

        setAccessibilityOnEntries(entries);
    }

    /**
     * The minimum x scale is the x range divided by 6, so at most about six units fit on screen.
     * For example, a range of 24 weeks gives a minimum scale of 4.
     */
    public final void updateViewport() {
        if (isPlaceholderMode) return;
        float minRequiredScale = getXRange() / 6f;
        ViewPortHandler vph = getViewPortHandler();
        vph.setMinimumScaleX(minRequiredScale);
        float newMaxScale = 0f;

        // Weekly mode turns off scaling and caps the max scale at the minimum, because a newMaxScale of
        // 0 falls back to the minimum scale.
        if (zoomLevel == ZoomLevel.WEEKLY) {
            setPinchZoom(false);
            setScaleXEnabled(false);
            setScaleYEnabled(false);
        } else if (vph.getScaleX() == 1f) {
            newMaxScale = 2.5f;
            // Scale compared in onChartScale() when switching between zoom levels
            zoomThreshold = 3.5f - 2f;
        } else {
            // Otherwise both follow the minimum: a minimum of 2 gives a threshold of 4 and a
            // maximum of 9.2.
            zoomThreshold = minRequiredScale * 2f;
            newMaxScale = minRequiredScale * 4.6f;
        }

        newMaxScale = newMaxScale == 0f ? vph.getMinScaleX() : newMaxScale;
        vph.setMaximumScaleX(newMaxScale);
        Timber.d("setViewport MinScaleX = %f, MaxScaleX = %f, Step = %f",
                vph.getMinScaleX(),
                vph.getMaxScaleX(),
                zoomThreshold);
    }

    public final void updateZoomLevel() {
        if (isPlaceholderMode) {
            this.zoomLevel = ZoomLevel.MONTHLY;
            return;
        }

        // The first and last fill-ups are taken as the earliest and latest dates.
        long previousDateTs = gasFillUps.get(0).date().getTime();
        long lastDateTs = gasFillUps.get(gasFillUps.size() - 1).date().getTime();
        // Monthly when the fill-ups span more than 62 days
        this.zoomLevel = lastDateTs - previousDateTs > 5356800000L
                ? ZoomLevel.MONTHLY
                : ZoomLevel.WEEKLY;
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        ViewPortHandler vph = getViewPortHandler();
        // scaleX is the factor for this gesture step, so a value below 1 means the user is
        // pinching out.
        boolean zoomOut = scaleX < 1;

        if (zoomOut && zoomLevel == ZoomLevel.WEEKLY && vph.getScaleX() < zoomThreshold) {
            Timber.d("onChartScale ZOOM OUT from weekly");
            zoomLevel = ZoomLevel.MONTHLY;
        } else if (!zoomOut && zoomLevel == ZoomLevel.MONTHLY && vph.getScaleX() > zoomThreshold) {
            Timber.d("onChartScale ZOOM IN from monthly");
            zoomLevel = ZoomLevel.WEEKLY;
        } else return;

        // AxisDateFormatter's zoom level is final, so a new formatter is needed; updateChartData
        // then sets its reference date.
        axisFormatter = new AxisDateFormatter(zoomLevel);
        getXAxis().setValueFormatter(axisFormatter);

        // The entries are rebuilt in the new units, then both notify calls make the chart
        // recompute its bounds and axes from the new data.
        updateChartData();
        getData().notifyDataChanged();
        notifyDataSetChanged();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onChartFling(MotionEvent me, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture other than a single tap clears the highlight, so the marker goes away after
        // a drag or pinch.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        // The padding entries at x = 0 and at lastEntryValue carry no value text, so a highlight
        // on either is cleared at once.
        if (entry.getX() != 0 && entry.getX() != lastEntryValue) return;
        // Remove highlighter on first and last entries
        highlightValue(null);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onNothingSelected() {
    }
}
