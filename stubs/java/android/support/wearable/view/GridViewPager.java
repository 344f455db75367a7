// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): GridViewPager, shows one page (row, column) of its adapter at a time.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends FrameLayout {
  public static final int SCROLL_STATE_IDLE = 0;
  private GridPagerAdapter adapter;
  private Object current;
  private int row, column;
  final List<OnPageChangeListener> listeners = new ArrayList<>();

  public GridViewPager(Context context) {
    super(context);
  }

  public GridViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public interface OnPageChangeListener {
    void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels);

    void onPageSelected(int row, int column);

    void onPageScrollStateChanged(int state);
  }

  public void setAdapter(GridPagerAdapter adapter) {
    this.adapter = adapter;
    show(0, 0);
  }

  public GridPagerAdapter getAdapter() {
    return adapter;
  }

  /**
   * Jumps with no scrolling, so listeners get only onPageSelected, never onPageScrolled or
   * onPageScrollStateChanged. The library's pager also scrolls and swipes between pages.
   */
  public void setCurrentItem(int row, int column) {
    if (adapter == null || row >= adapter.getRowCount() || column >= adapter.getColumnCount(row)) return;
    show(row, column);
    for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(row, column);
  }

  public int getCurrentRow() {
    return row;
  }

  public int getCurrentColumn() {
    return column;
  }

  private void show(int row, int column) {
    if (current != null) adapter.destroyItem(this, this.row, this.column, current);
    removeAllViews();
    this.row = row;
    this.column = column;
    current = adapter == null || adapter.getRowCount() == 0 ? null : adapter.instantiateItem(this, row, column);
  }
}
