// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): DotsPageIndicator, follows a GridViewPager and passes its page changes on.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, since it has no onDraw. The library's indicator paints a dot per page and
 * highlights the selected one.
 */
public class DotsPageIndicator extends View implements GridViewPager.OnPageChangeListener {
  private GridViewPager pager;
  private GridViewPager.OnPageChangeListener listener;
  private int dotFadeOutDelay;
  private boolean dotFadeWhenIdle = true;

  public DotsPageIndicator(Context context) {
    super(context);
  }

  public DotsPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPager(GridViewPager pager) {
    if (this.pager != null) this.pager.listeners.remove(this);
    this.pager = pager;
    pager.listeners.add(this);
  }

  public void setOnPageChangeListener(GridViewPager.OnPageChangeListener listener) {
    this.listener = listener;
  }

  public void setDotFadeOutDelay(int delay) {
    dotFadeOutDelay = delay;
  }

  public void setDotFadeWhenIdle(boolean fade) {
    dotFadeWhenIdle = fade;
    if (!fade) setAlpha(1f);
  }

  @Override
  public void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowPx, int columnPx) {
    if (listener != null) listener.onPageScrolled(row, column, rowOffset, columnOffset, rowPx, columnPx);
  }

  @Override
  public void onPageSelected(int row, int column) {
    invalidate();
    if (listener != null) listener.onPageSelected(row, column);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (dotFadeWhenIdle && state == GridViewPager.SCROLL_STATE_IDLE) animate().alpha(0f).setStartDelay(dotFadeOutDelay);
    if (listener != null) listener.onPageScrollStateChanged(state);
  }
}
