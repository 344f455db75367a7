/*
 * Draws a horizontal divider drawable, taken from the theme's listDivider attribute, above or
 * below list items whose adapter positions a DividerPredicate selects. RecyclerView asks
 * getItemOffsets for spacing, then calls onDraw, which walks the attached children and hands each
 * chosen edge to drawDivider.
 */
package com.bradalor.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	public final Drawable divider;
	public final DividerPredicate predicate;

	/**
	 * Tells whether the item at a position has a divider at its top or at its bottom
	 */
	public interface DividerPredicate {
		boolean hasTopDivider(int position);

		boolean hasBottomDivider(int position);
	}

	public DividerItemDecoration(Context context, DividerPredicate predicate) {
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		this.predicate = predicate;
	}

	private void drawDivider(Canvas c, RecyclerView parent, View child, boolean topDivider) {
		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int top;
		if (topDivider) {
			// A top divider sits just above the child's top margin, so it is drawn into the offset
			// space reserved below the preceding item; e.g. top 200, margin 4 and height 2 give
			// bounds from 194 to 196.
			top = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
		} else {
			top = child.getBottom() + params.bottomMargin;
		}
		final int bottom = top + divider.getIntrinsicHeight();
		divider.setBounds(left, top, right, bottom);
		divider.draw(c);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Every item reserves the divider height below it, whether or not the predicate asks for a
		// divider there.
		outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}

	// Draws the top and bottom dividers of the visible items
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final int index = parent.getChildAdapterPosition(parent.getChildAt(i));
			// Children with no current adapter position, such as ones being removed, are skipped
			// because the predicate is keyed by position.
			if (index != RecyclerView.NO_POSITION) {
				if (predicate.hasTopDivider(index)) {
					drawDivider(c, parent, parent.getChildAt(i), true);
				}
				if (predicate.hasBottomDivider(index)) {
					drawDivider(c, parent, parent.getChildAt(i), false);
				}
			}
		}
	}
}
