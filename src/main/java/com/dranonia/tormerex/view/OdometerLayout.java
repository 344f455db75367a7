/*
 * Shows a six-digit odometer as six tappable digit views plus plus and minus buttons; the buttons
 * change only the selected digit, wrapping between 0 and 9 without carrying. Digits live in
 * odometerValues, index 0 most significant, mirrored into the text views, and each button press
 * posts an OdometerChangedEvent with the combined value on the default EventBus. A tutorial runs
 * through runnable: attaching schedules a tap-a-digit toast unless that step is stored as done.
 * Tapping a digit records it and schedules the next hint, and the first plus or minus press
 * cancels that hint and records it.
 */
package com.dranonia.tormerex.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.event.OdometerChangedEvent;
import com.dranonia.tormerex.util.WearPreferences;

import de.greenrobot.event.EventBus;

public class OdometerLayout extends RelativeLayout {

    @BindView(R.id.textViewOdometerOne)
    TextView textViewOdometerOne;

    @BindView(R.id.textViewOdometerTwo)
    TextView textViewOdometerTwo;

    @BindView(R.id.textViewOdometerThree)
    TextView textViewOdometerThree;

    @BindView(R.id.textViewOdometerFour)
    TextView textViewOdometerFour;

    @BindView(R.id.textViewOdometerFive)
    TextView textViewOdometerFive;

    @BindView(R.id.textViewOdometerSix)
    TextView textViewOdometerSix;

    /**
     * Filled in onFinishInflate in order One to Six, so index i matches odometerValues[i]; it
     * stays all null in edit mode.
     */
    private final TextView[] textViews = new TextView[6];
    /**
     * One decimal digit per position, index 0 most significant; all zeros until setOdometer or a
     * button press.
     */
    private final int[] odometerValues = new int[6];
    private final Handler handler = new Handler();

    /**
     * The last scheduled tutorial toast. Non-null means the tutorial is still running in this
     * view; incrementTutorial sets it back to null.
     */
    private Runnable runnable;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private final WearPreferences preferences = new WearPreferences(getContext());

    public OdometerLayout(Context context) {
        super(context);
    }

    public OdometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OdometerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OdometerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview nothing is bound, so textViews stays null and
        // updateValueAtIndex skips the text.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            this.textViews[0] = this.textViewOdometerOne;
            this.textViews[1] = this.textViewOdometerTwo;
            this.textViews[2] = this.textViewOdometerThree;
            this.textViews[3] = this.textViewOdometerFour;
            this.textViews[4] = this.textViewOdometerFive;
            this.textViews[5] = this.textViewOdometerSix;

            // Preselects index 4, the tens place, so the buttons act on it until another digit is
            // tapped.
            this.textViewOdometerFive.setSelected(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs only while the select step is not stored; the toast appears after 2000 ms unless
        // the view detaches or a digit is tapped first.
        if (!this.preferences.getBoolean(WearPreferences.KEY_TUTORIAL_SELECT)) {
            this.runnable =  new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), R.string.tap_a_digit, Toast.LENGTH_SHORT).show();
                }
            };

            this.handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.runnable != null) {
            // Cancels a pending toast so that it cannot appear after the view has left the window.
            this.handler.removeCallbacks(this.runnable);
        }
    }

    @OnClick({R.id.textViewOdometerOne, R.id.textViewOdometerTwo, R.id.textViewOdometerThree, R.id.textViewOdometerFour, R.id.textViewOdometerFive, R.id.textViewOdometerSix})
    public void onTextViewClick(View view) {
        // Clears every digit before selecting the tapped one, so that exactly one stays selected
        // for getSelectedIndex to find.
        for (TextView textView : this.textViews) {
            textView.setSelected(false);
        }

        view.setSelected(true);

        // Runs only while the tutorial is running: it records the select step as done and queues
        // the "use to update" hint 2000 ms later.
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
            this.preferences.putBoolean(WearPreferences.KEY_TUTORIAL_SELECT, true);

            this.runnable =  new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), R.string.use_to_update, Toast.LENGTH_SHORT).show();
                }
            };

            this.handler.postDelayed(runnable, 2000);
        }
    }

    @OnClick(R.id.buttonPlus)
    public void onPlusClick() {
        int index = getSelectedIndex();
        int value = this.odometerValues[index];
        value++;

        // Wraps 9 to 0 within this digit only; for example 000019 with the last digit selected
        // becomes 000010, not 000020.
        if (value >= 10) {
            value = 0;
        }

        updateValueAtIndex(value, index);

        EventBus.getDefault().post(new OdometerChangedEvent(getOdometer()));

        incrementTutorial();
    }

    @OnClick(R.id.buttonMinus)
    public void onMinusClick() {
        int index = getSelectedIndex();
        int value = this.odometerValues[index];
        value--;

        // Wraps 0 up to 9 within this digit; for example 000100 with the last digit selected
        // becomes 000109.
        if (value < 0) {
            value = 9;
        }

        updateValueAtIndex(value, index);

        EventBus.getDefault().post(new OdometerChangedEvent(getOdometer()));

        incrementTutorial();
    }

    /**
     * Ends the tutorial on the first plus or minus press. Nulling runnable stops later presses and
     * taps from writing preferences or scheduling toasts.
     */
    private void incrementTutorial() {
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
            this.preferences.putBoolean(WearPreferences.KEY_TUTORIAL_INCREMENT, true);
            this.runnable = null;
        }
    }

    public int getOdometer() {
        int odometer = 0;

        for (int i = 0; i < this.odometerValues.length; i++) {
            // Weights digit i by 10^(5 - i), so digits 0,1,2,3,4,5 give 12345. Math.pow returns a
            // double, and the compound += narrows the sum back to int.
            odometer += (this.odometerValues[i] * Math.pow(10, this.odometerValues.length - i - 1));
        }

        return odometer;
    }

    public void setOdometer(int odometer) {
        // Peels off digits from the least significant end, filling index 5 first; only the low six
        // digits are kept, so 1234567 shows as 234567.
        for (int i = this.odometerValues.length - 1; i >= 0 ; i--) {
            updateValueAtIndex(odometer % 10, i);
            odometer /= 10;
        }
    }

    private void updateValueAtIndex(int value, int index) {
        this.odometerValues[index] = value;

        View view = this.textViews[index];

        // The text views are unset before onFinishInflate and in edit mode; the digit is stored
        // either way.
        if (view != null) {
            ((TextView)view).setText(String.valueOf(value));
        }
    }

    protected int getSelectedIndex() {
        for (int i = 0; i < this.textViews.length; i++) {
            if (this.textViews[i].isSelected()) {
                return i;
            }
        }

        // With no digit selected, falls back to the last one, the ones place.
        return this.textViews.length - 1;
    }
    
}
