// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): Transformer, maps chart values to pixels in the view port.
package com.github.mikephil.charting.utils;

public class Transformer {
  final ViewPortHandler viewPortHandler;
  float xMin, xRange = 1f, yMin, yRange = 1f;

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    xMin = xChartMin;
    xRange = deltaX == 0f ? 1f : deltaX;
    yMin = yChartMin;
    yRange = deltaY == 0f ? 1f : deltaY;
  }

  /**
   * This stub maps values linearly with only horizontal zoom and pan, where the library applies
   * its value, touch and offset matrices.
   */
  public MPPointF getPixelForValues(float x, float y) {
    android.graphics.RectF c = viewPortHandler.content;
    float px = c.left + (x - xMin) / xRange * c.width() * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    float py = c.bottom - (y - yMin) / yRange * c.height();
    return new MPPointF(px, py);
  }

  public MPPointF getValuesByTouchPoint(float px, float py) {
    android.graphics.RectF c = viewPortHandler.content;
    float x = xMin + (px - c.left - viewPortHandler.getTransX()) / Math.max(1f, c.width() * viewPortHandler.getScaleX()) * xRange;
    float y = yMin + (c.bottom - py) / Math.max(1f, c.height()) * yRange;
    return new MPPointF(x, y);
  }
}
