/*
 * Draws x-axis labels that may contain a line break, placing the second line one text height below
 * the first. ChartCustomView installs it so the year added to January labels appears under the
 * month name.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultiLineXAxisRenderer extends XAxisRenderer {

    public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    // Draws labels containing a line break on two lines
    @Override
    public void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, float angleDegrees) {
        // Only the first two lines are drawn.
        String[] lines = text.split("\n");
        Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
        if(lines.length > 1) Utils.drawXAxisValue(c, lines[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
    }

}
