/*
 * Button that centers its left icon and its text together as one block. It lays the content out
 * start-aligned and then shifts the canvas right by half the free width before the normal draw.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class CenteredIconButton extends AppCompatButton {

    public CenteredIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Start gravity puts the content at the left padding, which the shift in onDraw depends
        // on; with centered gravity the translate would add to the framework's own centering.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        TransformationMethod method = getTransformationMethod();
        // Measures the text as it is displayed, so a transformation such as all-caps is counted.
        CharSequence text = method != null ? method.getTransformation(getText(), this) : getText();
        float textLength = getPaint().measureText(text.toString());

        Drawable leftDrawable = getCompoundDrawables()[0];
        int drawablesWidth = 0;
        if (leftDrawable != null) {
            drawablesWidth = leftDrawable.getIntrinsicWidth();
        }

        int drawablePadding = 0;
        // Drawable padding counts only when both the icon and the text are present, so an icon
        // with an empty label is centered alone.
        if (textLength > 0 && leftDrawable != null) {
            drawablePadding = getCompoundDrawablePadding();
        }

        float bodyWidth = textLength + drawablesWidth + drawablePadding;
        // For example, free width 200, text 80, icon 24 and padding 8 give a body of 112 and a
        // shift of (200 - 112) / 2 = 44.
        canvas.translate((viewWidth - bodyWidth) / 2, 0);

        super.onDraw(canvas);
    }
}
