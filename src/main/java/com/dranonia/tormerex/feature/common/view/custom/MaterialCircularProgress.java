/*
 * Spinner view that hosts a CircularIndeterminateDrawable tinted with the theme's primary color,
 * stretches it over the whole view and draws it after the view's own content. The animating flag
 * tracks whether this view itself is meant to spin. onVisibilityChanged uses that flag to start or
 * stop the drawable whenever this view or any ancestor is shown or hidden. No drawable is created
 * in the layout editor, so the drawing, sizing and visibility methods null-check it.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dranonia.tormerex.R;
import com.dranonia.util.resources.ThemeColorsKt;

public class MaterialCircularProgress extends View {
    public boolean animating;
    public CircularIndeterminateDrawable indeterminateDrawable;

    public MaterialCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDrawable();
    }

    public MaterialCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    public final void initDrawable() {
        if (!isInEditMode()) {
            int primaryColor = ThemeColorsKt.resolveThemeColour(getContext(), R.attr.primary);
            indeterminateDrawable = new CircularIndeterminateDrawable(primaryColor, 10f / 2);
            // Routes the drawable's invalidations to this view; verifyDrawable accepts this
            // drawable, so those redraw requests are honored.
            indeterminateDrawable.setCallback(this);

            // A view that starts hidden keeps its drawable stopped and invisible until it is
            // shown.
            animating = getVisibility() == VISIBLE;
            if (!animating) {
                animating = false;
                indeterminateDrawable.stop();
                indeterminateDrawable.setVisible(false, false);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indeterminateDrawable != null) {
            indeterminateDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        CircularIndeterminateDrawable indeterminateDrawable = this.indeterminateDrawable;
        if (indeterminateDrawable != null) {
            if (visibility == VISIBLE) {
                // Only a change to this view itself sets the flag, so an ancestor becoming visible
                // restarts the spinner only when this view was already visible.
                if (changedView == this)
                    animating = true;
                if (animating) {
                    indeterminateDrawable.setVisible(false, true);
                    indeterminateDrawable.start();
                }
            } else {
                // Hiding any ancestor stops the drawable, but the flag is cleared only when this
                // view itself is hidden, so showing the ancestor again resumes the spinner.
                if (changedView == this)
                    animating = false;
                indeterminateDrawable.stop();
                indeterminateDrawable.setVisible(false, false);
            }
        }
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        return drawable == indeterminateDrawable || super.verifyDrawable(drawable);
    }
}
