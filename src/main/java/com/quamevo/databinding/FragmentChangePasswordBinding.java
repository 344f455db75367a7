/*
 * Binds the change-password layout, rooted in a ScrollView, to fifteen typed child fields. inflate
 * builds the tree from LayoutRes.fragment_change_password and hands its root to bind, which looks
 * up each child by id in a fixed order and passes them to the constructor. The error banner is
 * bound through BannerErrorBinding.bind, and the four password-rule rows are PasswordAttribute
 * views. The first missing child stops bind with a NullPointerException naming its id, so a partly
 * built binding is never returned.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.utils.PasswordAttribute;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
    public final ScrollView root;


    /**
     * Its IdRes name is change_password_banner_holder, in snake case unlike the field, and
     * errorBanner likewise uses IdRes.error_banner. Search for the IdRes name, not the field name,
     * when tracing these ids.
     */
    public final FrameLayout changePasswordBannerHolder;

    public final Button changePasswordBtn;

    public final TextView changePasswordHeader;

    public final TextInputEditText currentPasswordInput;

    public final TextInputLayout currentPasswordLayout;

    /**
     * This is a nested binding, not a plain view. bind passes the found view to
     * BannerErrorBinding.bind, so the banner's text, close button and icon must also exist.
     */
    public final BannerErrorBinding errorBanner;

    public final TextView forgotPasswordTxt;

    public final ProgressBar quameVoProgressBar;

    /**
     * There is one PasswordAttribute per new-password rule. minimumCharacterTxt, oneCapitalTxt,
     * oneLowercaseTxt and oneNumberTxt pair by name with the quamevo_minimum_characters,
     * quamevo_one_capital_letter, quamevo_one_lowercase_letter and quamevo_one_number strings.
     */
    public final PasswordAttribute minimumCharacterTxt;

    public final TextInputEditText newPasswordInput;

    public final TextInputLayout newPasswordLayout;

    public final PasswordAttribute oneCapitalTxt;

    public final PasswordAttribute oneLowercaseTxt;

    public final PasswordAttribute oneNumberTxt;

    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet
     * bind still requires it to be present.
     */
    public final Guideline passwordRequirementsGuideline;

    /**
     * Arguments are positional, and several share a type: two TextView, two TextInputEditText, two
     * TextInputLayout and four PasswordAttribute. A swap between same-typed arguments still
     * compiles. For example, e becomes currentPasswordInput and k becomes newPasswordInput, so
     * bind must pass them in this order.
     */
    public FragmentChangePasswordBinding(ScrollView a, FrameLayout b, Button c, TextView d,
         TextInputEditText e, TextInputLayout f, BannerErrorBinding g, TextView h,
         ProgressBar i, PasswordAttribute j, TextInputEditText k, TextInputLayout l,
         PasswordAttribute m, PasswordAttribute n, PasswordAttribute o, Guideline p) {
        this.root = a;
        this.changePasswordBannerHolder = b;
        this.changePasswordBtn = c;
        this.changePasswordHeader = d;
        this.currentPasswordInput = e;
        this.currentPasswordLayout = f;
        this.errorBanner = g;
        this.forgotPasswordTxt = h;
        this.quameVoProgressBar = i;
        this.minimumCharacterTxt = j;
        this.newPasswordInput = k;
        this.newPasswordLayout = l;
        this.oneCapitalTxt = m;
        this.oneLowercaseTxt = n;
        this.oneNumberTxt = o;
        this.passwordRequirementsGuideline = p;
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Only the three-argument inflate exists here. Passing attachToParent true needs a non-null
     * parent, because the root is added with parent.addView.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the ScrollView root that bind casts.
        // With a non-null parent, the root still takes its layout params from that parent.
        View root = inflater.inflate(com.quamevo.LayoutRes.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up fifteen children in field order. Each lookup is nested in the success of the one
     * before it, and the binding is built only in the innermost branch.
     */
    public static FragmentChangePasswordBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = com.quamevo.IdRes.change_password_banner_holder;
        FrameLayout changePasswordBannerHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (changePasswordBannerHolder != null) {
            id = com.quamevo.IdRes.changePasswordBtn;
            Button changePasswordBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (changePasswordBtn != null) {
                id = com.quamevo.IdRes.changePasswordHeader;
                TextView changePasswordHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (changePasswordHeader != null) {
                    id = com.quamevo.IdRes.currentPasswordInput;
                    TextInputEditText currentPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (currentPasswordInput != null) {
                        id = com.quamevo.IdRes.currentPasswordLayout;
                        TextInputLayout currentPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                        if (currentPasswordLayout != null) {
                            id = com.quamevo.IdRes.error_banner;
                            View errorBanner = ViewBindings.findChildViewById(rootView, id);
                            if (errorBanner != null) {
                                // This runs before forgotPasswordTxt and the later lookups, so a
                                // banner missing its closeErrorBtn throws naming closeErrorBtn
                                // even when later views here are missing too. The inner call does
                                // not touch this method's id.
                                BannerErrorBinding errorBannerBinding = BannerErrorBinding.bind(errorBanner);
                                id = com.quamevo.IdRes.forgotPasswordTxt;
                                TextView forgotPasswordTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (forgotPasswordTxt != null) {
                                    id = com.quamevo.IdRes.quameVoProgressBar;
                                    ProgressBar quameVoProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (quameVoProgressBar != null) {
                                        id = com.quamevo.IdRes.minimumCharacterTxt;
                                        // The cast needs the view with this id to be a
                                        // PasswordAttribute; a view of another class throws
                                        // ClassCastException rather than the missing-view
                                        // exception. The same holds for the other three rule rows.
                                        PasswordAttribute minimumCharacterTxt = (PasswordAttribute) ViewBindings.findChildViewById(rootView, id);
                                        if (minimumCharacterTxt != null) {
                                            id = com.quamevo.IdRes.newPasswordInput;
                                            TextInputEditText newPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                            if (newPasswordInput != null) {
                                                id = com.quamevo.IdRes.newPasswordLayout;
                                                TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (newPasswordLayout != null) {
                                                    id = com.quamevo.IdRes.oneCapitalTxt;
                                                    PasswordAttribute oneCapitalTxt = (PasswordAttribute) ViewBindings.findChildViewById(rootView, id);
                                                    if (oneCapitalTxt != null) {
                                                        id = com.quamevo.IdRes.oneLowercaseTxt;
                                                        PasswordAttribute oneLowercaseTxt = (PasswordAttribute) ViewBindings.findChildViewById(rootView, id);
                                                        if (oneLowercaseTxt != null) {
                                                            id = com.quamevo.IdRes.oneNumberTxt;
                                                            PasswordAttribute oneNumberTxt = (PasswordAttribute) ViewBindings.findChildViewById(rootView, id);
                                                            if (oneNumberTxt != null) {
                                                                id = com.quamevo.IdRes.passwordRequirementsGuideline;
                                                                Guideline passwordRequirementsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                if (passwordRequirementsGuideline != null) {
                                                                    // The root must be a ScrollView; this cast runs only
                                                                    // after every child has been found.
                                                                    return new FragmentChangePasswordBinding((ScrollView) rootView,
                                                                        changePasswordBannerHolder,
                                                                        changePasswordBtn,
                                                                        changePasswordHeader,
                                                                        currentPasswordInput,
                                                                        currentPasswordLayout,
                                                                        errorBannerBinding,
                                                                        forgotPasswordTxt,
                                                                        quameVoProgressBar,
                                                                        minimumCharacterTxt,
                                                                        newPasswordInput,
                                                                        newPasswordLayout,
                                                                        oneCapitalTxt,
                                                                        oneLowercaseTxt,
                                                                        oneNumberTxt,
                                                                        passwordRequirementsGuideline);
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
        // id holds the last id assigned, which is that of the first lookup that returned null. If
        // newPasswordLayout is missing, id was set to IdRes.newPasswordLayout just before,
        // oneCapitalTxt and the later ids are never reached, and only that one name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
