/*
 * Draws a pie chart from slices added at run time. addSlice adds to a running total and recomputes
 * the start and sweep angles of every slice. onSizeChanged fits a square pie inside the padding
 * and sets the label radius. onDraw paints all wedges first, then sizes each label and places it
 * over its wedge.
 */
package com.dranonia.tormerex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PieChartView extends View {

  private static final Logger LOG = LoggerFactory.getLogger("PieChartView");

  private Paint slicePaint;
  private Paint labelPaint;
  private RectF pieBounds = new RectF();
  private Rect textBounds = new Rect();

  /**
   * Factor of π/180 that layoutLabel uses to turn slice angles in degrees into radians for cos and
   * sin.
   */
  private float degreesToRadians;

  private List<Slice> slices = new ArrayList<>();
  /**
   * Sum of all slice values, kept current by addSlice and clear; each slice's share of 360 degrees
   * is its value divided by this total.
   */
  private int totalValue = 0;

  /**
   * Distance from the pie center to each label's anchor, set in onSizeChanged to two thirds of the
   * pie radius.
   */
  private float labelRadius;
  private RectF arcBounds;

  public PieChartView(Context context) {
    super(context);
    initPaints();
  }

  public PieChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  /**
   * Left empty because the view has no children and onSizeChanged sets its own bounds.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    LOG.debug("onDraw: items count = {} ", slices.size());

    // Draw slices.
    for (Slice slice : slices) {
      slicePaint.setColor(slice.color);
      // With useCenter set to true, each slice is drawn as a wedge joined to the center rather
      // than as a bare arc.
      canvas.drawArc(arcBounds, slice.startAngle, slice.sweepAngle, true, slicePaint);
    }

    //Draw labels on top.
    for (Slice slice : slices) {
      // Label size grows with slice value, in sp with integer division: a value of 25 gives
      // 25/10+13 = 15 sp.
      int size = slice.value / 10 + 13;
      labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
      // Measuring into the shared textBounds must come before layoutLabel, which reads it to
      // center the text.
      labelPaint.getTextBounds(slice.label, 0, slice.label.length(), textBounds);
      layoutLabel(slice);
      canvas.drawText(slice.label, slice.labelX, slice.labelY, labelPaint);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    LOG.debug("onMeasure: widthMeasureSpec = {} & heightMeasureSpec = {}",
        widthMeasureSpec, heightMeasureSpec
    );

    // Width is at least the padding plus the suggested minimum, and at least the spec size. Height
    // asks for a square plus vertical padding, capped by the height spec. For example, with no
    // padding, a 300 px width spec and a 200 px height spec give 300 by 200, while a height spec
    // of 0 gives 300 by 300.
    int width = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
    width = Math.max(width, MeasureSpec.getSize(widthMeasureSpec));
    int height = getPaddingBottom() + width + getPaddingTop();
    height = Math.min(MeasureSpec.getSize(heightMeasureSpec), height);
    if (height == 0) {
      height = width;
    } else if (width == 0) {
      width = height;
    }
    setMeasuredDimension(width, height);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    LOG.debug("onSizeChanged: width = {} & height = {} & oldWidth = {} & oldHeight = {}",
        w, h, oldw, oldh
    );

    // Work out available space from padding.
    float wAvail = (float)w - (getPaddingLeft() + getPaddingRight());
    // For example, w = 400 and h = 300 with 10 px padding on every side leave 380 by 280, which
    // gives a 280 px square from (10,10) to (290,290) and a label radius of 140 × 2/3 ≈ 93.3.
    float hAvail = (float)h - (getPaddingTop() + getPaddingBottom());

    // Determine largest square
    float dMax = Math.min(wAvail, hAvail);

    // Define pie bounds bounded by square.
    pieBounds = new RectF(0, 0, dMax, dMax);
    // Pie bounds are located in top left, move to padding
    pieBounds.offsetTo(getPaddingLeft(), getPaddingTop());

    // Rect for drawing slices, matching the pie bounds.
    arcBounds = new RectF(pieBounds);

    // Lay the view out to the pie bounds plus padding, keeping its position in the parent.
    layout(getLeft(), getTop(), getLeft() + (int)pieBounds.right + getPaddingRight(),
        getTop() + (int)pieBounds.bottom + getPaddingBottom());

    // Labels sit at 2/3 of the radius from the center.
    labelRadius = pieBounds.height() / 2.0F;
    labelRadius = labelRadius * 2 / 3;
  }

  public int addSlice(String label, int value, int color) {
    Slice slice = new Slice(this);
    slice.label = label;
    slice.color = color;
    slice.value = value;
    // The total changes before updateAngles so that every existing slice's share is rescaled, not
    // just the new one's; the return value is the new slice's index.
    totalValue += value;
    slices.add(slice);
    updateAngles();
    return slices.size() - 1;
  }

  public void clear() {
    slices.clear();
    // The list is now empty, so no angles need recomputing and invalidate just redraws an empty
    // view.
    totalValue = 0;
    invalidate();
  }

  private void initPaints() {
    slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    slicePaint.setStyle(Paint.Style.FILL);
    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setColor(Color.WHITE);
    labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    labelPaint.setStrokeWidth(1.0F);

    degreesToRadians = (float)Math.PI / 180.0F;
  }

  private void updateAngles() {
    // Update pie cut angles.
    float tempStartAngle = 90.f;
    for (Slice slice : slices) {
      slice.startAngle = tempStartAngle;
      // A zero total gives every slice a zero sweep instead of dividing by zero.
      slice.sweepAngle = totalValue == 0 ? 0 : ((float)slice.value / (float)totalValue) * 360f;
      tempStartAngle = slice.startAngle + slice.sweepAngle;
    }
    invalidate();
  }

  private void layoutLabel(Slice slice) {
    // Center X
    int width = textBounds.width();
    float centerX = pieBounds.centerX();
    // The label anchor is the point at labelRadius along the slice's middle angle, shifted left by
    // half the text width (integer division) to center it horizontally.
    slice.labelX =
        (float)(centerX + labelRadius * Math.cos(degreesToRadians * (slice.startAngle + (slice.sweepAngle / 2)))) -
        (width / 2);

    // Center Y
    int height = textBounds.height();
    double y = (labelRadius * Math.sin(degreesToRadians * (slice.startAngle + (slice.sweepAngle / 2))));
    // Positive y means the lower half of the pie on screen, where the baseline is pushed down by
    // half the text height; elsewhere it is pushed down by the full height. For example, a middle
    // angle of 90, a labelRadius of 100 and text 20 px high give labelY = 10 + 100 + centerY.
    if (y > 0) {
      slice.labelY = (float)(height / 2) + (float)(y + pieBounds.centerY());
    } else {
      slice.labelY = (float)height + (float)(y + pieBounds.centerY());
    }
  }

}
