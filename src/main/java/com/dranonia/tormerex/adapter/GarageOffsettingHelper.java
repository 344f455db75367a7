/*
 * Shrinks each list row by its distance from the screen's vertical center and, when a header view
 * is set through fadeOutView, fades that header as the first row scrolls up to it.
 */
package com.dranonia.tormerex.adapter;

import android.content.res.Resources;
import android.support.wearable.view.DefaultOffsettingHelper;
import android.support.wearable.view.WearableRecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.dranonia.tormerex.R;

public class GarageOffsettingHelper extends DefaultOffsettingHelper {

    private static float maxItemProgress;

    private View view;
    private float progressToCenter;
    private float fadeScale;

    public GarageOffsettingHelper(Resources resources) {
        TypedValue typedValue = new TypedValue();
        resources.getValue(R.dimen.max_item_progress, typedValue, true);
        maxItemProgress = typedValue.getFloat();
    }

    public void fadeOutView(View view) {
        this.view = view;
    }

    @Override
    public void updateChild(View child, WearableRecyclerView parent) {
        super.updateChild(child, parent);
        /* Figure out the center position of the child view and get its percentage position on the screen.
         * The center is 0, an end is -0.5 and the other is 0.5 */
        float itemCenterFactor = (float) child.getHeight() / 2 / parent.getHeight();
        float progressToCenter = (float) child.getY() / parent.getHeight() + itemCenterFactor;
        // Distance from center as a fraction of parent height: parent 320 and child 80 at y 200
        // give 0.625 + 0.125 = 0.75, so 0.25 and a 0.75 scale.
        this.progressToCenter = Math.abs(0.5f - progressToCenter);

        if (view != null && parent.getChildViewHolder(child).getAdapterPosition() == 0) {
            float delta = child.getY() - (view.getY() + view.getHeight());
            // The first positive gap is kept as the reference; alpha is 4 / (reference - gap),
            // e.g. reference 50 and gap 10 give 0.1, and a zero or negative divisor leaves full
            // opacity.
            if (fadeScale == 0f && delta > 0) {
                fadeScale = delta;
            }
            float alpha = 4f / (fadeScale - delta);
            if (alpha < 0f || alpha > 1f) {
                alpha = 1f;
            }
            if (alpha < .1f) {
                alpha = 0f;
            }
            view.setAlpha(alpha);
        }

        this.progressToCenter = Math.min(this.progressToCenter, maxItemProgress);

        child.setScaleX(1.0f - this.progressToCenter);
        child.setScaleY(1.0f - this.progressToCenter);
    }

}
