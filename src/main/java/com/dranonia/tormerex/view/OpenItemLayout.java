/*
 * A list row whose icon, title and description views are bound on inflation, so that callers can
 * set them through public fields; the icon is a wearable CircledImageView.
 */
package com.dranonia.tormerex.view;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;

public class OpenItemLayout extends LinearLayout {

    @BindView(R.id.imageViewIcon)
    public CircledImageView imageViewIcon;

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    @BindView(R.id.textViewDescription)
    public TextView textViewDescription;

    public OpenItemLayout(Context context) {
        super(context);
    }

    public OpenItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding needs the inflated children, so it runs here; before this call all three fields
        // are null.
        ButterKnife.bind(this);
    }
    
}
