/*
 * Moves a CoordinatorLayout child up so it stays clear of the quick-return footer as that footer
 * slides. The coordinator uses layoutDependsOn to find the footer, then calls
 * onDependentViewChanged whenever it moves.
 */
package com.dranonia.tormerex.feature.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.dranonia.tormerex.R;

import java.util.List;

public class FabBehavior extends CoordinatorLayout.Behavior<View> {

    public FabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof FrameLayout && dependency.getId() == R.id.quickReturnFooter;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        float translationY = 0.0f;
        List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, len = dependencies.size(); i < len; i++) {
            View dep = dependencies.get(i);
            if (dep instanceof FrameLayout && dep.getId() == R.id.quickReturnFooter) {
                // Footer translationY minus its height: a 120px footer slid down 40px gives -80,
                // so the child lifts 80px; starting from 0, min keeps the result at or below 0.
                final float totalHeight = ViewCompat.getTranslationY(dep) - dep.getHeight();
                translationY = Math.min(translationY, totalHeight);
            }
        }
        child.setTranslationY(translationY);
        return false;
    }
}
