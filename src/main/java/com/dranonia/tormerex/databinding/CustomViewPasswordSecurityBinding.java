/*
 * Binds the custom_view_password_security layout: a root LinearLayout plus ten child views, each
 * found by id and stored in a final field. inflate builds the view tree and hands its root to
 * bind, which looks up every child in a fixed order and builds the binding only if all are
 * present. Otherwise it throws with the resource name of the first id not found. There is no
 * one-argument inflate, so callers always choose the parent and whether to attach.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomViewPasswordSecurityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputLayout accountPassword;

    @NonNull
    public final TextView capitalCondition;

    @NonNull
    public final LinearLayout linearLayoutSecurity;

    @NonNull
    public final TextView lowerCaseCondition;

    @NonNull
    public final TextView minChrsCondition;

    @NonNull
    public final TextView numberCondition;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final FrameLayout securityLayout;

    @NonNull
    public final ImageButton showPassword;

    @NonNull
    public final TextView textViewSecurity;

    /**
     * Stores the views as given with no checks; only bind confirms that each one was really found.
     */
    public CustomViewPasswordSecurityBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout accountPassword, @NonNull TextView capitalCondition,
            @NonNull LinearLayout linearLayoutSecurity, @NonNull TextView lowerCaseCondition,
            @NonNull TextView minChrsCondition, @NonNull TextView numberCondition,
            @NonNull TextInputEditText passwordInput, @NonNull FrameLayout securityLayout,
            @NonNull ImageButton showPassword, @NonNull TextView textViewSecurity) {
        this.rootView = rootView;
        this.accountPassword = accountPassword;
        this.capitalCondition = capitalCondition;
        this.linearLayoutSecurity = linearLayoutSecurity;
        this.lowerCaseCondition = lowerCaseCondition;
        this.minChrsCondition = minChrsCondition;
        this.numberCondition = numberCondition;
        this.passwordInput = passwordInput;
        this.securityLayout = securityLayout;
        this.showPassword = showPassword;
        this.textViewSecurity = textViewSecurity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewPasswordSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, and only when
        // requested; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.custom_view_password_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewPasswordSecurityBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with the id that was looked up last.
        int id;
        // The lookups run in a fixed order, so when several views are missing, only the first one
        // checked is reported.
        missingId: {
            id = R.id.accountPassword;
            // findChildViewById searches the root's descendants, not the root itself. Its result
            // is cast to the declared type on assignment, so a view with this id but an unrelated
            // class throws ClassCastException rather than reaching the missing-view error.
            TextInputLayout accountPassword = ViewBindings.findChildViewById(rootView, id);
            if (accountPassword == null) {
                break missingId;
            }

            id = R.id.capitalCondition;
            TextView capitalCondition = ViewBindings.findChildViewById(rootView, id);
            if (capitalCondition == null) {
                break missingId;
            }

            id = R.id.linearLayoutSecurity;
            LinearLayout linearLayoutSecurity = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSecurity == null) {
                break missingId;
            }

            id = R.id.lowerCaseCondition;
            TextView lowerCaseCondition = ViewBindings.findChildViewById(rootView, id);
            if (lowerCaseCondition == null) {
                break missingId;
            }

            id = R.id.minChrsCondition;
            TextView minChrsCondition = ViewBindings.findChildViewById(rootView, id);
            if (minChrsCondition == null) {
                break missingId;
            }

            id = R.id.numberCondition;
            TextView numberCondition = ViewBindings.findChildViewById(rootView, id);
            if (numberCondition == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.securityLayout;
            FrameLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
            if (securityLayout == null) {
                break missingId;
            }

            id = R.id.showPassword;
            ImageButton showPassword = ViewBindings.findChildViewById(rootView, id);
            if (showPassword == null) {
                break missingId;
            }

            id = R.id.textViewSecurity;
            TextView textViewSecurity = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecurity == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root is cast to LinearLayout only
            // here, so a root of another type fails with ClassCastException after every child has
            // been found.
            return new CustomViewPasswordSecurityBinding((LinearLayout) rootView, accountPassword,
                    capitalCondition, linearLayoutSecurity, lowerCaseCondition, minChrsCondition,
                    numberCondition, passwordInput, securityLayout, showPassword, textViewSecurity);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view, for example the showPassword id, instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
