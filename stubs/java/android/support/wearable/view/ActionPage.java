// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): ActionPage, a round button over a label.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionPage extends LinearLayout {
  private final CircularButton button;
  private final TextView label;

  public ActionPage(Context context) {
    this(context, null);
  }

  public ActionPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    button = new CircularButton(context);
    label = new TextView(context);
    label.setGravity(Gravity.CENTER);
    addView(button);
    addView(label);
  }

  public CircularButton getButton() {
    return button;
  }

  public TextView getLabel() {
    return label;
  }

  public static class CircularButton extends ImageButton {
    private int rippleColor;

    public CircularButton(Context context) {
      super(context);
    }

    public void setColor(ColorStateList color) {
      setBackgroundTintList(color);
    }

    public void setRippleColor(int color) {
      // Only stored, never drawn. The library's CircularButton shows this color as its press
      // ripple.
      rippleColor = color;
    }
  }
}
