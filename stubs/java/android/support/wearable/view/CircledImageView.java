// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): CircledImageView.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws no circle, unlike the library's view.
 */
public class CircledImageView extends ImageView {
  public CircledImageView(Context context) {
    super(context);
  }

  public CircledImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
