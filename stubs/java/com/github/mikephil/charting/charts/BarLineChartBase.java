// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): BarLineChartBase: the two y axes, limit lines, x labels,
// horizontal zoom and scrolling of the view port.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
  protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
  protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
  protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean pinchZoom, scaleXEnabled = true, scaleYEnabled = true;

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YAxis getAxisLeft() { return mAxisLeft; }
  public YAxis getAxisRight() { return mAxisRight; }
  /**
   * The pinch-zoom and scale switches are stored, but nothing in this stub reads them, so the
   * chart never zooms by gesture, unlike MPAndroidChart.
   */
  public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
  public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
  public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
  public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }

  /**
   * The axis argument is ignored and the left transformer is always returned, unlike
   * MPAndroidChart, which keeps a separate transformer for the right axis.
   */
  public Transformer getTransformer(YAxis.AxisDependency which) {
    return mLeftAxisTransformer;
  }

  /** Scrolls so that the given x value is at the left edge of the content. */
  public void moveViewToX(float xValue) {
    prepare();
    float px = mLeftAxisTransformer.getPixelForValues(xValue, 0f).x;
    mViewPortHandler.setTransX(Math.min(0f, mViewPortHandler.getTransX() - (px - mViewPortHandler.getContentRect().left)));
    invalidate();
  }

  public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
    prepare();
    return mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY());
  }

  @Override
  protected MPPointF pixelFor(Entry entry) {
    return getPosition(entry, YAxis.AxisDependency.LEFT);
  }

  @Override
  public Entry getEntryByTouchPoint(float x, float y) {
    if (mData == null) return null;
    prepare();
    Entry best = null;
    float bestDistance = 48 * getResources().getDisplayMetrics().density;
    for (IDataSet<? extends Entry> set : mData.getDataSets()) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        float d = Math.abs(mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY()).x - x);
        if (d < bestDistance) {
          bestDistance = d;
          best = e;
        }
      }
    }
    return best;
  }

  /** Lays out the content area and the value range (the axes' limits win over the data's). */
  protected void prepare() {
    float density = getResources().getDisplayMetrics().density;
    mViewPortHandler.setContent(getPaddingLeft() + 24 * density, getPaddingTop() + 8 * density,
        getWidth() - getPaddingRight() - 8 * density, getHeight() - getPaddingBottom() - 16 * density - mExtraBottomOffset);
    float xMin = mData == null ? 0f : mData.getXMin(), xMax = mData == null ? 1f : mData.getXMax();
    float yMin = mData == null ? 0f : mData.getYMin(), yMax = mData == null ? 1f : mData.getYMax();
    if (mAxisLeft.getLimitLines().size() > 0) for (LimitLine l : mAxisLeft.getLimitLines()) yMax = Math.max(yMax, l.getLimit());
    if (mAxisLeft.isAxisMinCustom()) yMin = mAxisLeft.getAxisMinimum();
    if (mAxisLeft.isAxisMaxCustom()) yMax = mAxisLeft.getAxisMaximum();
    mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
  }

  protected abstract void drawData(Canvas canvas);

  /**
   * Only limit lines, the clipped data, the x labels and the marker are drawn; neither y axis
   * draws labels or grid lines here, unlike MPAndroidChart.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mData == null) return;
    prepare();
    float density = getResources().getDisplayMetrics().density;
    for (LimitLine line : mAxisLeft.getLimitLines()) {
      float y = mLeftAxisTransformer.getPixelForValues(0f, line.getLimit()).y;
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setColor(line.getLineColor());
      mPaint.setStrokeWidth(line.getLineWidth() * density);
      canvas.drawLine(mViewPortHandler.getContentRect().left, y, mViewPortHandler.getContentRect().right, y, mPaint);
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setTextSize(line.getTextSize() * density);
      mPaint.setColor(line.getTextColor());
      canvas.drawText(line.getLabel(), mViewPortHandler.getContentRect().left + 4 * density, y - 4 * density, mPaint);
    }
    int save = canvas.save();
    canvas.clipRect(mViewPortHandler.getContentRect());
    drawData(canvas);
    canvas.restoreToCount(save);
    mXAxisRenderer.renderAxisLabels(canvas, mData.getXMin(), mData.getXMax(), density);
    drawMarker(canvas);
  }
}
