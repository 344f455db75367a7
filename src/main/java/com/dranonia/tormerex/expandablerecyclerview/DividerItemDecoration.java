/*
 * Draws horizontal dividers, taken from the theme's listDivider drawable, above and below
 * RecyclerView rows, and asks a DividerProvider for each adapter position which edges get one.
 * getItemOffsets reserves one divider height below every row. onDraw goes through the attached
 * children, and drawDivider places and paints the drawable across the parent's padded width.
 */
package com.dranonia.tormerex.expandablerecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final Drawable divider;
    public final DividerProvider dividerProvider;

    public interface DividerProvider {
        boolean hasTopDivider(int flatPosition);
        boolean hasBottomDivider(int flatPosition);
    }

    public DividerItemDecoration(Context context, DividerProvider dividerProvider) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();

        this.dividerProvider = dividerProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved below every row whatever the provider answers, and none above, so a
        // top divider is painted over the top of the row itself rather than into a gap.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int pos = parent.getChildAdapterPosition(parent.getChildAt(i));
            // Rows with no adapter position, such as rows that are being removed, get no divider.
            if (pos != RecyclerView.NO_POSITION) {
                if (dividerProvider.hasTopDivider(pos)) {
                    drawDivider(c, parent, parent.getChildAt(i), true);
                }
                if (dividerProvider.hasBottomDivider(pos)) {
                    drawDivider(c, parent, parent.getChildAt(i), false);
                }
            }
        }
    }

    public final void drawDivider(Canvas c, RecyclerView parent, View child, boolean top) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // For a row with bottom 200, bottom margin 0 and a 2-pixel divider, a bottom divider
        // covers y 200 to 202, which is the gap that getItemOffsets reserved.
        int y = top ? (child.getTop() + params.topMargin)
                : (child.getBottom() + params.bottomMargin);

        // The divider always extends downward from the edge plus margin
        int top2 = y;
        int bottom2 = y + divider.getIntrinsicHeight();

        divider.setBounds(left, top2, right, bottom2);
        divider.draw(c);
    }
}
