// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): WearableRecyclerView, a RecyclerView whose OffsettingHelper adjusts each child on layout and scroll.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WearableRecyclerView extends RecyclerView {
  private OffsettingHelper offsettingHelper;
  private boolean centerEdgeItems;

  public WearableRecyclerView(Context context) {
    this(context, null);
  }

  public WearableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context));
  }

  public abstract static class OffsettingHelper {
    public abstract void updateChild(View child, WearableRecyclerView parent);
  }

  public void setOffsettingHelper(OffsettingHelper helper) {
    offsettingHelper = helper;
  }

  public void setCenterEdgeItems(boolean center) {
    // Only stored, so edge items are not centered here. The library's view lets the first and last
    // items reach the middle.
    centerEdgeItems = center;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    updateChildren();
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    updateChildren();
  }

  private void updateChildren() {
    if (offsettingHelper == null) return;
    for (int i = 0; i < getChildCount(); i++) offsettingHelper.updateChild(getChildAt(i), this);
  }
}
