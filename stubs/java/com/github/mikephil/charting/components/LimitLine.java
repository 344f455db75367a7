// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): LimitLine, a labelled horizontal line at a value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
  private final float limit;
  private final String label;
  private float lineWidth = 2f;
  private int lineColor = Color.RED;

  public LimitLine(float limit, String label) {
    this.limit = limit;
    this.label = label;
  }

  public float getLimit() {
    return limit;
  }

  public String getLabel() {
    return label;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * Clamps as the library does, but this stub keeps the width in dp, where the library converts it
   * to pixels.
   */
  public void setLineWidth(float width) {
    lineWidth = Math.min(12f, Math.max(0.2f, width));
  }

  public int getLineColor() {
    return lineColor;
  }

  public void setLineColor(int color) {
    lineColor = color;
  }
}
