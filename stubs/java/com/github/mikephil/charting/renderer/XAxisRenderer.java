// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): XAxisRenderer, draws the x axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
  protected final ViewPortHandler mViewPortHandler;
  protected final XAxis mXAxis;
  protected final Transformer mTrans;
  protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
    mViewPortHandler = viewPortHandler;
    mXAxis = xAxis;
    mTrans = trans;
  }

  public Paint getPaintAxisLabels() {
    return mAxisLabelPaint;
  }

  protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
    Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
  }

  /** Draws the label of each x value (a step of the axis granularity) below the content. */
  public void renderAxisLabels(Canvas c, float xMin, float xMax, float density) {
    if (!mXAxis.isEnabled() || mXAxis.getValueFormatter() == null) return;
    mAxisLabelPaint.setColor(mXAxis.getTextColor());
    mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
    float step = Math.max(mXAxis.getGranularity(), 1e-3f);
    // Labels always sit below the content and unrotated, unlike the library, which places them by
    // the axis position and turns them by the axis label angle.
    float y = mViewPortHandler.getContentRect().bottom + 4 * density;
    for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
      float px = mTrans.getPixelForValues(v, 0f).x;
      if (px < mViewPortHandler.getContentRect().left - 1 || px > mViewPortHandler.getContentRect().right + 1) continue;
      drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), px, y, new MPPointF(0.5f, 0f), 0f);
    }
  }
}
