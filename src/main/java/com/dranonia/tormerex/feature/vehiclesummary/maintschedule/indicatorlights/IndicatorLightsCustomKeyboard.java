/*
 * Acts as an on-screen keyboard of toggle buttons for picking indicator light codes and reports
 * the choice over a shared event bus. Each toggle change updates two parallel lists, the chosen
 * codes and the buttons that chose them, and posts the codes joined by spaces. The done button
 * posts a completion event, and the delete button unchecks the most recently added button. Only
 * the code list survives a restart: it is saved under "selected_codes" and read back in onCreate,
 * while checkedButtons starts empty again.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonia.tormerex.R;

import com.dranonia.tormerex.bus.EventBus;
import com.squareup.otto.Bus;
import timber.log.Timber;

import java.util.ArrayList;

public class IndicatorLightsCustomKeyboard extends Fragment
        implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.customKeyboardLayout)
    public TableLayout customKeyboardLayout;

    @BindView(R.id.doneBtn)
    public ImageButton doneBtn;
    @BindView(R.id.deleteBtn)
    public ImageButton deleteBtn;

    public final Bus eventBus = EventBus.bus;

    public ArrayList<String> codes = new ArrayList<>();
    public ArrayList<String> selectedCodes = new ArrayList<>();
    /**
     * Entries are added and removed together with selectedCodes, in selection order, so the last
     * element is the most recent selection, which the delete button undoes.
     */
    public ArrayList<CompoundButton> checkedButtons = new ArrayList<>();

    public Unbinder unbinder;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String code = compoundButton.getText().toString();

        // The contains checks make repeated events harmless: checking an already selected code, or
        // unchecking one that is not selected, changes neither list, yet an event is still posted.
        // For example, checking A then B posts "A" then "A B", and unchecking A then posts "B".
        if (b && !selectedCodes.contains(code)) {
            // add code to the selected codes
            selectedCodes.add(code);
            checkedButtons.add(compoundButton);
        } else if (!b && selectedCodes.contains(code)) {
            selectedCodes.remove(code);
            checkedButtons.remove(compoundButton);
        }
        eventBus.post(new KeyboardEvent(TextUtils.join(" ", selectedCodes)));
    }

    public final ToggleButton createKeyboardButton(String item) {
        final float desiredTextWeight = 1.0F;
        ToggleButton  ret = new ToggleButton(getActivity());
        // Zero width with weight 1 gives each button an equal share of the row's width.
        ret.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, desiredTextWeight));
        ret.setPadding(0,0,0,0);
        ret.setText(item);
        ret.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        ret.setTextOn(item);
        ret.setTextOff(item);
        ret.setTextColor(getResources().getColorStateList(R.color.btn_keyboard_text_selector));

        // We need to specify a background that has a ripple effect by default.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        // Resolves the theme's selectableItemBackground to a drawable id, falling back to 0 if it
        // is unset. The array is recycled straight after because TypedArray instances are pooled.
        int backgroundResourceId = a.getResourceId(0, 0);
        a.recycle();
        ret.setBackgroundResource(backgroundResourceId);

        if (item == null) {
            ret.setClickable(false); // insert a blank button
        }
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_keyboard, container, false);
        unbinder = ButterKnife.bind(this, view);

        // DONE BTN handler
        doneBtn.setOnClickListener(v -> {
            Timber.d("onClick: DONE btn pressed");

            eventBus.post(new KeyboardEvent(true)); // complete event

        });
        // DELETE BTN handler
        deleteBtn.setOnClickListener(v -> {
            Timber.d("onClick: DELETE btn pressed");

            if (!checkedButtons.isEmpty()) {
                Timber.d("onClick: DELETE btn pressed - un-check last selected code");
                CompoundButton btn = checkedButtons.get(checkedButtons.size() - 1);
                // setChecked(false) fires the button's checked-change listener if one is set. When
                // that listener is this fragment, onCheckedChanged removes the code and the button
                // from both lists and posts the shorter text.
                btn.setChecked(false);//un-check last selected button
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Timber.d("onSaveInstanceState: selectedCodes=%s", selectedCodes);
        outState.putStringArrayList("selected_codes", selectedCodes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedCodes = savedInstanceState.getStringArrayList("selected_codes");
        }
        Timber.d("onCreate: selectedCodes=%s", selectedCodes);
    }
}
