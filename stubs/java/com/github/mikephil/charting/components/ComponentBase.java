// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): ComponentBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
  protected boolean mEnabled = true;
  protected int mTextColor = Color.BLACK;
  protected float mTextSize = 10f;

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public int getTextColor() {
    return mTextColor;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public float getTextSize() {
    return mTextSize;
  }

  /** In dp, as in the library (6 to 24). */
  public void setTextSize(float size) {
    mTextSize = Math.min(24f, Math.max(6f, size));
  }
}
