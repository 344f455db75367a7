// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): ChartData, the data sets a chart shows and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
  protected final List<T> mDataSets;
  float xMin, xMax, yMin, yMax;

  @SafeVarargs
  public ChartData(T... dataSets) {
    mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    notifyDataChanged();
  }

  public List<T> getDataSets() {
    return mDataSets;
  }

  public void setDrawValues(boolean enabled) {
    for (T set : mDataSets) set.setDrawValues(enabled);
  }

  /** Recomputes the value range after the entries changed. */
  public void notifyDataChanged() {
    xMin = yMin = Float.MAX_VALUE;
    xMax = yMax = -Float.MAX_VALUE;
    for (T set : mDataSets) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
      }
    }
    if (xMin > xMax) xMin = xMax = yMin = yMax = 0f;
  }

  public float getXMin() { return xMin; }
  public float getXMax() { return xMax; }
  public float getYMin() { return yMin; }
  public float getYMax() { return yMax; }
}
