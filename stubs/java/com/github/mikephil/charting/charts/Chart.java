// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): Chart, the base view: data, description, legend, x axis,
// marker, selection by tap and its listeners.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
  protected T mData;
  protected final XAxis mXAxis = new XAxis();
  protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
  /**
   * The description and legend are kept only to be configured; this stub never draws them, unlike
   * MPAndroidChart.
   */
  private final Description description = new Description();
  private final Legend legend = new Legend();
  protected IMarker mMarker;
  protected Highlight mHighlighted;
  protected Entry mHighlightedEntry;
  private OnChartValueSelectedListener selectionListener;
  private OnChartGestureListener gestureListener;
  private boolean touchEnabled = true;
  protected float mExtraBottomOffset;

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setData(T data) {
    mData = data;
    mHighlighted = null;
    mHighlightedEntry = null;
    notifyDataSetChanged();
  }

  public T getData() {
    return mData;
  }

  public void notifyDataSetChanged() {
    if (mData != null) mData.notifyDataChanged();
    invalidate();
  }

  public XAxis getXAxis() { return mXAxis; }
  public Description getDescription() { return description; }
  public Legend getLegend() { return legend; }
  public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
  /** The span of the data's x values (xMax - xMin). */
  public float getXRange() { return mData == null ? 0f : mData.getXMax() - mData.getXMin(); }
  public void setMarker(IMarker marker) { mMarker = marker; }
  public IMarker getMarker() { return mMarker; }
  public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
  public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }
  public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }

  public void setExtraBottomOffset(float offsetDp) {
    mExtraBottomOffset = offsetDp * getResources().getDisplayMetrics().density;
  }

  /**
   * Only redraws at once; unlike MPAndroidChart, no animation runs over the given durations.
   */
  public void animateXY(int durationMillisX, int durationMillisY) {
    invalidate();
  }

  /** Selects the value (null clears the selection) without calling the selection listener. */
  public void highlightValue(Highlight highlight) {
    mHighlighted = highlight;
    mHighlightedEntry = highlight == null ? null : entryAt(highlight.getX(), highlight.getDataSetIndex());
    invalidate();
  }

  /**
   * Keeps only the first highlight, unlike MPAndroidChart, which can highlight several values at
   * once.
   */
  public void highlightValues(Highlight[] highlights) {
    highlightValue(highlights == null || highlights.length == 0 ? null : highlights[0]);
  }

  public Highlight[] getHighlighted() {
    return mHighlighted == null ? null : new Highlight[] {mHighlighted};
  }

  /** The entry nearest to the touch point, or null. */
  public abstract Entry getEntryByTouchPoint(float x, float y);

  protected abstract MPPointF pixelFor(Entry entry);

  private Entry entryAt(float x, int dataSetIndex) {
    if (mData == null || dataSetIndex >= mData.getDataSets().size()) return null;
    IDataSet<? extends Entry> set = mData.getDataSets().get(dataSetIndex);
    for (int i = 0; i < set.getEntryCount(); i++) if (set.getEntryForIndex(i).getX() == x) return set.getEntryForIndex(i);
    return null;
  }

  /**
   * Handles taps only: a down starts a gesture and an up selects the nearest entry, with no drag,
   * fling or zoom as in MPAndroidChart. The new Highlight always names data set 0 rather than the
   * set the entry came from.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchEnabled || mData == null) return false;
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
      return true;
    }
    if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
    Entry entry = getEntryByTouchPoint(event.getX(), event.getY());
    if (entry == null) {
      highlightValue(null);
      if (selectionListener != null) selectionListener.onNothingSelected();
    } else {
      Highlight h = new Highlight(entry.getX(), entry.getY(), 0);
      highlightValue(h);
      if (selectionListener != null) selectionListener.onValueSelected(entry, h);
    }
    if (gestureListener != null) gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
    performClick();
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  protected void drawMarker(Canvas canvas) {
    if (mMarker == null || mHighlightedEntry == null) return;
    MPPointF pos = pixelFor(mHighlightedEntry);
    mMarker.refreshContent(mHighlightedEntry, mHighlighted);
    mMarker.draw(canvas, pos.x, pos.y);
  }
}
