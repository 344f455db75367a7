// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): ViewPortHandler, the drawing area and its horizontal zoom.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
  final RectF content = new RectF();
  private float scaleX = 1f, minScaleX = 1f, maxScaleX = Float.MAX_VALUE, transX;

  public RectF getContentRect() {
    return content;
  }

  public void setContent(float left, float top, float right, float bottom) {
    content.set(left, top, right, bottom);
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getMinScaleX() {
    return minScaleX;
  }

  public float getMaxScaleX() {
    return maxScaleX;
  }

  public float getTransX() {
    return transX;
  }

  public void setMinimumScaleX(float min) {
    minScaleX = Math.max(1f, min);
    setScaleX(scaleX);
  }

  public void setMaximumScaleX(float max) {
    maxScaleX = max == 0f ? Float.MAX_VALUE : max;
    setScaleX(scaleX);
  }

  public void setScaleX(float scale) {
    scaleX = Math.min(Math.max(scale, minScaleX), maxScaleX);
  }

  /**
   * This stub keeps any translation, where the library limits panning to the content bounds.
   */
  public void setTransX(float trans) {
    transX = trans;
  }
}
