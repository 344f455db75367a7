// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): DefaultOffsettingHelper (leaves the child where it is).
package android.support.wearable.view;

import android.view.View;

public class DefaultOffsettingHelper extends WearableRecyclerView.OffsettingHelper {
  @Override
  public void updateChild(View child, WearableRecyclerView parent) {}
}
