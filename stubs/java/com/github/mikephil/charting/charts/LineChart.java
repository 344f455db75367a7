// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): LineChart: a line through the entries, the optional fill
// below it and each entry's icon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends BarLineChartBase<LineData> {
  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Draws only straight segments between entries and no value labels or highlight lines, unlike
   * MPAndroidChart, whose line renderer also offers curved modes and draws both.
   */
  @Override
  protected void drawData(Canvas canvas) {
    float density = getResources().getDisplayMetrics().density;
    for (LineDataSet set : mData.getDataSets()) {
      if (set.getEntryCount() == 0) continue;
      Path line = new Path();
      MPPointF first = null, last = null;
      for (Entry e : set.getEntries()) {
        MPPointF p = mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY());
        if (first == null) line.moveTo(p.x, p.y);
        else line.lineTo(p.x, p.y);
        if (first == null) first = p;
        last = p;
      }
      Drawable fill = set.getFillDrawable();
      if (set.isDrawFilledEnabled() && fill != null) {
        int save = canvas.save();
        Path area = new Path(line);
        area.lineTo(last.x, mViewPortHandler.getContentRect().bottom);
        area.lineTo(first.x, mViewPortHandler.getContentRect().bottom);
        area.close();
        canvas.clipPath(area);
        fill.setBounds((int) first.x, (int) mViewPortHandler.getContentRect().top, (int) last.x, (int) mViewPortHandler.getContentRect().bottom);
        fill.draw(canvas);
        canvas.restoreToCount(save);
      }
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setColor(set.getColor());
      mPaint.setStrokeWidth(set.getLineWidth() * density);
      canvas.drawPath(line, mPaint);
      for (Entry e : set.getEntries()) {
        Drawable icon = e.getIcon();
        MPPointF p = mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY());
        if (icon != null) {
          int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
          icon.setBounds((int) p.x - w, (int) p.y - h, (int) p.x + w, (int) p.y + h);
          icon.draw(canvas);
        } else if (set.isDrawCirclesEnabled()) {
          mPaint.setStyle(Paint.Style.FILL);
          mPaint.setColor(set.getCircleColor());
          // The radius is fixed at 4 dp, where MPAndroidChart takes it from the data set's circle
          // radius.
          canvas.drawCircle(p.x, p.y, 4 * density, mPaint);
        }
      }
    }
  }
}
