/*
 * Gives typed access to the views of the dialog_fraud_warning_message layout. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id and passes them
 * all to the constructor, whose fields then never change. The root is a LinearLayout, and that
 * same object is stored both as rootView and as fraudWarningContainer. The toolbar child is
 * wrapped in its own AppBarToolbarWithTextBinding rather than kept as a plain view. If any
 * required child cannot be found, bind throws instead of returning a partial binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogFraudWarningMessageBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it was given, so that view must
     * itself be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView carShoppingLink;

    @NonNull
    public final TextView carValuesLink;

    @NonNull
    public final TextView fraudWarningAvailableResourcesTxt;

    @NonNull
    public final TextView fraudWarningBusinessAccountTxt;

    @NonNull
    public final TextView fraudWarningCommercialUseTxt;

    @NonNull
    public final TextView fraudWarningHeader;

    /**
     * Holds the same LinearLayout instance as rootView, because bind passes its root view for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout fraudWarningContainer;

    @NonNull
    public final TextView fraudWarningRemoveCarsTxt;

    @NonNull
    public final TextView fraudWarningSubHeader;

    @NonNull
    public final Button goBackButton;

    @NonNull
    public final Button requestBusinessAccountBtn;

    /**
     * A nested binding for the toolbar child. AppBarToolbarWithTextBinding.bind builds it from the
     * view found under R.id.toolbarTop, so the toolbar's own children are reached through this
     * object.
     */
    @NonNull
    public final AppBarToolbarWithTextBinding toolbarTop;

    @NonNull
    public final TextView vehicleHistoryLink;

    /**
     * Stores each argument in the matching field by position, with no checks. The arguments follow
     * field order, so swapping two TextView arguments would still compile but would bind the wrong
     * views.
     */
    public DialogFraudWarningMessageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView,
                                            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
                                            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull LinearLayout linearLayout2,
                                            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull Button button,
                                            @NonNull Button button2, @NonNull AppBarToolbarWithTextBinding appBarToolbarWithTextBinding,
                                            @NonNull TextView textView9) {
        this.rootView = linearLayout;
        this.carShoppingLink = textView;
        this.carValuesLink = textView2;
        this.fraudWarningAvailableResourcesTxt = textView3;
        this.fraudWarningBusinessAccountTxt = textView4;
        this.fraudWarningCommercialUseTxt = textView5;
        this.fraudWarningHeader = textView6;
        this.fraudWarningContainer = linearLayout2;
        this.fraudWarningRemoveCarsTxt = textView7;
        this.fraudWarningSubHeader = textView8;
        this.goBackButton = button;
        this.requestBusinessAccountBtn = button2;
        this.toolbarTop = appBarToolbarWithTextBinding;
        this.vehicleHistoryLink = textView9;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false, so the parent only supplies layout parameters, then adds
     * the root itself when asked. viewGroup must be non-null whenever attachToParent is true,
     * because addView is called on it.
     */
    @NonNull
    public static DialogFraudWarningMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_fraud_warning_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order, nesting one null check per view, and reaches the
     * constructor only when every lookup succeeds. id is updated before each lookup, so on failure
     * it holds the first view not found. For example, if carShoppingLink is present but
     * carValuesLink is not, the exception names carValuesLink and no later lookups run.
     */
    @NonNull
    public static DialogFraudWarningMessageBinding bind(@NonNull View view) {
        int id = R.id.carShoppingLink;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.carValuesLink;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.fraudWarningAvailableResourcesTxt;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.fraudWarningBusinessAccountTxt;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.fraudWarningCommercialUseTxt;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            id = R.id.fraudWarningHeader;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView6 != null) {
                                // The cast runs only after the first six lookups pass. A root of
                                // another class fails here with ClassCastException rather than the
                                // missing-view exception.
                                LinearLayout linearLayout = (LinearLayout) view;
                                id = R.id.fraudWarningRemoveCarsTxt;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView7 != null) {
                                    id = R.id.fraudWarningSubHeader;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView8 != null) {
                                        id = R.id.goBackButton;
                                        Button button = (Button) ViewBindings.findChildViewById(view, id);
                                        if (button != null) {
                                            id = R.id.requestBusinessAccountBtn;
                                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (button2 != null) {
                                                id = R.id.toolbarTop;
                                                // Kept as a plain View so the null check can run
                                                // before the nested binding is built from it.
                                                View toolbarView = ViewBindings.findChildViewById(view, id);
                                                if (toolbarView != null) {
                                                    AppBarToolbarWithTextBinding toolbarBinding = AppBarToolbarWithTextBinding.bind(toolbarView);
                                                    id = R.id.vehicleHistoryLink;
                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView9 != null) {
                                                        // linearLayout appears twice: once as the root and
                                                        // once as fraudWarningContainer.
                                                        return new DialogFraudWarningMessageBinding(linearLayout, textView, textView2, textView3, textView4, textView5, textView6, linearLayout, textView7, textView8, button, button2, toolbarBinding, textView9);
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
        // Reached from any failed check. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
