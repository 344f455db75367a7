// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

  private XAxisPosition position = XAxisPosition.TOP;
  private boolean avoidFirstLastClipping;

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }

  public XAxisPosition getPosition() {
    return position;
  }

  public void setAvoidFirstLastClipping(boolean enabled) {
    // Nothing here reads this flag, unlike the library, whose label renderer uses it.
    avoidFirstLastClipping = enabled;
  }
}
