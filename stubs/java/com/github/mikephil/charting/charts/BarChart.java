// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): BarChart: one bar per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends BarLineChartBase<BarData> {
  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RectF getBarBounds(BarEntry e) {
    prepare();
    float half = mData == null ? 0.425f : mData.getBarWidth() / 2f;
    MPPointF topLeft = mLeftAxisTransformer.getPixelForValues(e.getX() - half, e.getY());
    MPPointF bottomRight = mLeftAxisTransformer.getPixelForValues(e.getX() + half, 0f);
    return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
  }

  /**
   * Bars are plain filled rectangles in the set's color, unlike MPAndroidChart, which also draws
   * value labels and the highlight.
   */
  @Override
  protected void drawData(Canvas canvas) {
    mPaint.setStyle(Paint.Style.FILL);
    for (BarDataSet set : mData.getDataSets()) {
      mPaint.setColor(set.getColor());
      for (BarEntry e : set.getEntries()) canvas.drawRect(getBarBounds(e), mPaint);
    }
  }
}
