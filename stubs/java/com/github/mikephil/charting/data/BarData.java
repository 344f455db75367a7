// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): BarData.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
  private float barWidth = 0.85f;

  public BarData(BarDataSet... dataSets) {
    super(dataSets);
  }

  public float getBarWidth() {
    return barWidth;
  }

  public void setBarWidth(float width) {
    barWidth = width;
  }
}
