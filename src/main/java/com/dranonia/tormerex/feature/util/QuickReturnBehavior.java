/*
 * CoordinatorLayout behavior that slides its child out of sight after enough positive vertical
 * nested scrolling of a RecyclerView and back after enough negative scrolling. onStartNestedScroll
 * records the child's height and decides whether to follow the scroll; onNestedPreScroll sums
 * vertical deltas in totalScrollY and calls hide or show once the sum passes that height.
 */
package com.dranonia.tormerex.feature.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class QuickReturnBehavior extends CoordinatorLayout.Behavior<View> {
    public int quickReturnHeight;
    public int totalScrollY;
    public boolean isHidden = false;

    public QuickReturnBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        quickReturnHeight = child.getHeight();
        if (target instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) target;
            // The target's layout manager must be a LinearLayoutManager and its adapter non-null,
            // or these calls throw.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int itemCount = recycler.getAdapter().getItemCount();
            // Follows only vertical scrolls of a non-empty list whose final item is not yet
            // visible, so a list already showing its last item never moves the view.
            return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && itemCount > 0 && lastVisiblePosition < itemCount - 1;
        }
        return false;
    }

    // Slides the view down out of sight.
    public void hide(final View child) {
        isHidden = true;
        // Always animates from 0 to the recorded height over 200 ms, ignoring any translation
        // still in progress.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(child, "translationY", 0, quickReturnHeight);
        translateY.setDuration(200);
        translateY.start();
    }

    // Slides the view back into place.
    public void show(final View child) {
        isHidden = false;
        ObjectAnimator translateY = ObjectAnimator.ofFloat(child, "translationY", quickReturnHeight, 0);
        translateY.setDuration(200);
        translateY.start();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int[] consumed) {
        // Restart counting when the scroll direction changes.
        if (dyConsumed > 0 && totalScrollY < 0 || dyConsumed < 0 && totalScrollY > 0) {
            totalScrollY = 0;
        }
        totalScrollY += dyConsumed;
        // With a child 100 px high, deltas of 60 and 50 sum to 110, passing 100 and hiding the
        // view; a later delta of -30 resets the sum to 0 then -30, and the view returns only once
        // the sum drops below -100.
        if (!isHidden && totalScrollY > child.getHeight()) {
            hide(child);
        } else if (isHidden && totalScrollY < -(child.getHeight())) {
            show(child);
        }
    }
}
