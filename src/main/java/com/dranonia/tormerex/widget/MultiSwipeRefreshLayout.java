/*
 * Swipe-to-refresh layout whose check for whether its content can still scroll up can be supplied
 * by the caller through a callback; with no callback set, it uses the default check.
 */
package com.dranonia.tormerex.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private CanChildScrollUpCallback callback;

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    public MultiSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        this.callback = callback;
    }

    /**
     * Returning true here keeps the pull gesture from starting a refresh, so a set callback alone
     * decides when refresh is allowed.
     */
    @Override
    public boolean canChildScrollUp() {
        if (callback != null) {
            return callback.canChildScrollUp();
        }

        return super.canChildScrollUp();
    }
}
