// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
  int getEntryCount();

  T getEntryForIndex(int index);

  String getLabel();

  boolean isDrawValuesEnabled();

  void setDrawValues(boolean enabled);
}
