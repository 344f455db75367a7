/*
 * Gives typed access to the views of the fragment_add_car_vin_or_plate layout, whose root is a
 * ScrollView. The layout holds eighteen required children: scan and search buttons, a ComposeView,
 * a ConstraintLayout Group, a custom StateInputLayout with its drop-down button, and two label,
 * TextInputLayout and EditText sets, one for the plate and one for the VIN. inflate creates the
 * tree and delegates to bind. bind resolves every child by id before any object is built, so a
 * constructed binding never has a null field.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddCarVinOrPlateBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    /**
     * Typed as a plain View, so bind needs no cast for it and accepts any view class under
     * R.id.anchorView.
     */
    @NonNull
    public final View anchorView;

    @NonNull
    public final Button btnScan;

    @NonNull
    public final Button btnScanLicensePlate;

    @NonNull
    public final ComposeView composeView;

    /**
     * A ConstraintLayout helper rather than a drawn widget. Like the other fields, it is found by
     * id among the root's descendants.
     */
    @NonNull
    public final Group groupViewSearchVIN;

    @NonNull
    public final TextView orLabel;

    @NonNull
    public final TextView plateInputLabel;

    /**
     * The plate input is bound as two separate fields, the TextInputLayout wrapper and its
     * EditText. Each is looked up by its own id, so both ids must exist in the layout.
     */
    @NonNull
    public final TextInputLayout plateInputLayout;

    @NonNull
    public final EditText plateInputText;

    @NonNull
    public final Button searchByPlateBtn;

    @NonNull
    public final Button searchByVinBtn;

    @NonNull
    public final ImageButton stateInputDropDown;

    /**
     * Of the app's own view class StateInputLayout. The cast in bind requires the view under
     * R.id.stateInputLayout to be that class or a subclass.
     */
    @NonNull
    public final StateInputLayout stateInputLayout;

    @NonNull
    public final TextView textVinCount;

    @NonNull
    public final TextView vinInputLabel;

    /**
     * Paired with vinInputText in the same way plateInputLayout is paired with plateInputText.
     */
    @NonNull
    public final TextInputLayout vinInputLayout;

    @NonNull
    public final EditText vinInputText;

    @NonNull
    public final TextView whereToFindMyVin;

    /**
     * Assigns each argument to the field in the same position, without validation. The three
     * Button arguments and five TextView arguments share types, so a wrong order would compile but
     * mix up views.
     */
    public FragmentAddCarVinOrPlateBinding(@NonNull ScrollView scrollView, @NonNull View view,
                                           @NonNull Button button, @NonNull Button button2, @NonNull ComposeView composeView, @NonNull Group group,
                                           @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextInputLayout textInputLayout,
                                           @NonNull EditText editText, @NonNull Button button3, @NonNull Button button4,
                                           @NonNull ImageButton imageButton, @NonNull StateInputLayout stateInputLayout, @NonNull TextView textView3,
                                           @NonNull TextView textView4, @NonNull TextInputLayout textInputLayout2, @NonNull EditText editText2,
                                           @NonNull TextView textView5) {
        this.rootView = scrollView;
        this.anchorView = view;
        this.btnScan = button;
        this.btnScanLicensePlate = button2;
        this.composeView = composeView;
        this.groupViewSearchVIN = group;
        this.orLabel = textView;
        this.plateInputLabel = textView2;
        this.plateInputLayout = textInputLayout;
        this.plateInputText = editText;
        this.searchByPlateBtn = button3;
        this.searchByVinBtn = button4;
        this.stateInputDropDown = imageButton;
        this.stateInputLayout = stateInputLayout;
        this.textVinCount = textView3;
        this.vinInputLabel = textView4;
        this.vinInputLayout = textInputLayout2;
        this.vinInputText = editText2;
        this.whereToFindMyVin = textView5;
    }

    /**
     * Returns the ScrollView that bind cast from its input. Callers use it as the content view for
     * the fragment.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then calls
     * addView when attachToParent is true. A null viewGroup is allowed only when attachToParent is
     * false.
     */
    @NonNull
    public static FragmentAddCarVinOrPlateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_add_car_vin_or_plate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in field order. ViewBindings.findChildViewById searches the root's
     * descendants but not the root itself. i is reassigned before each lookup, so when one fails
     * it still holds that id. For example, if every view up to vinInputLayout is found but
     * vinInputText is not, i equals R.id.vinInputText at the throw.
     */
    @NonNull
    public static FragmentAddCarVinOrPlateBinding bind(@NonNull View view) {
        int i = R.id.anchorView;
        // anchorView needs no cast, so this lookup only checks for presence.
        View anchor = ViewBindings.findChildViewById(view, i);
        if (anchor != null) {
            i = R.id.btnScan;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.btnScanLicensePlate;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = R.id.composeView;
                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                    if (composeView != null) {
                        i = R.id.groupViewSearchVIN;
                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                        if (group != null) {
                            i = R.id.orLabel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.plateInputLabel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.plateInputLayout;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                    if (textInputLayout != null) {
                                        i = R.id.plateInputText;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                                        if (editText != null) {
                                            i = R.id.searchByPlateBtn;
                                            Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                                            if (button3 != null) {
                                                i = R.id.searchByVinBtn;
                                                Button button4 = (Button) ViewBindings.findChildViewById(view, i);
                                                if (button4 != null) {
                                                    i = R.id.stateInputDropDown;
                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                    if (imageButton != null) {
                                                        i = R.id.stateInputLayout;
                                                        StateInputLayout stateInputLayout = (StateInputLayout) ViewBindings.findChildViewById(view, i);
                                                        if (stateInputLayout != null) {
                                                            i = R.id.textVinCount;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView3 != null) {
                                                                i = R.id.vinInputLabel;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView4 != null) {
                                                                    i = R.id.vinInputLayout;
                                                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (textInputLayout2 != null) {
                                                                        i = R.id.vinInputText;
                                                                        EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                                                                        if (editText2 != null) {
                                                                            i = R.id.whereToFindMyVin;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView5 != null) {
                                                                                // The root is cast to ScrollView only here, after
                                                                                // all eighteen lookups succeed. A root of another
                                                                                // class gets this far and then fails with
                                                                                // ClassCastException.
                                                                                return new FragmentAddCarVinOrPlateBinding((ScrollView) view, anchor, button, button2, composeView, group, textView, textView2, textInputLayout, editText, button3, button4, imageButton, stateInputLayout, textView3, textView4, textInputLayout2, editText2, textView5);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message carries the resource name of the id
        // held in i, which is the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
