/*
 * Draws a round-capped stroked arc of fixed sweep whose start angle comes from a looping linear
 * ValueAnimator. Each animator tick stores the new angle and calls invalidateSelf, so draw
 * repaints the arc at that angle. Bounds changes recompute the inset arc rectangle, so the
 * drawable needs bounds before it draws anything visible. start and stop drive only the animator.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate spinner for MaterialCircularProgress: an arc of the given colour and stroke width
 * that turns once a second while started.
 */
public class CircularIndeterminateDrawable extends Drawable implements Animatable {
    /**
     * The arc covers three quarters of the circle and leaves a quarter-turn gap.
     */
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float borderWidth;
    /**
     * The angle runs from 0 to 360 over 1000 ms and repeats, so it advances 0.36 degrees per
     * millisecond.
     */
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    /**
     * This field holds the arc's start angle in degrees: the animator writes it and draw reads it.
     */
    private float angle;

    public CircularIndeterminateDrawable(int color, float borderWidth) {
        this.borderWidth = borderWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The stroke is centred on the path, so the inset is half the stroke plus half a pixel.
        // For example, a borderWidth of 4 gives an inset of 2.5, so bounds of 0..48 give an arc
        // rectangle of 2.5..45.5.
        float inset = borderWidth / 2f + .5f;
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(arcBounds, angle, SWEEP_ANGLE, false, paint);
    }

    @Override
    public void start() {
        // Without this guard, a second start would reset a running spin to angle 0.
        if (!rotation.isStarted()) rotation.start();
    }

    @Override
    public void stop() {
        // cancel leaves the angle at its last value, so the arc stays where it stopped.
        rotation.cancel();
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Most pixels around the arc stay transparent, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
