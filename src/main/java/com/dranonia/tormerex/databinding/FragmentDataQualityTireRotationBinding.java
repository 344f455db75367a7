/*
 * Binds a LinearLayout-rooted layout into final fields: header, question, info and disclaimer
 * texts, back, next, yes and no buttons, three LinearLayout containers and three option rows.
 * inflate produces the tree unattached, optionally adds it to parent and passes it to bind. bind
 * searches for fourteen children by id in a fixed order. For each of the three option ids it wraps
 * the found view with TwoLineHeaderBinding.bind at once, so those fields hold sub-bindings rather
 * than views. The binding is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class FragmentDataQualityTireRotationBinding implements ViewBinding {
    public final Button backButton;

    public final TextView dqtrDisclaimerText;

    public final TextView dqtrHeaderText;

    public final TextView dqtrInfoText;

    public final Button dqtrNoBtn;

    /**
     * A sub-binding made by TwoLineHeaderBinding.bind from the child under id dqtr_option1; the
     * same holds for dqtrOption2 and dqtrOption3 with their own ids.
     */
    public final TwoLineHeaderBinding dqtrOption1;

    public final TwoLineHeaderBinding dqtrOption2;

    public final TwoLineHeaderBinding dqtrOption3;

    public final LinearLayout dqtrOptionsContainer;

    public final TextView dqtrQuestionText;

    public final LinearLayout dqtrTireRotationInfo;

    public final Button dqtrYesBtn;

    public final LinearLayout layoutDqTireInfoText;

    public final Button nextButton;

    /**
     * The rootView given to bind, cast to LinearLayout; it is not looked up by id.
     */
    public final LinearLayout root;

    /**
     * Stores the fifteen references as given, with no lookup or null check.
     */
    public FragmentDataQualityTireRotationBinding(LinearLayout root, Button backButton,
            TextView dqtrDisclaimerText, TextView dqtrHeaderText, TextView dqtrInfoText,
            Button dqtrNoBtn, TwoLineHeaderBinding dqtrOption1, TwoLineHeaderBinding dqtrOption2,
            TwoLineHeaderBinding dqtrOption3, LinearLayout dqtrOptionsContainer,
            TextView dqtrQuestionText, LinearLayout dqtrTireRotationInfo, Button dqtrYesBtn,
            LinearLayout layoutDqTireInfoText, Button nextButton) {
        this.root = root;
        this.backButton = backButton;
        this.dqtrDisclaimerText = dqtrDisclaimerText;
        this.dqtrHeaderText = dqtrHeaderText;
        this.dqtrInfoText = dqtrInfoText;
        this.dqtrNoBtn = dqtrNoBtn;
        this.dqtrOption1 = dqtrOption1;
        this.dqtrOption2 = dqtrOption2;
        this.dqtrOption3 = dqtrOption3;
        this.dqtrOptionsContainer = dqtrOptionsContainer;
        this.dqtrQuestionText = dqtrQuestionText;
        this.dqtrTireRotationInfo = dqtrTireRotationInfo;
        this.dqtrYesBtn = dqtrYesBtn;
        this.layoutDqTireInfoText = layoutDqTireInfoText;
        this.nextButton = nextButton;
    }

    /**
     * id is reassigned before each search, so a null result leaves it naming the view that was not
     * found and skips every later lookup.
     */
    public static FragmentDataQualityTireRotationBinding bind(View rootView) {
        int id = R.id.back_button;
        Button backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.dqtr_disclaimer_text;
            TextView dqtrDisclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (dqtrDisclaimerText != null) {
                id = R.id.dqtr_header_text;
                TextView dqtrHeaderText = ViewBindings.findChildViewById(rootView, id);
                if (dqtrHeaderText != null) {
                    id = R.id.dqtr_info_text;
                    TextView dqtrInfoText = ViewBindings.findChildViewById(rootView, id);
                    if (dqtrInfoText != null) {
                        id = R.id.dqtr_no_btn;
                        Button dqtrNoBtn = ViewBindings.findChildViewById(rootView, id);
                        if (dqtrNoBtn != null) {
                            id = R.id.dqtr_option1;
                            // The option row is first found as a plain View and only then wrapped,
                            // so the null check guards the wrapping call.
                            View dqtrOption1View = ViewBindings.findChildViewById(rootView, id);
                            if (dqtrOption1View != null) {
                                // The sub-binding is created before the next lookup. If
                                // dqtr_option2 is then missing, this sub-binding is dropped and
                                // the throw reports R.id.dqtr_option2.
                                TwoLineHeaderBinding dqtrOption1 = TwoLineHeaderBinding.bind(dqtrOption1View);
                                id = R.id.dqtr_option2;
                                View dqtrOption2View = ViewBindings.findChildViewById(rootView, id);
                                if (dqtrOption2View != null) {
                                    TwoLineHeaderBinding dqtrOption2 = TwoLineHeaderBinding.bind(dqtrOption2View);
                                    id = R.id.dqtr_option3;
                                    View dqtrOption3View = ViewBindings.findChildViewById(rootView, id);
                                    if (dqtrOption3View != null) {
                                        TwoLineHeaderBinding dqtrOption3 = TwoLineHeaderBinding.bind(dqtrOption3View);
                                        id = R.id.dqtr_options_container;
                                        LinearLayout dqtrOptionsContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (dqtrOptionsContainer != null) {
                                            id = R.id.dqtr_question_text;
                                            TextView dqtrQuestionText = ViewBindings.findChildViewById(rootView, id);
                                            if (dqtrQuestionText != null) {
                                                id = R.id.dqtr_tire_rotation_info;
                                                LinearLayout dqtrTireRotationInfo = ViewBindings.findChildViewById(rootView, id);
                                                if (dqtrTireRotationInfo != null) {
                                                    id = R.id.dqtr_yes_btn;
                                                    Button dqtrYesBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (dqtrYesBtn != null) {
                                                        id = R.id.layout_dq_tire_info_text;
                                                        LinearLayout layoutDqTireInfoText = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutDqTireInfoText != null) {
                                                            id = R.id.next_button;
                                                            Button nextButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (nextButton != null) {
                                                                // The cast of rootView runs only after all fourteen
                                                                // lookups succeed; a root that is not a LinearLayout
                                                                // then throws ClassCastException.
                                                                return new FragmentDataQualityTireRotationBinding((LinearLayout) rootView, backButton, dqtrDisclaimerText, dqtrHeaderText, dqtrInfoText, dqtrNoBtn, dqtrOption1, dqtrOption2, dqtrOption3, dqtrOptionsContainer, dqtrQuestionText, dqtrTireRotationInfo, dqtrYesBtn, layoutDqTireInfoText, nextButton);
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
        // Reached only after a failed lookup; getResourceName turns the saved id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means no caller gets a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDataQualityTireRotationBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and never attaches, so the result has no parent.
        return inflate(inflater, null, false);
    }

    public static FragmentDataQualityTireRotationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is always passed so that the inflater returns the layout's own root for bind; a
        // given parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_data_quality_tire_rotation, parent, false);
        // attachToParent true needs a non-null parent for addView. bind runs afterwards, so a
        // missing child throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Covariant override of ViewBinding.getRoot returning the LinearLayout root.
        return root;
    }
}
