/*
 * List view that moves a separate quick-return view by a translation computed from the list's
 * scroll position. Item offsets are estimated when data is set. onScroll turns those offsets into
 * a scroll Y and runs a three-state machine. onGlobalLayout refreshes the view's height and
 * applies any hide that was requested earlier. Call setQuickReturnView before layout or scrolling
 * happens, because both paths use the view.
 */
package com.dranonia.tormerex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

/**
 * List view supports quick return view.
 */
public class QuickReturnListView extends CursorListView implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("QuickReturnListView");

	private View quickReturnView;
	private int quickReturnHeight;

	/**
	 * 0 means the view follows the scroll until it has moved by its full height, 1 means it is
	 * held out while scrolling continues, and 2 means it is coming back as the user scrolls in
	 * reverse.
	 */
	private int state = 0;
	private boolean offsetsComputed = false;
	private int[] itemOffsets;
	private int savedScrollY = 0;

	/**
	 * Set by hideQuickReturnView and consumed at the next global layout, once the view's height is
	 * known.
	 */
	private boolean hideRequested = false;

	public QuickReturnListView(Context context) {
		super(context);
	}

	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickReturnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setQuickReturnView(View view) {
		quickReturnView = view;
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void hideQuickReturnView() {
		logger.debug("hideQuickReturnView");
		hideRequested = true;
	}

	@Override
	public void setData(Cursor cursor) {
		super.setData(cursor);
		// Cleared so that computeItemOffsets allocates an array sized to the new adapter count
		// instead of reusing the old one.
		itemOffsets = null;
		offsetsComputed = false;
		computeItemOffsets();
	}

	@Override
	public void setAdapter(SimpleCursorAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void onGlobalLayout() {
		quickReturnHeight = quickReturnView.getHeight();
		if (hideRequested) {
			setQuickReturnViewTranslation(quickReturnHeight);
			hideRequested = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (getAdapter() == null || getAdapter().getCount() == 0 || totalItemCount - this.getFooterViewsCount() == 0) {
			return;
		}

		if (getChildAt(0) != null) {
			int translation = 0;
			int currentScrollY = 0;

			// Before offsets exist, the scroll is taken as 0.
			if (offsetsComputed) {
				currentScrollY = getComputedScrollY();
			}

			switch (state) {
			case 0:
				if (currentScrollY > quickReturnHeight) {
					state = 1;
					savedScrollY = currentScrollY;
				}

				translation = currentScrollY;
				break;
			case 1:
				if (currentScrollY < savedScrollY) {
					state = 2;
				}
				else {
					savedScrollY = currentScrollY;
				}

				translation = currentScrollY;
				break;
			case 2:
				// Example with height 100 and savedScrollY 500: scrolling back to 450 gives a
				// translation of 50, so the view is half returned. At 380 the translation would be
				// -20, so it clamps to 0 and savedScrollY becomes 480, and later forward scrolling
				// moves the view out again from there.
				translation = (currentScrollY - savedScrollY + quickReturnHeight);

				if (translation < 0) {
					translation = 0;
					savedScrollY = currentScrollY + quickReturnHeight;
				}

				if (currentScrollY == 0) {
					state = 0;
					translation = 0;
				}

				// The view has been scrolled past its height again, so it is fully out, and the
				// saved peak restarts from the current scroll.
				if (translation > quickReturnHeight) {
					state = 1;
					savedScrollY = currentScrollY;
				}
				break;
			}

			setQuickReturnViewTranslation(translation);
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

			return;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
	}

	private void computeItemOffsets() {
		int count = getAdapter().getCount();

		if (itemOffsets == null) {
			itemOffsets = new int[count];
		}

		if (count > 0) {
			int offset = 0;

			// Only the first visible row is measured, and every row is assumed to have its height;
			// for example, a height of 80 gives offsets 0, 80, 160 and so on.
			View tempView = getAdapter().getView(getFirstVisiblePosition(), null, this);
			tempView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int itemHeight = tempView.getMeasuredHeight();

			for (int i = 0; i < count; i++) {
				itemOffsets[i] = offset;
				offset += itemHeight;
			}
		}

		offsetsComputed = true;
	}


	private int getComputedScrollY() {
		View firstChild = this.getChildAt(0);
		int firstVisibleChildPosition = getFirstVisiblePosition();
		int firstVisibleChildPositionY = firstChild.getTop();
		// Example: with 80-pixel rows, first visible position 3 and that row's top at -30, the
		// scroll Y is 240 + 30 = 270.
		int currentScrollY = itemOffsets[firstVisibleChildPosition] - firstVisibleChildPositionY;
		return currentScrollY;
	}


	@SuppressLint("NewApi")
	private void setQuickReturnViewTranslation(int translation) {
		// Up to Honeycomb, a zero-length animation that is kept after it ends holds the view at
		// the offset; later versions set translationY directly.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			TranslateAnimation animation = new TranslateAnimation(0, 0, translation, translation);
			animation.setFillAfter(true);
			animation.setDuration(0);
			quickReturnView.startAnimation(animation);
		} else {
			quickReturnView.setTranslationY(translation);
		}
	}
}
