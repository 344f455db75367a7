// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
  protected IAxisValueFormatter mAxisValueFormatter;
  protected final List<LimitLine> mLimitLines = new ArrayList<>();
  protected int mAxisLineColor = Color.GRAY, mGridColor = Color.LTGRAY;
  protected float mAxisLineWidth = 1f, mGranularity = 1f;
  protected boolean mDrawLimitLineBehindData;
  protected Float mAxisMinimum, mAxisMaximum;

  public void setValueFormatter(IAxisValueFormatter formatter) {
    mAxisValueFormatter = formatter;
  }

  public IAxisValueFormatter getValueFormatter() {
    return mAxisValueFormatter;
  }

  public void addLimitLine(LimitLine line) {
    mLimitLines.add(line);
  }

  public void removeAllLimitLines() {
    mLimitLines.clear();
  }

  public List<LimitLine> getLimitLines() {
    return mLimitLines;
  }

  public void setDrawLimitLinesBehindData(boolean behind) {
    mDrawLimitLineBehindData = behind;
  }

  public void setAxisLineColor(int color) {
    mAxisLineColor = color;
  }

  public void setAxisLineWidth(float width) {
    mAxisLineWidth = width;
  }

  public void setGridColor(int color) {
    mGridColor = color;
  }

  public void setGranularity(float granularity) {
    mGranularity = granularity;
  }

  public void setAxisMinimum(float min) {
    mAxisMinimum = min;
  }

  public void setAxisMaximum(float max) {
    mAxisMaximum = max;
  }

  public boolean isAxisMinCustom() {
    return mAxisMinimum != null;
  }

  public boolean isAxisMaxCustom() {
    return mAxisMaximum != null;
  }

  /**
   * An unset minimum or maximum gives 0 here, unlike MPAndroidChart, which derives it from the
   * data range when no custom value is set.
   */
  public float getAxisMinimum() {
    return mAxisMinimum == null ? 0f : mAxisMinimum;
  }

  public float getAxisMaximum() {
    return mAxisMaximum == null ? 0f : mAxisMaximum;
  }

  public float getGranularity() {
    return mGranularity;
  }
}
