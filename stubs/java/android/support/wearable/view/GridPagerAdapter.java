// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): GridPagerAdapter.
package android.support.wearable.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Only abstract methods here. The library's adapter also has notifyDataSetChanged.
 */
public abstract class GridPagerAdapter {
  public abstract int getRowCount();

  public abstract int getColumnCount(int row);

  public abstract Object instantiateItem(ViewGroup container, int row, int column);

  public abstract void destroyItem(ViewGroup container, int row, int column, Object object);

  public abstract boolean isViewFromObject(View view, Object object);
}
