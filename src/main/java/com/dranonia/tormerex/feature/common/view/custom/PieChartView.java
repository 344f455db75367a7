package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Pie chart whose slice angles are each slice's share of the summed values.
 */
public class PieChartView extends View {
    public float radius;
    public float radiansPerDegree;

    public RectF viewBounds = new RectF();
    public RectF pieBounds;

    public Paint fillPaint;
    public Paint textPaint;
    public final Rect textBounds = new Rect();

    public final List<Slice> slices = new ArrayList<>();
    public int totalValue = 0;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Adds a new slice to the pie chart.
     *
     * @param label text that will be displayed over the slice
     * @param value value used to compute the angle that the slice will take in the chart in
     *              comparison with all the other slices
     * @param color the fill color for the slice
     * @return the index of the added slice
     */
    public int addSlice(String label, int value, int color) {
        Slice toAdd = new Slice();
        toAdd.label = label;
        toAdd.color = color;
        toAdd.value = value;

        // If every value is 0, totalValue stays 0 and each sweep is set to 0.
        totalValue += value;

        slices.add(toAdd);
        // Each addition relays out every slice, because every sweep depends on the new total.
        layoutSlices();

        return slices.size() - 1;
    }

    /**
     * Computes for each slice its start angle and sweep angle relative to the start angle of the
     * first slice.
     */
    public final void layoutSlices() {
        // Start angle for the first slice in the pie
        float startAngle = 90;

        // Canvas angles start at 3 o'clock and grow clockwise, so 90 starts the first slice at 6
        // o'clock. Example: values 1 and 3 give a total of 4 and sweeps of 90 and 270.
        for (Slice slice : slices) {
            slice.startAngle = startAngle;
            slice.sweepAngle = totalValue == 0 ? 0 : (slice.value / (float) totalValue) * 360;
            startAngle += slice.sweepAngle;
        }

        invalidate();
    }

    /**
     * Clears all the items that were added into the view to allow adding new ones
     */
    public void clearSlices() {
        // Nothing is invalidated here, so the old drawing stays until a redraw, such as the next
        // addSlice.
        slices.clear();
        totalValue = 0;
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1f);

        this.radiansPerDegree = (float) Math.PI / 180f;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Nothing to lay out; the bounds are set in onSizeChanged
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Timber.d("onDraw: items count = %d", slices.size());

        for (Slice slice : slices) {
            fillPaint.setColor(slice.color);
            // useCenter true closes each arc to the centre, which draws wedges.
            canvas.drawArc(pieBounds, slice.startAngle, slice.sweepAngle, true, fillPaint);
        }

        for (Slice slice : slices) {
            // Integer division: values 0 to 9 all give 13, and value 50 gives 18. The unit applied
            // below is SP.
            int dp = 13 + (slice.value / 10);
            float textSizeSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    dp, getResources().getDisplayMetrics());

            textPaint.setTextSize(textSizeSp);
            // The label must be measured before positionLabel, which reads textBounds.
            textPaint.getTextBounds(slice.label, 0, slice.label.length(), textBounds);
            positionLabel(slice);
            canvas.drawText(slice.label, slice.labelX, slice.labelY, textPaint);
        }
    }

    /**
     * Computes the x, y coordinates at which the slice's label is drawn over the pie.
     */
    public final void positionLabel(Slice slice) {
        double cos = Math.cos(radiansPerDegree * (slice.startAngle + (slice.sweepAngle / 2)));
        double sin = Math.sin(radiansPerDegree * (slice.startAngle + (slice.sweepAngle / 2)));
        // The label is centred horizontally on the point that lies at radius distance along the
        // slice's bisector.
        slice.labelX = (float) (viewBounds.centerX() + this.radius * cos) - (textBounds.width() / 2);
        double labelY = this.radius * sin;

        // Canvas y grows downward and drawText takes a baseline. Labels below the centre shift
        // half the text height; labels above shift a full height.
        int offsetY = labelY > 0 ? textBounds.height() / 2 : textBounds.height();
        slice.labelY = ((float) (viewBounds.centerY() + labelY)) + offsetY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Timber.d("onMeasure: widthMeasureSpec = %d & heightMeasureSpec = %d", widthMeasureSpec, heightMeasureSpec);

        int minWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = Math.max(minWidth, MeasureSpec.getSize(widthMeasureSpec));

        // Height is capped at width plus vertical padding. Example: width 400, no padding and 600
        // available gives a height of 400.
        int minHeight = w + getPaddingBottom() + getPaddingTop();
        int h = Math.min(MeasureSpec.getSize(heightMeasureSpec), minHeight);

        // A zero size on one side falls back to a square.
        if (h == 0) {
            h = w;
        } else if (w == 0) {
            w = h;
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Timber.d("onSizeChanged: width = %d & height = %d & oldWidth = %d & oldHeight = %d", width, height, oldWidth, oldHeight);

        // The min size that can be used for the pie
        float vbSize = Math.min(
                width - (float) (getPaddingLeft() + getPaddingRight()),
                height - (float) (getPaddingTop() + getPaddingBottom()));

        // A square with the smaller padded side, placed inside the padding.
        viewBounds = new RectF(0, 0, vbSize, vbSize);
        viewBounds.offsetTo(getPaddingLeft(), getPaddingTop());

        // The wedges and the label positions both use viewBounds.
        pieBounds = new RectF(viewBounds);

        // Labels sit at two thirds of the half side. Example: side 300 gives a half of 150 and a
        // radius of 100.
        this.radius = ((viewBounds.bottom - viewBounds.top) / 2) * 2 / 3;
    }

    /**
     * Represents a data item. A view should be composed of multiple such slices.
     */
    public class Slice {
        /**
         * Angles are in degrees, set by layoutSlices.
         */
        public float startAngle;
        public float sweepAngle;
        public int value;
        public String label;
        public int color;

        //layout only values
        public float labelX;
        public float labelY;
    }
}
