// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
  private float lineWidth = 2.5f;
  private int circleColor = Color.rgb(140, 234, 255);
  private boolean drawCircles = true, drawFilled;
  private Drawable fillDrawable;

  public LineDataSet(List<Entry> entries, String label) {
    super(entries, label);
  }

  public float getLineWidth() { return lineWidth; }
  /**
   * This stub keeps the width in dp, where the library converts it to pixels after clamping.
   */
  public void setLineWidth(float width) { lineWidth = Math.min(10f, Math.max(0.2f, width)); }
  public int getCircleColor() { return circleColor; }
  public void setCircleColor(int color) { circleColor = color; }
  public boolean isDrawCirclesEnabled() { return drawCircles; }
  public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
  public boolean isDrawFilledEnabled() { return drawFilled; }
  public void setDrawFilled(boolean filled) { drawFilled = filled; }
  public Drawable getFillDrawable() { return fillDrawable; }
  public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
}
