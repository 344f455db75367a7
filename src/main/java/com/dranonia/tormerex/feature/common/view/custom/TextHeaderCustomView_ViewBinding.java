/*
 * Connects a TextHeaderCustomView to its separator, header container, header text and three icons,
 * and also resolves one color resource into the target. unbind clears only the six view fields.
 * The color is a plain int and stays set.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class TextHeaderCustomView_ViewBinding implements Unbinder {
    public TextHeaderCustomView target;

    public TextHeaderCustomView_ViewBinding(TextHeaderCustomView target, View source) {
        this.target = target;

        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        // separator and headerLayout are plain Views. The text and icon views below are checked as
        // TextView and ImageView.
        target.headerLayout = Utils.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        target.headerLeftIcon = Utils.findRequiredViewAsType(source, R.id.headerLeftIcon, "field 'headerLeftIcon'", ImageView.class);
        target.headerRightIcon = Utils.findRequiredViewAsType(source, R.id.headerRightIcon, "field 'headerRightIcon'", ImageView.class);
        target.headerRequiredIcon = Utils.findRequiredViewAsType(source, R.id.headerRequiredIcon, "field 'headerRequiredIcon'", ImageView.class);
        // The color is resolved through the source view's context, so it follows that context's
        // theme and configuration. ContextCompat.getColor returns a packed ARGB int.
        Context context = source.getContext();
        target.headerLightTextColor = ContextCompat.getColor(context, R.color.text_gray);
    }

    @Override
    public void unbind() {
        TextHeaderCustomView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.separator = null;
        target.headerLayout = null;
        target.headerText = null;
        target.headerLeftIcon = null;
        target.headerRightIcon = null;
        target.headerRequiredIcon = null;
    }
}
