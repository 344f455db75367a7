/*
 * A row layout that, once inflated from XML, binds its car image, name and odometer text views so
 * that callers can fill them through the public fields.
 */
package com.dranonia.tormerex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CarItemLayout extends LinearLayout {

    @BindView(R.id.imageViewCar)
    public CircularImageView imageViewCar;

    @BindView(R.id.textViewName)
    public TextView textViewName;

    @BindView(R.id.textViewOdometer)
    public TextView textViewOdometer;

    public CarItemLayout(Context context) {
        super(context);
    }

    public CarItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to wait for onFinishInflate because the child views exist only after
        // inflation; before this point all three fields are null.
        ButterKnife.bind(this);
    }

}
