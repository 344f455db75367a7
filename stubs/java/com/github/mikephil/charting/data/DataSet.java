// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): DataSet, a labelled list of entries.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
  protected final List<T> mEntries;
  private final String label;
  private boolean drawValues = true;
  private int color = Color.rgb(140, 234, 255);

  public DataSet(List<T> entries, String label) {
    mEntries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  @Override public int getEntryCount() { return mEntries.size(); }
  @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
  @Override public String getLabel() { return label; }
  @Override public boolean isDrawValuesEnabled() { return drawValues; }
  @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

  public List<T> getEntries() {
    return mEntries;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }
}
